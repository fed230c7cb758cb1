/*
 * Procedure search by principal CID. It supplies the label key, report name and title key for that
 * case, and its setCid stores the chosen Cid as the filter's main CID. Field building and text
 * parsing come from RelacionamentoCidAbstractPanel.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing.relacionamentos;

import br.gov.drarirel.tup.cid.modelo.Cid;
import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimento;

import org.jdesktop.application.ApplicationContext;

public class RelacionamentoCidPrincipalPanel extends RelacionamentoCidAbstractPanel {

    public RelacionamentoCidPrincipalPanel(ApplicationContext appContext) {
        super(appContext);
    }

    @Override
    protected void setCid(FiltroProcedimento filtro, Cid cid) {
        filtro.setCid(cid);
    }

    @Override
    protected String getLabelTextKey() {
        return "label.cid";
    }

    @Override
    protected String getNomeRelatorio() {
        return "procedimentoCID";
    }

    @Override
    protected String getTitleKey() {
        return "titulo.relacionamento.procedimento.cid.principal";
    }

}
