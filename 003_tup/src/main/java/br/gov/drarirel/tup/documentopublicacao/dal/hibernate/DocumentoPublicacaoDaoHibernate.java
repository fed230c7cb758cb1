/*
 * Hibernate Criteria DAO for DocumentoPublicacao that fills the criteria built by the inherited
 * base class, with one method for filtered listing and one for the duplicate check. Listing
 * applies each filter field only when it is set, can narrow results to the nota técnica type, and
 * sorts by document date, newest first. The uniqueness check matches number, type, origin and the
 * calendar year of the document date.
 */
package br.gov.drarirel.tup.documentopublicacao.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.documentopublicacao.modelo.FiltroDocumentoPublicacao;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang3.time.DateUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class DocumentoPublicacaoDaoHibernate extends
        AbstractDAOCriteriaTUP<DocumentoPublicacao, Integer> {
    /**
     * Static and shared by every listing query; it is only read here.
     */
    private static final Order ORDER = Order.desc("dataDocumento");

    public DocumentoPublicacaoDaoHibernate(Map<String, String> params) {
        super(params);
    }

    protected void fillCriteriaFilter(Criteria criteria,
            Filter<? extends DocumentoPublicacao> filtro) {
        FiltroDocumentoPublicacao f = (FiltroDocumentoPublicacao) filtro;

        // Case-insensitive match of the number anywhere in the stored value, as START_END asks of
        // the inherited helper.
        likeIfNotNull(criteria, "numeroDocumento", f.getNumeroDocumento(),
                AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
        equalsIfNotNull(criteria, "dataDocumento", f.getDataDocumento());
        equalsIfNotNull(criteria, "tipoDocumento", f.getTipoDocumento());
        equalsIfNotNull(criteria, "orgaoOrigem", f.getOrgaoOrigem());
        
        // The alias joins the associated TipoDocumento so its nome can be compared with the
        // NOTA_TECNICA constant. The alias is created only when the flag is set.
        if(f.isApenasNotasTecnicas()){
            criteria.createAlias("tipoDocumento", "tipo");
            criteria.add(Restrictions.eq("tipo.nome", DocumentoPublicacao.NOTA_TECNICA));
        }
        
        // Both methods add the inherited DATA_EXCLUSAO_NULA criterion, so rows it excludes neither
        // appear in listings nor count as duplicates.
        criteria.add(DATA_EXCLUSAO_NULA);
        criteria.addOrder(ORDER);
    }

    @Override
    protected void fillCriteriaFilterUnique(Criteria criteria,
            DocumentoPublicacao entity) {

        // The four restrictions below are combined by AND, so a duplicate must share number, type,
        // origin and year.
        Criterion numeroDocumentoIgual = Restrictions.eq("numeroDocumento",
                entity.getNumeroDocumento());

        Criterion tipoDocumentoIgual = Restrictions.eq("tipoDocumento",
                entity.getTipoDocumento());

        Criterion orgaoOrigemIgual = Restrictions.eq("orgaoOrigem",
                entity.getOrgaoOrigem());

        // The date is compared by year range rather than exact value. Two documents with the same
        // number, type and origin in different months of one year therefore collide.
        Criterion noMesmoAno = noMesmoAnoQue("dataDocumento", entity
                .getDataDocumento());

        criteria.add(numeroDocumentoIgual);
        criteria.add(tipoDocumentoIgual);
        criteria.add(orgaoOrigemIgual);
        criteria.add(noMesmoAno);
        criteria.add(DATA_EXCLUSAO_NULA);
    }

    /**
     * Builds a between restriction over the year of data: the lower bound is the start of 1 January
     * and the upper bound the last millisecond of 31 December. For example, 15 June of year Y at
     * 10:30 gives 1 January Y 00:00:00.000 and 31 December Y 23:59:59.999. A null data throws
     * NullPointerException.
     */
    private Criterion noMesmoAnoQue(String propertyName, Date data) {
        Date inicioDoAno = DateUtils.truncate(data, Calendar.YEAR);
        Date fimDoAno = DateUtils.addMilliseconds(DateUtils.addYears(inicioDoAno, 1), -1);

        return Restrictions.between(propertyName, inicioDoAno, fimDoAno);
    }
}
