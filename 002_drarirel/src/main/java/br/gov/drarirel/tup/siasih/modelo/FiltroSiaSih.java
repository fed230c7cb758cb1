/*
 * Search criteria for SiaSih, read by SiaSihDaoHibernate: codigo and nome (like) and tipo
 * (equals).
 */
package br.gov.drarirel.tup.siasih.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroSiaSih extends PagedFilterHelper<SiaSih> implements Filter<SiaSih> {

	private String codigo;
	private String nome;
	private TipoOrigem tipo;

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

	public TipoOrigem getTipo() {
		return tipo;
	}

	public void setTipo(TipoOrigem tipo) {
		this.tipo = tipo;
	}
}
