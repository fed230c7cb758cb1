/*
 * Search criteria for TipoDocumento, read by TipoDocumentoDaoHibernate: the nome.
 */
package br.gov.drarirel.tup.documentopublicacao.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroTipoDocumento extends PagedFilterHelper<TipoDocumento> implements Filter<TipoDocumento> {

	private String nome;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}
}
