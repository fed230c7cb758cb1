/*
 * Paged filter for CategoriaCbo lists. Its one flag, false by default, tells
 * CategoriaCboDaoHibernate whether to also return categories not associable to procedures.
 */
package br.gov.drarirel.tup.cbo.modelo;

import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroCategoriaCbo extends PagedFilterHelper<CategoriaCbo> {

    private boolean incluirNaoAssociaveis;

    public boolean isIncluirNaoAssociaveis() {
        return this.incluirNaoAssociaveis;
    }

    public void setIncluirNaoAssociaveis(boolean incluirNaoAssociaveis) {
        this.incluirNaoAssociaveis = incluirNaoAssociaveis;
    }

}
