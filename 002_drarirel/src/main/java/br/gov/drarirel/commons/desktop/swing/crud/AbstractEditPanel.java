/*
 * Shared form for inserting or editing one entity: a title, a scrollable area holding the
 * subclass's field panel, and save and cancel buttons. The save button runs whatever action the
 * subclass builds in makeMainAction. The subclasses shown build one that starts an
 * AbstractSaveTask, which reads the element from the form, runs the subclass's persistence step in
 * the background and then reports success. Cancel asks for confirmation and returns to the master
 * view through the view manager.
 */
package br.gov.drarirel.commons.desktop.swing.crud;

import br.gov.drarirel.commons.desktop.exceptions.ValidationException;
import br.gov.drarirel.commons.desktop.swing.menu.ViewManager;
import br.gov.drarirel.commons.desktop.swing.util.AbstractTask;
import br.gov.drarirel.commons.exceptions.AppException;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;

public abstract class AbstractEditPanel<X>
		extends AbstractCrudViewPanel<X> {

	private JButton cancelarButton;

	private JScrollPane dadosScrollPane;

	private JButton salvarButton;

	private JLabel tituloLabel;

	/**
	 * The view manager is set before initComponents runs. initComponents calls the abstract
	 * getTitle, getCamposEditPanel and makeMainAction, so subclass overrides run before the
	 * subclass's own constructor body and field initializers and must not depend on state set
	 * there.
	 */
	public AbstractEditPanel(ApplicationContext appContext,
			Class<X> klass, ViewManager<JPanel> viewManager,
			String telaMasterViewId, String telaInsercaoViewId,
			DetailsPanel<X> detailsPanel, EditPanel<X> telaEdicao) {
		super(appContext, klass, telaMasterViewId, telaInsercaoViewId,
				detailsPanel, telaEdicao);

		super.setViewManager(viewManager);

		initComponents();
	}

	protected abstract String getTitle();

	/**
	 * Builds the entity from the form fields. Throwing ValidationException with a resource key as
	 * its message makes the save task show that key's text and skip saving.
	 */
	protected abstract X getUpdatedElement()
			throws ValidationException;

	protected abstract JPanel getCamposEditPanel();

	/**
	 * Resource key for the confirmation text that cancel shows.
	 */
	protected abstract String getMessageKeyCancel();

	private void initComponents() {
		// ActionMap built from this class's @Action methods, bound to this instance; the "cancel"
		// entry used below is the cancel method.
		ActionMap actionMap = getAppContext().getActionMap(AbstractEditPanel.class,
				this);
		tituloLabel = new JLabel();
		salvarButton = new JButton();
		cancelarButton = new JButton();
		dadosScrollPane = new JScrollPane();

		setName("Form");

		// The title font comes from the resource map of AbstractEditPanel itself, not from the
		// subclass map that getResourceMap returns.
		ResourceMap resourceMap = Application.getInstance().getContext()
				.getResourceMap(AbstractEditPanel.class);

		tituloLabel.setText(getTitle());
		tituloLabel.setName("tituloLabel");
		tituloLabel.setFont(resourceMap.getFont("titleLabel.font"));

		salvarButton.setAction(makeMainAction());
		salvarButton.setName("salvarButton");

		cancelarButton
				.setAction(actionMap.get("cancel"));
		cancelarButton.setName("cancelarButton");

		dadosScrollPane.setName("dadosScrollPane");

		dadosScrollPane.getViewport().setView(getCamposEditPanel());
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Horizontally, the scroll pane spans the full width (preferred 376, growing without
		// limit). The title and the cancel button share a left column, and the save button sits
		// after them at the right.
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.TRAILING)
												.addComponent(
														dadosScrollPane,
														GroupLayout.Alignment.LEADING,
														GroupLayout.DEFAULT_SIZE,
														376, Short.MAX_VALUE)
												.addGroup(
														layout.createSequentialGroup()
																.addGroup(
																		layout.createParallelGroup(
																				GroupLayout.Alignment.TRAILING)
																				.addGroup(
																						layout.createSequentialGroup()
																								.addComponent(
																										tituloLabel)
																								.addPreferredGap(
																										LayoutStyle.ComponentPlacement.RELATED,
																										215,
																										Short.MAX_VALUE))
																				.addGroup(
																						layout.createSequentialGroup()
																								.addComponent(
																										cancelarButton)
																								.addPreferredGap(
																										LayoutStyle.ComponentPlacement.RELATED)))
																.addComponent(
																		salvarButton)))
								.addContainerGap()));

		// Gives both buttons the same width; the vertical link further down does the same for
		// height.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {
				cancelarButton, salvarButton });

		// Vertically: the title, then the scroll pane (preferred 190, stretching), then both
		// buttons aligned on their text baseline.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(tituloLabel)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(dadosScrollPane,
										GroupLayout.DEFAULT_SIZE, 190,
										Short.MAX_VALUE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(salvarButton)
												.addComponent(cancelarButton))));

		layout.linkSize(SwingConstants.VERTICAL, new Component[] {
				cancelarButton, salvarButton });
	}

	public abstract Action makeMainAction();

	@org.jdesktop.application.Action
	public void cancel() {
		String message = getResourceMap().getString(getMessageKeyCancel());
		int resposta = JOptionPane.showConfirmDialog(AbstractEditPanel.this,
				message,
				getResourceMap().getString("msg.confirm.cancel.title"),
				JOptionPane.YES_NO_OPTION);
		// Only a YES answer leaves the form; NO or closing the dialog keeps the user on it with
		// the edits intact.
		if (resposta == JOptionPane.YES_OPTION) {
			getViewManager().show(getMasterViewId());
		}
	}

	/**
	 * Task shell shared by insert and update; subclasses supply doProcess and the success message
	 * key.
	 */
	protected abstract class AbstractSaveTask
			extends
				AbstractTask<X, Void> {
		private X elemento;

		private boolean continuar = true;

		/**
		 * getUpdatedElement runs here, on the thread that creates the task, not in doInBackground.
		 * A validation failure shows its dialog at once and clears continuar, so the later steps
		 * do nothing.
		 */
		AbstractSaveTask() {
			super(AbstractEditPanel.this.getAppContext(), AbstractEditPanel.this);

			try {
				this.elemento = getUpdatedElement();
			} catch (ValidationException e) {
				showErrorValidationDialog(e.getMessage());
				continuar = false;
			}
		}

		@Override
		protected X doInBackground()
				throws AppException {
			// When validation failed, elemento is still null and is returned without processing.
			if (continuar) {
				doProcess(this.elemento);
			}
			return this.elemento;
		}

		@Override
		protected void succeeded(X result) {
			// Without this check a failed validation would still show the success dialog.
			if (!continuar) {
				return;
			}
			String message = getResourceMap()
					.getString(getMessageKeyProcess());
			String title = getResourceMap().getString("msg.success.title");
			JOptionPane.showMessageDialog(AbstractEditPanel.this, message, title,
					JOptionPane.INFORMATION_MESSAGE);
			// Runs after the user closes the modal success dialog.
			processSuccessfullyFinished();
		}

		protected abstract String getMessageKeyProcess();

		protected abstract void doProcess(X elemento)
				throws AppException;
	}

	/**
	 * Empty by default; subclasses can override it to react after a successful save.
	 */
	protected void processSuccessfullyFinished() {/* delegate success behavior to child's */
	}

	/**
	 * The argument is a resource key, not display text; it is looked up in the subclass resource
	 * map.
	 */
	public void showErrorValidationDialog(String msgKey) {
		String message = getResourceMap().getString(msgKey);
		String title = getResourceMap()
				.getString("msg.error.validation.title");
		JOptionPane.showMessageDialog(AbstractEditPanel.this, message, title,
				JOptionPane.WARNING_MESSAGE);
	}

}
