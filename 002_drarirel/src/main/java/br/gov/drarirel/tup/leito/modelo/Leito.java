/*
 * Leito entity identified by an Integer id, carrying a codigo and a nome, with identity-based
 * equality.
 */
package br.gov.drarirel.tup.leito.modelo;

import br.gov.drarirel.tup.common.core.modelo.Estado;
import br.gov.drarirel.tup.common.core.modelo.Objeto;

public class Leito extends Objeto<Integer> {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String nome;
	private String codigo;

	public String getCodigo() {
		return this.codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public Leito() {
	}

	/**
	 * Despite the parameter name, the value becomes the id, not codigo, and the entity is marked
	 * ATIVO.
	 */
	public Leito(Integer codigo) {
		this.id = codigo;
		super.setEstado(Estado.ATIVO);
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer codigo) {
		this.id = codigo;
	}

	@Override
	public Integer getTheKey() {
		return getId();
	}

	@Override
	public void setKey(Integer key) {
		this.id = key;
	}

	public String getNome() {
		return this.nome;
	}

	public void setNome(String descricao) {
		this.nome = descricao;
	}

	@Override
	public boolean equals(Object obj) {

		// An id that is null or 0 makes the object unequal to everything, including itself, so
		// unsaved instances never compare equal.
		return obj != null
				&& obj instanceof Leito
				&& this.getId() != null
				&& this.getId() != 0
				&& this.getId().equals(
						((Leito) obj).getId());
	}

	@Override
	public String toString() {
		// The text shows only codigo, so two Leito with different ids can print the same.
		return "[leito]cod=" + this.getCodigo()
				+ "[/leito]";
	}
}
