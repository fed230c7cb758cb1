/*
 * A criterion that compares a vigência's start or end column with a competencia. COMECA or TERMINA
 * picks the column, and ANTES_DE or DEPOIS_DE picks <= or >=. A null end column counts as
 * open-ended: it never ends before anything and always ends after. The competencia is converted
 * once to an integer yyyymm and bound as the single placeholder.
 */
package br.gov.drarirel.tup.common.core.dal.hibernate;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.tup.common.core.dal.Competencia2Int;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

import org.hibernate.Criteria;
import org.hibernate.EntityMode;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.criterion.CriteriaQuery;
import org.hibernate.engine.TypedValue;

/**
 * Habilita queries que incluam restrições como:
fim_de_vigencia >= data
e tambem
data <= inicio_de_vigencia

Os nomes das propriedades são passados como strings; ao renomear classes ou
atributos, os critérios também devem ser atualizados.
 */
class CriterioVigenciaCompetencia extends AbstractCriterioVigencia {

	public enum LIMITES {
		COMECA, TERMINA
	}

	public enum PERIODO {
		ANTES_DE, DEPOIS_DE, EXATAMENTE_EM
	}

	/**
	 * Stored as year*100+month (e.g. 197904), which is compared directly with the integer columns.
	 */
	private Integer competencia;
	private LIMITES comecaOuTermina;
	private PERIODO antesOuDepois;

	public CriterioVigenciaCompetencia(String vigenciaPropertyName, LIMITES comecaOuTermina, PERIODO antesOuDepois, Competencia competencia) {
		super(vigenciaPropertyName);
		checaNulls(comecaOuTermina, antesOuDepois, competencia);
		// The constructor validates its arguments first, so a null here is possible only when
		// TERMINA is used.
		this.competencia = (competencia == null) ? null : Competencia2Int.competencia2numero(competencia);
		this.comecaOuTermina = comecaOuTermina;
		this.antesOuDepois = antesOuDepois;
	}

	private void checaNulls(LIMITES comecaOuTermina, PERIODO antesOuDepois, Competencia competencia) {
		// Rules: a null competencia is allowed only with TERMINA, and both enums are always
		// required.
		if (competencia == null && comecaOuTermina != LIMITES.TERMINA) {
			throw new NullPointerException("competencia so pode ser nula numa consulta por final de vigencia");
		}
		if ((comecaOuTermina == null) || (antesOuDepois == null)) {
			throw new NullPointerException("consulta mal formada " + comecaOuTermina + " - " + antesOuDepois);
		}
	}

	/**
	 * A single value matches the single "?" that getSql always emits.
	 */
	public TypedValue[] getTypedValues(Criteria criteria, CriteriaQuery criteriaQuery) throws HibernateException {
		TypedValue tv = new TypedValue(Hibernate.INTEGER, competencia, EntityMode.POJO);
		return new TypedValue[] { tv };
	}

	@Override
	protected String getSql(String colunaCompetenciaInicial, String colunaCompetenciaFinal) {
		StringBuffer query = new StringBuffer();

		// Escolhe a coluna conforme o limite da vigência:
		switch (comecaOuTermina) {
			case COMECA:
				query.append(colunaCompetenciaInicial);
			break;
			case TERMINA:
				query.append(colunaCompetenciaFinal);
			break;
			default:
				throw new UnexpectedException("ftc");
		}

		// Escolhe o operador conforme o período:
		switch (antesOuDepois) {
			case ANTES_DE:
				query.append(" <= ? ");
				// For example, TERMINA ANTES_DE produces "(DT_VIGENCIA_TERMINO IS NOT NULL AND
				// DT_VIGENCIA_TERMINO <= ? )".
				if (comecaOuTermina == LIMITES.TERMINA) {
					// vigências sem fim não terminam antes de nenhuma competência
					query = new StringBuffer("(").append(colunaCompetenciaFinal).append(" IS NOT NULL AND ").append(query).append(")");
				}
			break;
			case DEPOIS_DE:
				query.append(" >= ? ");
				// For example, TERMINA DEPOIS_DE produces "(DT_VIGENCIA_TERMINO IS NULL OR
				// DT_VIGENCIA_TERMINO >= ? )". With a null competencia the comparison is unknown
				// in SQL, so only rows with no end date match.
				if (comecaOuTermina == LIMITES.TERMINA) {
					// qualquer vigência que ainda não terminou TERMINA depois dessa competência
					query = new StringBuffer("(").append(colunaCompetenciaFinal).append(" IS NULL OR ").append(query).append(")");
				}
			break;
			case EXATAMENTE_EM:
				query.append(" = ? ");
			break;
			default:
				throw new UnexpectedException("ftc");
		}
		return query.toString();
	}

	/* * * * * Utilitários para teste * * * * */

	public static void main(String[] args) {
		// Prints the four SQL forms for April 1979, then checks that a null competencia with
		// COMECA is rejected.
		Competencia abril_de_1979 = Competencia.fromString("04/1979");
		Competencia fim_dos_tempos = null;

		teste(LIMITES.COMECA, PERIODO.ANTES_DE, abril_de_1979);
		teste(LIMITES.COMECA, PERIODO.DEPOIS_DE, abril_de_1979);
		teste(LIMITES.TERMINA, PERIODO.ANTES_DE, abril_de_1979);
		teste(LIMITES.TERMINA, PERIODO.DEPOIS_DE, abril_de_1979);

		try {
			teste(LIMITES.COMECA, PERIODO.DEPOIS_DE, fim_dos_tempos);
		} catch (NullPointerException e) {
			System.out.println("Corretamente negado COMECA DEPOIS_DE fim_dos_tempos: " + e.getMessage());
		}
	}

	public static void teste(LIMITES comeca_ou_termina, PERIODO antes_ou_depois, Competencia competencia) {
		// The property name is unused by getSql, so any placeholder works; the two column names
		// only label the printed SQL.
		System.out.println(new CriterioVigenciaCompetencia("aaa", comeca_ou_termina, antes_ou_depois, competencia).getSql("DT_VIGENCIA_INICIO",
				"DT_VIGENCIA_TERMINO"));
	}

}
