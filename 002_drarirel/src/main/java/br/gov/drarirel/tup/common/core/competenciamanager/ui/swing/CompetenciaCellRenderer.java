/*
 * Renders each Competencia in the list as month-and-year text, with an icon that marks whether it
 * is the manager's current working competencia. Text and base painting go through
 * DefaultListCellRenderer; only the icon is chosen here, again on every paint.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.ui.swing;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaManager;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.ui.swing.app.Tupalone;

import java.awt.Component;
import java.text.SimpleDateFormat;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

@SuppressWarnings("serial")
public class CompetenciaCellRenderer extends DefaultListCellRenderer {
	private CompetenciaManager competenciaManager;
	private SimpleDateFormat formato;
	private Icon normalIcon;
	private Icon selectedIcon;

	public CompetenciaCellRenderer(ResourceMap rmap) {
		initComponents();

		// Produces the full month name and four-digit year in the default locale.
		formato = new SimpleDateFormat("MMMM, yyyy");

		normalIcon = rmap.getIcon("icon.competencia");
		selectedIcon = rmap.getIcon("icon.competencia.selected");

		// The manager is looked up once and queried on every paint, so the icon follows
		// working-competencia changes without rebuilding the renderer.
		competenciaManager = (CompetenciaManager) LocatorFactory.getLocator()
				.locate("service://competenciaManager");
	}


	private void initComponents() {
		ResourceMap resourceMap = Application.getInstance(
				Tupalone.class).getContext().getResourceMap(
				CompetenciaCellRenderer.class);
		setIcon(resourceMap.getIcon("competencia.icon"));
		setName("Form");
	}


	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// Every list value must be a Competencia; anything else throws ClassCastException.
		Competencia competencia = (Competencia) value;
		String texto = formato.format(competencia.toDate());

		super.getListCellRendererComponent(list, texto, index, isSelected,
				cellHasFocus);

		Icon icon;
		if (competencia.equals(competenciaManager.getCompetenciaDeTrabalho())) {
			icon = selectedIcon;
		} else {
			icon = normalIcon;
		}

		// Set after the super call, because that call resets the icon for a non-Icon value and
		// would otherwise overwrite this choice.
		setIcon(icon);

		return this;
	}
}
