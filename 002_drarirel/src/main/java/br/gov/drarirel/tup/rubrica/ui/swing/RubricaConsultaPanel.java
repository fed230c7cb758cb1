/*
 * Search panel for Rubrica records whose criteria are a Financiamento picked in a combo plus a
 * code and name typed in an IdNameComponent. getSearchFieldsPanel builds the widgets through
 * initComponents on its first call and returns the same consultaPanel afterwards. getFilter reads
 * those widgets, so getSearchFieldsPanel must have run before it. Label texts come from the
 * resource map that the Tupalone application keeps for this class.
 */
package br.gov.drarirel.tup.rubrica.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.IdNameComponent;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.ui.swing.TupConsultaPanel;
import br.gov.drarirel.tup.common.ui.swing.app.Tupalone;
import br.gov.drarirel.tup.financiamento.ui.swing.FinanciamentoCombo;
import br.gov.drarirel.tup.rubrica.modelo.FiltroRubrica;
import br.gov.drarirel.tup.rubrica.modelo.Rubrica;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;

public class RubricaConsultaPanel extends TupConsultaPanel<Rubrica> {

    private IdNameComponent codigoNomePanel;
    private JPanel consultaPanel;
    private FinanciamentoCombo financiamentoCombo;
    private JLabel financiamentoLabel;

    public RubricaConsultaPanel(ApplicationContext appContext) {
        super(appContext, Rubrica.class);
    }

    private void initComponents() {
        consultaPanel = new JPanel();
        financiamentoLabel = new JLabel();
        financiamentoCombo = new FinanciamentoCombo();
        // The code-and-name widget gets this panel's inherited resource map, while the label texts
        // below come from the application's map for this class.
        codigoNomePanel = new IdNameComponent(getResourceMap());

        consultaPanel.setName("consultaPanel");

        ResourceMap resourceMap = 
                Application.getInstance(Tupalone.class)
                .getContext()
                .getResourceMap(RubricaConsultaPanel.class);
        financiamentoLabel.setText(resourceMap.getString("label.financiamento"));
        financiamentoLabel.setName("financiamentoLabel");

        financiamentoCombo.setName("financiamentoCombo");

        // The code accepts up to four decimal digits, so 2024 matches and 12345 does not.
        codigoNomePanel.setFormatoCodigo("[0-9]{0,4}");
        codigoNomePanel.setBorder(
                BorderFactory.createTitledBorder(resourceMap.getString("label.rubrica")));
        codigoNomePanel.setName("codigoNomePanel");

        GroupLayout consultaPanelLayout = new GroupLayout(consultaPanel);
        consultaPanel.setLayout(consultaPanelLayout);
        // Horizontally, the code-and-name box and the label-plus-combo row both span the width
        // between the container gaps. The box prefers 447 pixels and the combo 337, and both may
        // stretch without limit.
        consultaPanelLayout.setHorizontalGroup(
                consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, consultaPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(codigoNomePanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 447, Short.MAX_VALUE)
                .addGroup(consultaPanelLayout.createSequentialGroup()
                .addComponent(financiamentoLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(financiamentoCombo, GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE)))
                .addContainerGap())
                );
        // Vertically, the label and combo row comes first, with the combo fixed at 19 pixels. Then
        // comes a related gap, then the code-and-name box, which absorbs any extra height.
        consultaPanelLayout.setVerticalGroup(
                consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(consultaPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(financiamentoCombo, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                .addComponent(financiamentoLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(codigoNomePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
                );

        // Axis 1 is SwingConstants.VERTICAL, so the label and combo are given the same height.
        consultaPanelLayout.linkSize(1, new Component[]{financiamentoCombo, financiamentoLabel});

        setName("Form");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The panel's own layout holds only an empty gap with a preferred size of 467 by 158 that
        // can grow. consultaPanel is not placed on it but handed to the caller through
        // getSearchFieldsPanel.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 467, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 158, Short.MAX_VALUE)
                );
    }

    @Override
    protected JPanel getSearchFieldsPanel() {
        // The null check makes the build run once, so later calls reuse the same panel and
        // widgets.
        if (consultaPanel == null) {
            initComponents();
        }
        return consultaPanel;
    }

    /**
     * Builds a new FiltroRubrica from the current combo selection and the typed code and name on
     * each call. The widget fields stay null until getSearchFieldsPanel has run.
     */
    protected Filter<Rubrica> getFilter() {
        FiltroRubrica filtro = new FiltroRubrica();
        filtro.setFinanciamento(financiamentoCombo.getValue());
        filtro.setCodigo(codigoNomePanel.getCodigo());
        filtro.setNome(codigoNomePanel.getNome());
        return (Filter) filtro;
    }
}
