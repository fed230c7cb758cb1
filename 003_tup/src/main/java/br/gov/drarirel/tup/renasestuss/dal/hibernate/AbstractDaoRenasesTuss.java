/*
 * Builds Hibernate criteria for procedures that own a collection of versions, driven by a
 * FiltroRenasesTuss. fillCriteriaFilter reads the filter's one text field as either a code or a
 * name. A code is matched on the procedure itself, and a name on its versions. It can also keep
 * only procedures having a version whose validity contains a given competency.
 * fillCriteriaFilterUnique matches a single entity by its code. Concrete DAOs only fix the entity
 * type.
 */
package br.gov.drarirel.tup.renasestuss.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.common.core.dal.hibernate.RestricoesCompetencia;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.renasestuss.modelo.AbstractProcedimentoRENASESTUSS;
import br.gov.drarirel.tup.renasestuss.modelo.FiltroRenasesTuss;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public abstract class AbstractDaoRenasesTuss<X extends AbstractProcedimentoRENASESTUSS<?>>
		extends
			AbstractDAOCriteriaTUP<X, Integer> {

	public AbstractDaoRenasesTuss(Map<String, String> params) {
		super(params);
	}

	protected void fillCriteriaFilter(Criteria criteria,
			Filter<? extends X> filtro) {

		// Unchecked cast: a filter that is not a FiltroRenasesTuss fails here with
		// ClassCastException.
		FiltroRenasesTuss<X> f = (FiltroRenasesTuss) filtro;
		Competencia c = f.getValidoEm();
		String nomeOuCodigo = f.getNomeOuCodigo();

		// o que filtrar?
		boolean filtrarPorNomeOuCodigo = StringUtils.isNotBlank(nomeOuCodigo);
		boolean filtrarPorCompetencia = c != null;

		// All-digit text is taken as a code and anything else as a name, e.g. "0301" searches
		// codigo while "0301a" or "consulta" searches vers.nome; blank text filters neither.
		boolean filtrarPorCodigo = filtrarPorNomeOuCodigo && StringUtils
				.isNumeric(nomeOuCodigo);
		boolean filtrarPorNome = filtrarPorNomeOuCodigo && !filtrarPorCodigo;

		// neste caso, precisa da tabela de versões
		boolean usarAlias = filtrarPorNome || filtrarPorCompetencia;

		// The join to versoes is needed for name or competency filters and can return a procedure
		// once per matching version, so DISTINCT_ROOT_ENTITY collapses the duplicates.
		if (usarAlias) {
			criteria.createAlias("versoes", "vers");
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		}

		// Refers to alias vers, so it depends on the createAlias call above having run first.
		if (filtrarPorCompetencia) {
			Criterion validoNaCompetenciaDoFiltro = RestricoesCompetencia
					.vigenciaContemCompetencia("vers.vigencia", c);
			criteria.add(validoNaCompetenciaDoFiltro);
		}

		if (filtrarPorCodigo) {
			String codigo = nomeOuCodigo;
			likeIfNotNull(criteria, "codigo", codigo,
					AbstractDaoCriteria.CASE.SENSITIVE,
					AbstractDaoCriteria.LIKE.END);
		}
		if (filtrarPorNome) {
			String nome = nomeOuCodigo;
			likeIfNotNull(criteria, "vers.nome", nome,
					AbstractDaoCriteria.CASE.INSENSITIVE,
					AbstractDaoCriteria.LIKE.EVERYWHERE);
		}

		// Ordering by ORDEM_CODIDO_ASC is added even when the filter restricts nothing.
		criteria.addOrder(ORDEM_CODIDO_ASC);
	}

	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria, X entity) {
		// Uniqueness is decided by codigo alone.
		criteria.add(Restrictions.eq("codigo", entity.getCodigo()));
	}

}
