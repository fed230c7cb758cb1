/*
 * Builds Hibernate Criterion objects that compare a period attribute of an entity with Competencia
 * months. Each single-boundary builder wraps one CriterioVigenciaCompetencia. It pairs the
 * period's start (COMECA) or end (TERMINA) with ANTES_DE, DEPOIS_DE or EXATAMENTE_EM. The
 * containment and overlap builders join two of these with Restrictions.and. Every builder has one
 * overload that takes the property name and one that assumes "vigencia". The "vigencia" overloads
 * reuse criteria built once at class load or, for containment, a cache keyed by Competencia.
 */
package br.gov.drarirel.tup.common.core.dal.hibernate;

import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;

import java.util.concurrent.ConcurrentHashMap;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class RestricoesCompetencia {

	/**
	 * Property name assumed by every overload that takes no attribute name.
	 */
	private static final String DEFAULT_NOME_ATTR_VIGENCIA = "vigencia";

	/**
	 * These three criteria are built once at class load. The no-argument overloads hand back the
	 * same instances on every call, so all callers share them across queries.
	 */
	private static final Criterion VIGENCIA_DEFAULT_TEM_EXETENSAO = vigenciaTemExtensao(DEFAULT_NOME_ATTR_VIGENCIA);

	private static final Criterion VIGENCIA_DEFAULT_NAO_TERMINA = vigenciaNaoTermina(DEFAULT_NOME_ATTR_VIGENCIA);

	private static final Criterion VIGENCIA_DEFAULT_EH_NULA = vigenciaEhNula(DEFAULT_NOME_ATTR_VIGENCIA);
	
	/**
	 * Keyed by Competencia, whose equals and hashCode depend only on the month, so any two
	 * instances of one month share an entry. Entries are only added and never removed, so the map
	 * holds one criterion per distinct month ever requested.
	 */
	private static final ConcurrentHashMap<Competencia, Criterion> cacheVigenciaContemCompatencia = new ConcurrentHashMap<Competencia, Criterion>();
	
	/**
	 * Matches rows whose period starts before the given month and ends after it. Whether each edge
	 * is inclusive is decided inside CriterioVigenciaCompetencia for that boundary.
	 */
	public static Criterion vigenciaContemCompetencia(
			String nomeAtributoVigencia, Competencia competencia) {

		Criterion vigenciaComecaAntesDaCompetencia = new CriterioVigenciaCompetencia(
				nomeAtributoVigencia,
				CriterioVigenciaCompetencia.LIMITES.COMECA,
				CriterioVigenciaCompetencia.PERIODO.ANTES_DE, competencia);

		Criterion vigenciaTerminaDepoisDaCompetencia = new CriterioVigenciaCompetencia(
				nomeAtributoVigencia,
				CriterioVigenciaCompetencia.LIMITES.TERMINA,
				CriterioVigenciaCompetencia.PERIODO.DEPOIS_DE, competencia);

		return Restrictions.and(vigenciaComecaAntesDaCompetencia,
				vigenciaTerminaDepoisDaCompetencia);
	}


	public static Criterion vigenciaComecaDepoisDe(String nomeAtributoVigencia,
			Competencia competencia) {

		return new CriterioVigenciaCompetencia(nomeAtributoVigencia,
				CriterioVigenciaCompetencia.LIMITES.COMECA,
				CriterioVigenciaCompetencia.PERIODO.DEPOIS_DE, competencia);
	}

	public static Criterion vigenciaTerminaDepoisDe(String nomeAtributoVigencia,
			Competencia competencia) {

		return new CriterioVigenciaCompetencia(nomeAtributoVigencia,
				CriterioVigenciaCompetencia.LIMITES.TERMINA,
				CriterioVigenciaCompetencia.PERIODO.DEPOIS_DE, competencia);
	}

	/**
	 * Same end boundary and DEPOIS_DE pairing as vigenciaTerminaDepoisDe, but with a null month in
	 * place of a value.
	 */
	public static Criterion vigenciaNaoTermina(String nomeAtributoVigencia) {

		return new CriterioVigenciaCompetencia(nomeAtributoVigencia,
				CriterioVigenciaCompetencia.LIMITES.TERMINA,
				CriterioVigenciaCompetencia.PERIODO.DEPOIS_DE, null);
	}

	public static Criterion vigenciaComecaAntesDe(String nomeAtributoVigencia,
			Competencia competencia) {

		return new CriterioVigenciaCompetencia(nomeAtributoVigencia,
				CriterioVigenciaCompetencia.LIMITES.COMECA,
				CriterioVigenciaCompetencia.PERIODO.ANTES_DE, competencia);
	}

	public static Criterion vigenciaComecaExatamenteEm(String nomeAtributoVigencia,
			Competencia competencia) {

		return new CriterioVigenciaCompetencia(nomeAtributoVigencia,
				CriterioVigenciaCompetencia.LIMITES.COMECA,
				CriterioVigenciaCompetencia.PERIODO.EXATAMENTE_EM, competencia);
	}

	public static Criterion vigenciaTerminaExatamenteEm(String nomeAtributoVigencia,
			Competencia competencia) {

		return new CriterioVigenciaCompetencia(nomeAtributoVigencia,
				CriterioVigenciaCompetencia.LIMITES.TERMINA,
				CriterioVigenciaCompetencia.PERIODO.EXATAMENTE_EM, competencia);
	}

	/**
	 * Matches stored periods that overlap the given one. The stored period must end after the
	 * given start and, only when the given period has an end, also start before that end. Example:
	 * a given period from month A to month B yields "ends after A AND starts before B". A given
	 * period from A with no end yields just "ends after A".
	 */
	public static Criterion vigenciaChocaCom(String nomeAtributoVigencia,
			Vigencia vigencia) {

		boolean vigenciaTermina = vigencia.getFim() != null;

		Criterion vigenciaDoBancoTerminaDepoisDoInicioDaVigencia = vigenciaTerminaDepoisDe(
				nomeAtributoVigencia, vigencia.getInicio());

		Criterion vigenciaDoBancoChoca;

		if (vigenciaTermina) {
			Criterion vigenciaDoBancoComecaAntesDoFimDaVigencia= vigenciaComecaAntesDe(
					nomeAtributoVigencia, vigencia.getFim());

			vigenciaDoBancoChoca = Restrictions.and(
					vigenciaDoBancoComecaAntesDoFimDaVigencia,
					vigenciaDoBancoTerminaDepoisDoInicioDaVigencia);

		} else
			vigenciaDoBancoChoca = vigenciaDoBancoTerminaDepoisDoInicioDaVigencia;

		return vigenciaDoBancoChoca;
	}
	
	/**
	 * Delegates the whole test to CriterioVigenciaTemExtensao on the given property.
	 */
	public static Criterion vigenciaTemExtensao(String nomeAtributoVigencia) {

		return new CriterioVigenciaTemExtensao(nomeAtributoVigencia);
	}
	
	public static Criterion vigenciaEhNula(String nomeAtributoVigencia) {
		return Restrictions.isNull(nomeAtributoVigencia);
	}
	
	/**
	 * Unlike the other month-taking default overloads, this one is cached per month instead of
	 * being rebuilt on every call.
	 */
	public static Criterion vigenciaContemCompetencia(Competencia competencia) {

		// criterios do atributo padrao sao reaproveitados por competencia
		Criterion criterion = cacheVigenciaContemCompatencia.get(competencia);
		// Two threads missing the cache at once each build a criterion. putIfAbsent keeps
		// whichever was stored first, while each caller returns the one it built; the two are
		// equivalent.
		if (criterion == null) {
			criterion = vigenciaContemCompetencia(DEFAULT_NOME_ATTR_VIGENCIA,
					competencia);
			cacheVigenciaContemCompatencia.putIfAbsent(competencia, criterion);
		}

		return criterion;
	}

	/**
	 * The remaining month-taking defaults build a fresh criterion on each call with the "vigencia"
	 * property.
	 */
	public static Criterion vigenciaComecaDepoisDe(
			Competencia competencia) {

		return vigenciaComecaDepoisDe(DEFAULT_NOME_ATTR_VIGENCIA, competencia);
	}

	public static Criterion vigenciaTerminaDepoisDe(
			Competencia competencia) {

		return vigenciaTerminaDepoisDe(DEFAULT_NOME_ATTR_VIGENCIA, competencia);
	}

	/**
	 * Returns the shared instance built at class load, not a new one.
	 */
	public static Criterion vigenciaNaoTermina() {

		return VIGENCIA_DEFAULT_NAO_TERMINA;
	}

	public static Criterion vigenciaComecaAntesDe(
			Competencia competencia) {

		return vigenciaComecaAntesDe(DEFAULT_NOME_ATTR_VIGENCIA, competencia);
	}

	public static Criterion vigenciaComecaExatamenteEm(
			Competencia competencia) {

		return vigenciaComecaExatamenteEm(DEFAULT_NOME_ATTR_VIGENCIA, competencia);
	}

	public static Criterion vigenciaTerminaExatamenteEm(
			Competencia competencia) {

		return vigenciaTerminaExatamenteEm(DEFAULT_NOME_ATTR_VIGENCIA, competencia);
	}

	public static Criterion vigenciaChocaCom(Vigencia vigencia) {

		return vigenciaChocaCom(DEFAULT_NOME_ATTR_VIGENCIA, vigencia);
	}
	
	public static Criterion vigenciaTemExtensao() {
		return VIGENCIA_DEFAULT_TEM_EXETENSAO;
	}
	
	public static Criterion vigenciaEhNula()
	{
		return VIGENCIA_DEFAULT_EH_NULA;
	}

}
