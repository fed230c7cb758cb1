/*
 * Search form for FormaOrganizacao records with its own fields: a group combo chained to a
 * subgroup combo, plus a code-and-name box. The fields are built lazily by initComponents the
 * first time the base panel asks for the search-fields panel. getFilter then reads all four inputs
 * into a FiltroFormaOrganizacao, so it relies on that build having happened.
 */
package br.gov.drarirel.tup.formaorganizacao.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.IdNameComponent;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.ui.swing.TupConsultaPanel;
import br.gov.drarirel.tup.common.ui.swing.app.Tupalone;
import br.gov.drarirel.tup.formaorganizacao.modelo.FiltroFormaOrganizacao;
import br.gov.drarirel.tup.formaorganizacao.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.grupo.ui.swing.GrupoCombo;
import br.gov.drarirel.tup.subgrupo.ui.swing.SubGrupoCombo;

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

public class FormaOrganizacaoConsultaPanel extends TupConsultaPanel<FormaOrganizacao> {

    /**
     * Only passes the context and entity class up; no widgets exist until getSearchFieldsPanel
     * runs.
     */
    public FormaOrganizacaoConsultaPanel(ApplicationContext appContext){
        super(appContext, FormaOrganizacao.class);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel consultaPanel;
    /**
     * Head of the combo chain set up in initComponents; its value also goes into the filter's
     * group.
     */
    private GrupoCombo grupoCombo;
    private JLabel grupoLabel;
    /**
     * Holds the code and name inputs, titled from the label.formaOrganizacao resource and limited
     * to two-digit codes.
     */
    private IdNameComponent codigoNomePanel;
    private SubGrupoCombo subGrupoCombo;
    private JLabel subgrupoLabel;
    // End of variables declaration//GEN-END:variables

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        consultaPanel = new JPanel();
        grupoLabel = new JLabel();
        subgrupoLabel = new JLabel();
        grupoCombo = new GrupoCombo();
        subGrupoCombo = new SubGrupoCombo();
        codigoNomePanel = new IdNameComponent(getResourceMap());

        consultaPanel.setName("consultaPanel"); // NOI18N

        // Label texts come from the resource map that the Tupalone application context keeps for
        // this class, read by key.
        ResourceMap resourceMap = Application.getInstance(Tupalone.class).getContext().getResourceMap(FormaOrganizacaoConsultaPanel.class);
        grupoLabel.setText(resourceMap.getString("grupoLabel.text")); // NOI18N
        grupoLabel.setName("grupoLabel"); // NOI18N

        subgrupoLabel.setText(resourceMap.getString("subgrupoLabel.text")); // NOI18N
        subgrupoLabel.setName("subgrupoLabel"); // NOI18N

        grupoCombo.setName("grupoCombo"); // NOI18N

        subGrupoCombo.setName("subGrupoCombo"); // NOI18N

        // [0-9]{0,2} keeps the code to two digits, so 07 fits and 107 does not.
        codigoNomePanel.setFormatoCodigo("[0-9]{0,2}");
        codigoNomePanel.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("label.formaOrganizacao") ));
        codigoNomePanel.setName("codigoNomePanel"); // NOI18N

        GroupLayout consultaPanelLayout = new GroupLayout(consultaPanel);
        consultaPanel.setLayout(consultaPanelLayout);
        // Horizontally, the labels form one right-aligned column and the two combos form a second
        // column that grows from 339 pixels; the code-name box spans both, growing from 424
        // pixels.
        consultaPanelLayout.setHorizontalGroup(
            consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, consultaPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(codigoNomePanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
                    .addGroup(consultaPanelLayout.createSequentialGroup()
                        .addGroup(consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(grupoLabel, GroupLayout.Alignment.TRAILING)
                            .addComponent(subgrupoLabel, GroupLayout.Alignment.TRAILING))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(grupoCombo, GroupLayout.DEFAULT_SIZE, 339, Short.MAX_VALUE)
                            .addComponent(subGrupoCombo, GroupLayout.DEFAULT_SIZE, 339, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Vertically the order is the group row, then the subgroup row, then the code-name box,
        // which is the one piece given unlimited height.
        consultaPanelLayout.setVerticalGroup(
            consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(consultaPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(grupoLabel)
                    .addComponent(grupoCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(subgrupoLabel)
                    .addComponent(subGrupoCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(codigoNomePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)
                .addContainerGap())
        );

        // Gives both labels and both combos one common height so each label lines up with its
        // combo.
        consultaPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {grupoCombo, grupoLabel, subGrupoCombo, subgrupoLabel});

        // Puts subGrupoCombo after grupoCombo in a ChainableCombo chain; a chained combo's
        // getFilter takes the upstream value, as FormaOrganizacaoCombo shows with a SubGrupo.
        grupoCombo.chain(subGrupoCombo);

        setName("Form"); // NOI18N

        // The panel itself gets only an empty 400 by 300 layout; consultaPanel is not added here
        // but handed out by getSearchFieldsPanel.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );
    }// </editor-fold>

    /**
     * Reads the widget fields directly, so getSearchFieldsPanel must have run first; each combo's
     * getValue result is passed through as it is.
     */
    @Override
    protected Filter<FormaOrganizacao> getFilter() {
        FiltroFormaOrganizacao filtro = new FiltroFormaOrganizacao();
        filtro.setSubGrupo(subGrupoCombo.getValue());
        filtro.setGrupo(grupoCombo.getValue());
        filtro.setCodigo(codigoNomePanel.getCodigo());
        filtro.setNome(codigoNomePanel.getNome());

        return (Filter) filtro;
    }

    @Override
    protected JPanel getSearchFieldsPanel() {
        // The null check makes the build run once, so later calls return the same panel with the
        // user's entries intact.
        if (consultaPanel == null){
            initComponents();
        }

        return consultaPanel;
    }

    /**
     * Fixed report name returned to TupConsultaPanel for this search.
     */
    @Override
    protected String getNomeRelatorio() {
        return "formaOrganizacao";
    }
}
