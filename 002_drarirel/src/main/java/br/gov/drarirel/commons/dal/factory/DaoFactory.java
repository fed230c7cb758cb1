/*
 * One factory per DaoContext. The "default" context and the DAO registry come from the classpath
 * resource /daoFactoryConfig.xml; child contexts are added and removed at run time. Each DAO is
 * built once per context from its context's parameters plus its own (persistedClass first).
 */
package br.gov.drarirel.commons.dal.factory;

import br.gov.drarirel.commons.dal.dao.Dao;
import br.gov.drarirel.commons.exceptions.ConfigurationException;
import br.gov.drarirel.commons.reflection.Reflection;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DaoFactory {

	public static final String DEFAULT_CONTEXT = "default";

	private static Map<String, DaoFactory> factories;
	private static DaoFactoryConfLoader registry;

	private DaoContext daoContext;
	private Map<Class<?>, Dao<?, ?>> daos = new HashMap<Class<?>, Dao<?, ?>>();

	private DaoFactory(DaoContext daoContext) {
		this.daoContext = daoContext;
	}

	private static synchronized Map<String, DaoFactory> getFactories() {
		if (factories == null) {
			registry = DaoFactoryConfLoader.load();
			factories = Collections.synchronizedMap(new HashMap<String, DaoFactory>());
			factories.put(DEFAULT_CONTEXT, new DaoFactory(registry.getDefaultContext()));
		}
		return factories;
	}

	public static DaoFactory getInstance() {
		return getInstance(DEFAULT_CONTEXT);
	}

	public static DaoFactory getInstance(String contextName) {
		DaoFactory factory = getFactories().get(contextName);
		if (factory == null) {
			throw new ConfigurationException("erro.dal.contextoInexistente", contextName);
		}
		return factory;
	}

	public static void addContext(DaoContext daoContext) {
		getFactories().put(daoContext.getName(), new DaoFactory(daoContext));
	}

	public static void removeContext(String contextName) {
		getFactories().remove(contextName);
	}

	public DaoContext getDaoContext() {
		return daoContext;
	}

	/**
	 * Parameters the DAO of this entity is built with, or null when no DAO is registered for the
	 * entity or any of its superclasses (proxies subclass the mapped class).
	 */
	public Map<String, String> getDaoParams(Class<?> entity) {
		for (Class<?> k = entity; k != null; k = k.getSuperclass()) {
			Map<String, String> daoParams = registry.getDaoParams(k.getName());
			if (daoParams != null) {
				Map<String, String> params = daoContext.getParams();
				params.putAll(daoParams);
				return params;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public synchronized <X, K> Dao<X, K> getDao(Class<?> entity) {
		Dao<?, ?> dao = daos.get(entity);
		if (dao == null) {
			Map<String, String> params = getDaoParams(entity);
			if (params == null) {
				throw new ConfigurationException("erro.dal.daoNaoRegistrado", entity.getName());
			}
			dao = (Dao<?, ?>) Reflection.instantiateFromClassName(params.get(DaoFactoryConfLoader.DAO_CLASS), Dao.class, params);
			daos.put(entity, dao);
		}
		return (Dao<X, K>) dao;
	}
}
