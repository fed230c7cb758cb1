package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.commons.util.MessageHelper;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import org.apache.myfaces.renderkit.html.ext.HtmlButtonRenderer;

/**
 * Renderizador de botão de ações que requerem confirmação do utilizador
 */
public class ConfirmaAcaoButtonRenderer extends HtmlButtonRenderer
{
    /**
     * Método que cria o código JavaScript para ser inserido no parâmetro
     * onClick e mostrar um diálogo de confirmação ao utilizador que habilita o botão
     * quando este responde sim, e desabilita, quando o utilizador responde não.
     * 
     * @param uiComponent
     * @param facesContext
     * @return StringBuffer que guarda o conteúdo inserido no parâmetro onClick.
     * @throws IOException
     */
    @Override
    protected StringBuffer buildOnClick(UIComponent uiComponent, FacesContext facesContext, ResponseWriter writer)
            throws IOException
    {
        StringBuffer onClick = super.buildOnClick(uiComponent, facesContext, writer);
        
        String message = (String) uiComponent.getAttributes().get("message");
        if(message == null)
            message = MessageHelper.getMessage("message_confirmaAcaoButton");
        
        onClick.insert(0,new StringBuilder("if(confirm('").append(message).append("')){").toString())
               .append("} else {return false;}");
        
		return onClick;
    }
}
