/*
 * Models the third level of a three-level hierarchy: each FormaOrganizacao hangs under a SubGrupo,
 * which hangs under a Grupo. The formatted code is built by walking up through SubGrupo to Grupo.
 * Ordering follows the same chain, comparing the parent first and its own codigo only on a tie.
 * Equality rests only on a non-zero id.
 */
package br.gov.drarirel.tup.estrutura.modelo;

import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.common.core.modelo.Estado;
import br.gov.drarirel.tup.common.core.modelo.Objeto;

public class FormaOrganizacao extends Objeto<Integer> implements Comparable<FormaOrganizacao>, Entidade {

	private static final long serialVersionUID = 8951613135326022509L;
	private Integer id; 
	private String codigo;
	private String nome;
	private SubGrupo subGrupo;
	 
	public FormaOrganizacao() {
	}
	
	/**
	 * Presets an empty SubGrupo, so getSubGrupo returns a non-null parent, and marks the record
	 * ATIVO. The no-argument constructor leaves subGrupo null.
	 */
	public FormaOrganizacao(String nome) {
		this.nome = nome;
		this.subGrupo = new SubGrupo();
		super.setEstado(Estado.ATIVO);
	}


	@Override
    public String getNome() {
		return nome;
	}
	
	public void setNome(String nome) {
		this.nome = nome;
	}
	
	/**
	 * getTheKey and setKey read and write the same id field as getId and setId.
	 */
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
 
    public Integer getId() {
	    return id;
	}
 
    public void setId(Integer id) {
 	   this.id = id;
 	}
 	
    public SubGrupo getSubGrupo() {
		return subGrupo;
	}
	
	public void setSubGrupo(SubGrupo subGrupo) {
		this.subGrupo = subGrupo;
	}
	
	/**
	 * Equal only when this id is non-null, non-zero and equal to the other's id. A record with a
	 * null or 0 id equals nothing, not even itself.
	 */
	public boolean equals(Object obj){
        if (obj != null 
                && obj instanceof FormaOrganizacao
                && this.id != null
                && this.id.intValue() != 0
                && this.id.equals(((FormaOrganizacao)obj).getId()))   {
            return true;
        }
        return false;
    }

	/**
	 * Example: Grupo codigo "03", SubGrupo codigo "01" and own codigo "02" give "03.01.02".
	 */
	public String getCodigoFormatado() {
		return getSubGrupo().getCodigoFormatado() 
				+ "." + 
				getCodigo();
	}
	
	@Override
	public String toString() {
		return new StringBuilder("FormaOrganizacao:").append(getCodigoFormatado()).toString();
	}
	
	/**
	 * Sorts by the parent SubGrupo first, which compares Grupo codigo and then its own codigo.
	 * This codigo is compared only when both parents tie.
	 */
	public int compareTo(FormaOrganizacao f) {
		int result = getSubGrupo().compareTo(f.getSubGrupo());
		if (result == 0) {
			result = getCodigo().compareTo(f.getCodigo());
		}
		return result;
	}
}
