/*
 * Marker for a query filter over entity X. The persistence manager reads X from the filter's
 * class declaration to find the DAO that answers it.
 */
package br.gov.drarirel.commons.model;

public interface Filter<X> {
}
