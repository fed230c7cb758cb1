/*
 * Cbo entity holding a String id plus nome, a CategoriaCbo and three nullable Boolean flags that
 * CboDaoHibernate uses as filter columns. The id serves as database id, codigo and key alike:
 * getId, getCodigo and getTheKey all return it, and setId, setCodigo and setKey all write it.
 * Equality depends only on that id.
 */
package br.gov.drarirel.tup.cbo.modelo;

import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;

public class Cbo extends ObjetoAuxiliar<String> implements Entidade {

	private static final long serialVersionUID = 1L;

	private String nome;
	private String id;
	/**
	 * Boolean wrappers, so these flags can be null as well as true or false, and the isX getters
	 * return them unchanged.
	 */
	private Boolean associavelAProcedimento;
	private Boolean saude;
	private Boolean regulamentadoPorLei;

	private CategoriaCbo categoria;

	public Cbo() {
		super();
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public CategoriaCbo getCategoria() {
		return categoria;
	}

	public void setCategoria(CategoriaCbo categoria) {
		this.categoria = categoria;
	}

	@Override
	public String getTheKey() {
		return id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Override
	public String getCodigo() {
		return id;
	}

	public void setCodigo(String codigo) {
		this.id = codigo;
	}

	public Boolean isAssociavelAProcedimento() {
		return associavelAProcedimento;
	}

	public void setAssociavelAProcedimento(Boolean permiteAssociacaoProcedimento) {
		this.associavelAProcedimento = permiteAssociacaoProcedimento;
	}

	public Boolean isSaude() {
		return saude;
	}

	public void setSaude(Boolean saude) {
		this.saude = saude;
	}

	@Override
	public boolean equals(Object obj) {
		// A Cbo without an id equals nothing, not even itself; two instances with id "1234" are
		// equal even when their nome differs.
		if (obj == null || !(obj instanceof Cbo) || id == null) {
			return false;
		} else {
			if (id.equals(((Cbo) obj).getCodigo())) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public void setKey(String key) {
		id = key;

	}

	public Boolean isRegulamentadoPorLei() {
		return regulamentadoPorLei;
	}

	// The pages read the three flags as properties, which a Boolean is-getter does not give.
	public Boolean getRegulamentadoPorLei() {
		return regulamentadoPorLei;
	}

	public Boolean getSaude() {
		return saude;
	}

	public Boolean getAssociavelAProcedimento() {
		return associavelAProcedimento;
	}

	public void setRegulamentadoPorLei(Boolean regulamentadoPorLei) {
		this.regulamentadoPorLei = regulamentadoPorLei;
	}

}
