/*
 * A SubGrupo entity with a code, a name and its parent Grupo, identified by an integer id. The
 * formatted code and toString both join the parent group's code and this code, so both need grupo
 * to be set. Equality compares only the id.
 */
package br.gov.drarirel.tup.subgrupo.modelo;

import br.gov.drarirel.tup.common.core.modelo.Estado;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.grupo.modelo.Grupo;

public class SubGrupo extends Objeto<Integer> {

	private static final long serialVersionUID = 5046819870456706188L;
	
	private Integer id;
	private String codigo;
	private String nome;
	private Grupo grupo;

	public SubGrupo(){
		
	}

	public SubGrupo(String nomeCID) {
		// This constructor creates an empty Grupo and marks the subgroup ATIVO. The no-argument
		// constructor does neither, so there grupo stays null.
		grupo = new Grupo();
		nome = nomeCID;
		super.setEstado(Estado.ATIVO);
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer codigo) {
		this.id = codigo;
	}
	
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}		

	@Override
	public Integer getTheKey() {
		return getId();
	}

	@Override
	public void setKey(Integer key) {
		id = key;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public Grupo getGrupo() {
		return grupo;
	}

	public void setGrupo(Grupo grupo) {
		this.grupo = grupo;
	}
	
    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {

    	boolean retorno;
    	
    	if (obj != null && obj instanceof SubGrupo) {
    		// Unlike the other entities, an id of 0 still counts here: two subgroups with id 0
    		// compare equal, while a null id never does.
    		retorno = getId() != null && getId().equals(((SubGrupo) obj).getId());
    	} else {
    		retorno = false;
    	}
    	
    	return retorno;
    }

    public String getCodigoFormatado(){
    	// Yields, for example, "02.01" for group code "02" and subgroup code "01". It throws
    	// NullPointerException when grupo is null.
    	return getGrupo().getCodigo() + "." + getCodigo();
    }
    
    @Override
    public String toString() {
    	return "SubGrupo:" + getCodigoFormatado();
    }
}
