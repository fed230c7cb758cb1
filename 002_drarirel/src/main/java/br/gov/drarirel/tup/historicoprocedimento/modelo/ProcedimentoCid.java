package br.gov.drarirel.tup.historicoprocedimento.modelo;

import br.gov.drarirel.tup.cid.modelo.Cid;

import java.io.Serializable;

/**
 * Classe para que possa ser guardado o complemento necessário da classe Cid
 */
public class ProcedimentoCid implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Cid cid;
	private String statusPrincipal;
	
	public String getStatusPrincipal() {
		return statusPrincipal;
	}
	public void setStatusPrincipal(String statusPrincipal) {
		this.statusPrincipal = statusPrincipal;
	}
	public Cid getCid() {
		return cid;
	}
	public void setCid(Cid cid) {
		this.cid = cid;
	}
    
	/**
     * Define a igualdade entre duas entidades.
     * <p>
     * A igualdade é verificada se ambas são instância de
     * <code>ProcedimentoCid</code> e seus status principais e cids são
     * iguais e não nulos.
     * @param obj A outra entidade a ser comparada.
     * @return A flag indicando se é igual ou não.
     */
	@Override
	public boolean equals(Object obj) {
		return 
			obj != null
			&& obj instanceof ProcedimentoCid
			&& getStatusPrincipal() != null
			&& getStatusPrincipal().equals(((ProcedimentoCid) obj).getStatusPrincipal())
			&& getCid()!= null
			&& getCid().equals(((ProcedimentoCid) obj).getCid());
	}
}
