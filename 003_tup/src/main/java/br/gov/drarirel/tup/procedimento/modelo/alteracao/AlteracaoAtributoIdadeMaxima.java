/*
 * Sets the maximum age of a history to the given value. Null is accepted, so the change can also
 * clear the attribute.
 */
package br.gov.drarirel.tup.procedimento.modelo.alteracao;

import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;

import org.apache.commons.lang3.ObjectUtils;

@SuppressWarnings("serial")
public class AlteracaoAtributoIdadeMaxima extends AlteracaoAtributo<Integer> {

    public AlteracaoAtributoIdadeMaxima(Integer valor) {
        super(valor, true);
    }

    @Override
    protected boolean setaNovoValor(HistoricoProcedimento historico, Integer valor) {
        // ObjectUtils.equals is null-safe. If both values are null nothing is written and false is
        // returned. For example, with a current 60 and a new 65, it writes 65 and returns true.
        boolean eraDiferente = ObjectUtils.equals(historico.getIdadeMaxima(), valor) == false;
        if (eraDiferente) {
            historico.setIdadeMaxima(valor);
        }
        return eraDiferente;
    }
}
