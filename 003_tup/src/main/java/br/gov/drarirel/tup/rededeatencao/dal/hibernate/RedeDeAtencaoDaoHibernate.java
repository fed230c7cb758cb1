/*
 * Builds Hibernate criteria for RedeDeAtencao searches and duplicate checks. Searches follow the
 * same steps as the component DAO: codigo case-sensitive, nome case-insensitive anywhere in the
 * text, and optional competencia bounds on the validity period, sorted by codigo. A rede counts as
 * a duplicate only when its code matches and its vigencia passes vigenciaChocaCom. This lets the
 * same code appear under vigencias that do not meet that condition.
 */
package br.gov.drarirel.tup.rededeatencao.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.common.core.dal.hibernate.Restricoes;
import br.gov.drarirel.tup.common.core.dal.hibernate.RestricoesCompetencia;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.rededeatencao.modelo.FiltroRedeDeAtencao;
import br.gov.drarirel.tup.rededeatencao.modelo.RedeDeAtencao;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class RedeDeAtencaoDaoHibernate extends AbstractDAOCriteriaTUP<RedeDeAtencao, Integer> {

	private static final Order order = Order.asc("codigo");
	
	public RedeDeAtencaoDaoHibernate(Map<String, String> params) {
		super(params);
	}

    protected void fillCriteriaFilter(Criteria criteria, Filter<? extends RedeDeAtencao> filtro) {

        FiltroRedeDeAtencao f = (FiltroRedeDeAtencao) filtro;

        Competencia competenciaMaxima = f.getCompetenciaMaxima();
        Competencia competencia = f.getCompetencia();
        boolean filtrarPorCompetencia = competencia != null;
        boolean filtrarPorCompetenciaMaxima = competenciaMaxima != null;

        // A competencia after the maximum yields only Restricoes.falso(); every other restriction
        // and the ordering are left out.
        if (filtrarPorCompetencia && filtrarPorCompetenciaMaxima && competencia.after(competenciaMaxima)) {

            criteria.add(Restricoes.falso());

        } else {

            equalsIfNotNull(criteria, "codigo", f.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE);
            likeIfNotNull(criteria, "nome", f.getNome(), AbstractDaoCriteria.CASE.INSENSITIVE,
                    AbstractDaoCriteria.LIKE.EVERYWHERE);

            if (filtrarPorCompetenciaMaxima)
                criteria.add(RestricoesCompetencia.vigenciaComecaAntesDe(competenciaMaxima));

            if (filtrarPorCompetencia)
                criteria.add(RestricoesCompetencia.vigenciaContemCompetencia(competencia));

            criteria.addOrder(order);

        }
    }

    @Override
    protected void fillCriteriaFilterUnique(Criteria criteria, RedeDeAtencao rede) {
        // The code comparison here is case-sensitive, unlike the RacaCor uniqueness check, which
        // ignores case.
        criteria.add(Restrictions.eq("codigo", rede.getCodigo()));
        criteria.add(RestricoesCompetencia.vigenciaChocaCom(rede.getVigencia()));
    }

}
