/*
 * Abstract base for keyed, audited persistent objects. It holds who inserted, changed and excluded
 * the object and when, plus an active/inactive state and an integer version. Subclasses supply the
 * key through getTheKey and setKey. toString and hashCode derive from that key, and compareUtil
 * gives subclasses ordering by key.
 */
package br.gov.drarirel.tup.common.core.modelo;

import br.gov.drarirel.commons.exceptions.AppException;
import br.gov.drarirel.commons.model.annotation.KeyMethod;

import java.io.Serializable;
import java.util.Date;

public abstract class Objeto<Key extends Comparable<Key>> implements
		Serializable {

	private static final long serialVersionUID = -2905983887148260888L;

	private Usuario usuarioInsercao;
	private Usuario usuarioAlteracao;
	private Date dataInsercao;
	private Date dataAlteracao;
	private Date dataExclusao;
	private Usuario usuarioExclusao;
	/**
	 * New objects start ATIVO. desativar and ativar only switch this field and leave the audit
	 * dates and users untouched.
	 */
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
	 * Does nothing by default; subclasses override it to reject invalid state, and the flag tells
	 * whether the check is for an update.
	 */
	public void validar(boolean ehAualizacao) throws AppException {
	}

	public void desativar() {
		setEstado(Estado.INATIVO);
	}

	public void ativar() {
		setEstado(Estado.ATIVO);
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
	public String toString() {
		// Renders as |fully.qualified.ClassName:key|.
		return new StringBuilder("|").append(getClass().getName()).append(":")
				.append(getTheKey()).append("|").toString();
	}

	@Override
	public int hashCode() {
		// A null key hashes to 0, so all keyless objects land in one bucket.
		final Key theKey = getTheKey();
		return theKey == null ? 0 : theKey.hashCode();
	}

	protected int compareUtil(Objeto<Key> that) {
		// This object's key must be non-null, since compareTo is called on it.
		return getTheKey().compareTo(that.getTheKey());
	}

}
