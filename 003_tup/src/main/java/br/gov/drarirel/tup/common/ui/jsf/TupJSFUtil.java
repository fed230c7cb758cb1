/*
 * Provides static helpers for JSF pages. One turns an AppException into an error message in the
 * current FacesContext, taking the detail from a nested AppException cause. Others send HTTP 404
 * or 403 and end the response, or locate the persistence manager service. There is also a helper
 * that lists the FinalidadeViewer values as select items. Message keys and their parameters are
 * resolved through MessageHelper.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.commons.exceptions.AppException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.tup.common.ui.servlet.ContextoFilter;
import br.gov.drarirel.tup.procedimento.modelo.FinalidadeViewer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class TupJSFUtil {
    
    private static final Logger log = Logger.getLogger(TupJSFUtil.class);
    
    public static void tratarExcecaoProcedimento(AppException e) {
        log.error(e.getMessage(), e);
        Throwable causa = e.getCause();
        String messageDetalhe;
        Object[] parametrosDetalhe;
        // O detalhe da mensagem vem da causa, quando ela também é uma AppException
        if(causa instanceof AppException) {
            AppException appExCausa = (AppException) causa;
            messageDetalhe = appExCausa.getMessage();
            parametrosDetalhe = appExCausa.getParametros();
        } else {
            messageDetalhe = null;
            parametrosDetalhe = null;
        }
        
        // The exception's message is used as a message key, not as display text.
        String msgKey = e.getMessage();
        Object[] parametros = e.getParametros();
        adicionaMensagemErro(msgKey, parametros, messageDetalhe, parametrosDetalhe);
    }
     
    public static void adicionaMensagemErro(String msgKey, Object... parametros) {
        // The varargs call is passed to the private overload with no detail, so the detail shown
        // is an empty string.
        adicionaMensagemErro(msgKey, parametros, null, null);
    }

    private static void adicionaMensagemErro(String msgKey, Object[] parametros, String messageDetalhe, Object[] parametrosDetalhe) {
        String mensagem = MessageHelper.getMessage(msgKey, parametros);
        // Without a detail key, the detail becomes an empty string instead of null.
        String detalhe = messageDetalhe == null?"":MessageHelper.getMessage(messageDetalhe, parametrosDetalhe);
        FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_ERROR, mensagem, detalhe);
        // A null client id makes this a global message that is not tied to any component.
        FacesContext.getCurrentInstance().addMessage(null, facesMessage);
    }

    public List<SelectItem> getSelectItensFinalidade() {
        List<SelectItem> list = new ArrayList<SelectItem>();
        for (FinalidadeViewer finalidade : FinalidadeViewer.values()) {
        	// The item value is the enum constant itself, so a component bound to this list needs
        	// a converter between constants and strings.
        	list.add(new SelectItem(finalidade, MessageHelper.getEnumDescription(finalidade)));
        }
        return list;
    }

    @SuppressWarnings("rawtypes")
	public static PersistenceManager<?, ?> getObjectPersistenceManager() {
        // The service is looked up on every call and is not cached.
        return (PersistenceManager) LocatorFactory.getLocator().locate("service://persistenceManager");
    }

    public static void error404() {
        httpError(HttpServletResponse.SC_NOT_FOUND);
    }

    public static void error403() {
        httpError(HttpServletResponse.SC_FORBIDDEN);
    }

    private static void httpError(int error) {
        try {
            FacesContext facesContext = FacesContext.getCurrentInstance();
            ExternalContext externalContext = facesContext.getExternalContext();
            HttpServletResponse response = (HttpServletResponse)externalContext.getResponse();
            response.sendError(error);
            externalContext.getRequestMap().put(ContextoFilter.ERRO_HTTP_ENVIADO, error);
            // responseComplete makes JSF skip the remaining phases, and the exception that follows
            // always stops the current action. Code after error404 or error403 therefore never
            // runs. ContextoFilter, marked by the request attribute, keeps that exception out of the
            // session.
            facesContext.responseComplete();
            throw new AbortProcessingException();
        } catch (IOException ioe) {
            // An IOException from sendError also becomes AbortProcessingException, so callers see
            // one exception type.
            throw new AbortProcessingException(ioe);
        }
    }
    
}
