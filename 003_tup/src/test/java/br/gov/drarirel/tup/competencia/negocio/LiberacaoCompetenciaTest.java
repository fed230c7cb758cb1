/*
 * The administrator releases the pending competência once its technical note is generated (a new pending one gets its
 * technical note document, linked on the download server at its port), and undoes the release with a justification; the competência keeps both events.
 */
package br.gov.drarirel.tup.competencia.negocio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.gov.drarirel.commons.dal.dao.hibernate.HibernateUtil;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.common.ui.servlet.AmbienteJetty;
import br.gov.drarirel.tup.common.util.ftp.SigtapFtpService;
import br.gov.drarirel.tup.competencia.CompetenciaException;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.competencia.modelo.Desliberacao;
import br.gov.drarirel.tup.competencia.modelo.EventoCompetencia;
import br.gov.drarirel.tup.competencia.modelo.SituacaoCompetencia;

import java.util.Iterator;

import org.junit.Test;

public class LiberacaoCompetenciaTest {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Test
	public void liberaComNotaTecnicaEDesfazComJustificativa() throws Exception {
		AmbienteJetty.contexto();
		PersistenceManager pm = (PersistenceManager) LocatorFactory.getLocator().locate("service://persistenceManager");
		CompetenciaManager cm = (CompetenciaManager) LocatorFactory.getLocator().locate("service://competenciaManager");
		// The refusal for a non-admin user is checked first, while nothing has changed yet.
		Contexto.atualiza((Usuario) pm.findByKey("cgsiavancado", Usuario.class));
		try {
			cm.liberarCompetencia();
			fail("só o administrador libera");
		} catch (CompetenciaException e) {
			assertEquals("erro.competencia.permissao", e.getMessage());
		}
		Contexto.atualiza((Usuario) pm.findByKey("admin", Usuario.class));
		// The competência to be released is read before the release, so later assertions can
		// compare it with the last released and with the next one.
		CompetenciaDisponivel pendente = cm.proximaCompetenciaDisponivelALiberar();
		try {
			cm.liberarCompetencia();
			fail("a nota técnica não foi gerada");
		} catch (CompetenciaException e) {
			// As admin, the permission check passes and the release fails instead because the
			// technical note was not generated.
			assertEquals("erro.liberarCompetencia.semNota", e.getMessage());
		}
		// The flag is set and persisted, so the next liberarCompetencia call finds the note
		// generated.
		pendente.setNotaTecnicaFoiGerada(true);
		pm.update(pendente);

		cm.liberarCompetencia();
		assertEquals(pendente.getCompetencia(), cm.ultimaCompetenciaLiberada());
		CompetenciaDisponivel proxima = cm.proximaCompetenciaDisponivelALiberar();
		// increase gives the following month. With 02/2010 as the last released before, pendente
		// is 03/2010 and proxima 04/2010.
		assertEquals(pendente.getCompetencia().increase(), proxima.getCompetencia());
		assertEquals("NOTA T\u00c9CNICA", proxima.getNotaTecnica().getTipoDocumento().getNome());
		assertEquals("CGSI", proxima.getNotaTecnica().getOrgaoOrigem().getNome());
		SigtapFtpService ftp = (SigtapFtpService) LocatorFactory.getLocator().locate("service://sigtapFtp");
		// The port in the note's URL must match the port the sigtapFtp service uses.
		assertEquals(ftp.getPort(), proxima.getNotaTecnica().getUrl().getPort());
		try {
			// A justification of only a blank counts as missing.
			cm.desliberarCompetencia(" ");
			fail("sem justificativa");
		} catch (CompetenciaException e) {
			assertEquals("erro.competencia.desliberar.naoJustificada", e.getMessage());
		}
		cm.desliberarCompetencia("arquivo com erro");
		// Closing the sessions makes the reads below come from the database after the undo.
		HibernateUtil.closeSessions();

		CompetenciaDisponivel desfeita = cm.proximaCompetenciaDisponivelALiberar();
		// After the undo, the same competência is again the next to release, with situation
		// PENDENTE.
		assertEquals(pendente.getCompetencia(), desfeita.getCompetencia());
		assertEquals(SituacaoCompetencia.PENDENTE, desfeita.getSituacao());
		// Events iterate newest first. The first one is the undo with its justification, and the
		// one after it has a date no later than that.
		Iterator<EventoCompetencia> eventos = desfeita.getEventos().iterator();
		EventoCompetencia ultimo = eventos.next();
		assertEquals("arquivo com erro", ((Desliberacao) ultimo).getJustificativa());
		assertTrue(eventos.next().getData().getTime() <= ultimo.getData().getTime());
		// The last released competência returns to 02/2010.
		assertEquals(Competencia.fromString("02/2010"), cm.ultimaCompetenciaLiberada());
		// The context and the sessions are cleared so later tests start with no user and no open
		// session.
		Contexto.limpaContexto();
		HibernateUtil.closeSessions();
	}
}
