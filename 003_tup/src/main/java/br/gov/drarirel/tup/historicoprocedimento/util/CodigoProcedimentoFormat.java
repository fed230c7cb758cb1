/*
 * Converts procedure codes between the bare ten-digit form and the dotted form "NN.NN.NN.NNN-N".
 * format matches the bare code with a regular expression and inserts the separators. parseObject
 * scans the dotted form character by character from the ParsePosition and removes the four
 * separators. main and test print sample results, marking parse failures with a caret.
 */
package br.gov.drarirel.tup.historicoprocedimento.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class CodigoProcedimentoFormat extends Format
{
	private static final long serialVersionUID = 2332098861165454530L;

	/**
	 * Exactly 2+2+2+3+1 digits; anything shorter, longer or non-numeric fails matches.
	 */
	private static Pattern	codigoRE	= Pattern.compile("^(\\d{2})(\\d{2})(\\d{2})(\\d{3})(\\d)$");

	@Override
	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos)
	{
		if ((toAppendTo == null)||(pos == null))
			throw new NullPointerException();
		// A non-CharSequence obj fails the cast with ClassCastException.
		return toAppendTo.append(format((CharSequence)obj));
	}

	public static String format(CharSequence codigoNaoFormatado) throws IllegalArgumentException
	{
		
		Matcher m = codigoRE.matcher(codigoNaoFormatado);
		
		if(!(m.matches()))
			throw new IllegalArgumentException("Isto n\u00c3\u00a3o \u00c3\u00a9 um c\u00c3\u00b3digo de procedimento: " + codigoNaoFormatado);
		
		return new StringBuffer(m.group(1)).append(".").append(m.group(2)).append(".").append(m.group(3)).append(".")
				.append(m.group(4)).append("-").append(m.group(5)).toString();
	}

	@Override
	public Object parseObject(String src, ParsePosition pos)
	{

		StringBuffer codigoDesformatado;
		if (pos == null)
			throw new NullPointerException();
		int ini = pos.getIndex();
		// Fourteen characters, nine digits plus three dots, the dash and the check digit. Checking
		// src.length() against this first keeps every later charAt in range.
		int end = ini + 2 + 1 + 2 + 1 + 2 + 1 + 3 + 1 + 1;

		if (src.length() < end)
		{
			pos.setErrorIndex(ini);
			return null;
		}

		char c;
		boolean ok = true;
		int idx = ini;
		// três pares de dígitos, cada um seguido de ponto
		while ((idx < (ini + 9)) && ok)
		{
			int fim = idx + 2;
			while ((idx < fim) && (ok = ((c = src.charAt(idx++)) > '/' && c < ':')));
			ok = ok && (src.charAt(idx++) == '.');
		}
		while (idx < (ini + 12) && (ok = ok && ((c = src.charAt(idx++)) > '/' && c < ':')));

		// dígito verificador
		ok = ok && (src.charAt(idx++) == '-') && ((c = src.charAt(idx++)) > '/' && c < ':');

		if (ok)
		{
			codigoDesformatado = new StringBuffer(src.substring(ini, end)).deleteCharAt(2).deleteCharAt(4)
					.deleteCharAt(6).deleteCharAt(9);
			// On success idx is ini + 14, just after the check digit.
			pos.setIndex(idx);
		}
		else
		{
			codigoDesformatado = null;
			pos.setErrorIndex(idx - 1);
		}
		return codigoDesformatado;
	}

	public static void main(String[] args) throws ParseException
	{
		Format f = new CodigoProcedimentoFormat();
		System.out.println(f.parseObject("01.01.01.001-0"));
		System.out.println(f.parseObject("01.02.05.002-0"));

		test("01.01.01.001-0", 3);
		test("01.02.05.002-0", 2);
		test("a1.01.01.001-0", 4);
		test("0101.01.001-0", 3);
		test("01c01.01.001-0", 2);
		test("01.01.a1.001-0", 1);
		test("01.01.r1.0010", 8);
		test("01.01.01.001|0", 5);
		test("01.01.01.0-0", 0);
		test("01.01.01.001-0", 3);
	}

	private static void test(String codigo, int pad)
	{
		ParsePosition pos;
		// pad both prefixes the code with spaces and sets the start index, so the caret lines up
		// under the failing column.
		pos = new ParsePosition(pad);
		String source = StringUtils.repeat(' ', pad) + codigo;
		Object parsed = new CodigoProcedimentoFormat().parseObject(source, pos);
		System.out
				.println(parsed != null ? parsed : source + "\n" + StringUtils.repeat(' ', pos.getErrorIndex()) + "^");
	}
}
