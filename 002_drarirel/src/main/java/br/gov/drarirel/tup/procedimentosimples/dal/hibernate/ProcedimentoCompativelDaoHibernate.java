/*
 * Fills a Hibernate Criteria query for ProcedimentoCompativel pairs from a
 * FiltroProcedimentoCompativel. The principal and compatible procedures are joined under fixed
 * aliases. A single code/name search is matched against both sides of the pair. Equality filters
 * on the records and compatibility type follow. Finally, the shared OPM helper adds each side's
 * procedure subfilter using those same aliases.
 */
package br.gov.drarirel.tup.procedimentosimples.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.procedimentocompativel.dal.hibernate.ProcedimentoCompativelOpmDaoHelper;
import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimentoCompativel;
import br.gov.drarirel.tup.procedimentosimples.modelo.ProcedimentoCompativel;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class ProcedimentoCompativelDaoHibernate extends AbstractDAOCriteriaTUP<ProcedimentoCompativel, Integer> {

    /**
     * Obtained once in the constructor from the helper's getInstance and used for both subfilters
     * on every query.
     */
    private ProcedimentoCompativelOpmDaoHelper daoHelper;

    public ProcedimentoCompativelDaoHibernate(Map<String, String> params) {
        super(params);
        this.daoHelper = ProcedimentoCompativelOpmDaoHelper.getInstance();
    }

    @Override
    protected void fillCriteriaFilter(Criteria criteria, Filter<? extends ProcedimentoCompativel> f) {
        final FiltroProcedimentoCompativel filtro = (FiltroProcedimentoCompativel) f;

        final String codigoProcedimentoPrincipal = filtro.getCodigoProcedimentoPrincipal();
        final String nomeProcedimentoPrincipal = filtro.getNomeProcedimentoPrincipal();

        // Both aliases are created on every call, even without a text filter, because the helper
        // calls at the end refer to "procPrim" and "procSec".
        criteria.createAlias("procedimentoPrincipal", "procPrim");
        criteria.createAlias("procedimentoCompativel", "procSec");

        // A null or empty string counts as "not given", so a blank search field adds no text
        // restriction.
        final boolean filtrarPorCodigo = (codigoProcedimentoPrincipal != null) && (!codigoProcedimentoPrincipal.isEmpty());
        final boolean filtrarPorNome = (nomeProcedimentoPrincipal != null) && (!nomeProcedimentoPrincipal.isEmpty());

        final boolean filtrarPorProcedimento = filtrarPorCodigo || filtrarPorNome;

        // The filter fields are named for the principal procedure, but the same code and name are
        // also tested against the compatible procedure.
        if (filtrarPorProcedimento) {
            Criterion likeCodigoProcedimentoPrincipal = this.likeIfNotNull("procPrim.codigo", codigoProcedimentoPrincipal, AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
            Criterion likeNomeProcedimentoPrincipal = this.likeIfNotNull("procPrim.nome", nomeProcedimentoPrincipal, AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);

            Criterion likeCodigoProcedimentoSecundario = this.likeIfNotNull("procSec.codigo", codigoProcedimentoPrincipal, AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
            Criterion likeNomeProcedimentoSecundario = this.likeIfNotNull("procSec.nome", nomeProcedimentoPrincipal, AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);

            // Within one side, the code and name conditions are combined with AND, so both given
            // terms must hold on the same procedure.
            Criterion criterioPrincipal = Restrictions.conjunction().add(likeCodigoProcedimentoPrincipal).add(likeNomeProcedimentoPrincipal);
            Criterion criterioSecundario = Restrictions.conjunction().add(likeCodigoProcedimentoSecundario).add(likeNomeProcedimentoSecundario);

            // The OR keeps a pair when either side matches. For example, code "03" keeps a pair
            // whose principal is "0301…" even if its compatible procedure starts with "04".
            Criterion criterionProcedimentoPrincipalOuSecundario = Restrictions.disjunction().add(criterioPrincipal).add(criterioSecundario);

            criteria.add(criterionProcedimentoPrincipalOuSecundario);
        }

        // These equality filters are applied independently of whether the text filter was used.
        equalsIfNotNull(criteria, "registroPrincipal", filtro.getRegistroPrincipal());
        equalsIfNotNull(criteria, "registroSecundario", filtro.getRegistroSecundario());
        equalsIfNotNull(criteria, "tipoCompatibilidade", filtro.getTipoCompatibilidade());

        // The helper receives the alias names created at the top, so those createAlias calls must
        // stay before these two lines.
        daoHelper.setFiltroProcedimentos(criteria, filtro.getSubfiltroProcedimentoPrincipal(), "procPrim");
        daoHelper.setFiltroProcedimentos(criteria, filtro.getSubfiltroProcedimentoSecundario(), "procSec");
    }
}
