/*
 * Builds a generic search screen for entities of type X: a title header, a subclass-supplied panel
 * of search fields, Search/Report/Clear buttons, a result component and a details button, all
 * inside one scroll pane. The search action passes the subclass's getFilter() to the result
 * component, which must also be a VisualBag<X>. Double-clicking a result or pressing the details
 * button runs a background task that reloads the selected element by key and shows it in the
 * subclass's details panel. Reports come from getReports() and run through a shared
 * ReportNavigator. Both it and the details panel use the view manager, which setViewManager
 * supplies after construction.
 */
package br.gov.drarirel.commons.desktop.swing.crud;

import br.gov.drarirel.commons.desktop.report.swing.ReportNavigator;
import br.gov.drarirel.commons.desktop.swing.menu.View;
import br.gov.drarirel.commons.desktop.swing.menu.ViewManager;
import br.gov.drarirel.commons.desktop.swing.util.AbstractTask;
import br.gov.drarirel.commons.desktop.swing.widgets.VisualBag;
import br.gov.drarirel.commons.desktop.swing.widgets.multiselectioncombo.MultiselectionCombo;
import br.gov.drarirel.commons.desktop.swing.widgets.simpletable.TableConfigLoader;
import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.report.Report;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.text.JTextComponent;

import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.Task;
import org.jdesktop.swingx.JXHeader;

/**
 * Concrete subclasses supply the search fields and filter, and may override the hooks for details,
 * reports and the result component.
 */
public abstract class SearchPanel<X> extends JPanel implements View<JPanel> {

    private ApplicationContext appContext;
    private ResourceMap instanceResourceMap;
    private ViewManager<JPanel> viewManager;
    /**
     * Entity class; its simple name builds the title resource key and it is the type passed to
     * findByKey.
     */
    private Class<X> klass;
    /**
     * True while initComponents has been deferred; cleared once initPostponed builds the UI.
     */
    private boolean postponeInit;
    /**
     * Same object as the result component, cast to VisualBag; stays null when
     * createResultSetComponent returns null.
     */
    private VisualBag<X> resultSet;
    /**
     * Lazily filled cache for getReports; once set it is never null again, even when no report
     * exists.
     */
    private List<Report> reports;
    private JPanel camposConsultaPanel;
    private JButton consultaButton;
    private JButton exibirDetalhesButton;
    private JButton limparButton;
    private JPanel mainPanel;
    private JScrollPane mainScrollPane;
    private JButton relatorioButton;
    private JPopupMenu relatoriosPopupMenu;
    private JScrollPane resultadoBuscaScrollPane;
    private JLabel tituloLabel;
    private JXHeader titleHeader;
    /**
     * Created only when at least one report exists, so showReport and setViewManager depend on
     * that case.
     */
    private ReportNavigator reportNavigator;

    public SearchPanel(ApplicationContext appContext, Class<X> klass) {
        this(appContext, klass, false);
    }

    /**
     * Passing true lets a subclass initialise its own fields before initComponents calls its
     * overridable hooks, since those run inside this constructor otherwise; such a subclass must
     * then call initPostponed itself.
     */
    protected SearchPanel(ApplicationContext appContext, Class<X> klass, boolean postponeInit) {
        this.appContext = appContext;
        this.klass = klass;
        // Resources are looked up for the runtime subclass, not SearchPanel, so keys resolve
        // against the concrete screen's resource map.
        this.instanceResourceMap = this.appContext.getResourceMap(this.getClass());

        this.postponeInit = postponeInit;
        if (!postponeInit) {
            initComponents();
        }
    }

    /**
     * Builds the UI at most once; a panel already built in the constructor is left unchanged.
     */
    protected void initPostponed() {
        if (postponeInit) {
            initComponents();
            postponeInit = false;
        }
    }

    /**
     * Order matters here: the result component must be created before the search action is bound,
     * and the action map is fetched once for the buttons and text fields.
     */
    private void initComponents() {
        relatoriosPopupMenu = new JPopupMenu();

        ResourceMap resourceMap = getResourceMap();

        mainScrollPane = new JScrollPane();
        mainPanel = new JPanel();
        camposConsultaPanel = getSearchFieldsPanel();
        tituloLabel = new JLabel();
        resultadoBuscaScrollPane = new JScrollPane();
        exibirDetalhesButton = new JButton();
        consultaButton = new JButton();
        relatorioButton = new JButton();
        limparButton = new JButton();

        titleHeader = new JXHeader();
        titleHeader.setName("titleHeader"); // NOI18N
        // The same title key is used for the header and the label, and again as the report
        // navigator's parent key.
        titleHeader.setTitle(resourceMap.getString(getTitleKey()));
        titleHeader.setTitleFont(resourceMap.getFont("titleLabel.font"));

        relatoriosPopupMenu.setName("relatoriosPopupMenu"); // NOI18N

        setName("Form"); // NOI18N

        mainScrollPane.setName("mainScrollPane"); // NOI18N

        mainPanel.setName("mainPanel"); // NOI18N

        camposConsultaPanel.setBorder(BorderFactory.createEtchedBorder());
        camposConsultaPanel.setName("camposConsultaPanel"); // NOI18N

        tituloLabel.setFont(resourceMap.getFont("titleLabel.font")); // NOI18N
        tituloLabel.setText(resourceMap.getString(getTitleKey())); // NOI18N
        tituloLabel.setName("tituloLabel"); // NOI18N

        resultadoBuscaScrollPane.setName("resultadoBuscaScrollPane"); // NOI18N

        JComponent componenteResultadoBusca = createResultSetComponent();

        if (componenteResultadoBusca != null) {
            componenteResultadoBusca.setName("componenteResultadoBusca"); // NOI18N
            // The cast requires createResultSetComponent to return an object that also implements
            // VisualBag<X>; otherwise construction fails here with a ClassCastException.
            resultSet = (VisualBag<X>) componenteResultadoBusca;
            resultadoBuscaScrollPane.setViewportView(componenteResultadoBusca);
            componenteResultadoBusca.addMouseListener(new MouseAdapter() {

                @Override
                public void mouseClicked(MouseEvent e) {
                    // Only double clicks open details; the task still runs when there is no
                    // details panel, and then it does nothing.
                    if (e.getClickCount() == 2) {
                        getApplicationContext().getTaskService().execute(showDetails());
                    }
                }


            });

        } else {
            // Without a result component there is nothing to search into, so the Search button is
            // hidden below as well.
            resultadoBuscaScrollPane.setVisible(false);
        }

        // Actions are looked up by the names of the @Action methods declared on SearchPanel, bound
        // to this instance.
        ActionMap actionMap = appContext.getActionMap(SearchPanel.class, this);

        exibirDetalhesButton.setAction(actionMap.get("showDetails")); // NOI18N
        exibirDetalhesButton.setName("exibirDetalhesButton"); // NOI18N

        if (componenteResultadoBusca != null) {
            consultaButton.setAction(actionMap.get("search")); // NOI18N
            consultaButton.setName("consultaButton"); // NOI18N
        } else {
            consultaButton.setVisible(false);
        }

        relatorioButton.setName("relatorioButton"); // NOI18N

        // getReports is cached, so this first call fixes the report list for the panel's lifetime.
        prepareReportAction(relatorioButton, getReports());

        limparButton.setAction(actionMap.get("clearSearchPanel")); // NOI18N
        limparButton.setName("limparButton"); // NOI18N

        // The empty gap of preferred width 319 between the report and clear buttons stretches,
        // pushing Clear to the right edge, and the details button is trailing aligned under the
        // results.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(titleHeader, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE).addGroup(mainPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(mainPanelLayout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(consultaButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(relatorioButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 319, Short.MAX_VALUE)
                        .addComponent(limparButton)).addComponent(camposConsultaPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 505, Short.MAX_VALUE).addComponent(exibirDetalhesButton, GroupLayout.Alignment.TRAILING).addComponent(resultadoBuscaScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 505, Short.MAX_VALUE))))
                        .addContainerGap()));
        // Search, Report and Clear are forced to a common width and, below, a common height.
        mainPanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[]{consultaButton, limparButton, relatorioButton});

        mainPanelLayout.setVerticalGroup(
                mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(mainPanelLayout.createSequentialGroup().addComponent(titleHeader, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(camposConsultaPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(consultaButton).addComponent(relatorioButton).addComponent(limparButton))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(resultadoBuscaScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(exibirDetalhesButton)
                        .addContainerGap()));
        mainPanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new Component[]{consultaButton, limparButton, relatorioButton});

        // Only direct JTextField children get the search action, so Enter in those fields runs a
        // search; text fields nested in sub-panels do not.
        for (Component c : camposConsultaPanel.getComponents()) {
            if (c instanceof JTextField && componenteResultadoBusca != null) {
                JTextField campoTexto = (JTextField) c;
                campoTexto.setAction(actionMap.get("search"));
            }
        }


        // Gives the empty area of the result viewport the panel's own background.
        resultadoBuscaScrollPane.getViewport().setBackground(getBackground());

        // The details button appears only when a details panel exists.
        exibirDetalhesButton.setVisible(hasDetails());

        mainScrollPane.setViewportView(mainPanel);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addComponent(mainScrollPane)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addComponent(mainScrollPane)));

    }

    protected abstract JPanel getSearchFieldsPanel();

    protected abstract Filter<X> getFilter();

    protected ResourceMap getResourceMap() {
        return instanceResourceMap;
    }

    /**
     * Zero reports hides the button; one report binds the showReport action; two or more turn the
     * button into a popup menu trigger.
     */
    private void prepareReportAction(JButton botaoRelatorio, List<Report> reports) {
        if (reports.isEmpty()) {
            botaoRelatorio.setVisible(false);
        } else {

            reportNavigator = new ReportNavigator(appContext);
            // viewManager may still be null when this runs during construction, which is why
            // setViewManager forwards it to the navigator later.
            reportNavigator.setViewManager(viewManager);

            reportNavigator.setParent(this, getTitleKey());

            if (reports.size() == 1) {
                Report relatorio = reports.get(0);
                // The single report is set once here; the multi-report case sets it each time a
                // menu item is chosen instead.
                reportNavigator.setReport(relatorio);

                ActionMap actionMap = getApplicationContext().getActionMap(SearchPanel.class, this);
                Action actionShowRelatorio = actionMap.get("showReport");
                botaoRelatorio.setAction(actionShowRelatorio);
            } else {
                botaoRelatorio.setText(getResourceMap().getString("botao.relatorio.mais"));

                final JPopupMenu reportPopupMenu = buildReportsPopupMenu(reports);
                botaoRelatorio.setIcon(getResourceMap().getIcon("icon.relatorio"));

                botaoRelatorio.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent event) {
                        JButton botaoRelatorio = (JButton) event.getSource();
                        final Dimension tamanho = botaoRelatorio.getSize();
                        final int GAP = 20;
                        // Opens the popup 20 pixels in from the button's bottom-right corner; for
                        // a 100x30 button it appears at (80, 10) in button coordinates.
                        int x = (int) (tamanho.getWidth() - GAP);
                        int y = (int) (tamanho.getHeight() - GAP);
                        reportPopupMenu.show(botaoRelatorio, x, y);
                    }


                });
            }
        }
    }

    private JPopupMenu buildReportsPopupMenu(List<Report> reports) {
        JPopupMenu popupMenu = new JPopupMenu();
        for (Report report : reports) {
            JMenuItem menuItem = new JMenuItem(new ShowReportAction(report));

            popupMenu.add(menuItem);
        }
        return popupMenu;
    }

    /**
     * Menu action for one report: its label comes from the key "header.relatorio.popupmenu." plus
     * the report name, and choosing it selects that report in the shared navigator before showing
     * it.
     */
    private class ShowReportAction extends AbstractAction {

        private final Report report;

        public ShowReportAction(Report report) {
            this.report = report;

            ResourceMap resourceMap = getResourceMap();
            String actionNameKey = new StringBuilder("header.relatorio.popupmenu.").append(report.getName()).toString();
            String actionName = resourceMap.getString(actionNameKey);
            putValue(NAME, actionName);
        }

        @Override
        public void actionPerformed(ActionEvent event) {
            reportNavigator.setReport(report);
            showReport();
        }
    }

    /**
     * For a class with simple name Pessoa this yields "tituloLabel.Pessoa.text".
     */
    protected String getTitleKey() {
        return new StringBuilder("tituloLabel.").append(klass.getSimpleName()).append(".text").toString();
    }

    /**
     * Default result component, loaded by TableConfigLoader from the runtime subclass and the
     * application-level resource map; overriding it to return null hides the results area and
     * Search button.
     */
    protected JComponent createResultSetComponent() {
        ResourceMap rmap = appContext.getResourceMap();
        return TableConfigLoader.load(this.getClass(), rmap);
    }

    protected ApplicationContext getApplicationContext() {
        return appContext;
    }

    /**
     * Bound only when a result component exists, so resultSet is non-null whenever this action is
     * triggered from the UI.
     */
    @org.jdesktop.application.Action
    public void search() {
        resultSet.findByFilter(getFilter());

    }

    protected Class<X> getKlass() {
        return klass;
    }

    protected DetailsPanel<X> getPanelDetail() {
        return null;
    }

    protected Report getReport() {
        return null;
    }

    /**
     * Wraps getReport into a list on first call; subclasses with several reports override this
     * instead.
     */
    protected List<Report> getReports() {
        if (reports == null) {
            final Report relatorio = getReport();

            if (relatorio == null) {
                reports = Collections.emptyList();
            } else {
                reports = Collections.singletonList(relatorio);
            }
        }
        return reports;
    }

    /**
     * Its result decides the details button's visibility during initComponents.
     */
    protected boolean hasDetails() {
        if (getPanelDetail() != null) {
            return true;
        } else {
            return false;
        }
    }

    @org.jdesktop.application.Action
    public Task showDetails() {
        return new ShowDetailsTask();
    }

    /**
     * Background task that refreshes the selected element from persistence before showing it in
     * the details panel.
     */
    private class ShowDetailsTask extends AbstractTask<X, Object> {

        private X element;

        DetailsPanel<X> detailsPanel;

        public ShowDetailsTask() {
            super(getApplicationContext().getApplication(), SearchPanel.this);

            // The details panel and the selected value are captured when the task is created, on
            // the calling thread, not in the background.
            detailsPanel = getPanelDetail();
            
            if (detailsPanel != null) {
                detailsPanel.setViewManager(viewManager);
                element = resultSet.getValue();
            }

        }

        @Override
        protected X doInBackground() throws Exception {
            if (element != null) {
                // Replaces the selected row's object with a fresh copy loaded by its key, so the
                // details panel sees current stored data.
                element = update(element);

            }
            return element;
        }

        @Override
        protected void succeeded(X element) {
            // A null element (no selection, no details panel, or a null lookup result) leaves the
            // current view unchanged.
            if (element != null) {
                 // The panel is shown before setElement is called.
                 viewManager.show(detailsPanel);
                 detailsPanel.setElement(element);
            }

        }

        protected X update(X element) throws ObjectNotFoundException, PersistenceManagerException {
            // The details panel supplies the key for the element; findByKey loads it as the entity
            // class.
            Object key = detailsPanel.getTheKey(element);
            return (X) getPersistenceManager().findByKey(key, getKlass());
        }
    }

    @Override
    public JPanel getConcrete() {
        return this;
    }

    @Override
    public void setViewManager(ViewManager<JPanel> viewManager) {
        // Forwarded to the report navigator because it may have been created before the view
        // manager was known.
        this.viewManager = viewManager;
        if (reportNavigator != null) {
            reportNavigator.setViewManager(viewManager);
        }
    }

    @org.jdesktop.application.Action
    public void showReport() {
        // Builds the report from the current search field values, so the report matches what a
        // search would use.
        reportNavigator.buildReport(getFilter());
        viewManager.show(reportNavigator);
    }

    @org.jdesktop.application.Action
    public void clearSearchPanel() {
        clearComponent(camposConsultaPanel);

        if (resultSet != null) {
            resultSet.clear();
        }
    }

    /**
     * Resets every input field inside the search fields panel by recursing through containers.
     */
    @SuppressWarnings("unchecked")
    private void clearComponent(Component component) {
        // Checked before JTextComponent because it is one; clearing the value rather than the text
        // resets the formatted field's value.
        if (component instanceof JFormattedTextField) {
            ((JFormattedTextField) component).setValue(null);
        } else if (component instanceof JTextComponent) {
            JTextComponent jTextComp = (JTextComponent) component;
            jTextComp.setText("");
        } else if (component instanceof JComboBox) {
            JComboBox comboBox = (JComboBox) component;

            ComboBoxModel model = comboBox.getModel();
            // Selects the model's first entry rather than clearing the selection.
            model.setSelectedItem(model.getElementAt(0));
        } else if (component instanceof MultiselectionCombo) {
            MultiselectionCombo comboBox = (MultiselectionCombo) component;
            ListSelectionModel selectionModel = comboBox.getSelectionModel();
            selectionModel.clearSelection();
        } else if (component instanceof JToggleButton) {
            JToggleButton jToggle = (JToggleButton) component;
            jToggle.getModel().setSelected(false);
        } else if (component instanceof Container) {
            Container container = (Container) component;
            for (Component child : container.getComponents()) {
                clearComponent(child);
            }
        }
    }

    protected ViewManager<JPanel> getViewManager() {
        return viewManager;
    }
}
