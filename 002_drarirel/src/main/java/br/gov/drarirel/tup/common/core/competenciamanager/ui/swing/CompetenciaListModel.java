/*
 * Presents the manager's available competencias as a Swing list model without keeping a copy of
 * its own: size and elements are read from the manager on each call. It registers itself as a
 * manager listener when constructed. When the available list or the working competencia changes,
 * it tells the list that every row changed.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.ui.swing;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaChangeListener;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaEvent;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaManager;

import javax.swing.DefaultListModel;

@SuppressWarnings("serial")
public class CompetenciaListModel extends DefaultListModel implements
		CompetenciaChangeListener {

	private CompetenciaManager competenciaManager;

	public CompetenciaListModel() {
		competenciaManager = (CompetenciaManager) LocatorFactory.getLocator()
				.locate("service://competenciaManager");
		competenciaManager.addCompetenciaChangeListener(this);
	}

	@Override
	public Object getElementAt(int index) {
		return competenciaManager.listaCompetenciasDisponiveis().get(index);
	}

	@Override
	public int getSize() {
		return competenciaManager.listaCompetenciasDisponiveis().size();
	}

	@Override
	public void competenciaChanged(CompetenciaEvent event) {
		CompetenciaEvent.Type tipoEvento = event.getTipo();

		if ((tipoEvento == CompetenciaEvent.Type.COMPETENCIA_DE_TRABALHO_ALTERADA)
				|| (tipoEvento == CompetenciaEvent.Type.COMPETENCIAS_DISPONIVEIS_PARA_USO_ALTERADAS)) {
			// A working-competencia change alters no element, but it changes which row the
			// renderer marks, so the whole range is reported as changed.
			fireContentsChanged(this, 0, getSize() - 1);
		}
	}
}
