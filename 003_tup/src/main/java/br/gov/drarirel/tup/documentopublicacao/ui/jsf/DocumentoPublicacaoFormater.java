/*
 * Output-only JSF converter that turns a publication document into localized text made of its type
 * name, number and short date in the pt-BR style. getAsString delegates to the static formata,
 * which DocumentoPublicacaoOutput also calls directly, so both show the same text.
 */
package br.gov.drarirel.tup.documentopublicacao.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;

import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * Um conversor/formatador, que trata um objeto {@link DocumentoPublicacao} para uma String no formato desejado.
 * 
 * <p>Esta classe somente deve ser utilizada para transformar o objeto em String (como ocorre, por exemplo, com a propriedade <code>value.converter</code> no {@link UIOutput}).
 * 
 * @see DocumentoPublicacao
 */
public class DocumentoPublicacaoFormater implements Converter {

	// FastDateFormat, ao contrario de SimpleDateFormat, pode ser compartilhado entre threads.
	private static final FastDateFormat formatter = FastDateFormat.getDateInstance(FastDateFormat.SHORT, new Locale("pt", "BR"));

	/**
	 * @throws UnsupportedOperationException Uma vez que esta classe deve ser utilizada para output de dados. 
	 * Esta implementacao nao suporta a inversao do processo de String para objeto.
	 */
	@Override
	public Object getAsObject(FacesContext context, UIComponent component, String value) throws ConverterException {
		// Throwing here makes any use on an input component fail at submit instead of returning a
		// wrong value.
		throw new UnsupportedOperationException("DocumentoPublicacaoFormater deve ser usado apenas para output (nunca input).");
	}

	/**
	 * @see DocumentoPublicacaoFormater
	 */
	public String getAsString(FacesContext context, UIComponent component, Object value) throws ConverterException {
		DocumentoPublicacao element = (DocumentoPublicacao) value;
		// Null yields an empty string; any other value must be a DocumentoPublicacao or the cast
		// throws ClassCastException.
		return element == null ? "" : formata(element);
	}

	/** Transforma o documento em uma String, conforme a implementacao de {@link #getAsString(FacesContext, UIComponent, Object)} */
	public static String formata(DocumentoPublicacao doc) {
		
		// The document, its type and its date must be non-null. The message takes three arguments:
		// type name, number and formatted date. The origin body is left out, unlike in
		// DocumentoPublicacaoBB's description.
		return JSFUtils.getMessage("message.documentoPublicacao.descricaoTipoNumeroEData", new Object[] {doc.getTipoDocumento().getNome(), doc.getNumeroDocumento(),
				formatter.format(doc.getDataDocumento())});
	}
}
