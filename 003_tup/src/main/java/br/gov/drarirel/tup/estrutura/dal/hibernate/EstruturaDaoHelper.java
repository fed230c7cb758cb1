/*
 * Adds procedure-structure filters to a Criteria. It joins from a procedure path through its
 * organization form and subgroup up to the group, then restricts group and subgroup codes by
 * inclusion or exclusion. One shared instance serves all callers and holds no state.
 */
package br.gov.drarirel.tup.estrutura.dal.hibernate;

import br.gov.drarirel.tup.estrutura.modelo.FiltroEstrutura;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

/**
 * Reúne os critérios de filtro por grupo e subgrupo de procedimentos,
 * para que possam ser reaproveitados em várias DAO's.
 * 
 * O parâmetro "procedimentoAlias" é o caminho do procedimento na consulta
 * e também serve de prefixo para os aliases criados.
 */
public class EstruturaDaoHelper {
	
	private static EstruturaDaoHelper instancia = new EstruturaDaoHelper();
	
	private EstruturaDaoHelper(){
		
	}

	public static EstruturaDaoHelper getInstance(){
		return instancia;
	}

	
	public void setFiltroProcedimentos(Criteria criteria,FiltroEstrutura filtro, String procedimentoAlias){
		String codigoGrupo = filtro.getCodigoGrupo();
		String codigoSubGrupo = filtro.getCodigoSubGrupo();
		String codigoGrupoExclusao = filtro.getCodigoGrupoExclusao();
		String codigoSubGrupoExclusao = filtro.getCodigoSubGrupoExclusao();

		// The aliases are prefixed with procedimentoAlias so that several procedure paths can be
		// filtered in one query; for example, "p" yields "pforma", "psubgrupo" and "pgrupo".
		String aliasForma = procedimentoAlias+"forma";
		String aliasSubGrupo = procedimentoAlias+"subgrupo";
		// The joins are created only when some code is set, so an empty filter adds no join.
		if(codigoGrupo != null || codigoGrupoExclusao != null || codigoSubGrupo != null || codigoSubGrupoExclusao != null){
			criteria.createAlias(procedimentoAlias+".formaOrganizacao", aliasForma);
			criteria.createAlias(aliasForma+".subGrupo", aliasSubGrupo);
		
			equalsIfNotNullIgnoreCase(criteria, aliasSubGrupo+".codigo", codigoSubGrupo);
			if(codigoSubGrupoExclusao != null)
				criteria.add(Restrictions.ne(aliasSubGrupo+".codigo", codigoSubGrupoExclusao));
		
			// The group join is added only for group filters, so subgroup-only searches stay one
			// join shorter.
			if(codigoGrupo != null || codigoGrupoExclusao != null){
				String aliasGrupo = procedimentoAlias+"grupo";
				criteria.createAlias(aliasSubGrupo+".grupo", aliasGrupo);
				equalsIfNotNullIgnoreCase(criteria, aliasGrupo+".codigo", codigoGrupo);
				if(codigoGrupoExclusao != null)
					criteria.add(Restrictions.ne(aliasGrupo+".codigo", codigoGrupoExclusao));
			}
		}
		
	}
	
	
	protected void equalsIfNotNullIgnoreCase(Criteria criteria, String column, String value){
		// Null, empty or whitespace-only values add nothing. The value used for the comparison is
		// not trimmed, so " 01" is compared as " 01".
		if(value != null && ! "".equals(value.trim()))
			criteria.add(Restrictions.eq(column, value.toLowerCase()).ignoreCase());
	}
	
	
}
