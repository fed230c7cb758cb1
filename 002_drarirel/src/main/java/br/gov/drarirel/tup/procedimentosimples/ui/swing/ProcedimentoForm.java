/*
 * Builds a Swing panel where the user identifies a procedure either by picking grupo, subgrupo and
 * forma de organização in three combos or by typing a code and name, with an optional second tab
 * for querying by origin. Picking in any combo rebuilds the code field's text by concatenating the
 * selected codes in that top-down order. The boolean passed to initialize decides whether the main
 * container is the plain structure panel or a two-tab pane. The public getters report only the
 * side currently shown: structure values, or origin values when the origin tab is selected.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.IdNameComponent;
import br.gov.drarirel.tup.common.ui.swing.app.Tupalone;
import br.gov.drarirel.tup.formaorganizacao.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.formaorganizacao.ui.swing.FormaOrganizacaoCombo;
import br.gov.drarirel.tup.grupo.modelo.Grupo;
import br.gov.drarirel.tup.grupo.ui.swing.GrupoCombo;
import br.gov.drarirel.tup.siasih.modelo.TipoOrigem;
import br.gov.drarirel.tup.siasih.ui.swing.SiaSihForm;
import br.gov.drarirel.tup.subgrupo.modelo.SubGrupo;
import br.gov.drarirel.tup.subgrupo.ui.swing.SubGrupoCombo;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.application.ResourceMap;

public class ProcedimentoForm extends JPanel {

    /**
     * Supplies the tab titles and tooltips in getMainPanel, so it must be set before
     * initComponents runs; the field labels come from a separate resource map instead.
     */
    ResourceMap rmap;
    private IdNameComponent codigoNomePanel;
    private JPanel codigoNovoPanel;
    private FormaOrganizacaoCombo formaOrganizacaoCombo;
    private JLabel formaOrganizacaoLabel;
    private GrupoCombo grupoCombo;
    private JLabel grupoLabel;
    private JPanel grupoSubgrupoFormaSubPanel;
    private Container mainContainer;
    private SubGrupoCombo subGrupoCombo;
    private JLabel subGrupoLabel;
    /**
     * When false, tabbedPane and codigoVelhoPanel are never created and stay null.
     */
    private boolean permitirConsultaPorOrigem;
    private JTabbedPane tabbedPane;
    private SiaSihForm codigoVelhoPanel;

    /**
     * Creates no components; a form built this way needs initialize before any getter is called,
     * or the combo and panel fields are still null.
     */
    public ProcedimentoForm() {
    }

    /**
     * Both fields are stored before initComponents because getMainPanel, called from it, reads
     * them.
     */
    public void initialize(ResourceMap rmap, boolean permitirConsultaPorOrigem) {
        this.rmap = rmap;
        this.permitirConsultaPorOrigem = permitirConsultaPorOrigem;
        initComponents();
    }

    public ProcedimentoForm(ResourceMap rmap, boolean permitirConsultaPorOrigem) {
        this();
        initialize(rmap, permitirConsultaPorOrigem);
    }

    /**
     * Defaults to no origin tab.
     */
    public ProcedimentoForm(ResourceMap rmap) {
        this(rmap, false);
    }

    /** Builds the form components and their layouts. */
    private void initComponents() {
        codigoNovoPanel = new JPanel();
        grupoSubgrupoFormaSubPanel = new JPanel();
        formaOrganizacaoCombo = new FormaOrganizacaoCombo();
        formaOrganizacaoLabel = new JLabel();
        subGrupoCombo = new SubGrupoCombo();
        subGrupoLabel = new JLabel();
        grupoLabel = new JLabel();
        grupoCombo = new GrupoCombo();
        codigoNomePanel = new IdNameComponent();
        // Must come after codigoNovoPanel is created, since getMainPanel either returns that panel
        // or places it in the first tab.
        mainContainer = getMainPanel();

        codigoNovoPanel.setName("codigoNovoPanel"); // NOI18N

        grupoSubgrupoFormaSubPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Estrutura"));
        grupoSubgrupoFormaSubPanel.setName("grupoSubgrupoFormaSubPanel"); // NOI18N

        formaOrganizacaoCombo.setName("formaOrganizacaoCombo"); // NOI18N
        // All three combos share this handler, so changing any level rebuilds the search code from
        // the current selections.
        formaOrganizacaoCombo.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                setaCodigoBuscaProcedimento(evt);
            }
        });

        org.jdesktop.application.ResourceMap resourceMap = Tupalone.getInstance(Tupalone.class).getContext().getResourceMap(ProcedimentoForm.class);
        formaOrganizacaoLabel.setText(resourceMap.getString("label.formaOrganizacao")); // NOI18N
        formaOrganizacaoLabel.setName("formaOrganizacaoLabel"); // NOI18N

        subGrupoCombo.setName("subGrupoCombo"); // NOI18N
        subGrupoCombo.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                setaCodigoBuscaProcedimento(evt);
            }
        });

        subGrupoLabel.setText(resourceMap.getString("label.subGrupo")); // NOI18N
        subGrupoLabel.setName("subGrupoLabel"); // NOI18N

        grupoLabel.setText(resourceMap.getString("label.grupo")); // NOI18N
        grupoLabel.setName("grupoLabel"); // NOI18N

        grupoCombo.setName("grupoCombo"); // NOI18N
        grupoCombo.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                setaCodigoBuscaProcedimento(evt);
            }
        });

        GroupLayout grupoSubgrupoFormaSubPanelLayout = new GroupLayout(grupoSubgrupoFormaSubPanel);
        grupoSubgrupoFormaSubPanel.setLayout(grupoSubgrupoFormaSubPanelLayout);
        grupoSubgrupoFormaSubPanelLayout.setHorizontalGroup(
            grupoSubgrupoFormaSubPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(grupoSubgrupoFormaSubPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(grupoSubgrupoFormaSubPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(grupoLabel, Alignment.TRAILING)
                    .addComponent(subGrupoLabel, Alignment.TRAILING)
                    .addComponent(formaOrganizacaoLabel, Alignment.TRAILING))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(grupoSubgrupoFormaSubPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(grupoCombo, GroupLayout.DEFAULT_SIZE, 385, Short.MAX_VALUE)
                    .addComponent(subGrupoCombo, GroupLayout.DEFAULT_SIZE, 385, Short.MAX_VALUE)
                    .addComponent(formaOrganizacaoCombo, GroupLayout.DEFAULT_SIZE, 385, Short.MAX_VALUE))
                .addContainerGap())
        );
        grupoSubgrupoFormaSubPanelLayout.setVerticalGroup(
            grupoSubgrupoFormaSubPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(grupoSubgrupoFormaSubPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(grupoSubgrupoFormaSubPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(grupoLabel)
                    .addComponent(grupoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(grupoSubgrupoFormaSubPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(subGrupoLabel)
                    .addComponent(subGrupoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(grupoSubgrupoFormaSubPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(formaOrganizacaoLabel)
                    .addComponent(formaOrganizacaoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Forces the three combos to the same height regardless of their contents.
        grupoSubgrupoFormaSubPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {formaOrganizacaoCombo, grupoCombo, subGrupoCombo});

        // Chains the combos top-down, grupo to subgrupo to forma, the same order in which
        // setaCodigoBuscaProcedimento reads them.
        grupoCombo.chain(subGrupoCombo);

        subGrupoCombo.chain(formaOrganizacaoCombo);

        codigoNomePanel.setResourceMap(resourceMap);
        // Accepts only digits, zero to ten of them, with one extra column of width.
        codigoNomePanel.setFormatoCodigo("[0-9]{0,10}");
        codigoNomePanel.setBorder(BorderFactory.createTitledBorder("Procedimento"));
        codigoNomePanel.setName("codigoNomePanel"); // NOI18N
        codigoNomePanel.setCodigoColumns(11);

        GroupLayout codigoNovoPanelLayout = new GroupLayout(codigoNovoPanel);
        codigoNovoPanel.setLayout(codigoNovoPanelLayout);
        codigoNovoPanelLayout.setHorizontalGroup(
            codigoNovoPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(codigoNovoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(codigoNovoPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(grupoSubgrupoFormaSubPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(codigoNomePanel, GroupLayout.DEFAULT_SIZE, 582, Short.MAX_VALUE))
                .addContainerGap())
        );
        codigoNovoPanelLayout.setVerticalGroup(
            codigoNovoPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(codigoNovoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(grupoSubgrupoFormaSubPanel, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(codigoNomePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        setName("Form"); // NOI18N

        mainContainer.setName("mainContainer"); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The main container fills the form and can grow without limit in both directions.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(mainContainer, GroupLayout.DEFAULT_SIZE, 632, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(mainContainer, GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE)
        );
    }

    /**
     * Appends each level's code only while every level above it has a selection, stopping at the
     * first null. For example, with codes 03, 01 and 05 the field gets "030105"; with grupo 03 and
     * no subgrupo it gets "03", and forma is not read. When the origin tab is showing, getGrupo
     * returns null, so the field is set to the empty string.
     */
    private void setaCodigoBuscaProcedimento(ActionEvent evt) {
        String codigoBuscaProcedimento = "";
        Grupo grupo = getGrupo();
        if (grupo != null) {
            codigoBuscaProcedimento += grupo.getCodigo();
            SubGrupo subGrupo = getSubGrupo();
            if (subGrupo != null) {
                codigoBuscaProcedimento += subGrupo.getCodigo();
                FormaOrganizacao formaOrganizacao = getFormaOrganizacao();
                if (formaOrganizacao != null) {
                    codigoBuscaProcedimento += formaOrganizacao.getCodigo();
                }
            }
        }
        codigoNomePanel.setCodigo(codigoBuscaProcedimento);
    }

    /**
     * The tab order matters: the structure panel is index 0 and the origin panel index 1, which
     * the tooltip indexes and exibindoOrigem rely on.
     */
    private Container getMainPanel() {
        Container retorno;
        if (!permitirConsultaPorOrigem) {
            retorno = codigoNovoPanel;
        } else {
            tabbedPane = new JTabbedPane();
            String titleNovo = rmap.getString("titulo.procedimento");
            tabbedPane.addTab(titleNovo, codigoNovoPanel);
            tabbedPane.setToolTipTextAt(0, rmap.getString("tooltip.procedimento.esctruturaTab"));
            codigoVelhoPanel = new SiaSihForm();
            String titleVelho = rmap.getString("titulo.siaSih");
            tabbedPane.addTab(titleVelho, codigoVelhoPanel);
            tabbedPane.setToolTipTextAt(1, rmap.getString("tooltip.procedimento.siasihTab"));
            // Revalidates the pane on each tab switch so the newly selected tab is laid out.
            tabbedPane.addChangeListener(new ChangeListener() {

                public void stateChanged(ChangeEvent e) {
                    tabbedPane.validate();
                }
            });
            retorno = tabbedPane;
        }
        return retorno;
    }

    /**
     * The left-hand test short-circuits, so tabbedPane, which is null when origin querying is off,
     * is never dereferenced.
     */
    public boolean exibindoOrigem() {
        return permitirConsultaPorOrigem && tabbedPane.getSelectedIndex() == 1;
    }

    /**
     * Returns null while the origin tab is selected, so callers see either structure values or
     * origin values, never both.
     */
    public Grupo getGrupo() {
        return exibindoOrigem() ? null : grupoCombo.getValue();
    }

    public SubGrupo getSubGrupo() {
        return exibindoOrigem() ? null : subGrupoCombo.getValue();
    }

    public FormaOrganizacao getFormaOrganizacao() {
        return exibindoOrigem() ? null : formaOrganizacaoCombo.getValue();
    }

    public String getCodigo() {
        return exibindoOrigem() ? null : codigoNomePanel.getCodigo();
    }

    public String getNome() {
        return exibindoOrigem() ? null : codigoNomePanel.getNome();
    }

    /**
     * Non-null only while the origin tab is selected; in that case codigoVelhoPanel is known to
     * exist because exibindoOrigem requires the flag that created it.
     */
    public String getCodigoOrigem() {
        return exibindoOrigem() ? codigoVelhoPanel.getCodigo() : null;
    }

    public String getNomeOrigem() {
        return exibindoOrigem() ? codigoVelhoPanel.getNome() : null;
    }

    public TipoOrigem getTipoOrigem() {
        return exibindoOrigem() ? codigoVelhoPanel.getTipoOrigem() : null;
    }
}
