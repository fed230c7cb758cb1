/*
 * A TipoDocumento entity with an integer id, which also serves as its key, and a name. Equality
 * depends only on the id.
 */
package br.gov.drarirel.tup.tipodocumento.modelo;

import br.gov.drarirel.tup.common.core.modelo.Objeto;

public class TipoDocumento extends Objeto<Integer> {

	private static final long serialVersionUID = 1L;

	private Integer id;
	
	private String nome;

	@Override
	public Integer getTheKey() {
		return getId();
	}

	@Override
	public void setKey(Integer key) {
		id = key;
	}
	
    @Override
    public String toString() {
    	return "Tipo de Documento: " + getNome();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
    	// Equal only when this id is neither null nor 0 and matches the other's id, so unsaved
    	// instances never compare equal.
    	return (obj != null && (obj instanceof TipoDocumento) &&	id != null && (id != 0) && id.equals(((TipoDocumento) obj).getId()));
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
