/*
 * Publishing, life cycle, compatibilities and mass change of procedures, through their managers inside ContextoFilter as a
 * request of the user runs; what one request loads (the versions to publish, the pairs to create) reaches the manager in the
 * next request, as it does from the session beans of the pages.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.cbo.modelo.CategoriaCbo;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.compatibilidade.modelo.Compatibilidade;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;
import br.gov.drarirel.tup.procedimento.modelo.alteracao.AlteracaoColecaoIncluirRegistro;
import br.gov.drarirel.tup.procedimento.modelo.alteracao.AlteracaoEmMassa;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoException;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoManager;
import br.gov.drarirel.tup.procedimento.negocio.ResultadoAlteracaoEmBatch;
import br.gov.drarirel.tup.procedimentocompativel.modelo.FiltroProcedimentoCompativel;
import br.gov.drarirel.tup.procedimentocompativel.modelo.ProcedimentoCompativel;
import br.gov.drarirel.tup.procedimentocompativel.negocio.ProcedimentoCompativelManager;
import br.gov.drarirel.tup.registro.modelo.Registro;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.naming.InitialContext;

import org.junit.Test;

public class PublicacaoProcedimentoTest {

	/**
	 * The competência that the sample data's publications start from, as the assertions expect;
	 * decrease() gives the month before, where earlier versions and pairs end.
	 */
	private static final Competencia MARCO_2010 = Competencia.fromString("03/2010");

	@Test
	public void publicaAsVersoesPendentesNaProximaCompetenciaEFechaAsAnteriores() throws Exception {
		// Each version is found in a request of its own, so both reach the manager from outside
		// the request that publishes them.
		List<HistoricoProcedimento> pendentes = Arrays.asList(versao("0301017001", EstadoPublicacao.PENDENTE),
				versao("0301017002", EstadoPublicacao.PENDENTE));
		DocumentoPublicacao documento = documento(1701);
		try {
			// comoUsuario rethrows the step's exception, so the manager's refusal reaches the
			// catch below.
			AmbienteJetty.comoUsuario("cgsibasico", () -> procedimentos().registrarPublicacaoDeProcedimentos(pendentes, documento));
			// fail throws an AssertionError, an Error that the catch of ProcedimentoException lets
			// through.
			fail("publicação por quem não publica");
		} catch (ProcedimentoException e) {
			assertEquals("erro.procedimento.publicar.permissao", e.getMessage());
		}
		AmbienteJetty.comoUsuario("admin", () -> procedimentos().registrarPublicacaoDeProcedimentos(pendentes, documento));
		// 1703 is the pending version of 0301017002; publishing starts it at MARCO_2010 and ends
		// 1702, the version before, in the previous month.
		HistoricoProcedimento alterada = buscar(HistoricoProcedimento.class, 1703);
		assertEquals(EstadoPublicacao.PUBLICADO, alterada.getEstadoPublicacao());
		assertEquals(MARCO_2010, alterada.getVigencia().getInicio());
		assertEquals(MARCO_2010.decrease(), buscar(HistoricoProcedimento.class, 1702).getVigencia().getFim());
		assertTrue(buscar(DocumentoPublicacao.class, 1701).isEmUso());
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Test
	public void revogarUmProcedimentoExcluiSuasCompatibilidadesEDescartarApagaAPendente() throws Exception {
		Procedimento aRevogar = buscar(Procedimento.class, 1705);
		// Marking 1705 for revocation makes a pending version of its code, which versao then finds
		// and the admin publishes.
		AmbienteJetty.comoUsuario("admin", () -> procedimentos().marcarParaRevogacao(Arrays.asList(aRevogar)));
		HistoricoProcedimento revogacao = versao("0301017005", EstadoPublicacao.PENDENTE);
		DocumentoPublicacao documento = documento(1701);
		AmbienteJetty.comoUsuario("admin", () -> procedimentos().registrarPublicacaoDeProcedimentos(Arrays.asList(revogacao), documento));
		AmbienteJetty.comoUsuario("admin", () -> {
			ProcedimentoCompativel compativel = carregar(ProcedimentoCompativel.class, 1701);
			// Publishing the revocation ends pair 1701 the month before MARCO_2010 and records
			// document 1701 as what revoked it.
			assertEquals(MARCO_2010.decrease(), compativel.getVigencia().getFim());
			assertEquals(Integer.valueOf(1701), compativel.getDocumentoRevogacao().getId());
		});

		Procedimento comPendente = buscar(Procedimento.class, 1704);
		// Cancelling the edit of 1704 discards its pending version, so the procedure read again
		// has none.
		AmbienteJetty.comoUsuario("admin", () -> procedimentos().cancelarEdicaoDosProcedimentos(Arrays.asList(comPendente)));
		assertFalse(buscar(Procedimento.class, 1704).isTemPendente());

		// A procedure with only a pending version: form of organization 1, and the same code on
		// the version and on the procedure.
		HistoricoProcedimento nuncaPublicado = new HistoricoProcedimento();
		nuncaPublicado.setProcedimento(new Procedimento());
		nuncaPublicado.getProcedimento().setFormaOrganizacao(buscar(FormaOrganizacao.class, 1));
		nuncaPublicado.setCodigoProcedimento("0301017006");
		nuncaPublicado.getProcedimento().setCodigo("0301017006");
		nuncaPublicado.setNome("CONSULTA DE TESTE NUNCA PUBLICADA");
		// The raw empty list stands for every collection argument, hence the raw-type and
		// unchecked warnings suppressed above.
		List nada = Collections.EMPTY_LIST;
		AmbienteJetty.comoUsuario("admin", () -> procedimentos().criarProcedimento(nuncaPublicado, nada, nada, nada, nada, nada, nada,
				nada, nada, nada, nada, nada, nada, nada, nada, nada, nada, nada, nada));
		// Cancelling a procedure that was never published leaves no pending version under its
		// code, as the null below shows.
		AmbienteJetty.comoUsuario("admin", () -> procedimentos().cancelarEdicaoDosProcedimentos(Arrays.asList(nuncaPublicado.getProcedimento())));
		assertNull(versao("0301017006", EstadoPublicacao.PENDENTE));
	}

	@Test
	public void criaParesCompativeisRecusaOJaCadastradoEAlteraUmLidoNaRequisicaoAnterior() throws Exception {
		AmbienteJetty.contexto();
		// Looked up in JNDI, unlike the other managers, which are reached through the locator.
		ProcedimentoCompativelManager manager = (ProcedimentoCompativelManager) new InitialContext()
				.lookup("tabela-unificada/ProcedimentoCompativelManagerSejb/local");
		DocumentoPublicacao documento = documento(1701);
		// par runs inside the request, so the pair's procedures and compatibility are loaded in
		// it.
		AmbienteJetty.comoUsuario("admin", () -> manager.criarProcedimentoCompativel(Arrays.asList(par(1703, 1701)), MARCO_2010, documento));
		try {
			// The same pair again is refused, and the key names the entity as already stored.
			AmbienteJetty.comoUsuario("admin", () -> manager.criarProcedimentoCompativel(Arrays.asList(par(1703, 1701)), MARCO_2010, documento));
			fail("criou o mesmo par duas vezes");
		} catch (ProcedimentoException e) {
			assertEquals("erro.dal.objetoJaCadastrado.ProcedimentoCompativel", e.getMessage());
		}
		// Read in an earlier request and handed over detached, as a page would after the user
		// selects it; the change ends it the month before MARCO_2010.
		ProcedimentoCompativel selecionado = buscar(ProcedimentoCompativel.class, 1702);
		AmbienteJetty.comoUsuario("admin", () -> manager.alterarProcedimentoCompativel(Arrays.asList(selecionado), MARCO_2010, documento));
		assertEquals(MARCO_2010.decrease(), buscar(ProcedimentoCompativel.class, 1702).getVigencia().getFim());
	}

	@Test
	public void umaFamiliaDeCboSemProcedimentosNaoTemRelacionamentoNaProximaCompetencia() throws Exception {
		// CBO family 1225 has no procedures, so nothing relates to it in the next competência.
		AmbienteJetty.comoUsuario("admin", () -> assertFalse(procedimentos().existeProcedimentoComRelacionamentoNaProximaCompetencia(
				(CategoriaCbo) persistencia().findByKey("1225", CategoriaCbo.class))));
	}

	/** As the search page sends it: the secondary's group chosen and its code left empty. */
	@Test
	public void paresCompativeisPeloGrupoDoSecundarioComOCodigoVazio() throws Exception {
		FiltroProcedimentoCompativel filtro = new FiltroProcedimentoCompativel();
		filtro.setGrupoSecundario(buscar(Grupo.class, 2));
		// The empty string is what the page sends for an untouched field; the assertions expect it
		// to narrow nothing beyond the group.
		filtro.setCodigoProcedimentoConsultaSecundario("");
		AmbienteJetty.comoUsuario("admin", () -> {
			Collection<?> pares = persistencia().findByFilter(filtro);
			assertEquals(1, pares.size());
			assertEquals("0401010015", ((ProcedimentoCompativel) pares.iterator().next()).getProcedimentoSecundario().getCodigo());
		});
	}

	@Test
	public void alteracaoEmMassaReabreEAlteraSoOsSemPendenteESoParaOAdministrador() throws Exception {
		DocumentoPublicacao documento = documento(1701);
		try {
			// cgsiavancado is refused; the check in the catch shows that the refusal left no
			// pending version of 0301017003.
			AmbienteJetty.comoUsuario("cgsiavancado", () -> procedimentos().alteracaoEmBatch(alteracao(), documento));
			fail("alteração em massa por quem não é administrador");
		} catch (ProcedimentoException e) {
			assertEquals("erro.procedimento.alteracaoEmMassa.permissao", e.getMessage());
			assertTrue(versao("0301017003", EstadoPublicacao.PENDENTE) == null);
		}
		// A one-element array, so the lambda can hand its result out of the request.
		ResultadoAlteracaoEmBatch[] resultado = new ResultadoAlteracaoEmBatch[1];
		AmbienteJetty.comoUsuario("admin", () -> resultado[0] = procedimentos().alteracaoEmBatch(alteracao(), documento));
		// Of the two procedures in alteracao, only the published one goes through; the one with a
		// pending version comes back as not processed.
		assertEquals(1, resultado[0].getProcedimentosProcessados().size());
		assertEquals("0401010015", resultado[0].getProcedimentosNaoProcessados().iterator().next().getCodigo());
		// The change leaves no pending version of 0301017003: it is published from MARCO_2010 with
		// two registros.
		assertNull(versao("0301017003", EstadoPublicacao.PENDENTE));
		FiltroHistoricoProcedimento filtro = new FiltroHistoricoProcedimento();
		filtro.setCodigoProcedimentoConsulta("0301017003");
		filtro.setEstadoPublicacao(EstadoPublicacao.PUBLICADO);
		filtro.setCompetencia(MARCO_2010);
		AmbienteJetty.comoUsuario("admin", () -> assertEquals(2, ((HistoricoProcedimento) persistencia().findUniqueByFilter(filtro)).getRegistros().size()));
	}

	/**
	 * The locator's locate is generic, so its result is taken as the declared return type with no
	 * cast.
	 */
	private static ProcedimentoManager procedimentos() {
		return LocatorFactory.getLocator().locate("service://procedimentoManager");
	}

	/**
	 * Loaded through buscar, so the document reaches the test's requests detached.
	 */
	private static DocumentoPublicacao documento(int id) throws Exception {
		return buscar(DocumentoPublicacao.class, id);
	}

	/** Built in the request that uses it, as the pages' beans read what they hand on in the same request. */
	private static ProcedimentoCompativel par(int principal, int secundario) throws Exception {
		// The principal and secondary are procedures given by id; the compatibility is always
		// 1701.
		ProcedimentoCompativel par = new ProcedimentoCompativel();
		par.setProcedimentoPrincipal(carregar(Procedimento.class, principal));
		par.setProcedimentoSecundario(carregar(Procedimento.class, secundario));
		par.setCompatibilidade(carregar(Compatibilidade.class, 1701));
		return par;
	}

	/** Registro BPA (Individualizado) included in 0301017003 (published) and 0401010015 (with a pending version). */
	private static AlteracaoEmMassa<AlteracaoColecaoIncluirRegistro> alteracao() throws Exception {
		// Loaded with carregar, so it is built only inside a request, as both callers do.
		return new AlteracaoEmMassa<AlteracaoColecaoIncluirRegistro>(Arrays.asList(carregar(Procedimento.class, 1703),
				carregar(Procedimento.class, 2)), new AlteracaoColecaoIncluirRegistro(carregar(Registro.class, 2)));
	}

	/**
	 * Loads by id in the current request, with no request of its own; callers run it inside
	 * comoUsuario.
	 */
	private static <T> T carregar(Class<T> classe, int id) throws Exception {
		return classe.cast(persistencia().findByKey(id, classe));
	}

	/** Loaded in a request of its own, so it reaches the next request detached, as from a session bean. */
	private static <T> T buscar(Class<T> classe, int id) throws Exception {
		// An array, so the lambda can pass the entity out of its request.
		Object[] achado = new Object[1];
		AmbienteJetty.comoUsuario("admin", () -> achado[0] = carregar(classe, id));
		return classe.cast(achado[0]);
	}

	/**
	 * Null when no version of the code is in that state; several tests assert exactly that.
	 */
	private static HistoricoProcedimento versao(String codigo, EstadoPublicacao estado) throws Exception {
		FiltroHistoricoProcedimento filtro = new FiltroHistoricoProcedimento();
		filtro.setCodigoProcedimentoConsulta(codigo);
		filtro.setEstadoPublicacao(estado);
		Object[] achado = new Object[1];
		AmbienteJetty.comoUsuario("admin", () -> achado[0] = persistencia().findUniqueByFilter(filtro));
		return (HistoricoProcedimento) achado[0];
	}

	/**
	 * The locator's generic result is taken as a PersistenceManager of Object keys and values,
	 * hence the suppressed warning.
	 */
	@SuppressWarnings("unchecked")
	private static PersistenceManager<Object, Object> persistencia() {
		return LocatorFactory.getLocator().locate("service://persistenceManager");
	}
}
