/*
 * Shared static Comparator instances for sorting model objects by key, CID entries and increments.
 * The CID and increment comparators delegate to COMPARADOR_OBJETO on a nested object. The
 * second-level increment comparator orders by percentages instead.
 */
package br.gov.drarirel.tup.comparadorhistorico;

import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.habilitacao.modelo.ProcedimentoIncremento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.ProcedimentoCid;

import java.util.Comparator;

public class Comparadores {

	public static final Comparator<Objeto> COMPARADOR_OBJETO = new Comparator<Objeto>() {
		@Override
		public int compare(Objeto o1, Objeto o2) {
			// Orders by getTheKey. A null o1 or a null key on o1 throws NullPointerException.
			return o1.getTheKey().compareTo(o2.getTheKey());
		}
	};

	public static final Comparator<ProcedimentoCid> COMPARADOR_CID = new Comparator<ProcedimentoCid>() {
		@Override
		public int compare(ProcedimentoCid o1, ProcedimentoCid o2) {
			return COMPARADOR_OBJETO.compare(o1.getCid(), o2.getCid());
		}
	};

	public static final Comparator<ProcedimentoIncremento> COMPARADOR_INCREMENTO = new Comparator<ProcedimentoIncremento>() {
		@Override
		public int compare(ProcedimentoIncremento inc1, ProcedimentoIncremento inc2) {
			return COMPARADOR_OBJETO.compare(inc1.getHabilitacao(), inc2.getHabilitacao());
		}
	};

	public static final Comparator<ProcedimentoIncremento> COMPARADOR_INCREMENTO_LVL2 = new Comparator<ProcedimentoIncremento>() {
		@Override
		public int compare(ProcedimentoIncremento inc1, ProcedimentoIncremento inc2) {
			// Orders by SA, then SH, then SP percentage, and each later step only breaks a tie
			// left by the one before. Example: SA 10 vs 10 and SH 5 vs 7 give a negative result
			// without SP being read.
			int res = inc1.getPercentualSA().compareTo(inc2.getPercentualSA());
			if (res == 0) {
				res = inc1.getPercentualSH().compareTo(inc2.getPercentualSH());
				if (res == 0) {
					res = inc1.getPercentualSP().compareTo(inc2.getPercentualSP());
				}
			}
			return res;
		}
	};

}
