/*
 * Composite change that applies each change in the given Iterable, in iteration order, to the same
 * history. It returns true if at least one of them reported a change.
 */
package br.gov.drarirel.tup.procedimento.modelo.alteracao;

import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;

/**
 * Coordena a execução de uma lista de alterações.
 */
public class SequenciaDeAlteracoes extends Alteracao<Iterable<Alteracao<?>>> {

    public SequenciaDeAlteracoes(Iterable<Alteracao<?>> valor) {
        super(valor, false);
    }

    @Override
    public boolean aplicar(HistoricoProcedimento historico) {
        boolean alterou = false;
        Iterable<Alteracao<?>> listaDeAlteracoes = super.getValor();
        for (Alteracao<?> alteracao : listaDeAlteracoes) {
            // Uses |= rather than a short-circuit, so every change still runs after an earlier one
            // returned true; for example, results false, true, false give true.
            alterou |= alteracao.aplicar(historico);
        }
        return alterou; 
    }
}
