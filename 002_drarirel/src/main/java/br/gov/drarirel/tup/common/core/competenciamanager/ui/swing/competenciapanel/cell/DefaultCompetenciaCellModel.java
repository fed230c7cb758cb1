/*
 * Mutable cell model whose setters store a value and then notify every registered listener with an
 * event of the matching type.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.ui.swing.competenciapanel.cell;

import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.util.HashSet;
import java.util.Set;

public class DefaultCompetenciaCellModel implements CompetenciaCellModel {

	private Competencia competencia;
	private boolean baixado;
	private boolean disponivelPraDownload;
	/**
	 * A HashSet, so adding the same listener twice keeps a single entry, and the notification
	 * order is unspecified.
	 */
	private Set<CompetenciaCellDataListener> listeners;
	
	/**
	 * The constructor notifies nobody; listeners added later only see later setter calls.
	 */
	public DefaultCompetenciaCellModel(Competencia competencia, boolean baixado, boolean disponivelParaDownload) {
		this.competencia = competencia;
		this.baixado = baixado;
		this.disponivelPraDownload = disponivelParaDownload;
		listeners = new HashSet<CompetenciaCellDataListener>();
	}
	
	/**
	 * Starts neither downloaded nor available for download.
	 */
	public DefaultCompetenciaCellModel(Competencia competencia) {
		this(competencia, false, false);
	}
	
	public Competencia getCompetencia() {
		return competencia;
	}
	
	public void setCompetencia(Competencia competencia) {
		// The field is assigned before notifying because the event reads the new value back from
		// this model. Listeners are notified even when the value did not change.
		this.competencia = competencia;
		warnListeners(CompetenciaCellDataEvent.Type.COMPETENCIA_CHANGED);
	}

	public boolean isBaixado() {
		return baixado;
	}
	
	public void setBaixado(boolean baixado) {
		this.baixado = baixado;
		warnListeners(CompetenciaCellDataEvent.Type.BAIXADO_CHANGED);
	}
	
	public boolean isDisponivelPraDownload() {
		return disponivelPraDownload;
	}

	public void setDisponivelPraDownload(boolean disponivelPraDownload) {
		this.disponivelPraDownload = disponivelPraDownload;
		warnListeners(CompetenciaCellDataEvent.Type.DISPONIVEL_CHANGED);
	}

	public void addCompetenciaCellDataListener(CompetenciaCellDataListener l) {
		listeners.add(l);
	}

	public void removeCompetenciaCellDataListener(CompetenciaCellDataListener l) {
		listeners.remove(l);
	}
	
	private void warnListeners(CompetenciaCellDataEvent.Type type) {
		CompetenciaCellDataEvent e = new CompetenciaCellDataEvent(this, type);
		warnListeners(e);
	}
	
	private void warnListeners(CompetenciaCellDataEvent e) {
		for(CompetenciaCellDataListener l : listeners) {
			l.dataChanged(e);
		}
	}
}
