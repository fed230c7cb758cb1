/*
 * Stand-in for the SMTP server the web application mails through (commons Mail, "mail-server" in
 * web.xml): an SMTP server (SubEthaSMTP) that accepts every message and keeps each one, as received,
 * in a folder of .eml files (one per recipient) that a person can open, logging each on the console.
 * Arguments: the port (default 25) and the folder (default target/correio).
 */
package br.gov.drarirel.stubs.smtp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.subethamail.smtp.helper.SimpleMessageListener;
import org.subethamail.smtp.helper.SimpleMessageListenerAdapter;
import org.subethamail.smtp.server.SMTPServer;

public class CaixaPostalSmtp implements SimpleMessageListener {

	private final File pasta;
	private final AtomicInteger recebidas = new AtomicInteger();
	private final SMTPServer servidor;

	public CaixaPostalSmtp(int porta, File pasta) {
		this.pasta = pasta;
		pasta.mkdirs();
		servidor = new SMTPServer(new SimpleMessageListenerAdapter(this));
		servidor.setPort(porta);
		servidor.start();
	}

	public boolean accept(String de, String para) {
		return true;
	}

	public void deliver(String de, String para, InputStream dados) throws IOException {
		File arquivo = new File(pasta, String.format("%03d-%s.eml", recebidas.incrementAndGet(), para.replaceAll("[^A-Za-z0-9.@_-]", "_")));
		Files.copy(dados, arquivo.toPath());
		System.out.println("Recebida de " + de + " para " + para + ": " + arquivo.getPath());
	}

	public File getPasta() {
		return pasta;
	}

	public void para() {
		servidor.stop();
	}

	public static void main(String[] args) {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : 25;
		File pasta = new File(args.length > 1 ? args[1] : "target/correio");
		new CaixaPostalSmtp(porta, pasta);
		System.out.println("SMTP na porta " + porta + ", mensagens em " + pasta.getAbsolutePath());
	}
}
