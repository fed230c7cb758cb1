/*
 * Turns the request's action parameter into a JSF navigation outcome: either the parameter itself,
 * or the String returned by the bean method it names.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.servlet.http.HttpServletRequest;

public class DynamicActionBB {
	
	public String processAction() {
		FacesContext context = FacesContext.getCurrentInstance();

		HttpServletRequest request = (HttpServletRequest)context.getExternalContext().getRequest();
		String actionParameter = request.getParameter("action");

		String outcome = null;
		
		boolean naoTemPonto = actionParameter.indexOf('.') == -1;
		
		if (naoTemPonto) {
			outcome = actionParameter;
		} else if (actionParameter.matches("[A-Za-z_$][\\w$]*\\.[A-Za-z_$][\\w$]*")) {
			String actionExpresion = new StringBuilder().append("#{").append(actionParameter).append("}").toString();
			MethodBinding mb = context.getApplication().createMethodBinding(actionExpresion, null);

			Object result = mb.invoke(context, null);
			if (mb.getType(context) == String.class) {
				outcome = (String)result;
			}
		}

		return outcome;
	}
}
