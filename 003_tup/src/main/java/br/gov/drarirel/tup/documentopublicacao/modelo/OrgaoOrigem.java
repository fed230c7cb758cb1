/*
 * Issuing origin of a published document, with an Integer id exposed to the Objeto contract
 * through getTheKey and setKey. Its nome is what the origin DAO filters on and uses as the
 * uniqueness key. toString prefixes the name with a fixed label.
 */
package br.gov.drarirel.tup.documentopublicacao.modelo;

import br.gov.drarirel.tup.common.core.modelo.Objeto;

public class OrgaoOrigem extends Objeto<Integer> {
    
    private static final long serialVersionUID = 1L;
    private Integer id;
    private String nome;
    
    public OrgaoOrigem() {
    }
    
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
        return new StringBuilder("Orgao de Origem: ").append(getNome()).toString();
    }
    
    @Override
    public boolean equals(Object obj) {
        // Identity comes only from id: a null or zero id makes the object unequal to everything,
        // itself included, and nome plays no part.
        if(obj == null || !(obj instanceof OrgaoOrigem) || id == null || id == 0) {
            return false;
        } else if(id.equals(((OrgaoOrigem)obj).getId())) {
            return true;
        }
        return false;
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
