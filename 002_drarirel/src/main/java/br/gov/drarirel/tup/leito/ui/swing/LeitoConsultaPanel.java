/*
 * Search panel for Leito items built on the shared code/name panel. getFilter copies the typed
 * code and name into a fresh FiltroLeito on every call.
 */
package br.gov.drarirel.tup.leito.ui.swing;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.ui.swing.CodigoNomeConsultaPanel;
import br.gov.drarirel.tup.leito.modelo.FiltroLeito;
import br.gov.drarirel.tup.leito.modelo.Leito;

import org.jdesktop.application.ApplicationContext;

public class LeitoConsultaPanel extends CodigoNomeConsultaPanel<Leito> {

    public LeitoConsultaPanel(ApplicationContext appCtx) {
        super(appCtx, Leito.class);
        // Allows zero to two digits, so "" and "07" fit but "107" does not.
        super.setFormatoCodigo("[0-9]{0,2}");
    }

    @Override
    protected Filter<Leito> getFilter() {
        FiltroLeito filtro = new FiltroLeito();
        filtro.setCodigo(getCodigo());
        filtro.setNome(getNome());
        return filtro;
    }
}
