/*
 * Search criteria for DocumentoPublicacao, paged through the inherited PagedFilterHelper and read
 * by the document DAO when it builds its listing query. Number, date, origin and type are each
 * applied only when set: the number is matched partially and case-insensitively, the others by the
 * DAO's equality helper. apenasNotasTecnicas defaults to false. When it is true, the DAO keeps
 * only documents whose type name equals the nota técnica constant.
 */
package br.gov.drarirel.tup.documentopublicacao.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

import java.util.Date;

public class FiltroDocumentoPublicacao extends PagedFilterHelper<DocumentoPublicacao> implements Filter<DocumentoPublicacao> {
    
    private String numeroDocumento;
    private Date dataDocumento;
    private OrgaoOrigem orgaoOrigem;
    private TipoDocumento tipoDocumento;
    private boolean apenasNotasTecnicas;
    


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
    
    public boolean isApenasNotasTecnicas() {
        return apenasNotasTecnicas;
    }

    public void setApenasNotasTecnicas(boolean apenasNotasTecnicas) {
        this.apenasNotasTecnicas = apenasNotasTecnicas;
    }
}
