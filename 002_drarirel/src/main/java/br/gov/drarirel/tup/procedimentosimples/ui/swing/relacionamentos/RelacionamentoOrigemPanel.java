/*
 * Builds the origem relationship panel around an IdNameComponent that holds a code and a name,
 * placed in elementPanel on the first getElementoPanel call. fillFiltro copies both the code and
 * the name into the filter's origem fields, while the report name and title key are fixed strings.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing.relacionamentos;

import br.gov.drarirel.commons.desktop.swing.widgets.IdNameComponent;
import br.gov.drarirel.tup.common.ui.swing.app.Tupalone;
import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimento;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;

public class RelacionamentoOrigemPanel extends AbstractRelacionamentoPanel {
    private IdNameComponent codigoNomeComponent;
    private JPanel elementPanel;

    public RelacionamentoOrigemPanel(ApplicationContext appContext) {
        super(appContext);
    }

    @Override
    protected JPanel getElementoPanel() {
        if (elementPanel == null) {
            initComponents();
        }
        return elementPanel;
    }

    @Override
    protected void fillFiltro(FiltroProcedimento filtro) {
        // Both values are read from the same component, which exists only after getElementoPanel
        // has run.
        filtro.setCodigoOrigem(codigoNomeComponent.getCodigo());
        filtro.setNomeOrigem(codigoNomeComponent.getNome());
    }

    @Override
    protected String getNomeRelatorio() {
        return "procedimentoOrigem";
    }

    @Override
    protected String getTitleKey() {
        return "titulo.relacionamento.procedimento.origem";
    }
    
    private void initComponents() {
        elementPanel = new javax.swing.JPanel();
        // The component is given the map returned by getResourceMap(), separate from the Tupalone
        // map fetched below for the header text.
        codigoNomeComponent = new IdNameComponent(getResourceMap());

        elementPanel.setName("elementPanel");
        // Read as a regular expression, the format allows zero to ten digits, so an empty code
        // fits as well as one like 0123456789.
        codigoNomeComponent.setFormatoCodigo("[0-9]{0,10}");
        
        ResourceMap resourceMap = Application.getInstance(Tupalone.class).getContext().getResourceMap(RelacionamentoOrigemPanel.class);
        
        // The titled border is set on the component itself rather than on elementPanel, so the
        // header frames the code and name fields directly.
        codigoNomeComponent.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), resourceMap.getString("header.origem")));
        codigoNomeComponent.setName("codigoNomeComponent");

        GroupLayout elementPanelLayout = new GroupLayout(elementPanel);
        elementPanel.setLayout(elementPanelLayout);
        // The component fills elementPanel, with preferred width 489 and unlimited growth in both
        // directions.
        elementPanelLayout.setHorizontalGroup(
            elementPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(codigoNomeComponent, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 489, Short.MAX_VALUE)
        );
        elementPanelLayout.setVerticalGroup(
            elementPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(codigoNomeComponent, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        setName("Form"); // NOI18N

        // This panel's own layout holds only a gap with preferred size 400 by 300 that can grow.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );
    }
}
