/*
 * Row of the auxiliary table of countries: an id key, a code and a name, with the validity period
 * of ObjetoAuxiliar (a row is revoked, never deleted). Two rows are equal when their ids are.
 */
package br.gov.drarirel.tup.pais.modelo;

import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;

public class Pais extends ObjetoAuxiliar<Integer> {

	private Integer id;
	private String codigo;
	private String nome;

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
		return obj instanceof Pais && id != null && id.equals(((Pais) obj).getId());
	}
}
