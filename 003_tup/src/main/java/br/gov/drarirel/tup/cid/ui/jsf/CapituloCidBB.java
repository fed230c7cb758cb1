/*
 * JSF backing bean for CapituloCid built on TupSimplePersistenceBackingBean and keyed by the
 * String codigo, so parseKey passes the key text through unchanged. It also supplies the label
 * text and a shared empty chapter for views.
 */
package br.gov.drarirel.tup.cid.ui.jsf;

import br.gov.drarirel.tup.cid.modelo.CapituloCid;
import br.gov.drarirel.tup.cid.modelo.FiltroCapituloCid;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBean;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.ConverterException;

public class CapituloCidBB extends TupSimplePersistenceBackingBean<CapituloCid,String> {

	private static final CapituloCid CAPITULO_CID_VAZIO = new CapituloCid();
	
	public CapituloCidBB() {
		super(CapituloCid.class, FiltroCapituloCid.class);
	}
	
	/**
	 * Substitutes the shared empty chapter when no object is loaded, so bindings never see null;
	 * getVazio returns this same instance.
	 */
	public CapituloCid getCapituloCID() {
		if(object == null) {
			object = CAPITULO_CID_VAZIO;
		}
		return object;
	}
	
	@Override
	protected String parseKey(String strkey) {
		return strkey;
	}

	@Override
	protected String getDescription(CapituloCid capituloCID) {
		// The label is codigo, " - ", nome; a null code or name prints as "null", so the empty
		// chapter shows "null - null".
		return new StringBuilder(String.valueOf(capituloCID.getCodigo())).append(" - ").append(capituloCID.getNome()).toString();
	}
	
	public CapituloCid getVazio() {
		return CAPITULO_CID_VAZIO;
    }
	
	@Override
	public Object getAsObject(FacesContext facesContext, UIComponent component, String value) throws ConverterException {    	
    	return super.getAsObject(facesContext, component, value);
    }

}
