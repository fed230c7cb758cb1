/*
 * Search panel for Habilitacao items. It reuses the code and name fields of the shared code/name
 * panel and copies both into a new FiltroHabilitacao each time the parent asks for a filter.
 */
package br.gov.drarirel.tup.habilitacao.ui.swing;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.ui.swing.CodigoNomeConsultaPanel;
import br.gov.drarirel.tup.habilitacao.modelo.FiltroHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;

import org.jdesktop.application.ApplicationContext;

public class HabilitacaoConsultaPanel extends CodigoNomeConsultaPanel<Habilitacao> {

    public HabilitacaoConsultaPanel(ApplicationContext appContext) {
        super(appContext, Habilitacao.class);
        // The pattern allows zero to four digits, so an empty code and "0301" both fit while
        // "03010" does not.
        super.setFormatoCodigo("[0-9]{0,4}");
    }

    @Override
    protected Filter<Habilitacao> getFilter() {
        FiltroHabilitacao filtro = new FiltroHabilitacao();
        filtro.setCodigo(getCodigo());
        filtro.setNome(getNome());
        return filtro;
    }
}
