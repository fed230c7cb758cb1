/*
 * Builds a redirect to the display page of a conditioned rule and sends the browser there through
 * the current JSF external context. The target is the request's context path, then the configured
 * page prefix, then the rule id. The overload that takes a rule delegates to the one that takes an
 * id.
 */
package br.gov.drarirel.tup.regracondicionada.ui.jsf;

import br.gov.drarirel.tup.competencia.ui.jsf.CompetenciaUtilBB;
import br.gov.drarirel.tup.regracondicionada.modelo.RegraCondicionada;

import java.io.IOException;

import javax.faces.FacesException;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

/*
 * 
 * Classe com metodos utilitarios pra lidar com transicao de telas a partir da visualizçao de uma regra condicionada
 */
public class RegraCondicionadaUtilBB {

	/**
	 * Appended right after the context path and right before the id, with no separator added; for
	 * example, context /tup, prefix /regra?id= and id 7 give /tup/regra?id=7.
	 */
	private String prefixoPaginaExibicao;

	private CompetenciaUtilBB competenciaUtilBB;

	public String getPrefixoPaginaExibicao() {
		return prefixoPaginaExibicao;
	}

	public void setPrefixoPaginaExibicao(String prefixoPaginaExibicao) {
		this.prefixoPaginaExibicao = prefixoPaginaExibicao;
	}

	public CompetenciaUtilBB getCompetenciaUtilBB() {
		return competenciaUtilBB;
	}

	public void setCompetenciaUtilBB(CompetenciaUtilBB competenciaUtilBB) {
		this.competenciaUtilBB = competenciaUtilBB;
	}

	/*
	 * Faz um redirect para a visualização de dados de uma regra condicionada
	 */
	public void redirecionarParaExibicaoDeRegra(RegraCondicionada regra) {
		// A null rule fails here with a NullPointerException before any redirect is attempted.
		redirecionarParaExibicaoDeRegra(regra.getId());
	}

	public void redirecionarParaExibicaoDeRegra(Integer idRegra) {
		try {
			FacesContext facesContext = FacesContext.getCurrentInstance();
			ExternalContext externalContext = facesContext.getExternalContext();
			// A null prefix or id is concatenated as the text "null" rather than rejected.
			String url = externalContext.getRequestContextPath() + getPrefixoPaginaExibicao() + idRegra;
			externalContext.redirect(url);
		} catch (IOException e) {
			// The checked IOException from redirect is wrapped in the unchecked FacesException, so
			// callers need not declare it.
			throw new FacesException(e);
		}
	}
}
