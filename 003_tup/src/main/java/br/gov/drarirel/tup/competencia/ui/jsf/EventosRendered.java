/*
 * Renders one competência event as a line of text: the event's date and time, then a localized
 * status message that names the user who performed it. When the event is a Desliberacao and the
 * component has details turned on, a paragraph with its justification follows. The event comes
 * from the EventoOutput component being rendered. encodeBegin only delegates, so all output is
 * written in encodeEnd.
 */
package br.gov.drarirel.tup.competencia.ui.jsf;

import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.tup.competencia.modelo.Desliberacao;
import br.gov.drarirel.tup.competencia.modelo.EventoCompetencia;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;

import org.apache.commons.lang3.time.FastDateFormat;

public class EventosRendered extends Renderer {

	/**
	 * FastDateFormat is thread-safe, so one instance can serve every request. The "hs - " suffix
	 * written later follows the minutes directly.
	 */
	private FastDateFormat format = FastDateFormat.getInstance("dd/MM/yyyy - HH:mm");

	@Override
	public void encodeBegin(FacesContext context, UIComponent component) throws IOException {
		super.encodeBegin(context, component);
	}

	public void encodeEnd(FacesContext context, UIComponent component) throws IOException {

		// A component that is not rendered produces no output at all.
		if(component.isRendered()){
			String justificativa = null;
			ResponseWriter out = context.getResponseWriter();
			// The cast means this renderer only works for EventoOutput components; any other
			// component throws ClassCastException here.
			EventoOutput eventoComponente = (EventoOutput) component;

			EventoCompetencia eventoCompetencia = eventoComponente.getValor();

			String nomeUsuario = eventoCompetencia.getUsuario().getNome();

			String status;
			// Every event that is not a Desliberacao gets the liberação message. Only a
			// Desliberacao supplies a justification, so justificativa stays null for all other
			// events.
			if(eventoCompetencia instanceof Desliberacao){
				status = MessageHelper.getMessage("message.competencia.evento.desliberacao", new Object[]{nomeUsuario});
				justificativa = ((Desliberacao) eventoCompetencia).getJustificativa();
			}else {
				status = MessageHelper.getMessage("message.competencia.evento.liberacao", new Object[]{nomeUsuario});
			}

			out.write(format.format(eventoCompetencia.getData()));
			out.write("hs - ");
			out.write(status);

			// The block needs both the details flag and a non-null justification. The label is
			// written as raw markup, while the justification goes through writeText, which escapes
			// it as text.
			if(eventoComponente.isExibirDetalhes() && justificativa != null){
				out.write("<p class='motivo'><label>");
				out.write(MessageHelper.getMessage("label_motivo"));
				out.write(":</label>");
				out.writeText(justificativa, null);
				out.write("</p>");
			}

		}
	}
}
