/*
 * Holds search criteria for DocumentoPublicacao listings and inherits paging from
 * PagedFilterHelper. DocumentoPublicacaoDaoHibernate reads each field and adds a restriction only
 * when it is set; blank strings are skipped as well.
 */
package br.gov.drarirel.tup.documentopublicacao.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;
import br.gov.drarirel.tup.orgaoorigem.modelo.OrgaoOrigem;
import br.gov.drarirel.tup.publicarprocedimento.modelo.TipoPublicacao;
import br.gov.drarirel.tup.tipodocumento.modelo.TipoDocumento;

import java.util.Date;

public class FiltroDocumentoPublicacao extends PagedFilterHelper<DocumentoPublicacao> implements Filter<DocumentoPublicacao> {

	/**
	 * Matched case-insensitively with LIKE against the stored number.
	 */
	private String numeroDocumento;
	/**
	 * Compared by exact equality, not as a range.
	 */
	private Date dataDocumento;
	/**
	 * Only its id is used in the query, so a detached instance with just the id set is enough.
	 */
	private OrgaoOrigem orgaoOrigem;
	/**
	 * As with orgaoOrigem, only the id takes part in the query.
	 */
	private TipoDocumento tipoDocumento;
	private TipoPublicacao tipoPublicacao;

	/* --------------------------------------------------------
	 * 				Getters e Setters
	 * -------------------------------------------------------- */
	
	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public Date getDataDocumento() {
		return dataDocumento;
	}

	public void setDataDocumento(Date dataDocumento) {
		this.dataDocumento = dataDocumento;
	}
	
	public OrgaoOrigem getOrgaoOrigem() {
		return orgaoOrigem;
	}

	public void setOrgaoOrigem(OrgaoOrigem orgaoOrigem) {
		this.orgaoOrigem = orgaoOrigem;
	}

	public TipoDocumento getTipoDocumento() {
		return tipoDocumento;
	}


	public void setTipoDocumento(TipoDocumento tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public TipoPublicacao getTipoPublicacao() {
		return tipoPublicacao;
	}

	public void setTipoPublicacao(TipoPublicacao tipoPublicacao) {
		this.tipoPublicacao = tipoPublicacao;
	}
}
