/*
 * The FacesContext of a test request: it keeps the messages the beans add, answers the external context it is
 * given, and nothing else.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.application.FacesMessage.Severity;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseStream;
import javax.faces.context.ResponseWriter;
import javax.faces.render.RenderKit;

class FacesTeste extends FacesContext {

	/**
	 * Summaries of the added messages in order, for the tests to compare; clientId and severity
	 * are dropped.
	 */
	final List<String> mensagens = new ArrayList<String>();
	private final ExternalContext externo;

	/**
	 * No external context, so getExternalContext answers null.
	 */
	FacesTeste() {
		this(null);
	}

	FacesTeste(ExternalContext externo) {
		this.externo = externo;
		// Becomes the current FacesContext of this thread, through JSF's thread-local, until
		// release; a test must release it in a finally, or later code on the thread inherits it.
		setCurrentInstance(this);
	}

	public void addMessage(String clientId, FacesMessage message) {
		mensagens.add(message.getSummary());
	}

	/**
	 * Only unregisters the context; the kept messages stay readable afterwards.
	 */
	public void release() {
		setCurrentInstance(null);
	}

	/**
	 * The rest answer null or false, or do nothing, so a bean that needs an application, view root
	 * or writer gets null.
	 */
	public Application getApplication() { return null; }
	public Iterator<?> getClientIdsWithMessages() { return null; }
	public ExternalContext getExternalContext() { return externo; }
	public Severity getMaximumSeverity() { return null; }
	public Iterator<?> getMessages() { return null; }
	public Iterator<?> getMessages(String clientId) { return null; }
	public RenderKit getRenderKit() { return null; }
	public boolean getRenderResponse() { return false; }
	public boolean getResponseComplete() { return false; }
	public ResponseStream getResponseStream() { return null; }
	public void setResponseStream(ResponseStream responseStream) { }
	public ResponseWriter getResponseWriter() { return null; }
	public void setResponseWriter(ResponseWriter responseWriter) { }
	public UIViewRoot getViewRoot() { return null; }
	public void setViewRoot(UIViewRoot root) { }
	public void renderResponse() { }
	public void responseComplete() { }
}
