/*
 * Search criteria for Habilitacao, read by HabilitacaoDaoHibernate: codigo and nome (like), and
 * the area, given as an AreaHabilitacao or by its codigo (codigoArea).
 */
package br.gov.drarirel.tup.habilitacao.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroHabilitacao extends PagedFilterHelper<Habilitacao> implements Filter<Habilitacao> {

	private String codigo;
	private String nome;
	private AreaHabilitacao areaHabilitacao;
	private String codigoArea;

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

	public AreaHabilitacao getAreaHabilitacao() {
		return areaHabilitacao;
	}

	public void setAreaHabilitacao(AreaHabilitacao areaHabilitacao) {
		this.areaHabilitacao = areaHabilitacao;
	}

	public String getCodigoArea() {
		return codigoArea;
	}

	public void setCodigoArea(String codigoArea) {
		this.codigoArea = codigoArea;
	}
}
