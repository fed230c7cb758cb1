/*
 * Builds the incremento relationship panel, a titled box under the incremento header that holds
 * one label and a habilitacao combo, created on the first getElementoPanel call. fillFiltro copies
 * the combo's value into the filter's habilitacao field, so this panel filters on the same
 * attribute as the habilitacao panel but reports as procedimentoIncremento under its own title
 * key.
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

public class RelacionamentoIncrementoPanel extends AbstractRelacionamentoPanel {
    private JPanel elementPanel;
    private HabilitacaoCombo habilitacaoCombo;
    private JLabel habilitacaoLabel;

    public RelacionamentoIncrementoPanel(ApplicationContext appContext) {
        super(appContext);
    }

    @Override
    protected JPanel getElementoPanel() {
        // Builds the widgets only once; fillFiltro depends on this having run, since the combo is
        // created in initComponents.
        if (elementPanel == null) {
            initComponents();
        }
        return elementPanel;
    }

    @Override
    protected void fillFiltro(FiltroProcedimento filtro) {
        filtro.setHabilitacao(habilitacaoCombo.getValue());
    }

    @Override
    protected String getTitleKey() {
        return "titulo.relacionamento.procedimento.incremento";
    }

    @Override
    protected String getNomeRelatorio() {
        return "procedimentoIncremento"; 
    }
    
    private void initComponents() {
        elementPanel = new javax.swing.JPanel();
        habilitacaoLabel = new javax.swing.JLabel();
        habilitacaoCombo = new br.gov.drarirel.tup.habilitacao.ui.swing.HabilitacaoCombo();
        
        // The header uses the key header.incremento while the label uses label.habilitacao, both
        // taken from this class's resource map in the Tupalone context.
        ResourceMap resourceMap = Application.getInstance(Tupalone.class).getContext().getResourceMap(RelacionamentoIncrementoPanel.class);

        elementPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), resourceMap.getString("header.incremento")));
        elementPanel.setName("elementPanel"); // NOI18N

        habilitacaoLabel.setText(resourceMap.getString("label.habilitacao")); // NOI18N
        habilitacaoLabel.setName("habilitacaoLabel"); // NOI18N

        habilitacaoCombo.setName("habilitacaoCombo"); // NOI18N

        GroupLayout elementPanelLayout = new GroupLayout(elementPanel);
        elementPanel.setLayout(elementPanelLayout);
        // The combo has a preferred width of 277 and can grow without limit, so it takes all extra
        // width after the label and gaps.
        elementPanelLayout.setHorizontalGroup(
            elementPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(elementPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(habilitacaoLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(habilitacaoCombo, GroupLayout.DEFAULT_SIZE, 277, Short.MAX_VALUE)
                .addContainerGap())
        );
        // PREFERRED_SIZE, 19, PREFERRED_SIZE pins the combo at exactly 19 pixels high; label and
        // combo share a bottom edge, and extra height falls into the bottom gap.
        elementPanelLayout.setVerticalGroup(
            elementPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(elementPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(elementPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(habilitacaoCombo, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(habilitacaoLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Only the component name is set on this panel itself; elementPanel is not added to it
        // here but returned through getElementoPanel.
        setName("Form"); // NOI18N

    }
}
