/*
 * Adds information messages (SEVERITY_INFO) to the current FacesContext; the key is resolved in
 * the message bundle and formatted with the parameters, an unknown key is shown as it is.
 */
package br.gov.drarirel.commons.web.jsf;

import br.gov.drarirel.commons.util.MessageHelper;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

public class JSFMessageHelper {

	public static void addMessage(String key, Object... params) {
		addMessage(FacesMessage.SEVERITY_INFO, MessageHelper.getMessage(key, params));
	}

	static void addMessage(FacesMessage.Severity severity, String texto) {
		FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(severity, texto, texto));
	}
}
