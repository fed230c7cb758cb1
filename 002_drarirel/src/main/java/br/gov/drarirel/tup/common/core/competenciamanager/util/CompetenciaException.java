/*
 * Value holder that keeps the Competencia passed to its constructor and returns it unchanged.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.util;

import br.gov.drarirel.tup.common.core.modelo.Competencia;

public class CompetenciaException {

	private Competencia competencia;

	public CompetenciaException(Competencia competencia) {
		this.competencia = competencia;
	}

	public Competencia getCompetencia() {
		return competencia;
	}

}
