/*
 * Builds the Hibernate Criteria that search and check uniqueness of ProcedimentoCompativel rows,
 * driven by a FiltroProcedimentoCompativel. fillCriteriaFilter has two modes. When the filter
 * carries a competenciaLimite it hands off to filtraPorCompetenciaLimite and ignores every other
 * field. Otherwise it joins the principal and secundario procedures under the aliases procPrim and
 * procSec and adds code, name, vigencia, structure and registro restrictions.
 * fillCriteriaFilterUnique matches rows with the same procedures and compatibilidade whose
 * vigencia clashes with the entity's.
 */
package br.gov.drarirel.tup.procedimentocompativel.dal.hibernate;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.common.core.dal.hibernate.OrderVigencia;
import br.gov.drarirel.tup.common.core.dal.hibernate.RestricoesCompetencia;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;
import br.gov.drarirel.tup.estrutura.dal.hibernate.EstruturaDaoHelper;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;
import br.gov.drarirel.tup.procedimentocompativel.modelo.FiltroProcedimentoCompativel;
import br.gov.drarirel.tup.procedimentocompativel.modelo.ProcedimentoCompativel;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ProcedimentoCompativelDaoHibernate extends AbstractDAOCriteriaTUP<ProcedimentoCompativel, Integer> {

	/**
	 * These orders use the aliases principal, secundario, compat and compatiblidadeRegistro*,
	 * which only filtraPorCompetenciaLimite creates, so they are valid only on a Criteria built by
	 * that method.
	 */
	private static final Order ORDER_COMPETENCIA_INICIAL_ASC = OrderVigencia.competenciaInicialAsc("vigencia");
	private static final Order ORDER_PROCEDIMENTO_SEC_ASC = Order.asc("secundario.codigo");
	private static final Order ORDER_PROCEDIMENTO_PRINC_ASC =  Order.asc("principal.codigo");
	private static final Order ORDER_TIPO_COMPAT_ASC = Order.asc("compat.tipo");
	private static final Order ORDER_REGISTRO_SEC_ASC = Order.asc("compatiblidadeRegistroSecundario.codigo");
	private static final Order ORDER_REGISTRO_PRINC_ASC = Order.asc("compatiblidadeRegistroPrincipal.codigo");

	/**
	 * Applies the FiltroEstrutura subfilters to an already aliased procedure join.
	 */
	private EstruturaDaoHelper daoHelper = EstruturaDaoHelper.getInstance();

	public ProcedimentoCompativelDaoHibernate(Map<String, String> params) {
		super(params);
	}

	@Override
	protected void fillCriteriaFilter(Criteria criteria, Filter<? extends ProcedimentoCompativel> filtro) {
		// The cast requires the filter to be a FiltroProcedimentoCompativel; any other Filter type
		// throws ClassCastException.
		FiltroProcedimentoCompativel f = (FiltroProcedimentoCompativel)filtro;
		
		Competencia competenciaLimite = f.getCompetenciaLimite();
		// Returning here keeps the procPrim/procSec aliases and the principal/secundario aliases
		// from both being created on one Criteria.
		if(competenciaLimite != null) {
			filtraPorCompetenciaLimite(criteria, competenciaLimite);
			return;
		}
		
		equalsIfNotNull(criteria, "compatibilidade", f.getCompatibilidade());
		
		// Created unconditionally because the general code/name restrictions and the final
		// ordering always reference procPrim.
		criteria.createAlias("procedimentoPrincipal", "procPrim");
		String codigoProcedimentoConsulta = f.getCodigoProcedimentoConsulta();
		// Structure codes are used only when the code was left empty: grupo "03", subgrupo "01" and
		// forma "02" give "030102". A typed code is used as it is.
		if ((codigoProcedimentoConsulta != null) && codigoProcedimentoConsulta.isEmpty()) {
			if (f.getGrupo() != null) {
				codigoProcedimentoConsulta = f.getGrupo().getCodigo();
			}

			if (f.getSubGrupo() != null) {
				codigoProcedimentoConsulta += f.getSubGrupo().getCodigo();
			}
			if (f.getFormaOrganizacao() != null) {
				codigoProcedimentoConsulta += f.getFormaOrganizacao().getCodigo();
			}
		}
		
		// Code is matched case-sensitively with LIKE.END, and name case-insensitively with
		// LIKE.START_END.
		likeIfNotNull(criteria, "procPrim.codigo", codigoProcedimentoConsulta, CASE.SENSITIVE, LIKE.END);
		
		String nomeProcedimentoConsulta = f.getNomeProcedimentoConsulta();
		likeIfNotNull(criteria, "procPrim.nome", nomeProcedimentoConsulta, CASE.INSENSITIVE, LIKE.START_END);

		criteria.createAlias("procedimentoSecundario", "procSec");
		String codigoProcedimentoConsultaSecundario = f.getCodigoProcedimentoConsultaSecundario();

		// Same composition rule as for the principal procedure, applied to the secundario fields.
		if ((codigoProcedimentoConsultaSecundario != null) && codigoProcedimentoConsultaSecundario.isEmpty()) {

			Grupo grupoSecundario = f.getGrupoSecundario();
			SubGrupo subGrupoSecundario = f.getSubGrupoSecundario();
			FormaOrganizacao formaOrganizacaoSecundario = f.getFormaOrganizacaoSecundario();

			if (grupoSecundario != null) {
				codigoProcedimentoConsultaSecundario = grupoSecundario.getCodigo();
			}

			if (subGrupoSecundario != null) {
				codigoProcedimentoConsultaSecundario += subGrupoSecundario.getCodigo();
			}

			if (formaOrganizacaoSecundario != null) {
				codigoProcedimentoConsultaSecundario += formaOrganizacaoSecundario.getCodigo();
			}
		}
		likeIfNotNull(criteria, "procSec.codigo", codigoProcedimentoConsultaSecundario, CASE.SENSITIVE, LIKE.END);
		String nomeProcedimentoConsultaSecundario = f.getNomeProcedimentoConsultaSecundario();
		likeIfNotNull(criteria, "procSec.nome", nomeProcedimentoConsultaSecundario, CASE.INSENSITIVE, LIKE.START_END);

		// Keeps rows whose vigencia contains the chosen available competencia.
		if (f.getCompetenciaDisponivel()!=null) {
			Competencia competencia  = f.getCompetenciaDisponivel().getCompetencia();
			criteria.add(RestricoesCompetencia.vigenciaContemCompetencia(competencia));
		}
		// Keeps rows whose vigencia ends after the given competencia.
		Competencia competencia = f.getCompetenciaParaExclusao();
		if (competencia != null) {
			criteria.add(RestricoesCompetencia.vigenciaTerminaDepoisDe(competencia));
		}

		// Each subfilter is applied against its own alias, so principal and secundario criteria
		// stay independent.
		daoHelper.setFiltroProcedimentos(criteria, f.getSubfiltroProcedimentoPrincipal(), "procPrim");
		daoHelper.setFiltroProcedimentos(criteria, f.getSubfiltroProcedimentoSecundario(), "procSec");

		// Restricts the search to rows whose vigencia has no end.
		if (f.isConsultarApenasUltimaPublicacao()) {
			criteria.add(RestricoesCompetencia.vigenciaNaoTermina());
		}

		// The compat alias is created only when a registro is filtered, so no extra join is added
		// otherwise.
		if (f.getRegistroPrincipal() != null || f.getRegistroSecundario() != null) {
			criteria.createAlias("compatibilidade", "compat");
			if (f.getRegistroPrincipal() != null) {
				criteria.add(Restrictions.eq("compat.registroPrincipal", f.getRegistroPrincipal()));
			}
			if (f.getRegistroSecundario() != null) {
				criteria.add(Restrictions.eq("compat.registroSecundario", f.getRegistroSecundario()));
			}
		}

		// Like the principal and secundario codes, this one is rebuilt from its structure fields
		// only when it is exactly the empty string; null skips rebuilding.
		String codigoProcedimentoConsultaGeral =  f.getCodigoProcedimentoConsultaGeral();
		// Com o código geral vazio, o código é montado a partir de grupo, subgrupo e forma de organização
		if ((codigoProcedimentoConsultaGeral != null) && codigoProcedimentoConsultaGeral.isEmpty()) {
			if (f.getGrupoGeral() != null) {
				codigoProcedimentoConsultaGeral = f.getGrupoGeral().getCodigo();
			}
			
			if (f.getSubGrupoGeral() != null) {
				codigoProcedimentoConsultaGeral += f.getSubGrupoGeral().getCodigo();
			}

			if (f.getFormaOrganizacaoGeral() != null) {
				codigoProcedimentoConsultaGeral += f.getFormaOrganizacaoGeral().getCodigo();
			}
		}

		// The general code is matched against both procedures with OR, so a match on either side
		// qualifies the row.
		Criterion condicaoPrimario = likeIfNotNull("procPrim.codigo", codigoProcedimentoConsultaGeral, CASE.SENSITIVE, LIKE.END);
		Criterion condicaoSecundaria = likeIfNotNull("procSec.codigo", codigoProcedimentoConsultaGeral, CASE.SENSITIVE, LIKE.END);
		criteria.add(Restrictions.or(condicaoPrimario, condicaoSecundaria));

		String nomeProcedimentoConsultaGeral = f.getNomeProcedimentoConsultaGeral();
		condicaoPrimario = likeIfNotNull("procPrim.nome", nomeProcedimentoConsultaGeral, CASE.INSENSITIVE, LIKE.START_END);
		condicaoSecundaria = likeIfNotNull("procSec.nome", nomeProcedimentoConsultaGeral, CASE.INSENSITIVE, LIKE.START_END);
		criteria.add(Restrictions.or(condicaoPrimario, condicaoSecundaria));
		
		// Results sort by principal code, then secundario code, then compatibilidade.
		criteria.addOrder(Order.asc("procPrim.codigo"));
		criteria.addOrder(Order.asc("procSec.codigo"));
		criteria.addOrder(Order.asc("compatibilidade"));
	}

	/**
	 * Selects the rows that changed at the boundary given by the competencia: versions whose
	 * vigencia ends exactly at the competencia returned by decrease(), or that begin exactly at
	 * the given one.
	 */
	private void filtraPorCompetenciaLimite(Criteria criteria, Competencia inicioDaVigenciaDaVersaoDaNova) {
		
		Competencia fimDaVigenciaDaVersaoVelha = inicioDaVigenciaDaVersaoDaNova.decrease();
		Criterion vigenciaTerminaNoFimDaVigenciaDaVersaoVelha = RestricoesCompetencia.vigenciaTerminaExatamenteEm(fimDaVigenciaDaVersaoVelha);
		Criterion vigenciaComecaNoInicioDaVigenciaDaVersaoNova = RestricoesCompetencia.vigenciaComecaExatamenteEm(inicioDaVigenciaDaVersaoDaNova);
		Criterion ehVersaoExcluidaOuNova = Restrictions.or(vigenciaTerminaNoFimDaVigenciaDaVersaoVelha, vigenciaComecaNoInicioDaVigenciaDaVersaoNova);
		criteria.add(ehVersaoExcluidaOuNova);
		// Added alongside the OR, so a row must also satisfy vigenciaTemExtensao.
		criteria.add(RestricoesCompetencia.vigenciaTemExtensao());
		
		// These aliases back the static Order constants above and must exist before the orders are
		// applied.
		criteria.createAlias("procedimentoPrincipal", "principal");
		criteria.createAlias("procedimentoSecundario", "secundario");
		criteria.createAlias("compatibilidade", "compat");
		criteria.createAlias("compat.registroPrincipal", "compatiblidadeRegistroPrincipal");
		criteria.createAlias("compat.registroSecundario", "compatiblidadeRegistroSecundario");
		// Orders by principal registro, secundario registro, compatibility type, principal code,
		// secundario code, and finally vigencia start, so the ending and starting versions of the
		// same pair sort next to each other.
		criteria.addOrder(ORDER_REGISTRO_PRINC_ASC).
			addOrder(ORDER_REGISTRO_SEC_ASC).
			addOrder(ORDER_TIPO_COMPAT_ASC).
			addOrder(ORDER_PROCEDIMENTO_PRINC_ASC).
			addOrder(ORDER_PROCEDIMENTO_SEC_ASC).
			addOrder(ORDER_COMPETENCIA_INICIAL_ASC);
	}

	/**
	 * Matches existing rows on the same principal, secundario and compatibilidade whose vigencia
	 * clashes with the entity's. Any row found therefore overlaps the entity in time for that
	 * combination.
	 */
	@Override
	protected void fillCriteriaFilterUnique(Criteria criteria,
			ProcedimentoCompativel entity) {

		criteria.add(Restrictions.eq("procedimentoPrincipal", entity.getProcedimentoPrincipal()));
		criteria.add(Restrictions.eq("procedimentoSecundario", entity.getProcedimentoSecundario()));
		criteria.add(Restrictions.eq("compatibilidade", entity.getCompatibilidade()));

		Vigencia vigenciaSendoIncluida = entity.getVigencia();
		criteria.add(RestricoesCompetencia.vigenciaChocaCom(vigenciaSendoIncluida));
	}
}
