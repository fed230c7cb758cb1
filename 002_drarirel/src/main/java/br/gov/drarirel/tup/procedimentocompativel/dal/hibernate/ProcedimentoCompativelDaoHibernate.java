/*
 * Builds Hibernate Criteria queries for ProcedimentoCompativel records, which pair a principal and
 * a secondary procedure with a compatibility value and a vigencia. fillCriteriaFilter turns a
 * FiltroProcedimentoCompativel into restrictions on the joined aliases "procPrim" and "procSec",
 * hands group and subgroup joins to the shared helper, and fixes the result order.
 * fillCriteriaFilterUnique supplies the duplicate lookup for the inherited insert, and insert
 * rethrows ObjectExistsException with the two procedure codes as parameters.
 */
package br.gov.drarirel.tup.procedimentocompativel.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.dal.exceptions.DalException;
import br.gov.drarirel.commons.exceptions.ObjectExistsException;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.common.core.dal.hibernate.RestricoesCompetencia;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;
import br.gov.drarirel.tup.procedimentocompativel.modelo.FiltroProcedimentoCompativel;
import br.gov.drarirel.tup.procedimentocompativel.modelo.ProcedimentoCompativel;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ProcedimentoCompativelDaoHibernate extends AbstractDAOCriteriaTUP<ProcedimentoCompativel, Integer> {

	/**
	 * The helper has no instance fields, so one shared instance serves every query.
	 */
	private ProcedimentoCompativelOpmDaoHelper daoHelper = ProcedimentoCompativelOpmDaoHelper.getInstance();

	public ProcedimentoCompativelDaoHibernate(Map<String, String> params) {
		super(params);
	}

	/**
	 * The filter is cast without a check, so any other Filter subtype throws ClassCastException.
	 * Both procedure aliases are created unconditionally, and the helper calls, general filters
	 * and ordering below rely on them.
	 */
	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends ProcedimentoCompativel> aFilter) {
		FiltroProcedimentoCompativel filtro = (FiltroProcedimentoCompativel) aFilter;

		equalsIfNotNull(criteria, "compatibilidade", filtro.getCompatibilidade());

		equalsIfNotNull(criteria, "documentoPublicacao.numeroDocumento",
				filtro.getNumeroDocumento(), AbstractDaoCriteria.CASE.SENSITIVE);

		// ALIAS DO PROCEDIMENTOPRINCIPAL / CODIGOPRINCIPAL / NOMEPRIMARIO
		criteria.createAlias("procedimentoPrincipal", "procPrim");

		String codigoPrincipal = filtro.getCodigoProcedimentoConsulta();
		// Only an empty code triggers the composition; a null code skips it. For example, group
		// "03", subgroup "01" and form "05" give "030105". If group is null but subgroup is set,
		// concatenation starts from the empty string, so "" + "01" gives "01".
		if (codigoPrincipal != null && codigoPrincipal.isEmpty()) {
			if (filtro.getGrupo() != null) {
				codigoPrincipal = filtro.getGrupo().getCodigo();
			}
			if (filtro.getSubGrupo() != null) {
				codigoPrincipal += filtro.getSubGrupo().getCodigo();
			}
			if (filtro.getFormaOrganizacao() != null) {
				codigoPrincipal += filtro.getFormaOrganizacao().getCodigo();
			}
		}
		likeIfNotNull(criteria, "procPrim.codigo",
				codigoPrincipal, AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);

		String nomeProcedimentoPrincipal = filtro.getNomeProcedimentoConsulta();
		likeIfNotNull(criteria, "procPrim.nome",
				nomeProcedimentoPrincipal, AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);

		// ALIAS DO PROCEDIMENTOSECUNDARIO / CODIGOSECUNDARIO / NOMESECUNDARIO
		criteria.createAlias("procedimentoSecundario", "procSec");

		String codigoSecundario = filtro.getCodigoProcedimentoConsultaSecundario();
		// Same composition for the secondary procedure, from the secondary group, subgroup and
		// form.
		if (codigoSecundario != null && codigoSecundario.isEmpty()) {
			if (filtro.getGrupoSecundario() != null) {
				codigoSecundario = filtro.getGrupoSecundario().getCodigo();
			}
			if (filtro.getSubGrupoSecundario() != null) {
				codigoSecundario += filtro.getSubGrupoSecundario().getCodigo();
			}
			if (filtro.getFormaOrganizacaoSecundario() != null) {
				codigoSecundario += filtro.getFormaOrganizacaoSecundario().getCodigo();
			}
		}
		likeIfNotNull(criteria, "procSec.codigo",
				codigoSecundario, AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);

		String nomeProcedimentoSecundario = filtro.getNomeProcedimentoConsultaSecundario();
		likeIfNotNull(criteria, "procSec.nome",
				nomeProcedimentoSecundario, AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);

		if(filtro.getCompetenciaDisponivel() != null) {
			Competencia competencia = filtro.getCompetenciaDisponivel().getCompetencia();
			criteria.add(RestricoesCompetencia.vigenciaContemCompetencia("vigencia", competencia));
		}
		
		// Independent of the competenciaDisponivel check above; both restrictions can apply
		// together.
		Competencia competencia = filtro.getCompetenciaParaExclusao();
		if(competencia!=null)
			criteria.add(RestricoesCompetencia.vigenciaTerminaDepoisDe("vigencia", competencia));

		// Each call passes its own alias, so the derived join aliases differ (procPrimforma versus
		// procSecforma) and both can be added to the same Criteria.
		daoHelper.setFiltroProcedimentos(criteria, filtro.getSubfiltroProcedimentoPrincipal(), "procPrim");

		daoHelper.setFiltroProcedimentos(criteria, filtro.getSubfiltroProcedimentoSecundario(), "procSec");

		if (filtro.isConsultarApenasUltimaPublicacao()) {
			criteria.add(RestricoesCompetencia.vigenciaNaoTermina("vigencia"));
		}

		// The compat alias is created at most once, even when both registros are given, because
		// Hibernate rejects a duplicate association path.
		if(filtro.getRegistroPrincipal() != null ||
				filtro.getRegistroSecundario() != null) {
			criteria.createAlias("compatibilidade", "compat");
			
			if(filtro.getRegistroPrincipal() != null) {
				criteria.add(Restrictions.eq("compat.registroPrincipal", filtro.getRegistroPrincipal()));
			}
			
			if(filtro.getRegistroSecundario() != null) {
				criteria.add(Restrictions.eq("compat.registroSecundario", filtro.getRegistroSecundario()));
			}
		}
		
		// modo "GERAL": o mesmo filtro vale para o procedimento principal ou o secundario
		String codigoGeral = filtro.getCodigoProcedimentoConsultaGeral();
		// Composed the same way, but this single code is tested against both procedures, so a row
		// matches when either the principal or the secondary code fits.
		if (codigoGeral != null && codigoGeral.isEmpty()) {
			if (filtro.getGrupoGeral() != null) {
				codigoGeral = filtro.getGrupoGeral().getCodigo();
			}
			if (filtro.getSubGrupoGeral() != null) {
				codigoGeral += filtro.getSubGrupoGeral().getCodigo();
			}
			if (filtro.getFormaOrganizacaoGeral() != null) {
				codigoGeral += filtro.getFormaOrganizacaoGeral().getCodigo();
			}
		}
		Criterion condicaoPrimario = likeIfNotNull("procPrim.codigo", codigoGeral, AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
		Criterion condicaoSecundaria = likeIfNotNull("procSec.codigo", codigoGeral, AbstractDaoCriteria.CASE.SENSITIVE, AbstractDaoCriteria.LIKE.END);
		criteria.add(Restrictions.or(condicaoPrimario, condicaoSecundaria));
		
		// Same either-side match for the name, case-insensitive.
		String nomeGeral = filtro.getNomeProcedimentoConsultaGeral();		
		condicaoPrimario  = likeIfNotNull("procPrim.nome", nomeGeral, AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
		condicaoSecundaria = likeIfNotNull("procSec.nome", nomeGeral, AbstractDaoCriteria.CASE.INSENSITIVE, AbstractDaoCriteria.LIKE.START_END);
		criteria.add(Restrictions.or(condicaoPrimario, condicaoSecundaria));
		
		// Principal code, then secondary code, then compatibility gives a stable listing order.
		criteria.addOrder(Order.asc("procPrim.codigo"));	
		criteria.addOrder(Order.asc("procSec.codigo"));
		criteria.addOrder(Order.asc("compatibilidade"));
	}

	@Override	
	protected void fillCriteriaFilterUnique(Criteria criteria, ProcedimentoCompativel entity) {
		// A duplicate has the same principal, secondary and compatibility, plus a vigencia
		// restriction built from the new record's start. entity.getVigencia() must not be null,
		// because getInicio is called on it.
		criteria.add(Restrictions.eq("procedimentoPrincipal", entity.getProcedimentoPrincipal()));
		criteria.add(Restrictions.eq("procedimentoSecundario", entity.getProcedimentoSecundario()));
		criteria.add(Restrictions.eq("compatibilidade", entity.getCompatibilidade()));

		Vigencia vigenciaSendoIncluida = entity.getVigencia();
		criteria.add(RestricoesCompetencia.vigenciaComecaDepoisDe("vigencia", vigenciaSendoIncluida.getInicio()));
	}

	@Override
	public Integer insert(ProcedimentoCompativel entity) throws DalException, ObjectExistsException {
		try {
			return super.insert(entity);
		} catch (ObjectExistsException e) {
			ProcedimentoCompativel p = (ProcedimentoCompativel)e.getParametros()[0];
			throw new ObjectExistsException(e, e.getMessage(), new Object[] {p.getProcedimentoPrincipal().getCodigo(), p.getProcedimentoSecundario().getCodigo()});
		}
	}
}
