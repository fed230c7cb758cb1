/*
 * Keeps one SessionFactory per distinct parameter map, shared by all threads through a static map.
 * Each thread keeps its own Hibernate sessions in a ThreadLocal map, keyed by config file name
 * plus a suffix: "" for the general session and "insert" for the insert session. The get and open
 * methods reuse the calling thread's session under that key, or create one and register it. The
 * renew methods close the current session and register a fresh one. closeSessions closes and
 * forgets every session of the calling thread, and setSessions and getSessions let a caller read
 * or replace that thread's whole map.
 */
package br.gov.drarirel.commons.dal.dao.hibernate;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.AnnotationConfiguration;
import org.hibernate.cfg.Configuration;

/**
 * Classe auxiliar que tem como objetivo gerenciar as sessões do hibernate
 */
public class HibernateUtil {

	/**
	 * Mapa de sessionFactories indexado pelo hashcode dos parêmetros no mapa de
	 * configuração correspondente.
	 */
	private static final Map<Integer, SessionFactory> sessionFactories = new HashMap<Integer, SessionFactory>();

	/**
	 * Mapa que contem todas as sessões ativas indexadas pelo arquivo
	 * de configuração. Esse mapa é local a thread.
	 */
	private static final ThreadLocal<Map<String, org.hibernate.Session>> currentSessions = new ThreadLocal<Map<String, org.hibernate.Session>>() {
		// Each thread starts with its own empty map the first time it calls currentSessions.get().
		protected Map<String, org.hibernate.Session> initialValue() {
			return new HashMap<String, org.hibernate.Session>();
		};
	};

	/**
	 * Registra uma sessão indexada por seu arquivo de configuração.
	 * Fazendo uso internamente de um ThreadLocal, a sessão sempre será da
	 * thread em execução.
	 * 
	 * @param configFilename
	 *            nome do arquivo de configuração da sessão.
	 * @param session
	 *            sessão
	 */
	public static void setSession(String configFilename,
			org.hibernate.Session session) {

		// Uses the bare file name as key, the same key getCurrentSession reads; an existing entry
		// is replaced without being closed.
		currentSessions.get().put(configFilename, session);
	}

	/**
	 * @param params
	 *            parâmetros necessários para configurar o hibernate.
	 * @param tipo
	 *            define com que tipo de conexão está trabalhando
	 * @return session criada a partir do arquivo de configuração.
	 */
	public static org.hibernate.Session createSession(Map<String, String> params, String tipo) {
		// Always opens a new session, even when one is already registered under the key; the old
		// entry is overwritten in the map but not closed here.
		org.hibernate.Session session = getSessionFactory(params).openSession();
	
		String configFilename = UtilsHibernate.getConfigFileName(params);
		// The key is file name plus tipo, so "hibernate.cfg.xml" with "insert" gives
		// "hibernate.cfg.xmlinsert"; without a config parameter the file name is null and the key
		// becomes "nullinsert".
		currentSessions.get().put(configFilename+tipo, session);

		return session;
	}

	/**
	 * Busca uma sessão existente no ThreadLocal, ou cria uma nova sessão.
	 * 
	 * @param params
	 *            parâmetros necessários para configurar o hibernate.
	 * @param tipo
	 *            define com que tipo de conexão está trabalhando
	 * @return Hibernate.Session
	 */
	public static org.hibernate.Session openSession(Map<String, String> params, String tipo) {
		String configFilename = UtilsHibernate.getConfigFileName(params);

		// Works for any tipo; a tipo of "" or "insert" reaches the same entries as
		// getCurrentSession or getCurrentInsertSession.
		org.hibernate.Session session = currentSessions.get().get(
				configFilename+tipo);

		if (session == null) {
			session = createSession(params, tipo);
		}

		return session;
	}

	/**
	 * Obtem a session factory para um determinado conjunto de parâmetros.
	 * 
	 * @param params
	 *            parâmetros necessários para configurar o hibernate.
	 * @return Hibernate.SessionFactory
	 */
	public static SessionFactory getSessionFactory(Map<String, String> params) {
		// The factory is found by an int built from all entries of the map, so any extra
		// "hibernate:" parameter produces a separate factory even for the same file.
		int sessionFactoryKey = makeSessionFactorykey(params);

		synchronized (sessionFactories) {
			SessionFactory sessionFactory = sessionFactories.get(sessionFactoryKey);

			if (sessionFactory == null) {
				sessionFactory = createSessionFactory(params);
				sessionFactories.put(sessionFactoryKey, sessionFactory);
			}

			return sessionFactory;
		}
	}

	/**
	 * Cria chave para um dado conjunto de configurações.
	 * 
	 * @param params
	 *            parâmetros necessários para configurar o hibernate.
	 */
	private static int makeSessionFactorykey(Map<String, String> params) {
		// Each key is appended directly before its value, in the map's iteration order; for
		// example {"hibernate-config":"a.xml"} gives "hibernate-configa.xml", and the int is that
		// string's hashCode.
		StringBuffer key = new StringBuffer();
		Set<Map.Entry<String, String>> paramsSet = params.entrySet();

		for (Map.Entry<String, String> entry : paramsSet) {
			key.append(entry.getKey()).append(entry.getValue());
		}

		return key.toString().hashCode();
	}

	/**
	 * Cria uma session factory de hibernate com base em um arquivo de
	 * configuração.
	 * 
	 * @param params
	 *            parâmetros necessários para configurar o hibernate.
	 * 
	 */
	private static SessionFactory createSessionFactory(
			Map<String, String> params) {
		try {
			String configFilename = UtilsHibernate.getConfigFileName(params);
			// AnnotationConfiguration reads annotated classes as well as the XML mappings; the
			// prefixed parameters are set on it before the config file is loaded.
			Configuration configuration = new AnnotationConfiguration();
			// Carrega configurações do hibernate
			setHibernateParams(configuration, params);
			configuration.configure(configFilename);
			return configuration.buildSessionFactory();
		} catch (Throwable ex) {
			// Every failure, including a missing or invalid config file, surfaces as
			// ExceptionInInitializerError, which is an Error, so a catch of Exception or
			// HibernateException does not see it.
			throw new ExceptionInInitializerError(ex);
		}
	}

	/**
	 * Seta as configurações do hibernate externalizadas.
	 * 
	 * @param configuration
	 *            configuração do hibernate
	 * @param params
	 *            parâmetros necessários para configurar o hibernate.
	 */
	private static void setHibernateParams(Configuration configuration,
			Map<String, String> params) {
		for (Map.Entry<String, String> param : params.entrySet()) {
			String paramName = param.getKey();
			// Only keys with the "hibernate:" prefix are forwarded, with the prefix removed:
			// "hibernate:hibernate.show_sql" becomes "hibernate.show_sql". The "hibernate-config"
			// key lacks the colon and is skipped.
			if (paramName.startsWith(HibernateConstants.HIBERNATE_PARAM_PREFIX)) {
				String hibernateParamName = paramName
						.substring(HibernateConstants.HIBERNATE_PARAM_PREFIX.length());
				String hibernateParamValue = param.getValue();
				configuration.setProperty(hibernateParamName,
						hibernateParamValue);
			}
		}
	}

	/**
	 * Busca uma sessão existente no ThreadLocal, ou cria uma nova sessão.
	 * 
	 * @param configFilename
	 *            nome do arquivo de configuração da sessão.
	 * @return sessão do hibernate.
	 */
	@Deprecated
	public static org.hibernate.Session getCurrentSession(String configFilename) {

		// The resulting map holds only the config entry, so this file name always reaches the same
		// factory as any other one-entry map for that file.
		Map<String, String> params = Collections.singletonMap(
				HibernateConstants.HIBERNATE_CONFIG_PARAM, configFilename);

		return getCurrentSession(params);
	}

	/**
	 * Busca uma sessão existente no ThreadLocal, ou cria uma nova sessão.
	 * 
	 * @param params
	 *            parâmetros necessários para configurar o hibernate.
	 * @return sessão do hibernate.
	 */

	public static org.hibernate.Session getCurrentSession(Map<String, String> params) {
		String configFilename = UtilsHibernate.getConfigFileName(params);
		// The lookup uses the bare file name; createSession with tipo "" appends nothing, so the
		// new session is registered under that same key.
		org.hibernate.Session session = currentSessions.get().get(
				configFilename);

		if (session == null) {
			session = createSession(params, "");
		}

		return session;
	}

	/**
	 * Busca uma sessão existente no ThreadLocal, ou cria uma nova sessão.
	 * 
	 * @param configFilename
	 *            nome do arquivo de configuração da sessão.
	 * @return sessão do hibernate.
	 */
	
	@Deprecated
	public static org.hibernate.Session getCurrentInsertSession(
			String configFilename) {
		Map<String, String> params = Collections.singletonMap(
				HibernateConstants.HIBERNATE_CONFIG_PARAM, configFilename);
		return getCurrentInsertSession(params);
	}

	/**
	 * Busca uma sessão existente no ThreadLocal, ou cria uma nova sessão.
	 * 
	 * @param params
	 *            parâmetros necessários para configurar o hibernate.
	 * @return sessão do hibernate.
	 */
	public static org.hibernate.Session getCurrentInsertSession(
			Map<String, String> params) {
		String configFilename = UtilsHibernate.getConfigFileName(params);
		// Insert sessions sit under the "insert" suffix, so a thread can hold a general and an
		// insert session for the same config file at once.
		org.hibernate.Session session = currentSessions.get().get(
				configFilename + "insert");

		if (session == null) {
			session = createSession(params, "insert");
		}

		return session;
	}

	

	/**
	 * Fecha todas as sessões da thread em execução.
	 */
	public static void closeSessions() {
		Map<String, org.hibernate.Session> sessions = currentSessions.get();

		// If a close throws, the loop stops and the map is not cleared, so the remaining sessions
		// stay registered.
		for (Map.Entry<String, org.hibernate.Session> entry : sessions.entrySet()) {
			org.hibernate.Session session = entry.getValue();
			session.close();
		}

		// After clearing, the next get or open call on this thread creates new sessions.
		sessions.clear();
	}

	public static void setSessions(Map<String, org.hibernate.Session> sessoes) {
		if (sessoes!=null) {
			// A null argument is ignored and the current map stays; a non-null map is used as
			// given for all later lookups on this thread.
			currentSessions.set(sessoes);
		}
	}
	
	public static Map<String, org.hibernate.Session> getSessions() {
		// Returns the thread's live map, so changes made to it affect later lookups and
		// closeSessions.
		return HibernateUtil.currentSessions.get();
	}
	
	/**
	 * Recria uma sessão para um dado arquivo de configuração
	 * 
	 * @param params
	 *            parâmetros necessários para configurar o hibernate.
	 * @return sessão do hibernate.
	 */
	public static org.hibernate.Session renewSession(Map<String, String> params) {
		// If the thread had no session yet, getCurrentSession opens one only for it to be closed;
		// createSession then registers the new session under the same key.
		getCurrentSession(params).close();
		return createSession(params, "");
	}

	/**
	 * Recria uma sessão para um dado arquivo de configuração
	 * 
	 * @param configFileName
	 *            nome do arquivo de configuração da sessão.
	 * @return sessão do hibernate.
	 */
	@Deprecated
	public static org.hibernate.Session renewInsertSession(String configFileName) {
		Map<String, String> params = Collections.singletonMap(
				HibernateConstants.HIBERNATE_CONFIG_PARAM, configFileName);
		return renewInsertSession(params);
	}

	/**
	 * Recria uma sessão para um dado arquivo de configuração
	 * 
	 * @param params
	 *            parâmetros necessários para configurar o hibernate.
	 * @return sessão do hibernate.
	 */
	public static org.hibernate.Session renewInsertSession(
			Map<String, String> params) {
		// Same as renewSession, for the session kept under the "insert" suffix.
		getCurrentInsertSession(params).close();
		return createSession(params, "insert");
	}

}
