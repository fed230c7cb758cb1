/*
 * Search panel for Cbo by code and name on the CodigoNomeConsultaPanel base; each getFilter call
 * builds a new FiltroCbo from the current fields.
 */
package br.gov.drarirel.tup.cbo.ui.swing;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.cbo.modelo.FiltroCbo;
import br.gov.drarirel.tup.common.ui.swing.CodigoNomeConsultaPanel;

import org.jdesktop.application.ApplicationContext;

public class CboConsultaPanel extends CodigoNomeConsultaPanel<Cbo> {

    public CboConsultaPanel(ApplicationContext appContext) {
        super(appContext, Cbo.class);
        // A code may hold zero to six ASCII letters or digits.
        super.setFormatoCodigo("[0-9A-Za-z]{0,6}");
    }

    protected Filter<Cbo> getFilter() {
        FiltroCbo filtro = new FiltroCbo();
        filtro.setCodigo(getCodigo());
        filtro.setNome(getNome());
        // These flags make the search also list non-associable entries and not keep only health
        // ones.
        filtro.setIncluirNaoAssociaveis(true);
        filtro.setApenasSaude(false);
        return (Filter) filtro;
    }
}
