/*
 * Declares the business operations on monthly competencias: releasing the next one, undoing the
 * last release with a justification, querying the next and last released ones, and generating
 * technical notes. It also defines the event IDs that are fired after a release or an unrelease.
 */
package br.gov.drarirel.tup.competencia.negocio;

import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.competencia.CompetenciaException;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;

public interface CompetenciaManager {

	void liberarCompetencia() throws CompetenciaException;

    /**
     * Built from the interface's fully qualified name, so the ID is unique to this type and
     * follows any rename or package move.
     */
    public static final String COMPETENCIA_LIBERADA_EVENT_ID = CompetenciaManager.class.getName()+".competenciaLiberada";
    
	void desliberarCompetencia(String justificativa) throws CompetenciaException;
    
	public static final String COMPETENCIA_DESLIBERADA_EVENT_ID = CompetenciaManager.class.getName()+".competenciaDesliberada";

	Competencia proximaCompetenciaALiberar() throws PersistenceManagerException;
    
	Competencia ultimaCompetenciaLiberada() throws PersistenceManagerException;

	CompetenciaDisponivel proximaCompetenciaDisponivelALiberar() throws PersistenceManagerException;

	void gerarNotaTecnica() throws CompetenciaException;

	CompetenciaDisponivel ultimaCompetenciaDisponivelLiberada() throws PersistenceManagerException;

	/**
	 * Unlike gerarNotaTecnica, this targets a caller-chosen competencia and adds a free-text
	 * observation to the note.
	 */
	void gerarNotaComObservacao(Competencia competencia, String observacao) throws CompetenciaException;
}
