/*
 * JSP tag handler that creates an EventoOutput and passes its attribute expressions to it as value
 * bindings. The valor attribute is required. exibirDetalhes is optional and is bound only when
 * valor is present.
 */
package br.gov.drarirel.tup.competencia.ui.jsf;

import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.webapp.UIComponentTag;

public class EventoTag extends UIComponentTag {
	
	protected String valor;
	
	private String exibirDetalhes;

	@Override
	public String getComponentType() {
		return EventoOutput.COMPONENT_TYPE;
	}

	@Override
	public String getRendererType() {
		return EventoOutput.RENDERER_TYPE;
	}
	
	@Override
	protected void setProperties(UIComponent component) {
		super.setProperties(component);

		// Any other component type is rejected, since the properties set below are EventoOutput
		// bindings.
		if (!(component instanceof EventoOutput)) {
			throw new IllegalStateException("Component "
					+ component.toString()
					+ " not expected type.  Expected: EventoOutput"
					+ "  Perhaps you're missing a tag?");
		}

		EventoOutput evtOut = (EventoOutput) component;
		FacesContext fContext = FacesContext.getCurrentInstance();
		Application app = fContext.getApplication();

		if (valor != null) {

			// The attribute string is used as a value-binding expression, not as a literal value.
			ValueBinding vb = app.createValueBinding(valor);
			evtOut.setValueBinding("valor", vb);
			
			if (exibirDetalhes != null) {
				ValueBinding vbExibirDetalhes = app.createValueBinding(exibirDetalhes);
				evtOut.setValueBinding("exibirDetalhes", vbExibirDetalhes);
			} 
		} else {
			throw new IllegalStateException("The value for 'valor' must be a ValueBinding.");
		}
	}

	@Override
	public void release() {
		// Clears the tag's valor so that the handler does not carry it into its next use.
		super.release();		
		valor = null;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public String getExibirDetalhes() {
		return exibirDetalhes;
	}

	public void setExibirDetalhes(String exibirDetalhes) {
		this.exibirDetalhes = exibirDetalhes;
	}

}
