/*
 * Renders one competencia as a fixed-size Swing card and turns clicks and keys into download, use
 * and remove requests. Every repaint goes through atualizaAparencia, which reads the cell model,
 * the shared CompetenciaManager, focus, selection and the downloading flag. Model events,
 * working-competencia changes, focus changes and the selection and downloading setters all lead to
 * it. The single button carries either the download or the use action, and a double click, Enter
 * or Space run whichever action is current. Downloads run in DownloadTask, which offers to import
 * the file when it finishes.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.ui.swing.competenciapanel.cell;

import br.gov.drarirel.commons.command.CommandExecutionException;
import br.gov.drarirel.commons.command.CommandService;
import br.gov.drarirel.commons.desktop.swing.util.AbstractTask;
import br.gov.drarirel.commons.desktop.swing.util.focus.OnClickFocusRequester;
import br.gov.drarirel.commons.general.locator.Locator;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaChangeListener;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaEvent;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaManager;
import br.gov.drarirel.tup.common.core.competenciamanager.ui.swing.competenciapanel.util.Selectable;
import br.gov.drarirel.tup.common.core.competenciamanager.ui.swing.competenciapanel.util.SelectionGroup;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.util.ui.swing.CompetenciaLabel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import org.apache.log4j.Logger;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.swingx.util.WindowUtils;

public class CompetenciaCell extends javax.swing.JPanel implements
		CompetenciaCellDataListener, CompetenciaChangeListener, Selectable {

	private static final long serialVersionUID = 792604L;

	private static final Logger log = Logger.getLogger(CompetenciaCell.class);
	
	/**
	 * Shared by every cell and filled lazily by getCompetenciaManager. DownloadTask and
	 * removerCompetencia read it directly, and building any cell with a model fills it, because
	 * the constructor reaches the lookup through atualizaAparencia and isEmUso.
	 */
	private static CompetenciaManager cm;

	/**
	 * Colors used when the cell shows the manager's working competencia (emUso); the unselected
	 * pair is used otherwise.
	 */
	private static final Color SELECTED_BACKGROUND = new Color(134, 171, 217);
	private static final Color SELECTED_FOREGRUND = Color.BLACK;
	private static final Color UNSELECTED_BACKGROUND = Color.WHITE;
	private static final Color UNSELECTED_FOREGRUND = Color.BLACK;
	/**
	 * Border precedence in atualizaAparencia: focused beats selected, and selected beats this
	 * plain bevel.
	 */
	private static final Border UNSELECTED_BORDER = BorderFactory.createBevelBorder(BevelBorder.RAISED);
	private static final Border FOCUSED_BORDER = BorderFactory.createBevelBorder(
			BevelBorder.RAISED, 
			Color.DARK_GRAY, 
			Color.BLACK);
	private static final Border SELECTED_BORDER = BorderFactory.createBevelBorder(
			BevelBorder.RAISED,
			Color.GRAY, 
			Color.GRAY);

	private CompetenciaCellModel model;
	/**
	 * Selection flag read by the border choice and set through setSeletcted.
	 */
	private boolean seletcted;
	/**
	 * True while a DownloadTask for this cell is running; it makes the progress bar visible.
	 */
	private boolean downloading;
	
	/**
	 * Optional; when it is null, selecting the cell notifies no group.
	 */
	private SelectionGroup<? extends Selectable> selectionGroup;
	
	/**
	 * Each cell creates both actions once, and atualizaAparencia swaps them on acaoButton
	 * according to the model's baixado flag.
	 */
	private CellAction downloadAction;
	private CellAction usarCompetenciaAction;
	
	public CompetenciaCell() {
		initComponents();
	}

	public CompetenciaCell(CompetenciaCellModel model) {
		initComponents();
		
		// The actions must exist before setModel, because setModel calls atualizaAparencia, which
		// installs one of them on the button and enables it.
		downloadAction = createDownloadAction();
		usarCompetenciaAction = createUsarCompetenciaAction();
		
		setModel(model);
		
		// Overrides the setFocusable(false) from initComponents so the panel itself takes keyboard
		// focus and receives the key listener's events.
		setFocusable(true);
		
		// These listeners are static and shared by all cells; each one reads the cell back from
		// the event.
		addFocusListener(focusListener);
		addMouseListener(OnClickFocusRequester.getInstance());
		addMouseListener(executarAcaoDoBotaoNoCliqueDuploListener);
		addKeyListener(executarAcaoDoBotaoNoEnterOuEspacoListener);

		// Model changes repaint the cell through dataChanged.
		this.model.addCompetenciaCellDataListener(this);
		atualizaAparencia();
	}

	private CellAction createDownloadAction() {
		return new CellAction("download") {
			@Override
			public void acao() {
				CompetenciaCell cell = CompetenciaCell.this;
				// The task constructor marks the cell as downloading before the background work
				// starts.
				new DownloadTask(cell).execute();
			}
		};
	}

	private CellAction createUsarCompetenciaAction() {
		return new CellAction("usarCompetencia") {
			@Override
			public void acao() {
				Competencia c = getModel().getCompetencia();
				if(log.isDebugEnabled()) {
					log.debug("pediu pra usar competencia " + c);
				}
				// The manager's working competencia changes; if the manager then sends
				// COMPETENCIA_DE_TRABALHO_ALTERADA to this cell, competenciaChanged repaints the
				// highlight.
				getCompetenciaManager().setCompetenciaDeTrabalho(c);
			}
		};
	}

	/**
	 * Base for the cell's two button actions. Text, tooltip and icon come from the application
	 * resource map under keyPrefix; for example, "download" reads download.Action.text,
	 * download.Action.shortDescription and download.Action.icon.
	 */
	private abstract class CellAction extends AbstractAction {
		
		public CellAction(String keyPrefix) {
			ResourceMap rmap = Application.getInstance().getContext().getResourceMap();
			String actionName = rmap.getString(keyPrefix + ".Action.text");
			putValue(Action.NAME, actionName);
			String description = rmap.getString(keyPrefix + ".Action.shortDescription");
			putValue(Action.SHORT_DESCRIPTION, description);
			Icon icon = rmap.getIcon(keyPrefix + ".Action.icon");
			putValue(Action.SMALL_ICON, icon);
		}
		
		public void actionPerformed(ActionEvent e) {
			execute();
		}
		
		/**
		 * Shared entry point for the button, the mouse and the keyboard. A disabled action does
		 * nothing, so the enabled state set in atualizaAparencia gates every route.
		 */
		public void execute() {
			if(isEnabled()) {
				acao();
			}
		}
		
		abstract void acao();
	}

	/**
	 * Focus changes only affect the border, which atualizaAparencia derives from hasFocus().
	 */
	private static FocusListener focusListener = new FocusListener() {
		
		public void focusLost(FocusEvent e) {
			CompetenciaCell cell = (CompetenciaCell) e.getComponent();
			cell.atualizaAparencia();
		}
		
		public void focusGained(FocusEvent e) {
			CompetenciaCell cell = (CompetenciaCell) e.getComponent();
			cell.atualizaAparencia();
		}
	};
	
	/**
	 * Only a click count of exactly 2 triggers the action; a third rapid click reports 3 and is
	 * ignored.
	 */
	private static MouseListener executarAcaoDoBotaoNoCliqueDuploListener = new MouseAdapter() {
		@Override
		public void mouseClicked(MouseEvent e) {
			CompetenciaCell cell = (CompetenciaCell) e.getSource();
			if(e.getClickCount() == 2) {
				((CellAction) cell.acaoButton.getAction()).execute();
			}
		}
	};
	
	/**
	 * Enter and Space act like pressing the button. Delete asks to remove the competencia only
	 * when the model says it is downloaded.
	 */
	private static KeyListener executarAcaoDoBotaoNoEnterOuEspacoListener = new KeyAdapter() {
		@Override
		public void keyPressed(KeyEvent e) {
			CompetenciaCell cell = (CompetenciaCell) e.getSource();
			int keyCode = e.getKeyCode();
			if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_SPACE) {
				((CellAction) cell.acaoButton.getAction()).execute();
			} else if(keyCode == KeyEvent.VK_DELETE && cell.getModel().isBaixado()) {
				cell.removerCompetencia();
			}
		}
	};
	
	/**
	 * Downloads the cell's competencia away from the event thread and offers to import the
	 * resulting file.
	 */
	private static class DownloadTask extends AbstractTask<File, Float> {

		private Competencia competencia;
		private CompetenciaCell cell;
		
		public DownloadTask(CompetenciaCell cell) {
			super(Application.getInstance(), WindowUtils.findWindow(cell));
			// The competencia is captured at construction, so a later model change does not
			// redirect this download.
			competencia = cell.getModel().getCompetencia();
			// The wait cursor and the downloading flag set here are undone in finished.
			cell.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			cell.setDownloading(true);
			this.cell = cell;
		}
		
		protected File doInBackground() throws Exception {
			// Uses the static manager field, which is filled when any cell is built with a model.
			return cm.download(competencia);
		}
		
		@Override
		protected void succeeded(File arquivoBaixado) {
	        String message = getResourceMap().getString("msg.download.importar", competencia);
	        String title = getResourceMap().getString("msg.download.sucesso");
	        int option = JOptionPane.showConfirmDialog(
	                getContainer(), message, title, JOptionPane.YES_NO_OPTION);
	        // Yes imports the file through the command service, No shows where the file was saved,
	        // and closing the dialog does neither.
	        if(option == JOptionPane.YES_OPTION) {
				Locator locator = LocatorFactory.getLocator();
				CommandService commServ = (CommandService) locator.locate("service://commandService/");
				try {
					commServ.execute("importarCompetencia", arquivoBaixado);
				} catch (CommandExecutionException e) {
					// An import failure goes to the task's own failure handling instead of
					// propagating.
					failed(e);
				}
			} else if(option == JOptionPane.NO_OPTION) {
				message = getResourceMap().getString("msg.download.naoImportar", 
				        arquivoBaixado.getAbsolutePath());
				JOptionPane.showMessageDialog(
						getContainer(), message, title, JOptionPane.INFORMATION_MESSAGE);
			}
		}
		
		@Override
		protected void finished() {
		    // Restores the cursor and clears the downloading flag, which hides the progress bar.
		    super.finished();
		    
			cell.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			cell.setDownloading(false);
		}
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
    private void initComponents() {

        // The header shows the competencia as MM/yyyy and the second label shows the full month
        // name. atualizaAparencia replaces the placeholder texts set below through setValor.
        competenciaHeaderLabel = new CompetenciaLabel("MM/yyyy");
        nomeMesLabel = new CompetenciaLabel("MMMM");
        downloadProgressBar = new javax.swing.JProgressBar();
        acaoButton = new javax.swing.JButton();

        ResourceMap resourceMap = Application.getInstance(br.gov.drarirel.tup.common.ui.swing.app.Tupalone.class).getContext().getResourceMap(CompetenciaCell.class);
        setBackground(resourceMap.getColor("Form.background")); // NOI18N
        setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        // The model constructor turns this back on.
        setFocusable(false);
        // Fixed 155 by 155 card: the minimum, preferred and maximum sizes match, so layouts cannot
        // stretch it.
        setMaximumSize(new java.awt.Dimension(155, 155));
        setMinimumSize(new java.awt.Dimension(155, 155));
        setName("Form"); // NOI18N
        setPreferredSize(new java.awt.Dimension(155, 155));

        competenciaHeaderLabel.setBackground(resourceMap.getColor("competenciaHeaderLabel.background")); // NOI18N
        competenciaHeaderLabel.setForeground(resourceMap.getColor("competenciaHeaderLabel.foreground")); // NOI18N
        competenciaHeaderLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        competenciaHeaderLabel.setText("04/1979"); // NOI18N
        competenciaHeaderLabel.setFont(resourceMap.getFont("competenciaHeaderLabel.font")); // NOI18N
        competenciaHeaderLabel.setName("competenciaHeaderLabel"); // NOI18N
        competenciaHeaderLabel.setOpaque(true);

        nomeMesLabel.setForeground(resourceMap.getColor("nomeMesLabel.foreground")); // NOI18N
        nomeMesLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        nomeMesLabel.setText("Novembro"); // NOI18N
        nomeMesLabel.setFont(resourceMap.getFont("nomeMesLabel.font")); // NOI18N
        nomeMesLabel.setName("nomeMesLabel"); // NOI18N

        downloadProgressBar.setName("downloadProgressBar"); // NOI18N

        // The button never takes focus, so keyboard focus stays on the panel, where the Enter,
        // Space and Delete handling lives.
        acaoButton.setFocusable(false);
        acaoButton.setName("acaoButton"); // NOI18N

        // Horizontally every component is centered and the labels stretch to the full width.
        // Vertically the 21-pixel header, an 18-pixel gap, the month, the progress bar, a gap of
        // at least 35 pixels and the button stack from the top.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(nomeMesLabel, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                .addComponent(competenciaHeaderLabel, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                .addComponent(acaoButton)
                .addComponent(downloadProgressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(competenciaHeaderLabel, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(nomeMesLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(downloadProgressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 35, Short.MAX_VALUE)
                .addComponent(acaoButton)
                .addContainerGap())
        );
    }

	public CompetenciaCellModel getModel() {
		return model;
	}

	/**
	 * Null is rejected. Passing the current model does nothing; any other model replaces it and
	 * repaints the cell.
	 */
	public void setModel(CompetenciaCellModel model) {
		if(model == null) {
			throw new NullPointerException("CompetenciaCellModel nao pode ser nulo");
		}
		if(model != this.model) {
			this.model = model;
			atualizaAparencia();
		}
	}
	
	public void dataChanged(CompetenciaCellDataEvent e) {
		atualizaAparencia();
	}

	/**
	 * Derives every visual from the current state, so callers only change state and then call
	 * this. Example: a model with baixado false and disponivel true gets the enabled download
	 * action. With both false the download action is disabled, and clicks or keys do nothing. With
	 * baixado true the use action is shown and enabled.
	 */
	private void atualizaAparencia() {
		CompetenciaCellModel model = getModel();
		Competencia competencia = model.getCompetencia();
		boolean isBaixado = model.isBaixado();
		boolean isDisponivel = model.isDisponivelPraDownload();
		boolean emUso = isEmUso();
		boolean emFoco = hasFocus();
		boolean selecionado = isSeletcted();
		boolean fazendoDownload = isDownloading();
		
		// The labels look disabled until the competencia is downloaded.
		competenciaHeaderLabel.setEnabled(isBaixado);
		competenciaHeaderLabel.setValor(competencia);

		nomeMesLabel.setEnabled(isBaixado);
		nomeMesLabel.setValor(competencia);
		
		setBackground(emUso ? SELECTED_BACKGROUND : UNSELECTED_BACKGROUND);
		setForeground(emUso ? SELECTED_FOREGRUND : UNSELECTED_FOREGRUND);
		setBorder(emFoco 
				? FOCUSED_BORDER 
				: (selecionado ? SELECTED_BORDER : UNSELECTED_BORDER));

		acaoButton.setAction(isBaixado ? usarCompetenciaAction : downloadAction);
		boolean enabled = isDisponivel || isBaixado;
		acaoButton.getAction().setEnabled(enabled);
		
		downloadProgressBar.setVisible(fazendoDownload);
		boolean visible = true;
		acaoButton.setVisible(visible);
	}
	
	/**
	 * Only working-competencia changes matter here, because they move the emUso highlight between
	 * cells.
	 */
	public void competenciaChanged(CompetenciaEvent event) {
		if(event.getTipo() == CompetenciaEvent.Type.COMPETENCIA_DE_TRABALHO_ALTERADA) {
			atualizaAparencia();
		}
	}
	
	/**
	 * Looks the manager up once through the locator and caches it in the static field for all
	 * cells.
	 */
	private CompetenciaManager getCompetenciaManager() {
		if(cm == null) {
			cm = (CompetenciaManager) LocatorFactory.getLocator().locate("service://competenciaManager");
		}
		return cm;
	}

	public boolean isEmUso() {
		// Calls equals on the model's competencia, so the model must hold a non-null one.
		return getModel().getCompetencia().equals(getCompetenciaManager().getCompetenciaDeTrabalho());
	}

	public boolean isSeletcted() {
		return seletcted;
	}

	/**
	 * Only selection is reported to the group; clearing the flag repaints the cell without
	 * notifying the group.
	 */
	public void setSeletcted(boolean seletcted) {
		this.seletcted = seletcted;
		if(seletcted && selectionGroup != null) {
			selectionGroup.setSelected(this);
		}
		atualizaAparencia();
	}
	
	public boolean isDownloading() {
		return downloading;
	}
	
	public void setDownloading(boolean downloading) {
		this.downloading = downloading;
		atualizaAparencia();
	}

	public void setGroup(SelectionGroup<? extends Selectable> g) {
		selectionGroup = g;
	}
	
	/**
	 * Asks for confirmation with the competencia in the message. Only Yes calls the manager; any
	 * other answer, or closing the dialog, leaves the competencia in place.
	 */
	public void removerCompetencia() {
		Competencia c = getModel().getCompetencia();
		
		ResourceMap resourceMap = Application.getInstance().getContext().getResourceMap();
		String message = resourceMap.getString("msg.competenica.remover.confirmar", c);
		String title = resourceMap.getString("msg.competenica.remover.confirmar.title");
		
		Window container = WindowUtils.findWindow(this);
		int opt = JOptionPane.showConfirmDialog(container, message, title, JOptionPane.YES_NO_OPTION);
		if(opt == JOptionPane.YES_OPTION) {
			cm.removerCompetencia(c);
		}
	}
	
    private javax.swing.JButton acaoButton;
    private CompetenciaLabel competenciaHeaderLabel;
    private javax.swing.JProgressBar downloadProgressBar;
    private CompetenciaLabel nomeMesLabel;
}
