/*
 * Declares the business operations for compatibility rules, each acting on a batch under one
 * publication document and one competence. Creating opens new periods, altering replaces current
 * versions from a start, and excluding closes them at an end. All of them report failures as
 * ProcedimentoException.
 */
package br.gov.drarirel.tup.procedimentocompativel.negocio;

import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoException;
import br.gov.drarirel.tup.procedimentocompativel.modelo.ProcedimentoCompativel;

import java.util.Collection;

public interface ProcedimentoCompativelManager {

	void criarProcedimentoCompativel(
			Collection<ProcedimentoCompativel> procedimentosCompativeis,
			Competencia competencia, DocumentoPublicacao documentoPublicacao)
			throws ProcedimentoException;

	void alterarProcedimentoCompativel(
			Collection<ProcedimentoCompativel> procedimentosCompativeis,
			Competencia inicioVigencia, DocumentoPublicacao documentoPublicacao)
			throws ProcedimentoException;

	void excluirProcedimentoCompativel(
			Collection<ProcedimentoCompativel> procedimentosCompativeis,
			Competencia fimVigencia, DocumentoPublicacao documentoPublicacao)
			throws ProcedimentoException;
}
