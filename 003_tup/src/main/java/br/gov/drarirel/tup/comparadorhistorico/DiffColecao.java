/*
 * Immutable holder of three preformatted texts describing the inserted, removed and modified
 * elements of a collection.
 */
package br.gov.drarirel.tup.comparadorhistorico;

/**
 * Armazena um diff de uma coleção de registros com inclusões ou remoções
 *
 * <p>
 * Cada um dos atributos podem conter nulo, indicando que não há alterações para
 * aquele caso.
 *
 *
 */
public class DiffColecao {
	private final String inseridos;
	private final String removidos;
	private final String modificados;

	/**
	 * All three texts are null, the shared marker for a collection with no differences.
	 */
	public static final DiffColecao NENHUMA_ALTERACAO = new DiffColecao(null, null, null);

	public DiffColecao(final String inseridos, final String removidos, final String modificados) {
		this.inseridos = inseridos;
		this.removidos = removidos;
		this.modificados = modificados;
	}

	public String getRemovidos() {
		return this.removidos;
	}

	public String getInseridos() {
		return this.inseridos;
	}

	public String getModificados() {
		return this.modificados;
	}
}
