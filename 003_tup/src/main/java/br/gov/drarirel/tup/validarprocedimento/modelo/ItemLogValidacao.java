/*
 * Holds the validation result for one HistoricoProcedimento: its error and warning message lists,
 * plus getters that tell whether either list has entries.
 */
package br.gov.drarirel.tup.validarprocedimento.modelo;

import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;

import java.util.LinkedList;
import java.util.List;

public class ItemLogValidacao {
	
	private HistoricoProcedimento historicoProcedimento;
	
	private List<String> mensagensDeErro;
	
	private List<String> mensagensDeAdvertencia;
	
	public ItemLogValidacao(HistoricoProcedimento historicoProcedimento) {
		// Starts with empty, mutable lists so the flag getters can be called at once.
		this.mensagensDeErro = new LinkedList<String>();
		this.mensagensDeAdvertencia = new LinkedList<String>();
		this.historicoProcedimento = historicoProcedimento;
	}
	
	public ItemLogValidacao(HistoricoProcedimento historicoProcedimento, List<String> mensagensDeErro, List<String> mensagensDeAdvertencia) {
		this.historicoProcedimento = historicoProcedimento;
		// The given lists are kept by reference, so later additions by the caller show up here;
		// they must be non-null for the flag getters to work.
		this.mensagensDeErro = mensagensDeErro;
		this.mensagensDeAdvertencia = mensagensDeAdvertencia;
	}

	public List<String> getMensagensDeErro() {
		return mensagensDeErro;
	}

	public HistoricoProcedimento getHistoricoProcedimento() {
		return historicoProcedimento;
	}
	
	public List<String> getMensagensDeAdvertencia() {
		return mensagensDeAdvertencia;
	}
	
	public void setMensagensDeAdvertencia(List<String> mensagensDeAdvertencia) {
		this.mensagensDeAdvertencia = mensagensDeAdvertencia;
	}
	
	public boolean getTemMensagens() {
		// True when at least one error or one warning exists.
		if (getTemMensagensDeErro() || getTemMensagensDeAdvertencia()) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean getTemMensagensDeErro() {
		return !this.mensagensDeErro.isEmpty();
	}
	
	public boolean getTemMensagensDeAdvertencia() {
		return !this.mensagensDeAdvertencia.isEmpty();
	}
	
	
}
