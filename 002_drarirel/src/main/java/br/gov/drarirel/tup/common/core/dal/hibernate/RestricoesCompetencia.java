/*
 * Factory of vigência criteria built on CriterioVigenciaCompetencia, for properties mapped with
 * VigenciaUserType. Each method fixes the limit and the period. Containment combines two criteria
 * with AND. An open end is treated as lasting forever, and a null competencia selects vigências
 * with no end.
 */
package br.gov.drarirel.tup.common.core.dal.hibernate;

import br.gov.drarirel.tup.common.core.modelo.Competencia;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class RestricoesCompetencia {

	public static Criterion vigenciaContemCompetencia(String nomeAtributoVigencia, Competencia competencia) {
		// Containment is start <= c AND (end IS NULL OR end >= c). For example, a range
		// 197901–197912 contains 197904, and 197901 with no end contains it too.
		Criterion vigenciaComecaAntesDaCompetencia = new CriterioVigenciaCompetencia(nomeAtributoVigencia, CriterioVigenciaCompetencia.LIMITES.COMECA,
				CriterioVigenciaCompetencia.PERIODO.ANTES_DE, competencia);
		Criterion vigenciaTerminaDepoisDaCompetencia = new CriterioVigenciaCompetencia(nomeAtributoVigencia, CriterioVigenciaCompetencia.LIMITES.TERMINA,
				CriterioVigenciaCompetencia.PERIODO.DEPOIS_DE, competencia);
		return Restrictions.and(vigenciaComecaAntesDaCompetencia, vigenciaTerminaDepoisDaCompetencia);
	}

	/**
	 * Matches vigências whose start is at or after the given competencia.
	 */
	public static Criterion vigenciaComecaDepoisDe(String nomeAtributoVigencia, Competencia competencia) {
		return new CriterioVigenciaCompetencia(nomeAtributoVigencia, CriterioVigenciaCompetencia.LIMITES.COMECA,
				CriterioVigenciaCompetencia.PERIODO.DEPOIS_DE, competencia);
	}

	/**
	 * Also matches every vigência without an end date.
	 */
	public static Criterion vigenciaTerminaDepoisDe(String nomeAtributoVigencia, Competencia competencia) {
		return new CriterioVigenciaCompetencia(nomeAtributoVigencia, CriterioVigenciaCompetencia.LIMITES.TERMINA,
				CriterioVigenciaCompetencia.PERIODO.DEPOIS_DE, competencia);
	}

	/**
	 * A null competencia is bound to "?", so the comparison never holds and only rows whose end
	 * column IS NULL qualify.
	 */
	public static Criterion vigenciaNaoTermina(String nomeAtributoVigencia) {
		return new CriterioVigenciaCompetencia(nomeAtributoVigencia, CriterioVigenciaCompetencia.LIMITES.TERMINA,
				CriterioVigenciaCompetencia.PERIODO.DEPOIS_DE, null);
	}

}
