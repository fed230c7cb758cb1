/*
 * Converter that outputs only the formatted procedure code and ignores the name.
 */
package br.gov.drarirel.tup.historicoprocedimento.ui.jsf;

public class FormatadorProcedimentoCodigo extends FormatadorProcedimento
{
    @Override
    protected String processa(String codigoFormatado, String nome)
    {
        return codigoFormatado;
    }
}
