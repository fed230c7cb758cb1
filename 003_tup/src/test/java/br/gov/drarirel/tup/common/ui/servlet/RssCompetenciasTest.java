/*
 * The RSS feed of the competências (RssServlet with its CompetenciasFeeder) lists the files on the
 * download server stand-in whose competência the sample database has released, newest first, with
 * their FTP links; the file of the pending 03/2010 is left out. The stand-in runs on a free port,
 * to which service://sigtapFtp is pointed (the program's own setting, port changed).
 */
package br.gov.drarirel.tup.common.ui.servlet;

import static org.junit.Assert.assertEquals;

import br.gov.drarirel.commons.general.locator.Locator;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.general.locator.ProxyLocator;
import br.gov.drarirel.stubs.ftp.ServidorFtp;
import br.gov.drarirel.tup.common.ui.servlet.rss.RssServlet;

import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.io.SyndFeedInput;
import com.sun.syndication.io.XmlReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.ftpserver.FtpServer;
import org.junit.Test;

public class RssCompetenciasTest {

	@Test
	public void listaOsArquivosDasCompetenciasLiberadas() throws Exception {
		AmbienteJetty.contexto();
		// portaLivre binds a ServerSocket to port 0, reads the port the system chose and closes
		// the socket, so the number is free at that moment.
		int porta = ServidorFtp.portaLivre();
		// The relative paths resolve against the working directory of the 003_tup module.
		File competencias = new File("../002_drarirel/target/competencias");
		File raiz = new File("target/ftp");
		// The last two arguments are null, so no desktop jar is published; only the competência
		// zips are.
		FtpServer ftp = ServidorFtp.inicia(porta, raiz, competencias, null, null);
		// Copies the 02/2010 zip under the 03/2010 name, so a file exists for the pending
		// competência. The expected list shows the feed leaves it out.
		Files.copy(new File(competencias, "TabelaUnificada_201002.zip").toPath(), new File(raiz, "tup/downloads/TabelaUnificada_201003.zip").toPath(),
				StandardCopyOption.REPLACE_EXISTING);

		Properties conf = new Properties();
		conf.load(getClass().getResourceAsStream("/service-locator.conf"));
		// Takes the sigtapFtp URI from service-locator.conf and replaces the first "port=<digits>"
		// with the free port, for example "port=21" becomes "port=53124". It resolves that URI
		// once, before the service locator is swapped.
		Object sigtapFtp = LocatorFactory.getLocator().locate(conf.getProperty("sigtapFtp").replaceFirst("port=[0-9]+", "port=" + porta));
		// The current "service" locator is removed but kept, so the replacement can delegate to it
		// and the finally block can restore it.
		Locator servicos = ((ProxyLocator) LocatorFactory.getLocator()).removeLocator("service");
		LocatorFactory.registerLocator("service", new Locator() {
			@Override
			public Object locate(URI uri, Map<String, ? extends Object> params) {
				return "sigtapFtp".equals(uri.getAuthority()) ? sigtapFtp : servicos.locate(uri, params);
			}
		});
		ByteArrayOutputStream resposta = new ByteArrayOutputStream();
		try {
			RssServlet servlet = new RssServlet();
			// The config proxy names one init parameter, feed:competencias. It answers every
			// getInitParameter call with the CompetenciasFeeder class name; any other method
			// returns null.
			servlet.init(simula(ServletConfig.class, (p, m, a) -> switch (m.getName()) {
				case "getInitParameterNames" -> Collections.enumeration(Collections.singleton("feed:competencias"));
				case "getInitParameter" -> "br.gov.drarirel.tup.common.ui.servlet.rss.CompetenciasFeeder";
				default -> null;
			}));
			// Every getParameter call answers "competencias". getDateHeader returns -1, which the
			// servlet API uses for an absent header.
			servlet.service(simula(HttpServletRequest.class, (p, m, a) -> switch (m.getName()) {
				case "getMethod" -> "GET";
				case "getParameter" -> "competencias";
				case "getDateHeader" -> -1L;
				default -> null;
			}), simula(HttpServletResponse.class, (p, m, a) -> "getOutputStream".equals(m.getName()) ? new ServletOutputStream() {
				@Override
				public void write(int b) {
					resposta.write(b);
				}
			} : null));
		} finally {
			// Restoring the locator and stopping the server in finally keeps a servlet failure
			// from leaving later tests with the redirected service or a running FTP listener.
			LocatorFactory.registerLocator("service", servicos);
			ftp.stop();
		}

		SyndFeed feed = new SyndFeedInput().build(new XmlReader(new ByteArrayInputStream(resposta.toByteArray())));
		List<String> itens = new ArrayList<String>();
		for (Object item : feed.getEntries()) {
			// Each entry becomes "title link" so one list comparison checks the order, the titles
			// and the links together.
			itens.add(((SyndEntry) item).getTitle() + " " + ((SyndEntry) item).getLink());
		}
		String pasta = "ftp://127.0.0.1:" + porta + "/tup/downloads/";
		// Newest first: 02/2010, then 01/2010. The 03/2010 copy does not appear, although it is on
		// the server.
		assertEquals(List.of("Competência 02/2010 " + pasta + "TabelaUnificada_201002.zip",
				"Competência 01/2010 " + pasta + "TabelaUnificada_201001.zip"), itens);
	}

	/**
	 * Builds a dynamic proxy of the interface that sends every call to the handler. A null
	 * returned for a primitive return type throws NullPointerException, which is why getDateHeader
	 * answers -1L.
	 */
	private static <T> T simula(Class<T> tipo, InvocationHandler comportamento) {
		return tipo.cast(Proxy.newProxyInstance(tipo.getClassLoader(), new Class<?>[] { tipo }, comportamento));
	}
}
