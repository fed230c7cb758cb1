/*
 * Search panel for Modalidade items built on the shared code/name panel. Each getFilter call
 * copies the current code and name fields into a new FiltroModalidade.
 */
package br.gov.drarirel.tup.modalidade.ui.swing;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.ui.swing.CodigoNomeConsultaPanel;
import br.gov.drarirel.tup.modalidade.modelo.FiltroModalidade;
import br.gov.drarirel.tup.modalidade.modelo.Modalidade;

import org.jdesktop.application.ApplicationContext;

public class ModalidadeConsultaPanel extends CodigoNomeConsultaPanel<Modalidade> {

    public ModalidadeConsultaPanel(ApplicationContext appContext) {
        super(appContext, Modalidade.class);
        // Allows zero to two digits, so an empty code and "02" fit while "123" does not.
        super.setFormatoCodigo("[0-9]{0,2}");
    }

    @Override
    protected Filter<Modalidade> getFilter() {
        FiltroModalidade filtro = new FiltroModalidade();
        filtro.setCodigo(getCodigo());
        filtro.setNome(getNome());
        return filtro;
    }
}
