/*
 * Paged search filter for Cbo listings; CboDaoHibernate.fillCriteriaFilter reads every field and
 * turns it into a query condition. A null nomeOuCodigo and a null or empty categorias add no
 * condition. The three boolean flags default to false, which means no saude or regulamentadoPorLei
 * restriction and the exclusion of non-associable entries.
 */
package br.gov.drarirel.tup.cbo.modelo;

import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroCbo extends PagedFilterHelper<Cbo> {

	private CategoriaCbo categoria;
	/**
	 * Matched as a list joined by OR, unlike categoria, which must match exactly.
	 */
	private CategoriaCbo[] categorias;
	private String codigo;
	private String[] codigos;
	private String nome;
	private boolean apenasSaude;
	private boolean incluirNaoAssociaveis;
	private boolean apenasRegulamentados;
	/**
	 * A single text searched in both nome and id.
	 */
	private String nomeOuCodigo;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public CategoriaCbo getCategoria() {
		return categoria;
	}

	public void setCategoria(CategoriaCbo categoria) {
		this.categoria = categoria;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public boolean isIncluirNaoAssociaveis() {
		return incluirNaoAssociaveis;
	}

	public void setIncluirNaoAssociaveis(boolean incluirNaoAssociaveis) {
		this.incluirNaoAssociaveis = incluirNaoAssociaveis;
	}

	public boolean isApenasSaude() {
		return apenasSaude;
	}

	public void setApenasSaude(boolean apenasSaude) {
		this.apenasSaude = apenasSaude;
	}

	public String getNomeOuCodigo() {
		return nomeOuCodigo;
	}

	public void setNomeOuCodigo(String nomeOuCodigo) {
		this.nomeOuCodigo = nomeOuCodigo;
	}

	public String[] getCodigos() {
		return codigos;
	}

	/**
	 * Varargs: setCodigos("a", "b") stores a two-element array, and the array is kept by
	 * reference, not copied.
	 */
	public void setCodigos(String... codigos) {
		this.codigos = codigos;
	}

	public boolean isApenasRegulamentados() {
		return apenasRegulamentados;
	}

	public void setApenasRegulamentados(boolean apenasRegulamentados) {
		this.apenasRegulamentados = apenasRegulamentados;
	}

	public CategoriaCbo[] getCategorias() {
		return categorias;
	}

	public void setCategorias(CategoriaCbo[] categorias) {
		this.categorias = categorias;
	}

}
