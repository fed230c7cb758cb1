/*
 * Edit form for an existing entity: setElement stores the element and has the subclass fill the
 * form through loadElemento, and the save button runs an UpdateTask that sends the form's result
 * to the persistence manager's update.
 */
package br.gov.drarirel.commons.desktop.swing.crud;

import br.gov.drarirel.commons.exceptions.AppException;
import br.gov.drarirel.commons.server.PersistenceManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;

public abstract class EditPanel<X>
		extends AbstractEditPanel<X> {

	private X element;

	private Action updateAction;

	public EditPanel(ApplicationContext appContext, Class<X> klass, String telaMasterViewId) {
		// No view manager is given here; DetailsPanel.edit sets one before showing this panel.
		super(appContext, klass, null, telaMasterViewId, null, null, null);
	}

	protected abstract void loadElemento();

	public void setElement(X elemento) {
		this.element = elemento;
		loadElemento();
	}

	protected X getElement() {
		return element;
	}

	@Override
	protected String getMessageKeyCancel() {
		return "msg.confirm.editCancel";
	}

	@Override
	public Action makeMainAction() {
		// Created once and reused. The first call comes from the base constructor, and because the
		// field has no initializer, the value set then survives the rest of construction.
		if (updateAction == null) {
			updateAction = new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					new UpdateTask().execute();
				}
			};
			ResourceMap resourceMap = getResourceMap();
			// "SwingLargeIconKey" is the value of Action.LARGE_ICON_KEY. NAME and LONG_DESCRIPTION
			// both come from update.Action.text.
			updateAction.putValue("SwingLargeIconKey",
					resourceMap.getIcon("update.Action.largeIcon"));
			updateAction.putValue(Action.SMALL_ICON,
					resourceMap.getIcon("update.Action.icon"));
			updateAction.putValue(Action.SHORT_DESCRIPTION,
					resourceMap.getString("update.Action.shortDescription"));
			updateAction.putValue(Action.LONG_DESCRIPTION,
					resourceMap.getString("update.Action.text"));
			updateAction.putValue(Action.NAME,
					resourceMap.getString("update.Action.text"));
		}
		return updateAction;
	}

	private class UpdateTask
			extends AbstractEditPanel<X>.AbstractSaveTask {
		private UpdateTask() {
			super();
		}

		protected String getMessageKeyProcess() {
			return "msg.successful.save";
		}

		@Override
		protected void doProcess(X elemento)
				throws AppException {
			update(elemento);
		}
	}

	/**
	 * Overridable persistence step; an AppException from the persistence manager propagates out of
	 * the task's doInBackground.
	 */
	protected void update(X elemento)
			throws AppException {
		PersistenceManager<X, ?> pm = getPersistenceManager();
		pm.update(elemento);
	}
}
