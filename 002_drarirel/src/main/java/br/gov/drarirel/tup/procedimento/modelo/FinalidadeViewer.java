package br.gov.drarirel.tup.procedimento.modelo;

/**
 * Enum específico para a tela de pesquisa (a finalidade NULO do filtro
 * significa que não filtrará por Finalidade)
 */
public enum FinalidadeViewer {

	/**
	 * getFinalidadeCorrespondente returns null for this constant, so callers must handle null.
	 */
	TODOS("T", null), 
	INCLUIDOS("I", Finalidade.INCLUIDO), 
	ALTERADOS("A", Finalidade.ALTERADO), 
	EXCLUIDOS("R", Finalidade.EXCLUIDO);

	private String abrev;
	private Finalidade finalidadeCorrespondente;

	private FinalidadeViewer(String abrev, Finalidade finalidadeCorrespondente) {
		this.abrev = abrev;
		this.finalidadeCorrespondente = finalidadeCorrespondente;
	}

	@Override
	public String toString() {
		return abrev;
	}

	public Finalidade getFinalidadeCorrespondente() {
		return finalidadeCorrespondente;
	}
}
