/*
 * Search criteria for FonteOrigemTabela, read by FonteOrigemTabelaDaoHibernate: an optional nome.
 */
package br.gov.drarirel.tup.fontedados.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroFonteOrigemTabela extends PagedFilterHelper<FonteOrigemTabela> implements Filter<FonteOrigemTabela> {

	private String nome;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}
}
