/*
 * Renders a HistoricoProcedimento or a Procedimento as its dotted code followed by " - " and the
 * name, delegating the code to CodigoProcedimentoFormat. Parsing is not supported.
 */
package br.gov.drarirel.tup.historicoprocedimento.util;

import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public class ProcedimentoFormat extends Format
{
	private static final long	serialVersionUID	= -5019632363896295820L;

	private final Format codigoFormat = new CodigoProcedimentoFormat();

	@Override
	public StringBuffer format(Object value, StringBuffer toAppendTo, FieldPosition pos)
	{
		String codigoNaoFormatado, nome;

		// A null value matches neither instanceof test, so the else branch throws
		// NullPointerException at value.getClass().
		if (value instanceof HistoricoProcedimento)
		{
			HistoricoProcedimento h = (HistoricoProcedimento)value;
			codigoNaoFormatado = h.getCodigoProcedimento();
			nome = h.getNome();
		}
		else if (value instanceof Procedimento)
		{
			Procedimento procedimento = (Procedimento)value;
			codigoNaoFormatado = procedimento.getCodigo();
			nome = procedimento.getNome();
		}
		else throw new IllegalArgumentException(ProcedimentoFormat.class
				+ "sÃ³ formata Procedimentos ou Historicos, mas nÃ£o " + value.getClass());
		
		// The delegate throws IllegalArgumentException unless the stored code is exactly ten
		// digits. A null name is appended as the text "null".
		return codigoFormat.format(codigoNaoFormatado, toAppendTo, pos).append(" - ").append(nome);
	}

	@Override
	public Object parseObject(String source, ParsePosition pos)
	{
		throw new UnsupportedOperationException();
	}

}
