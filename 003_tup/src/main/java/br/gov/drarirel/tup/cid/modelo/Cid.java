/*
 * Models a single CID code with its name, a shorter nome50, an applicable Sexo, its CategoriaCid
 * and a set of CidComplemento records. Both constructors create the HashSet that
 * adicionarCidComplemento and removerCidComplemento change, and getCidComplementoVigente scans
 * that set for a record whose vigencia is current. As with the other CID types, identity is the
 * codigo, which getCodigo and the key accessors share.
 */
package br.gov.drarirel.tup.cid.modelo;

import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;
import br.gov.drarirel.tup.common.core.modelo.Sexo;

import java.util.Collection;
import java.util.HashSet;

public class Cid extends ObjetoAuxiliar<String> implements Entidade {
	
	private static final long serialVersionUID = 1L;
	
	private String codigo;
	private String nome;
	private String nome50;
	private Sexo sexo;
	private CategoriaCid categoriaCid;
	private Collection<CidComplemento> cidComplemento;

	
//Construtores
	public Cid() {
		super();
		cidComplemento = new HashSet<CidComplemento>();;
	}
	
	/**
	 * Copies the code, names, sexo and category reference from another Cid but starts with an
	 * empty complemento set, so the source's complementos are not carried over; the CategoriaCid
	 * object is shared between both, not copied.
	 */
	public Cid(Cid cid) {
		cidComplemento = new HashSet<CidComplemento>();
		setCategoriaCid(cid.getCategoriaCid());
		setCodigo(cid.getCodigo());
		setNome(cid.getNome());
		setNome50(cid.getNome50());
		setSexo(cid.getSexo());
	}
//fim constutores
	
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

	public String getNome50() {
		return nome50;
	}

	public void setNome50(String nome50) {
		this.nome50 = nome50;
	}

	@Override
	public String getCodigo() {
		return codigo;
	}
	
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	
	public CategoriaCid getCategoriaCid() {
		return categoriaCid;
	}
	
	public void setCategoriaCid(CategoriaCid categoriaCid) {
		this.categoriaCid = categoriaCid;
	}
	
	public Sexo getSexo() {
		return sexo;
	}
	
	public void setSexo(Sexo sexo) {
		this.sexo = sexo;
	}
	
	public Collection<CidComplemento> getCidComplemento() {
		return cidComplemento;
	}
	
	/**
	 * Replaces the collection wholesale, so later add and remove calls act on the supplied
	 * collection; a null argument makes them throw NullPointerException.
	 */
	public void setCidComplemento(Collection<CidComplemento> cidComplemento) {
		this.cidComplemento = cidComplemento;
	}
	
	/**
	 * Adiciona um CID Complemento.
	 */
	public void adicionarCidComplemento(CidComplemento cidComplementoObject) {
		cidComplemento.add(cidComplementoObject);
	}
	
	/**
	 * Remove um CID Complemento.
	 */
	public void removerCidComplemento(CidComplemento cidComplementoObject) {
		cidComplemento.remove(cidComplementoObject);
	}
	
	/**
	 * @return Retorna a CidComplemento vigente.
	 */
	public CidComplemento getCidComplementoVigente() {
		// Returns the first current complemento found, or null when the set is empty or none is
		// current; HashSet iteration order is undefined, so if several are current any one of them
		// may come back.
		CidComplemento cidComplementoNaCompetencia = null;
		for (CidComplemento versao: getCidComplemento()) {
			if (versao.getVigencia().isVigente()) {
				cidComplementoNaCompetencia = versao;
				break;
			}
		}
		return cidComplementoNaCompetencia;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj != null 
			&& obj instanceof Cid 
			&& codigo != null 
			&& codigo.equals(((Cid)obj).getCodigo()))
			return true;
		
		return false;
	}
	
	/**
     * Retorna uma representação textual da instância de CID, atendendo à seguinte estrutura: 
     * 
     * <pre>
     * [cid C101/]
     * </pre>
     * 
     * @return cid codigo em formato string
     */
	@Override
	public String toString() {
		return new StringBuilder("[cid ").append(getCodigo()).append("/]").toString(); 
	}
	
}
