/*
 * Business operations for linking service classifications to required Cbos. Changes never take
 * effect retroactively: new requirements start at the next competencia to be released, and
 * revocation ends the current one at the last released competencia. An alteration is a revocation
 * followed by a new insertion, so history is kept as back-to-back validity periods.
 */
package br.gov.drarirel.tup.classificacaocbo.negocio;

import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.classificacaocbo.modelo.AgrupamentoDeCbos;
import br.gov.drarirel.tup.classificacaocbo.modelo.ExigenciaCbo;
import br.gov.drarirel.tup.classificacaocbo.modelo.MetaCbo;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.servico.modelo.ServicoClassificacao;

import java.util.Collection;
import java.util.List;

public interface ClassificacaoCboManager {

	/**
	 * Associa os meta cbos à classificação de serviço, com vigência a partir
	 * da próxima competência a ser liberada.
	 * @return a competência a partir da qual a exigência vale
	 */
	Competencia inserirExigenciaCbo(ServicoClassificacao classificacaoServico, Collection<MetaCbo> cbosSendoAssociados) 
			throws ExigenciaCboException, PersistenceManagerException;

	/**
	 * Retorna os meta cbos que podem ser associados aos serviços:
	 *    - Agrupamentos de cbo
	 *    - CBOS reais simples
	 */
	List<MetaCbo> consultarMetaCbos() throws PersistenceManagerException;
	
	
	/**
	 * Delimita a vigencia da exigencia do Cbo até a última competência liberada
	 */
	Competencia revogar(ExigenciaCbo exigencia) throws PersistenceManagerException, ExigenciaCboException;
	
	/**
	 * Delimita a vigencia da atual exigencia e insere uma nova exigencia para a mesma
	 * classificacao, com os novos meta cbos e vigencia a partir da próxima competência a ser liberada.
	 */
	Competencia alterar(ExigenciaCbo exigenciaSendoAlterada,
			Collection<MetaCbo> novosMetaCbos) throws  ExigenciaCboException, PersistenceManagerException;

	
	/**
	 * Deletes a grouping only if no ExigenciaCbo, in any period, still refers to it; otherwise an
	 * ExigenciaCboException is thrown.
	 */
	void removerAgrupamento(AgrupamentoDeCbos agrupamentoCbos) throws ExigenciaCboException, PersistenceManagerException, ObjectNotFoundException;
}
