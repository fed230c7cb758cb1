/*
 * Conditioned rules are authorized by the moderator only, and are listed as pending or authorized as they are; the RENASES
 * import links the RENASES of renases.txt to a new published version of each procedure; reopening the procedures that use
 * a TUSS takes it out of their pending versions; procedures are found by their group alone (services as the web
 * application locates them).
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.gov.drarirel.commons.dal.dao.hibernate.HibernateUtil;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.FiltroProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;
import br.gov.drarirel.tup.procedimento.negocio.ImportacaoRENASES;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoManager;
import br.gov.drarirel.tup.regracondicionada.modelo.FiltroRegraCondicionada;
import br.gov.drarirel.tup.regracondicionada.modelo.RegraCondicionada;
import br.gov.drarirel.tup.regracondicionada.modelo.StatusRegraCondicionada;
import br.gov.drarirel.tup.regracondicionada.negocio.RegraCondicionadaException;
import br.gov.drarirel.tup.regracondicionada.negocio.RegraCondicionadaManager;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoRENASES;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoTUSS;

import java.util.TreeSet;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Name order runs the tests as importacao…, procedimentos…, reabrir…, soOModerador…. They share
 * one database, so each test sees whatever the tests before it left behind.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the import publishes 0301010048 before the TUSS reopening leaves it pending
public class RegrasEImportacoesTest {

	/**
	 * JUnit 4 makes a new instance for each test method, so this lookup runs once per test, before
	 * that test calls AmbienteJetty.contexto().
	 */
	@SuppressWarnings("rawtypes")
	private final PersistenceManager pm = (PersistenceManager) LocatorFactory.getLocator().locate("service://persistenceManager");

	@Test
	public void soOModeradorAutorizaRegras() throws Exception {
		AmbienteJetty.contexto();
		RegraCondicionadaManager regras = (RegraCondicionadaManager) LocatorFactory.getLocator().locate("service://regraCondicionadaManager");
		// The refusal has to be checked while rule 1802 is still pending. The pending-filter
		// assertion that follows then shows the refused call changed nothing.
		entra("admin");
		try {
			regras.autorizar(regra(1802));
			fail("o administrador autorizou a regra");
		} catch (RegraCondicionadaException e) {
			// The refusal is told apart by its message key, not only by the exception type.
			assertEquals("erro.regracondicionada.autorizacao.permissao", e.getMessage());
		}
		FiltroRegraCondicionada pendentes = new FiltroRegraCondicionada();
		pendentes.setApenasPendentes(true);
		// codigos sorts the codes, so the result does not depend on query order. Exactly one rule,
		// code 0002, is pending after the refused call.
		assertEquals("[0002]", codigos(pendentes));
		entra("moderador");
		// This is the same rule as the failed attempt, now with the moderator as the context user.
		regras.autorizar(regra(1802));
		// regra() closes the sessions before reading, so the status comes from the database and
		// not from the object just authorized.
		assertEquals(StatusRegraCondicionada.AUTORIZADA, regra(1802).getStatus());
		FiltroRegraCondicionada autorizadas = new FiltroRegraCondicionada();
		autorizadas.setApenasAutorizadas(true);
		// 0002, the code that was pending before, now sits among the authorized codes next to 0001
		// and 0016.
		assertEquals("[0001, 0002, 0016]", codigos(autorizadas));
	}

	/**
	 * Gathers the codes of the rules matching the filter into a TreeSet and returns its toString.
	 * For example, codes 0016 and 0001 give "[0001, 0016]"; repeated codes collapse; no match
	 * gives "[]".
	 */
	private String codigos(FiltroRegraCondicionada filtro) throws Exception {
		TreeSet<String> codigos = new TreeSet<String>();
		for (Object regra : pm.findByFilter(filtro)) {
			codigos.add(((RegraCondicionada) regra).getCodigo());
		}
		return codigos.toString();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void importacaoDeRenasesPublicaOsProcedimentosComSeusRenases() throws Exception {
		AmbienteJetty.contexto();
		entra("admin");
		// Publication document 1 is passed to the import and is checked at the end as the document
		// of the version that gets published.
		DocumentoPublicacao documento = (DocumentoPublicacao) pm.findByKey(1, DocumentoPublicacao.class);
		((ImportacaoRENASES) LocatorFactory.getLocator().locate("service://importacaoRENASES")).importar(1, 500, documento);

		// Closing the sessions makes the procedure load again from the database, so the assertions
		// see what the import stored rather than cached objects.
		HibernateUtil.closeSessions();
		FiltroProcedimento filtro = new FiltroProcedimento();
		filtro.setCodigo("0301010048");
		HistoricoProcedimento publicado = ((Procedimento) pm.findUniqueByFilter(filtro)).getUltimoPublicado();
		TreeSet<String> codigos = new TreeSet<String>();
		for (ProcedimentoRENASES renases : publicado.getProcedimentosRenases()) {
			codigos.add(renases.getCodigo());
		}
		// The RENASES codes linked to the published version, sorted. Exactly 101 and 102 are
		// expected.
		assertEquals("[101, 102]", codigos.toString());
		// Integer.valueOf makes an Integer, so assertEquals compares it by equals with the Integer
		// that getId() returns.
		assertEquals(Integer.valueOf(1), publicado.getDocumentoPublicacao().getId());
	}

	@Test
	public void reabrirOsProcedimentosDeUmTussEmUsoOTiraDaVersaoPendente() throws Exception {
		AmbienteJetty.contexto();
		entra("admin");
		// TUSS id 1801 is the one the procedures use. prepararRemocaoDeRelacionamento runs with
		// admin as the context user.
		ProcedimentoTUSS tuss = (ProcedimentoTUSS) pm.findByKey(1801, ProcedimentoTUSS.class);
		((ProcedimentoManager) LocatorFactory.getLocator().locate("service://procedimentoManager")).prepararRemocaoDeRelacionamento(tuss);

		// The sessions close for the same reason as in the import test: the procedure is read
		// fresh after the change.
		HibernateUtil.closeSessions();
		FiltroProcedimento filtro = new FiltroProcedimento();
		filtro.setCodigo("0301010048");
		Procedimento procedimento = (Procedimento) pm.findUniqueByFilter(filtro);
		// The pending version's TUSS list is now empty; an empty collection prints as "[]".
		assertEquals("[]", procedimento.getPendente().getProcedimentosTuss().toString());
		// The published version still keeps its one TUSS; only the pending version loses it.
		assertEquals(1, procedimento.getUltimoPublicado().getProcedimentosTuss().size());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void procedimentosDoGrupoSemSubgrupoNemForma() throws Exception {
		AmbienteJetty.contexto();
		FiltroProcedimento filtro = new FiltroProcedimento();
		// Only the group (id 2) is set on the filter; subgroup and forma stay unset.
		filtro.setGrupo((Grupo) pm.findByKey(2, Grupo.class));
		TreeSet<String> grupos = new TreeSet<String>();
		for (Procedimento procedimento : (Iterable<Procedimento>) pm.findByFilter(filtro)) {
			// The first two digits of a code name its group. For example, 0401010015 gives "04". A
			// set holding only "04" means every procedure found lies in that group.
			grupos.add(procedimento.getCodigo().substring(0, 2));
		}
		assertEquals("[04]", grupos.toString());
	}

	/**
	 * The sessions close before each lookup, so every call returns the row as stored now.
	 */
	private RegraCondicionada regra(int id) throws Exception {
		HibernateUtil.closeSessions();
		return (RegraCondicionada) pm.findByKey(id, RegraCondicionada.class);
	}

	/**
	 * Puts the user whose key is this login into the context. The manager calls that follow check
	 * permissions against that user.
	 */
	private void entra(String login) throws Exception {
		Contexto.atualiza((Usuario) pm.findByKey(login, Usuario.class));
	}
}
