/*
 * Abstract base for keyed records. Besides the key, it carries audit data (who inserted, changed
 * or deleted the record and when), an Estado that starts as ATIVO, and an int version. Subclasses
 * supply the key through getTheKey and setKey, and toString and hashCode are both built from that
 * key.
 */
package br.gov.drarirel.tup.common.core.modelo;

import br.gov.drarirel.commons.exceptions.AppException;
import br.gov.drarirel.commons.model.annotation.KeyMethod;

import java.io.Serializable;
import java.util.Date;

public abstract class Objeto<Key extends Comparable<Key>> implements Serializable {

	private Usuario usuarioInsercao;
	private Usuario usuarioAlteracao;
	private Date dataInsercao;
	private Date dataAlteracao;
	private Date dataExclusao;
	private Usuario usuarioExclusao;
	private Estado estado = Estado.ATIVO;
	private int versao;

	@KeyMethod
	public abstract Key getTheKey();

	public abstract void setKey(Key key);
	
	public Date getDataAlteracao() {
		return dataAlteracao;
	}

	public void setDataAlteracao(Date dataAlteracao) {
		this.dataAlteracao = dataAlteracao;
	}

	public Date getDataInsercao() {
		return dataInsercao;
	}

	public void setDataInsercao(Date dataInsercao) {
		this.dataInsercao = dataInsercao;
	}

	public Estado getEstado() {
		return estado;
	}

	public void setEstado(Estado estado) {
		this.estado = estado;
	}

	public Usuario getUsuarioAlteracao() {
		return usuarioAlteracao;
	}

	public void setUsuarioAlteracao(Usuario usuarioAlteracao) {
		this.usuarioAlteracao = usuarioAlteracao;
	}

	public Usuario getUsuarioInsercao() {
		return usuarioInsercao;
	}

	/**
	 * Does nothing by default. ehAualizacao lets a subclass validate an update differently from an
	 * insert.
	 */
	public void validar(boolean ehAualizacao) throws AppException {
		// implementar no filho se necessário

	}

	/**
	 * Only changes estado; no audit field is touched.
	 */
	public void desativar() {
		this.setEstado(Estado.INATIVO);
	}

	public void ativar() {
		this.setEstado(Estado.ATIVO);
	}

	public void setUsuarioInsercao(Usuario usuarioInsercao) {
		this.usuarioInsercao = usuarioInsercao;
	}

	public int getVersao() {
		return versao;
	}

	public void setVersao(int versao) {
		this.versao = versao;
	}

	public Date getDataExclusao() {
		return dataExclusao;
	}

	public void setDataExclusao(Date dataExclusao) {
		this.dataExclusao = dataExclusao;
	}

	public Usuario getUsuarioExclusao() {
		return usuarioExclusao;
	}

	public void setUsuarioExclusao(Usuario usuarioExclusao) {
		this.usuarioExclusao = usuarioExclusao;
	}
	
	@Override 
	public String toString(){
		// For example, a key "abc" gives "|" + class name + ":abc|".
		return "|"+this.getClass().getName()+":"+this.getTheKey()+"|";
	}
	
	@Override
	public int hashCode() {
		Key theKey = getTheKey();
		// A null key hashes to 0. equals is not overridden here, so subclasses define equality
		// (Usuario compares by login).
		return theKey == null ? 0 : theKey.hashCode();
	}
}
