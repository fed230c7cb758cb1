/*
 * Financiamento is an auxiliary record with a nome and a codigo, keyed by an Integer id that also
 * serves as the ObjetoAuxiliar key.
 */
package br.gov.drarirel.tup.financiamento.modelo;

import br.gov.drarirel.tup.common.core.modelo.Estado;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;

public class Financiamento extends ObjetoAuxiliar<Integer> {

	private static final long serialVersionUID = 1094390377503575371L;

	private Integer id;
    private String nome;
    private String codigo;
    
    public Financiamento() {}
    
    /**
     * Only this constructor marks the record as Estado.ATIVO; the no-argument one leaves the
     * estado as the superclass sets it.
     */
    public Financiamento(String nome) {
        this.nome = nome;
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
		return this.getId();
	}

	@Override
	public void setKey(Integer key) {
		this.id = key;
	}

	@Override
	public boolean equals(Object obj) {
		// Equal only when this id is non-null, non-zero and equal to the other's id. An unsaved
		// instance (id null or 0) is therefore never equal to anything, not even to itself.
		return obj!=null && obj instanceof Financiamento && 
				id !=null && id != 0 && id.equals(((Financiamento) obj).getId());
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	
	@Override
	public String toString() {
		// Shows only codigo, so two records with the same codigo print alike.
		return "[Financ:" + this.getCodigo() + "/]";
	}
    
}
