/*
 * Search criteria for FonteOrigemTabela, read by FonteOrigemTabelaDaoHibernate: an optional nome (a blank one, as an empty form field sends it, is kept as null: the DAO compares any non-null value).
 */
package br.gov.drarirel.tup.fontedados.modelo;

import org.apache.commons.lang3.StringUtils;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroFonteOrigemTabela extends PagedFilterHelper<FonteOrigemTabela> implements Filter<FonteOrigemTabela> {

	private String nome;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = StringUtils.defaultIfBlank(nome, null);
	}
}
