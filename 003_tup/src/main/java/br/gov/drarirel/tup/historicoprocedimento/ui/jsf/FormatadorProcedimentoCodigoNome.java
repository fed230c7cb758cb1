/*
 * Converter that outputs "code - name"; a null code or null name is appended as the text "null".
 */
package br.gov.drarirel.tup.historicoprocedimento.ui.jsf;

public class FormatadorProcedimentoCodigoNome extends FormatadorProcedimento
{
    @Override
    protected String processa(String codigoFormatado, String nome)
    {
        return new StringBuilder(String.valueOf(codigoFormatado)).append(" - ").append(nome).toString();
    }
}
