/*
 * Manages publication documents through the inherited persistence backing bean. It validates the
 * current document before every insert and update, and blocks removal of documents whose type has
 * the reserved name. Input components get the key form of a document from the superclass, while
 * other components get a localized full description. consultarPorFiltro raises a flag the page
 * reads to show the filtered table. consultaSelectItenDocPublicacao refreshes the list that
 * getSelectItems returns.
 */
package br.gov.drarirel.tup.documentopublicacao.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBean;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacaoException;
import br.gov.drarirel.tup.documentopublicacao.modelo.FiltroDocumentoPublicacao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.convert.ConverterException;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import org.apache.commons.lang3.StringUtils;

/**
 * Backing Bean utilizado na gerência dos documentos de publicação.
 * 
 * @see DocumentoPublicacao
 */
public class DocumentoPublicacaoBB extends TupSimplePersistenceBackingBean<DocumentoPublicacao, Integer> {

	/**
	 * Becomes true once a filtered search runs; only the setter can turn it back to false.
	 */
	private boolean exibeDataTableFiltrado;
	
	/**
	 * Stays empty until consultaSelectItenDocPublicacao runs, so getSelectItems never returns
	 * null.
	 */
	private List<SelectItem> selectItems = new ArrayList<SelectItem>();

	public DocumentoPublicacaoBB() {
		super(DocumentoPublicacao.class, FiltroDocumentoPublicacao.class);
	}

	public DocumentoPublicacao getDocumentoPublicacao() {
		// Creates a fresh document on first access so form bindings always have a non-null target.
		if (object == null) {
			object = new DocumentoPublicacao();
		}
		return object;
	}

	@Override
	protected Integer parseKey(String strkey) {
		// Integer.valueOf throws NumberFormatException for a null or non-numeric string; "0"
		// becomes a null key, meaning no document.
		int key = Integer.valueOf(strkey);
		return key != 0 ? key : null;
	}

	@Override
	public String getAsString(FacesContext context, UIComponent component, Object obj) throws ConverterException {
		String retorno;
		// Input components need the key form so the value can be converted back on submit; any
		// other component shows the readable description.
		if (component instanceof UIInput) {
			retorno = super.getAsString(context, component, obj);
		} else {
			retorno = getDescription((DocumentoPublicacao) obj);
		}
		return retorno;
	}

	@Override
	protected String getDescription(DocumentoPublicacao element) {
		StringBuffer formatedValue = new StringBuffer();
		if (element != null) {
			// A new SimpleDateFormat is built on each call because that class keeps mutable state
			// between calls.
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");  
			// Message arguments, in order, are type name, number, date as dd/MM/yyyy and origin
			// body name. Type, date and origin body must be non-null or this line throws.
			String message = JSFUtils.getMessage("message.documentoPublicacao.descricaoCompleta",
				new Object[] {element.getTipoDocumento().getNome(), element.getNumeroDocumento(), formatter.format(element.getDataDocumento()), element.getOrgaoOrigem().getNome()});
			formatedValue.append(message);
		}
		// A null element yields an empty string.
		return formatedValue.toString();
	}
	
	@Override
	public String consultarPorFiltro() {
		// The flag is set before delegating, so it stays true even if the search finds nothing.
		exibeDataTableFiltrado = true;
		return super.consultarPorFiltro();
	}

	public void consultaSelectItenDocPublicacao() {
				
		// Replaces the whole list on each call; the ordering comes from the superclass.
		selectItems = getOrderedSelectItens();
		
	}
	
	@Override
	public String inserir() {
		
		try {
			DocumentoPublicacao documentoPublicacao = object;
			// Validation runs before the superclass insert, so an invalid document is never
			// persisted.
			validarDocumentoPublicacao(documentoPublicacao);
		} catch (DocumentoPublicacaoException e) {
			addMessage(FacesMessage.SEVERITY_ERROR, e.getMessage());
			return "fail";
		}
		return super.inserir();
	}

	@Override
	public String alterar() {
		
		try {
			DocumentoPublicacao documentoPublicacao = object;
			validarDocumentoPublicacao(documentoPublicacao);
		} catch (DocumentoPublicacaoException e) {
			addMessage(FacesMessage.SEVERITY_ERROR, e.getMessage());
			return "fail";
		}
		return super.alterar();
	}

	private void validarDocumentoPublicacao(DocumentoPublicacao documentoPublicacao) throws DocumentoPublicacaoException {
		
		// Checks run in order and the first failure wins; the null type check must come before the
		// name comparison, which dereferences the type.
		if (documentoPublicacao.getTipoDocumento() == null){
			throw new DocumentoPublicacaoException("erro.documentoPublicacao.tipoDocumento.vazio");
		} 
		
		// Exact, case-sensitive comparison with the reserved type name; such documents cannot be
		// created or changed here.
		if (documentoPublicacao.getTipoDocumento().getNome().equals(DocumentoPublicacao.NOTA_TECNICA)){
			throw new DocumentoPublicacaoException("erro.tipoDocumento.notaTecnica");
		} 
		
		if (StringUtils.isBlank(documentoPublicacao.getNumeroDocumento())) {
			throw new DocumentoPublicacaoException("erro.documentoPublicacao.numeroDocumento.vazio");
		}
		
		if (documentoPublicacao.getDataDocumento() == null){
			throw new DocumentoPublicacaoException("erro.documentoPublicacao.dataDocumento.vazio");
		}
		// Only a date later than the current instant fails, so a date of today at midnight passes.
		if (documentoPublicacao.getDataDocumento().after(new Date())){
			throw new DocumentoPublicacaoException("erro.documentoPublicacao.dataDocumento.futura");
		}

		if (documentoPublicacao.getOrgaoOrigem() == null) {
			throw new DocumentoPublicacaoException("erro.documentoPublicacao.orgaoOrigem.vazio");
		}
	}

	/**
	 * Returns a new instance on every call, unlike the shared empty constants in the other beans.
	 */
	public DocumentoPublicacao getVazio() {
		return new DocumentoPublicacao();
	}

	public boolean isExibeDataTableFiltrado() {
		return exibeDataTableFiltrado;
	}

	public void setExibeDataTableFiltrado(boolean exibeDataTableFiltrado) {
		this.exibeDataTableFiltrado = exibeDataTableFiltrado;
	}

	public List<SelectItem> getSelectItems() {
		return selectItems;
	}
	
	@Override
	public void removeAction(ActionEvent anEvent) throws AbortProcessingException {
		
		DocumentoPublicacao doc = (DocumentoPublicacao) JSFUtils.getDatatableSelected(anEvent);

		// Same reserved-name rule as validation, on the table row being removed. A match
		// only adds an error message and skips the superclass removal.
		if	(doc.getTipoDocumento().getNome().equals(DocumentoPublicacao.NOTA_TECNICA)){
			addMessage(FacesMessage.SEVERITY_ERROR, "erro.tipoDocumento.notaTecnica");
		}
		else{		
			super.removeAction(anEvent);
		}
	}
}
