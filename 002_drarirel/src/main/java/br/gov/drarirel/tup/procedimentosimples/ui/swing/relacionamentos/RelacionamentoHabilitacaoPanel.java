/*
 * Supplies a relationship panel whose filter element is one habilitacao combo with its label,
 * inside a titled etched border. The element panel and its widgets are built on the first
 * getElementoPanel call, and fillFiltro later copies the combo's current value into a
 * FiltroProcedimento through setHabilitacao. The report name and title key are fixed strings, and
 * the label and header texts come from this class's resource map in the Tupalone application
 * context.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing.relacionamentos;

import br.gov.drarirel.tup.common.ui.swing.app.Tupalone;
import br.gov.drarirel.tup.habilitacao.ui.swing.HabilitacaoCombo;
import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimento;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;

public class RelacionamentoHabilitacaoPanel extends AbstractRelacionamentoPanel {
    private JPanel elementPanel;
    private HabilitacaoCombo habilitacaoCombo;
    private JLabel habilitacaoLabel;

    public RelacionamentoHabilitacaoPanel(ApplicationContext appcContext) {
        super(appcContext);
    }

    @Override
    protected JPanel getElementoPanel() {
        // The null check makes initComponents run at most once per instance, so every later call
        // returns the same panel and widgets.
        if (elementPanel == null) {
            initComponents();
        }
        return elementPanel;
    }

    @Override
    protected String getNomeRelatorio() {
        return "procedimentoHabilitacao";
    }

    @Override
    protected void fillFiltro(FiltroProcedimento filtro) {
        // Works only after getElementoPanel has run, because habilitacaoCombo is created in
        // initComponents and is null before that.
        filtro.setHabilitacao(habilitacaoCombo.getValue());
    }
    
    private void initComponents() {
        elementPanel = new javax.swing.JPanel();
        habilitacaoLabel = new javax.swing.JLabel();
        habilitacaoCombo = new br.gov.drarirel.tup.habilitacao.ui.swing.HabilitacaoCombo();

        // Texts are looked up in the resource map for this class, taken from the Tupalone
        // application's context and not from the context passed to the constructor.
        ResourceMap resourceMap = Application.getInstance(Tupalone.class).getContext().getResourceMap(RelacionamentoHabilitacaoPanel.class);
        
        elementPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), resourceMap.getString("header.habilitacao")));
        elementPanel.setName("elementPanel"); // NOI18N

        habilitacaoLabel.setText(resourceMap.getString("label.habilitacao"));
        habilitacaoLabel.setName("habilitacaoLabel"); // NOI18N

        habilitacaoCombo.setName("habilitacaoCombo"); // NOI18N

        GroupLayout elementPanelLayout = new GroupLayout(elementPanel);
        elementPanel.setLayout(elementPanelLayout);
        // Horizontally the row is a container gap, the label at its natural width, a related gap,
        // then the combo with preferred width 324 and no upper limit, so any extra width goes to
        // the combo.
        elementPanelLayout.setHorizontalGroup(
            elementPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(elementPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(habilitacaoLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(habilitacaoCombo, GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The combo keeps its preferred height, the trailing group lines up label and combo on
        // their bottom edges, and the stretchable bottom gap takes any extra height.
        elementPanelLayout.setVerticalGroup(
            elementPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(elementPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(elementPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(habilitacaoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(habilitacaoLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        setName("Form"); // NOI18N

        // This panel's own layout holds only a gap with preferred size 414 by 43 that can grow;
        // elementPanel is not added to it here but is handed out through getElementoPanel.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 414, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 43, Short.MAX_VALUE)
        );
    }

    @Override
    protected String getTitleKey() {
        return "titulo.relacionamento.procedimento.habilitacao";
    }
}
