/*
 * Models the top level of the Grupo, SubGrupo and FormaOrganizacao hierarchy. A Grupo is
 * identified by id and ordered by codigo alone. Equality and hashCode both treat a null or zero id
 * as unsaved.
 */
package br.gov.drarirel.tup.estrutura.modelo;

import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.common.core.modelo.Objeto;

public class Grupo extends Objeto<Integer> implements Comparable<Grupo>, Entidade {

	private static final long serialVersionUID = 1L;
	private Integer id; 
	private String  codigo;
	private String nome;
	
    public Integer getTheKey() {
        return getId();
    }
    
    public void setKey(Integer key) {
        this.id = key;
    }

    /**
     * Equal only when this id is non-null, non-zero and matches the other Grupo's id. An unsaved
     * Grupo equals nothing.
     */
    public boolean equals(Object obj){
        if (obj != null 
                && obj instanceof Grupo
                && this.id != null 
                && this.id.intValue() != 0 
                && this.id.equals(((Grupo)obj).getId()))   {
            return true;
        }
        return false;
    }
	
	public void setId(Integer id) {
	   this.id = id;
	}
 
    public Integer getId() {
	    return this.id;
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
	
	/**
	 * Every unsaved Grupo (null or zero id) hashes to 0. A saved one hashes by id, matching
	 * equals.
	 */
	public int hashCode(){
		return (id == null || id.intValue()== 0 ? 0 : id.hashCode());
	}
	
	@Override
	public String toString() {
		return new StringBuilder("Grupo:").append(getCodigo()).toString();
	}
	
	/**
	 * Plain string order on codigo, so "10" sorts before "9". SubGrupo and FormaOrganizacao
	 * ordering both start from this comparison.
	 */
	public int compareTo(Grupo g) {
		return getCodigo().compareTo(g.getCodigo());
	}
}
