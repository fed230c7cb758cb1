/*
 * Turns an age in months into a message-bundle label, using month wording below twelve months and
 * whole-year wording from twelve on.
 */
package br.gov.drarirel.tup.common.util;

import br.gov.drarirel.commons.util.MessageHelper;

public class FormatadorIdade {

	public static String printIdade(Integer idade) {
		String mensagem = null;
		// The value -1 gets the not-applicable label; any other value under 12, including 0, falls
		// to the month labels.
		if (idade == -1) {
			mensagem = MessageHelper.getMessage("label_na");
		} else if (idade == 1) {
			mensagem = MessageHelper.getMessage("label_1Mes");
		} else if (idade < 12) {
			mensagem = MessageHelper.getMessage("label_nMeses", new Object[] { idade });
		} else if (idade >= 12 && idade < 24) {
			mensagem = MessageHelper.getMessage("label_1Ano");
		} else {
			// Integer division keeps whole years only, so 30 months gives 2.
			mensagem = MessageHelper.getMessage("label_nAnos", new Object[] { idade / 12 });
		}
		return mensagem;
	}
}
