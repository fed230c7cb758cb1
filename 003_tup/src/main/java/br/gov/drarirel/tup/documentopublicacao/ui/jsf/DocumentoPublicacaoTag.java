/*
 * JSP tag handler that configures DocumentoPublicacaoOutput components from its value, inline,
 * style and styleClass attributes. An attribute holding an expression becomes a value binding, a
 * literal is stored as a plain String, and an unset one is skipped. release clears the fields so a
 * reused tag instance carries no values over.
 */
package br.gov.drarirel.tup.documentopublicacao.ui.jsf;

import java.util.Map;

import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.webapp.UIComponentTag;

/**
 * Tag JSP para a classe {@link DocumentoPublicacaoOutput}.
 * 
 * @see DocumentoPublicacaoOutput
 */
public class DocumentoPublicacaoTag extends UIComponentTag {

	/**
	 * Raw attribute strings as written in the page, either literals or expressions.
	 */
	private String _value;
	private String _inline;
	private String _style;
	private String _styleClass;

	public void setInline(String inline) {
		_inline = inline;
	}

	public void setValue(String value) {
		_value = value;
	}

	@Override
	protected void setProperties(UIComponent component) {
		// Rejects any other component class before the cast below.
		if (!(component instanceof DocumentoPublicacaoOutput)) {
			throw new IllegalArgumentException("Component " + component.getClass().getName() + " is no " + DocumentoPublicacaoOutput.class.getName());
		}

		DocumentoPublicacaoOutput comp = (DocumentoPublicacaoOutput) component;
		// The superclass sets its standard properties before these four attributes are applied.
		super.setProperties(component);

		FacesContext context = getFacesContext();
		Application application = context.getApplication();

		Map attributes = comp.getAttributes();

		setAttribute(comp, application, attributes, "value", _value);
		setAttribute(comp, application, attributes, "inline", _inline);
		setAttribute(comp, application, attributes, "style", _style);
		setAttribute(comp, application, attributes, "styleClass", _styleClass);
	}

	public void setStyle(String style) {
		_style = style;
	}

	public void setStyleClass(String styleClass) {
		_styleClass = styleClass;
	}

	private void setAttribute(DocumentoPublicacaoOutput comp, Application application, Map attributes, String attName, String attValue) {
		if (attValue != null) {
			// For example, value="#{bean.doc}" becomes a binding evaluated at render time, while
			// style="color:red" is stored as that literal String.
			if (isValueReference(attValue)) {
				ValueBinding vb = application.createValueBinding(attValue);
				comp.setValueBinding(attName, vb);
			} else {
				attributes.put(attName, attValue);
			}
		}
	}

	@Override
	public void release() {
		super.release();
		_value = null;
		_inline = null;
		_style = null;
		_styleClass = null;
	}

	public String getComponentType() {
		// The component type the application must map to DocumentoPublicacaoOutput, since
		// setProperties rejects any other class.
		return "documentoPublicacaoRenderer";
	}

	public String getRendererType() {
		// A null renderer type makes the component render itself through its own encode methods.
		return null;
	}

}
