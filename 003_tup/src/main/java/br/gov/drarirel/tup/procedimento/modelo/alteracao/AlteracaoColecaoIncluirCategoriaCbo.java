/*
 * Adds a CategoriaCbo to a history's categoriasCbo collection, and refuses to add one that is
 * already there.
 */
package br.gov.drarirel.tup.procedimento.modelo.alteracao;

import br.gov.drarirel.tup.cbo.modelo.CategoriaCbo;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;

import java.util.Collection;

public class AlteracaoColecaoIncluirCategoriaCbo extends AlteracaoColecaoIncluir<CategoriaCbo> {

    private static final long serialVersionUID = 17L;

    public AlteracaoColecaoIncluirCategoriaCbo(CategoriaCbo valor) {
        super(valor, false);
    }

    @Override
    protected Collection<CategoriaCbo> getColecao(HistoricoProcedimento historico) {
        return historico.getCategoriasCbo();
    }
}
