/*
 * Search panel whose filters are a code field and a name field and whose results go to a code/name
 * table for the entity class. The superclass is told to postpone its initialization, which this
 * constructor then triggers at once through initPostponed.
 */
package br.gov.drarirel.tup.common.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.IdNameComponent;
import br.gov.drarirel.commons.desktop.swing.widgets.simpletable.SimpleTable;
import br.gov.drarirel.commons.desktop.swing.widgets.simpletable.SimpleTableCodigoNome;
import br.gov.drarirel.commons.exceptions.UnexpectedException;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;

public abstract class CodigoNomeConsultaPanel<X> extends TupConsultaPanel<X> {

	private IdNameComponent consultaPanel;

	public CodigoNomeConsultaPanel(ApplicationContext appContext, Class<X> klass) {
		super(appContext, klass, true);
		super.initPostponed();
	}

	@Override
	protected JPanel getSearchFieldsPanel() {
		// Created lazily with the resource map of the concrete subclass; getCodigo, getNome and
		// setFormatoCodigo dereference it and throw NullPointerException if called before this
		// method has run.
		if (consultaPanel == null) {
			consultaPanel = new IdNameComponent(getApplicationContext().getResourceMap(getClass()));
		}
		return consultaPanel;
	}

	protected String getCodigo() {
		return consultaPanel.getCodigo();
	}

	protected String getNome() {
		return consultaPanel.getNome();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected SimpleTable<X> createResultSetComponent() {
		try {
			ResourceMap rmap = getResourceMap();
			Class<X> klass = getKlass();
			SimpleTable<X> simpleTable = (SimpleTable) new SimpleTableCodigoNome(klass,rmap);
			return simpleTable;
		} catch (SecurityException ex) {
			Logger.getLogger(CodigoNomeConsultaPanel.class.getName()).log(Level.SEVERE, null, ex);
			throw new UnexpectedException(ex,"erro de programacao");
		}
	}
	
	public void setFormatoCodigo(String formato) {
		consultaPanel.setFormatoCodigo(formato);
	}
}
