/*
 * Template for changes to a single attribute. aplicar passes the stored value to setaNovoValor and
 * returns that method's result unchanged, so subclasses decide both how to write the value and
 * whether anything changed.
 */
package br.gov.drarirel.tup.procedimento.modelo.alteracao;

import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;

public abstract class AlteracaoAtributo<X> extends Alteracao<X> {

    protected AlteracaoAtributo(X valor, boolean nullable) {
        super(valor, nullable);
    }

    @Override
    public boolean aplicar(HistoricoProcedimento historico) {
        X valor = getValor();
        return setaNovoValor(historico, valor);
    }

    /**
     * Seta o novo valor do atributo do histórico informado.
     * 
     * @return true, se o estado do objeto {@code historico} foi alterado.
     */
    protected abstract boolean setaNovoValor(HistoricoProcedimento historico, X valor);
}
