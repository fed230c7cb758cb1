package br.gov.drarirel.tup.common.util;

/**
 * <p>
 * Enumerador usado para ajudar a definir o tipo de comparacao entre dois
 * objetos.
 * </p>
 */
public enum Comparador {
	MENOR_QUE,
	IGUAL,
	MAIOR_QUE
}
