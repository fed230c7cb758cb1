/*
 * Turns a FiltroProcedimento into a Hibernate Criteria for Procedimento. It walks the
 * formaOrganizacao, subGrupo and grupo hierarchy through chained aliases and adds optional joins
 * for origin procedures and publication history. Each join is created only when one of its filter
 * fields is set. The inherited default restriction and code order are then always applied, and
 * duplicate checking is switched off for this entity.
 */
package br.gov.drarirel.tup.procedimento.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.procedimento.modelo.FiltroProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.Finalidade;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class ProcedimentoDaoHibernate extends AbstractDAOCriteriaTUP<Procedimento, Integer> {

    public ProcedimentoDaoHibernate(final Map<String, String> params) {
        super(params);
    }

    @Override
    protected void fillCriteriaFilter(final Criteria criteria, final Filter<? extends Procedimento> filtro) {
        final FiltroProcedimento filtroProcedimento = (FiltroProcedimento) filtro;

        // FORMA DE ORGANZIACAO
        equalsIfNotNull(criteria,"formaOrganizacao", filtroProcedimento.getFormaOrganizacao());
        final String codigoFormaOrganizacao = filtroProcedimento.getCodigoFormaOrganizacao();
        final String nomeFormaOrganizacao = filtroProcedimento.getNomeFormaOrganizacao();
        final SubGrupo subGrupo = filtroProcedimento.getSubGrupo();
        // createAlias makes an inner join, so the alias is created only when a filter at this
        // level or below needs it. For example, if only nomeFormaOrganizacao is set, formaOrg is
        // still created while the code and subgroup checks are skipped.
        boolean aliasFormaOrg = false;
        if(!( codigoFormaOrganizacao == null && subGrupo == null && nomeFormaOrganizacao == null)) {
            criteria.createAlias("formaOrganizacao", "formaOrg");
            aliasFormaOrg = true;
            equalsIfNotNull(criteria,"formaOrg.codigo", codigoFormaOrganizacao, AbstractDaoCriteria.CASE.SENSITIVE);
            likeIfNotNull(criteria, "formaOrg.nome", nomeFormaOrganizacao, AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.START_END);
            equalsIfNotNull(criteria,"formaOrg.subGrupo", subGrupo);
        }

        // SUBGRPUO
        final String codigoSubGrupo = filtroProcedimento.getCodigoSubGrupo();
        final String nomeSubGrupo = filtroProcedimento.getNomeSubGrupoConsulta();
        final Grupo grupo = filtroProcedimento.getGrupo();
        boolean aliasSubGr = false;
        if(!( codigoSubGrupo == null && nomeSubGrupo == null && grupo == null)) {
            if(!aliasFormaOrg) {
                criteria.createAlias("formaOrganizacao", "formaOrg");
                aliasFormaOrg = true;
            }
            // This path goes through the formaOrg alias, and gr below goes through subGr, so the
            // three blocks must stay in this order.
            criteria.createAlias("formaOrg.subGrupo", "subGr");
            aliasSubGr = true;
            equalsIfNotNull(criteria,"subGr.codigo", codigoSubGrupo, AbstractDaoCriteria.CASE.SENSITIVE);
            likeIfNotNull(criteria, "subGr.nome", nomeSubGrupo, AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.START_END);
            equalsIfNotNull(criteria,"subGr.grupo", grupo);
        }

        // GRUPO
        final String codigoGrupo = filtroProcedimento.getCodigoGrupo();
        final String nomeGrupo = filtroProcedimento.getNomeGrupoConsulta();
        if(!( codigoGrupo == null && nomeGrupo == null)) {
            if(!aliasFormaOrg) {
                criteria.createAlias("formaOrganizacao", "formaOrg");
            }
            if(!aliasSubGr) {
                criteria.createAlias("formaOrg.subGrupo", "subGr");
            }
            criteria.createAlias("subGr.grupo", "gr");
            equalsIfNotNull(criteria,"gr.codigo", codigoGrupo, AbstractDaoCriteria.CASE.SENSITIVE);
            likeIfNotNull(criteria, "gr.nome", nomeGrupo, AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.START_END);
        }

        // PROCEDIMENTOS ORIGEM
        final Procedimento origemSigtap = filtroProcedimento.getOrigemSigtap();
        if(origemSigtap != null) {
            // Keeps only procedures whose procedimentos collection contains the given origin,
            // compared by id.
            criteria.createAlias("procedimentos", "orig");
            criteria.add(Restrictions.eq("orig.id", origemSigtap.getId()));
        }

        // PROCEDIMENTO
        equalsIfNotNull(criteria,"codigo", filtroProcedimento.getCodigo(), AbstractDaoCriteria.CASE.SENSITIVE);
        // The code is matched twice: exactly through getCodigo and, in END like mode, through
        // getCodigoProcedimentoConsulta. The name search is the only one made case-insensitive.
        likeIfNotNull(criteria, "codigo", filtroProcedimento.getCodigoProcedimentoConsulta(), AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
        likeIfNotNull(criteria, "nome", filtroProcedimento.getNomeProcedimentoConsulta(), AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);

        // HISTORICO
        if(filtroProcedimento.isFiltrarRevogados()) {
            // Revoked procedures are those with a history entry that is both EXCLUIDO and
            // PUBLICADO, and both restrictions apply to the same joined row.
            criteria.createAlias("historico", "hist");
            criteria.add(Restrictions.eq("hist.finalidade", Finalidade.EXCLUIDO));
            criteria.add(Restrictions.eq("hist.estadoPublicacao", EstadoPublicacao.PUBLICADO));
        }

        // FILTROS DEFAULT
        criteria.add(DATA_EXCLUSAO_NULA);
        criteria.addOrder(ORDEM_CODIDO_ASC);
    }

    @Override
    protected boolean temDuplicata(final Procedimento entity) {
        return false;
    }

}
