/*
 * One dated version of a RENASES or TUSS procedure: name, description and the Vigencia during
 * which it applies, with a link back to its owning procedure. Versions order themselves by the
 * start of their validity, which sets their order inside a TreeSet. The id also serves as the
 * persistence key through getTheKey and setKey.
 */
package br.gov.drarirel.tup.renasestuss.modelo;

import br.gov.drarirel.commons.model.annotation.KeyMethod;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;

public abstract class AbstractVersaoProcedimentoRENASESTUSS<V extends AbstractVersaoProcedimentoRENASESTUSS<V, X>, X extends AbstractProcedimentoRENASESTUSS<V>>
		extends
			Objeto<Integer>
		implements
			Comparable<AbstractVersaoProcedimentoRENASESTUSS<V, X>> {

	private static final long serialVersionUID = 2604L;

	private Integer id;
	private String nome;
	private String descricao;
	private Vigencia vigencia;

	private X renasesTuss;

	public AbstractVersaoProcedimentoRENASESTUSS() {
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Vigencia getVigencia() {
		return vigencia;
	}

	public void setVigencia(Vigencia vigencia) {
		this.vigencia = vigencia;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public X getTUSSRenases() {
		return renasesTuss;
	}

	public void setTUSSRenases(X renasesTuss) {
		this.renasesTuss = renasesTuss;
	}

	@Override
	@KeyMethod
	public Integer getTheKey() {
		return id;
	}

	@Override
	public void setKey(Integer key) {
		this.id = key;
	}

	@Override
	public int compareTo(AbstractVersaoProcedimentoRENASESTUSS v) {
		// Throws NullPointerException if either version lacks a vigencia or its start. Two
		// versions with the same start compare as equal, so a TreeSet keeps only the first one
		// added.
		return this.getVigencia().getInicio()
				.compareTo(v.getVigencia().getInicio());
	}
}
