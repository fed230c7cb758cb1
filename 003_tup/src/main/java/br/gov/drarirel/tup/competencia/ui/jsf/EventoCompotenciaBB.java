/*
 * Request bean that resolves a competência from year and month strings and loads its
 * CompetenciaDisponivel. Both results are cached on first access. So anoCompetencia and
 * mesCompetencia must be set before getCompetenciaDisponivel is first called, and later changes to
 * them are not picked up.
 */
package br.gov.drarirel.tup.competencia.ui.jsf;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.competencia.modelo.FiltroCompetenciaDisponivel;

import javax.faces.event.AbortProcessingException;

public class EventoCompotenciaBB {

	private CompetenciaDisponivel competenciaDisponivel;
	private Competencia competencia;

	private String anoCompetencia;

	private String mesCompetencia;

	private  PersistenceManager<CompetenciaDisponivel, Integer> pm =
		(PersistenceManager<CompetenciaDisponivel, Integer>)LocatorFactory.getLocator().locate("service://persistenceManager");
	
	public void setAnoCompetencia(String anoCompetencia) {
		this.anoCompetencia = anoCompetencia;
	}

	public String getAnoCompetencia() {
		return anoCompetencia;
	}

	public void setMesCompetencia(String mesCompetencia) {
		this.mesCompetencia = mesCompetencia;
	}

	public String getMesCompetencia() {
		return mesCompetencia;
	}
	
	private Competencia getCompetencia() {
		if (competencia == null) {
			competencia = parseCompetencia(anoCompetencia, mesCompetencia);
		}
	
		return competencia;
	}

	public CompetenciaDisponivel getCompetenciaDisponivel() {
		if (competenciaDisponivel != null) {
			return competenciaDisponivel;
		}
		
		FiltroCompetenciaDisponivel f = new FiltroCompetenciaDisponivel();
		f.setCompetencia(getCompetencia());
		
		try {
			// A null result is not cached, so the next call queries again.
			competenciaDisponivel = pm.findUniqueByFilter(f);
		} catch (PersistenceManagerException e) {
			JSFUtils.tratarExcecao(e);
			// The error is reported to JSF first, and then the current processing is aborted.
			throw new AbortProcessingException(e);
		}

		return competenciaDisponivel;
	}
	
	private static Competencia parseCompetencia(String strAnoCompetencia, String strMesCompetencia) {
		if (strAnoCompetencia == null || strMesCompetencia == null){
			throw new NullPointerException();
		}
		
		// Only a four-character year and a two-character month pass this check; the characters
		// themselves are checked by Competencia.fromString.
		if (strAnoCompetencia.length() != 4 || strMesCompetencia.length() != 2) {
			throw new AbortProcessingException();
		}
		
		// The string handed to the parser is the month, a slash, then the year.
		String strCompetencia = strMesCompetencia + '/' + strAnoCompetencia;
		return Competencia.fromString(strCompetencia);
	}

}
