/*
 * Sets a history's maximum execution quantity to the given value. Null is accepted, and the
 * history is written only when the value actually differs.
 */
package br.gov.drarirel.tup.procedimento.modelo.alteracao;

import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;

import org.apache.commons.lang3.ObjectUtils;

public class AlteracaoAtributoQuantidadeMaxima extends AlteracaoAtributo<Integer> {

    private static final long serialVersionUID = -4817071843498470801L;

    public AlteracaoAtributoQuantidadeMaxima(Integer valor) {
        super(valor, true);
    }

    @Override
    protected boolean setaNovoValor(HistoricoProcedimento historico, Integer valor) {
        // A null-safe comparison: current 3 and new 3 means no write and false; current null and
        // new 5 writes 5 and returns true.
        boolean eraDiferente = !ObjectUtils.equals(historico.getQtdMaximaExecucao(), valor);
        if (eraDiferente) {
            historico.setQtdMaximaExecucao(valor);
        }
        return eraDiferente;
    }
}
