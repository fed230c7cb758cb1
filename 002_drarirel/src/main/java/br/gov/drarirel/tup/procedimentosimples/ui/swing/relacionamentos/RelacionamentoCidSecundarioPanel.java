/*
 * Procedure search by secondary CID. It differs from the principal variant only in its label,
 * report and title constants and in setCid, which stores the Cid through setCidSecundario. Panel
 * building, autocomplete and parsing of the typed text are inherited from
 * RelacionamentoCidAbstractPanel.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing.relacionamentos;

import br.gov.drarirel.tup.cid.modelo.Cid;
import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimento;

import org.jdesktop.application.ApplicationContext;

public class RelacionamentoCidSecundarioPanel extends RelacionamentoCidAbstractPanel {

    public RelacionamentoCidSecundarioPanel(ApplicationContext appContext) {
        super(appContext);
    }

    @Override
    protected void setCid(FiltroProcedimento filtro, Cid cid) {
        filtro.setCidSecundario(cid);
    }

    @Override
    protected String getLabelTextKey() {
        return "label.cidSecundario";
    }

    @Override
    protected String getNomeRelatorio() {
        return "procedimentoCIDSecundario";
    }

    @Override
    protected String getTitleKey() {
        return "titulo.relacionamento.procedimento.cid.secundario";
    }
}
