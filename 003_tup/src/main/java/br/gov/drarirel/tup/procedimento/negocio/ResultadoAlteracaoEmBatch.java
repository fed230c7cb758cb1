/*
 * Holds the outcome of a batch change as two insertion-ordered lists, one of procedures processed
 * and one of procedures not processed, filled through the add methods.
 */
package br.gov.drarirel.tup.procedimento.negocio;

import br.gov.drarirel.tup.procedimento.modelo.Procedimento;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedList;

public class ResultadoAlteracaoEmBatch implements Serializable {

	private Collection<Procedimento> procedimentosNaoProcessados = new LinkedList<Procedimento>();

	private Collection<Procedimento> procedimentosProcessados = new LinkedList<Procedimento>();

	/**
	 * Returns the live list, not a copy, so a caller that adds to it changes this result.
	 */
	public Collection<Procedimento> getProcedimentosNaoProcessados() {
		return procedimentosNaoProcessados;
	}

	public void addProcedimentoNaoProcessado(Procedimento procedimento) {
		procedimentosNaoProcessados.add(procedimento);
	}

	public Collection<Procedimento> getProcedimentosProcessados() {
		return procedimentosProcessados;
	}

	public void addProcedimentoProcessado(Procedimento procedimento) {
		procedimentosProcessados.add(procedimento);
	}

}
