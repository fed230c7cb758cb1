/*
 * Output-only JSF converter that renders a HistoricoProcedimento or Procedimento as text.
 * getAsString takes the raw code and name from either type and formats the code with
 * CodigoProcedimentoFormat. It then lets the subclass build the final text in processa. Converting
 * back from text is not supported: getAsObject always throws.
 */
package br.gov.drarirel.tup.historicoprocedimento.ui.jsf;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.util.CodigoProcedimentoFormat;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public abstract class FormatadorProcedimento implements Converter
{

    /**
     * @see Converter#getAsObject(FacesContext, UIComponent, String)
     */
    public Object getAsObject(FacesContext context, UIComponent component, String value)
            throws ConverterException
    {
        // Throws on every call, so a component using this converter for input fails on submit.
        throw new UnexpectedException(this.getClass() + "sÃ³ deve ser usado como output (nunca input).");
    }

    /**
     * @see javax.faces.convert.Converter#getAsString(javax.faces.context.FacesContext,
     *           javax.faces.component.UIComponent, java.lang.Object)
     */
    public String getAsString(FacesContext context, UIComponent component, Object value)
            throws ConverterException
    {
        String result;
        if( value == null )
        {
            // A null value gives null output, and processa is not called.
            result = null;
        }
        else
        {
            String codigoNaoFormatado;
            String nome;
            if( value instanceof HistoricoProcedimento )
            {
                HistoricoProcedimento h = (HistoricoProcedimento) value;
                codigoNaoFormatado = h.getCodigoProcedimento();
                nome = h.getNome();
            }
            else if( value instanceof Procedimento )
            {
                Procedimento procedimento = (Procedimento) value;
                codigoNaoFormatado = procedimento.getCodigo();
                nome = procedimento.getNome();
            }
            else
            {
                // Any type other than the two above throws UnexpectedException naming the value's
                // class.
                throw new UnexpectedException("CodigoProcedimentoConverter sÃ³ pode formatar "
                        + "procedimentos ou historicos, mas nÃ£o {0}", value.getClass());
            }
            String codigoFormatado = CodigoProcedimentoFormat.format(codigoNaoFormatado);

            result = processa(codigoFormatado, nome);
        }

        return result;
    }

    /**
     * Gets the already formatted code and the name; the name may be null if the record has none.
     */
    protected abstract String processa(String codigoFormatado, String nome);

}
