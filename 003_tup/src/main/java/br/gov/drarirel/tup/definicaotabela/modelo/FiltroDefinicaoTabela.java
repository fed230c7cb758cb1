/*
 * Search criteria for DefinicaoTabela, read by DefinicaoTabelaDaoHibernate: id, the starts of nome
 * and descricao, and the source; all optional.
 */
package br.gov.drarirel.tup.definicaotabela.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;
import br.gov.drarirel.tup.fontedados.modelo.FonteOrigemTabela;

/**
 * Paging comes from PagedFilterHelper, and the Filter type ties the criteria to DefinicaoTabela.
 */
public class FiltroDefinicaoTabela extends PagedFilterHelper<DefinicaoTabela> implements Filter<DefinicaoTabela> {

	/**
	 * An Integer, so null means no id criterion; 0 would be a real value to match.
	 */
	private Integer id;
	private String nome;
	private String descricao;
	private FonteOrigemTabela fonteOrigem;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	/**
	 * Stores the value as given: unlike the codigo and nome filters that use defaultIfBlank, an
	 * empty string is kept rather than turned into null.
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * Kept exactly as passed, with no trimming or blank check, the same as nome.
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public FonteOrigemTabela getFonteOrigem() {
		return fonteOrigem;
	}

	/**
	 * Holds the FonteOrigemTabela object itself, not a code; null leaves the source out of the
	 * search.
	 */
	public void setFonteOrigem(FonteOrigemTabela fonteOrigem) {
		this.fonteOrigem = fonteOrigem;
	}
}
