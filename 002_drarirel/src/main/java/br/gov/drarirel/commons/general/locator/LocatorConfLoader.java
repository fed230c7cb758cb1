/*
 * Builds the root ProxyLocator from XML configuration: load() gives the base loader the
 * locatorConfig.xml name and the .locator.xml suffix, then process() feeds the parsed elements to
 * startElement. A locators element creates a fresh ProxyLocator, and each locator element
 * instantiates the named class and registers it under its scheme on that proxy.
 */
package br.gov.drarirel.commons.general.locator;

import br.gov.drarirel.commons.exceptions.ConfigurationException;
import br.gov.drarirel.commons.general.xml.XMLSufixConfigloader;
import br.gov.drarirel.commons.reflection.Reflection;

import org.xml.sax.Attributes;

class LocatorConfLoader extends XMLSufixConfigloader {

	private static final String LOCATOR_CONFIG_FILE = "locatorConfig.xml";
	private static final String LOCATOR_CONFIG_SUFIX = ".locator.xml";

	private static final Object ELEMENT_LOCATORS = "locators";
	private static final String ELEMENT_LOCATOR = "locator";

	private static final String ATTRIBUTE_SCHEME = "scheme";
	private static final String ATTRIBUTE_CLASS = "class";

	private ProxyLocator mainLocator;


	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		try {
			// A locator element must come after a locators element, or mainLocator is still null;
			// a second locators element replaces the proxy and drops earlier registrations.
			if(qName.equals(ELEMENT_LOCATORS)){
				mainLocator = new ProxyLocator();
			}else if(qName.equals(ELEMENT_LOCATOR)){
				String scheme = attributes.getValue(ATTRIBUTE_SCHEME);
				String klass = attributes.getValue(ATTRIBUTE_CLASS);
				Locator locator = Reflection.instantiateFromClassName(klass, Locator.class);
				mainLocator.addLocator(scheme, locator);
			}
		} catch (RuntimeException re) {
			throw new ConfigurationException(re, "Falha de configuração, xml mal formado.");
		}
	}

	public static ProxyLocator load(){
		LocatorConfLoader loader = new LocatorConfLoader();
		loader.addConfig(LOCATOR_CONFIG_FILE );
		loader.addConfig(LOCATOR_CONFIG_SUFIX );
		loader.process();
		// Null if no locators element was read.
		return loader.mainLocator;
	}

	@Override
	protected void reset() {
		mainLocator = null;
	}

	@SuppressWarnings("unused")
	public Locator getLocator() {
		return mainLocator;
	}

}
