/*
 * Read-only view of one entity, with links back to the master view and buttons to edit or remove
 * it. The caller passes the element to setElement, which stores it and has the subclass fill its
 * fields in loadElement. Edit hands the same element to the linked EditPanel and shows it. Remove
 * asks for confirmation, deletes the element through the persistence manager on a background task,
 * then returns to the master view. Without an edit panel the view starts read-only and hides edit
 * and remove.
 */
package br.gov.drarirel.commons.desktop.swing.crud;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.general.locator.LocatorException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;

import java.awt.Component;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ActionMap;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.Task;
import org.jdesktop.swingx.JXHyperlink;

public abstract class DetailsPanel<X>
		extends AbstractCrudViewPanel<X> {
	private X element;
	private boolean readonly;

	private JScrollPane detailsScrollPane;

	private JButton editButton;

	private JButton removeButton;

	private JXHyperlink searchViewHyperlink;

	private JLabel titleLabel;

	private JButton backButton;

	public DetailsPanel(ApplicationContext appContext,
			Class<X> klass, String telaMasterViewId, EditPanel<X> telaEdicao) {
		// The base class's insert view id and details panel are passed as null, so getInsertViewId
		// and getDetailView return null here.
		super(appContext, klass, telaMasterViewId, null, null, telaEdicao);
		// Must be set before initComponents, which reads it to choose button visibility; a later
		// setReadOnly does not change buttons already built.
		this.readonly = !(telaEdicao != null);
		initComponents();
	}

	public void setElement(X elemento) {
		// Stored first so that loadElement can read the new value through getElement.
		this.element = elemento;
		loadElement();
	}

	protected abstract Object getTheKey(X elemento);

	public X getElement() {
		return element;
	}

	protected boolean isReadOnly() {
		return readonly;
	}

	protected void setReadOnly(boolean readonly) {
		this.readonly = readonly;
	}

	protected void setTitle(String titulo) {
		titleLabel.setText(titulo);
	}

	public abstract String getTitle();

	public abstract String getTitleSearchViewPanel();

	public abstract JPanel getDetailFieldsView();

	private void initComponents() {
		// ActionMap of this class's @Action methods (remove, edit, backToMasterView) bound to this
		// instance; the keys below are those method names.
		ActionMap actionMap = getAppContext().getActionMap(DetailsPanel.class,
				this);
		searchViewHyperlink = new JXHyperlink();
		titleLabel = new JLabel();
		removeButton = new JButton();
		editButton = new JButton();
		backButton = new JButton();
		detailsScrollPane = new JScrollPane();

		setName("Form"); // NOI18N

		// The hyperlink and the back button share the backToMasterView action, so both return to
		// the master view.
		searchViewHyperlink.setAction(actionMap.get("backToMasterView"));
		// Reads as a breadcrumb: the search view's title and a colon, followed by this panel's
		// title label.
		searchViewHyperlink.setText(getTitleSearchViewPanel() + ":");
		searchViewHyperlink
				.setFont(getResourceMap().getFont("titleLabel.font"));
		searchViewHyperlink.setName("searchViewHyperlink");

		titleLabel.setFont(getResourceMap().getFont("titleLabel.font"));
		titleLabel.setText(getTitle());
		titleLabel.setName("titleLabel");

		removeButton.setAction(actionMap.get("remove"));
		Application.getInstance().getContext()
				.getResourceMap(DetailsPanel.class);
		removeButton.setName("removeButton");
		// Remove and edit are hidden when read-only, and only at construction time.
		removeButton.setVisible(!isReadOnly());

		editButton.setAction(actionMap.get("edit"));
		editButton.setName("editButton");
		editButton.setVisible(!isReadOnly());

		backButton.setAction(actionMap
				.get("backToMasterView"));
		backButton.setName("backButton");

		detailsScrollPane.setName("detailsScrollPane");
		detailsScrollPane.getViewport().setView(getDetailFieldsView());

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Horizontally, the scroll pane spans the full width (preferred 388), with the hyperlink
		// and title above it. Below it, back sits at the left and edit and remove at the right,
		// pushed apart by a stretching gap.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, layout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(detailsScrollPane, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE)
								.addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
										.addComponent(searchViewHyperlink, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(titleLabel))
								.addGroup(layout.createSequentialGroup()
										.addComponent(backButton)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 211, Short.MAX_VALUE)
										.addComponent(editButton)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(removeButton)))
						.addContainerGap()));

		// Back, edit and remove share one width, and through the vertical link one height.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {
				editButton, removeButton, backButton});

		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(searchViewHyperlink, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(titleLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(detailsScrollPane, GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(removeButton)
								.addComponent(editButton)
								.addComponent(backButton))
						.addContainerGap()));

		layout.linkSize(SwingConstants.VERTICAL, new Component[] {
				editButton, removeButton, backButton});
	}

	protected abstract void loadElement();

	/**
	 * Captures the element when the task is created, so a later setElement does not change what a
	 * running task works on.
	 */
	private abstract class DetailsPanelTask
			extends Task<Object, Void> {
		private X elemento;

		DetailsPanelTask() {
			super(DetailsPanel.this.getAppContext().getApplication());
			this.elemento = DetailsPanel.this.getElement();
		}

		public X getElemento() {
			return this.elemento;
		}

	}

	@Action
	public Task remove() {
		return new RemoveTask();
	}

	private class RemoveTask
			extends DetailsPanel<X>.DetailsPanelTask {
		private boolean prosseguir;

		/**
		 * Confirmation happens here, on the thread that builds the task, using "confirm.remove"
		 * formatted with the element as its argument. This dialog offers yes, no and cancel, and
		 * OK_OPTION has the same value as YES_OPTION, so only yes proceeds.
		 */
		public RemoveTask() {
			super();
			String message = getResourceMap()
					.getString("confirm.remove", getElemento());
			this.prosseguir = JOptionPane.showConfirmDialog(
					DetailsPanel.this, message) == JOptionPane.OK_OPTION;
		}

		@Override
		protected Object doInBackground() {
			if (prosseguir) {
				// Failures from the locator or from the removal are logged and rethrown unchecked,
				// so the task fails and succeeded is not called.
				try {
					PersistenceManager pm = LocatorFactory.getLocator().locate(
							"service://persistenceManager");
					pm.remove(getElemento());
				} catch (PersistenceManagerException ex) {
					Logger.getLogger(DetailsPanel.class.getName()).log(
							Level.SEVERE, "Nao foi possivel remover", ex);
					throw new UnexpectedException(ex, "Nao foi possivel remover");
				} catch (LocatorException ex) {
					Logger.getLogger(DetailsPanel.class.getName()).log(
							Level.SEVERE, "Impossivel achar persistenceManager",
							ex);
					throw new UnexpectedException(ex, "Erro no locator");
				}
			}

			return null;
		}

		/**
		 * The same string serves as the dialog text and its title. The return to the master view
		 * happens only after the user closes the dialog.
		 */
		protected void succeeded(Object result) {
			if (prosseguir) {
				String message = getResourceMap()
						.getString("msg.successful.remove");
				JOptionPane.showMessageDialog(DetailsPanel.this, message,
						message, JOptionPane.INFORMATION_MESSAGE);
				getViewManager().show(getMasterViewId());
			}
		}
	}

	@Action
	public void edit() {
		EditPanel<X> editView = getEditView();
		if (editView != null) {
			editView.setViewManager(getViewManager());
			editView.setElement(getElement());
			getViewManager().show(editView);
		}
	}

	@Action
	public void backToMasterView() {
		getViewManager().show(getMasterViewId());
	}

}
