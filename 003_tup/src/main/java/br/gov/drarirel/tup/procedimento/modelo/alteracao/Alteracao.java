/*
 * Base for a change applied in batch to HistoricoProcedimento objects. It carries one final value,
 * chosen at construction, and each subclass's aplicar reports whether the history actually
 * changed.
 */
package br.gov.drarirel.tup.procedimento.modelo.alteracao;

import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;

import java.io.Serializable;

/**
 * Classe base, que encapsula uma alteração que vai ser feita em batch em algum histórico de procedimento. 
 *
 * @param <X> Tipo do valor que a alteração vai ser aplicada.
 */
@SuppressWarnings("serial")
public abstract class Alteracao<X> implements Serializable {

    private final X valor;

    protected Alteracao(X valor, boolean nullable) {
        // A subclass that passes nullable=false gets a NullPointerException for a null value at
        // construction, so its aplicar can rely on a non-null value.
        if (nullable == false && valor == null) {
            throw new NullPointerException();
        }
        this.valor = valor;
    }

    protected X getValor() {
        return this.valor;
    }

    public abstract boolean aplicar(HistoricoProcedimento historico);
}
