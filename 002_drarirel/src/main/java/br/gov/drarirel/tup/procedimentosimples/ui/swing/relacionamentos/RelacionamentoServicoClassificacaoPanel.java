/*
 * Builds the servico classificacao relationship panel with two labelled combos, one for servico
 * and one for servicoClassificacao, in a titled box created on the first getElementoPanel call.
 * After layout the servico combo is chained to the classification combo, while fillFiltro reads
 * only the classification combo's value into the filter. The report name and title key are fixed
 * strings, and every visible text comes from this class's resource map in the Tupalone context.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing.relacionamentos;

import br.gov.drarirel.tup.common.ui.swing.app.Tupalone;
import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimento;
import br.gov.drarirel.tup.servico.ui.swing.ServicoCombo;
import br.gov.drarirel.tup.servicoclassificacao.ui.swing.ServicoClassificacaoCombo;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;

public class RelacionamentoServicoClassificacaoPanel extends AbstractRelacionamentoPanel {
    private JPanel elementPanel;
    private ServicoClassificacaoCombo servicoClassificacaoCombo;
    private JLabel servicoClassificacaoLabel;
    /**
     * Not read by fillFiltro; it takes part only through the chain call made in initComponents.
     */
    private ServicoCombo servicoCombo;
    private JLabel servicoLabel;

    public RelacionamentoServicoClassificacaoPanel(ApplicationContext appContext) {
        super(appContext);
    }

    @Override
    protected JPanel getElementoPanel() {
        // Makes sure the widgets, including the chain between the combos, are set up once before
        // the panel is returned.
        if (elementPanel == null) {
            initComponents();
        }
        return elementPanel;
    }

    @Override
    protected void fillFiltro(FiltroProcedimento filtro) {
        // Only the classification value reaches the filter, and servicoCombo's choice is not
        // copied; getElementoPanel must have run first so the combo exists.
        filtro.setServicoClassificacao(servicoClassificacaoCombo.getValue());
    }

    @Override
    protected String getNomeRelatorio() {
        return "procedimentoServicoClassificacao";
    }

    @Override
    protected String getTitleKey() {
        return "titulo.relacionamento.procedimento.servicoclassificacao";
    }
    
    private void initComponents() {
        elementPanel = new JPanel();
        servicoLabel = new JLabel();
        servicoClassificacaoLabel = new JLabel();
        servicoCombo = new ServicoCombo();
        servicoClassificacaoCombo = new ServicoClassificacaoCombo();
        
        ResourceMap resourceMap = Application.getInstance(Tupalone.class).getContext().getResourceMap(RelacionamentoServicoClassificacaoPanel.class);
        
        elementPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), resourceMap.getString("header.servicoClassificacao")));
        elementPanel.setName("elementPanel"); // NOI18N

        servicoLabel.setText(resourceMap.getString("label.servico")); // NOI18N
        servicoLabel.setName("servicoLabel"); // NOI18N

        servicoClassificacaoLabel.setText(resourceMap.getString("label.servicoClassificacao")); // NOI18N
        servicoClassificacaoLabel.setName("servicoClassificacaoLabel"); // NOI18N

        servicoCombo.setName("servicoCombo"); // NOI18N

        servicoClassificacaoCombo.setName("servicoClassificacaoCombo"); // NOI18N

        GroupLayout elementPanelLayout = new GroupLayout(elementPanel);
        elementPanel.setLayout(elementPanelLayout);
        // Two columns: the labels are right-aligned in the first, and the combos sit in the second
        // with preferred width 215 each and unlimited growth, so both widen together and share a
        // left edge.
        elementPanelLayout.setHorizontalGroup(
            elementPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(elementPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(elementPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(servicoLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(servicoClassificacaoLabel, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(elementPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(servicoCombo, GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE)
                    .addComponent(servicoClassificacaoCombo, GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Each row centers its label on its combo; servicoCombo is fixed at 19 pixels high and the
        // classification combo at its own preferred height, with a related gap between rows and
        // extra height left below.
        elementPanelLayout.setVerticalGroup(
            elementPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(elementPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(elementPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(servicoLabel)
                    .addComponent(servicoCombo, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(elementPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(servicoClassificacaoLabel)
                    .addComponent(servicoClassificacaoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        // Gives the two combos one shared height so the rows line up even though their vertical
        // constraints differ.
        elementPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {servicoClassificacaoCombo, servicoCombo});
        
        // Called only after both combos are built and named; the chain runs from servicoCombo to
        // servicoClassificacaoCombo, not the other way.
        servicoCombo.chain(servicoClassificacaoCombo);
        
        // Only the name is set on this panel; elementPanel reaches the screen through
        // getElementoPanel.
        setName("Form"); 
    }

}
