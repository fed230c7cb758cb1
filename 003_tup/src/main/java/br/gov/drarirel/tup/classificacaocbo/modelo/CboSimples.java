/*
 * Wraps a single Cbo so it can be offered and stored alongside groupings as a MetaCbo. Its code
 * and description are read from the wrapped Cbo, so most accessors need a Cbo to be set.
 */
package br.gov.drarirel.tup.classificacaocbo.modelo;

import br.gov.drarirel.tup.cbo.modelo.Cbo;

import java.util.Collection;
import java.util.Collections;

/**
 * Representa um Cbo que não é um Agrupamento Personalizado.
 * Esta classe associa a MetaCbo um Cbo
 */
public class CboSimples extends MetaCbo{

	private Cbo cbo;
	private Collection<Cbo> cbos;
	
	public CboSimples(){
		
	}
	
	public CboSimples(Cbo cbo){
		this.cbo = cbo;
		this.cbos = Collections.singleton(cbo);
	}
	
	public Collection<Cbo> getCbos() {
		return cbos;
	}
	
	public String getCodigo() {
		return cbo.getCodigo();
	}
	
	public String getDescricao() {
		// Example: a Cbo with code 1234 and nome X gives "1234 - X". Throws NullPointerException
		// when no Cbo is set.
		return cbo.getCodigo() + " - " + cbo.getNome();
	}
	
	/**
	 * Referencia ao objeto Cbo que foi associado no ato da criacao deste agrupamento
	 */
	public Cbo getCbo(){
		return cbo;
	}
	
	public void setCbo(Cbo cbo) {
		this.cbo = cbo;
		// The singleton collection keeps getCbos consistent with the wrapped Cbo when the Cbo is
		// set through this setter.
		this.cbos = Collections.singleton(cbo);				
	}
	
	
	@Override
	public boolean equals(Object obj) {
		// Equality follows the wrapped Cbo, not the id, so two unsaved wrappers of the same Cbo
		// are equal.
		if (obj != null && obj instanceof CboSimples && this.getCbo().equals(((CboSimples)obj).getCbo())) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return "CboSimples:" + getCodigo();
	}
	

}
