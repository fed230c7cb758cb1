/*
 * Model of a published document, holding its type, issuing origin, number, date, in-use flag and
 * URL, keyed by an Integer id through the Objeto contract. The full constructor rewrites the given
 * date before storing it, while setDataDocumento stores dates unchanged. validar checks the
 * required fields in a fixed order and throws on the first one missing. Equality rests on id
 * alone.
 */
package br.gov.drarirel.tup.documentopublicacao.modelo;

import br.gov.drarirel.tup.common.core.modelo.Objeto;

import java.net.URL;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class DocumentoPublicacao extends Objeto<Integer> {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * The document DAO compares this with the associated type's nome when a filter asks for nota
     * técnica documents only.
     */
    public static final String NOTA_TECNICA = "NOTA T\u00c9CNICA";
	public static final String CGSI = "CGSI";

	private Integer id;
    private String numeroDocumento;
    private Date dataDocumento;
    private OrgaoOrigem orgaoOrigem;
    private TipoDocumento tipoDocumento; 
    private boolean emUso;
    private URL url;
    
    public DocumentoPublicacao() {
        
    }
    
    public DocumentoPublicacao(TipoDocumento tipoDocumento, OrgaoOrigem orgaoOrigem, String numeroDocumento, Date dataDocumento, boolean emUso, URL url) {
        this();
        this.tipoDocumento = tipoDocumento;
        this.orgaoOrigem = orgaoOrigem;
        this.numeroDocumento = numeroDocumento;
        // Only this constructor rewrites the date; setDataDocumento stores whatever it is given.
        this.dataDocumento = retornaNovaDataDocumento(dataDocumento);
        this.emUso = emUso;
        this.url = url;
    }
    
    /**
     * Keeps the year and time of day of the given date and moves it to day 25 of the previous
     * month, so 10 March of year Y becomes 25 February Y. Calendar is lenient by default, so
     * January gives month -1, which rolls over to 25 December of year Y-1. A null date makes
     * setTime throw NullPointerException.
     */
    private Date retornaNovaDataDocumento(Date dataDocumento){
		Calendar novaData = Calendar.getInstance();
    	novaData.setTime(dataDocumento);
    	int ano = novaData.get(Calendar.YEAR);
    	int mes = novaData.get(Calendar.MONTH);
    	int dia = 25;
    	novaData.set(ano, mes-1, dia);
        return novaData.getTime();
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
    public String toString() {
        return new StringBuilder("Documento de Publicacao: ").append(getNumeroDocumento()).toString();
    }
    
    @Override
    public boolean equals(Object obj) {
        // A null or zero id never equals anything, not even the same instance, so unsaved
        // documents are all unequal to each other.
        if(obj == null || !(obj instanceof DocumentoPublicacao) || id == null || id == 0) {
            return false;
        } else if(id.equals(((DocumentoPublicacao)obj).getId())) {
            return true;
        }
        return false;
    }
    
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
    
    public URL getUrl() {
        return url;
    }
    
    public void setUrl(URL url) {
        this.url = url;
    }
    
    public boolean isEmUso() {
        return emUso;
    }
    
    public void setEmUso(boolean emUso) {
        this.emUso = emUso;
    }

    /**
     * Checks run in the order type, number, date, origin, and only the first failure is reported,
     * through its message key. A blank number counts as missing.
     */
    public void validar() throws DocumentoPublicacaoException {
        if(tipoDocumento == null) {
            throw new DocumentoPublicacaoException("erro.documentoPublicacao.tipoDocumento.vazio");
        } else if(StringUtils.isBlank(numeroDocumento)) {
            throw new DocumentoPublicacaoException("erro.documentoPublicacao.numeroDocumento.vazio");
        } else if(dataDocumento == null) {
            throw new DocumentoPublicacaoException("erro.documentoPublicacao.dataDocumento.vazio");
        } else if(orgaoOrigem == null) {
            throw new DocumentoPublicacaoException("erro.documentoPublicacao.orgaoOrigem.vazio");
        }
    }
}
