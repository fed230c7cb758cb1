/*
 * AreaHabilitacao entity, the area a Habilitacao belongs to, with an Integer id, a codigo and a
 * nome; equal only by a non-zero id.
 */
package br.gov.drarirel.tup.habilitacao.modelo;

import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;

public class AreaHabilitacao extends ObjetoAuxiliar<Integer> {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String codigo;
	private String nome;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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
	public Integer getTheKey() {
		return getId();
	}

	@Override
	public void setKey(Integer key) {
		this.id = key;
	}

	@Override
	public boolean equals(Object obj) {
		return obj != null && obj instanceof AreaHabilitacao && this.id != null
				&& this.id != 0 && this.id.equals(((AreaHabilitacao) obj).getId());
	}
}
