/*
 * Search panel for Detalhe records on top of the shared code-and-name query panel, turning the
 * typed code and name into a FiltroDetalhe.
 */
package br.gov.drarirel.tup.detalhe.ui.swing;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.ui.swing.CodigoNomeConsultaPanel;
import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.detalhe.modelo.FiltroDetalhe;

import org.jdesktop.application.ApplicationContext;

public class DetalheConsultaPanel extends CodigoNomeConsultaPanel<Detalhe> {

    public DetalheConsultaPanel(ApplicationContext appContext) {
        super(appContext, Detalhe.class);
        // The pattern [0-9]{0,3} allows at most three digits, so 123 fits and 1234 does not.
        super.setFormatoCodigo("[0-9]{0,3}");
    }

    @Override
    protected Filter<Detalhe> getFilter() {
        FiltroDetalhe filtro = new FiltroDetalhe();
        filtro.setCodigo(getCodigo());
        filtro.setNome(getNome());

        return (Filter) filtro;
    }
}
