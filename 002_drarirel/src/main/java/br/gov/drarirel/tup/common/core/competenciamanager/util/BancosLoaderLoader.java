/*
 * Builds the BancosLoader described in the /bancos.xml classpath resource by handling SAX events.
 * A bancosLoader element sets the class name and starts a fresh parameter map, each param element
 * adds a name/value pair, and the end of bancosLoader instantiates the class by reflection with
 * those parameters. With several bancosLoader elements the last one wins; with none, load returns
 * null.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.util;

import br.gov.drarirel.commons.general.xml.XMLSimpleConfigLoader;
import br.gov.drarirel.commons.reflection.Reflection;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BancosLoaderLoader extends XMLSimpleConfigLoader {

	// <bancosLoader class="classePar">
	// <param name="" value=""/>
	// <param name="" value=""/>
	// <param name="" value=""/>
	// </bancosLoader>

	private static final String ELEMENT_BANCOS_LOADER = "bancosLoader";

	private static final String ELEMENT_PARAM = "param";

	private static final String ATTRIBUTE_NAME = "name";

	private static final String ATTRIBUTE_CLASS = "class";

	private static final String ATTRIBUTE_VALUE = "value";

	private BancosLoader bancosLoader;

	private String className;

	private Map<String, String> params;

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if (qName.equals(ELEMENT_BANCOS_LOADER)) {
			className = attributes.getValue(ATTRIBUTE_CLASS);
			params = new HashMap<String, String>();
		} else if (qName.equals(ELEMENT_PARAM)) {
			String name = attributes.getValue(ATTRIBUTE_NAME);
			String value = attributes.getValue(ATTRIBUTE_VALUE);
			// params exists only after a bancosLoader start tag, so a param outside it fails with
			// NullPointerException; a repeated name overwrites the earlier value.
			params.put(name, value);
		}
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (qName.equals(ELEMENT_BANCOS_LOADER)) {
			bancosLoader = (BancosLoader) Reflection.instantiateFromClassName(className, BancosLoader.class, params);
		}
	}

	protected void reset() {// noop
	}

	public static BancosLoader load() {
		InputStream is = BancosLoaderLoader.class.getResourceAsStream("/bancos.xml");
		BancosLoaderLoader loader = new BancosLoaderLoader();
		loader.process(is);
		return loader.bancosLoader;
	}
}
