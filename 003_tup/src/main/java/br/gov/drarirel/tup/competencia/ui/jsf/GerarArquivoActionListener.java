/*
 * Handles a JSF action that generates the competência file and publishes it. The competência comes
 * from the firing component's "competencia" attribute, or is the last released one if that
 * attribute is absent. GeradorBuilder builds the zip, the upload service receives it, and then a
 * notice is emailed to a list. Both services are located once, when the class loads, and are
 * shared by all instances. Success and failure are reported as faces messages.
 */
package br.gov.drarirel.tup.competencia.ui.jsf;

import br.gov.drarirel.commons.JndiEnvReader;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.mail.Mail;
import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.util.fileserver.UploadService;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.gerador.ui.jsf.GeradorBuilder;

import java.io.File;

import javax.faces.application.FacesMessage;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;
import javax.mail.MessagingException;
import javax.mail.internet.AddressException;

import org.apache.log4j.Logger;

public class GerarArquivoActionListener implements ActionListener {

	private static final Logger log = Logger.getLogger(GerarArquivoActionListener.class);

	/**
	 * Because the lookup is static, a missing service fails when the class first loads, not on
	 * each action.
	 */
	private static final UploadService uploadService = (UploadService) LocatorFactory.getLocator()
			.locate("service://uploadService");

	private static final CompetenciaManager cm = (CompetenciaManager) LocatorFactory.getLocator()
			.locate("service://competenciaManager");

	public void processAction(ActionEvent actionEvent) throws AbortProcessingException {
		Competencia competencia = (Competencia) actionEvent.getComponent().getAttributes()
				.get("competencia");

		try {
			// A null attribute means no competência was chosen, so the most recently released one
			// is used.
			if(competencia == null){
				competencia = cm.ultimaCompetenciaLiberada();
			}

			String caminhoArquivoZip = GeradorBuilder.execute(competencia);

			if (log.isDebugEnabled()){
				log.debug(new StringBuilder("TXT gerado em ").append(caminhoArquivoZip).toString());
			}

			// The path returned by GeradorBuilder is wrapped as a File and uploaded as-is.
			uploadService.uploadCompetencia(new File(caminhoArquivoZip));

			// The email is sent only after the upload returns. Mail errors are caught inside
			// mandarEmailAvisando, so they never reach the catch below and the success message is
			// still added.
			mandarEmailAvisando(competencia);

			JSFUtils.addMessage(FacesMessage.SEVERITY_INFO, "message.geracao.sucesso");
		} catch(Exception e) {
			log.error("Erro durante tentativa de upload", e);
			JSFUtils.addMessage(FacesMessage.SEVERITY_ERROR, "message.geracao.erro");
			throw new AbortProcessingException("Erro durante tentativa de upload");
		}
	}

	/**
	 * Body and subject come from message keys, each given the competência as its only argument.
	 * Sender and recipient list are read from JNDI environment entries.
	 */
	private void mandarEmailAvisando(Competencia competencia) {
		String msg_formatada_novoArquivo = MessageHelper.getMessage("message.email.novaArquivoCompetencia.texto", new Object[]{competencia});
		String from = (String) JndiEnvReader.read("from-esqueceu-senha");
		String subject = MessageHelper.getMessage("message.email.novaArquivoCompetencia.subject", new Object[]{competencia});

		String destinatario = (String) JndiEnvReader.read("email-lista-aviso-competencia");
		log.info("Mandando e-mail pra lista");

		try {
			Mail.sendEmail(from, destinatario, subject, msg_formatada_novoArquivo);
			log.info("E-mail pra lista enviado.");
		} catch (AddressException aEx) {
			log.error("Erro ao tentar mandar email pra a lista", aEx);
			JSFUtils.addMessage(FacesMessage.SEVERITY_WARN, "message.geracao.email.erro");
		} catch (MessagingException mEx) {
			log.error("Erro ao tentar mandar email pra a lista", mEx);
			JSFUtils.addMessage(FacesMessage.SEVERITY_WARN, "message.geracao.email.erro");
		}
	}
}
