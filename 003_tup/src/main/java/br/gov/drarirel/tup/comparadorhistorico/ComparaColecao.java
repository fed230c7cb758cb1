/*
 * Computes which elements were removed, inserted or modified between two collections by sorting
 * both with one key comparator and walking them in a single merge pass. Element descriptions are
 * gathered by a small string accumulator. The result is either a shared no-change constant or a
 * DiffColecao that holds comma-separated lists.
 */
package br.gov.drarirel.tup.comparadorhistorico;

import br.gov.drarirel.tup.common.core.modelo.Objeto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Contém o algoritmo para comparação de duas coleções de objetos
 **/
public class ComparaColecao {
	/**
	 * Uses Comparadores.COMPARADOR_OBJETO as the key order and skips the second phase, so elements
	 * with equal keys always count as unchanged.
	 */
	public static <T extends Objeto>
			DiffColecao compara(Collection<T> antes, Collection<T> depois, Descritor<? super T> desc) {
		
		return compara(antes, depois, Comparadores.COMPARADOR_OBJETO, desc);
	}
	
	/**
	 * Passes null as the second-level comparator, so the modified part of the result is always
	 * null.
	 */
	public static <T> DiffColecao compara(Collection<T> antes, Collection<T> depois, Comparator<? super T> comp, Descritor<? super T> desc) {
		return compara(antes, depois, comp, null, desc);
	}
	/**
	 * Este método contém o algoritmo para comparação de duas coleções de
	 * objetos.
	 * 
	 * @param colAntes Coleção com os objetos na situação antiga.
	 * @param colDepois Coleção com os objetos na situação nova.
	 * @param comp Comparador utilizado na primeira fase da comparação, ou seja
	 *			quando objetos são comparados em função dos seus atributos chave.
	 * @param comp2level Comparador utilizado na segunda fase, ou seja, apenas
	 *			quando dois objetos têm atributos chave idênticos. Se deseja que 
	 *			não haja segunda fase, ou seja, que quando dois objetos têm
	 *			atributos chave iguais seja considerado que não houve alteração,
	 *			basta chamar com o valor null aqui.
	 * @param desc Permite gerar informação textual para a inserção, deleção ou
	 *			modificação de um item.
	 * 
	 **/
	public static <T> DiffColecao compara(Collection<T> colAntes, Collection<T> colDepois, 
		Comparator<? super T> comp, Comparator<? super T> comp2level, Descritor<? super T> desc) 
	{
		// Suporte as coleções
		List<T> antes = asList(colAntes);
		// A List argument is used as it is and is sorted in place below, so the caller sees its
		// order change; other collections are copied first. Neither argument may be null.
		List<T> depois = asList(colDepois);
		
		// The merge below is correct only when both lists follow the same order that comp then
		// uses to match keys.
		Collections.sort(antes, comp);
		Collections.sort(depois, comp);
		
		int tamanhoAntes = antes.size();
		int tamanhoDepois = depois.size();
		boolean checarModificacaoDeElementos = comp2level != null;
		
		StringsBuilder<T> removidos = new StringsBuilder<T>(desc);
		StringsBuilder<T> inseridos = new StringsBuilder<T>(desc);
		StringsBuilder<T> modificados = checarModificacaoDeElementos ? new StringsBuilder<T>(desc) : null;
		
		// Realiza a comparação dos valores de antes e depois com base no indice
		int i1 = 0, i2 = 0;
		// Example with keys before [1,3,4] and after [1,2,4,5]: 1 matches 1; 3 against 2 inserts
		// 2; 3 against 4 removes 3; 4 matches 4; the loop then stops with 5 left over in after.
		// Duplicate keys pair off one by one, so before [1,1] and after [1] removes one 1.
		while (i1 < tamanhoAntes && i2 < tamanhoDepois) {
			T x1 = antes.get(i1);
			T x2 = depois.get(i2);
			
			int resultadoComparacao = comp.compare(x1, x2);
			
			if (resultadoComparacao == 0) {
				i1++;
				i2++;
				
				if (checarModificacaoDeElementos) {
					if (comp2level.compare(x1, x2) != 0)
						modificados.append(x2);
				}
			} else if (resultadoComparacao > 0) {
				inseridos.append(x2);
				i2++;
			} else {
				removidos.append(x1);
				i1++;
			}
		}
		
		// At most one list has elements left. When both are used up, the call on depois starts at
		// its size and appends nothing.
		if (i1 == tamanhoAntes) {
			inseridos.appendDesdeOIndice(depois, i2);
		} else {
			removidos.appendDesdeOIndice(antes, i1);
		}
		
		// NENHUMA_ALTERACAO is returned only when every builder is empty. Otherwise each part is
		// null where nothing was collected, and the modified part is null whenever no second
		// comparator was given.
		return removidos.isEmpty() && inseridos.isEmpty() && (!checarModificacaoDeElementos || modificados.isEmpty()) ?
					DiffColecao.NENHUMA_ALTERACAO :
					new DiffColecao(inseridos.termina(), removidos.termina(), checarModificacaoDeElementos ? modificados.termina() : null);
	}
	
	private static <E> List<E> asList(Collection<E> col) {
		return col instanceof List ? (List<E>)col : new ArrayList<E>(col);
	}
	
	/**
	 * Joins element descriptions by adding the separator after each one, and termina strips the
	 * last separator.
	 */
	private static class StringsBuilder<X> {
		private static final String SEPARADOR = ", ";
		private static final int LENGTH_SEPARADOR = SEPARADOR.length();
		
		private StringBuilder sb = new StringBuilder();
		private Descritor<? super X> desc;

		public StringsBuilder(Descritor<? super X> desc) {
			this.desc = desc;
		}
		
		public void append(X x) {
			sb.append(desc.decricao(x)).append(SEPARADOR);
		}
		
		public void appendDesdeOIndice(List<X> lista, int index) {
			for (int i = index; i < lista.size(); i++) {
				append(lista.get(i));
			}
		}
		
		/**
		 * Example: after appending A and B the buffer holds "A, B, " and this returns "A, B"; with
		 * nothing appended it returns null.
		 */
		public String termina() {
			int l = sb.length();
			
			return l == 0 ? null : sb.substring(0, l-LENGTH_SEPARADOR);
		}
		
		public boolean isEmpty() {
			if (sb.length() == 0)
				return true;
			
			return false;
		}
	}
}
