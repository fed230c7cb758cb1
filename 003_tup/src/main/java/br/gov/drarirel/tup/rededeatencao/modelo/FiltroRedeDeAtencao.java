/*
 * Search criteria for RedeDeAtencao, read by RedeDeAtencaoDaoHibernate, with paging supplied by
 * PagedFilterHelper. Every field is optional: codigo, part of the nome, a competência the validity
 * must contain and the latest competência a network may start in.
 */
package br.gov.drarirel.tup.rededeatencao.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

public class FiltroRedeDeAtencao extends PagedFilterHelper<RedeDeAtencao> implements Filter<RedeDeAtencao> {

	private String codigo;
	private String nome;
	private Competencia competencia;
	private Competencia competenciaMaxima;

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

	public Competencia getCompetencia() {
		return competencia;
	}

	public void setCompetencia(Competencia competencia) {
		this.competencia = competencia;
	}

	public Competencia getCompetenciaMaxima() {
		return competenciaMaxima;
	}

	public void setCompetenciaMaxima(Competencia competenciaMaxima) {
		this.competenciaMaxima = competenciaMaxima;
	}
}
