/*
 * Holds a Rubrica entity with an Integer id, a nome, a codigo and the Financiamento it belongs to.
 * The id doubles as the ObjetoAuxiliar key. Equality depends only on a persisted, nonzero id.
 */
package br.gov.drarirel.tup.financiamento.modelo;

import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.common.core.modelo.Estado;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;

/**
 * Define o modelo de dados das Rubricas
 * 
 */
public class Rubrica extends ObjetoAuxiliar<Integer> implements Entidade {

	private static final long serialVersionUID = 1094390377503575371L;

	private Integer id;
	private String nome;
	private String codigo;
	/**
	 * The owning Financiamento. RubricaDaoHibernate filters, sorts and checks for clashes by this
	 * field.
	 */
	private Financiamento financiamento;

	public Rubrica() {

	}

	/**
	 * Only this constructor marks the Rubrica as ATIVO; the no-arg constructor leaves the estado
	 * unset.
	 */
	public Rubrica(String nome) {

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
	 * @param nome
	 *            do objeto.
	 */
	public void setNome(String nome) {

		this.nome = nome;
	}

	@Override
	public Integer getTheKey() {

		// The key is the id field itself, so setKey and setId write the same value.
		return getId();
	}

	@Override
	public void setKey(Integer key) {

		this.id = key;
	}

	@Override
	public boolean equals(Object obj) {

		// An id of null or 0 always gives false, even when the object is compared with itself.
		// Rubricas with id 7 are equal even if their other fields differ.
		if (obj != null && obj instanceof Rubrica && this.id != null && this.id != 0
				&& this.id.equals(((Rubrica) obj).getId())) {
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

	public Financiamento getFinanciamento() {

		return financiamento;
	}

	public void setFinanciamento(Financiamento financiamento) {

		this.financiamento = financiamento;
	}

}
