/*
 * Definition of one auxiliary table (the screens load theirs by a fixed id): nome, descricao and
 * the source it comes from, with the validity period of ObjetoAuxiliar. Its codigo is the id; two
 * rows are equal when their ids are.
 */
package br.gov.drarirel.tup.definicaotabela.modelo;

import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;
import br.gov.drarirel.tup.fontedados.modelo.FonteOrigemTabela;

public class DefinicaoTabela extends ObjetoAuxiliar<Integer> {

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

	@Override
	public Integer getTheKey() {
		return id;
	}

	@Override
	public void setKey(Integer key) {
		this.id = key;
	}

	public String getCodigo() {
		return id == null ? null : id.toString();
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public FonteOrigemTabela getFonteOrigem() {
		return fonteOrigem;
	}

	public void setFonteOrigem(FonteOrigemTabela fonteOrigem) {
		this.fonteOrigem = fonteOrigem;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof DefinicaoTabela && id != null && id.equals(((DefinicaoTabela) obj).getId());
	}
}
