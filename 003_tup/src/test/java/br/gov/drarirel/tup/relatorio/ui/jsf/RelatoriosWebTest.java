/*
 * The report beans fill their templates over the sample database and write the file into the
 * response, as redirectToReport does for the report pages; an empty result gives the code's message.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.common.ui.report.jr.FormaExibicaoRelatorio;
import br.gov.drarirel.tup.common.ui.servlet.AmbienteJetty;

/**
 * Runs the report beans against a mocked JSF request. A mocked FacesContext, installed as the
 * current instance, returns a response whose output stream writes into a byte buffer, so each test
 * reads the generated report back from that buffer. Setup also loads the user "consulta" into
 * Contexto, and teardown clears both it and the FacesContext, so no test sees another's state. The
 * tests cover filtering, the TXT and Excel outputs, the message for an empty report and the origin
 * filter.
 */
public class RelatoriosWebTest {

	/** Only a subclass may set the current FacesContext. */
	private abstract static class Faces extends FacesContext {
		/**
		 * Passing null removes the current instance, which is what fim does after each test.
		 */
		static void usa(FacesContext contexto) {
			setCurrentInstance(contexto);
		}
	}

	/**
	 * Holds every byte the bean writes to the response; texto decodes it, and a test resets it
	 * before a second run.
	 */
	private final ByteArrayOutputStream arquivo = new ByteArrayOutputStream();
	private final HttpServletResponse resposta = mock(HttpServletResponse.class);
	private final FacesContext faces = mock(FacesContext.class);

	@SuppressWarnings("unchecked")
	@Before
	public void requisicaoDoConsultador() throws Exception {
		AmbienteJetty.contexto();
		ExternalContext externo = mock(ExternalContext.class);
		when(faces.getExternalContext()).thenReturn(externo);
		// Each test gets a fresh, empty session map, so nothing a bean stores in the session
		// carries over.
		when(externo.getSessionMap()).thenReturn(new HashMap<String, Object>());
		when(externo.getResponse()).thenReturn(resposta);
		// Every write reaches arquivo one byte at a time, whatever buffering the bean uses.
		when(resposta.getOutputStream()).thenReturn(new ServletOutputStream() {
			public void write(int b) {
				arquivo.write(b);
			}
		});
		Faces.usa(faces);
		// The persistence manager is looked up by its service name so the user with key "consulta"
		// can be loaded and handed to Contexto.atualiza for the beans.
		PersistenceManager<Usuario, String> pm = (PersistenceManager<Usuario, String>) LocatorFactory.getLocator()
				.locate("service://persistenceManager");
		Contexto.atualiza(pm.findByKey("consulta", Usuario.class));
	}

	@After
	public void fim() {
		Contexto.limpaContexto();
		Faces.usa(null);
	}

	/**
	 * ISO-8859-1 maps each byte to exactly one char, so the text checks see the written bytes
	 * unchanged.
	 */
	private String texto() throws Exception {
		return arquivo.toString("ISO-8859-1");
	}

	@Test
	public void subgruposFiltradosEmTextoEPlanilha() throws Exception {
		RelatorioSubGrupoBB relatorio = new RelatorioSubGrupoBB();
		relatorio.setNome("cirurgias");
		relatorio.redirectToReport(null);
		verify(resposta).setContentType(FormaExibicaoRelatorio.TXT.getMime());
		// The report text is passed as the assertion message, so a failure prints the whole
		// output.
		assertTrue(texto(), texto().contains("0401") && texto().contains("Filtro: nome: cirurgias"));
		assertTrue(!texto().contains("0301"));

		// The same bean runs again, so the buffer is emptied first to keep the text output out of
		// the Excel check.
		arquivo.reset();
		relatorio.setFormaExibicao(FormaExibicaoRelatorio.EXCEL);
		relatorio.redirectToReport(null);
		// Only the first byte of the Excel output is checked, not its contents.
		assertEquals((byte) 0xD0, arquivo.toByteArray()[0]);
	}

	@Test
	public void relatorioVazioDaAMensagemDoCodigo() throws Exception {
		RelatorioSubGrupoBB relatorio = new RelatorioSubGrupoBB();
		relatorio.setNome("nenhum subgrupo tem este nome");
		try {
			relatorio.redirectToReport(null);
			fail("relatório vazio");
		} catch (AbortProcessingException e) {
			ArgumentCaptor<FacesMessage> mensagem = ArgumentCaptor.forClass(FacesMessage.class);
			// A null client id marks a global message that is not tied to any component.
			verify(faces).addMessage(isNull(), mensagem.capture());
			assertEquals("Nenhum registro encontrado para o relatório.", mensagem.getValue().getSummary());
		}
	}

	@Test
	public void procedimentosPeloWhereDoBean() throws Exception {
		RelatorioProcedimentoBB relatorio = new RelatorioProcedimentoBB();
		relatorio.setTipoRelatorio(RelatorioProcedimentoBB.TipoRelatorio.Sintetico);
		relatorio.setNumeroProcedimento("0401");
		relatorio.redirectToReport(null);
		assertTrue(texto(), texto().contains("CURATIVO GRAU II"));
		assertTrue(!texto().contains("CONSULTA MEDICA"));
	}

	@Test
	public void procedimentosESiaSihDaOrigemEscolhida() throws Exception {
		RelatorioProcedimentoSIASIHBB relatorio = new RelatorioProcedimentoSIASIHBB();
		relatorio.setNomeRelatorio("procedimentoSIASIH");
		relatorio.setFormaExibicao(FormaExibicaoRelatorio.TXT);
		relatorio.setTipoOrigem(RelatorioProcedimentoSIASIHBB.SelecaoTipoOrigem.Ambulatorial);
		relatorio.redirectToReport(null);
		assertTrue(texto(), texto().contains("0701234"));
		relatorio.setTipoOrigem(RelatorioProcedimentoSIASIHBB.SelecaoTipoOrigem.Hospitalar);
		// With the hospital origin the bean is expected to abort, as it does for an empty result,
		// so reaching fail means rows came back.
		try {
			relatorio.redirectToReport(null);
			fail("procedimento ambulatorial no relatório hospitalar");
		} catch (AbortProcessingException e) {
		}
	}
}
