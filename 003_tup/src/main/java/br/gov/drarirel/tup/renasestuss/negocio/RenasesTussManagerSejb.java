/*
 * Stateless EJB that keeps each procedure's history as versions with validity ranges. Creation
 * inserts the procedure and then adds a first, open-ended version valid from the next competency
 * to be released. Updating or revoking looks the procedure up by code and closes its latest
 * version at the competency before that one. An update then opens a new version from that
 * competency, unless the latest version already starts there: that one takes the update. The
 * TUSS and RENASES paths are parallel copies that differ only in types and error codes.
 */
package br.gov.drarirel.tup.renasestuss.negocio;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.renasestuss.modelo.FiltroRENASES;
import br.gov.drarirel.tup.renasestuss.modelo.FiltroTUSS;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoRENASES;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoTUSS;
import br.gov.drarirel.tup.renasestuss.modelo.VersaoProcedimentoRENASES;
import br.gov.drarirel.tup.renasestuss.modelo.VersaoProcedimentoTUSS;

import java.util.Date;
import java.util.TreeSet;

import javax.ejb.Stateless;

@Stateless
public class RenasesTussManagerSejb implements RenasesTussManager {

	/**
	 * Both services are located once, when each bean instance is built.
	 */
	private CompetenciaManager cm = LocatorFactory
			.getLocator().locate("service://competenciaManager");
	private PersistenceManager pm = LocatorFactory
			.getLocator().locate("service://persistenceManager");

	@Override
	public ProcedimentoTUSS criarProcedimentoTUSS(String codigo, String nome,
			String descricao) throws RenasesTussException {

		try {
			// A new procedure starts at the next competency still to be released and has no end,
			// which the revocation check below treats as still open.
			Competencia competenciaInicial = cm.proximaCompetenciaALiberar();
			Vigencia vigencia = new Vigencia(competenciaInicial, null);

			ProcedimentoTUSS tuss = new ProcedimentoTUSS();
			tuss.setCodigo(codigo);
			tuss.setUltimoNome(nome);

			TreeSet<VersaoProcedimentoTUSS> versoes = new TreeSet<VersaoProcedimentoTUSS>();
			tuss.setVersoes(versoes);

			// The procedure is inserted with an empty version set so it gets its key, cast to
			// Integer. The version, which points back to the procedure, is added afterwards and
			// saved through the update.
			Integer keyTuss = (Integer) pm.insert(tuss);
			tuss.setKey(keyTuss);

			VersaoProcedimentoTUSS versaoInicial = makeVersaoTUSS(nome,
					descricao, tuss, vigencia);
			// The TreeSet places versions by their vigencia start through compareTo.
			versoes.add(versaoInicial);

			pm.update(tuss);

			return tuss;
		}
		catch (PersistenceManagerException e) {
			// The cause is kept, with a fixed message code for TUSS creation.
			throw new RenasesTussException(e,
					"erro.renasestuss.negocio.criarProcedimentoTUSS");
		}

	}

	/**
	 * Builds an unsaved version stamped with the current context user and time. Callers add it to
	 * the procedure's versions and then update the procedure.
	 */
	private VersaoProcedimentoTUSS makeVersaoTUSS(String nome, String descricao,
			ProcedimentoTUSS tuss, Vigencia vigencia) {
		VersaoProcedimentoTUSS versaoInicial = new VersaoProcedimentoTUSS();
		versaoInicial.setTUSSRenases(tuss);
		versaoInicial.setNome(nome);
		versaoInicial.setDescricao(descricao);
		versaoInicial.setVigencia(vigencia);
		versaoInicial.setUsuarioInsercao(Contexto.getContextoAtual().getUsuario());
		versaoInicial.setDataInsercao(new Date());
		return versaoInicial;
	}

	@Override
	public void revogarTUSS(String codigo) throws RenasesTussException {
		// Null name and description with the revocation flag set mean the last version is closed
		// and no new one is opened.
		atualizacaoTUSS(codigo, null, null, true);
	}

	@Override
	public void atualizarTUSS(String codigo, String novoNome,
			String novaDescricao) throws RenasesTussException {
		// Both new values are required; null ones are rejected before any lookup.
		if (novoNome == null || novaDescricao == null)
			throw new RenasesTussException("erro.renasestuss.negocio.atualizarTuss");
		atualizacaoTUSS(codigo, novoNome, novaDescricao, false);
	}

	private void atualizacaoTUSS(String codigo, String novoNome,
			String novaDescricao, boolean ehRevogacao)
			throws RenasesTussException {
		try {
			// RenasesTussException is not a PersistenceManagerException, so this reaches the
			// caller unwrapped.
			if (codigo == null)
				throw new RenasesTussException(
						"erro.renasestuss.negocio.atualizacaoTuss");

			FiltroTUSS f = new FiltroTUSS();
			// In fillCriteriaFilter only an all-digit value is matched against codigo; other text
			// is matched against version names.
			f.setNomeOuCodigo(codigo);
			ProcedimentoTUSS tuss = (ProcedimentoTUSS) pm.findUniqueByFilter(f);

			Competencia competenciaIncialNovaVersao = cm
					.proximaCompetenciaALiberar();
			// If the next competency to release is C, the latest version is cut to end at
			// C.decrease() and any new version starts at C.
			Competencia competenciaFinalUltimaVersao = competenciaIncialNovaVersao
					.decrease();

			VersaoProcedimentoTUSS ultimaVersao = tuss.getUltimaVersao();
			Vigencia vigenciaUltimaVersao = ultimaVersao.getVigencia();

			// A version with an end counts as revoked, so a second revocation fails with the code
			// as a message parameter. An update has no such check and reopens a revoked procedure
			// with a new version.
			if (ehRevogacao && vigenciaUltimaVersao.getFim() != null)
				throw new RenasesTussException(
						"erro.renasestuss.negocio.revogacao.jaRevogado",
						codigo);

			Competencia competenciaInicialUltimaVersao = vigenciaUltimaVersao
					.getInicio();
			// A latest version not yet released takes the alteration itself and stays open.
			boolean alteraUltimaVersao = !ehRevogacao
					&& competenciaIncialNovaVersao.equals(competenciaInicialUltimaVersao);
			Vigencia novaVigenciaUltimaVersao = new Vigencia(
					competenciaInicialUltimaVersao,
					alteraUltimaVersao ? null : competenciaFinalUltimaVersao);
			// The latest version keeps its start, and only its end changes.
			ultimaVersao.setVigencia(novaVigenciaUltimaVersao);

			if (alteraUltimaVersao) {
				ultimaVersao.setNome(novoNome);
				ultimaVersao.setDescricao(novaDescricao);
				tuss.setUltimoNome(novoNome);
			} else if (!ehRevogacao) {
				Vigencia vigenciaNovaVersao = new Vigencia(
						competenciaIncialNovaVersao, null);

				VersaoProcedimentoTUSS novaVersao = makeVersaoTUSS(novoNome,
						novaDescricao, tuss, vigenciaNovaVersao);

				tuss.getVersoes().add(novaVersao);
				// ultimoNome is kept equal to the name of the newest version.
				tuss.setUltimoNome(novoNome);
			}

			// No separate save is made for the versions; both the closed and the new version go
			// through this update of the procedure.
			pm.update(tuss);
		}
		catch (PersistenceManagerException e) {
			// The persistence exception's own message is used as the message code.
			throw new RenasesTussException(e, e.getMessage());
		}
	}

	@Override
	public ProcedimentoRENASES criarProcedimentoRenases(String codigo,
			String nome, String descricao) throws RenasesTussException {
		try {
			// Same steps as criarProcedimentoTUSS, with RENASES types.
			Competencia competenciaInicial = cm.proximaCompetenciaALiberar();
			Vigencia vigencia = new Vigencia(competenciaInicial, null);

			ProcedimentoRENASES renases = new ProcedimentoRENASES();
			renases.setCodigo(codigo);
			renases.setUltimoNome(nome);

			TreeSet<VersaoProcedimentoRENASES> versoes = new TreeSet<VersaoProcedimentoRENASES>();
			renases.setVersoes(versoes);

			Integer keyRenases = (Integer) pm.insert(renases);
			renases.setKey(keyRenases);

			VersaoProcedimentoRENASES versaoInicial = makeVersaoRenases(nome,
					descricao, renases, vigencia);

			versoes.add(versaoInicial);

			pm.update(renases);

			return renases;
		}
		catch (PersistenceManagerException e) {
			throw new RenasesTussException(e, e.getMessage());
		}
	}

	/**
	 * Same as makeVersaoTUSS, for RENASES versions.
	 */
	private VersaoProcedimentoRENASES makeVersaoRenases(String nome,
			String descricao, ProcedimentoRENASES renases, Vigencia vigencia) {
		VersaoProcedimentoRENASES versaoInicial = new VersaoProcedimentoRENASES();
		versaoInicial.setTUSSRenases(renases);
		versaoInicial.setNome(nome);
		versaoInicial.setDescricao(descricao);
		versaoInicial.setVigencia(vigencia);
		versaoInicial.setUsuarioInsercao(Contexto.getContextoAtual().getUsuario());
		versaoInicial.setDataInsercao(new Date());
		return versaoInicial;
	}

	@Override
	public void revogarRenases(String codigo) throws RenasesTussException {
		// Revocation: closes the last version and opens no new one.
		atualizacaoRenases(codigo, null, null, true);
	}

	@Override
	public void atualizarRenases(String codigo, String novoNome,
			String novaDescricao) throws RenasesTussException {
		// Both new values are required; null ones are rejected before any lookup.
		if (novoNome == null || novaDescricao == null)
			throw new RenasesTussException(
					"erro.renasestuss.negocio.atualizarRenases");
		atualizacaoRenases(codigo, novoNome, novaDescricao, false);
	}

	/**
	 * Mirror of atualizacaoTUSS with RENASES types and error codes; a change to one usually needs
	 * the same change in the other.
	 */
	private void atualizacaoRenases(String codigo, String novoNome,
			String novaDescricao, boolean ehRevogacao)
			throws RenasesTussException {
		try {
			if (codigo == null)
				throw new RenasesTussException(
						"erro.renasestuss.negocio.atualizacaoRenases");

			FiltroRENASES f = new FiltroRENASES();
			f.setNomeOuCodigo(codigo);
			ProcedimentoRENASES renases = (ProcedimentoRENASES) pm.findUniqueByFilter(f);

			Competencia competenciaIncialNovaVersao = cm
					.proximaCompetenciaALiberar();
			// The last version ends at the competency before the new version's start, so the two
			// ranges do not overlap.
			Competencia competenciaFinalUltimaVersao = competenciaIncialNovaVersao
					.decrease();

			VersaoProcedimentoRENASES ultimaVersao = renases.getUltimaVersao();
			Vigencia vigenciaUltimaVersao = ultimaVersao.getVigencia();

			// Only a version with no end can be revoked.
			if (ehRevogacao && vigenciaUltimaVersao.getFim() != null)
				throw new RenasesTussException(
						"erro.renasestuss.negocio.revogacao.jaRevogado",
						codigo);

			Competencia competenciaInicialUltimaVersao = vigenciaUltimaVersao
					.getInicio();
			boolean alteraUltimaVersao = !ehRevogacao
					&& competenciaIncialNovaVersao.equals(competenciaInicialUltimaVersao);
			Vigencia novaVigenciaUltimaVersao = new Vigencia(
					competenciaInicialUltimaVersao,
					alteraUltimaVersao ? null : competenciaFinalUltimaVersao);
			ultimaVersao.setVigencia(novaVigenciaUltimaVersao);

			if (alteraUltimaVersao) {
				ultimaVersao.setNome(novoNome);
				ultimaVersao.setDescricao(novaDescricao);
				renases.setUltimoNome(novoNome);
			} else if (!ehRevogacao) {

				Vigencia vigenciaNovaVersao = new Vigencia(
						competenciaIncialNovaVersao, null);

				VersaoProcedimentoRENASES novaVersao = makeVersaoRenases(
						novoNome, novaDescricao, renases, vigenciaNovaVersao);

				// The new version joins the set ordered by vigencia start, and ultimoNome follows
				// the newest name.
				renases.getVersoes().add(novaVersao);
				renases.setUltimoNome(novoNome);
			}
			// No separate save is made for the versions; both changes go through this update of
			// the procedure.
			pm.update(renases);
		}
		catch (PersistenceManagerException e) {
			throw new RenasesTussException(e, e.getMessage());
		}
	}
}
