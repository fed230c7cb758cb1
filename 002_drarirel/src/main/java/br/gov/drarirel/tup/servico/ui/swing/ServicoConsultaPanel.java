/*
 * Search panel for Servico records, built on the shared code-and-name query panel. getFilter
 * copies the typed code and name into a new FiltroServico on every call.
 */
package br.gov.drarirel.tup.servico.ui.swing;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.ui.swing.CodigoNomeConsultaPanel;
import br.gov.drarirel.tup.servico.modelo.FiltroServico;
import br.gov.drarirel.tup.servico.modelo.Servico;

import org.jdesktop.application.ApplicationContext;

public class ServicoConsultaPanel extends CodigoNomeConsultaPanel<Servico> {

    public ServicoConsultaPanel(ApplicationContext appContext) {
        super(appContext, Servico.class);
        // The pattern accepts up to three decimal digits, so 123 matches and 1234 does not.
        super.setFormatoCodigo("[0-9]{0,3}");
    }

    protected Filter<Servico> getFilter() {
        FiltroServico filtro = new FiltroServico();
        filtro.setCodigo(getCodigo());
        filtro.setNome(getNome());
        return (Filter) filtro;
    }
}
