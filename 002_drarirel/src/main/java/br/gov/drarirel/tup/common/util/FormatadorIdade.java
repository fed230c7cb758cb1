/*
 * Turns an age in months into a localized label via ErrorHelper message keys: months below 12, one
 * year from 12 to 23 months, whole years from then on.
 */
package br.gov.drarirel.tup.common.util;

import br.gov.drarirel.commons.exceptions.handler.ErrorHelper;

public class FormatadorIdade {

	public static String printIdade(int idade) {
		String resultado;
		if (idade == -1) {
			resultado = ErrorHelper.getMessage("label_na");
		} else if (idade == 1) {
			resultado = ErrorHelper.getMessage("label_1Mes");
		} else if (idade < 12) {
			resultado = ErrorHelper.getMessage("label_nMeses", idade);
		} else if (idade >= 12 && idade < 24) {
			resultado = ErrorHelper.getMessage("label_1Ano");
		} else {
			// Integer division truncates: 30 months gives 2 years.
			resultado = ErrorHelper.getMessage("label_nAnos", (idade / 12));
		}

		return resultado;
	}
}
