/*
 * Read-only view of a cell's competencia and its downloaded and downloadable flags, plus
 * registration of listeners that are told when any of these changes.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.ui.swing.competenciapanel.cell;

import br.gov.drarirel.tup.common.core.modelo.Competencia;

public interface CompetenciaCellModel {
	
	public Competencia getCompetencia();
	
	public boolean isBaixado();
	
	public boolean isDisponivelPraDownload();

	public void addCompetenciaCellDataListener(CompetenciaCellDataListener l);

	public void removeCompetenciaCellDataListener(CompetenciaCellDataListener l);
	
}
