/*
 * Entity holding an integer id and a name; getTheKey and setKey read and write that same id.
 */
package br.gov.drarirel.tup.orgaoorigem.modelo;

import br.gov.drarirel.tup.common.core.modelo.Objeto;

public class OrgaoOrigem extends Objeto<Integer> {
	private static final long serialVersionUID = 1L;
	
	private Integer id;
	private String nome;
	
	@Override
	public Integer getTheKey() {
		return getId();
	}

	@Override
	public void setKey(Integer key) {
		this.id = key;		
	}

	@Override
	public String toString() {
		return "Orgao de Origem: " + this.getNome();
	}
	
	@Override
	public boolean equals(Object obj) {
		// Only the id is compared; a null or 0 id never matches, not even the same instance.
		return obj != null && obj instanceof OrgaoOrigem
				&& id != null && id != 0 &&  id.equals ( ((OrgaoOrigem) obj).getId() );
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}	
}
