/*
 * Receives each CompetenciaCellDataEvent that a cell model fires when its data changes.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.ui.swing.competenciapanel.cell;

import java.util.EventListener;

public interface CompetenciaCellDataListener extends EventListener {
	
	public void dataChanged(CompetenciaCellDataEvent e);

}
