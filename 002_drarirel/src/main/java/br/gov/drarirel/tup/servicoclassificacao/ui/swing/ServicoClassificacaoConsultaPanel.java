/*
 * Search panel for ServicoClassificacao records whose criteria are a Servico picked in a
 * ServicoCombo plus a code and name typed in an IdNameComponent. getSearchFieldsPanel builds the
 * widgets through initComponents on its first call and returns the same consultaPanel afterwards.
 * getFilter reads those widgets, so getSearchFieldsPanel must have run before it. Label texts come
 * from the resource map that the Tupalone application keeps for this class.
 */
package br.gov.drarirel.tup.servicoclassificacao.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.IdNameComponent;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.ui.swing.TupConsultaPanel;
import br.gov.drarirel.tup.common.ui.swing.app.Tupalone;
import br.gov.drarirel.tup.servico.ui.swing.ServicoCombo;
import br.gov.drarirel.tup.servicoclassificacao.modelo.FiltroServicoClassificacao;
import br.gov.drarirel.tup.servicoclassificacao.modelo.ServicoClassificacao;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;

public class ServicoClassificacaoConsultaPanel extends TupConsultaPanel<ServicoClassificacao> {

    private IdNameComponent codigoNomePanel;
    private JPanel consultaPanel;
    private ServicoCombo servicoCombo;
    private JLabel servicoLabel;

    public ServicoClassificacaoConsultaPanel(ApplicationContext appContext) {
        super(appContext, ServicoClassificacao.class);
    }

    private void initComponents() {
        consultaPanel = new JPanel();
        servicoLabel = new JLabel();
        servicoCombo = new ServicoCombo();
        // The code-and-name widget gets this panel's inherited resource map, while the label texts
        // below come from the application's map for this class.
        codigoNomePanel = new IdNameComponent(getResourceMap());

        consultaPanel.setName("consultaPanel");

        ResourceMap resourceMap = Application.getInstance(Tupalone.class).getContext().getResourceMap(ServicoClassificacaoConsultaPanel.class);
        servicoLabel.setText(resourceMap.getString("label.servico"));
        servicoLabel.setName("servicoLabel");

        servicoCombo.setName("servicoCombo");

        // The code accepts up to three decimal digits, so 123 matches and 1234 does not.
        codigoNomePanel.setFormatoCodigo("[0-9]{0,3}");
        codigoNomePanel.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("label.servicoClassificacao")));
        codigoNomePanel.setName("codigoNomePanel"); 

        GroupLayout consultaPanelLayout = new GroupLayout(consultaPanel);
        consultaPanel.setLayout(consultaPanelLayout);
        // Horizontally, the code-and-name box and the label-plus-combo row both span the width
        // between the container gaps. The box prefers 487 pixels and the combo 424, and both may
        // stretch without limit.
        consultaPanelLayout.setHorizontalGroup(
            consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, consultaPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(codigoNomePanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 487, Short.MAX_VALUE)
                    .addGroup(consultaPanelLayout.createSequentialGroup()
                        .addComponent(servicoLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(servicoCombo, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically, the label and combo row comes first, aligned on their trailing edges, with
        // the combo held at its preferred height. Then comes a related gap, then the code-and-name
        // box, which absorbs any extra height.
        consultaPanelLayout.setVerticalGroup(
            consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(consultaPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(servicoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(servicoLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(codigoNomePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Axis 1 is SwingConstants.VERTICAL, so the label and combo are given the same height.
        consultaPanelLayout.linkSize(1, new Component[] {servicoCombo, servicoLabel});

        setName("Form");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The panel's own layout holds only an empty gap with a preferred size of 400 by 300 that
        // can grow. consultaPanel is not placed on it but handed to the caller through
        // getSearchFieldsPanel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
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
     * Builds a new FiltroServicoClassificacao from the current servico selection and the typed
     * code and name on each call. The widget fields stay null until getSearchFieldsPanel has run.
     */
    protected Filter<ServicoClassificacao> getFilter() {
        FiltroServicoClassificacao filtro = new FiltroServicoClassificacao();
        filtro.setServico(servicoCombo.getValue());
        filtro.setCodigo(codigoNomePanel.getCodigo());
        filtro.setNome(codigoNomePanel.getNome());
        return (Filter) filtro;
    }
}
