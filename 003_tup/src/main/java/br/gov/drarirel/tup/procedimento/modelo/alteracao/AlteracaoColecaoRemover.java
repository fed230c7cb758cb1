/*
 * Removes one occurrence of the value with Collection.remove, which returns false when the value
 * is absent.
 */
package br.gov.drarirel.tup.procedimento.modelo.alteracao;

import java.util.Collection;

public abstract class AlteracaoColecaoRemover<X> extends AlteracaoColecao<X> {

    private static final long serialVersionUID = 424493752945537119L;

    protected AlteracaoColecaoRemover(X valor) {
        super(valor);
    }

    @Override
    protected boolean alterarColecao(Collection<X> colecao, X valor) {
        return colecao.remove(valor);
    }
}
