/*
 * Search criteria for Leito, read by LeitoDaoHibernate: codigo and nome (like).
 */
package br.gov.drarirel.tup.leito.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroLeito extends PagedFilterHelper<Leito> implements Filter<Leito> {

	private String codigo;
	private String nome;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}
}
