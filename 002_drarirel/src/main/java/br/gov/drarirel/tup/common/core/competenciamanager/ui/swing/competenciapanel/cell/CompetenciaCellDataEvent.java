/*
 * Carries one change of a CompetenciaCellModel, naming which property changed and recording only
 * that property's new value at construction. The other two value fields stay null, so listeners
 * should check getType before reading them.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.ui.swing.competenciapanel.cell;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.util.EventObject;

public class CompetenciaCellDataEvent extends EventObject {

	public enum Type {
		
		COMPETENCIA_CHANGED, BAIXADO_CHANGED, DISPONIVEL_CHANGED
		
	}
	
	private Type type;
	
	private Competencia newCompetencia;
	
	/**
	 * Boolean wrappers let null mean that the field is not part of this event.
	 */
	private Boolean newBaixado;
	
	private Boolean newDisponivel;
	
	/**
	 * The source must be a CompetenciaCellModel, and the new value is read from it here. Example:
	 * BAIXADO_CHANGED from a model whose isBaixado is true sets newBaixado to TRUE and leaves
	 * newCompetencia and newDisponivel null.
	 */
	public CompetenciaCellDataEvent(Object source, Type type) {
		super(source);
		this.type = type;
		if(!(source instanceof CompetenciaCellModel)) {
			throw new IllegalArgumentException(
					"CompetenciaCellDataEvent's source should be assignable to CompetenciaCellModel, "
					+ "what's not the case for " + String.valueOf(source));
		}
		CompetenciaCellModel model = (CompetenciaCellModel) source;
		switch (type) {
		case COMPETENCIA_CHANGED:
			newCompetencia = model.getCompetencia();
			break;
		case BAIXADO_CHANGED:
			newBaixado = Boolean.valueOf(model.isBaixado());
			break;
		case DISPONIVEL_CHANGED:
			newDisponivel = Boolean.valueOf(model.isDisponivelPraDownload());
			break;
		default:
			throw new UnexpectedException("ftc");
		}
	}

	public Type getType() {
		return type;
	}
	
	public void setType(Type type) {
		this.type = type;
	}

	public Competencia getNewCompetencia() {
		return newCompetencia;
	}

	public void setNewCompetencia(Competencia newCompetencia) {
		this.newCompetencia = newCompetencia;
	}
	
	public Boolean getNewBaixado() {
        return newBaixado;
    }
	
	public void setNewBaixado(Boolean newBaixado) {
        this.newBaixado = newBaixado;
    }
	
	public Boolean getNewDisponivel() {
        return newDisponivel;
    }
	
	public void setNewDisponivel(Boolean newDisponivel) {
        this.newDisponivel = newDisponivel;
    }

}
