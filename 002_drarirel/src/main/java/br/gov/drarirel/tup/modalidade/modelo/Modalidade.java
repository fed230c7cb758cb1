/*
 * Modalidade entity with an Integer id, a nome and a codigo, compared only by a non-zero id.
 */
package br.gov.drarirel.tup.modalidade.modelo;

import br.gov.drarirel.tup.common.core.modelo.Estado;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;

public class Modalidade extends ObjetoAuxiliar<Integer> {

	private static final long serialVersionUID = 4044851625920348746L;
	
	private Integer id;
    private String nome;
    private String codigo;

    public Modalidade() {}

    /**
     * Unlike the no-argument constructor, this one also marks the instance ATIVO; the id stays
     * null until set.
     */
    public Modalidade(String name) {
	this.nome = name;
	super.setEstado(Estado.ATIVO);
    }

    // id (getter/setter)
    public Integer getId() {
	return id;
    }

    public void setId(Integer codigo) {
	this.id = codigo;
    }

    // nome (getter/setter)
    public String getNome() {
	return nome;
    }

    public void setNome(String name) {
	this.nome = name;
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
    public boolean equals(Object obj) {
    	// Null or zero ids never compare equal, not even an instance with itself.
    	return obj != null &&
    		   obj instanceof Modalidade &&
    		   this.getId() != null &&
    		   this.getId() != 0 &&
    		   this.getId().equals(((Modalidade)obj).getId());
    }
    
    public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
}
