/*
 * Shows one Procedimento as a read-only Swing form of captions and values, with a tabbed pane of
 * its related collections below. Nothing is built until getDetailFieldsView first runs: it calls
 * initComponents, which creates every label and nested GroupLayout panel and, through loadAbas and
 * addSimpleTab, adds one tab per relationship. loadElement then reads the current element from the
 * inherited getElement, writes its fields into the value labels and hands each collection to its
 * tab. So loadElement depends on getDetailFieldsView having run first, because until then the
 * label and tab fields are null. Caption texts, tab titles and the value font come from
 * ResourceMap keys, and money goes through one shared DecimalFormat.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing;

import br.gov.drarirel.commons.desktop.swing.crud.DetailsPanel;
import br.gov.drarirel.commons.desktop.swing.crud.SearchPanel;
import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.cid.modelo.Cid;
import br.gov.drarirel.tup.common.ui.swing.app.Tupalone;
import br.gov.drarirel.tup.common.util.FormatadorIdade;
import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.formaorganizacao.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.grupo.modelo.Grupo;
import br.gov.drarirel.tup.historicoprocedimento.modelo.ProcedimentoIncremento;
import br.gov.drarirel.tup.leito.modelo.Leito;
import br.gov.drarirel.tup.modalidade.modelo.Modalidade;
import br.gov.drarirel.tup.procedimentosimples.modelo.Procedimento;
import br.gov.drarirel.tup.procedimentosimples.modelo.ProcedimentoHabilitacao;
import br.gov.drarirel.tup.procedimentosimples.ui.swing.abasprocedimento.HabilitacaoTab;
import br.gov.drarirel.tup.procedimentosimples.ui.swing.abasprocedimento.IncrementoTab;
import br.gov.drarirel.tup.procedimentosimples.ui.swing.abasprocedimento.RelacionamentoTab;
import br.gov.drarirel.tup.procedimentosimples.ui.swing.abasprocedimento.ServicoClassificacaoTab;
import br.gov.drarirel.tup.procedimentosimples.ui.swing.abasprocedimento.SiaAihTab;
import br.gov.drarirel.tup.procedimentosimples.ui.swing.abasprocedimento.SimpleRelacionamentoTab;
import br.gov.drarirel.tup.registro.modelo.Registro;
import br.gov.drarirel.tup.rubrica.modelo.Rubrica;
import br.gov.drarirel.tup.servicoclassificacao.modelo.ServicoClassificacao;
import br.gov.drarirel.tup.siasih.modelo.SiaSih;
import br.gov.drarirel.tup.subgrupo.modelo.SubGrupo;

import java.awt.Font;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.swingx.JXLabel;

/**
 * Fills the generic DetailsPanel with Procedimento-specific widgets; getElement and
 * getResourceMap, used below, are inherited rather than defined here.
 */
public class ProcedimentoDetailsPanel extends DetailsPanel<Procedimento> {

    /**
     * Passes the entity class and the "procedimentoConsulta" name up to DetailsPanel and creates
     * no widgets; they appear only on the first getDetailFieldsView call.
     */
    public ProcedimentoDetailsPanel(ApplicationContext appContext,
            SearchPanel<Procedimento> pai) {
        super(appContext, Procedimento.class, "procedimentoConsulta", null);
    }

    /**
     * Builds the whole form in one pass and stores every widget in the fields at the end of the
     * class. The nesting is valoresCamposPanel > mainScrollPanel > mainPanel, and mainPanel stacks
     * codigoNomePanel, estruturaPanel, atributosPanel (holding valoresPanel) and the relationship
     * tabs. It runs at most once, guarded by the null check in getDetailFieldsView; calling it
     * again would replace every field and lose the tabs that loadElement fills.
     */
    private void initComponents() {

        valoresCamposPanel = new JPanel();
        mainScrollPanel = new JScrollPane();
        mainPanel = new JPanel();
        codigoNomePanel = new JPanel();
        codigoNomeLabel = new JLabel();
        valorCodigoNomeLabel = new JLabel();
        descricaoLabel = new JXLabel();
        estruturaPanel = new JPanel();
        grupoLabel = new JLabel();
        subGrupoLabel = new JLabel();
        formaOrganizacaoLabel = new JLabel();
        valorGrupoLabel = new JLabel();
        valorSubGrupoLabel = new JLabel();
        valorFormaDeOrganizacaoLabel = new JLabel();
        atributosPanel = new JPanel();
        financiamentoLabel = new JLabel();
        valorFinanciamentoLabel = new JLabel();
        rubricaLabel = new JLabel();
        valorRubricaLabel = new JLabel();
        complexidadeLabel = new JLabel();
        valorComplexidadeLabel = new JLabel();
        sexoLabel = new JLabel();
        valorSexoLabel = new JLabel();
        mediaPermanenciaLabel = new JLabel();
        idadeMinimaLabel = new JLabel();
        idadeMaximaLabel = new JLabel();
        quantidadeMaximaLabel = new JLabel();
        pontosLabel = new JLabel();
        valorMediaPermanenciaLabel = new JLabel();
        valorPontosLabel = new JLabel();
        valorQuantidadeMaximaLabel = new JLabel();
        valorIdadeMinimaLabel = new JLabel();
        valorIdadeMaximaLabel = new JLabel();
        valoresPanel = new JPanel();
        servicoAmbulatorialLabel = new JLabel();
        totalAmbulatorialLabel = new JLabel();
        valorServicoAmbulatorialLabel = new JLabel();
        valorTotalAmbulatorialLabel = new JLabel();
        servicoHospitalarLabel = new JLabel();
        servicoProfissionalLabel = new JLabel();
        totalHospitalarLabel = new JLabel();
        valorServicoProfissionalLabel = new JLabel();
        valorTotalHospitalarLabel = new JLabel();
        valorServicoHospitalarLabel = new JLabel();
        
        // Left empty here; loadAbas adds the tabs further down, before mainPanel's layout refers
        // to this pane.
        relacionamentosTabbedPane = new JTabbedPane();

        // The setName calls give each component a name that lookups by Component.getName can use;
        // they change nothing about layout or text.
        valoresCamposPanel.setName("valoresCamposPanel");
        
        mainScrollPanel.setBorder(null);
        // No vertical bar is ever shown, so this pane can scroll only horizontally when mainPanel
        // is wider than the viewport; the outer layout gives it its preferred height rather than
        // relying on vertical scrolling.
        mainScrollPanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        mainScrollPanel.setName("mainScrollPanel");

        mainPanel.setName("mainPanel");
        

        codigoNomePanel.setBorder(BorderFactory.createEtchedBorder());
        codigoNomePanel.setName("codigoNomePanel");

        // This map, taken from the running Tupalone application for this class, provides every
        // caption in initComponents and the shared value font; loadAbas uses the inherited
        // getResourceMap instead.
        ResourceMap resourceMap = Application.getInstance(Tupalone.class).getContext().getResourceMap(ProcedimentoDetailsPanel.class);
        codigoNomeLabel.setText(resourceMap.getString("label.procedimento"));
        codigoNomeLabel.setName("codigoNomeLabel"); 

        // Every value label reads the same "valorLabel.font" key, so all values share one font
        // while the captions keep the default.
        valorCodigoNomeLabel.setFont(resourceMap.getFont("valorLabel.font")); // NOI18N
        valorCodigoNomeLabel.setName("valorCodigoNomeLabel"); 

        // Top alignment keeps a short description at the top of its area when the layout stretches
        // the label vertically.
        descricaoLabel.setBorder(null);
        descricaoLabel.setVerticalAlignment(SwingConstants.TOP);
        // OR-ing Font.ITALIC into the current style keeps any existing bold and adds italics; a
        // plain font becomes italic only.
        descricaoLabel.setFont(descricaoLabel.getFont().deriveFont(descricaoLabel.getFont().getStyle() | Font.ITALIC));
        // Line wrapping lets a long description, and the line breaks loadElement inserts, spread
        // over several lines inside the panel's width instead of one clipped line.
        descricaoLabel.setLineWrap(true);
        descricaoLabel.setName("descricaoLabel");
               
        GroupLayout codigoNomePanelLayout = new GroupLayout(codigoNomePanel);
        codigoNomePanel.setLayout(codigoNomePanelLayout);
        // One caption, then a column holding the code/name value above the description; that
        // column prefers 548 pixels and can grow without limit, so it absorbs any extra width.
        codigoNomePanelLayout.setHorizontalGroup(
            codigoNomePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, codigoNomePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(codigoNomeLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(codigoNomePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(descricaoLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE)
                    .addComponent(valorCodigoNomeLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The caption and the code/name value share a baseline on the first row, and the
        // description sits below with no height cap, so it takes whatever vertical room the panel
        // has left.
        codigoNomePanelLayout.setVerticalGroup(
            codigoNomePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(codigoNomePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(codigoNomePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(codigoNomeLabel)
                    .addComponent(valorCodigoNomeLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(descricaoLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Holds the three-level hierarchy (group, subgroup, organisation form) that loadElement
        // walks from the Procedimento upward.
        estruturaPanel.setBorder(BorderFactory.createEtchedBorder());
        estruturaPanel.setName("estruturaPanel");

        grupoLabel.setText(resourceMap.getString("label.grupo"));
        grupoLabel.setName("grupoLabel");

        subGrupoLabel.setText(resourceMap.getString("label.subGrupo"));
        subGrupoLabel.setName("subGrupoLabel");

        formaOrganizacaoLabel.setText(resourceMap.getString("label.formaOrganizacao"));
        formaOrganizacaoLabel.setName("formaOrganizacaoLabel");

        valorGrupoLabel.setFont(resourceMap.getFont("valorLabel.font")); // NOI18N
        valorGrupoLabel.setName("valorGrupoLabel");

        valorSubGrupoLabel.setFont(resourceMap.getFont("valorLabel.font")); // NOI18N
        valorSubGrupoLabel.setName("valorSubGrupoLabel"); 

        valorFormaDeOrganizacaoLabel.setFont(resourceMap.getFont("valorLabel.font")); // NOI18N
        valorFormaDeOrganizacaoLabel.setName("valorFormaDeOrganizacaoLabel");

        // Two columns: captions right-aligned against each other, values left-aligned.
        GroupLayout estruturaPanelLayout = new GroupLayout(estruturaPanel);
        estruturaPanel.setLayout(estruturaPanelLayout);
        // The trailing container gap prefers 411 pixels and can stretch, so extra width goes to
        // empty space on the right and not to the value labels.
        estruturaPanelLayout.setHorizontalGroup(
            estruturaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(estruturaPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(estruturaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(grupoLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(subGrupoLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(formaOrganizacaoLabel, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(estruturaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(valorGrupoLabel)
                    .addComponent(valorSubGrupoLabel)
                    .addComponent(valorFormaDeOrganizacaoLabel))
                .addContainerGap(411, Short.MAX_VALUE))
        );
        // Three baseline-aligned rows in the order group, subgroup, organisation form; the last
        // gap can stretch, so extra height collects at the bottom.
        estruturaPanelLayout.setVerticalGroup(
            estruturaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(estruturaPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(estruturaPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(grupoLabel)
                    .addComponent(valorGrupoLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(estruturaPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(subGrupoLabel)
                    .addComponent(valorSubGrupoLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(estruturaPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(formaOrganizacaoLabel)
                    .addComponent(valorFormaDeOrganizacaoLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Holds the scalar attributes plus the nested valoresPanel with the money amounts.
        atributosPanel.setBorder(BorderFactory.createEtchedBorder());
        atributosPanel.setName("atributosPanel");

        financiamentoLabel.setText(resourceMap.getString("label.financiamento"));
        financiamentoLabel.setName("financiamentoLabel");

        valorFinanciamentoLabel.setFont(resourceMap.getFont("valorLabel.font")); 
        valorFinanciamentoLabel.setName("valorFinanciamentoLabel");

        rubricaLabel.setText(resourceMap.getString("label.rubrica"));
        rubricaLabel.setName("rubricaLabel");

        valorRubricaLabel.setFont(resourceMap.getFont("valorLabel.font"));
        valorRubricaLabel.setName("valorRubricaLabel");

        complexidadeLabel.setText(resourceMap.getString("label.complexidade"));
        complexidadeLabel.setName("complexidadeLabel");

        valorComplexidadeLabel.setFont(resourceMap.getFont("valorLabel.font")); 
        // Value labels start with empty text so the form shows blanks until loadElement fills
        // them.
        valorComplexidadeLabel.setText("");
        valorComplexidadeLabel.setName("valorComplexidadeLabel");

        sexoLabel.setText(resourceMap.getString("label.sexo"));
        sexoLabel.setName("sexoLabel");

        valorSexoLabel.setFont(resourceMap.getFont("valorLabel.font")); 
        valorSexoLabel.setText("");
        valorSexoLabel.setName("valorSexoLabel");

        mediaPermanenciaLabel.setText(resourceMap.getString("label.mediaPermanencia"));
        mediaPermanenciaLabel.setName("mediaPermanenciaLabel");

        idadeMinimaLabel.setText(resourceMap.getString("label.idadeMinima"));
        idadeMinimaLabel.setName("idadeMinimaLabel");

        idadeMaximaLabel.setText(resourceMap.getString("label.idadeMaxima"));
        idadeMaximaLabel.setName("idadeMaximaLabel");

        quantidadeMaximaLabel.setText(resourceMap.getString("label.quantidadeMaxima"));
        quantidadeMaximaLabel.setName("quantidadeMaximaLabel");

        pontosLabel.setText(resourceMap.getString("label.pontos"));
        pontosLabel.setName("pontosLabel");

        valorMediaPermanenciaLabel.setFont(resourceMap.getFont("valorLabel.font")); 
        valorMediaPermanenciaLabel.setText("");
        valorMediaPermanenciaLabel.setName("valorMediaPermanenciaLabel");

        valorPontosLabel.setFont(resourceMap.getFont("valorLabel.font")); 
        valorPontosLabel.setText("");
        valorPontosLabel.setName("valorPontosLabel");

        valorQuantidadeMaximaLabel.setFont(resourceMap.getFont("valorLabel.font")); 
        valorQuantidadeMaximaLabel.setText("");
        valorQuantidadeMaximaLabel.setName("valorQuantidadeMaximaLabel");

        valorIdadeMinimaLabel.setFont(resourceMap.getFont("valorLabel.font")); 
        valorIdadeMinimaLabel.setText("");
        valorIdadeMinimaLabel.setName("valorIdadeMinimaLabel");

        valorIdadeMaximaLabel.setFont(resourceMap.getFont("valorLabel.font")); 
        valorIdadeMaximaLabel.setText("");
        valorIdadeMaximaLabel.setName("valorIdadeMaximaLabel");

        // The titled border frames the four amounts under one heading read from "titulo.valores".
        valoresPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), resourceMap.getString("titulo.valores"))); // NOI18N
        valoresPanel.setName("valoresPanel");

        servicoAmbulatorialLabel.setText(resourceMap.getString("label.sa"));
        servicoAmbulatorialLabel.setName("servicoAmbulatorialLabel");

        totalAmbulatorialLabel.setText(resourceMap.getString("label.totalAmbulatorial"));
        totalAmbulatorialLabel.setName("totalAmbulatorialLabel");

        valorServicoAmbulatorialLabel.setFont(resourceMap.getFont("valorLabel.font")); 
        valorServicoAmbulatorialLabel.setText("");
        valorServicoAmbulatorialLabel.setName("valorServicoAmbulatorialLabel");

        valorTotalAmbulatorialLabel.setFont(resourceMap.getFont("valorLabel.font")); 
        valorTotalAmbulatorialLabel.setText("");
        valorTotalAmbulatorialLabel.setName("valorTotalAmbulatorialLabel");

        servicoHospitalarLabel.setText(resourceMap.getString("label.sh"));
        servicoHospitalarLabel.setName("servicoHospitalarLabel");

        servicoProfissionalLabel.setText(resourceMap.getString("label.sp"));
        servicoProfissionalLabel.setName("servicoProfissionalLabel");

        totalHospitalarLabel.setText(resourceMap.getString("label.totalHospitalar"));
        totalHospitalarLabel.setName("totalHospitalarLabel");

        valorServicoProfissionalLabel.setFont(resourceMap.getFont("valorLabel.font")); 
        valorServicoProfissionalLabel.setText("");
        valorServicoProfissionalLabel.setName("valorServicoProfissionalLabel");

        valorTotalHospitalarLabel.setFont(resourceMap.getFont("valorLabel.font")); 
        valorTotalHospitalarLabel.setText("");
        valorTotalHospitalarLabel.setName("valorTotalHospitalarLabel");

        valorServicoHospitalarLabel.setFont(resourceMap.getFont("valorLabel.font")); 
        valorServicoHospitalarLabel.setText("");
        valorServicoHospitalarLabel.setName("valorServicoHospitalarLabel");

        // Two caption/value column pairs side by side: the outpatient pair on the left and the
        // three hospital amounts on the right.
        GroupLayout valoresPanelLayout = new GroupLayout(valoresPanel);
        valoresPanel.setLayout(valoresPanelLayout);
        // Fixed gaps of 6 and 63 pixels separate the left pair from the right captions;
        // valorServicoProfissionalLabel prefers 180 pixels and can grow, which widens the whole
        // right value column because its members share one parallel group.
        valoresPanelLayout.setHorizontalGroup(
            valoresPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(valoresPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(valoresPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(servicoAmbulatorialLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(totalAmbulatorialLabel, GroupLayout.Alignment.TRAILING))
                .addGap(6, 6, 6)
                .addGroup(valoresPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(valorServicoAmbulatorialLabel)
                    .addComponent(valorTotalAmbulatorialLabel))
                .addGap(63, 63, 63)
                .addGroup(valoresPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(servicoHospitalarLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(servicoProfissionalLabel, GroupLayout.Alignment.TRAILING)
                    .addComponent(totalHospitalarLabel, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(valoresPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(valorServicoHospitalarLabel)
                    .addComponent(valorServicoProfissionalLabel, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                    .addComponent(valorTotalHospitalarLabel))
                .addContainerGap())
        );
        // Row one pairs the outpatient service with the hospital service, row two the outpatient
        // total with the professional service, and row three holds only the hospital total; the
        // hospital service value is fixed at 17 pixels high.
        valoresPanelLayout.setVerticalGroup(
            valoresPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(valoresPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(valoresPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(servicoAmbulatorialLabel)
                    .addComponent(valorServicoAmbulatorialLabel)
                    .addComponent(servicoHospitalarLabel)
                    .addComponent(valorServicoHospitalarLabel, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(valoresPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(totalAmbulatorialLabel)
                    .addComponent(servicoProfissionalLabel)
                    .addComponent(valorTotalAmbulatorialLabel)
                    .addComponent(valorServicoProfissionalLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(valoresPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(totalHospitalarLabel)
                    .addComponent(valorTotalHospitalarLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Horizontally, valoresPanel and the caption/value grid are alternatives in one parallel
        // group, so both span the same width; vertically, valoresPanel comes after the nine
        // attribute rows.
        GroupLayout atributosPanelLayout = new GroupLayout(atributosPanel);
        atributosPanel.setLayout(atributosPanelLayout);
        // The non-resizable TRAILING subgroup lets the minimum-age and maximum-quantity values
        // fill the width of the wider of the two, so both have the same width.
        atributosPanelLayout.setHorizontalGroup(
            atributosPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(atributosPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(atributosPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(valoresPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(atributosPanelLayout.createSequentialGroup()
                        .addGroup(atributosPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(complexidadeLabel, GroupLayout.Alignment.TRAILING)
                            .addComponent(financiamentoLabel, GroupLayout.Alignment.TRAILING)
                            .addComponent(rubricaLabel, GroupLayout.Alignment.TRAILING)
                            .addComponent(sexoLabel, GroupLayout.Alignment.TRAILING)
                            .addComponent(mediaPermanenciaLabel, GroupLayout.Alignment.TRAILING)
                            .addComponent(quantidadeMaximaLabel, GroupLayout.Alignment.TRAILING)
                            .addComponent(idadeMinimaLabel, GroupLayout.Alignment.TRAILING)
                            .addComponent(idadeMaximaLabel, GroupLayout.Alignment.TRAILING)
                            .addComponent(pontosLabel, GroupLayout.Alignment.TRAILING))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(atributosPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(valorFinanciamentoLabel)
                            .addComponent(valorComplexidadeLabel)
                            .addComponent(valorRubricaLabel)
                            .addComponent(valorSexoLabel)
                            .addComponent(valorMediaPermanenciaLabel)
                            .addGroup(atributosPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addComponent(valorIdadeMinimaLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(valorQuantidadeMaximaLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addComponent(valorIdadeMaximaLabel)
                            .addComponent(valorPontosLabel))))
                .addContainerGap())
        );
        // Row order on screen is complexity, financing, rubric, sex, average stay, maximum
        // quantity, minimum age, maximum age, points; the order in the horizontal group has no
        // effect on this.
        atributosPanelLayout.setVerticalGroup(
            atributosPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(atributosPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(atributosPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(complexidadeLabel)
                    .addComponent(valorComplexidadeLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(atributosPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(financiamentoLabel)
                    .addComponent(valorFinanciamentoLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(atributosPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(rubricaLabel)
                    .addComponent(valorRubricaLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(atributosPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(sexoLabel)
                    .addComponent(valorSexoLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(atributosPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(mediaPermanenciaLabel)
                    .addComponent(valorMediaPermanenciaLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(atributosPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(quantidadeMaximaLabel)
                    .addComponent(valorQuantidadeMaximaLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(atributosPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(idadeMinimaLabel)
                    .addComponent(valorIdadeMinimaLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(atributosPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(idadeMaximaLabel)
                    .addComponent(valorIdadeMaximaLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(atributosPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(pontosLabel)
                    .addComponent(valorPontosLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(valoresPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        relacionamentosTabbedPane.setName("relacionamentosTabbedPane");
        // Creates and assigns all twelve tab fields; loadElement's setValor calls would hit null
        // fields if this had not run.
        this.loadAbas(relacionamentosTabbedPane);
        
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // All four blocks span the full width; the tabbed pane prefers 675 pixels, which sets the
        // preferred width of mainPanel.
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(estruturaPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(relacionamentosTabbedPane, GroupLayout.DEFAULT_SIZE, 675, Short.MAX_VALUE)
                    .addComponent(codigoNomePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(atributosPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The three upper panels stay at their preferred heights and only the tabbed pane
        // stretches (preferred 263), so extra height goes to the relationship lists.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(codigoNomePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(estruturaPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(atributosPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(relacionamentosTabbedPane, GroupLayout.DEFAULT_SIZE, 263, Short.MAX_VALUE)
                .addContainerGap())
        );
        
        // mainPanel becomes the viewport's view, so it is laid out at its preferred size inside
        // the scroll pane.
        mainScrollPanel.setViewportView(mainPanel);

        GroupLayout valoresCamposPanelLayout = new GroupLayout(valoresCamposPanel);
        valoresCamposPanel.setLayout(valoresCamposPanelLayout);
        // The parallel empty gap prefers 721 pixels and gives the panel that preferred width; the
        // scroll pane prefers 697 and grows with the panel.
        valoresCamposPanelLayout.setHorizontalGroup(
        	valoresCamposPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 721, Short.MAX_VALUE)
            .addGroup(valoresCamposPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(valoresCamposPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(mainScrollPanel, GroupLayout.DEFAULT_SIZE, 697, Short.MAX_VALUE)
                    .addContainerGap()))
        );
        // The 812-pixel gap sets the preferred height; the scroll pane stays at its preferred
        // height and a stretchable gap below takes the rest.
        valoresCamposPanelLayout.setVerticalGroup(
        		valoresCamposPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 812, Short.MAX_VALUE)
            .addGroup(valoresCamposPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(valoresCamposPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(mainScrollPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );

        setName("Form"); // NOI18N

        // The details panel itself gets no child components, only empty gaps that give it a
        // preferred size of 466 by 210; the visible form is valoresCamposPanel, handed out by
        // getDetailFieldsView.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 466, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 210, Short.MAX_VALUE)
        );
        
        
        
    }

    /**
     * Copies the current element into the form; it assumes initComponents has already run and that
     * the element, its organisation form, subgroup, group and financing are non-null, since each
     * is dereferenced without a check.
     */
    public void loadElement() {
		Procedimento procedimento = getElement();
		// Code and name are joined with " - ", so code 123 and name X display as "123 - X"; the
		// organisation form, subgroup and group below use the same pattern.
		valorCodigoNomeLabel.setText(procedimento.getCodigo() + " - "
				+ procedimento.getNome());

		// A null description clears the label; otherwise each "||" becomes a newline, so "A||B"
		// shows as two lines.
		String descricao = procedimento.getDescricao();
		boolean exibirDescricao = (descricao != null);

		if (exibirDescricao) {
			descricao = descricao.replace("||", "\n");
		} else {
			descricao = "";
		}
		descricaoLabel.setText(descricao);

		// Walks up the hierarchy from organisation form to subgroup to group, filling one value
		// label per level.
		FormaOrganizacao formaOrganizacao = procedimento.getFormaOrganizacao();
		valorFormaDeOrganizacaoLabel.setText(formaOrganizacao.getCodigo()
				+ " - " + formaOrganizacao.getNome());

		SubGrupo subGrupo = formaOrganizacao.getSubGrupo();
		valorSubGrupoLabel.setText(subGrupo.getCodigo() + " - "
				+ subGrupo.getNome());

		Grupo grupo = subGrupo.getGrupo();
		valorGrupoLabel.setText(grupo.getCodigo() + " - " + grupo.getNome());

		valorFinanciamentoLabel.setText(procedimento.getFinanciamento()
				.getNome());

		// Rubric is optional: null leaves the label empty instead of failing.
		Rubrica rubrica = procedimento.getRubrica();
		valorRubricaLabel.setText((rubrica == null) ? "" : rubrica.getNome());

		// Complexity and sex are enums shown through MessageHelper's description text instead of
		// their constant names.
		String complexidade = MessageHelper.getEnumDescription(procedimento
				.getTipoComplexidade());
		valorComplexidadeLabel.setText(complexidade);

		String sexo = MessageHelper.getEnumDescription(procedimento.getSexo());
		valorSexoLabel.setText(sexo);

		// Average stay and maximum quantity are nullable Integers; null shows as an empty label,
		// otherwise the plain decimal number.
		Integer mediaPermanencia = procedimento.getQtdDiasPermanencia();
		String strMediaPermanencia = (mediaPermanencia == null) ? "" : String
				.valueOf(mediaPermanencia);
		valorMediaPermanenciaLabel.setText(strMediaPermanencia);

		// Both age limits go through formataIdade, so a missing limit is blank and a present one
		// uses FormatadorIdade's text.
		valorIdadeMinimaLabel.setText(this.formataIdade(procedimento
				.getIdadeMinima()));

		valorIdadeMaximaLabel.setText(this.formataIdade(procedimento
				.getIdadeMaxima()));

		valorPontosLabel.setText(String.valueOf(procedimento.getQtdPontos()));

		Integer qtdMaxExecucao = procedimento.getQtdMaximaExecucao();
		String strQtdMax = (qtdMaxExecucao == null) ? "" : String
				.valueOf(qtdMaxExecucao);
		valorQuantidadeMaximaLabel.setText(strQtdMax);

		// The SA amount fills both the outpatient service label and the outpatient total, so the
		// two always show the same text.
		String valorSA = formatoDinheiro.format(procedimento.getValorSA());
		valorServicoAmbulatorialLabel.setText(valorSA);
		valorTotalAmbulatorialLabel.setText(valorSA);

		String valorSH = formatoDinheiro.format(procedimento.getValorSH());
		valorServicoHospitalarLabel.setText(valorSH);

		String valorSP = formatoDinheiro.format(procedimento.getValorSP());
		valorServicoProfissionalLabel.setText(valorSP);

		// The hospital total comes from getTotalInternacao and is not computed here from the SH
		// and SP amounts.
		String valorTotalHospitalar = formatoDinheiro.format(procedimento
				.getTotalInternacao());
		valorTotalHospitalarLabel.setText(valorTotalHospitalar);

		// Each tab receives its collection from the element; both CID tabs show Cid but take
		// different lists, primary and secondary.
		cidTab.setValor(procedimento.getCids());
		cidSecundarioTab.setValor(procedimento.getCidsSecundarios());
		cboTab.setValor(procedimento.getCbos());
		leitoTab.setValor(procedimento.getLeitos());
		habilitacaoTab.setValor(procedimento.getHabilitacoes());
		incrementoTab.setValor(procedimento.getIncrementos());
		modalidadeTab.setValor(procedimento.getModalidades());
		origemTab.setValor(procedimento.getOrigens());
		siaSihTab.setValor(procedimento.getOrigensSiaSih());
		detalheTab.setValor(procedimento.getDetalhes());
		registroTab.setValor(procedimento.getRegistros());
		servicoClassificacaoTab.setValor(procedimento.getServicos());
	}

    /**
     * Pattern with a literal "R$ " prefix, grouping by three and exactly two decimals, using the
     * default locale's separators and half-even rounding; for example 1234.5 becomes "R$ 1,234.50"
     * under an English locale and "R$ 1.234,50" under a Brazilian one.
     */
    private NumberFormat formatoDinheiro = new DecimalFormat("R$ ##,##0.00");

    /**
     * Adds tabs in a fixed order that sets their index in the pane: modality, register, detail,
     * CID, secondary CID, CBO, bed, habilitation, increment, service classification, origin,
     * SIA/SIH. Titles here come from the inherited getResourceMap.
     */
    private void loadAbas(JTabbedPane relacionamentosTabbedPane) {
        ResourceMap rmap = this.getResourceMap();

        // Tabs that only list a collection go through addSimpleTab; habilitation, increment,
        // service classification and SIA/SIH use their own tab classes instead.
        modalidadeTab = addSimpleTab(relacionamentosTabbedPane, rmap, Modalidade.class, "titulo.modalidade"); 

        registroTab = addSimpleTab(relacionamentosTabbedPane, rmap, Registro.class, "titulo.registro"); 

        detalheTab = addSimpleTab(relacionamentosTabbedPane, rmap, Detalhe.class, "titulo.detalhe");
        
        cidTab = addSimpleTab(relacionamentosTabbedPane, rmap, Cid.class, "titulo.cid");
        
        // Reuses Cid.class; only the title key tells this tab apart from the primary CID tab.
        cidSecundarioTab = addSimpleTab(relacionamentosTabbedPane, rmap, Cid.class, "titulo.cidSecundario");

        
        cboTab = addSimpleTab(relacionamentosTabbedPane, rmap, Cbo.class, "titulo.cbo");
        
        leitoTab = addSimpleTab(relacionamentosTabbedPane, rmap, Leito.class, "titulo.leito");

        
        // Custom tabs are built from the resource map and added with their title looked up here,
        // since addSimpleTab is not used for them.
        habilitacaoTab = new HabilitacaoTab(rmap);
        String tituloHabilitacao = rmap.getString("titulo.habilitacao");
        relacionamentosTabbedPane.addTab(tituloHabilitacao, habilitacaoTab);
        
        incrementoTab = new IncrementoTab(rmap);
        String tituloIncremento = rmap.getString("titulo.incremento");
        relacionamentosTabbedPane.addTab(tituloIncremento, incrementoTab);
        
        servicoClassificacaoTab = new ServicoClassificacaoTab(rmap);
        String tituloServicoClassificacao = rmap.getString("titulo.servicoClassificacao");
        relacionamentosTabbedPane.addTab(tituloServicoClassificacao, servicoClassificacaoTab);
        
        // The origin tab lists other Procedimento records, so it is typed with Procedimento.class.
        origemTab = addSimpleTab(relacionamentosTabbedPane, rmap, Procedimento.class, "titulo.origem");
        
        siaSihTab = new SiaAihTab(rmap);
        String tituloSiaSih = rmap.getString("titulo.siaSih");
        relacionamentosTabbedPane.addTab(tituloSiaSih, siaSihTab);
   
    }

    /** aba simples basica **/
	private RelacionamentoTab addSimpleTab(JTabbedPane jTabbedPane,
			ResourceMap resourceMap, Class<?> klass, String titleKey) {
		// Builds a generic tab for the given class and title key, adds it under the title text
		// looked up for that key, and returns it so the caller can store it in its typed field.
		RelacionamentoTab<?> aba = new SimpleRelacionamentoTab(klass, titleKey,
				resourceMap);
		jTabbedPane.addTab(resourceMap.getString(titleKey), aba);
		return aba;
	}
    
    /**
     * Turns a nullable age into display text: null gives an empty string, any other value is
     * unboxed and formatted by FormatadorIdade.
     */
    private String formataIdade(Integer idade) {
    	if (idade == null) {
    		return "";
    	}
    	return FormatadorIdade.printIdade(idade.intValue());
    }
    
	/**
	 * Creates the form on the first call only, using valoresCamposPanel being null as the "not
	 * built yet" flag, and returns the same panel on every later call.
	 */
	public JPanel getDetailFieldsView() {
		if (valoresCamposPanel == null) {
			this.initComponents();
		}
		return valoresCamposPanel;

	}
	
	/**
	 * The leading " / " is part of the returned title text, ahead of the
	 * "titulo.detalhes.procedimento" resource string.
	 */
	public String getTitle() {
		return " / "+getResourceMap().getString("titulo.detalhes.procedimento");
	}
	
	/**
	 * Reads the heading from the "tituloLabel.Procedimento.text" key of the inherited resource
	 * map.
	 */
	public String getTitleSearchViewPanel() {
		return getResourceMap()
				.getString("tituloLabel.Procedimento.text");
	}

	/**
	 * Supplies the element's id as its key for DetailsPanel.
	 */
	@Override
	protected Object getTheKey(Procedimento object) {
		return object.getId();
	}
	

    // Variables declaration - do not modify
    private JPanel atributosPanel;
    private JLabel codigoNomeLabel;
    private JPanel codigoNomePanel;
    private JLabel complexidadeLabel;
    private JXLabel descricaoLabel;
    private JPanel estruturaPanel;
    private JLabel financiamentoLabel;
    private JLabel formaOrganizacaoLabel;
    private JLabel grupoLabel;
    private JLabel idadeMaximaLabel;
    private JLabel idadeMinimaLabel;
    private JPanel mainPanel;
    private JScrollPane mainScrollPanel;
    private JLabel mediaPermanenciaLabel;
    private JLabel pontosLabel;
    private JLabel quantidadeMaximaLabel;
    private JTabbedPane relacionamentosTabbedPane;
    private JLabel rubricaLabel;
    private JLabel servicoAmbulatorialLabel;
    private JLabel servicoHospitalarLabel;
    private JLabel servicoProfissionalLabel;
    private JLabel sexoLabel;
    private JLabel subGrupoLabel;
    private JLabel totalAmbulatorialLabel;
    private JLabel totalHospitalarLabel;
    private JLabel valorCodigoNomeLabel;
    private JLabel valorComplexidadeLabel;
    private JLabel valorFinanciamentoLabel;
    private JLabel valorFormaDeOrganizacaoLabel;
    private JLabel valorGrupoLabel;
    private JLabel valorIdadeMaximaLabel;
    private JLabel valorIdadeMinimaLabel;
    private JLabel valorMediaPermanenciaLabel;
    private JLabel valorPontosLabel;
    private JLabel valorQuantidadeMaximaLabel;
    private JLabel valorRubricaLabel;
    private JLabel valorServicoAmbulatorialLabel;
    private JLabel valorServicoHospitalarLabel;
    private JLabel valorServicoProfissionalLabel;
    private JLabel valorSexoLabel;
    private JLabel valorSubGrupoLabel;
    private JLabel valorTotalAmbulatorialLabel;
    private JLabel valorTotalHospitalarLabel;
    private JPanel valoresCamposPanel;
    private JPanel valoresPanel;
    
    /**
     * The tab fields are assigned in loadAbas and stay null until initComponents has run;
     * loadElement writes into each of them.
     */
    private RelacionamentoTab<Cid> cidTab;
    private RelacionamentoTab<Cid> cidSecundarioTab;
    private RelacionamentoTab<Cbo> cboTab;
    private RelacionamentoTab<Modalidade> modalidadeTab;
    private RelacionamentoTab<Leito> leitoTab;
    private RelacionamentoTab<ProcedimentoHabilitacao> habilitacaoTab;
    private RelacionamentoTab<ProcedimentoIncremento> incrementoTab;
    /**
     * Origin entries are themselves Procedimento instances, matching the Procedimento.class tab
     * created in loadAbas.
     */
    private RelacionamentoTab<Procedimento> origemTab;
    private RelacionamentoTab<ServicoClassificacao> servicoClassificacaoTab;
    private RelacionamentoTab<SiaSih> siaSihTab;
    private RelacionamentoTab<Detalhe> detalheTab;
    private RelacionamentoTab<Registro> registroTab;


    // End of variables declaration
}
