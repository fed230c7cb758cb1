/*
 * Reads the DAO registry:
 * <daoFactory>
 *   <param name="hibernate-config" value="/hibernate.cfg.xml"/>          (default context)
 *   <dao entity="entity FQCN" class="DAO FQCN"><param name="" value=""/></dao>
 * </daoFactory>
 */
package br.gov.drarirel.commons.dal.factory;

import br.gov.drarirel.commons.general.xml.XMLSimpleConfigLoader;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * A SAX handler: startElement and endElement share currentDao to decide whether each param belongs
 * to a dao element or to the default context.
 */
class DaoFactoryConfLoader extends XMLSimpleConfigLoader {

	private static final String DAOFAC_CONFIG_FILE = "/daoFactoryConfig.xml";
	static final String DAO_CLASS = "daoClass";

	private DaoContext defaultContext = new DaoContext(DaoFactory.DEFAULT_CONTEXT, null);
	private Map<String, Map<String, String>> daos = new HashMap<String, Map<String, String>>();
	/**
	 * Parameter map of the dao element being read, or null outside any dao element.
	 */
	private Map<String, String> currentDao;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("dao")) {
			currentDao = new HashMap<String, String>();
			currentDao.put("persistedClass", attributes.getValue("entity"));
			currentDao.put(DAO_CLASS, attributes.getValue("class"));
			// Entries are keyed by the entity attribute, so a second dao element for the same
			// entity replaces the first; params nested inside later put into this same map and can
			// override persistedClass or daoClass.
			daos.put(attributes.getValue("entity"), currentDao);
		} else if (qName.equals("param")) {
			// A param outside any dao element, before or after one, goes to the default context.
			if (currentDao == null) {
				defaultContext.addParams(attributes.getValue("name"), attributes.getValue("value"));
			} else {
				currentDao.put(attributes.getValue("name"), attributes.getValue("value"));
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("dao")) {
			currentDao = null;
		}
	}

	/**
	 * Registers the classpath file, then processes it; the returned loader holds the default
	 * context and the registry.
	 */
	static DaoFactoryConfLoader load() {
		DaoFactoryConfLoader loader = new DaoFactoryConfLoader();
		loader.addConfig(DAOFAC_CONFIG_FILE);
		loader.process();
		return loader;
	}

	@Override
	protected void reset() {
		currentDao = null;
	}

	DaoContext getDefaultContext() {
		return defaultContext;
	}

	/**
	 * Returns null for an unregistered entity; DaoFactory relies on that to keep walking up the
	 * superclasses.
	 */
	Map<String, String> getDaoParams(String entity) {
		return daos.get(entity);
	}
}
