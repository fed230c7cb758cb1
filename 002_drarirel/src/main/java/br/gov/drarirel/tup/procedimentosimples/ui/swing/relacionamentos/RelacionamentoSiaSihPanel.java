/*
 * Builds the SiaSih relationship panel by using a SiaSihForm as the element area, created on first
 * request. fillFiltro copies the form's name, code and origin type into the filter, and the panel
 * names two reports through getNomesRelatorios instead of a single getNomeRelatorio.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing.relacionamentos;

import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimento;
import br.gov.drarirel.tup.siasih.ui.swing.SiaSihForm;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.jdesktop.application.ApplicationContext;

public class RelacionamentoSiaSihPanel extends AbstractRelacionamentoPanel {
    /**
     * Shared by all instances and returned as is by getNomesRelatorios, so changing its entries
     * would affect every panel.
     */
    private static final String[] NOMES_RELATORIOS = {"procedimentoSIASIH", "siasihProcedimento"};
    private SiaSihForm elementPanel;

    public RelacionamentoSiaSihPanel(ApplicationContext appcContext) {
        super(appcContext);
    }

    @Override
    protected JPanel getElementoPanel() {
        if (elementPanel == null) {
            elementPanel = new SiaSihForm();
        }
        return elementPanel;
    }

    @Override
    protected void fillFiltro(FiltroProcedimento filtro) {
        // elementPanel exists only after getElementoPanel has run, so this method depends on that
        // call coming first.
        filtro.setNomeSIASIH(elementPanel.getNome());
        filtro.setCodigoSIASIH(elementPanel.getCodigo());
        filtro.setTipoSIASIH(elementPanel.getTipoOrigem());
    }

    @Override
    protected String[] getNomesRelatorios() {
        return NOMES_RELATORIOS;
    }

    @Override
    protected String getTitleKey() {
        return "titulo.relacionamento.procedimento.siasih";
    }
    
    /**
     * Installs on this panel a GroupLayout whose only content is a zero-size gap that can stretch.
     */
    private void initComponents() {
        setName("Form");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
    }
}
