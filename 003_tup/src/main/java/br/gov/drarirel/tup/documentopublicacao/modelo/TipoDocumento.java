/*
 * Document type referenced by DocumentoPublicacao, with an Integer id bridged to the Objeto key
 * methods. Its nome is what the type DAO filters, sorts and checks for duplicates on, and what the
 * document DAO compares with the nota técnica constant. toString prefixes the name with a fixed
 * label.
 */
package br.gov.drarirel.tup.documentopublicacao.modelo;

import br.gov.drarirel.tup.common.core.modelo.Objeto;

public class TipoDocumento extends Objeto<Integer> {
    
    private static final long serialVersionUID = 1L;
    private Integer id;
    private String nome;
    
    public TipoDocumento() {
        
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
        return new StringBuilder("Tipo de Documento: ").append(getNome()).toString();
    }
    
    @Override
    public boolean equals(Object obj) {
        // Same rule as the other models: only a non-null, non-zero id can make two instances
        // equal, and nome is ignored.
        if(obj == null || !(obj instanceof TipoDocumento) || id == null || id == 0) {
            return false;
        } else if(id.equals(((TipoDocumento)obj).getId())) {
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
