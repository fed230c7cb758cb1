/*
 * Rubrica entity with an Integer id, name, code and an associated Financiamento; the overridden
 * key accessors read and write id directly.
 */
package br.gov.drarirel.tup.rubrica.modelo;

import br.gov.drarirel.tup.common.core.modelo.Estado;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;
import br.gov.drarirel.tup.financiamento.modelo.Financiamento;

public class Rubrica extends ObjetoAuxiliar<Integer> {

	private static final long serialVersionUID = 1094390377503575371L;

	private Integer id;
	private String nome;
	private String codigo;

	/**
	 * RubricaDaoHibernate both filters on this association and uses it as the primary sort key.
	 */
	private Financiamento financiamento;

	public Rubrica() {
		super();
	}

	/**
	 * Only this constructor sets the state to ATIVO; the no-arg one does not set it.
	 */
	public Rubrica(String nome) {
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
		// Equality rests on id alone: two instances with id 7 are equal, while a null or zero id
		// always gives false.
		return obj != null && obj instanceof Rubrica && this.id != null && this.id != 0 && this.id.equals(((Rubrica) obj).getId());
	}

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
