/*
 * Adds error messages (SEVERITY_ERROR) to the current FacesContext. The text is the message
 * bundle's entry for the key, formatted with the parameters, or the key itself when it has none.
 * A message for a component is filed under the client id of the first component with that id.
 */
package br.gov.drarirel.commons.exceptions.handler.ui.web.jsf;

import br.gov.drarirel.commons.util.MessageHelper;

import java.util.Iterator;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

public class JsfErrorHelper {

	public static void addErrorMessage(String key, Object... params) {
		addMessage(null, FacesMessage.SEVERITY_ERROR, MessageHelper.getMessage(key, params));
	}

	public static void addErrorMessage(String componentId, String key) {
		addMessage(componentId, FacesMessage.SEVERITY_ERROR, MessageHelper.getMessage(key));
	}

	static void addMessage(String componentId, FacesMessage.Severity severity, String texto) {
		FacesContext context = FacesContext.getCurrentInstance();
		String clientId = null;
		if (componentId != null) {
			UIComponent component = find(context.getViewRoot(), componentId);
			clientId = component != null ? component.getClientId(context) : componentId;
		}
		context.addMessage(clientId, new FacesMessage(severity, texto, texto));
	}

	private static UIComponent find(UIComponent component, String id) {
		if (component == null || id.equals(component.getId())) {
			return component;
		}
		for (Iterator<?> it = component.getFacetsAndChildren(); it.hasNext();) {
			UIComponent found = find((UIComponent) it.next(), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
