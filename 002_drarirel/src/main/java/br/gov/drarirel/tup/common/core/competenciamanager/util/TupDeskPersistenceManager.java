/*
 * Persistence manager that looks up the competenciaManager service once, at construction, and on
 * each getContextName call uses that service's current DAO context name.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.util;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManagerImpl;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaManager;

public class TupDeskPersistenceManager extends PersistenceManagerImpl {

	private CompetenciaManager competenciaManager = (CompetenciaManager) LocatorFactory.getLocator()
			.locate("service://competenciaManager");

	protected String getContextName() {
		return competenciaManager.getCurrentDaoContext();
	}
}
