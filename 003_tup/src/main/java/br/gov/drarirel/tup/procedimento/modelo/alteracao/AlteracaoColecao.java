/*
 * Base for changes that add a value to, or remove it from, a collection inside a history.
 * Subclasses pick the collection with getColecao and the operation with alterarColecao. The value
 * may never be null, because the constructor passes nullable=false.
 */
package br.gov.drarirel.tup.procedimento.modelo.alteracao;

import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;

import java.util.Collection;

public abstract class AlteracaoColecao<X> extends Alteracao<X> {

    public AlteracaoColecao(X valor) {
        super(valor, false);
    }

    @Override
    public boolean aplicar(HistoricoProcedimento historico) {
        // The collection is changed in place. getColecao must therefore return the history's own
        // collection, or the change will not reach the history.
        Collection<X> colecao = getColecao(historico);
        X valor = getValor();
        return alterarColecao(colecao, valor);
    }

    /**
     * Altera uma determinada coleção com o {@code novoValor}.
     *
     * @return true, se a coleção foi modificada.
     */
    protected abstract boolean alterarColecao(Collection<X> colecao, X novoValor);

    /**
     * Retorna a coleção alvo da modificação relativa ao {@code historico}.
     */
    protected abstract Collection<X> getColecao(HistoricoProcedimento historico);
}
