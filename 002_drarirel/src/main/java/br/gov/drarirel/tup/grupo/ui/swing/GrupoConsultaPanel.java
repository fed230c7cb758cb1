/*
 * Search panel for Grupo records on the shared code-and-name query panel, building a FiltroGrupo
 * from the typed code and name.
 */
package br.gov.drarirel.tup.grupo.ui.swing;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.ui.swing.CodigoNomeConsultaPanel;
import br.gov.drarirel.tup.grupo.modelo.FiltroGrupo;
import br.gov.drarirel.tup.grupo.modelo.Grupo;

import org.jdesktop.application.ApplicationContext;

public class GrupoConsultaPanel extends CodigoNomeConsultaPanel<Grupo> {

    public GrupoConsultaPanel(ApplicationContext appContext) {
        super(appContext, Grupo.class);
        // Two-digit codes only, so 12 fits and 123 does not.
        super.setFormatoCodigo("[0-9]{0,2}");
    }

    @Override
    protected Filter<Grupo> getFilter() {
        FiltroGrupo filtro = new FiltroGrupo();
        filtro.setCodigo(getCodigo());
        filtro.setNome(getNome());

        return (Filter) filtro;
    }
    
    @Override
    protected String getNomeRelatorio() {
        // Fixed report name handed to the base panel.
        return "grupo";
    }
}
