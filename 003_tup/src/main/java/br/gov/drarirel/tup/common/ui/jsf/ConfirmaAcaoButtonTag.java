/*
 * JSP tag for a command button drawn by the confirmation renderer, which reads the optional
 * message attribute set here as its dialog text.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import javax.faces.component.UIComponent;
import javax.faces.el.ValueBinding;

import org.apache.myfaces.taglib.html.HtmlCommandButtonTag;

public class ConfirmaAcaoButtonTag extends HtmlCommandButtonTag
{
    private String message;

	
	@Override
	public String getRendererType()
	{
		return "Tabela-UnificadaConfirmaAcao";
	}

    public void setMessage(String message)
    {
        this.message = message;
    }
    
    @Override
    protected void setProperties(UIComponent component)
    {
        super.setProperties(component);

        if (message != null)
        {
            // An EL expression becomes a value binding, evaluated at render time; plain text is
            // stored as a literal.
            if (isValueReference(message))
            {
                ValueBinding vb = getFacesContext().getApplication().createValueBinding(message);
                component.setValueBinding("message", vb);
            }
            else
            {
                component.getAttributes().put("message", message);
            }
        }

    }
    
    @Override
    public void release()
    {
        super.release();
        // Tag handlers may be reused, so the message is cleared.
        message = null;
    }

    
}
