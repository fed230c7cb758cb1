/*
 * Builds the search screen for Procedimento records and turns what the user entered into a
 * FiltroProcedimento. The widgets are created lazily: the first call to getSearchFieldsPanel runs
 * initComponents, which builds a basic ProcedimentoForm above a swappable area that holds either a
 * small expand bar or the full advanced-search panel. The buscaAvancadaVisivel flag records which
 * of the two is showing. The @Action methods flip that flag as they swap the panels, and getFilter
 * reads it to decide whether the advanced criteria go into the filter. The details panel and the
 * report list are also built on first request and then cached, and no widget exists until
 * getSearchFieldsPanel has run.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing;

import br.gov.drarirel.commons.desktop.swing.crud.DetailsPanel;
import br.gov.drarirel.commons.desktop.swing.menu.ViewManager;
import br.gov.drarirel.commons.desktop.swing.widgets.ComparacaoCombo;
import br.gov.drarirel.commons.desktop.swing.widgets.util.FormatedTextField;
import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.report.Report;
import br.gov.drarirel.tup.common.core.ui.swing.SexoCombo;
import br.gov.drarirel.tup.common.ui.swing.TupConsultaPanel;
import br.gov.drarirel.tup.common.ui.swing.app.Tupalone;
import br.gov.drarirel.tup.common.util.ui.swing.IdadeCombo;
import br.gov.drarirel.tup.common.util.ui.swing.IdadeMaximaCombo;
import br.gov.drarirel.tup.common.util.ui.swing.IdadeMinimaCombo;
import br.gov.drarirel.tup.detalhe.ui.swing.DetalheList;
import br.gov.drarirel.tup.financiamento.ui.swing.FinanciamentoCombo;
import br.gov.drarirel.tup.modalidade.ui.swing.ModalidadeList;
import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimento;
import br.gov.drarirel.tup.procedimentosimples.modelo.Procedimento;
import br.gov.drarirel.tup.procedimentosimples.ui.report.ProcedimentoReport;
import br.gov.drarirel.tup.registro.ui.swing.RegistroList;
import br.gov.drarirel.tup.rubrica.ui.swing.RubricaCombo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;

/**
 * Search panel bound to Procedimento through TupConsultaPanel. It supplies the hooks that class
 * overrides here: the search-fields panel, the filter, the details panel and the report list.
 */
public class ProcedimentoConsultaPanel extends TupConsultaPanel<Procedimento> {

    /**
     * Details panel cached by getPanelDetail; null until the first call, then reused for every
     * later call.
     */
    private ProcedimentoDetailsPanel telaDetalhes;
    /**
     * Report list cached by getReports; null until the first call.
     */
    private List<Report> relatorios;
    /**
     * DecimalFormat pattern for the two money fields: always two fraction digits, at least one
     * integer digit and groups of three. In an English locale, 1234567.5 formats as
     * "1,234,567.50"; the symbols themselves follow the default locale.
     */
    private static final String FORMATO_DINHEIRO = "##,##0.00";
    /**
     * Holds the same view manager that setViewManager passes on to the superclass.
     */
    private ViewManager<JPanel> vm;

    /**
     * Only hands the context and the entity class to the superclass; the widgets are built later,
     * on the first getSearchFieldsPanel call.
     */
    public ProcedimentoConsultaPanel(ApplicationContext appContext) {
        super(appContext, Procedimento.class);
    }

    /**
     * Creates every widget, gives each one its resource text and component name, and lays out
     * three containers: the advanced panel, the expand bar and the consultaPanel that holds them.
     * It must run exactly once, because getSearchFieldsPanel uses a null consultaPanel as its "not
     * built yet" test.
     */
    private void initComponents() {

        // All components are created before any layout code, because the GroupLayout groups below
        // reference every one of them and would receive nulls otherwise.
        sexoLabel = new JLabel();
        idadeMinimaLabel = new JLabel();
        idadeMaximaLabel = new JLabel();
        quantidadeMaximaLabel = new JLabel();
        mediaPermanenciaLabel = new JLabel();
        quantidadePontosLabel = new JLabel();
        sexoCombo = new SexoCombo();
        idadeMinimaComparacaoCombo = new ComparacaoCombo();
        idadeMaximaComparacaoCombo = new ComparacaoCombo();
        quantidadeMaximaComparacaoCombo = new ComparacaoCombo();
        mediaPermanenciaComparacaoCombo = new ComparacaoCombo();
        quantidadePontosComparacaoCombo = new ComparacaoCombo();
        // Integer-format field; its getValor result is read as a whole number in
        // preencheFiltroBuscaAvancada.
        quantidadeMaximaFormatedTextField = new FormatedTextField(NumberFormat.getIntegerInstance());
        idadeMinimaCombo = new IdadeMinimaCombo();
        idadeMaximaCombo = new IdadeMaximaCombo();
        mediaPermanenciaFormatedTextField = new FormatedTextField(NumberFormat.getIntegerInstance());
        quantidadePontosFormatedTextField = new FormatedTextField(NumberFormat.getIntegerInstance());
        advancedPanel = new JPanel();
        modalidadeLabel = new JLabel();
        collapseButton = new JButton();
        modalidadeList = new ModalidadeList();
        modalidadeFiltroExclusivoCheckBox = new JCheckBox();
        registroLabel = new JLabel();
        registroList = new RegistroList();
        registroFiltroExclusivoCheckBox = new JCheckBox();
        detalheLabel = new JLabel();
        detalheList = new DetalheList();
        financiamentoLabel = new JLabel();
        financiamentoCombo = new FinanciamentoCombo();
        ruricaLabel = new JLabel();
        rubricaCombo = new RubricaCombo();
        complexidadeLabel = new JLabel();
        complexidadeCombo = new TipoComplexidadeCombo();
        valorAmbulatorialLabel = new JLabel();
        valorHospitalarLabel = new JLabel();
        valorAmbulatorialComparacaoCombo = new ComparacaoCombo();
        valorHospitalarComparacaoCombo = new ComparacaoCombo();
        // Money fields parse and show values with FORMATO_DINHEIRO; getValue then yields a Number,
        // which the filter code casts and reads as a double.
        valorAmbulatorialTextField = new JFormattedTextField(new DecimalFormat(FORMATO_DINHEIRO));
        valorHospitalarTextField = new JFormattedTextField(new DecimalFormat(FORMATO_DINHEIRO));
        consultaPanel = new JPanel();
        // Basic search form built with this panel's resource map; getFilter copies its code, name
        // and origin fields on every search, whether or not the advanced panel is open.
        procedimentoForm = new ProcedimentoForm(getResourceMap(), true);
        buscaAvancadaMainPanel = new JPanel();
        expandPanel = new JPanel();
        expandButton = new JButton();
        expandLabel = new JLabel();

        // Resource map for this class from the Tupalone application context; every key such as
        // "label.modalidade" below is looked up in it.
        ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(Tupalone.class).getContext().getResourceMap(ProcedimentoConsultaPanel.class);
        // The advanced panel gets an etched, titled border whose title comes from the
        // "header.buscaAvancada" resource.
        advancedPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), resourceMap.getString("header.buscaAvancada", new Object[0]))); // NOI18N
        advancedPanel.setName("advancedPanel"); // NOI18N

        modalidadeLabel.setText(resourceMap.getString("label.modalidade", new Object[0])); // NOI18N
        modalidadeLabel.setVerticalAlignment(SwingConstants.TOP);
        modalidadeLabel.setName("modalidadeLabel"); // NOI18N

        // ActionMap built from this class's @Action methods, bound to this instance; the keys
        // "collapsePanel" and "expand" must match the method names, since get returns null for an
        // unknown key and the button would then have no action.
        final ActionMap actionMap = org.jdesktop.application.Application.getInstance(Tupalone.class).getContext().getActionMap(ProcedimentoConsultaPanel.class, this);
        collapseButton.setAction(actionMap.get("collapsePanel")); // NOI18N
        // Text is set after setAction so that the resource text replaces the text the action put
        // on the button.
        collapseButton.setText(resourceMap.getString("collapseButton.text", new Object[0])); // NOI18N
        collapseButton.setName("collapseButton"); // NOI18N

        modalidadeList.setName("modalidadeList"); // NOI18N

        // Both exclusive-filter checkboxes use the same "label.filtrarExclusivo" text; their
        // states go into separate filter flags.
        modalidadeFiltroExclusivoCheckBox.setText(resourceMap.getString("label.filtrarExclusivo", new Object[0])); // NOI18N
        modalidadeFiltroExclusivoCheckBox.setName("modalidadeFiltroExclusivoCheckBox"); // NOI18N

        registroLabel.setText(resourceMap.getString("label.registro", new Object[0])); // NOI18N
        registroLabel.setVerticalAlignment(SwingConstants.TOP);
        registroLabel.setName("registroLabel"); // NOI18N

        registroList.setName("registroList"); // NOI18N

        // Checkbox for the registro list; its selection state is copied into
        // setFiltrarExclusivamenteRegistro.
        registroFiltroExclusivoCheckBox.setText(resourceMap.getString("label.filtrarExclusivo", new Object[0])); // NOI18N
        registroFiltroExclusivoCheckBox.setName("registroFiltroExclusivoCheckBox"); // NOI18N

        detalheLabel.setText(resourceMap.getString("label.detalhe", new Object[0])); // NOI18N
        detalheLabel.setVerticalAlignment(SwingConstants.TOP);
        detalheLabel.setName("detalheLabel"); // NOI18N

        detalheList.setName("detalheList"); // NOI18N

        financiamentoLabel.setText(resourceMap.getString("label.financiamento", new Object[0])); // NOI18N
        financiamentoLabel.setName("financiamentoLabel"); // NOI18N

        financiamentoCombo.setName("financiamentoCombo"); // NOI18N

        ruricaLabel.setText(resourceMap.getString("label.rubrica", new Object[0])); // NOI18N
        ruricaLabel.setName("ruricaLabel"); // NOI18N

        rubricaCombo.setName("rubricaCombo"); // NOI18N

        complexidadeLabel.setText(resourceMap.getString("label.complexidade", new Object[0])); // NOI18N
        complexidadeLabel.setName("complexidadeLabel"); // NOI18N

        complexidadeCombo.setName("complexidadeCombo"); // NOI18N

        valorAmbulatorialLabel.setText(resourceMap.getString("label.valorAmbulatorial", new Object[0])); // NOI18N
        valorAmbulatorialLabel.setName("valorAmbulatorialLabel"); // NOI18N

        valorHospitalarLabel.setText(resourceMap.getString("label.valorHospitalar", new Object[0])); // NOI18N
        valorHospitalarLabel.setName("valorHospitalarLabel"); // NOI18N

        valorAmbulatorialComparacaoCombo.setName("valorAmbulatorialComparacaoCombo"); // NOI18N

        valorHospitalarComparacaoCombo.setName("valorHospitalarComparacaoCombo"); // NOI18N

        valorAmbulatorialTextField.setName("valorAmbulatorialTextField"); // NOI18N

        valorHospitalarTextField.setName("valorHospitalarTextField"); // NOI18N

        // Labels for the six comparison rows take their texts from the "label.*" resources in the
        // same way as the rows above.
        sexoLabel.setText(resourceMap.getString("label.sexo", new Object[0])); // NOI18N
        sexoLabel.setName("sexoLabel"); // NOI18N

        idadeMinimaLabel.setText(resourceMap.getString("label.idadeMinima", new Object[0])); // NOI18N
        idadeMinimaLabel.setName("idadeMinimaLabel"); // NOI18N

        idadeMaximaLabel.setText(resourceMap.getString("label.idadeMaxima", new Object[0])); // NOI18N
        idadeMaximaLabel.setName("idadeMaximaLabel"); // NOI18N

        quantidadeMaximaLabel.setText(resourceMap.getString("label.quantidadeMaxima", new Object[0])); // NOI18N
        quantidadeMaximaLabel.setName("quantidadeMaximaLabel"); // NOI18N

        mediaPermanenciaLabel.setText(resourceMap.getString("label.mediaPermanencia", new Object[0])); // NOI18N
        mediaPermanenciaLabel.setName("mediaPermanenciaLabel"); // NOI18N

        quantidadePontosLabel.setText(resourceMap.getString("label.pontos", new Object[0])); // NOI18N
        quantidadePontosLabel.setName("quantidadePontosLabel"); // NOI18N

        sexoCombo.setName("sexoCombo"); // NOI18N

        idadeMinimaComparacaoCombo.setName("idadeMinimaComparacaoCombo"); // NOI18N

        idadeMaximaComparacaoCombo.setName("idadeMaximaComparacaoCombo"); // NOI18N

        quantidadeMaximaComparacaoCombo.setName("quantidadeMaximaComparacaoCombo"); // NOI18N

        mediaPermanenciaComparacaoCombo.setName("mediaPermanenciaComparacaoCombo"); // NOI18N

        quantidadePontosComparacaoCombo.setName("quantidadePontosComparacaoCombo"); // NOI18N

        quantidadeMaximaFormatedTextField.setName("quantidadeMaximaFormatedTextField"); // NOI18N
        // Sets the integer format again, after the constructor already received one.
        quantidadeMaximaFormatedTextField.setFormat(NumberFormat.getIntegerInstance());

        idadeMinimaCombo.setName("idadeMinimaCombo"); // NOI18N

        idadeMaximaCombo.setName("idadeMaximaCombo"); // NOI18N

        mediaPermanenciaFormatedTextField.setName("mediaPermanenciaFormatedTextField"); // NOI18N
        quantidadeMaximaFormatedTextField.setFormat(NumberFormat.getIntegerInstance());

        quantidadePontosFormatedTextField.setName("quantidadePontosFormatedTextField"); // NOI18N
        quantidadeMaximaFormatedTextField.setFormat(NumberFormat.getIntegerInstance());

        // Horizontally the advanced panel has three columns: labels aligned to the trailing edge,
        // the inputs, and the two exclusive-filter checkboxes. The collapse button sits in its own
        // parallel branch, pinned to the leading edge with no gap.
        GroupLayout advancedPanelLayout = new GroupLayout(advancedPanel);
        advancedPanel.setLayout(advancedPanelLayout);
        advancedPanelLayout.setHorizontalGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(advancedPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(sexoLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(idadeMinimaLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(idadeMaximaLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(quantidadeMaximaLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(mediaPermanenciaLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(quantidadePontosLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(valorHospitalarLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(valorAmbulatorialLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(complexidadeLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(ruricaLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(financiamentoLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(detalheLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(registroLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(modalidadeLabel, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(complexidadeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(sexoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(advancedPanelLayout.createSequentialGroup()
                        .addComponent(idadeMinimaComparacaoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(idadeMinimaCombo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(advancedPanelLayout.createSequentialGroup()
                        .addComponent(idadeMaximaComparacaoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(idadeMaximaCombo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(advancedPanelLayout.createSequentialGroup()
                        .addComponent(quantidadeMaximaComparacaoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(quantidadeMaximaFormatedTextField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                    .addGroup(advancedPanelLayout.createSequentialGroup()
                        .addComponent(mediaPermanenciaComparacaoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(mediaPermanenciaFormatedTextField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                    .addGroup(advancedPanelLayout.createSequentialGroup()
                        .addComponent(quantidadePontosComparacaoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(quantidadePontosFormatedTextField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                    .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(rubricaCombo, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(financiamentoCombo, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(detalheList, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(registroList, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(modalidadeList, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 505, GroupLayout.PREFERRED_SIZE))
                    .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addGroup(GroupLayout.Alignment.LEADING, advancedPanelLayout.createSequentialGroup()
                            .addComponent(valorHospitalarComparacaoCombo, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(valorHospitalarTextField))
                        .addGroup(GroupLayout.Alignment.LEADING, advancedPanelLayout.createSequentialGroup()
                            .addComponent(valorAmbulatorialComparacaoCombo, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(valorAmbulatorialTextField, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(modalidadeFiltroExclusivoCheckBox)
                    .addComponent(registroFiltroExclusivoCheckBox))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(advancedPanelLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(collapseButton)
                    .addContainerGap())));

        // linkSize gives the linked components the largest preferred width among them, so the
        // comparison combos with preferred widths of 108 and 98 both come out 108 wide.
        advancedPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {valorAmbulatorialComparacaoCombo, valorHospitalarComparacaoCombo});

        // The lists and combos share one width. modalidadeList's fixed preferred width of 505 sets
        // that width unless another member prefers something wider.
        advancedPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {detalheList, financiamentoCombo, modalidadeList, registroList, rubricaCombo});

        // Both value fields share a width, taking at least the 140 preferred by the ambulatorial
        // field.
        advancedPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {valorAmbulatorialTextField, valorHospitalarTextField});

        // The three integer fields already prefer 140 each; linking keeps them equal if any one
        // grows.
        advancedPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {mediaPermanenciaFormatedTextField, quantidadeMaximaFormatedTextField, quantidadePontosFormatedTextField});

        // The vertical group alone decides the order of the rows on screen. From top to bottom:
        // sexo, the two ages, max quantity, stay, points, modalidade, registro, detalhe,
        // financiamento, rubrica, complexidade, then the two values. The label order in the
        // horizontal group has no effect on this.
        advancedPanelLayout.setVerticalGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(advancedPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(sexoLabel)
                    .addComponent(sexoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(idadeMinimaLabel)
                    .addComponent(idadeMinimaComparacaoCombo)
                    .addComponent(idadeMinimaCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(idadeMaximaLabel)
                    .addComponent(idadeMaximaComparacaoCombo)
                    .addComponent(idadeMaximaCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(quantidadeMaximaLabel)
                    .addComponent(quantidadeMaximaComparacaoCombo)
                    .addComponent(quantidadeMaximaFormatedTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(mediaPermanenciaLabel)
                    .addComponent(mediaPermanenciaComparacaoCombo)
                    .addComponent(mediaPermanenciaFormatedTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(quantidadePontosLabel)
                    .addComponent(quantidadePontosComparacaoCombo)
                    .addComponent(quantidadePontosFormatedTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(modalidadeLabel)
                    .addComponent(modalidadeFiltroExclusivoCheckBox)
                    .addComponent(modalidadeList, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(registroFiltroExclusivoCheckBox)
                    .addComponent(registroLabel)
                    .addComponent(registroList, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(detalheLabel)
                    .addComponent(detalheList, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(financiamentoLabel)
                    .addComponent(financiamentoCombo, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(ruricaLabel)
                    .addComponent(rubricaCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(complexidadeLabel)
                    .addComponent(complexidadeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(valorAmbulatorialLabel)
                    .addComponent(valorAmbulatorialComparacaoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(valorAmbulatorialTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(valorHospitalarLabel)
                    .addComponent(valorHospitalarComparacaoCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(valorHospitalarTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(advancedPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(advancedPanelLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(collapseButton)
                    .addContainerGap())));

        // The three lists and their labels share the tallest preferred height. With modalidadeList
        // at 86, registroList at 39 and detalheList at 33, all six take 86.
        advancedPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {detalheLabel, detalheList, modalidadeLabel, modalidadeList, registroLabel, registroList});

        advancedPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {valorAmbulatorialComparacaoCombo, valorHospitalarComparacaoCombo});

        // financiamentoCombo is fixed at 19 high; linking raises it, or the other two combos, to
        // whichever is tallest.
        advancedPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {complexidadeCombo, financiamentoCombo, rubricaCombo});

        advancedPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {valorAmbulatorialTextField, valorHospitalarTextField});

        advancedPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {mediaPermanenciaFormatedTextField, quantidadeMaximaFormatedTextField, quantidadePontosFormatedTextField});

        // The rubrica combo is passed to the financing combo's chain, which can only happen once
        // both combos exist.
        financiamentoCombo.chain(rubricaCombo);

        consultaPanel.setName("consultaPanel"); // NOI18N

        procedimentoForm.setName("procedimentoForm"); // NOI18N

        buscaAvancadaMainPanel.setName("buscaAvancadaMainPanel"); // NOI18N
        // BorderLayout lets toggleBuscaAvancadaPanel swap a single child in CENTER: either
        // expandPanel or advancedPanel.
        buscaAvancadaMainPanel.setLayout(new BorderLayout());

        expandPanel.setName("expandPanel"); // NOI18N

        // The expand button's action comes from the "expand" key, so clicking it runs expand().
        expandButton.setAction(actionMap.get("expand")); // NOI18N
        expandButton.setName("expandButton"); // NOI18N

        // The tip label uses the "color.tip" colour and the "header.buscaAvancada.mais" text.
        expandLabel.setForeground(resourceMap.getColor("color.tip")); // NOI18N
        expandLabel.setText(resourceMap.getString("header.buscaAvancada.mais", new Object[0])); // NOI18N
        expandLabel.setName("expandLabel"); // NOI18N

        GroupLayout expandPanelLayout = new GroupLayout(expandPanel);
        expandPanel.setLayout(expandPanelLayout);
        // The expand bar is laid out as the button followed by its explanatory label on one row.
        expandPanelLayout.setHorizontalGroup(expandPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(expandPanelLayout.createSequentialGroup()
                .addComponent(expandButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(expandLabel))
        );
        // Vertically the button and label are centred on each other, with no top gap.
        expandPanelLayout.setVerticalGroup(expandPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(expandPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(expandPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(expandButton)
                    .addComponent(expandLabel))
        ));

        // The screen starts collapsed, with the expand bar in CENTER; this matches
        // buscaAvancadaVisivel starting at false.
        buscaAvancadaMainPanel.add(expandPanel, BorderLayout.CENTER);

        // The basic form and the advanced area stretch to the same width, preferring 957.
        // Vertically the form sits above the advanced area, and the trailing gap absorbs any extra
        // height.
        GroupLayout consultaPanelLayout = new GroupLayout(consultaPanel);
        consultaPanel.setLayout(consultaPanelLayout);
        consultaPanelLayout.setHorizontalGroup(consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, consultaPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(buscaAvancadaMainPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 957, Short.MAX_VALUE)
                    .addComponent(procedimentoForm, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 957, Short.MAX_VALUE))
                .addContainerGap())
        );
        consultaPanelLayout.setVerticalGroup(consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(consultaPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(procedimentoForm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buscaAvancadaMainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Component name for this panel itself.
        setName("Form"); // NOI18N

        // This panel's own layout holds only flexible gaps with preferred sizes of 479 by 155.
        // consultaPanel is not added here; getSearchFieldsPanel hands it out instead.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 479, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 155, Short.MAX_VALUE)
        );
    }

    @Override
    protected JPanel getSearchFieldsPanel() {
        if (consultaPanel == null) {
            initComponents();
            // A double click on the max-quantity field asks the view manager to show the view
            // registered as "procedimentoTree".
            quantidadeMaximaFormatedTextField.addMouseListener(new MouseAdapter() {

                @Override
                public void mouseClicked(MouseEvent e) {
                    System.out.println(e.getClickCount());
                    // Only a click count of exactly 2 triggers the view change; a single or triple
                    // click does not.
                    if (e.getClickCount() == 2) {
                        getViewManager().show("procedimentoTree");
                    }
                }
            });
        }
        return consultaPanel;
    }

    /**
     * Builds a new filter on each call. The basic fields are always copied from procedimentoForm,
     * while the advanced criteria are added only when the advanced panel is showing. Values left
     * in collapsed advanced widgets stay there but are ignored.
     */
    protected Filter<Procedimento> getFilter() {
        FiltroProcedimento filtro = new FiltroProcedimento();

        filtro.setCodigo(procedimentoForm.getCodigo());
        filtro.setNome(procedimentoForm.getNome());
        filtro.setCodigoSIASIH(procedimentoForm.getCodigoOrigem());
        filtro.setNomeSIASIH(procedimentoForm.getNomeOrigem());
        filtro.setTipoSIASIH(procedimentoForm.getTipoOrigem());

        // Reads the flag that toggleBuscaAvancadaPanel keeps in step with the displayed child.
        if (buscaAvancadaVisivel) {
            preencheFiltroBuscaAvancada(filtro);
        }

        return filtro;
    }

    /**
     * Copies the lists, checkboxes and plain combos directly. Each numeric field then follows one
     * rule: an empty value (null) adds no criterion. Otherwise its comparison combo picks the
     * setter: MENOR_QUE sets an upper bound, IGUAL an exact value and MAIOR_QUE a lower bound. For
     * example, 150.00 with MAIOR_QUE calls setValorAmbulatorialMinimo(150.0).
     */
    private void preencheFiltroBuscaAvancada(FiltroProcedimento filtro) {
        filtro.setModalidades(modalidadeList.getValues());
        filtro.setFiltrarExclusivamenteModalidade(modalidadeFiltroExclusivoCheckBox.getModel().isSelected());
        filtro.setRegistros(registroList.getValues());
        filtro.setFiltrarExclusivamenteRegistro(registroFiltroExclusivoCheckBox.getModel().isSelected());
        filtro.setDetalhes(detalheList.getValues());
        filtro.setFinanciamento(financiamentoCombo.getValue());
        filtro.setRubrica(rubricaCombo.getValue());
        filtro.setTipoComplexidade(complexidadeCombo.getValue());
        // JFormattedTextField.getValue returns the last committed value as an Object, which
        // DecimalFormat parsing makes a Long or a Double. doubleValue reads either one, and text
        // the user has not committed is not seen here.
        Number valorAmbulatorialNumber = (Number)valorAmbulatorialTextField.getValue();
        if (valorAmbulatorialNumber != null) {
            double valorAmbulatorial = valorAmbulatorialNumber.doubleValue();
            ComparacaoCombo.Comparador comparadorAmbulatorial = valorAmbulatorialComparacaoCombo.getValue();
            // A switch on an enum reference throws NullPointerException if the combo returns null.
            switch (comparadorAmbulatorial) {
                case MENOR_QUE:
                    filtro.setValorAmbulatorialMaximo(valorAmbulatorial);
                    break;
                case IGUAL:
                    filtro.setValorAmbulatorial(valorAmbulatorial);
                    break;
                case MAIOR_QUE:
                    filtro.setValorAmbulatorialMinimo(valorAmbulatorial);
                    break;
                // Any Comparador constant other than the three handled ends in
                // UnexpectedException. A new constant therefore needs a case in each of the six
                // switches in this method.
                default:
                    throw new UnexpectedException("ftc");
            }
        }
        // Same pattern as the ambulatorial value, feeding the hospital value setters.
        Number valorHospitalarNumber = (Number)valorHospitalarTextField.getValue();
        if (valorHospitalarNumber != null) {
            double valorHospitalar = valorHospitalarNumber.doubleValue();
            ComparacaoCombo.Comparador comparadorHospitalar = valorHospitalarComparacaoCombo.getValue();
            switch (comparadorHospitalar) {
                case MENOR_QUE:
                    filtro.setValorHospitalarMaximo(valorHospitalar);
                    break;
                case IGUAL:
                    filtro.setValorHospitalar(valorHospitalar);
                    break;
                case MAIOR_QUE:
                    filtro.setValorHospitalarMinimo(valorHospitalar);
                    break;
                default:
                    throw new UnexpectedException("ftc");
            }
        }
        // The sexo value is passed on as the combo returns it, including when no choice is made.
        filtro.setSexo(sexoCombo.getValue());
        // The age value is taken from the combo's getIdadeEmMeses; null means no age chosen and
        // adds no criterion.
        Integer idadeMinimaNumber = idadeMinimaCombo.getIdadeEmMeses();
        if (idadeMinimaNumber != null) {
            int idadeMinima = idadeMinimaNumber.intValue();
            ComparacaoCombo.Comparador comparadorIdadeMinima = idadeMinimaComparacaoCombo.getValue();
            // This compares the procedure's minimum age. For example, 24 with MENOR_QUE calls
            // setIdadeMinimaMaxima(24), an upper bound on that minimum age.
            switch (comparadorIdadeMinima) {
                case MENOR_QUE:
                    filtro.setIdadeMinimaMaxima(idadeMinima);
                    break;
                case IGUAL:
                    filtro.setIdadeMinima(idadeMinima);
                    break;
                case MAIOR_QUE:
                    filtro.setIdadeMinimaMinima(idadeMinima);
                    break;
                default:
                    throw new UnexpectedException("ftc");
            }
        }
        // Same rule for the maximum age. For example, 120 with MAIOR_QUE calls
        // setIdadeMaximaMinima(120).
        Integer idadeMaximaNumber = idadeMaximaCombo.getIdadeEmMeses();
        if (idadeMaximaNumber != null) {
            int idadeMaxima = idadeMaximaNumber.intValue();
            ComparacaoCombo.Comparador comparadorIdadeMaxima = idadeMaximaComparacaoCombo.getValue();
            switch (comparadorIdadeMaxima) {
                case MENOR_QUE:
                    filtro.setIdadeMaximaMaxima(idadeMaxima);
                    break;
                case IGUAL:
                    filtro.setIdadeMaxima(idadeMaxima);
                    break;
                case MAIOR_QUE:
                    filtro.setIdadeMaximaMinima(idadeMaxima);
                    break;
                default:
                    throw new UnexpectedException("ftc");
            }
        }
        // getValor returns the field's Number or null when blank. intValue narrows it, so a Long
        // beyond the int range wraps around instead of failing.
        Number quantidadeMaximaNumber = quantidadeMaximaFormatedTextField.getValor();
        if (quantidadeMaximaNumber != null) {
            int quantidadeMaxima = quantidadeMaximaNumber.intValue();
            ComparacaoCombo.Comparador comparadorQuantidadeMaxima = quantidadeMaximaComparacaoCombo.getValue();
            // Maps onto the maximum-execution-quantity bounds. For example, 5 with IGUAL calls
            // setQtdMaximaExecucao(5).
            switch (comparadorQuantidadeMaxima) {
                case MENOR_QUE:
                    filtro.setQtdMaximaExecucaoMaxima(quantidadeMaxima);
                    break;
                case IGUAL:
                    filtro.setQtdMaximaExecucao(quantidadeMaxima);
                    break;
                case MAIOR_QUE:
                    filtro.setQtdMaximaExecucaoMinima(quantidadeMaxima);
                    break;
                default:
                    throw new UnexpectedException("ftc");
            }
        }
        // The stay field feeds the QtdDiasPermanencia setters with the same bound rule.
        Number mediaPermanenciaNumber = mediaPermanenciaFormatedTextField.getValor();
        if (mediaPermanenciaNumber != null) {
            int mediaPermanencia = mediaPermanenciaNumber.intValue();
            ComparacaoCombo.Comparador comparadorMediaPermanencia = mediaPermanenciaComparacaoCombo.getValue();
            switch (comparadorMediaPermanencia) {
                case MENOR_QUE:
                    filtro.setQtdDiasPermanenciaMaxima(mediaPermanencia);
                    break;
                case IGUAL:
                    filtro.setQtdDiasPermanencia(mediaPermanencia);
                    break;
                case MAIOR_QUE:
                    filtro.setQtdDiasPermanenciaMinima(mediaPermanencia);
                    break;
                default:
                    throw new UnexpectedException("ftc");
            }
        }
        // The points field feeds the QtdPontos setters with the same bound rule.
        Number pontosNumber = quantidadePontosFormatedTextField.getValor();
        if (pontosNumber != null) {
            int pontos = pontosNumber.intValue();
            ComparacaoCombo.Comparador comparadorPontos = quantidadePontosComparacaoCombo.getValue();
            switch (comparadorPontos) {
                case MENOR_QUE:
                    filtro.setQtdPontosMaxima(pontos);
                    break;
                case IGUAL:
                    filtro.setQtdPontos(pontos);
                    break;
                case MAIOR_QUE:
                    filtro.setQtdPontosMinima(pontos);
                    break;
                default:
                    throw new UnexpectedException("ftc");
            }
        }
    }

    /**
     * Creates the details panel on first use, passing this search panel to it, and returns the
     * cached instance after that.
     */
    protected DetailsPanel<Procedimento> getPanelDetail() {
        if (telaDetalhes == null) {
            telaDetalhes = new ProcedimentoDetailsPanel(getApplicationContext(), this);
        }

        return telaDetalhes;
    }

    /**
     * Builds the two ProcedimentoReport entries, "procedimentoSintetico" then
     * "procedimentoAnalitico", on the first call. Later calls return the same list object. The
     * local variable shadows the field until it is stored.
     */
    @Override
    protected List<Report> getReports(){
        if(relatorios == null){
            List<Report> relatorios = new LinkedList<Report>();
            relatorios.add(new ProcedimentoReport("procedimentoSintetico"));
            relatorios.add(new ProcedimentoReport("procedimentoAnalitico"));
            this.relatorios = relatorios;
        }
        return relatorios;
    }

    /**
     * Chooses the panel to show and the panel to hide from the current flag before flipping it. If
     * the flag were flipped first, the same panel would be removed and then added back. invalidate
     * and validate then lay out the swapped child.
     */
    @Action
    public void toggleBuscaAvancadaPanel() {
        Component panelExibir = buscaAvancadaVisivel ? expandPanel : advancedPanel;
        Component panelEsconder = buscaAvancadaVisivel ? advancedPanel : expandPanel;
        buscaAvancadaMainPanel.remove(panelEsconder);
        buscaAvancadaMainPanel.add(panelExibir, BorderLayout.CENTER);
        invalidate();
        validate();
        buscaAvancadaVisivel = !buscaAvancadaVisivel;
    }

    /**
     * Bound to collapseButton; does nothing when the advanced panel is already hidden, so repeated
     * clicks cannot swap it back open.
     */
    @Action
    public void collapsePanel() {
        if (buscaAvancadaVisivel)
            toggleBuscaAvancadaPanel();
    }

    /**
     * Bound to expandButton; does nothing when the advanced panel is already showing.
     */
    @Action
    public void expand() {
        if (!buscaAvancadaVisivel)
            toggleBuscaAvancadaPanel();
    }

    /**
     * Passes the manager up so that getViewManager, used by the double-click listener, returns it,
     * and also keeps it in vm.
     */
    @Override
    public void setViewManager(ViewManager<JPanel> viewManager) {
        super.setViewManager(viewManager);
        this.vm = viewManager;
    }

    /**
     * True while advancedPanel is the child of buscaAvancadaMainPanel. Only
     * toggleBuscaAvancadaPanel should change it, or getFilter would read criteria from a panel
     * that is not showing.
     */
    boolean buscaAvancadaVisivel = false;

    private JPanel advancedPanel;
    private JPanel buscaAvancadaMainPanel;
    private JButton collapseButton;
    /**
     * Complexity combo; its getValue is passed straight to setTipoComplexidade.
     */
    private TipoComplexidadeCombo complexidadeCombo;
    private JLabel complexidadeLabel;
    private JPanel consultaPanel;
    private JLabel detalheLabel;
    private DetalheList detalheList;
    private JButton expandButton;
    private JLabel expandLabel;
    private JPanel expandPanel;
    private FinanciamentoCombo financiamentoCombo;
    private JLabel financiamentoLabel;
    private JCheckBox modalidadeFiltroExclusivoCheckBox;
    private JLabel modalidadeLabel;
    private ModalidadeList modalidadeList;
    private ProcedimentoForm procedimentoForm;
    private JCheckBox registroFiltroExclusivoCheckBox;
    private JLabel registroLabel;
    private RegistroList registroList;
    private RubricaCombo rubricaCombo;
    private JLabel ruricaLabel;
    private ComparacaoCombo valorAmbulatorialComparacaoCombo;
    private JLabel valorAmbulatorialLabel;
    /**
     * Declared as a plain JFormattedTextField, so its value is read through getValue and a cast to
     * Number.
     */
    private JFormattedTextField valorAmbulatorialTextField;
    private ComparacaoCombo valorHospitalarComparacaoCombo;
    private JLabel valorHospitalarLabel;
    private JFormattedTextField valorHospitalarTextField;
    /**
     * Declared as IdadeCombo although an IdadeMaximaCombo is assigned; getIdadeEmMeses is called
     * through this type.
     */
    private IdadeCombo idadeMaximaCombo;
    private ComparacaoCombo idadeMaximaComparacaoCombo;
    private JLabel idadeMaximaLabel;
    /**
     * Holds an IdadeMinimaCombo, read the same way through IdadeCombo.
     */
    private IdadeCombo idadeMinimaCombo;
    private ComparacaoCombo idadeMinimaComparacaoCombo;
    private JLabel idadeMinimaLabel;
    private ComparacaoCombo mediaPermanenciaComparacaoCombo;
    /**
     * Generic field whose getValor returns a Number, so no cast is needed, unlike the money
     * fields.
     */
    private FormatedTextField<Number> mediaPermanenciaFormatedTextField;
    private JLabel mediaPermanenciaLabel;
    private ComparacaoCombo quantidadeMaximaComparacaoCombo;
    private FormatedTextField<Number> quantidadeMaximaFormatedTextField;
    private JLabel quantidadeMaximaLabel;
    private ComparacaoCombo quantidadePontosComparacaoCombo;
    private FormatedTextField<Number> quantidadePontosFormatedTextField;
    private JLabel quantidadePontosLabel;
    private SexoCombo sexoCombo;
    private JLabel sexoLabel;
}
