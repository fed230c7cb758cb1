/*
 * Rede de atenção (care network): an id key, a three-digit codigo and a nome, with the validity
 * period of ObjetoAuxiliar. A new network is valid from the next competência to be released on.
 * Two networks are equal when their ids are.
 */
package br.gov.drarirel.tup.rededeatencao.modelo;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliarListener;

public class RedeDeAtencao extends ObjetoAuxiliar<Integer> {

	private Integer id;
	private String codigo;
	private String nome;

	public RedeDeAtencao() {
	}

	public RedeDeAtencao(String codigo, String nome) {
		this.codigo = codigo;
		this.nome = nome;
		iniciaVigencia(this);
	}

	/** Valid from the next competência to be released, with no end. */
	static void iniciaVigencia(ObjetoAuxiliar<?> objeto) {
		try {
			new ObjetoAuxiliarListener().setaInicioVigencia(objeto);
		} catch (PersistenceManagerException e) {
			throw new UnexpectedException(e, e.getMessage(), e.getParametros());
		}
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	public Integer getTheKey() {
		return id;
	}

	@Override
	public void setKey(Integer key) {
		this.id = key;
	}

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

	@Override
	public boolean equals(Object obj) {
		return obj instanceof RedeDeAtencao && id != null && id.equals(((RedeDeAtencao) obj).getId());
	}
}
