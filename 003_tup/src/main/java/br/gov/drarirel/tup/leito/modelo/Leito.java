/*
 * Bed entity keyed by an integer id, with a separate string code and a name; equals compares by id
 * alone.
 */
package br.gov.drarirel.tup.leito.modelo;

import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.common.core.modelo.Estado;
import br.gov.drarirel.tup.common.core.modelo.Objeto;

/**
 * POJO Leito.
 */
public class Leito extends Objeto<Integer> implements Entidade {

	private static final long serialVersionUID = 1L;
	
	private Integer id;
	
	private String nome;
	
	private String codigo;

	@Override
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public Leito() {
		super();
	}

	/**
	 * The argument becomes the id, and the instance is marked ATIVO.
	 */
	public Leito(Integer id) {
		super();
		this.id = id;
		super.setEstado(Estado.ATIVO);
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}
	
	@Override
	public boolean equals(Object obj) {
		// An instance whose id is null or 0 is unequal to every object, so unsaved beds never
		// match one another.
		if(obj != null && obj instanceof Leito && getId() != null && getId() != 0 && getId().equals(((Leito)obj).getId())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		// Shows only the code: code "03" gives "[leito]cod=03[/leito]".
		return new StringBuilder("[leito]cod=").append(getCodigo()).append("[/leito]").toString();
	}

}
