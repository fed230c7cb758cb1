/*
 * Supplies Hibernate's current session so that each search or insert panel keeps its own Session,
 * with all state in static fields shared by every instance. The constructor taking a factory must
 * run before currentSession(), which lazily opens a session and files it under the view last
 * shown. viewShown() swaps in the session stored for the newly shown panel and clears the one that
 * was current, evicting its loaded objects.
 */
package br.gov.drarirel.commons.desktop.swing.crud.hibernate;

import br.gov.drarirel.commons.desktop.swing.crud.InsertPanel;
import br.gov.drarirel.commons.desktop.swing.crud.SearchPanel;
import br.gov.drarirel.commons.desktop.swing.menu.View;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.classic.Session;
import org.hibernate.context.CurrentSessionContext;
import org.hibernate.engine.SessionFactoryImplementor;

public class CrudCurrentSessionContext implements CurrentSessionContext {

	private static final Logger log = Logger.getLogger(CrudCurrentSessionContext.class);
	private static final long serialVersionUID = 260479L;
	private static Map<View<?>, Session> sessionsMap;
	private static Session currentSession;
	private static View currentView;
	private static SessionFactoryImplementor factoryImplementor;

	public CrudCurrentSessionContext()
	{
		if (sessionsMap == null) {
			sessionsMap = new HashMap<View<?>, Session>();
		}
	}

	public CrudCurrentSessionContext(SessionFactoryImplementor sessionFactoryImplementor) {
		this();
		factoryImplementor = sessionFactoryImplementor;
	}

	public Session currentSession() throws HibernateException {
		if (currentSession == null) {
			currentSession = factoryImplementor.openSession();
			sessionsMap.put(currentView, currentSession);
		}

		log.debug("Retornando a sess\u00e3o " + sessionToString(currentSession));

		return currentSession;
	}

	private String sessionToString(Session session) {
		return session.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(session));
	}

	public void viewShown(View<?> view) {
		if (!(view instanceof SearchPanel || view instanceof InsertPanel)) {
			return;
		}

		currentView = view;
		Session previousSession = currentSession;
		// Null when this panel has no stored session yet, so the next currentSession() call opens
		// one and stores it under this view.
		currentSession = sessionsMap.get(view);
		if (previousSession != null) {
			previousSession.clear();
		}
	}

}
