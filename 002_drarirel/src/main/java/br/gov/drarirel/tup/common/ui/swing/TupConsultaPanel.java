/*
 * Base search panel that ties report choice and Competencia changes to the generic SearchPanel.
 * Each constructor registers the panel with the competenciaManager service, so a change of working
 * Competencia clears the search and refreshes every VisualBag in the filter panel. Reports come
 * from names: a subclass overrides getNomeRelatorio for one report or getNomesRelatorios for
 * several, and the list wins.
 */
package br.gov.drarirel.tup.common.ui.swing;

import br.gov.drarirel.commons.desktop.swing.crud.SearchPanel;
import br.gov.drarirel.commons.desktop.swing.widgets.VisualBag;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.report.Report;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaChangeListener;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaEvent;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaManager;
import br.gov.drarirel.tup.common.ui.report.jr.DefaultReport;

import java.awt.Component;
import java.awt.Container;
import java.util.LinkedList;
import java.util.List;

import org.jdesktop.application.ApplicationContext;

public abstract class TupConsultaPanel<X> extends SearchPanel<X> implements CompetenciaChangeListener {

	public TupConsultaPanel(ApplicationContext appContext, Class<X> klass) {
		super(appContext, klass);
		((CompetenciaManager) LocatorFactory.getLocator().locate("service://competenciaManager")).addCompetenciaChangeListener(this);
	}

	public TupConsultaPanel(ApplicationContext appContext, Class<X> klass, boolean postponeInit) {
		super(appContext, klass, postponeInit);
		((CompetenciaManager) LocatorFactory.getLocator().locate("service://competenciaManager")).addCompetenciaChangeListener(this);
	}

	protected Report getReport() {
		String nomeRelatorio = getNomeRelatorio();
		DefaultReport report;
		if (nomeRelatorio != null) {
			report = new DefaultReport(nomeRelatorio);
		} else {
			report = null;
		}
		return report;
	}

	@Override
	protected List<Report> getReports() {
		// With the default getNomesRelatorios, a name "x" from getNomeRelatorio becomes a single
		// DefaultReport for "x"; null from both falls back to the superclass reports.
		String[] nomesRelatorios = getNomesRelatorios();
		List<Report> relatorios;
		if (nomesRelatorios != null) {
			relatorios = new LinkedList<Report>();
			for (String nomeRelatorio : nomesRelatorios) {
				relatorios.add(new DefaultReport(nomeRelatorio));
			}
		} else {
			relatorios = super.getReports();
		}
		return relatorios;
	}

	/**
	 * deve ser usado em conjunto com getNomesRelatorios. Preferencia dada para
	 * lista de relatorios.
	 */
	protected String getNomeRelatorio() {
		return null;
	}

	protected String[] getNomesRelatorios() {
		String nomeRelatorioUnico = getNomeRelatorio();
		return nomeRelatorioUnico == null ? null : new String[] { nomeRelatorioUnico };
	}

	public void competenciaChanged(CompetenciaEvent event) {
		// Other event types are ignored; the search is cleared before the filter combos are
		// refreshed.
		if (event.getTipo()==CompetenciaEvent.Type.COMPETENCIA_DE_TRABALHO_ALTERADA) {
			clearSearchPanel();
			atualizaCombos(getSearchFieldsPanel());
		}
	}

	/** Leva a todos os VisualBags do SearchFieldsPanel e atualiza os combos */
	private void atualizaCombos(Component component) {
		// A VisualBag is updated and its children are not visited; any other Container is walked
		// depth-first through its children.
		if (component instanceof VisualBag) {
			((VisualBag) component).update();
		} else if (component instanceof Container) {
			Container container = ((Container) component);
			for (Component child : container.getComponents()) {
				atualizaCombos(child);
			}
		}
	}
}
