/*
 * Supplies the pieces that TupConsultaPanel asks for when searching ProcedimentoCompativel: a
 * search-field panel, a filter, a result list and a report name. getSearchFieldsPanel builds the
 * fields lazily on first call. getFilter later reads the compatibility combo and the code/name
 * component to fill a FiltroProcedimentoCompativel. getFilter relies on the fields already
 * existing, so getSearchFieldsPanel must have been called first.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.IdNameComponent;
import br.gov.drarirel.commons.desktop.swing.widgets.simplelist.SimpleList;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.ui.swing.TupConsultaPanel;
import br.gov.drarirel.tup.common.ui.swing.app.Tupalone;
import br.gov.drarirel.tup.procedimentocompativel.modelo.SubFiltroProcedimento;
import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimentoCompativel;
import br.gov.drarirel.tup.procedimentosimples.modelo.ProcedimentoCompativel;
import br.gov.drarirel.tup.registro.modelo.Registro;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;

public class ProcedimentoCompativelConsultaPanel extends TupConsultaPanel<ProcedimentoCompativel> {

    /**
     * Same register code the combo's worker looks up for its aihEspecial record. Matching on this
     * code decides whether the OPM group rule applies.
     */
    private static final String CODIGO_REGISTRO_AIH_ESPECIAL = "04";
    private static final String CODIGO_GRUPO_OPM = "07";

    private JPanel camposConsultaPanel;
    private IdNameComponent codigoNomePanel;
    private CompatibilidadeCombo compatibilidadeCombo;
    private JLabel compatibilidadeLabel;

    public ProcedimentoCompativelConsultaPanel(ApplicationContext appContext) {
        super(appContext, ProcedimentoCompativel.class);
    }

    /**
     * Creates and lays out the search fields. Calling compatibilidadeCombo.init here is what arms
     * the combo's one-time background loading.
     */
    private void initComponents() {

        camposConsultaPanel = new JPanel();
        compatibilidadeLabel = new JLabel();
        compatibilidadeCombo = new CompatibilidadeCombo();
        codigoNomePanel = new IdNameComponent(getResourceMap());


        camposConsultaPanel.setName("camposConsultaPanel");

        org.jdesktop.application.ResourceMap resourceMap = Application.getInstance(Tupalone.class).getContext().getResourceMap(ProcedimentoCompativelConsultaPanel.class);

        compatibilidadeLabel.setText(resourceMap.getString("label.compatibilidade"));
        compatibilidadeLabel.setName("compatibilidadeLabel"); // NOI18N

        compatibilidadeCombo.init(resourceMap);
        compatibilidadeCombo.setName("compatibilidadeCombo");

        // The code field accepts zero to ten digits, per the pattern.
        codigoNomePanel.setFormatoCodigo("[0-9]{0,10}");
        codigoNomePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), resourceMap.getString("titulo.procedimentoPrincipalOuSecundario")));
        codigoNomePanel.setName("codigoNomePanel");

        javax.swing.GroupLayout camposConsultaPanelLayout = new javax.swing.GroupLayout(camposConsultaPanel);
        camposConsultaPanel.setLayout(camposConsultaPanelLayout);
        // Horizontally, the code/name panel spans the full width. The label and combo sit side by
        // side in a row, and the combo grows to fill the remaining space.
        camposConsultaPanelLayout.setHorizontalGroup(
                camposConsultaPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, camposConsultaPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(camposConsultaPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addComponent(codigoNomePanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 426, Short.MAX_VALUE)
                                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, camposConsultaPanelLayout.createSequentialGroup()
                                                .addComponent(compatibilidadeLabel)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(compatibilidadeCombo, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))).addContainerGap()));
        // Vertically, the label and combo share a baseline in one row, with the code/name panel
        // placed below them.
        camposConsultaPanelLayout.setVerticalGroup(
                camposConsultaPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(camposConsultaPanelLayout.createSequentialGroup().addContainerGap().addGroup(camposConsultaPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(compatibilidadeLabel)
                                .addComponent(compatibilidadeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(codigoNomePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        setName("Form");

        // The panel's own layout holds only an empty 400x300 gap. The actual fields live in
        // camposConsultaPanel, which is returned separately.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 300, Short.MAX_VALUE));


    }

    @Override
    protected JPanel getSearchFieldsPanel() {
        // The null check makes the first call build everything and later calls reuse the same
        // panel.
        if (camposConsultaPanel == null) {
            initComponents();
        }
        return camposConsultaPanel;
    }

    /**
     * Register and compatibility criteria are set only when an entry is selected. Code and name
     * are always copied, whatever they contain.
     */
    protected Filter<ProcedimentoCompativel> getFilter() {

        FiltroProcedimentoCompativel filtro = new FiltroProcedimentoCompativel();

        if (this.compatibilidadeCombo.temCompatibilidadeSelecionada()) {

            Registro registroPrincipalSelecionado = this.compatibilidadeCombo.getRegistroPrincipalSelecionado();
            Registro registroSecundarioSelecionado = this.compatibilidadeCombo.getRegistroSecundarioSelecionado();

            filtro.setRegistroPrincipal(registroPrincipalSelecionado);
            filtro.setRegistroSecundario(registroSecundarioSelecionado);
            filtro.setTipoCompatibilidade(this.compatibilidadeCombo.getTipoCompatibilidadeSelecionado());

            // Read once and applied to both the principal and secondary subfilters.
            boolean isOpm = this.compatibilidadeCombo.isOpmSelecionada();

            setaFiltroOpm(filtro.getSubfiltroProcedimentoPrincipal(), registroPrincipalSelecionado, isOpm);
            setaFiltroOpm(filtro.getSubfiltroProcedimentoSecundario(), registroSecundarioSelecionado, isOpm);
        }

        filtro.setCodigoProcedimentoPrincipal(this.codigoNomePanel.getCodigo());
        filtro.setNomeProcedimentoPrincipal(this.codigoNomePanel.getNome());

        return filtro;
    }

    // For the AIH especial register, OPM procedures are included or excluded depending on the selection
    private void setaFiltroOpm(SubFiltroProcedimento filtro, Registro registroRelevante, boolean isOpm) {
        // All four fields are cleared first so that only the branch below decides what is set. For
        // example, a register with code "04" and isOpm true sets codigoGrupo to "07". With isOpm
        // false it sets codigoGrupoExclusao to "07". Any other register code leaves all four null.
        filtro.setCodigoGrupo(null);
        filtro.setCodigoSubGrupo(null);
        filtro.setCodigoGrupoExclusao(null);
        filtro.setCodigoSubGrupoExclusao(null);

        // Requires a non-null register with a code. Both come from the selected combo entry.
        if (registroRelevante.getCodigo().equals(CODIGO_REGISTRO_AIH_ESPECIAL)) {
            if (isOpm) {
                filtro.setCodigoGrupo(CODIGO_GRUPO_OPM);
            } else {
                filtro.setCodigoGrupoExclusao(CODIGO_GRUPO_OPM);
            }
        }
    }

    @Override
    protected JComponent createResultSetComponent() {

        // Results are shown in a SimpleList typed to ProcedimentoCompativel, with each row drawn
        // by ProcedimentoCompativelCell.
        JList componente = new SimpleList(ProcedimentoCompativel.class);

        ListCellRenderer renderer = new ProcedimentoCompativelCell();

        componente.setCellRenderer(renderer);

        return componente;
    }

    @Override
    protected String getNomeRelatorio() {
        return "compatibilidade";
    }

}
