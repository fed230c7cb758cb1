/*
 * Part of a search that narrows procedures by their place in the structure: the codigo of the
 * Grupo or SubGrupo they must be in, or must not be in (EstruturaDaoHelper); all optional.
 */
package br.gov.drarirel.tup.estrutura.modelo;

import java.io.Serializable;

public class FiltroEstrutura implements Serializable {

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
