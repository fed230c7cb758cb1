/*
 * Holds a Financiamento entity with an Integer id, a nome and a codigo. The id also serves as the
 * key that ObjetoAuxiliar exposes. Equality depends only on a persisted, nonzero id.
 */
package br.gov.drarirel.tup.financiamento.modelo;

import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.common.core.modelo.Estado;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;

/**
 * Define o modelo de dados dos Financiamentos
 * 
 */
public class Financiamento extends ObjetoAuxiliar<Integer> implements Entidade {

	private static final long serialVersionUID = 1094390377503575371L;

	private Integer id;
	private String nome;
	private String codigo;

	public Financiamento() {
		
	}
	
	/**
	 * Only this constructor sets the estado to ATIVO; the no-arg constructor leaves it unset.
	 */
	public Financiamento(String nome) {

		this.nome = nome;
		super.setEstado(Estado.ATIVO);		
	}

	public Integer getId() {
		
		return id;
	}

	public void setId(Integer id) {
		
		this.id = id;
	}

	/**
	 * Retorna o nome do objeto.
	 * 
	 * @return nome do objeto.
	 */
	@Override
	public String getNome() {
		
		return nome;
	}

	/**
	 * Define o nome do objeto.
	 * 
	 * @param nome do objeto.
	 */
	public void setNome(String nome) {
		
		this.nome = nome;
	}

	@Override
	public Integer getTheKey() {
		
		// The key and the id are the same field, so setKey and setId are interchangeable.
		return getId();
	}

	@Override
	public void setKey(Integer key) {
		
		this.id = key;
	}

	@Override
	public boolean equals(Object obj) {

		// Returns false whenever this id is null or 0. So an unsaved instance is never equal to
		// anything, not even to itself. Instances with id 5 are equal regardless of nome or
		// codigo.
		if (obj != null && obj instanceof Financiamento && this.id != null && this.id != 0
				&& this.id.equals(((Financiamento) obj).getId())) {
			return true;
		}

		return false;
	}
	
	@Override
	public String getCodigo() {
		
		return codigo;
	}

	public void setCodigo(String codigo) {
		
		this.codigo = codigo;
	}
	
	@Override
	public String toString() {
		
		// Shows only the codigo; codigo "10" yields "[Financ:10/]".
		return new StringBuilder("[Financ:").append(this.getCodigo()).append("/]").toString();
	}

	
}
