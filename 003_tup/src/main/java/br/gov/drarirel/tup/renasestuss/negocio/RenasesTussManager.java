/*
 * Contract for creating, updating and revoking TUSS and RENASES procedures, each found by its
 * code. Updates and revocations act on versions rather than overwriting data. The current version
 * is closed, and an update then opens a new one, so earlier names and descriptions stay on record.
 * Every failure reaches the caller as a RenasesTussException.
 */
package br.gov.drarirel.tup.renasestuss.negocio;

import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoRENASES;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoTUSS;

public interface RenasesTussManager {

	/**
	 * Cria um novo procedimento TUSS.
	 * 
	 * @param codigo
	 * @param nome
	 * @param descricao
	 */
	ProcedimentoTUSS criarProcedimentoTUSS(String codigo, String nome,
			String descricao) throws RenasesTussException;

	/**
	 * Cria um novo procedimento RENASES.
	 * 
	 * @param codigo
	 * @param nome
	 * @param descricao
	 */
	ProcedimentoRENASES criarProcedimentoRenases(String codigo, String nome,
			String descricao) throws RenasesTussException;

	/**
	 * Atualiza um procedimento RENASES.
	 * 
	 * @param codigo
	 * @param novoNome
	 * @param novaDescricao
	 */
	void atualizarRenases(String codigo, String novoNome, String novaDescricao)
			throws RenasesTussException;

	/**
	 * Atualiza um procedimento TUSS.
	 * 
	 * @param codigo
	 * @param novoNome
	 * @param novaDescricao
	 * @throws RenasesTussException
	 */
	void atualizarTUSS(String codigo, String novoNome, String novaDescricao)
			throws RenasesTussException;

	/**
	 * Revoga um procedimento TUSS
	 * 
	 * @param codigo
	 * @throws RenasesTussException
	 */
	void revogarTUSS(String codigo) throws RenasesTussException;

	/**
	 * Revoga um procedimento RENASES.
	 * 
	 * @param codigo
	 * @throws RenasesTussException
	 */
	void revogarRenases(String codigo) throws RenasesTussException;

}
