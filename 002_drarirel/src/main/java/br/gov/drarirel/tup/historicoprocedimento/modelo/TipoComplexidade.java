package br.gov.drarirel.tup.historicoprocedimento.modelo;

/**
 * Enumerado representando o tipo de complexidade.
 * 
 */
public enum TipoComplexidade {
	
	ALTA_COMPLEXIDADE("3"),
	MEDIA_COMPLEXIDADE("2"),
	ATENCAO_BASICA("1"),
	NAO_SE_APLICA("0");
	
    private String codigo;
    
	private TipoComplexidade(String codigo) {
        this.codigo = codigo;
    }

	/**
	 * Retorna o valor da String associada ao tipo.
	 * 
	 * @return A string associada ao tipo.
	 */
	@Override
	public String toString() {
		return codigo;
	}
    
}
