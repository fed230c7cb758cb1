/*
 * Immutable result of comparing one attribute: the kind of change plus the value after it. compara
 * and inclusao are the factories. Unchanged and removed results reuse the shared constants, while
 * additions and modifications allocate a new instance that carries the new value.
 */
package br.gov.drarirel.tup.comparadorhistorico;

/**
 * Armazena um diff de um atributo isolado de um registro que foi
 * ADICIONADO, MODIFICADO ou REMOVIDO
 *
 */
public class DiffAtributo {
	public static int countInstances = 0;
	private final TipoComparacao tipoComparacao;
	private final Object novoValor;

	public static final DiffAtributo NENHUMA_ALTERACAO = new DiffAtributo(TipoComparacao.EQUALS);
	public static final DiffAtributo REMOVIDO = new DiffAtributo(TipoComparacao.REMOVED);

	/**
	 * Both values null or equal values give NENHUMA_ALTERACAO, the instance that mudou recognises
	 * by identity.
	 */
	static DiffAtributo compara(Object valorAntigo, final Object novoValor) {
		if (valorAntigo == null) {
			if (novoValor != null) {
				return inclusao(novoValor);
			}
		} else {
			if (novoValor == null) {
				return REMOVIDO;
			}

			if (!valorAntigo.equals(novoValor)) {
				return new DiffAtributo(TipoComparacao.MODIFIED, novoValor);
			}
		}

		return NENHUMA_ALTERACAO;
	}

	static DiffAtributo inclusao(Object valorInicial) {
		return new DiffAtributo(TipoComparacao.ADDED, valorInicial);
	}

	DiffAtributo(TipoComparacao tipoComparacao, Object novoValor) {
		this.tipoComparacao = tipoComparacao;
		this.novoValor = novoValor;
	}

	DiffAtributo(TipoComparacao tipoComparacao) {
		this(tipoComparacao, null);
	}

	public TipoComparacao getTipoComparacao() {
		return this.tipoComparacao;
	}

	public Object getNovoValor() {
		return this.novoValor;
	}

	/**
	 * False for REMOVIDO and NENHUMA_ALTERACAO, which carry no value, and for any diff built with
	 * a null value.
	 */
	public boolean temNovoValor() {
		return novoValor != null;
	}

	/**
	 * Compares by identity with NENHUMA_ALTERACAO, so REMOVIDO counts as a change.
	 */
	public boolean mudou() {
		return this != NENHUMA_ALTERACAO;
	}

	public boolean valorFoiAdicionadoOuModificado() {
		return tipoComparacao == TipoComparacao.ADDED || tipoComparacao == TipoComparacao.MODIFIED;
	}

	public boolean valorFoiRemovido() {
		return tipoComparacao == TipoComparacao.REMOVED;
	}
	
}
