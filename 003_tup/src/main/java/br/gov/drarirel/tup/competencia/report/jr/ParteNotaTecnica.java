/*
 * Names the six row sections that JRNotaTecnicaDataSource reports through its parteEmExibicao
 * field.
 */
package br.gov.drarirel.tup.competencia.report.jr;

public enum ParteNotaTecnica {

	PROCEDIMENTOS_INCLUIDOS,
	PROCEDIMENTOS_REVOGADOS,
	PROCEDIMENTOS_ALTERADOS,
	COMPATIBILIDADES_INCLUIDAS,
	COMPATIBILIDADES_REVOGADAS,
	COMPATIBILIDADES_ALTERADAS;
	
	
}
