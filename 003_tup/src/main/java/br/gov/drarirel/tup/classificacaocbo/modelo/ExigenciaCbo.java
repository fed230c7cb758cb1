/*
 * Records that a service classification requires a set of MetaCbo entries, either single Cbos or
 * groupings, during a validity period inherited from ObjetoAuxiliar. Its code and name are taken
 * from the classification, so in a listing it reads as that classification.
 */
package br.gov.drarirel.tup.classificacaocbo.modelo;

import br.gov.drarirel.commons.model.annotation.KeyMethod;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;
import br.gov.drarirel.tup.servico.modelo.ServicoClassificacao;

import java.util.Collection;

public class ExigenciaCbo extends ObjetoAuxiliar<Integer> {

	private Integer id;
	private ServicoClassificacao classificacao;
	private Collection<MetaCbo> metaCbos;
	
	
	@Override
	@KeyMethod
	public Integer getTheKey() {
		return id;
	}
	
	@Override
	public void setKey(Integer key) {
		this.id = key;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public ServicoClassificacao getClassificacao() {
		return classificacao;
	}

	public void setClassificacao(ServicoClassificacao classificacao) {
		this.classificacao = classificacao;
	}

	public Collection<MetaCbo> getMetaCbos() {
		return metaCbos;
	}

	public void setMetaCbos(Collection<MetaCbo> metaCbos) {
		this.metaCbos = metaCbos;
	}

	@Override
	public String getCodigo() {
		// Throws NullPointerException when no classification has been set; getNome behaves the
		// same way.
		return getClassificacao().getCodigo();
	}

	@Override
	public String getNome() {
		return getClassificacao().getNome();
	}
	
	
}
