/*
 * Declares one no-argument operation, carregarDefinicaoTabela, returning nothing.
 */
package br.gov.drarirel.tup.common.core.modelo;

public interface IDefinicaoTabela {
	
	public void carregarDefinicaoTabela();
}
