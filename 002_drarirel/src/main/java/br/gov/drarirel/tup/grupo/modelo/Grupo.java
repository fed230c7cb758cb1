package br.gov.drarirel.tup.grupo.modelo;

import br.gov.drarirel.tup.common.core.modelo.Objeto;

/**
 * Grupo entity keyed by an Integer id, with codigo and nome; the id also serves as the Objeto key
 * through getTheKey and setKey.
 */
public class Grupo extends Objeto<Integer> {

    private static final long serialVersionUID = 1L;
	
	private Integer id;
    private String codigo;
    private String nome;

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
		// Equal only when this id is non-null, non-zero and equal to the other's id, so an unsaved
		// Grupo is never equal to anything, not even itself.
		return obj!=null && obj instanceof Grupo && 
				this.id != null && this.id != 0 && this.id.equals(((Grupo) obj).getId());
	}

    public void setId(Integer codigo) {
        this.id = codigo;
    }
    
    public Integer getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    @Override
    public int hashCode() {
        // Unsaved groups (id null or 0) all hash to 0. Saved ones hash by id.
        return id == null || id == 0 ? 0 : this.id.hashCode();
    }

    @Override
    public String toString() {
        return "Grupo:" + this.getCodigo() ;
    }
    
}
