/*
 * Source an auxiliary table comes from (an id and a nome), with the validity period of
 * ObjetoAuxiliar. Its codigo is the id; two rows are equal when their ids are.
 */
package br.gov.drarirel.tup.fontedados.modelo;

import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;

public class FonteOrigemTabela extends ObjetoAuxiliar<Integer> {

	private Integer id;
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
		return id == null ? null : id.toString();
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof FonteOrigemTabela && id != null && id.equals(((FonteOrigemTabela) obj).getId());
	}
}
