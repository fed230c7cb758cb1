/*
 * Lets UtilException print the parameters of both checked and unchecked exceptions.
 */
package br.gov.drarirel.commons.exceptions;

public interface DrarirelException {

	public Object[] getParametros();

}
