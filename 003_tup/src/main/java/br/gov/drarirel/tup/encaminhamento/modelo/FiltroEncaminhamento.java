/*
 * Search criteria for Encaminhamento, read by EncaminhamentoDaoHibernate; codigo and nome are optional (a blank one, as an empty form field sends it, is kept as null: the DAO compares any non-null value), paging comes
 * from PagedFilterHelper.
 */
package br.gov.drarirel.tup.encaminhamento.modelo;

import org.apache.commons.lang3.StringUtils;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroEncaminhamento extends PagedFilterHelper<Encaminhamento> implements Filter<Encaminhamento> {

	private String codigo;
	private String nome;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = StringUtils.defaultIfBlank(codigo, null);
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = StringUtils.defaultIfBlank(nome, null);
	}
}
