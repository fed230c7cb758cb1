/*
 * JSF backing bean for CategoriaCid that also reacts to chapter selection. Choosing a chapter
 * narrows the category filter, toggles exibeSelect and clears the left list of the cid bean's
 * multi-select.
 */
package br.gov.drarirel.tup.cid.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.cid.modelo.CapituloCid;
import br.gov.drarirel.tup.cid.modelo.CategoriaCid;
import br.gov.drarirel.tup.cid.modelo.FiltroCategoriaCid;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBean;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ValueChangeEvent;

import org.apache.log4j.Logger;

public class CategoriaCidBB extends TupSimplePersistenceBackingBean<CategoriaCid,String> {

	private static final CategoriaCid CATEGORIA_CID_VAZIO = new CategoriaCid();
	private  boolean exibeSelect = false;
	
	private final static Logger log = Logger.getLogger(CategoriaCidBB.class);
	
	public CategoriaCidBB() {
		super(CategoriaCid.class, FiltroCategoriaCid.class);
	}
	
	public CategoriaCid getCategoriaCID() {
		if(object == null) {
			object = CATEGORIA_CID_VAZIO;
		}
		return object;
	}
	
	@Override
	protected String parseKey(String strkey) {
		return strkey;
	}

	@Override
	protected String getDescription(CategoriaCid categoriaCid) {
        return new StringBuilder(String.valueOf(categoriaCid.getCodigo())).append(" - ").append(categoriaCid.getNome()).toString();
	}
	
	public void listenerSelectOneCapituloCid(ValueChangeEvent event) throws AbortProcessingException {
		CidBB cidBB = JSFUtils.getBackingBean("cid");
		FiltroCategoriaCid filtroCategoriaCid = (FiltroCategoriaCid) getFiltro();
		CapituloCid newCapituloCID = (CapituloCid)event.getNewValue();
		if (log.isInfoEnabled())
			log.info(new StringBuilder("Selecionando capituloCid ").append(newCapituloCID).toString());
		// exibeSelect becomes true only for a non-null chapter with a non-null codigo; the empty
		// placeholder chapter has a null codigo, so it counts as no selection and the next line
		// maps it to null, which clears the chapter filter.
		exibeSelect = newCapituloCID == null ? false : newCapituloCID.getCodigo() == null ? false : true;
		newCapituloCID = !exibeSelect ? null : newCapituloCID;
		// The left side of the cid bean's multi-select is cleared on every change, including when
		// the new chapter is null.
		cidBB.getMultiSelectNavigable().clearLeft();
		filtroCategoriaCid.setCapituloCid(newCapituloCID);
	}
	
	public CategoriaCid getVazio() {
		return CATEGORIA_CID_VAZIO;
	}

	public boolean isExibeSelect() {
		return exibeSelect;
	}

	public void setExibeSelect(boolean exibeSelect) {
		this.exibeSelect = exibeSelect;
	}
	
}
