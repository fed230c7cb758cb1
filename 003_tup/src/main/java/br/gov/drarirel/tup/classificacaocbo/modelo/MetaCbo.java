/*
 * Common base for everything a service classification can require. It holds the shared integer id
 * used as the entity key, and subclasses supply the code, description and Cbos they cover.
 */
package br.gov.drarirel.tup.classificacaocbo.modelo;

import br.gov.drarirel.commons.model.annotation.KeyMethod;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.common.core.modelo.Objeto;

import java.util.Collection;

/**
 * Representa Objetos que estao associados a uma Classificacao de servico,
 * podendo ser Agrupamentos de CBos ou Cbos simples
 *
 */
public abstract class MetaCbo extends Objeto<Integer> {

	private Integer id;
	
	@KeyMethod
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
	public abstract String getCodigo();
	public abstract String getDescricao();
	public abstract Collection<Cbo> getCbos();
	
	@Override
	public Integer getTheKey() {
		return this.getId();
	}
	
	@Override
	public void setKey(Integer key) {
		setId(key);
	}
	
	@Override
	public boolean equals(Object obj) {
		// Equality is by non-null id only, so entities not yet persisted are never equal to
		// anything.
		if (obj != null && obj instanceof MetaCbo && id != null && id.equals(((MetaCbo) obj).getId())) {
			return true;
		}
		return false;
	}

}
