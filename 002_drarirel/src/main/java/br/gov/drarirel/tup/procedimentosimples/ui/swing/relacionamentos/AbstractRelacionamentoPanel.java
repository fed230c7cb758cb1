/*
 * Base search panel for reports that list procedures by a related element. The search-fields panel
 * is built lazily on the first request: a ProcedimentoForm for the procedure code and name sits
 * above the element panel that each subclass supplies. getFilter then copies the code and name
 * into a FiltroProcedimento and lets the subclass add its own criteria through fillFiltro.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing.relacionamentos;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.ui.swing.TupConsultaPanel;
import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimento;
import br.gov.drarirel.tup.procedimentosimples.modelo.Procedimento;
import br.gov.drarirel.tup.procedimentosimples.ui.swing.ProcedimentoForm;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.jdesktop.application.ApplicationContext;

public abstract class AbstractRelacionamentoPanel extends TupConsultaPanel<Procedimento> {

    private JPanel consultaPanel;
    private JPanel elementoPanel;
    private ProcedimentoForm procedimentoForm;

    public AbstractRelacionamentoPanel() {
        super(null, null);
    }

    public AbstractRelacionamentoPanel(ApplicationContext appContext) {
        super(appContext, Procedimento.class);
    }

    protected abstract JPanel getElementoPanel();

    /**
     * Builds the components on the first call only; later calls return the same panel.
     */
    @Override
    protected JPanel getSearchFieldsPanel() {
        if (consultaPanel == null) {
            initComponents();
        }
        return consultaPanel;
    }

    /**
     * Returns null, because these panels supply no result-set component of their own.
     */
    @Override
    protected JComponent createResultSetComponent() {
        return null;
    }

    /**
     * getSearchFieldsPanel must have run first. Before that, procedimentoForm is null and this
     * method throws a NullPointerException.
     */
    protected Filter<Procedimento> getFilter() {
        FiltroProcedimento filtro = new FiltroProcedimento();
        filtro.setCodigo(procedimentoForm.getCodigo());
        filtro.setNome(procedimentoForm.getNome());

        fillFiltro(filtro);

        return filtro;
    }

    protected abstract void fillFiltro(FiltroProcedimento filtro);

    protected abstract String getTitleKey();

    /**
     * getElementoPanel starts the subclass's own lazy build, so the subclass's filter fields exist
     * before fillFiltro can read them. In the layout the form spans the full width, and the
     * element panel sits below it, inset 12 pixels on each side.
     */
    private void initComponents() {
        consultaPanel = new JPanel();
        procedimentoForm = new ProcedimentoForm(getResourceMap(), false);
        elementoPanel = getElementoPanel();

        consultaPanel.setName("consultaPanel");
        procedimentoForm.setName("procedimentoForm");
        elementoPanel.setName("elementoPanel");

        GroupLayout consultaPanelLayout = new GroupLayout(consultaPanel);
        consultaPanel.setLayout(consultaPanelLayout);
        consultaPanelLayout.setHorizontalGroup(
                consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(procedimentoForm, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addGroup(consultaPanelLayout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(elementoPanel, GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                .addGap(12, 12, 12)));
        consultaPanelLayout.setVerticalGroup(
                consultaPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, consultaPanelLayout.createSequentialGroup()
                .addComponent(procedimentoForm, GroupLayout.DEFAULT_SIZE, 35, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(elementoPanel, GroupLayout.DEFAULT_SIZE, 46, Short.MAX_VALUE)
                .addContainerGap()));

        setName("Form");
    }
}
