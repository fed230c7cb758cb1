/*
 * Holds a GrupoHabilitacao together with the dates and users of its insertion and last change,
 * through getters and setters alone. Nothing here checks the values or fills them in, and equals
 * is not overridden, so two instances are equal only when they are the same object.
 */
package br.gov.drarirel.tup.historicoprocedimento.modelo;

import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.habilitacao.modelo.GrupoHabilitacao;

import java.io.Serializable;
import java.util.Date;

/**
 * Classe para que possa ser guardado o complemento necessário da classe GrupoHabilitacao
 */
public class ProcedimentoGrupoHabilitacao implements Serializable {

	private static final long serialVersionUID = 1L;

	private GrupoHabilitacao grupoHabilitacao;
	/**
	 * Each setter stores the given Date object without copying it, so a caller that later changes
	 * that Date also changes what this object returns.
	 */
	private Date dataInsercao;
	private Date dataAlteracao;
	private Usuario usuarioInsercao;
	private Usuario usuarioAlteracao;
	
	public Date getDataAlteracao() {
		return dataAlteracao;
	}
	
	public void setDataAlteracao(Date dataAlteracao) {
		this.dataAlteracao = dataAlteracao;
	}
	
	public Usuario getUsuarioAlteracao() {
		return usuarioAlteracao;
	}
	
	public void setUsuarioAlteracao(Usuario usuarioAlteracao) {
		this.usuarioAlteracao = usuarioAlteracao;
	}
	public Date getDataInsercao() {
		return dataInsercao;
	}
	public void setDataInsercao(Date dataInsercao) {
		this.dataInsercao = dataInsercao;
	}
	public Usuario getUsuarioInsercao() {
		return usuarioInsercao;
	}
	public void setUsuarioInsercao(Usuario usuarioInsercao) {
		this.usuarioInsercao = usuarioInsercao;
	}
	public GrupoHabilitacao getGrupoHabilitacao() {
		return grupoHabilitacao;
	}
	public void setGrupoHabilitacao(GrupoHabilitacao grupoHabilitacao) {
		this.grupoHabilitacao = grupoHabilitacao;
	}
    
}
