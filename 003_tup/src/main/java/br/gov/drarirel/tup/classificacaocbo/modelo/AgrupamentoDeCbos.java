/*
 * A named grouping of several Cbo records that a service classification can require as one unit.
 * It keeps its own id, description and Cbo collection, and maps the key methods onto the id.
 */
package br.gov.drarirel.tup.classificacaocbo.modelo;

import br.gov.drarirel.tup.cbo.modelo.Cbo;

import java.util.Collection;

public class AgrupamentoDeCbos extends MetaCbo {

	private Integer id;
	private String descricao;
	private Collection<Cbo> cbos;

	@Override
	public Collection<Cbo> getCbos() {
		return cbos;
	}

	public void setCbos(Collection<Cbo> cbos) {
		this.cbos = cbos;
	}

	@Override
	public String getCodigo() {
		// Returns an empty string rather than null for every grouping.
		return "";
	}

	@Override
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	public Integer getTheKey() {
		return getId();
	}

	@Override
	public void setKey(Integer key) {
		setId(key);
	}

	@Override
	public boolean equals(Object obj) {
		// Two groupings are equal only when both have the same non-null id; an unsaved grouping
		// equals nothing, not even itself.
		if (obj != null && obj instanceof AgrupamentoDeCbos && id != null && id.equals(((AgrupamentoDeCbos) obj).getId())) {
			return true;
		}
		return false;
	}
}
