/*
 * JSF output component that displays one EventoCompetencia and decides whether its details appear.
 * Each property prefers a value set locally and falls back to the value binding that EventoTag
 * installs. The family and renderer type tie the component to the "eventoRenderer" renderer.
 */
package br.gov.drarirel.tup.competencia.ui.jsf;

import br.gov.drarirel.tup.competencia.modelo.EventoCompetencia;

import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

public class EventoOutput extends UIOutput {

	public final static String RENDERER_TYPE = "eventoRenderer";
	
	public final static String COMPONENT_TYPE = "evento";

	private EventoCompetencia valor;
	
	private Boolean exibirDetalhes;
	
	public EventoOutput() {
		super();
		setRendererType(RENDERER_TYPE);
	}

	@Override
	public String getFamily() {
		return COMPONENT_TYPE;
	}

	public EventoCompetencia getValor() {
		if (valor != null) {
			return valor;
		}

		ValueBinding valueBinding = getValueBinding("valor");
		
		// Returns null when there is neither a local value nor a binding.
		return (valueBinding != null) ? 
			(EventoCompetencia) valueBinding.getValue(getFacesContext()) : null;
	}
	
	
	public void setValor(EventoCompetencia valor) {
		this.valor = valor;
	}

	public boolean isExibirDetalhes() {
		if (exibirDetalhes != null) {
			return exibirDetalhes;
		}

		ValueBinding valueBinding = getValueBinding("exibirDetalhes");

		// With no binding, the details are shown.
		return (valueBinding != null) ? ((Boolean) valueBinding.getValue(getFacesContext())).booleanValue()
				: true;
	}

	public void setExibirDetalhes(boolean exibirDetalhes) {
		this.exibirDetalhes = exibirDetalhes;
	}
	
	/**
	 * Slot 0 holds the superclass state, slot 1 holds the local valor and slot 2 holds the
	 * local exibirDetalhes, so saveState and restoreState must use the same layout.
	 */
	private Object _state[] = null; 
	
	public void restoreState(FacesContext context, Object state) {
		_state = (Object[]) state;
		super.restoreState(context, _state[0]);
		valor = (EventoCompetencia) _state[1];
		exibirDetalhes = (Boolean) _state[2];
	}
	
	public Object saveState(FacesContext context) {
		if (_state == null) {
			_state = new Object[3];
		}
		_state[0] = super.saveState(context);
		_state[1] = valor;
		_state[2] = exibirDetalhes;
		
		return _state;
	}

}
