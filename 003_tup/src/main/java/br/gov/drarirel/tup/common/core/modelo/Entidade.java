/*
 * Contract for objects that expose a String code and a String name.
 */
package br.gov.drarirel.tup.common.core.modelo;

public interface Entidade {

	public String getCodigo();

	public String getNome();
}
