/*
 * Lookup entity holding an id, a name and a code, exposing the id as the generic key through
 * getTheKey and setKey.
 */
package br.gov.drarirel.tup.modalidade.modelo;

import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.common.core.modelo.Estado;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;

public class Modalidade extends ObjetoAuxiliar<Integer> implements Entidade
{

	private static final long serialVersionUID = 4044851625920348746L;

	private Integer id;
	private String nome;
	private String codigo;
	
	public Modalidade(){
		
	}

	/**
	 * Only this constructor marks the record ATIVO; the no-arg one leaves the state as the base
	 * class sets it.
	 */
	public Modalidade(String nome) {
		super();
		this.nome = nome;
		super.setEstado(Estado.ATIVO);
	}



	/**
	 * @return the id
	 */
	public Integer getId()
	{
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Integer id)
	{
		this.id = id;
	}

	/**
	 * @return the nome
	 */
	@Override
	public String getNome()
	{
		return nome;
	}

	/**
	 * @param nome
	 *            the nome to set
	 */
	public void setNome(String nome)
	{
		this.nome = nome;
	}

	@Override
	public Integer getTheKey() {
		return this.getId();
	}

	@Override
	public void setKey(Integer key) {
		this.id = key;
		
	}
	
	@Override
	public boolean equals(Object obj) {
		// Equality rests only on id and needs a non-null, non-zero id, so two unsaved instances
		// are never equal, nor is one with itself; codigo and nome are ignored.
		if(obj != null && obj instanceof Modalidade  && 
				this.getId() != null && this.getId() != 0 && this.getId().equals(((Modalidade)obj).getId())
		 ){
			return true;
		}else {
			return false;
		}
	}

	@Override
	public String getCodigo() {
		return codigo;
	}
	
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

}
