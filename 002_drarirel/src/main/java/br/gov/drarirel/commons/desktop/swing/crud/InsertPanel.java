/*
 * Insert form for a new entity. The save button runs an InsertTask that passes the element built
 * from the form to the persistence manager's insert. Cancel asks with the insertion-specific
 * message before returning to the master view.
 */
package br.gov.drarirel.commons.desktop.swing.crud;

import br.gov.drarirel.commons.desktop.swing.menu.ViewManager;
import br.gov.drarirel.commons.exceptions.AppException;
import br.gov.drarirel.commons.server.PersistenceManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPanel;

import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;

public abstract class InsertPanel<X>
		extends AbstractEditPanel<X> {

	private Action insertAction;

	public InsertPanel(ApplicationContext appContext, Class<X> klass,
			ViewManager<JPanel> viewManager, String telaMasterViewId) {

		// Only the master view id is given; the insert view id and the details and edit panels are
		// null for this panel.
		super(appContext, klass, viewManager, telaMasterViewId, null, null, null);

	}

	@Override
	protected String getMessageKeyCancel() {
		return "msg.confirm.cancelInsertion";
	}

	@Override
	public Action makeMainAction() {
		// Same lazy pattern as the edit form: built on the first call, which comes from the base
		// constructor, then reused.
		if (insertAction == null) {
			insertAction = new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					new InsertTask().execute();
				}
			};
			ResourceMap resourceMap = getResourceMap();
			// Icons and texts come from the insert.Action keys of the subclass resource map; the
			// large-icon string is the value of Action.LARGE_ICON_KEY.
			insertAction.putValue("SwingLargeIconKey",
					resourceMap.getIcon("insert.Action.largeIcon"));
			insertAction.putValue(Action.SMALL_ICON, resourceMap
					.getIcon("insert.Action.icon"));
			insertAction.putValue(Action.SHORT_DESCRIPTION, resourceMap
					.getString("insert.Action.shortDescription"));

			insertAction.putValue(Action.LONG_DESCRIPTION, resourceMap
					.getString("insert.Action.text"));
			insertAction.putValue(Action.NAME, resourceMap
					.getString("insert.Action.text"));
		}
		return insertAction;
	}

	private class InsertTask
			extends AbstractEditPanel<X>.AbstractSaveTask {
		private InsertTask() {
			super();
		}

		protected String getMessageKeyProcess() {
			return "msg.successful.insert";
		}

		@Override
		protected void doProcess(X elemento)
				throws AppException {
			insert(elemento);
		}

	}

	/**
	 * Subclasses may override this to change how a new element is stored; exceptions propagate to
	 * the save task.
	 */
	protected void insert(X elemento)
			throws AppException {
		PersistenceManager<X, ?> pm = getPersistenceManager();
		pm.insert(elemento);
	}
}
