/*
 * Models a CID category keyed by its String codigo, with a full name, a nomeCns name, two further
 * names in nome100 and nome50, and a link to the CapituloCid it belongs to. setId, setCodigo and
 * setKey all write the same codigo field, and getTheKey returns it, so calling any of them changes
 * the identity used by equals.
 */
package br.gov.drarirel.tup.cid.modelo;

import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.common.core.modelo.Objeto;

public class CategoriaCid extends Objeto<String> implements Entidade {
	
	private static final long serialVersionUID = 1L;
	
	private String codigo;
	private String nome;
	private String nomeCns;
	private String nome100;
	private String nome50;
	
	/**
	 * Set only through setCapituloCid; the category does not register itself with the chapter,
	 * which keeps no list of categories.
	 */
	private CapituloCid capituloCid;	
	
	@Override
	public String getCodigo() {
		return codigo;
	}
	
	public void setId(String codigo) {
		this.codigo = codigo;
	}
	
	@Override
	public String getTheKey() {
		return getCodigo();
	}
	
	@Override
	public void setKey(String key) {
		codigo = key;
	}
	
	/**
	 * Equality rests on codigo alone, so two categories with the same code but different names or
	 * chapters are equal, and a null codigo makes the category unequal to every object, itself
	 * included.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null 
			&& obj instanceof CategoriaCid 
			&& codigo != null
			&& codigo.equals(((CategoriaCid)obj).getCodigo())) 
			return true;
		
		return false;
	}

	public CapituloCid getCapituloCid() {
		return capituloCid;
	}

	public void setCapituloCid(CapituloCid capituloCid) {
		this.capituloCid = capituloCid;
	}

	public String getNome100() {
		return nome100;
	}

	public void setNome100(String nome100) {
		this.nome100 = nome100;
	}

	public String getNome50() {
		return nome50;
	}

	public void setNome50(String nome50) {
		this.nome50 = nome50;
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
	
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	
	/**
     * Retorna uma representação textual da instância de CategoriaCID, 
     * atendendo à seguinte estrutura:
     * 
     * <pre>
     * [CategCid]codigo[/CategCid]
     * </pre>
     * 
     * @return categcid codigo em formato string
     */
	@Override
	public String toString() {
		return new StringBuilder("[CategCid]").append(getCodigo()).append("[/CategCid]").toString(); 
	}
	
}
