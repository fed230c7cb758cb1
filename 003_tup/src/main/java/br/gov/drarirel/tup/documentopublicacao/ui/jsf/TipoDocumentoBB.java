/*
 * Manages document types in the same way. The name is validated before every insert and update,
 * and the reserved type name is refused. A shared empty instance is used when nothing is selected,
 * and the ordered select list is loaded once and cached.
 */
package br.gov.drarirel.tup.documentopublicacao.ui.jsf;

import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBean;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.documentopublicacao.modelo.FiltroTipoDocumento;
import br.gov.drarirel.tup.documentopublicacao.modelo.TipoDocumento;

import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.model.SelectItem;

import org.apache.commons.lang3.StringUtils;

/** Backing Bean utilizado na gerência dos tipos de documento.
 * @see TipoDocumento */
public class TipoDocumentoBB extends TupSimplePersistenceBackingBean<TipoDocumento, Integer> {
	
	/**
	 * A single instance shared by all beans of this class, returned by getVazio (the empty item
	 * of the selects); the form edits a new instance, so VAZIO is never saved.
	 */
	private static final TipoDocumento VAZIO = new TipoDocumento();
	private boolean exibeDataTableFiltrado;
	/**
	 * Null until the first call to getSelectItensTipoDocumento; from then on the cached list is
	 * returned, so later changes to types don't appear in it.
	 */
	private List<SelectItem> selectItems;
	
	public TipoDocumentoBB() {
		super(TipoDocumento.class, FiltroTipoDocumento.class);
	}
	
	public TipoDocumento getTipoDocumento() {
		if (object == null) {
			object = new TipoDocumento();
		}
		return object;
	}
	
	@Override
	protected Integer parseKey(String strkey) {
		return parseIntegerKey(strkey);
	}
	
	@Override
	protected String getDescription(TipoDocumento element) {
		// The description is just the name, e.g. the label shown in select lists.
		return element.getNome();
	}
	
	@Override
	public String consultarPorFiltro() {
		exibeDataTableFiltrado = true;
		return super.consultarPorFiltro();
	}
	
	@Override
	public String inserir() {
		return validar() ? super.inserir() : "fail";
	}
	
	@Override
	public String alterar() {
		return validar() ? super.alterar() : "fail";
	}
	
	private boolean validar() {
		
		String nomeTipoDocumento = object.getNome();
		
		// A blank or null name fails first. A non-blank name is then compared exactly with the
		// same reserved name DocumentoPublicacaoBB checks, so a type can neither be created with
		// nor renamed to it.
		boolean valido = StringUtils.isNotBlank(nomeTipoDocumento);
		if(!valido) addMessage(FacesMessage.SEVERITY_ERROR, "erro.tipoDocumento.nome.vazio");
		else {
			valido = !nomeTipoDocumento.equals(DocumentoPublicacao.NOTA_TECNICA);
			if(!valido) {
				addMessage(FacesMessage.SEVERITY_ERROR, "erro.tipoDocumento.notaTecnica");
			}
		}

		return valido;
	}
	
	public TipoDocumento getVazio() {
		return VAZIO;
	}
	
	public boolean isExibeDataTableFiltrado() {
		return exibeDataTableFiltrado;
	}
	
	public void setExibeDataTableFiltrado(boolean exibeDataTableFiltrado) {
		this.exibeDataTableFiltrado = exibeDataTableFiltrado;
	}
	
	public List<SelectItem> getSelectItensTipoDocumento() throws PersistenceManagerException {
		
		// The superclass query runs only on the first call.
		if(selectItems == null) 
			selectItems = super.getOrderedSelectItens();
		return selectItems;
	}
}
