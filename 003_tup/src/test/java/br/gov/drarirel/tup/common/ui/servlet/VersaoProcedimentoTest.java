/*
 * A CGSI user saves the pending version of a procedure in the forma he may edit, is refused in another forma, and the
 * validation flags the saved version; all inside ContextoFilter, as a request of that user runs.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoException;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoManager;
import br.gov.drarirel.tup.validarprocedimento.negocio.ProcessaProcedimento;



import org.junit.Test;

public class VersaoProcedimentoTest {

	@Test
	public void salvaAVersaoPendenteSoNaFormaPermitidaEValida() throws Exception {
		// Everything runs in one comoUsuario block as cgsiavancado, so both manager calls are
		// checked against that user's formas.
		AmbienteJetty.comoUsuario("cgsiavancado", () -> {
			ProcedimentoManager manager = LocatorFactory.getLocator().locate("service://procedimentoManager");
			// The refusal key shows this procedure lies outside the formas the user may edit.
			HistoricoProcedimento fora = pendente("0401010015");
			try {
				manager.alterarHistoricoProcedimento(fora);
				fail("alterou um procedimento fora das formas do usuário");
			} catch (ProcedimentoException e) {
				assertEquals("erro.procedimento.alterar.permissao", e.getMessage());
			}
			HistoricoProcedimento versao = pendente("0301010080");
			// The version already has validation errors, yet the save below goes through;
			// validation does not block alterarHistoricoProcedimento.
			assertTrue(ProcessaProcedimento.validarProcedimento(versao).getTemMensagensDeErro());
			versao.setNome("CONSULTA ALTERADA NO TESTE");
			manager.alterarHistoricoProcedimento(versao);
			// The pending version is looked up again by code, so the new name is read back rather
			// than taken from the object saved.
			assertEquals("CONSULTA ALTERADA NO TESTE", pendente("0301010080").getNome());
		});
	}

	/**
	 * Finds the PENDENTE version of the procedure with this code; exactly one is expected.
	 */
	private static HistoricoProcedimento pendente(String codigo) throws Exception {
		FiltroHistoricoProcedimento filtro = new FiltroHistoricoProcedimento();
		filtro.setCodigoProcedimentoConsulta(codigo);
		filtro.setEstadoPublicacao(EstadoPublicacao.PENDENTE);
		// The generic locate infers the PersistenceManager type, so no cast is needed.
		PersistenceManager<HistoricoProcedimento, Integer> pm = LocatorFactory.getLocator().locate("service://persistenceManager");
		return pm.findUniqueByFilter(filtro);
	}
}
