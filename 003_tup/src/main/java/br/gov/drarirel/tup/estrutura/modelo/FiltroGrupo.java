/*
 * Search criteria for Grupo, read by GrupoDaoHibernate: codigo and nome, both optional.
 */
package br.gov.drarirel.tup.estrutura.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroGrupo extends PagedFilterHelper<Grupo> implements Filter<Grupo> {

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
