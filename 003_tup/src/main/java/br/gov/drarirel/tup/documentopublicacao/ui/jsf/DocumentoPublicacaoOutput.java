/*
 * Self-rendering JSF component that writes a document's description, optionally as a link that
 * opens in a new window, followed by the name of its origin body. The wrapper is a span when the
 * inline attribute is true and a div otherwise. All markup is written in encodeBegin, so the other
 * encode methods do nothing.
 */
package br.gov.drarirel.tup.documentopublicacao.ui.jsf;

import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;

import java.io.IOException;
import java.net.URL;

import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

/**
 * Um output no formato de um link, que guarda a descricao de um documento e
 * encaminha para o seu url caso esteja associado a ele.
 * 
 * @see UIOutput
 * @see DocumentoPublicacaoTag
 */
public class DocumentoPublicacaoOutput extends UIOutput {

	public void encodeBegin(FacesContext context) throws IOException {

		ResponseWriter writer = context.getResponseWriter();

		// The value must be a non-null DocumentoPublicacao, because formata and the origin body
		// lookup below dereference it.
		DocumentoPublicacao doc = (DocumentoPublicacao) getValue();
		String descricaoDoc = DocumentoPublicacaoFormater.formata(doc);
		URL url = doc.getUrl();
		boolean temLink = url != null;

		Object inlineObje = getAttributes().get("inline");
		// A missing attribute means block mode; a present value is read from its string form.
		boolean inline = inlineObje != null && Boolean.valueOf(inlineObje.toString()).booleanValue();

		String outterElement = inline ? "span" : "div";
		
		writer.startElement(outterElement, this);
		addCssAttributes(writer);
		if (temLink) {
			// The anchor is written only when the document has a URL, and its title repeats the
			// description.
			writer.startElement("a", null);
			writer.writeAttribute("href", url.toExternalForm(), null);
			writer.writeAttribute("title", descricaoDoc, null);
			writer.writeAttribute("target", "_blank", null);
			// In inline mode the anchor gets the same class and style as the surrounding span.
			if (inline) {
				addCssAttributes(writer);
			}
		}
		writer.writeText(descricaoDoc, null);
		if (temLink) {
			writer.endElement("a");
		}
		
		// Inline output separates description and body name with " - ", while block output puts
		// the name on its own line after a br.
		if(inline){
			writer.writeText(" - ", null);
		} else {
			writer.startElement("br", null);
		}
		
		writer.writeText(doc.getOrgaoOrigem().getNome(), null);
		
		writer.endElement(outterElement);

	}
	
	/**
	 * The class always starts with the base name, with styleClass appended after a space, e.g.
	 * "documentoPlublicacao destaque".
	 */
	private void addCssAttributes(ResponseWriter writer) throws IOException {
		
		String klass = "documentoPlublicacao";
		
		Object styleClass = getAttributes().get("styleClass");
		if(styleClass != null) klass += " " + styleClass;
		
		writer.writeAttribute("class", klass, null);
		
		Object style = getAttributes().get("style");
		writer.writeAttribute("style", style, null);
	}

	public void encodeChildren(FacesContext context) {
		// Nao ha children
	}

	public void encodeEnd(FacesContext context) throws IOException {
		// Todo o conteudo eh escrito em encodeBegin
	}

}
