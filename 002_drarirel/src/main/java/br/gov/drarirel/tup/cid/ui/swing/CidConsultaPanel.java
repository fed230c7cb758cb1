/*
 * Search panel for Cid by code and name on the CodigoNomeConsultaPanel base; each getFilter call
 * builds a new FiltroCid from the two fields.
 */
package br.gov.drarirel.tup.cid.ui.swing;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.cid.modelo.Cid;
import br.gov.drarirel.tup.cid.modelo.FiltroCid;
import br.gov.drarirel.tup.common.ui.swing.CodigoNomeConsultaPanel;

import org.jdesktop.application.ApplicationContext;

public class CidConsultaPanel extends CodigoNomeConsultaPanel<Cid> {

    public CidConsultaPanel(ApplicationContext appContext) {
        super(appContext, Cid.class);
        // A code is empty or one letter plus up to three digits: J45 fits, 45 does not.
        super.setFormatoCodigo("([a-zA-Z][0-9]{0,3}|)");
    }

    protected Filter<Cid> getFilter() {
        FiltroCid filtro = new FiltroCid();
        filtro.setCodigo(getCodigo());
        filtro.setNome(getNome());
        return (Filter) filtro;
    }
}
