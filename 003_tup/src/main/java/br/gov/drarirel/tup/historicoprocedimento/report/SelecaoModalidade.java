/*
 * Chooses which values the comparative report checks for an increase.
 */
package br.gov.drarirel.tup.historicoprocedimento.report;

/**
 * utilizada para indicar qual o tipo de alteracao o usuario buscou os comparativos
 */
public enum SelecaoModalidade {
	
	AMBULATORIAL,HOSPITALAR,AMBAS

}
