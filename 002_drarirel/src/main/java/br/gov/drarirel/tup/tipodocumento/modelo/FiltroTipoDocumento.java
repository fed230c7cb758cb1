/*
 * Search criteria for TipoDocumento, read by TipoDocumentoDaoHibernate: nome (like).
 */
package br.gov.drarirel.tup.tipodocumento.modelo;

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
