/*
 * Adds the value to the chosen collection. Whether an element that is already present may be added
 * again depends on the constructor flag.
 */
package br.gov.drarirel.tup.procedimento.modelo.alteracao;

import java.util.Collection;

public abstract class AlteracaoColecaoIncluir<X> extends AlteracaoColecao<X> {

    private boolean permiteDuplicatas;

    protected AlteracaoColecaoIncluir(X valor, boolean permiteDuplicatas) {
        super(valor);
        this.permiteDuplicatas = permiteDuplicatas;
    }

    @Override
    protected boolean alterarColecao(Collection<X> colecao, X valor) {
        // Without duplicates, an element already present is skipped and false is returned. With
        // duplicates allowed, the collection's own add decides; a Set, for example, still returns
        // false.
        boolean podeInserir = permiteDuplicatas || colecao.contains(valor) == false;
        boolean modificou = false;
        if (podeInserir) {
            modificou = colecao.add(valor);
        }
        return modificou;
    }
}
