/*
 * Search criteria for Servico, read by ServicoDaoHibernate: codigo and nome (like).
 */
package br.gov.drarirel.tup.servico.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroServico extends PagedFilterHelper<Servico> implements Filter<Servico> {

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
