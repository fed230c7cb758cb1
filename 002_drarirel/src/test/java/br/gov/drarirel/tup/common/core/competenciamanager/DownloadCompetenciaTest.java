/*
 * The desktop's download of a competência: the competência manager reads the RSS feed at the
 * url.rss.comeptencias address, fetches the announced file over FTP from the download server
 * stand-in, and reports the network error once the server is stopped. The feed and the FTP server
 * run on free ports, to which the test points the two settings, and puts them back at the end.
 */
package br.gov.drarirel.tup.common.core.competenciamanager;

import static br.gov.drarirel.tup.common.core.competenciamanager.CompetenciasImportadas.FEVEREIRO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.stubs.ftp.ServidorFtp;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import org.apache.ftpserver.FtpServer;
import org.junit.Test;

/**
 * Changes a field of the located sigtapFtp service and the shared message properties. Both are
 * restored in finally so other tests see the original settings.
 */
public class DownloadCompetenciaTest {

	@Test
	public void baixaACompetenciaDoFeedEAvisaSemServidor() throws Exception {
		// The port is chosen before the server starts because it is also written into sigtapFtp's
		// ftpPort field.
		int portaFtp = ServidorFtp.portaLivre();
		FtpServer ftp = ServidorFtp.inicia(portaFtp, new File("target/ftp"), new File("target/competencias"), null, null);
		Object sigtapFtp = LocatorFactory.getLocator().locate("service://sigtapFtp");
		// The previous port value is kept so the finally block can put it back.
		Field porta = campo(sigtapFtp, "ftpPort");
		Object portaAntes = porta.get(sigtapFtp);
		porta.set(sigtapFtp, portaFtp);

		// The feed has one item whose link names the 02/2010 zip and carries no port. The test
		// supplies the port only through ftpPort.
		byte[] rss = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel><title>t</title>"
				+ "<link>http://127.0.0.1/</link><description>d</description><pubDate>Mon, 01 Feb 2010 10:00:00 GMT</pubDate>"
				+ "<item><title>Competência 02/2010</title><link>ftp://127.0.0.1/tup/downloads/TabelaUnificada_201002.zip</link></item>"
				+ "</channel></rss>").getBytes(StandardCharsets.UTF_8);
		// Port 0 lets the system choose a free port; it is read back from getAddress().getPort()
		// when building the feed URL.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The handler answers every path with the same feed bytes, so the path in the setting is
		// not checked.
		http.createContext("/", troca -> {
			troca.sendResponseHeaders(200, rss.length);
			troca.getResponseBody().write(rss);
			troca.close();
		});
		http.start();
		// mensagens is a static field of MessageHelper, changed in place. Every reader of
		// url.rss.comeptencias sees the new address until finally restores it.
		Properties mensagens = (Properties) campo(MessageHelper.class, "mensagens").get(null);
		String rssAntes = mensagens.getProperty("url.rss.comeptencias");
		mensagens.setProperty("url.rss.comeptencias", "http://127.0.0.1:" + http.getAddress().getPort() + "/tup/rss?feed=competencias");

		CompetenciaManager cm = LocatorFactory.getLocator().locate("service://competenciaManager");
		try {
			cm.atualizaInformacaoCompetenciasDownload();
			// The feed's single item yields 02/2010 as the only competência available for
			// download.
			assertEquals(Arrays.asList(FEVEREIRO), cm.listaCompetenciasDisponiveisParaDownload());
			File baixado = cm.download(FEVEREIRO);
			// The download must match the build's zip byte for byte.
			assertArrayEquals(Files.readAllBytes(CompetenciasImportadas.zip(FEVEREIRO).toPath()), Files.readAllBytes(baixado.toPath()));

			// With the FTP server stopped, the next download fails with the network error key.
			ftp.stop();
			try {
				cm.download(FEVEREIRO);
				fail("o servidor está parado");
			} catch (DownloadException e) {
				assertEquals("erro.download.competencia.net", e.getMessage());
			}
		} finally {
			// Stopping here also covers an assert failing before the first stop.
			ftp.stop();
			http.stop(0);
			porta.set(sigtapFtp, portaAntes);
			mensagens.setProperty("url.rss.comeptencias", rssAntes);
		}
	}

	/**
	 * Takes either a Class, for a static field, or an instance, for its own class.
	 * getDeclaredField looks only in that class, not in superclasses.
	 */
	private static Field campo(Object dono, String nome) throws Exception {
		Field campo = (dono instanceof Class ? (Class<?>) dono : dono.getClass()).getDeclaredField(nome);
		campo.setAccessible(true);
		return campo;
	}
}
