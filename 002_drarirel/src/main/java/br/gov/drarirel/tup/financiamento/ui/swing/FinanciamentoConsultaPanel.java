/*
 * Search panel for Financiamento records on the shared code-and-name query panel; getFilter copies
 * the typed code and name into a FiltroFinanciamento and returns it to the base panel.
 */
package br.gov.drarirel.tup.financiamento.ui.swing;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.ui.swing.CodigoNomeConsultaPanel;
import br.gov.drarirel.tup.financiamento.modelo.FiltroFinanciamento;
import br.gov.drarirel.tup.financiamento.modelo.Financiamento;

import org.jdesktop.application.ApplicationContext;

public class FinanciamentoConsultaPanel extends CodigoNomeConsultaPanel<Financiamento> {

    public FinanciamentoConsultaPanel(ApplicationContext appContext) {
        super(appContext, Financiamento.class);
        // Codes here take at most two digits under [0-9]{0,2}, so 12 fits and 123 does not, one
        // digit fewer than the Detalhe panel allows.
        super.setFormatoCodigo("[0-9]{0,2}");
    }

    @Override
    protected Filter<Financiamento> getFilter() {
        FiltroFinanciamento filtro = new FiltroFinanciamento();
        filtro.setCodigo(getCodigo());
        filtro.setNome(getNome());

        return (Filter) filtro;
    }
}
