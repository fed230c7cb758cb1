/*
 * Shows the procedure tree in the left half of a split pane and the selected procedure's details
 * on the right. The constructor that takes an application context builds the components, limits
 * selection to one node, creates the details panel and registers itself as selection listener.
 * From then on, valueChanged shows details for procedure nodes and hides the right pane for any
 * other node. The no-argument constructor only builds components, so selection there has no effect
 * and pdt stays null.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing.tree;

import br.gov.drarirel.commons.desktop.swing.menu.View;
import br.gov.drarirel.commons.desktop.swing.menu.ViewManager;
import br.gov.drarirel.tup.common.ui.swing.app.Tupalone;
import br.gov.drarirel.tup.procedimentosimples.modelo.Procedimento;
import br.gov.drarirel.tup.procedimentosimples.ui.swing.ProcedimentoDetailsPanel;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeSelectionModel;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.swingx.JXHeader;

public class ProcedimentoTreePanel extends JPanel implements View<JPanel>,
        TreeSelectionListener{

    private ApplicationContext appContext;
    private ProcedimentoDetailsPanel pdt;
    private JScrollPane detailsScrollPane;
    private JLabel jLabel1;
    private JTree procedimentoTree;
    private JScrollPane scrollPane;
    private JSplitPane splitPane;
    private JXHeader titleHeader;



    /**
     * initComponents must run first, because the following lines use procedimentoTree.
     */
    public ProcedimentoTreePanel(ApplicationContext appContext) {
        this.appContext = appContext;
        initComponents();

        // With single selection, the last selected path component is the only selected node.
        procedimentoTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // One details panel is created here and reused for every later selection.
        pdt = new ProcedimentoDetailsPanel(appContext,null); // ignoraremos o gerenciador de visões.
        procedimentoTree.addTreeSelectionListener(this);
    }

    private void showProcedimento(Procedimento p) {
        // The steps go in order: set the element, load it, then put its field view in the right
        // pane. On first use this replaces the placeholder label.
        pdt.setElement(p);
        pdt.loadElement();
        detailsScrollPane.setViewportView(pdt.getDetailFieldsView());
        // The pane is shown again in case an earlier non-procedure selection hid it.
        detailsScrollPane.setVisible(true);
    }

    private void hideProcedimento() {
        detailsScrollPane.setVisible(false);
    }


    /** Creates new form ProcedimentoTreePanel */
    public ProcedimentoTreePanel() {
        initComponents();
    }

    
    @SuppressWarnings("unchecked")
    private void initComponents() {

        titleHeader = new JXHeader();
        splitPane = new JSplitPane();
        scrollPane = new JScrollPane();
        procedimentoTree = new JTree();
        detailsScrollPane = new JScrollPane();
        jLabel1 = new JLabel();

        setName("Form");

        titleHeader.setName("titleHeader");
        // Resources come from the running application instance, not the appContext argument, so
        // both constructors can build the header.
        ResourceMap resourceMap = Application.getInstance(Tupalone.class).getContext().getResourceMap(ProcedimentoTreePanel.class);
        titleHeader.setTitle(resourceMap.getString("titulo.arvoreProcedimentos")); // NOI18N
        titleHeader.setTitleFont(resourceMap.getFont("titleLabel.font")); // NOI18N

        splitPane.setDividerLocation(200);
        splitPane.setName("splitPane"); // NOI18N

        scrollPane.setName("scrollPane"); // NOI18N

        // Each panel gets its own model, so the model's one-entry caches belong to this panel
        // alone.
        procedimentoTree.setModel(new ProcedimentoTreeModel());
        procedimentoTree.setCellRenderer(new ProcedimentoTreeCellRenderer());
        procedimentoTree.setName("procedimentoTree"); // NOI18N
        scrollPane.setViewportView(procedimentoTree);

        splitPane.setLeftComponent(scrollPane);

        detailsScrollPane.setName("detailsScrollPane"); // NOI18N

        jLabel1.setFont(new java.awt.Font("DejaVu Sans", 0, 48));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        // This placeholder label stays in the right pane until the first procedure is selected.
        jLabel1.setText("Tela Experimental");        jLabel1.setName("jLabel1"); // NOI18N
        detailsScrollPane.setViewportView(jLabel1);

        splitPane.setRightComponent(detailsScrollPane);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The header and split pane both stretch across the full width. Vertically the header
        // keeps its preferred height and the split pane takes the rest with no gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(titleHeader, GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE)
            .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(titleHeader, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 440, Short.MAX_VALUE))
        );
    }



    /**
     * The view manager is ignored; this panel needs none.
     */
    public void setViewManager(ViewManager<JPanel> viewManager) {
    }

    public JPanel getConcrete() {
        return this;
    }

    public void valueChanged(TreeSelectionEvent e) {
        // This returns null when the selection is cleared, which falls through to hiding the
        // details.
        Object node = procedimentoTree.getLastSelectedPathComponent();
        if (node instanceof Procedimento) {
            Procedimento p = (Procedimento) node;
            showProcedimento(p);
        } else {
            hideProcedimento();
        }
    }

}
