/*
 * Holds a document's publication data: number, date, originating body, document type, publication
 * type and a history flag. Its key is the id field, exposed through getTheKey and setKey for the
 * Objeto base. validar checks the required fields and throws DocumentoPublicacaoException carrying
 * a message code for the first one missing. equals compares only ids and treats a null or zero id
 * as never equal, so unsaved instances never match.
 */
package br.gov.drarirel.tup.documentopublicacao.modelo;

import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.orgaoorigem.modelo.OrgaoOrigem;
import br.gov.drarirel.tup.publicarprocedimento.modelo.TipoPublicacao;
import br.gov.drarirel.tup.tipodocumento.modelo.TipoDocumento;

import java.util.Date;

public class DocumentoPublicacao extends Objeto<Integer> {

	private static final long serialVersionUID = 1L;
	
	private Integer id;
	private String numeroDocumento;
	private Date dataDocumento;
	private OrgaoOrigem orgaoOrigem;
	private TipoDocumento tipoDocumento;
	private TipoPublicacao tipoPublicacao;
	/**
	 * Primitive, so it defaults to false and is not checked by validar.
	 */
	private boolean temHistoricoProcedimento;

	/**
	 * getTheKey and setKey read and write the same id field as getId and setId.
	 */
	public Integer getTheKey() {
		return getId();
	}

	public void setKey(Integer key) {
		this.id = key;
	}
	
	public String toString() {
		return "Documento de Publicacao: " + getNumeroDocumento();
	}
	
	@Override
	public boolean equals(Object obj) {
		// Two objects with id 5 are equal; with a null or 0 id, equals returns false even for the
		// same instance, so unsaved documents never match anything.
		return ((obj != null) && obj instanceof DocumentoPublicacao) && (this.id != null && this.id.intValue() != 0) && this.id.equals(((DocumentoPublicacao) obj).getId());
	}
	
	/*
	 * ------------------------------------
	 * Getters and Setters 
	 * ------------------------------------ 
	 */

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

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
	
	public boolean isTemHistoricoProcedimento() {
		return temHistoricoProcedimento;
	}

	public void setTemHistoricoProcedimento(boolean temHistoricoProcedimento) {
		this.temHistoricoProcedimento = temHistoricoProcedimento;
	}

	/*
	 * ------------------------------------ 
	 * Validacoes
	 * ------------------------------------
	 */

	public void validar() throws DocumentoPublicacaoException {
		
		// Checks run in a fixed order and stop at the first failure: a document missing both type
		// and number reports only the tipoDocumento code.
		if (this.tipoDocumento == null) {
			throw new DocumentoPublicacaoException("erro.documentoPublicacao.tipoDocumento.vazio");
		}

		// A number of only spaces, such as "  ", is rejected like a null one.
		if (this.numeroDocumento == null || this.numeroDocumento.trim().length() == 0) {
			throw new DocumentoPublicacaoException("erro.documentoPublicacao.numeroDocumento.vazio");
		}
		
		if (this.tipoPublicacao == null) {
			throw new DocumentoPublicacaoException("erro.documentoPublicacao.tipoPublicacao.vazio");
		}
		
		if (this.dataDocumento == null) {
			throw new DocumentoPublicacaoException("erro.documentoPublicacao.dataDocumento.vazio");
		}
		
		if (this.orgaoOrigem == null) {
			throw new DocumentoPublicacaoException("erro.documentoPublicacao.orgaoOrigem.vazio");
		}
	}
}
