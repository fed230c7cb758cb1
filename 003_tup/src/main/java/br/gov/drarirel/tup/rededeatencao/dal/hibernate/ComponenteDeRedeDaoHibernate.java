/*
 * Builds Hibernate criteria for ComponenteDeRede searches and duplicate checks. fillCriteriaFilter
 * reads a FiltroComponenteDeRede and applies several conditions: codigo matched case-sensitively,
 * nome as a case-insensitive match anywhere in the text, an optional rede, and two competencia
 * bounds on the validity period. It then sorts by rede and codigo. fillCriteriaFilterUnique treats
 * another component in the same rede with the same codigo or name as a clash.
 */
package br.gov.drarirel.tup.rededeatencao.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.common.core.dal.hibernate.Restricoes;
import br.gov.drarirel.tup.common.core.dal.hibernate.RestricoesCompetencia;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.rededeatencao.modelo.ComponenteDeRede;
import br.gov.drarirel.tup.rededeatencao.modelo.FiltroComponenteDeRede;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ComponenteDeRedeDaoHibernate extends AbstractDAOCriteriaTUP<ComponenteDeRede, Integer> {
	
	/**
	 * Static Order instances, reused by every query built here.
	 */
	private static final Order orderCodigo = Order.asc("codigo");
	private static final Order orderRede = Order.asc("redeDeAtencao");
	
	public ComponenteDeRedeDaoHibernate(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends ComponenteDeRede> filtro) {
		FiltroComponenteDeRede f = (FiltroComponenteDeRede) filtro;
        Competencia competenciaMaxima = f.getCompetenciaMaxima();
        Competencia competencia = f.getCompetencia();
        boolean filtrarPorCompetencia = competencia != null;
        boolean filtrarPorCompetenciaMaxima = competenciaMaxima != null;

        // When the requested competencia falls after the maximum, only Restricoes.falso() is
        // added, and the field, period and ordering restrictions are all skipped.
        if (filtrarPorCompetencia && filtrarPorCompetenciaMaxima && competencia.after(competenciaMaxima)) {

            criteria.add(Restricoes.falso());

        } else {

            equalsIfNotNull(criteria, "codigo", f.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE);
            likeIfNotNull(criteria, "nome", f.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE,
                    AbstractDaoCriteria.LIKE.EVERYWHERE);
            equalsIfNotNull(criteria, "redeDeAtencao", f.getRedeDeAtencao());

            if (filtrarPorCompetenciaMaxima)
                criteria.add(RestricoesCompetencia.vigenciaComecaAntesDe(competenciaMaxima));

            if (filtrarPorCompetencia)
                criteria.add(RestricoesCompetencia.vigenciaContemCompetencia(competencia));

            // Rede sorts first, so codigo only orders components within one rede.
            criteria.addOrder(orderRede).addOrder(orderCodigo);

        }
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, ComponenteDeRede componenteDeRede) {

        Criterion codigoIgual = Restrictions.eq("codigo", componenteDeRede.getCodigo());
        Criterion nomeIgual = equalsIfNotNull("nome", componenteDeRede.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE);
        // A match on either field is enough, but only inside the same rede, so a codigo reused in
        // another rede is not a clash.
        Criterion codigoOuNomeIgual = Restrictions.or(codigoIgual, nomeIgual);
        Criterion mesmaRedeIgual = Restrictions.eq("redeDeAtencao", componenteDeRede.getRedeDeAtencao());
        Criterion temOutroIgualAEsse = Restrictions.and(mesmaRedeIgual, codigoOuNomeIgual);

        criteria.add(temOutroIgualAEsse);

	}

}
