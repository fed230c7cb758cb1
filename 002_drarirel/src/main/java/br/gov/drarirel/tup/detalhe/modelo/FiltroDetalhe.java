/*
 * Holds search criteria for Detalhe queries and inherits paging from PagedFilterHelper.
 * DetalheDaoHibernate reads the codigo and nome fields to build its LIKE restrictions.
 */
package br.gov.drarirel.tup.detalhe.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

public class FiltroDetalhe extends PagedFilterHelper<Detalhe> implements Filter<Detalhe> {
	
	private String nome;
	private String codigo;
	/**
	 * The setter stores the caller's array reference itself, so later changes to that array show
	 * through this filter.
	 */
	private Integer[] ids;
	/**
	 * Competência the searched Detalhe records should be valid in.
	 */
	private Competencia validoNaCompetencia;
	
	public String getNome() {
		return nome;
	}
	
	public void setNome(String nome) {
		this.nome = nome;
	}

	public Integer[] getIds() {
		return ids;
	}
	
	public void setIds(Integer [] codigos) {
		this.ids = codigos;
	}
	
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public Competencia getValidoNaCompetencia() {
		return validoNaCompetencia;
	}

	public void setValidoNaCompetencia(Competencia validoNaCompetencia) {
		this.validoNaCompetencia = validoNaCompetencia;
	}
}
