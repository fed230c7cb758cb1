/*
 * How an attribute compares between two versions: unchanged, given a value for the first time,
 * changed, or removed.
 */
package br.gov.drarirel.tup.comparadorhistorico;

public enum TipoComparacao {
	EQUALS, ADDED, MODIFIED, REMOVED
}
