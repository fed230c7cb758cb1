/*
 * Stand-in for the download server (stubs/ftp): an Apache FtpServer on this machine. Its root holds
 * the layout the programs read under the "home" setting /tup: /tup/downloads with the competência
 * files TabelaUnificada_YYYYMM.zip, the desktop distributable sigtap-setup-<version>.jar, and the
 * folders of the reports (relatorios/por_competencia) and of the technical notes (notastecnicas).
 * The user "anonymous" reads from the root; the user "tup" (password "tup"), the web's writing
 * account, reads, writes and deletes with /tup as its home.
 *
 * From the repository root, after the build (mvn -B package -DskipTests):
 *   mvn -B -q -pl stubs/ftp exec:java [-Dexec.args="<port, 21> <root, stubs/ftp/target/raiz>"]
 */
package br.gov.drarirel.stubs.ftp;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class ServidorFtp {

	/**
	 * Lays out the root, publishes the competência zips found in the folder competencias and the
	 * desktop jar (when it exists) as sigtap-setup-<version>.jar, and starts the server on the port.
	 */
	public static FtpServer inicia(int porta, File raiz, File competencias, File desktop, String versao)
			throws IOException, FtpException {
		File downloads = new File(raiz, "tup/downloads");
		new File(downloads, "relatorios/por_competencia").mkdirs();
		new File(downloads, "notastecnicas").mkdirs();
		File[] zips = competencias.listFiles((dir, nome) -> nome.startsWith("TabelaUnificada_") && nome.endsWith(".zip"));
		for (File zip : zips == null ? new File[0] : zips) {
			publica(zip, new File(downloads, zip.getName()));
		}
		if (desktop != null && desktop.isFile()) {
			publica(desktop, new File(downloads, "sigtap-setup-" + versao + ".jar"));
		}

		UserManager usuarios = new PropertiesUserManagerFactory().createUserManager();
		BaseUser anonimo = new BaseUser();
		anonimo.setName("anonymous");
		anonimo.setHomeDirectory(raiz.getAbsolutePath());
		usuarios.save(anonimo);
		BaseUser tup = new BaseUser();
		tup.setName("tup");
		tup.setPassword("tup");
		tup.setHomeDirectory(new File(raiz, "tup").getAbsolutePath());
		tup.setAuthorities(Collections.singletonList(new WritePermission()));
		usuarios.save(tup);

		FtpServerFactory fabrica = new FtpServerFactory();
		ListenerFactory escuta = new ListenerFactory();
		escuta.setPort(porta);
		fabrica.addListener("default", escuta.createListener());
		fabrica.setUserManager(usuarios);
		FtpServer servidor = fabrica.createServer();
		servidor.start();
		return servidor;
	}

	/** A port no server listens on now, for a stand-in server that a test starts. */
	public static int portaLivre() throws IOException {
		try (ServerSocket livre = new ServerSocket(0)) {
			return livre.getLocalPort();
		}
	}

	private static void publica(File origem, File destino) throws IOException {
		Files.copy(origem.toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
	}

	public static void main(String[] args) throws Exception {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : 21;
		File raiz = new File(args.length > 1 ? args[1] : "stubs/ftp/target/raiz");
		String versao = new String(Files.readAllBytes(new File("002_drarirel/src/desktop/resources/versao").toPath())).trim();
		inicia(porta, raiz, new File("002_drarirel/target/competencias"),
				new File("002_drarirel/target/drarirel-" + versao + ".jar"), versao);
		System.out.println("FTP em 127.0.0.1:" + porta + ", raiz " + raiz.getAbsolutePath() + " (Ctrl+C para parar)");
		Thread.currentThread().join();
	}
}
