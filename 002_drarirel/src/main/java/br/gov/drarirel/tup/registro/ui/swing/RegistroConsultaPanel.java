/*
 * Search panel for Registro records, built on the shared code-and-name query panel. getFilter
 * copies the code and name the user typed into a new FiltroRegistro on every call.
 */
package br.gov.drarirel.tup.registro.ui.swing;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.ui.swing.CodigoNomeConsultaPanel;
import br.gov.drarirel.tup.registro.modelo.FiltroRegistro;
import br.gov.drarirel.tup.registro.modelo.Registro;

import org.jdesktop.application.ApplicationContext;

public class RegistroConsultaPanel extends CodigoNomeConsultaPanel<Registro> {

    public RegistroConsultaPanel(ApplicationContext appContext) {
        super(appContext, Registro.class);
        // The pattern accepts up to two decimal digits, so 42 matches and 123 does not.
        super.setFormatoCodigo("[0-9]{0,2}");
    }

    protected Filter<Registro> getFilter() {
        FiltroRegistro filtro = new FiltroRegistro();
        filtro.setCodigo(getCodigo());
        filtro.setNome(getNome());
        return (Filter) filtro;
    }
}
