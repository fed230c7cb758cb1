/*
 * Pairs a Cid with a principal status string so that a procedure version can list its CIDs under
 * that status. Equality requires both status and Cid to match, and the code and name are read from
 * the Cid.
 */
package br.gov.drarirel.tup.historicoprocedimento.modelo;

import br.gov.drarirel.tup.cid.modelo.Cid;
import br.gov.drarirel.tup.common.core.modelo.Entidade;

import java.io.Serializable;

public class ProcedimentoCid implements Entidade, Serializable {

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

	@Override
	public boolean equals(Object obj) {
		// Both status and Cid must be non-null on this object and equal to the other's; if either
		// is null, the result is always false.
		if (obj != null && (obj instanceof ProcedimentoCid) && this.getStatusPrincipal() != null
				&& this.getStatusPrincipal().equals(((ProcedimentoCid) obj).getStatusPrincipal())
				&& this.getCid() != null && this.getCid().equals(((ProcedimentoCid) obj).getCid())) {
			return true;
		}
		return false;
	}

	@Override
	public String getCodigo() {
		// Needs a Cid to be set: with cid null, getCodigo and getNome throw NullPointerException.
		return this.getCid().getCodigo();
	}

	@Override
	public String getNome() {
		return this.getCid().getNome();
	}

}
