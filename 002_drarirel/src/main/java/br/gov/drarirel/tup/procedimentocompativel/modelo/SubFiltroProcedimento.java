/*
 * Part of a compatibility filter that narrows one side's procedures by the code of their grupo or
 * subgrupo, to include (codigoGrupo, codigoSubGrupo) or to leave out (the *Exclusao fields); read
 * by ProcedimentoCompativelOpmDaoHelper, null meaning no restriction.
 */
package br.gov.drarirel.tup.procedimentocompativel.modelo;

import java.io.Serializable;

public class SubFiltroProcedimento implements Serializable {

	private static final long serialVersionUID = 1L;

	private String codigoGrupo;
	private String codigoSubGrupo;
	private String codigoGrupoExclusao;
	private String codigoSubGrupoExclusao;

	public String getCodigoGrupo() {
		return codigoGrupo;
	}

	public void setCodigoGrupo(String codigoGrupo) {
		this.codigoGrupo = codigoGrupo;
	}

	public String getCodigoSubGrupo() {
		return codigoSubGrupo;
	}

	public void setCodigoSubGrupo(String codigoSubGrupo) {
		this.codigoSubGrupo = codigoSubGrupo;
	}

	public String getCodigoGrupoExclusao() {
		return codigoGrupoExclusao;
	}

	public void setCodigoGrupoExclusao(String codigoGrupoExclusao) {
		this.codigoGrupoExclusao = codigoGrupoExclusao;
	}

	public String getCodigoSubGrupoExclusao() {
		return codigoSubGrupoExclusao;
	}

	public void setCodigoSubGrupoExclusao(String codigoSubGrupoExclusao) {
		this.codigoSubGrupoExclusao = codigoSubGrupoExclusao;
	}
}
