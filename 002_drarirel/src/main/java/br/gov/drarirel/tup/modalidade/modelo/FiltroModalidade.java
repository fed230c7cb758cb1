/*
 * Search criteria for Modalidade, read by ModalidadeDaoHibernate: codigo and nome (like).
 */
package br.gov.drarirel.tup.modalidade.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

/**
 * Paging comes from PagedFilterHelper, typed to Modalidade. Both criteria are plain properties
 * with no checks, so the getters return exactly what was set, null included.
 */
public class FiltroModalidade extends PagedFilterHelper<Modalidade> implements Filter<Modalidade> {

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
