/*
 * Models a CID chapter keyed by its String codigo, with a name and a second name held in nomeCns.
 * getTheKey and setKey read and write the same codigo field as getCodigo and setCodigo, so either
 * pair changes the identity that equals compares.
 */
package br.gov.drarirel.tup.cid.modelo;

import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.common.core.modelo.Objeto;

public class CapituloCid extends Objeto<String> implements Entidade {
	private static final long serialVersionUID = 1L;
	
	private String codigo;
	private String nome;
	private String nomeCns;
	
	@Override
	public String getTheKey() {
		return getCodigo();
	}
	
	@Override
	public void setKey(String key) {
		codigo = key;
	}
	
	@Override
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getNomeCns() {
		return nomeCns;
	}

	public void setNomeCns(String nomeCns) {
		this.nomeCns = nomeCns;
	}

	/**
	 * Two chapters are equal only when this codigo is non-null and matches the other's codigo; a
	 * chapter with a null codigo equals no object, not even itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if ((obj != null) 
			&& (obj instanceof CapituloCid) 
			&& (codigo != null)
			&& codigo.equals(((CapituloCid)obj).getCodigo())) {
			return true;
		}
		return false;
	}

	@Override
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	
	/**
     * Retorna uma representação textual da instância de CapituloCid na seguinte
     * forma:
     * 
     * <pre>
     * [CapCid]codigo[/CapCid]
     * </pre>
     * 
     * @return capcid codigo em formato string
     */
	@Override
	public String toString() {
		return  new StringBuilder("[CapCid]").append(getCodigo()).append("[/CapCid]").toString(); 
	}

}
