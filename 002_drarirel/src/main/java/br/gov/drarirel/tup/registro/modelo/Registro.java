/*
 * Registro entity with an Integer id, a name and a code; the overridden key accessors read and
 * write id directly.
 */
package br.gov.drarirel.tup.registro.modelo;

import br.gov.drarirel.tup.common.core.modelo.Estado;
import br.gov.drarirel.tup.common.core.modelo.Objeto;

public class Registro extends Objeto<Integer> {

	private static final long serialVersionUID = 7278884301295562917L;

	private Integer id;
	private String nome;
	private String codigo;

	public Registro() {
		super();
	}

	/**
	 * Unlike the no-arg constructor, this one marks the instance ATIVO.
	 */
	public Registro(String nome) {
		this.nome = nome;
		super.setEstado(Estado.ATIVO);
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer codigo) {
		this.id = codigo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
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
		// Identity is by id only: two instances with id 5 are equal, but an instance whose id is
		// null or 0 equals nothing, not even itself.
		return obj != null && obj instanceof Registro && this.id != null
				&& this.id != 0 && this.id.equals(((Registro) obj).getId());
	}

	@Override
	public String toString() {
		return this.codigo + " - " + this.nome;
	}
}
