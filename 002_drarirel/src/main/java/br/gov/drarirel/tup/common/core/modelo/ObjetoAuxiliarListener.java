/*
 * Gives a record an open-ended vigência that starts at the next period to be released, as reported
 * by the located CompetenciaManager.
 */
package br.gov.drarirel.tup.common.core.modelo;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;

public class ObjetoAuxiliarListener {
	public void setaInicioVigencia(ObjetoAuxiliar<?> o) throws PersistenceManagerException {
		CompetenciaManager cm = (CompetenciaManager) LocatorFactory.getLocator().locate("service://competenciaManager/");
		Competencia proximaCompetenciaALiberar = cm.proximaCompetenciaALiberar();
		// Replaces any vigência already set, and leaves the end null so the range stays open.
		o.setVigencia(new Vigencia(proximaCompetenciaALiberar, null));
	}
}
