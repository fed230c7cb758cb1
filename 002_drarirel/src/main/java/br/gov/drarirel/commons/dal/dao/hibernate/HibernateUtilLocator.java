/*
 * Locator for the "hibernateUtil" scheme: hibernateUtil://insert gives the thread's insert
 * session, hibernateUtil://renew a renewed session, anything else the thread's current session
 * (renewed when it was opened on another database, e.g. another competência).
 * Only the Hibernate entries of the DAO parameters reach HibernateUtil, so every DAO of one
 * database shares one SessionFactory.
 */
package br.gov.drarirel.commons.dal.dao.hibernate;

import br.gov.drarirel.commons.general.locator.Locator;
import br.gov.drarirel.commons.general.locator.LocatorException;

import java.net.URI;
import java.util.Map;
import java.util.TreeMap;

public class HibernateUtilLocator extends Locator {

	@Override
	public Object locate(URI uri, Map<String, ? extends Object> params) throws LocatorException {
		Map<String, String> hibernateParams = new TreeMap<String, String>();
		for (Map.Entry<String, ? extends Object> param : params.entrySet()) {
			if (param.getKey().equals(HibernateConstants.HIBERNATE_CONFIG_PARAM)
					|| param.getKey().startsWith(HibernateConstants.HIBERNATE_PARAM_PREFIX)) {
				hibernateParams.put(param.getKey(), (String) param.getValue());
			}
		}
		String tipo = uri.getAuthority();
		if ("renew".equals(tipo)) {
			return HibernateUtil.renewSession(hibernateParams);
		}
		boolean insert = "insert".equals(tipo);
		org.hibernate.Session session = insert ? HibernateUtil.getCurrentInsertSession(hibernateParams)
				: HibernateUtil.getCurrentSession(hibernateParams);
		// the thread keeps one session per config file: one opened on another database is replaced
		if (session.getSessionFactory() != HibernateUtil.getSessionFactory(hibernateParams)) {
			session = insert ? HibernateUtil.renewInsertSession(hibernateParams) : HibernateUtil.renewSession(hibernateParams);
		}
		return session;
	}
}
