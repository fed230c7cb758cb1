/*
 * Swing view that lists the available competencias and lets the user pick the working one, remove
 * one, or open the import view. Buttons are bound by name to the @Action methods, which return
 * framework Tasks. Each task reads the list selection when it is created, then calls the
 * competencia manager in the background. The list gets its rows and icons from
 * CompetenciaListModel and CompetenciaCellRenderer, which read the manager directly.
 * setViewManager must be called before the import button is used.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.ui.swing;

import br.gov.drarirel.commons.desktop.swing.menu.View;
import br.gov.drarirel.commons.desktop.swing.menu.ViewManager;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaManager;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.ui.swing.app.Tupalone;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.Task;
import org.jdesktop.swingx.JXHeader;

@SuppressWarnings("serial")
public class CompetenciaPanel extends JPanel implements View<JPanel> {
	private CompetenciaManager competenciaManager;
	/**
	 * Null until setViewManager is called; only ChamarImportacaoTask reads it.
	 */
	private ViewManager<JPanel> viewManager;

	private ApplicationContext appContext;
	private JList competenciasList;
	private JScrollPane competenciasScrollPane;
	private JButton novaCompetenciaButton;
	private JButton removerButton;
	private JButton selectionarCompetenciaButton;
	private JXHeader titleHeader;

	public CompetenciaPanel(ApplicationContext appContext) {
		this.appContext = appContext;
		competenciaManager = (CompetenciaManager) LocatorFactory.getLocator()
				.locate("service://competenciaManager");

		initComponents();
	}

	private void initComponents() {
		novaCompetenciaButton = new JButton();
		competenciasScrollPane = new JScrollPane();
		competenciasList = new JList<Competencia>();
		selectionarCompetenciaButton = new JButton();
		removerButton = new JButton();
		titleHeader = new JXHeader();

		setBorder(BorderFactory.createEtchedBorder());
		setName("Form");

		// The keys passed to get must match this class's @Action method names; an unknown name
		// returns null and leaves the button without an action.
		ActionMap actionMap = Application.getInstance(
				Tupalone.class).getContext().getActionMap(
				CompetenciaPanel.class, this);

		novaCompetenciaButton.setAction(actionMap.get("chamarImportacao"));
		novaCompetenciaButton.setName("novaCompetenciaButton");

		competenciasScrollPane.setName("competenciasScrollPane");

		// The model reads the manager live, so the list never needs to be reloaded here.
		competenciasList.setModel(new CompetenciaListModel());
		// Single selection matches the tasks, each of which acts on one selected competencia.
		competenciasList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		competenciasList.setCellRenderer(new CompetenciaCellRenderer(
				appContext.getResourceMap()));
		competenciasList.setName("competenciasList");
		competenciasList.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				competenciasListMouseClicked(evt);
			}
		});
		competenciasScrollPane.setViewportView(competenciasList);

		selectionarCompetenciaButton.setAction(actionMap.get("usarCompetencia"));
		selectionarCompetenciaButton.setName("selectionarCompetenciaButton");

		removerButton.setAction(actionMap.get("removerCompetencia"));
		removerButton.setName("removerButton");

		ResourceMap resourceMap = Application.getInstance(
				Tupalone.class).getContext().getResourceMap(
				CompetenciaPanel.class);

		titleHeader.setFont(resourceMap.getFont("titleLabel.font"));
		titleHeader.setName("titleHeader");
		titleHeader.setTitle(resourceMap.getString("titulo.selecaoCompetencia"));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The buttons sit right-aligned after a stretchable gap of at least 268, while the header
		// and the scroll pane fill the width.
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(titleHeader, GroupLayout.Alignment.TRAILING,
						GroupLayout.DEFAULT_SIZE, 604, Short.MAX_VALUE)
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup()
								.addContainerGap(268, Short.MAX_VALUE)
								.addComponent(novaCompetenciaButton)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(removerButton)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(selectionarCompetenciaButton)
								.addContainerGap())
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(competenciasScrollPane,
										GroupLayout.DEFAULT_SIZE, 580,
										Short.MAX_VALUE).addContainerGap()));
		// Gives the three buttons the same width.
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {
				novaCompetenciaButton, removerButton,
				selectionarCompetenciaButton });

		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addComponent(titleHeader, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(competenciasScrollPane,
								GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE)
										.addComponent(
												selectionarCompetenciaButton)
										.addComponent(removerButton)
										.addComponent(novaCompetenciaButton))
						.addContainerGap()));
	}

	/**
	 * Only a double-click acts; -1 means there was no row to hit, as when the list is empty.
	 */
	private void competenciasListMouseClicked(MouseEvent evt) {
		if (evt.getClickCount() == 2) {
			Point pontoClicado = evt.getPoint();

			int index = competenciasList.locationToIndex(pontoClicado);
			if (index == -1) {
				return;
			}

			// i have to do this because locationToIndex
			// always returns the last item if we click
			// next to the last item of the list
			Rectangle cellBounds = competenciasList.getCellBounds(index, index);
			if (cellBounds.contains(pontoClicado)) {
				// Calls execute directly, because here there is no bound button press for the
				// framework to run the returned Task.
				usarCompetencia().execute();
			}
		}
	}

	@Action
	public Task chamarImportacao() {
		return new ChamarImportacaoTask(appContext.getApplication());
	}

	private class ChamarImportacaoTask extends Task<Object, Void> {
		ChamarImportacaoTask(Application app) {
			super(app);
		}

		@Override
		protected Object doInBackground() {
			return null;
		}

		@Override
		protected void succeeded(Object result) {
			// Needs viewManager to be set beforehand; if it is null, this throws
			// NullPointerException on the event thread.
			viewManager.show("importacao");
		}

	}

	private abstract class CompetenciaTask extends Task<Object, Void> {
		private Competencia competencia;

		CompetenciaTask() {
			// Runs on the EDT. Copies the selected value that
			// doInBackground() depends on.
			super(appContext.getApplication());

			// getSelectedValue returns null when nothing is selected, and that null reaches
			// processarCompetencia unchanged.
			this.competencia = (Competencia) competenciasList
					.getSelectedValue();
		}

		@Override
		protected Object doInBackground() {
			processarCompetencia(competencia);

			return null;
		}

		protected abstract void processarCompetencia(Competencia competencia);

		/**
		 * Empty override: nothing more is done once the background call returns.
		 */
		@Override
		protected void succeeded(Object result) {
		}
	}

	@Action
	public Task removerCompetencia() {
		return new CompetenciaTask() {
			@Override
			protected void processarCompetencia(Competencia competencia) {
				competenciaManager.removerCompetencia(competencia);
			}
		};
	}

	@Action
	public Task usarCompetencia() {
		return new CompetenciaTask() {
			@Override
			protected void processarCompetencia(Competencia competencia) {
				competenciaManager.setCompetenciaDeTrabalho(competencia);
			}
		};
	}

	@Override
	public JPanel getConcrete() {
		return this;
	}

	public void setViewManager(ViewManager<JPanel> viewManager) {
		this.viewManager = viewManager;
	}
}
