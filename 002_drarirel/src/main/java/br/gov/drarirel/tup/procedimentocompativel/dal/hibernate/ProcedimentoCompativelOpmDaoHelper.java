/*
 * Adds group and subgroup restrictions for one procedure alias to a Criteria, joining from the
 * procedure through formaOrganizacao to subGrupo and, when needed, to grupo. Join alias names come
 * from suffixing the given alias, so the helper can run once per distinct alias on the same
 * Criteria.
 */
package br.gov.drarirel.tup.procedimentocompativel.dal.hibernate;

import br.gov.drarirel.tup.procedimentocompativel.modelo.SubFiltroProcedimento;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class ProcedimentoCompativelOpmDaoHelper {

	private static ProcedimentoCompativelOpmDaoHelper instancia = new ProcedimentoCompativelOpmDaoHelper();

	private ProcedimentoCompativelOpmDaoHelper() {
	}

	public static ProcedimentoCompativelOpmDaoHelper getInstance() {
		return instancia;
	}

	/**
	 * filtro must not be null. No join is added unless at least one code is set, and the grupo
	 * join only for a group code, so a subgroup-only filter stops at subGrupo. Exclusion codes use
	 * ne.
	 */
	public void setFiltroProcedimentos(Criteria criteria, SubFiltroProcedimento filtro, String procedimentoAlias) {
		String codigoGrupo = filtro.getCodigoGrupo();
		String codigoSubGrupo = filtro.getCodigoSubGrupo();
		String codigoGrupoExclusao = filtro.getCodigoGrupoExclusao();
		String codigoSubGrupoExclusao = filtro.getCodigoSubGrupoExclusao();

		String aliasForma = procedimentoAlias + "forma";
		String aliasSubGrupo = procedimentoAlias + "subgrupo";

		if (codigoGrupo != null || codigoGrupoExclusao != null
				|| codigoSubGrupo != null || codigoSubGrupoExclusao != null) {

			criteria.createAlias(procedimentoAlias + ".formaOrganizacao", aliasForma);
			criteria.createAlias(aliasForma + ".subGrupo", aliasSubGrupo);

			equalsIfNotNullIgnoreCase(criteria, aliasSubGrupo + ".codigo", codigoSubGrupo);
			if (codigoSubGrupoExclusao != null)
				criteria.add(Restrictions.ne(aliasSubGrupo + ".codigo", codigoSubGrupoExclusao));

			if (codigoGrupo != null || codigoGrupoExclusao != null) {
				String aliasGrupo = procedimentoAlias + "grupo";
				criteria.createAlias(aliasSubGrupo + ".grupo", aliasGrupo);

				equalsIfNotNullIgnoreCase(criteria, aliasGrupo + ".codigo", codigoGrupo);
				if (codigoGrupoExclusao != null)
					criteria.add(Restrictions.ne(aliasGrupo + ".codigo", codigoGrupoExclusao));
			}
		}
	}

	/**
	 * Null, empty or whitespace-only values add nothing; any other value adds a case-insensitive
	 * equality.
	 */
	protected void equalsIfNotNullIgnoreCase(Criteria criteria, String column, String value) {
		if (value == null || "".equals(value.trim())) {
			return;
		} else {
			criteria.add(Restrictions.eq(column, value.toLowerCase()).ignoreCase());
		}
	}
}
