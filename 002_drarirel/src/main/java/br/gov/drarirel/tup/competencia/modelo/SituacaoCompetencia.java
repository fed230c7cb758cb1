/*
 * The two-state situation of a competencia, printed as a letter code, for example PENDENTE as P.
 */
package br.gov.drarirel.tup.competencia.modelo;

public enum SituacaoCompetencia {
	LIBERADA	("L"),
	PENDENTE	("P");
	
	private String type;
	
	private SituacaoCompetencia(String type) {
		this.type = type;
	}
	
	public String toString(){
		return this.type;
	}
}
