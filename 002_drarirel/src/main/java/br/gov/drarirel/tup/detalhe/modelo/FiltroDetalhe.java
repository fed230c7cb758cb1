package br.gov.drarirel.tup.detalhe.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroDetalhe extends PagedFilterHelper<Detalhe> implements Filter<Detalhe> {
	
	private String nome;
	private String codigo;
	private Integer[] ids;
	
	public String getNome() {
		return nome;
	}
	
	public void setNome(String nome) {
		this.nome = nome;
	}

	public Integer[] getIds() {
		return ids;
	}
	
	public void setIds(Integer [] codigos) {
		this.ids = codigos;
	}
	
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
}
