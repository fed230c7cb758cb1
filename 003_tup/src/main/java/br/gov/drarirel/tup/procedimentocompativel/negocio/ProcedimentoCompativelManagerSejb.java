/*
 * Implements those batch operations as a stateless bean over a shared persistence service. Each
 * operation first checks the publication document, then writes the records one by one, and only
 * after the whole loop marks the document as in use. Persistence errors surface as
 * ProcedimentoException with a message key. Creation opens periods from a competence after a
 * duplicate check, alteration closes the stored version one competence before the new start and
 * inserts a copy, and exclusion closes the given records at a supplied end.
 */
package br.gov.drarirel.tup.procedimentocompativel.negocio;

import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacaoException;
import br.gov.drarirel.tup.historicoprocedimento.util.ProcedimentoFormat;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoException;
import br.gov.drarirel.tup.procedimentocompativel.modelo.FiltroProcedimentoCompativel;
import br.gov.drarirel.tup.procedimentocompativel.modelo.ProcedimentoCompativel;

import java.text.Format;
import java.util.Collection;
import java.util.Date;

import javax.ejb.Stateless;

import org.apache.log4j.Logger;

@Stateless
public class ProcedimentoCompativelManagerSejb implements
		ProcedimentoCompativelManager {
	private static final Logger log = Logger
			.getLogger(ProcedimentoCompativelManagerSejb.class);

	/**
	 * Looked up once when the class loads and shared by every bean instance.
	 */
	private static PersistenceManager persistenceManager = LocatorFactory
			.getLocator().locate("service://persistenceManager/");

	@Override
	public void criarProcedimentoCompativel(
			Collection<ProcedimentoCompativel> procedimentosCompativeis,
			Competencia competencia, DocumentoPublicacao documentoPublicacao)
			throws ProcedimentoException {

		try {

			validarDocumentoPublicacao(documentoPublicacao);

			// One open-ended Vigencia instance is shared by every record in the batch.
			Vigencia vigencia = new Vigencia(competencia, null);

			for (ProcedimentoCompativel procedimentoCompativel : procedimentosCompativeis) {
				procedimentoCompativel
						.setDocumentoPublicacao(documentoPublicacao);
				procedimentoCompativel.setVigencia(vigencia);

				// The check runs before each insert, so a duplicate found partway through is
				// thrown after earlier records in the batch have already been passed to insert.
				if (existeProcedimentoCompativelParaCompetencia(
						procedimentoCompativel, vigencia)) {
					Format format = new ProcedimentoFormat();
					// The message arguments are the secondary procedure first, then the main one.
					throw new ProcedimentoException(
							"erro.dal.objetoJaCadastrado.ProcedimentoCompativel",
							format.format(procedimentoCompativel
									.getProcedimentoSecundario()), format
									.format(procedimentoCompativel
											.getProcedimentoPrincipal()));
				}

				if (log.isInfoEnabled()) {
					log.info("Inserindo " + procedimentoCompativel);
				}
				persistenceManager.insert(procedimentoCompativel);
			}

			// Reached even for an empty collection, so the document is marked as in use without
			// any record written.
			marcarDocumentoComoEmUso(documentoPublicacao);

		} catch (PersistenceManagerException e) {
			throw new ProcedimentoException(e,
					"erro.procedimentocompativel.incluir.persistencia");
		}
	}

	/**
	 * The filter matches on the main and secondary procedure codes, the compatibility, and the
	 * period's start as the available competence; both procedures must be non-null because their
	 * codes are read directly.
	 */
	private boolean existeProcedimentoCompativelParaCompetencia(
			ProcedimentoCompativel procedimentoCompativel, Vigencia vigencia)
			throws PersistenceManagerException {

		FiltroProcedimentoCompativel filtro = new FiltroProcedimentoCompativel();
		CompetenciaDisponivel competenciaDisponivel = new CompetenciaDisponivel();
		competenciaDisponivel.setCompetencia(vigencia.getInicio());

		filtro.setCodigoProcedimentoConsulta(procedimentoCompativel
				.getProcedimentoPrincipal().getCodigo());
		filtro.setCodigoProcedimentoConsultaSecundario(procedimentoCompativel
				.getProcedimentoSecundario().getCodigo());
		filtro.setCompatibilidade(procedimentoCompativel.getCompatibilidade());
		filtro.setCompetenciaDisponivel(competenciaDisponivel);

		return persistenceManager.exists(filtro);
	}

	@Override
	public void alterarProcedimentoCompativel(
			Collection<ProcedimentoCompativel> procedimentosCompativeis,
			Competencia inicioVigencia, DocumentoPublicacao documentoPublicacao)
			throws ProcedimentoException {

		try {

			validarDocumentoPublicacao(documentoPublicacao);

			Vigencia vigencia = new Vigencia(inicioVigencia, null);
			Date hoje = new Date();
			Usuario usuario = Contexto.getContextoAtual().getUsuario();

			for (ProcedimentoCompativel procedimentoCompativel : procedimentosCompativeis) {
				// The quantity comes from the incoming object, while the version to close is
				// reloaded by key, so the closing fields are applied to the persisted record and
				// not to the caller's copy.
				int quantidade = procedimentoCompativel
						.getQuantidadePermitida();
				ProcedimentoCompativel versaoAnterior = (ProcedimentoCompativel) persistenceManager
						.findByKey(procedimentoCompativel.getTheKey(),
								ProcedimentoCompativel.class);
				ProcedimentoCompativel versaoNova = procedimentoCompativel
						.copiar(vigencia, documentoPublicacao, quantidade);

				// A versao anterior termina na competencia anterior ao inicio
				// da nova vigencia
				versaoAnterior.finalizarVigencia(vigencia.getInicio()
						.decrease());
				// Besides the end competence, the closed version records the exclusion date, the
				// revoking document and the current user.
				versaoAnterior.setDataExclusao(hoje);
				versaoAnterior.setDocumentoRevogacao(documentoPublicacao);
				versaoAnterior.setUsuarioExclusao(usuario);

				if (log.isInfoEnabled())
					log.info("Fechando versao anterior " + versaoAnterior);
				persistenceManager.update(versaoAnterior);
				if (log.isInfoEnabled())
					log.info("Inserindo " + procedimentoCompativel);
				persistenceManager.insert(versaoNova);
			}

			marcarDocumentoComoEmUso(documentoPublicacao);

		} catch (ObjectNotFoundException e) {
			// A missing stored version and any other persistence failure map to the same message
			// key.
			throw new ProcedimentoException(e,
					"erro.procedimentocompativel.alterar.persistencia");

		} catch (PersistenceManagerException e) {
			throw new ProcedimentoException(e,
					"erro.procedimentocompativel.alterar.persistencia");
		}
	}

	@Override
	public void excluirProcedimentoCompativel(
			Collection<ProcedimentoCompativel> procedimentosCompativeis,
			Competencia fimVigencia, DocumentoPublicacao documentoPublicacao)
			throws ProcedimentoException {

		try {
			validarDocumentoPublicacao(documentoPublicacao);

			Usuario usuario = Contexto.getContextoAtual().getUsuario();
			Date hoje = new Date();

			// Unlike alteration, the records are closed as passed in, without being reloaded, and
			// no new version is written.
			for (ProcedimentoCompativel procedimentoCompativel : procedimentosCompativeis) {
				procedimentoCompativel.finalizarVigencia(fimVigencia);
				procedimentoCompativel.setDataExclusao(hoje);
				procedimentoCompativel
						.setDocumentoRevogacao(documentoPublicacao);
				procedimentoCompativel.setUsuarioExclusao(usuario);

				if (log.isInfoEnabled()) {
					log.info("Finalizando " + procedimentoCompativel);
				}
				persistenceManager.update(procedimentoCompativel);
			}

			marcarDocumentoComoEmUso(documentoPublicacao);

		} catch (PersistenceManagerException e) {
			throw new ProcedimentoException(e,
					"erro.procedimentocompativel.excluir.persistencia");
		}
	}

	private void validarDocumentoPublicacao(
			DocumentoPublicacao documentoPublicacao)
			throws ProcedimentoException {

		// A document without an id is rejected like a null one, before its own validar runs.
		if (documentoPublicacao == null || documentoPublicacao.getId() == null) {
			throw new ProcedimentoException(
					"erro.procedimento.publicar.documentoPublicacao.nula");
		}

		try {
			documentoPublicacao.validar();
		} catch (DocumentoPublicacaoException e) {
			throw new ProcedimentoException(e,
					"erro.procedimento.publicar.documentoPublicacao.invalida");
		}
	}

	/**
	 * Runs only once the loop finishes without throwing; the flag is persisted with a separate
	 * update.
	 */
	private void marcarDocumentoComoEmUso(
			DocumentoPublicacao documentoPublicacao)
			throws PersistenceManagerException {

		documentoPublicacao.setEmUso(true);
		persistenceManager.update(documentoPublicacao);
	}
}
