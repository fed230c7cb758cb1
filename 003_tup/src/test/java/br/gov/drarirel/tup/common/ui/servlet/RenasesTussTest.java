/*
 * A RENASES item altered twice, by the manager as its alteration page calls it, before its competência is released
 * stays valid with the last name and description.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.renasestuss.modelo.FiltroRENASES;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoRENASES;
import br.gov.drarirel.tup.renasestuss.negocio.RenasesTussManager;

import org.junit.Test;

public class RenasesTussTest {

	@Test
	public void alteradoDuasVezesAntesDaLiberacaoFicaValidoComOUltimoNome() throws Exception {
		// Creating code 9001 and both of its updates all happen in this block, as admin, with no
		// release of a competência between them.
		AmbienteJetty.comoUsuario("admin", () -> {
			RenasesTussManager manager = LocatorFactory.getLocator().locate("service://renasesTussManager");
			manager.criarProcedimentoRenases("9001", "Primeiro nome", "Primeira descrição");
			manager.atualizarRenases("9001", "Segundo nome", "Segunda descrição");
			manager.atualizarRenases("9001", "Terceiro nome", "Terceira descrição");
		});
		// The checks run in a separate comoUsuario block. They find the item again through a
		// filter, not through the objects used above.
		AmbienteJetty.comoUsuario("admin", () -> {
			FiltroRENASES filtro = new FiltroRENASES();
			// The name-or-code filter with "9001" is expected to match exactly one RENASES. Two
			// updates should still leave a single item.
			filtro.setNomeOuCodigo("9001");
			PersistenceManager<ProcedimentoRENASES, Integer> pm = LocatorFactory.getLocator().locate("service://persistenceManager");
			ProcedimentoRENASES renases = pm.findUniqueByFilter(filtro);
			// The latest version carries the third name; the description is read through its own
			// accessor.
			assertEquals("Terceiro nome", renases.getUltimaVersao().getNome());
			assertEquals("Terceira descrição", renases.getDescricaoUltimaVersao());
			// A null end for the vigência means the item is still valid, with no closing date.
			assertNull(renases.getVigencia().getFim());
		});
	}
}
