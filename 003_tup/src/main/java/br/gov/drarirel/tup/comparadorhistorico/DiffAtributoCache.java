/*
 * Gives the same classification as DiffAtributo.compara, but reuses one DiffAtributo per distinct
 * new value instead of allocating a new one each time.
 */
package br.gov.drarirel.tup.comparadorhistorico;

import java.util.HashMap;
import java.util.Map;

/**
 * Como os objetos de diff são imutáveis, pode-se usar cache. 
 * Como muitas vezes algumas descrições se repetem, economiza em números de objetos.
 *
 */
public class DiffAtributoCache {
	/**
	 * The two kinds of change use separate maps because the same value can be the new value of an
	 * addition or of a modification, and each must keep its own TipoComparacao.
	 */
	private final Map<Object, DiffAtributo> cacheInclusoes = new HashMap<Object, DiffAtributo>();
	private final Map<Object, DiffAtributo> cacheAlteracoes = new HashMap<Object, DiffAtributo>();
	
	public DiffAtributo compara(Object valorAntigo, final Object novoValor) {
		if (valorAntigo == null) {
			if (novoValor != null) {
				return inclusao(novoValor);
			}
		} else {
			if (novoValor == null) {
				return DiffAtributo.REMOVIDO;
			}

			if (!valorAntigo.equals(novoValor)) {
				return getCachedOrCreate(cacheAlteracoes, TipoComparacao.MODIFIED, novoValor);
			}
		}

		return DiffAtributo.NENHUMA_ALTERACAO;
	}

	DiffAtributo inclusao(Object valorInicial) {
		return getCachedOrCreate(cacheInclusoes, TipoComparacao.ADDED, valorInicial);
	}

	/**
	 * Looks values up through their equals and hashCode, so equal values share one instance.
	 * Entries are never removed, so an instance retains every distinct value it has seen.
	 */
	private DiffAtributo getCachedOrCreate(final Map<Object, DiffAtributo> cache, TipoComparacao tipo, Object valor) {
		DiffAtributo diff = cache.get(valor);
		if (diff == null) {
			diff = new DiffAtributo(tipo, valor);
			cache.put(valor, diff);
		}
		return diff;
	}

}
