/*
 * Sends HTML e-mail over SMTP, either from a given body or from a template file whose path is
 * looked up in the JNDI environment and filled with parameters. Every overload ends in the
 * five-argument body version, which builds a MimeMessage through buidMessage and setCC and passes
 * it to sendMessage, where the server address and credentials are also read from JNDI.
 */
package br.gov.drarirel.commons.mail;

import br.gov.drarirel.commons.JndiEnvReader;
import br.gov.drarirel.commons.io.FileUtils;
import br.gov.drarirel.commons.text.MessageFormat;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class Mail {
	
	public static void sendEmail(String from, String to, String subject, String mensagem) throws AddressException, MessagingException{
		sendEmail(from,to,null,subject, mensagem);
	}
	
	/** 
	 * @param from Remetente do e-mail
	 * @param to Destinatario e-mail
	 * @param cc Destinatarios em copia, pode ser null
	 * @param subject Assunto do e-mail
	 * @param mensagem Mensagem do e-mail
	 * @throws MessagingException 
	 * @throws AddressException 
	 * */
	public static void sendEmail(String from, String to, String[] cc, String subject, String mensagem) throws AddressException, MessagingException{
				
		// getDefaultInstance returns a process-wide shared session, so the empty Properties only
		// matter on the first call.
		Session mailSession = Session.getDefaultInstance(new Properties(), null); 
		Message message = buidMessage(mailSession, from, to, cc, subject, mensagem);
		sendMessage(mailSession, message);
	}
	
	/**
	 * Java prefers the non-varargs overload, so a call with exactly four strings and no parameters
	 * is sent as a literal body, not as a template id.
	 */
	public static void sendEmail(String from, String to, String subject, String idTemplate, Object...parametros) throws AddressException, MessagingException{
		sendEmail(from, to, null, subject, idTemplate, parametros);
	}
	
	
	public static void sendEmail(String from, String to, String[] cc, String subject, String idTemplate, Object...parametros) throws AddressException, MessagingException{
		
		String arquivo = (String) JndiEnvReader.read(idTemplate);
		// readFile joins template lines without newlines, so only HTML markup, not raw line
		// breaks, separates lines in the sent body.
		String mensagemNaoFormtada = FileUtils.readFile(arquivo);
		String mensagem  = MessageFormat.format(mensagemNaoFormtada,parametros);
		sendEmail(from,to,cc,subject,mensagem);
	}
	
	
	private static void sendMessage(Session mailSession, Message message) throws NoSuchProviderException, MessagingException {
		String mailServer = (String)JndiEnvReader.read("mail-server");
		String user = (String)JndiEnvReader.read("user-mail-server");
		String password = (String)JndiEnvReader.read("password-mail-server");

		Transport tr = mailSession.getTransport("smtp");
		tr.connect(mailServer, user, password);
		try {
			// getAllRecipients covers both the TO and the CC addresses added in buidMessage.
			tr.sendMessage(message, message.getAllRecipients());
		} finally {
			tr.close();
		}
	}

	private static Message buidMessage(Session mailSession, String from, String to, String[] cc, String subject, String mensagem) throws AddressException, MessagingException {
		InternetAddress destinatario = new InternetAddress(to);
		InternetAddress remetente = new InternetAddress(from);
		Message message = new MimeMessage(mailSession);
		message.setFrom(remetente);
		message.addRecipient (Message.RecipientType.TO, destinatario);
		setCC(cc, message);
		message.setSubject(subject);
		// The body is always marked as HTML in ISO-8859-1; saveChanges then updates the message
		// headers to match.
		message.setContent(mensagem,"text/html; charset=ISO-8859-1");
		message.saveChanges();
		return message;
	}

	
	private static void setCC(String[] cc, Message message) throws AddressException, MessagingException {
		// A null cc adds no copies; each address is parsed in turn, and a malformed one throws
		// AddressException before anything is sent.
		if (cc != null){
			for (String string : cc) {
				InternetAddress internetAddress = new InternetAddress(string);
				message.addRecipient (Message.RecipientType.CC, internetAddress);
			}
		}  
	}
	
	public static void main(String[] args) {
		try {
			Mail.sendEmail("sender@mail.example", "recipient@mail.example", "teste", "teste!!!");
		} catch (AddressException e) {
			e.printStackTrace();
		} catch (MessagingException e) {
			e.printStackTrace();
		}
	}

}
