/*
 * Shows a report inside a Swing panel one page at a time as an image. The panel has first,
 * previous, next and last buttons, a page label, print, export to PDF, HTML or Excel, and an
 * optional back link to a parent view. buildReport starts a background load that applies the
 * filter and counts the pages. The load then chains a page task that renders page 0 and enables
 * export, or shows an empty image when there are no pages. Each paging action moves the shared
 * zero-based currentPage before creating its task, whose constructor sets the buttons from that
 * value and numberOfPages. Report work runs in Swing Application Framework tasks off the event
 * thread, while the export file dialogs are sent back to the event thread.
 */
package br.gov.drarirel.commons.desktop.report.swing;

import br.gov.drarirel.commons.desktop.swing.menu.View;
import br.gov.drarirel.commons.desktop.swing.menu.ViewManager;
import br.gov.drarirel.commons.desktop.swing.util.AbstractTask;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.report.Report;
import br.gov.drarirel.commons.report.ReportException;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.font.TextAttribute;
import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.Task;
import org.jdesktop.swingx.JXHyperlink;

/**
 * Implements View by handing itself out as the JPanel through getConcrete, so a ViewManager can
 * switch to it; the widget fields are declared after initComponents, which creates them.
 */
public class ReportNavigator extends javax.swing.JPanel implements View<JPanel> {

    /**
     * Source of page images, page count, printing and export; it is set through setReport and must
     * be present before buildReport or any page, print or export task runs.
     */
    private Report report;
    /**
     * Page count from the last load; 0 while loading and when the filter yields nothing. It is
     * written from the load task's background step and read by enableNavigationButtons and
     * irParaPaginaDerradeira.
     */
    private int numberOfPages;
    /**
     * Zero-based index of the page shown; the paging label displays it plus one. Every load resets
     * it to 0.
     */
    private int currentPage = 1;
    /**
     * Read only when the back link is clicked, to show the parent view given to setParent.
     */
    private ViewManager<JPanel> viewManager;
    /**
     * Context-level resource map, used by setParent for the back link's text, tooltip, icon and
     * font; initComponents reads the class-specific map instead.
     */
    private ResourceMap rmap;
    private Application application;
    /**
     * Save-dialog filters, one per export kind; each is put on the shared chooser right before the
     * dialog opens.
     */
    private FileFilter htmlFilter = new FileNameExtensionFilter("HTML", "html", "htm", "HTML", "HTM");
    private FileFilter pdfFilter = new FileNameExtensionFilter("PDF", "PDF", "pdf");
    private FileFilter xlsFilter = new FileNameExtensionFilter("Excell", "XLS", "xls");

    /**
     * Export kinds handled by ExportarTaks; XSL selects the Excel export.
     */
    public static enum TipoExportacao {
        PDF, XSL, HTML
    };

    /** Creates new form ReportNavigator */
    public ReportNavigator(ApplicationContext appContext) {
        // application must be assigned before initComponents, which reaches the resource and
        // action maps through it.
        this.application = appContext.getApplication();
        initComponents();

        rmap = appContext.getResourceMap();
    }

    /**
     * Turns the hidden back link into a link to pai: tituloPai is a resource key for the link
     * text, not the text itself. The action looks up viewManager only at click time, so
     * setViewManager may come before or after this call but must come before the click.
     */
    public void setParent(final View<JPanel> pai, String tituloPai) {
        Action action = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                viewManager.show(pai);
            }
        };

        String actionName = rmap.getString(tituloPai, new Object[0]);
        action.putValue(AbstractAction.NAME, actionName);

        String description = rmap.getString("header.retornarConsulta", new Object[0]);
        action.putValue(AbstractAction.SHORT_DESCRIPTION, description);

        Icon icon = rmap.getIcon("icon.voltar");
        action.putValue(AbstractAction.SMALL_ICON, icon);

        Font fonteTitulo = rmap.getFont("titleLabel.font");
        // An underlined copy of the title font makes the link look like a hyperlink beside the
        // title label.
        Map<TextAttribute, Integer> mapa = Collections.singletonMap(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        fonteTitulo = fonteTitulo.deriveFont(mapa);
        voltarHyperlink.setFont(fonteTitulo);

        voltarHyperlink.setAction(action);
        // The link starts hidden in initComponents and appears only once a parent has been set.
        voltarHyperlink.setVisible(true);
    }

    public Report getReport() {
        return report;
    }

    public void setReport(Report report) {
        this.report = report;
    }

    /**
     * Returns at once; the page view, paging label and buttons change later, when the load task
     * and then the first-page task finish. report must already be set.
     */
    public void buildReport(Filter filtro) {
        new LoadRelatorioTask(filtro).execute();
    }

    public void habilitaBotoesExportacao() {
        setHabilitacaoBotoesExportacao(true);
    }

    public void desabilitaBotoesExportacao() {
        setHabilitacaoBotoesExportacao(false);
    }

    /**
     * Covers print and the three export buttons only; the four paging buttons are driven by
     * enableNavigationButtons.
     */
    public void setHabilitacaoBotoesExportacao(boolean habilitados) {
        imprimirButton.setEnabled(habilitados);
        salvarComoExcelButton.setEnabled(habilitados);
        salvarComoPdfButton.setEnabled(habilitados);
        salvarComoHtmlButton.setEnabled(habilitados);
    }

    /**
     * Builds and lays out every widget; print and export start disabled and the back link hidden,
     * until a load finds pages or setParent runs.
     */
    private void initComponents() {
        exportacaoFileChooser = new JFileChooser();
        tituloLabel = new JLabel();
        reportPanel = new JPanel();
        relatorioScrollPane = new JScrollPane();
        reportImageLabel = new JLabel();
        pagingLabel = new PagingLabel();
        botoesPanel = new JPanel();
        navigationPanel = new JPanel();
        espacaoDireitaPanel = new JPanel();
        espacoEsquerdaPanel = new JPanel();
        botoesNavagacaoPanel = new JPanel();
        navegarInicioButton = new JButton();
        navegarAnteriorButton = new JButton();
        navegarFinalButton = new JButton();
        navegarProximaButton = new JButton();
        exportacaoTopPanel = new JPanel();
        imprimirButton = new JButton();
        salvarComoExcelButton = new JButton();
        salvarComoHtmlButton = new JButton();
        salvarComoPdfButton = new JButton();
        salvarComoLabel = new JLabel();
        voltarHyperlink = new JXHyperlink();

        exportacaoFileChooser.setName("exportacaoFileChooser"); // NOI18N

        setName("Form"); // NOI18N

        // Class-specific resource map, separate from rmap, supplying the title, the wait and empty
        // images, the labels and the paging label's texts.
        ResourceMap resourceMap = application.getContext().getResourceMap(ReportNavigator.class);
        tituloLabel.setFont(resourceMap.getFont("titleLabel.font")); // NOI18N
        // The title is prefixed with " / " because the layout places the back link directly before
        // it with no gap.
        tituloLabel.setText(new StringBuilder(" / ").append(resourceMap.getString("titulo.relatorio", new Object[0])).toString()); // NOI18N
        tituloLabel.setName("tituloLabel"); // NOI18N

        reportPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        reportPanel.setName("reportPanel"); // NOI18N

        relatorioScrollPane.setName("relatorioScrollPane"); // NOI18N

        reportImageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        reportImageLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        reportImageLabel.setName("reportImageLabel"); // NOI18N
        relatorioScrollPane.setViewportView(reportImageLabel);
        // Shown while a load runs and when a loaded report has no pages, respectively.
        this.reportWaitImage = resourceMap.getImageIcon("relatorio.waitImage");
        this.relatorioVazioImage = resourceMap.getImageIcon("relatorio.emptyImage");

        pagingLabel.setHorizontalAlignment(SwingConstants.CENTER);

        pagingLabel.setName("paginacaoLabel"); // NOI18N

        GroupLayout reportPanelLayout = new GroupLayout(reportPanel);
        reportPanel.setLayout(reportPanelLayout);
        reportPanelLayout.setHorizontalGroup(
                reportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, reportPanelLayout.createSequentialGroup().addContainerGap().addGroup(reportPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(relatorioScrollPane, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 624, Short.MAX_VALUE).addComponent(pagingLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 624, Short.MAX_VALUE)).addContainerGap()));
        reportPanelLayout.setVerticalGroup(
                reportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, reportPanelLayout.createSequentialGroup().addContainerGap().addComponent(relatorioScrollPane, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(pagingLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        pagingLabel.setResourceMap(resourceMap);

        botoesPanel.setBorder(null);
        botoesPanel.setName("botoesPanel"); // NOI18N

        navigationPanel.setBorder(null);
        navigationPanel.setName("navigationPanel"); // NOI18N

        espacaoDireitaPanel.setBorder(null);
        espacaoDireitaPanel.setMinimumSize(new Dimension(0, 0));
        espacaoDireitaPanel.setName("espacaoDireitaPanel"); // NOI18N

        GroupLayout espacaoDireitaPanelLayout = new GroupLayout(espacaoDireitaPanel);
        espacaoDireitaPanel.setLayout(espacaoDireitaPanelLayout);
        espacaoDireitaPanelLayout.setHorizontalGroup(
                espacaoDireitaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 141, Short.MAX_VALUE));
        espacaoDireitaPanelLayout.setVerticalGroup(
                espacaoDireitaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 31, Short.MAX_VALUE));

        espacoEsquerdaPanel.setBorder(null);
        espacoEsquerdaPanel.setMinimumSize(new Dimension(0, 0));
        espacoEsquerdaPanel.setName("espacoEsquerdaPanel"); // NOI18N

        GroupLayout espacoEsquerdaPanelLayout = new GroupLayout(espacoEsquerdaPanel);
        espacoEsquerdaPanel.setLayout(espacoEsquerdaPanelLayout);
        espacoEsquerdaPanelLayout.setHorizontalGroup(
                espacoEsquerdaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 141, Short.MAX_VALUE));
        espacoEsquerdaPanelLayout.setVerticalGroup(
                espacoEsquerdaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 31, Short.MAX_VALUE));

        botoesNavagacaoPanel.setBorder(null);
        botoesNavagacaoPanel.setName("botoesNavagacaoPanel"); // NOI18N

        // Actions built from this class's @Action methods; each key below is a method name, so
        // renaming one of those methods unbinds its button.
        ActionMap actionMap = application.getContext().getActionMap(ReportNavigator.class, this);
        navegarInicioButton.setAction(actionMap.get("irParaPaginaInicial")); // NOI18N
        navegarInicioButton.setHorizontalTextPosition(SwingConstants.CENTER);
        navegarInicioButton.setName("navegarInicioButton"); // NOI18N
        navegarInicioButton.setVerticalTextPosition(SwingConstants.BOTTOM);

        navegarAnteriorButton.setAction(actionMap.get("irParaPaginaAnterior")); // NOI18N
        navegarAnteriorButton.setHorizontalTextPosition(SwingConstants.CENTER);
        navegarAnteriorButton.setName("navegarAnteriorButton"); // NOI18N
        navegarAnteriorButton.setVerticalTextPosition(SwingConstants.BOTTOM);

        navegarFinalButton.setAction(actionMap.get("irParaPaginaDerradeira")); // NOI18N
        navegarFinalButton.setHorizontalTextPosition(SwingConstants.CENTER);
        navegarFinalButton.setName("navegarFinalButton"); // NOI18N
        navegarFinalButton.setVerticalTextPosition(SwingConstants.BOTTOM);

        navegarProximaButton.setAction(actionMap.get("irParaPaginaSeguinte")); // NOI18N
        navegarProximaButton.setHorizontalTextPosition(SwingConstants.CENTER);
        navegarProximaButton.setName("navegarProximaButton"); // NOI18N
        navegarProximaButton.setVerticalTextPosition(SwingConstants.BOTTOM);

        GroupLayout botoesNavagacaoPanelLayout = new GroupLayout(botoesNavagacaoPanel);
        botoesNavagacaoPanel.setLayout(botoesNavagacaoPanelLayout);
        botoesNavagacaoPanelLayout.setHorizontalGroup(
                botoesNavagacaoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(botoesNavagacaoPanelLayout.createSequentialGroup().addGap(0, 0, 0).addComponent(navegarInicioButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(navegarAnteriorButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(navegarProximaButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(navegarFinalButton, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0)));

        // Gives the four paging buttons one shared width, and below one shared height, so they
        // form an even row.
        botoesNavagacaoPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{navegarAnteriorButton, navegarProximaButton, navegarInicioButton,
                    navegarFinalButton});

        botoesNavagacaoPanelLayout.setVerticalGroup(
                botoesNavagacaoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(botoesNavagacaoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(navegarInicioButton).addComponent(navegarAnteriorButton).addComponent(navegarProximaButton).addComponent(navegarFinalButton)));

        botoesNavagacaoPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[]{navegarAnteriorButton, navegarProximaButton, navegarInicioButton,
                    navegarFinalButton});

        // The two stretchable empty panels on either side absorb the spare width around the paging
        // buttons, which keeps them in the middle of the row.
        GroupLayout navigationPanelLayout = new GroupLayout(navigationPanel);
        navigationPanel.setLayout(navigationPanelLayout);
        navigationPanelLayout.setHorizontalGroup(
                navigationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(navigationPanelLayout.createSequentialGroup().addComponent(espacoEsquerdaPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(botoesNavagacaoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(espacaoDireitaPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        navigationPanelLayout.setVerticalGroup(
                navigationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(navigationPanelLayout.createSequentialGroup().addGroup(navigationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(espacaoDireitaPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(espacoEsquerdaPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(botoesNavagacaoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        GroupLayout botoesPanelLayout = new GroupLayout(botoesPanel);
        botoesPanel.setLayout(botoesPanelLayout);
        botoesPanelLayout.setHorizontalGroup(
                botoesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(navigationPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        botoesPanelLayout.setVerticalGroup(
                botoesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(botoesPanelLayout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(navigationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        exportacaoTopPanel.setBorder(null);
        exportacaoTopPanel.setName("exportacaoTopPanel"); // NOI18N

        imprimirButton.setAction(actionMap.get("imprimirRelatorio")); // NOI18N
        // Print and export stay disabled until a load reports at least one page.
        imprimirButton.setEnabled(false);
        imprimirButton.setName("imprimirButton"); // NOI18N

        salvarComoExcelButton.setAction(actionMap.get("exportarXsl")); // NOI18N
        salvarComoExcelButton.setEnabled(false);
        salvarComoExcelButton.setName("salvarComoExcelButton"); // NOI18N

        salvarComoHtmlButton.setAction(actionMap.get("exportarHtml")); // NOI18N
        salvarComoHtmlButton.setEnabled(false);
        salvarComoHtmlButton.setName("salvarComoHtmlButton"); // NOI18N

        salvarComoPdfButton.setAction(actionMap.get("exportarPdf")); // NOI18N
        salvarComoPdfButton.setEnabled(false);
        salvarComoPdfButton.setName("salvarComoPdfButton"); // NOI18N

        GroupLayout exportacaoTopPanelLayout = new GroupLayout(exportacaoTopPanel);
        exportacaoTopPanel.setLayout(exportacaoTopPanelLayout);
        exportacaoTopPanelLayout.setHorizontalGroup(
                exportacaoTopPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(exportacaoTopPanelLayout.createSequentialGroup().addComponent(salvarComoPdfButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(salvarComoHtmlButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(salvarComoExcelButton).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        exportacaoTopPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{imprimirButton, salvarComoExcelButton, salvarComoHtmlButton,
                    salvarComoPdfButton});

        exportacaoTopPanelLayout.setVerticalGroup(
                exportacaoTopPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(salvarComoPdfButton).addComponent(salvarComoHtmlButton).addComponent(salvarComoExcelButton));

        exportacaoTopPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[]{imprimirButton, salvarComoExcelButton, salvarComoHtmlButton,
                    salvarComoPdfButton});

        salvarComoLabel.setText(resourceMap.getString("label.salvarComo", new Object[0])); // NOI18N
        salvarComoLabel.setName("salvarComoLabel"); // NOI18N

        voltarHyperlink.setName("voltarHyperlink"); // NOI18N
        voltarHyperlink.setVisible(false);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(reportPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(botoesPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(voltarHyperlink, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0).addComponent(tituloLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 181, Short.MAX_VALUE).addComponent(imprimirButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(salvarComoLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(exportacaoTopPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        // The print and export row is its own vertical group starting 12 pixels from the top, so
        // it sits level with the title row instead of stacking above the report panel.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(voltarHyperlink, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(tituloLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(reportPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(botoesPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()).addGroup(layout.createSequentialGroup().addGap(12, 12, 12).addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(imprimirButton).addComponent(salvarComoLabel).addComponent(exportacaoTopPanel, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)).addGap(375, 375, 375)));

        // The title and back link share one height so their text lines up once the link is shown.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{tituloLabel, voltarHyperlink});

    }
    private JPanel botoesNavagacaoPanel;
    private JPanel botoesPanel;
    private JPanel espacaoDireitaPanel;
    private JPanel espacoEsquerdaPanel;
    private JFileChooser exportacaoFileChooser;
    private JPanel exportacaoTopPanel;
    private JButton navegarAnteriorButton;
    private JButton navegarProximaButton;
    private JButton navegarInicioButton;
    private JButton navegarFinalButton;
    private JPanel navigationPanel;
    private PagingLabel pagingLabel;
    private JScrollPane relatorioScrollPane;
    private JLabel reportImageLabel;
    private JPanel reportPanel;
    private JButton salvarComoExcelButton;
    private JButton salvarComoHtmlButton;
    private JLabel salvarComoLabel;
    private JButton salvarComoPdfButton;
    private JLabel tituloLabel;
    private JXHyperlink voltarHyperlink;
    private ImageIcon reportWaitImage;
    private ImageIcon relatorioVazioImage;
    private JButton imprimirButton;


    /**
     * Renders one page off the event thread and shows it. The constructor runs on the caller's
     * thread and refreshes the paging buttons from currentPage, which the action methods have
     * already moved, so the buttons change at click time, before the image arrives.
     */
    private class ExibirPaginaTask extends AbstractTask<ImageIcon, Void> {

        /**
         * Zero-based page index passed to report.getAsImage.
         */
        private int pagina;

        ExibirPaginaTask(int pagina) {
            super(application, ReportNavigator.this);
            enableNavigationButtons();
            this.pagina = pagina;
        }

        @Override
        protected ImageIcon doInBackground() throws ReportException {
            Image relatorioImage = report.getAsImage(pagina);
            return new ImageIcon(relatorioImage);
        }

        @Override
        protected void succeeded(ImageIcon relatorioImageIcon) {
            reportImageLabel.setIcon(relatorioImageIcon);
            // The label is one-based: index 0 shows as page 1.
            pagingLabel.setCurrentPage(pagina + 1);
        }
    }

    /**
     * Applies a filter and counts pages off the event thread; its constructor first puts the whole
     * view into its waiting state.
     */
    private class LoadRelatorioTask extends AbstractTask<Boolean, Void> {

        Filter filtro;

        LoadRelatorioTask(Filter filtro) {
            super(application, ReportNavigator.this);
            this.filtro = filtro;

            reportImageLabel.setIcon(reportWaitImage);
            // With both values at 0, enableNavigationButtons sees the first and last page at once
            // and disables all four paging buttons for the duration of the load.
            currentPage = 0;
            numberOfPages = 0;
            pagingLabel.setWaitMode();

            enableNavigationButtons();
            desabilitaBotoesExportacao();
        }

        @Override
        protected Boolean doInBackground() {
            report.setFilter(filtro);
            int numberOfPages = report.getNumberOfPages();
            // The local shadows the field; this writes the count back to the outer field, which
            // succeeded and the paging actions read.
            ReportNavigator.this.numberOfPages = numberOfPages;
            if (numberOfPages != 0) {

                return true;
            }

            return false;

        }

        @Override
        protected void succeeded(Boolean temPaginas) {
            // Set before the branch, so an empty result also reaches the label, as 0 pages.
            pagingLabel.setNumberOfPages(numberOfPages);
            // irParaPaginaInicial is called directly here, not through the action map, so its task
            // must be started explicitly with execute.
            if (temPaginas) {
                // exibe a primeira
                irParaPaginaInicial().execute();

                // Export is enabled as soon as the first-page task starts, not when its image
                // arrives.
                habilitaBotoesExportacao();

            } else {
                // exibe vazio
                reportImageLabel.setIcon(relatorioVazioImage);
                desabilitaBotoesExportacao();
            }

        }
    }

    /**
     * Prints the whole report on a worker thread; the result is not used.
     */
    private class ImprimirTaks extends AbstractTask<Object, Void> {

        public ImprimirTaks() {
            super(application, ReportNavigator.this);
        }

        @Override
        protected Object doInBackground() throws Exception {
            report.print();
            return null;
        }
    }

    /**
     * Exports the report to a file of the chosen kind. The file name is picked on the event thread
     * from inside the background step, and nothing is written when the user cancels or declines.
     */
    private class ExportarTaks extends AbstractTask<Object, Void> {

        private TipoExportacao tipoExportacao;

        ExportarTaks(TipoExportacao tipoExportacao) {
            super(application, ReportNavigator.this);
            this.tipoExportacao = tipoExportacao;
        }

        @Override
        protected Object doInBackground() throws Exception {
            // fileName is declared in the PDF case, but its scope is the whole switch block, so
            // the later cases assign it again instead of declaring it.
            switch (tipoExportacao) {
                case PDF:
                    String fileName = arquivoParaSalvarNaEdt(pdfFilter, "pdf");
                    if (fileName != null) {
                        report.printToPDF(fileName);
                    }
                    break;

                case XSL:
                    fileName = arquivoParaSalvarNaEdt(xlsFilter, "xls");
                    if (fileName != null) {
                        report.printToExcel(fileName);
                    }
                    break;
                case HTML:
                    fileName = arquivoParaSalvarNaEdt(htmlFilter, "html");
                    if (fileName != null) {
                        report.printToHTML(fileName);
                    }
            }

            return null;
        }

        /**
         * Asks, on the event thread, for the file to save: the chosen name with the extension, or
         * null when the user cancels or refuses to overwrite it.
         */
        private String arquivoParaSalvarNaEdt(final FileFilter fileFilter, final String extencao) throws Exception {
            FutureTask<String> tarefa = new FutureTask<String>(new Callable<String>() {
                public String call() {
                    String fileName = chooseFile(fileFilter);
                    if (fileName == null) {
                        return null;
                    }
                    // The extension is added before the overwrite check, so the check looks at the
                    // file that will really be written.
                    fileName = setaExtencao(fileName, extencao);
                    return podeSalvar(fileName) ? fileName : null;
                }
            });
            // Blocks this worker until the dialogs close; doInBackground runs on a worker, so this
            // is never called from the event thread itself. get then returns the name, or rethrows
            // any failure from call wrapped in an ExecutionException.
            SwingUtilities.invokeAndWait(tarefa);
            return tarefa.get();
        }

        /**
         * Shows dialogs as it decides. An existing read-only file is refused, and an existing
         * writable file needs a yes to be overwritten. After that the parent directory must be
         * writable. A path with no parent directory skips that last check.
         */
        private boolean podeSalvar(String filename) {
            boolean podeSalvar = true;
            File file = new File(filename);
            String msg;
            if (file.exists()) {
                if (!file.canWrite()) {
                    // The message comes from the task's own resource map with the file name as its
                    // argument, and serves as both dialog text and title.
                    msg = getResourceMap().getString("msg.exportacao.escrita", new Object[]{filename});
                    JOptionPane.showMessageDialog(ReportNavigator.this, msg, msg, JOptionPane.ERROR_MESSAGE);
                    podeSalvar = false;
                } else {
                    msg = getResourceMap().getString("msg.exportacao.sobrescrever", new Object[]{filename});
                    podeSalvar = JOptionPane.showConfirmDialog(ReportNavigator.this, msg, msg, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
                }
            }

            if (podeSalvar) {
                File diretorio = file.getParentFile();
                if (diretorio != null) {
                    if (!diretorio.canWrite()) {
                        msg = getResourceMap().getString("msg.exportacao.escrita", new Object[]{filename});
                        JOptionPane.showMessageDialog(ReportNavigator.this, msg, msg, JOptionPane.ERROR_MESSAGE);
                        podeSalvar = false;
                    }
                }
            }

            return podeSalvar;
        }

        /**
         * Receives the null returned by doInBackground; nothing is shown after the file is
         * written.
         */
        @Override
        protected void succeeded(Object fileName) {
        }

        /**
         * Appends the extension unless the name already ends with it, compared without case. With
         * "pdf", "relatorio.PDF" is kept, "relatorio" becomes "relatorio.pdf" and "relatorio.txt"
         * becomes "relatorio.txt.pdf".
         */
        private String setaExtencao(String filename, String extencao) {

            extencao = new StringBuilder(".").append(extencao).toString();

            if (!filename.toLowerCase().endsWith(extencao.toLowerCase())) {
                filename = new StringBuilder(filename).append(extencao).toString();
            }
            return filename;
        }

        /**
         * Opens the shared save dialog with the given filter and returns the chosen file's
         * absolute path, or null when the dialog is not approved. Reusing one chooser keeps the
         * last browsed folder between exports.
         */
        private String chooseFile(FileFilter fileFilter) {
            String fileName = null;
            exportacaoFileChooser.setFileFilter(fileFilter);
            int result = exportacaoFileChooser.showSaveDialog(ReportNavigator.this);
            if (result == JFileChooser.APPROVE_OPTION) {
                fileName = exportacaoFileChooser.getSelectedFile().getAbsolutePath();
            }
            return fileName;
        }
    }

    /**
     * Reads currentPage and numberOfPages, so callers update them first. With 3 pages, index 0
     * disables first and previous, index 2 disables next and last, and index 1 enables all four.
     * With 1 page, or 0 pages during a load, all four are disabled.
     */
    private void enableNavigationButtons() {

        boolean estahNoInicio = currentPage == 0;

        boolean estahNoFim = currentPage == numberOfPages - 1 || numberOfPages == 0;

        navegarInicioButton.setEnabled(!estahNoInicio);
        navegarAnteriorButton.setEnabled(!estahNoInicio);

        navegarFinalButton.setEnabled(!estahNoFim);
        navegarProximaButton.setEnabled(!estahNoFim);
    }

    /**
     * Bound to the first-page button through the action map; returning a Task lets the framework
     * run it on click. LoadRelatorioTask.succeeded also calls it and runs the task itself.
     */
    @org.jdesktop.application.Action
    public Task irParaPaginaInicial() {
        currentPage = 0;
        return new ExibirPaginaTask(0);
    }

    @org.jdesktop.application.Action
    public Task irParaPaginaAnterior() {
        // The pre-decrement updates the field before the task's constructor reads it, so going
        // from index 1 to 0 disables first and previous at once. There is no range check here; the
        // previous button being disabled at index 0 is what stops the index going below zero.
        return new ExibirPaginaTask(--currentPage);
    }

    @org.jdesktop.application.Action
    public Task irParaPaginaSeguinte() {
        // Mirror of the previous action: with 4 pages, index 2 becomes 3, and next and last are
        // disabled before the page is rendered.
        return new ExibirPaginaTask(++currentPage);
    }

    @org.jdesktop.application.Action
    public Task irParaPaginaDerradeira() {
        // The assignment sets the field and passes the same value to the task: with 5 pages the
        // index becomes 4.
        return new ExibirPaginaTask(currentPage = numberOfPages - 1);
    }

    /**
     * The export and print actions each return a new task, so every click runs a fresh one.
     */
    @org.jdesktop.application.Action
    public Task exportarHtml() {
        return new ExportarTaks(TipoExportacao.HTML);
    }

    @org.jdesktop.application.Action
    public Task exportarPdf() {
        return new ExportarTaks(TipoExportacao.PDF);
    }

    @org.jdesktop.application.Action
    public Task exportarXsl() {
        return new ExportarTaks(TipoExportacao.XSL);
    }

    @org.jdesktop.application.Action
    public Task imprimirRelatorio() {
        return new ImprimirTaks();
    }

    /**
     * Needed by the back link built in setParent; it is read only when that link is clicked.
     */
    public void setViewManager(ViewManager<JPanel> viewManager) {
        this.viewManager = viewManager;
    }

    /**
     * Hands the panel itself to whatever manages this View.
     */
    public JPanel getConcrete() {
        return this;
    }
  
}
