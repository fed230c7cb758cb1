/*
 * Saving a CID's complement from the CID screen ends the current version the month before the next
 * competência to release and stores the form's values as a new version from that competência on; a
 * CID inserted from the screen carries its first version, empty even after another CID was edited.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mock;

import br.gov.drarirel.commons.dal.dao.hibernate.HibernateUtil;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.cid.modelo.Agravo;
import br.gov.drarirel.tup.cid.modelo.Cid;
import br.gov.drarirel.tup.cid.modelo.CidComplemento;
import br.gov.drarirel.tup.cid.modelo.Estadio;
import br.gov.drarirel.tup.cid.ui.jsf.CidBB;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;

import javax.faces.component.UIData;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.context.ExternalContext;
import javax.faces.event.ActionEvent;

import org.junit.Test;

public class CidComplementoTest {

	@Test
	public void salvaUmaNovaVersaoDoComplemento() throws Exception {
		// Applies jetty-env.xml on first use, so the H2 database exists and is bound before
		// anything is read; later calls reuse the same context.
		AmbienteJetty.contexto();
		PersistenceManager<Object, Object> pm = (PersistenceManager<Object, Object>) LocatorFactory.getLocator().locate("service://persistenceManager");
		// The user is set straight on Contexto instead of through comoUsuario, so the finally
		// below has to clear it and close the Hibernate sessions itself.
		Contexto.atualiza(pm.findByKey("admin", Usuario.class));
		// Registered as the thread's current FacesContext until release; it has no external
		// context here.
		FacesTeste faces = new FacesTeste();
		try {
			CidBB cidBB = new CidBB();
			// Opens T200 for editing as its row's Editar button would; see eventoDaLinha.
			cidBB.editAction(eventoDaLinha(pm.findByKey("T200", Cid.class)));
			cidBB.setAgravo(Agravo.BLOQUEIO);
			cidBB.setEstadio(Estadio.CID_ESTADIAVEL);
			cidBB.setCamposIrradiados(3);
			assertEquals("success", cidBB.salvarCidComplemento());
		} finally {
			faces.release();
			Contexto.limpaContexto();
			HibernateUtil.closeSessions();
		}

		// Read after the sessions are closed, so the checks see what was stored, not the objects
		// the bean held.
		Cid cid = pm.findByKey("T200", Cid.class);
		// The earlier version, now ended, plus the one just saved.
		assertEquals(2, cid.getCidComplemento().size());
		CidComplemento vigente = cid.getCidComplementoVigente();
		assertEquals(Agravo.BLOQUEIO, vigente.getAgravo());
		assertEquals(Integer.valueOf(3), vigente.getCamposIrradiados());
		Competencia proxima = ((CompetenciaManager) LocatorFactory.getLocator().locate("service://competenciaManager")).proximaCompetenciaALiberar();
		assertEquals(proxima, vigente.getVigencia().getInicio());
	}

	@Test
	public void umCidIncluidoLevaSeuPrimeiroComplementoVazio() throws Exception {
		AmbienteJetty.contexto();
		PersistenceManager<Object, Object> pm = (PersistenceManager<Object, Object>) LocatorFactory.getLocator().locate("service://persistenceManager");
		AmbienteJetty.comoUsuario("admin", () -> {
			// Here the bean gets a Mockito ExternalContext, whose methods answer null or empty
			// values, where the first test had none.
			FacesTeste faces = new FacesTeste(mock(ExternalContext.class));
			try {
				CidBB cidBB = new CidBB();
				cidBB.editAction(eventoDaLinha(pm.findByKey("T200", Cid.class)));
				// Cancelling after editing T200 leaves a bean that has held another CID, the case
				// the final assertion covers.
				cidBB.cancelar();
				cidBB.getCid().setCodigo("A008");
				cidBB.getCid().setNome("Novo");
				assertEquals("success", cidBB.inserir());
			} finally {
				faces.release();
			}
		});
		// Checked outside the request: the inserted CID has a current version at all, and its
		// agravo is unset.
		assertNull(pm.findByKey("A008", Cid.class).getCidComplementoVigente().getAgravo());
	}

	/** The Editar button of the table row that shows the entity. */
	private static ActionEvent eventoDaLinha(final Object entidade) {
		// Answers the entity whatever the row index, so any lookup of the row's data finds it.
		UIData tabela = new UIData() {
			public Object getRowData() {
				return entidade;
			}
		};
		HtmlCommandButton editar = new HtmlCommandButton();
		// Adding the button to the table's children makes the table its parent, which ties the
		// event's source to the row.
		tabela.getChildren().add(editar);
		return new ActionEvent(editar);
	}
}
