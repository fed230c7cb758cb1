/*
 * JSF actions for the CBO import. One links new CBOs to procedures under a chosen publication
 * document; the other inserts new CBOs. Both locate the importacaoCbo service on each call, return
 * the outcome "success" or "fail" for navigation, and report the result as a faces message built
 * from a message key or from the exception.
 */
package br.gov.drarirel.tup.procedimento.ui.jsf;

import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.web.jsf.JSFMessageHelper;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.procedimento.negocio.ImportacaoCBOs;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoException;

import org.apache.log4j.Logger;

public class ImportacaoCBOsBB {


	private static final Logger log = Logger.getLogger(ImportacaoCBOsBB.class);

	private DocumentoPublicacao documentoPublicacao;
	private boolean incluirNovosCbos = true;

	public String associaCbosNovosAProcedimentos() {

		DocumentoPublicacao documentoPublicacao = getDocumentoPublicacao();

		String outcome;

		// Without a selected document the service is never called, and the action fails with a
		// validation message for the user.
		if (documentoPublicacao == null) {

			log.error("Nao selecionou documento de publicacao");
			outcome = "fail";
			JsfErrorHelper.addErrorMessage("Selecione um documento de publicacao!");

		} else {

			ImportacaoCBOs importacaoCbo = (ImportacaoCBOs) LocatorFactory.getLocator().locate("service://importacaoCbo");

			try {
				log.debug("iniciando associacao de procedimentos");
				log.debug(documentoPublicacao);

				importacaoCbo.associaCbosNovosAProcedimentos(documentoPublicacao);

				log.debug("terminada a associacao de procedimentos");

				outcome = "success";
				JSFMessageHelper.addMessage("message.importacaocbo.sucesso.associarCbos");

			} catch (ProcedimentoException e) {
				log.error("Pau na importacao de cbo", e);

				outcome = "fail";
				JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
			}

		}

		return outcome;

	}

	/**
	 * Unlike the association action, this one needs no publication document.
	 */
	public String insereNovosCbos(){
		ImportacaoCBOs importacaoCbo = (ImportacaoCBOs) LocatorFactory.getLocator().locate("service://importacaoCbo");
		String outcome;

		try {
			importacaoCbo.insereNovosCbos();

			outcome = "success";
			JSFMessageHelper.addMessage("message.importacaocbo.sucesso.inserirCbos");
		} catch (ProcedimentoException e) {
			log.error("Pau na importacao de cbo", e);

			outcome = "fail";
			JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
		}


		return outcome;
	}

	public DocumentoPublicacao getDocumentoPublicacao() {
		return documentoPublicacao;
	}

	public void setDocumentoPublicacao(DocumentoPublicacao documentoPublicacao) {
		this.documentoPublicacao = documentoPublicacao;
	}

	public boolean isIncluirNovosCbos() {
		return incluirNovosCbos;
	}

	public void setIncluirNovosCbos(boolean incluirNovosCbos) {
		this.incluirNovosCbos = incluirNovosCbos;
	}

}
