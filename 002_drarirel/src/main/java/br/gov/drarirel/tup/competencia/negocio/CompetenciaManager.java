/*
 * Declares the operations for releasing and un-releasing competências: release tied to a Noticia,
 * un-release with a user password, automatic release, a check on a CompetenciaDisponivel, and
 * lookups of the next competência to release and the last one released.
 */
package br.gov.drarirel.tup.competencia.negocio;

import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.competencia.CompetenciaException;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.noticia.modelo.Noticia;

public interface CompetenciaManager {
	void liberarCompetencia(Noticia noticia) throws CompetenciaException;
	
	void desliberarCompetencia(String senhaUsuario) throws CompetenciaException;
	
	boolean isProximaCompetenciaLiberar(CompetenciaDisponivel compDisp) throws CompetenciaException;
	
	void liberarCompetenciaAutomatica() throws CompetenciaException;

	Competencia proximaCompetenciaALiberar() throws PersistenceManagerException;
	
	Competencia ultimaCompetenciaLiberada() throws PersistenceManagerException;
	
}
