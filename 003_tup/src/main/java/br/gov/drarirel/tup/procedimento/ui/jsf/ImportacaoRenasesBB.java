/*
 * Imports RENASES data for the chosen publication document by calling the importacaoRENASES
 * service over fixed-size line windows. It then posts a success message, or an error message if
 * any window throws ProcedimentoException.
 */
package br.gov.drarirel.tup.procedimento.ui.jsf;

import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.web.jsf.JSFMessageHelper;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.procedimento.negocio.ImportacaoRENASES;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoException;

import org.apache.log4j.Logger;

public class ImportacaoRenasesBB {

	private static final Logger log = Logger.getLogger(ImportacaoRenasesBB.class);
	private static final int QUANTIDADE_A_PROCESSAR = 500;
	private static final int QUANTIDADE_MAXIMA_DE_LINHAS = 3930;
	private DocumentoPublicacao documentoPublicacao;
	/**
	 * Located once, when the bean is constructed, rather than on each import.
	 */
	private ImportacaoRENASES importacao = (ImportacaoRENASES) LocatorFactory.getLocator().locate("service://importacaoRENASES");

	public void importar() {
		DocumentoPublicacao documentoPublicacao = getDocumentoPublicacao();

		try {

			int primeiraLinha = 1;
			int ultimaLinha;

			do {
				// Each window runs from primeiraLinha to primeiraLinha + 500. Starts of 1, 501,
				// and so on up to 3501 give eight calls, the last being (3501, 4001).
				// primeiraLinha then becomes 4001, which is above 3930, so the loop stops.
				ultimaLinha = primeiraLinha + QUANTIDADE_A_PROCESSAR;

				importacao.importar(primeiraLinha, ultimaLinha, documentoPublicacao);

				primeiraLinha = primeiraLinha + QUANTIDADE_A_PROCESSAR;

			} while (primeiraLinha <= QUANTIDADE_MAXIMA_DE_LINHAS);

			JSFMessageHelper.addMessage("Importa\u00e7\u00e3o concluida com sucesso!!!");

		} catch (ProcedimentoException e) {

			log.error("erro na importacao", e);
			JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
		}

	}

	public DocumentoPublicacao getDocumentoPublicacao() {
		return documentoPublicacao;
	}

	public void setDocumentoPublicacao(DocumentoPublicacao documentoPublicacao) {
		this.documentoPublicacao = documentoPublicacao;
	}


}
