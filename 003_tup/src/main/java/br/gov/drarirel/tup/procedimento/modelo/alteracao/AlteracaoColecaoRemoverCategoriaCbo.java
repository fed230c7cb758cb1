/*
 * Removes a CategoriaCbo from a history's categoriasCbo; it reports false and changes nothing when
 * the category is not present.
 */
package br.gov.drarirel.tup.procedimento.modelo.alteracao;

import br.gov.drarirel.tup.cbo.modelo.CategoriaCbo;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;

import java.util.Collection;

public class AlteracaoColecaoRemoverCategoriaCbo extends AlteracaoColecaoRemover<CategoriaCbo> {

    private static final long serialVersionUID = -8041128549350313193L;

    public AlteracaoColecaoRemoverCategoriaCbo(CategoriaCbo valor) {
        super(valor);
    }

    @Override
    protected Collection<CategoriaCbo> getColecao(HistoricoProcedimento historico) {
        return historico.getCategoriasCbo();
    }

}
