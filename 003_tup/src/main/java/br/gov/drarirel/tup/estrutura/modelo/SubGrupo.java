/*
 * Models the middle level of the hierarchy: a SubGrupo belongs to one Grupo and is the parent of
 * FormaOrganizacao records. Its formatted code joins the Grupo codigo with its own. Ordering
 * compares the Grupo first. Equality rests on a non-zero id, as in the other two levels.
 */
package br.gov.drarirel.tup.estrutura.modelo;

import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.common.core.modelo.Estado;
import br.gov.drarirel.tup.common.core.modelo.Objeto;

public class SubGrupo extends Objeto<Integer> implements Comparable<SubGrupo>, Entidade {

	private static final long serialVersionUID = 5046819870456706188L;
	private Integer id; 
	private String codigo;
	private String nome;
	private Grupo grupo;
	
	public SubGrupo() {
	}

	/**
	 * Creates an empty Grupo so getGrupo is non-null for getCodigoFormatado and compareTo. The
	 * no-argument constructor leaves grupo null.
	 */
	public SubGrupo(String nome) {
		grupo = new Grupo();
		this.nome = nome;
		super.setEstado(Estado.ATIVO);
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
 
    public Integer getTheKey() {
        return getId();
    }
    
    public void setKey(Integer key) {
        this.id = key;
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
     * Equal only when this id is non-null, non-zero and matches the other's id. A record with a
     * null or 0 id equals nothing.
     */
    public boolean equals(Object obj){
        if (obj != null 
                && obj instanceof SubGrupo
                && this.getId() != null 
                && this.getId().intValue() != 0 
                && this.getId().equals(((SubGrupo)obj).getId()))   {
            return true;
        }
        return false;
    }

	/**
	 * Example: Grupo codigo "03" and codigo "01" give "03.01". FormaOrganizacao appends its own
	 * codigo to this string.
	 */
	public String getCodigoFormatado() {
		return getGrupo().getCodigo() + 
				"." + 
				getCodigo();
	}
	
	@Override
	public String toString() {
		return new StringBuilder("SubGrupo:").append(getCodigoFormatado()).toString();
	}

	/**
	 * Orders by Grupo codigo first and falls back to this codigo only on a tie.
	 */
	public int compareTo(SubGrupo s) {
		int result = getGrupo().compareTo(s.getGrupo());
		if (result == 0) {
			result = getCodigo().compareTo(s.getCodigo());
		}
		return result;
	}
}
