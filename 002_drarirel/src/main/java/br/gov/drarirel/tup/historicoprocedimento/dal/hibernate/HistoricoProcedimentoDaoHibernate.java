/*
 * Builds Hibernate Criteria queries over HistoricoProcedimento from a FiltroHistoricoProcedimento.
 * fillCriteriaFilter joins the procedure, its formaOrganizacao, subgroup and group under fixed
 * aliases. It then adds one restriction per filled filter field, handing origin, competencia, date
 * range, finalidade and related-list checks to private helpers that either add to the Criteria or
 * return a Criterion. Lists of related objects and origins are tested with EXISTS subqueries tied
 * to the root alias by id. fillCriteriaFilterUnique builds a separate single-entity lookup.
 */
package br.gov.drarirel.tup.historicoprocedimento.dal.hibernate;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.common.core.dal.hibernate.RestricoesCompetencia;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.competencia.modelo.SituacaoCompetencia;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.Finalidade;
import br.gov.drarirel.tup.registro.modelo.Registro;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang3.time.DateUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;

public class HistoricoProcedimentoDaoHibernate extends AbstractDAOCriteriaTUP<HistoricoProcedimento, Integer> {

    /**
     * Ascending order by codigoProcedimento, one shared instance applied to each listing query
     * that has no max projection.
     */
    private static final Order ORDER = Order.asc("codigoProcedimento");


    public HistoricoProcedimentoDaoHibernate(Map<String, String> params) {
        super(params);
    }

    /**
     * Casts the filter unconditionally, so any other Filter implementation throws
     * ClassCastException. Restrictions accumulate on the same Criteria and are all ANDed, except
     * where a Disjunction groups them.
     */
    protected void fillCriteriaFilter(Criteria criteria, Filter<? extends HistoricoProcedimento> filtro) {
        FiltroHistoricoProcedimento filtroHistoricoProcedimento = (FiltroHistoricoProcedimento)filtro;
        likeIfNotNull(criteria, "nome", filtroHistoricoProcedimento.getNomeProcedimentoConsulta(), CASE.INSENSITIVE, LIKE.START_END);
        // The four aliases are created unconditionally, before any restriction that uses them;
        // createAlias joins inner by default, so a history without procedimento, formaOrganizacao,
        // subGrupo or grupo never matches, even with an empty filter.
        criteria.createAlias("procedimento", "proced");
        criteria.createAlias("proced.formaOrganizacao", "formaOrg");
        criteria.createAlias("formaOrg.subGrupo", "subGr");
        criteria.createAlias("subGr.grupo", "gr");
        
        likeIfNotNull(criteria, "proced.codigo", filtroHistoricoProcedimento.getCodigoProcedimentoConsulta(), CASE.SENSITIVE, LIKE.END);
        equalsIfNotNull(criteria, "formaOrg.codigo", filtroHistoricoProcedimento.getCodigoFormaOrgConsulta());
        likeIfNotNull(criteria, "formaOrg.nome", filtroHistoricoProcedimento.getNomeFormaOrgConsulta(), CASE.INSENSITIVE, LIKE.START_END);
        equalsIfNotNull(criteria, "subGr.codigo", filtroHistoricoProcedimento.getCodigoSubGrupoConsulta());
        likeIfNotNull(criteria, "subGr.nome", filtroHistoricoProcedimento.getNomeSubGrupoConsulta(), CASE.INSENSITIVE, LIKE.START_END);
        equalsIfNotNull(criteria, "gr.codigo", filtroHistoricoProcedimento.getCodigoGrupoConsulta());
        likeIfNotNull(criteria, "gr.nome", filtroHistoricoProcedimento.getNomeGrupoConsulta(), CASE.INSENSITIVE, LIKE.START_END);
        
        if (filtroHistoricoProcedimento.getFormaOrganizacao() != null){
        	equalsIfNotNull(criteria, "formaOrg.id", filtroHistoricoProcedimento.getFormaOrganizacao().getId());
        }
        
        if (filtroHistoricoProcedimento.getSubGrupo() != null){
        	equalsIfNotNull(criteria, "subGr.id", filtroHistoricoProcedimento.getSubGrupo().getId());
        }
        
        if(filtroHistoricoProcedimento.getGrupo()!=null) {
        	equalsIfNotNull(criteria, "gr.id", (filtroHistoricoProcedimento.getGrupo()).getId());
        }
        
        // Exclusion uses SQL <>, so rows whose grupo codigo is null drop out too, since a
        // comparison with null is never true.
        String codigoGrupoExclusao = filtroHistoricoProcedimento.getCodigoGrupoExclusao();
        if (codigoGrupoExclusao != null) {
            criteria.add(Restrictions.ne("gr.codigo", codigoGrupoExclusao));
        }

        String codigoSubGrupoExclusao = filtroHistoricoProcedimento.getCodigoSubGrupoExclusao();
        if (codigoSubGrupoExclusao != null) {
            criteria.add(Restrictions.ne("subGr.codigo", codigoSubGrupoExclusao));
        }

        // Records whether the documentoPublicacao alias exists, because the year filter below
        // needs the same alias and one Criteria cannot take it twice.
        boolean temAliasDocumento=false;
        // Runs only when the document carries at least one field; an all-empty document adds
        // neither the join nor any condition, so histories without a document can still match.
        if (filtroHistoricoProcedimento.getDocumentoPublicacao() != null
        		&& !isDocumentoPublicacaoVazio(filtroHistoricoProcedimento.getDocumentoPublicacao())){

        	criteria.createAlias("documentoPublicacao", "documento");
        	temAliasDocumento = true;
            equalsIfNotNull(criteria, "documento.id", filtroHistoricoProcedimento.getDocumentoPublicacao().getId());
            likeIfNotNull(criteria, "documento.numeroDocumento",filtroHistoricoProcedimento.getDocumentoPublicacao().getNumeroDocumento(), CASE.INSENSITIVE, LIKE.END);
            
            if (filtroHistoricoProcedimento.getDocumentoPublicacao().getOrgaoOrigem() != null){
            	equalsIfNotNull(criteria, "documento.orgaoOrigem", filtroHistoricoProcedimento.getDocumentoPublicacao().getOrgaoOrigem());
            }
            if(filtroHistoricoProcedimento.getDocumentoPublicacao().getTipoDocumento() != null) {
            	equalsIfNotNull(criteria, "documento.tipoDocumento", filtroHistoricoProcedimento.getDocumentoPublicacao().getTipoDocumento());
           }
            if(filtroHistoricoProcedimento.getDocumentoPublicacao().getTipoPublicacao() != null) {
            	equalsIfNotNull(criteria, "documento.tipoPublicacao", filtroHistoricoProcedimento.getDocumentoPublicacao().getTipoPublicacao());
            }
		}

        // The year becomes an inclusive range in the default time zone. For year Y, the Calendar
        // holds the current moment with YEAR set to Y, truncate zeroes every field below the year
        // to give Y-01-01 00:00:00.000, and adding one year minus 1 ms gives Y-12-31 23:59:59.999.
        Integer anoPublicacao = filtroHistoricoProcedimento.getAnoPublicacao();
        if (anoPublicacao != null) {
        	if(!temAliasDocumento){
        		criteria.createAlias("documentoPublicacao", "documento");
        	}
        	Calendar calendar = Calendar.getInstance();
    		calendar.set(Calendar.YEAR, anoPublicacao);
    		Date dataMininimaDocumento = DateUtils.truncate(calendar.getTime(), Calendar.YEAR);
    		Date dataMaximaDocumento = DateUtils.addMilliseconds(DateUtils.addYears(dataMininimaDocumento, 1), -1);

    		criteria.add(Restrictions.between("documento.dataDocumento", dataMininimaDocumento, dataMaximaDocumento));
		}

        // With this flag the query returns the single largest dataAlteracao among matching rows
        // instead of entities; the ordering at the end is skipped in that case.
        if (filtroHistoricoProcedimento.isMaiorDataAlteracao()){
        	criteria.setProjection(Projections.max("dataAlteracao"));
        }
        equalsIfNotNull(criteria, "dataAlteracao", filtroHistoricoProcedimento.getDataAlteracao());
        equalsIfNotNull(criteria, "proced.id", filtroHistoricoProcedimento.getIdProcedimento());
        
        // Both the plain competencia and the one wrapped in CompetenciaDisponivel are applied;
        // when both are set, the vigencia must contain each of them.
        filtraCompetencia(criteria, filtroHistoricoProcedimento.getCompetencia(), filtroHistoricoProcedimento.isApenasCompetenciasDisponiveis());
        filtraCompetencia(criteria, filtroHistoricoProcedimento.getCompetenciaDisponivel(), filtroHistoricoProcedimento.isApenasCompetenciasDisponiveis());
        filtraDataAlteracao(criteria, filtroHistoricoProcedimento.getPeriodoInicio(), filtroHistoricoProcedimento.getPeriodoTermino());
        equalsIfNotNull(criteria, "estadoPublicacao", filtroHistoricoProcedimento.getEstadoPublicacao());
        
        // Adds one Disjunction even when no origin field is set; an empty Disjunction restricts
        // nothing.
        filtrarOrigem(criteria, filtroHistoricoProcedimento);
        
        Registro registro = filtroHistoricoProcedimento.getRegistro();
        if (registro != null) {
            criteria.createAlias("registros", "reg");
            criteria.add(Restrictions.eq("reg.id", registro.getId()));
        }
        
        // Compares the property with whole objects: financiamentos A and B give financiamento = A
        // OR financiamento = B; a null or empty list adds nothing.
        filtrarExistenciaDeRelacionamentoDiretoComTabelaAuxiliar(criteria, "financiamento", filtroHistoricoProcedimento.getFinanciamentos());
        filtrarExistenciaDeRelacionamentoDiretoComTabelaAuxiliar(criteria, "rubrica", filtroHistoricoProcedimento.getRubricas());
        
        // Root alias of the outer query; each subquery below matches its own root id against it.
        String mainAlias = criteria.getAlias();
        
        // Each call returns an EXISTS subquery, or an empty Disjunction when the list is null or
        // empty; the six are ANDed while ids within one list are ORed. Example: habilitacoes {1,
        // 2} and cbos {7} keep only histories linked to habilitacao 1 or 2 and also to cbo 7.
        criteria.add(filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(mainAlias, "cbos", filtroHistoricoProcedimento.getCbos()));
        criteria.add(filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(mainAlias, "detalhes", filtroHistoricoProcedimento.getDetalhes()));
        criteria.add(filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(mainAlias, "habilitacoes", filtroHistoricoProcedimento.getHabilitacoes()));
        criteria.add(filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(mainAlias, "modalidades", filtroHistoricoProcedimento.getModalidades()));
        criteria.add(filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(mainAlias, "servicos", filtroHistoricoProcedimento.getServicosClassificacao()));
        criteria.add(filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(mainAlias, "gruposHabilitacao", filtroHistoricoProcedimento.getGruposHabilitacao()));
        filtrarFinalidade(criteria, filtroHistoricoProcedimento);
        // Ordering is added only for entity listings; with the max projection the result is one
        // aggregate value.
        if (!filtroHistoricoProcedimento.isMaiorDataAlteracao()){
        	criteria.addOrder(ORDER );
        }
    }
    
    private Criterion filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(String mainAlias, String associationPath, Collection<? extends ObjetoAuxiliar<?>> objetos){
        return filtrarExistenciaDeRelacionamentoComTabelaAuxiliarOuComObjetoRemovido(mainAlias, associationPath, objetos, null);
    }
    
    /**
     * Null or empty objetos with no competencia give an empty Disjunction. Otherwise it builds a
     * DetachedCriteria over HistoricoProcedimento tied to the outer row by id, joins the
     * collection as associationPath + "_aux" and wraps it in EXISTS. With a competencia the
     * subquery looks for a related row whose vigencia does not contain it; without one, for a
     * related row whose id equals the key of any listed object.
     */
    private Criterion filtrarExistenciaDeRelacionamentoComTabelaAuxiliarOuComObjetoRemovido(
            String mainAlias, 
            String associationPath, 
            Collection<? extends ObjetoAuxiliar<?>> objetos, 
            Competencia competenciaParaPublicacao){
        
        Criterion criterion;
        
        if (objetos == null || objetos.isEmpty()) {
            if(competenciaParaPublicacao == null){
                // empty disjunction: no restriction
                criterion = Restrictions.disjunction();
            }else{
                // A separate root alias keeps the subquery's names apart from the outer aliases,
                // while eqProperty ties it to the current outer row.
                String aliasHistorico="histRelacionamento";
                DetachedCriteria criteriaRestricoesTabelaAuxiliar = DetachedCriteria.forClass(HistoricoProcedimento.class, aliasHistorico);
                criteriaRestricoesTabelaAuxiliar.add(Restrictions.eqProperty(aliasHistorico+".id", mainAlias+".id"));
                
                String auxiliar = associationPath+"_aux";
                criteriaRestricoesTabelaAuxiliar.createAlias(associationPath, auxiliar);
                
                Criterion vigenciaContemCompetencia = RestricoesCompetencia.vigenciaContemCompetencia(auxiliar+".vigencia", competenciaParaPublicacao);
                Criterion vigenciaNaoContemCompetencia = Restrictions.not(vigenciaContemCompetencia);

                criteriaRestricoesTabelaAuxiliar.add(vigenciaNaoContemCompetencia);
                // An EXISTS subquery still needs a projection; the distinct id is enough since
                // only the presence of a row is tested.
                criteriaRestricoesTabelaAuxiliar.setProjection(Projections.distinct(Projections.id()));
            
                criterion = Subqueries.exists(criteriaRestricoesTabelaAuxiliar);
            }
        }else{
            String aliasHistorico="histRelacionamento";
            DetachedCriteria criteriaRestricoesTabelaAuxiliar = DetachedCriteria.forClass(HistoricoProcedimento.class, aliasHistorico);
            criteriaRestricoesTabelaAuxiliar.add(Restrictions.eqProperty(aliasHistorico+".id", mainAlias+".id"));
            
            String auxiliar = associationPath+"_aux";
            criteriaRestricoesTabelaAuxiliar.createAlias(associationPath, auxiliar);
            
            if(competenciaParaPublicacao != null){
                Criterion vigenciaContemCompetencia = RestricoesCompetencia.vigenciaContemCompetencia(auxiliar+".vigencia", competenciaParaPublicacao);
                Criterion vigenciaNaoContemCompetencia = Restrictions.not(vigenciaContemCompetencia);

                criteriaRestricoesTabelaAuxiliar.add(vigenciaNaoContemCompetencia);
            }else{
                // The Disjunction is added before it is filled; entries added in the loop still
                // take effect because the Criteria holds the same object.
                Disjunction disjunctionAuxiliar = Restrictions.disjunction();
                criteriaRestricoesTabelaAuxiliar.add(disjunctionAuxiliar);

                // Compares the joined row's id with getTheKey, so each object's key must be the
                // related entity's id; for Habilitacao and GrupoHabilitacao that is their id
                // field.
                for (ObjetoAuxiliar objetoAuxiliar : objetos) {
                    disjunctionAuxiliar.add(Restrictions.eq(auxiliar + ".id", objetoAuxiliar.getTheKey()));
                }
            }
            
            criteriaRestricoesTabelaAuxiliar.setProjection(Projections.distinct(Projections.id()));
            
            criterion = Subqueries.exists(criteriaRestricoesTabelaAuxiliar);
        }
        
        return criterion;
    }
    
    /**
     * Adds an OR of equality tests between the property and each object, directly on the outer
     * Criteria with no join or subquery; a null or empty collection leaves the query untouched.
     */
    private void filtrarExistenciaDeRelacionamentoDiretoComTabelaAuxiliar(Criteria criteria, String associationPath, Collection<? extends ObjetoAuxiliar<?>> objetos){
        
        if (objetos != null && !objetos.isEmpty()) {
            Disjunction disjunctionAuxiliar = Restrictions.disjunction();
            
            for (ObjetoAuxiliar<?> objetoAuxiliar : objetos) {
                disjunctionAuxiliar.add(Restrictions.eq(associationPath, objetoAuxiliar));
            }
            
            criteria.add(disjunctionAuxiliar);
        }
    }
    
    /**
     * Origins come in two kinds: SiaSih origins, and origins reached through
     * procedimento.procedimentos. Within a kind, codigo and nome are ANDed; the two EXISTS
     * subqueries are ORed, so a history matching either kind passes. Blank or whitespace-only
     * values count as absent.
     */
    private void filtrarOrigem(Criteria criteria, FiltroHistoricoProcedimento filtroHistoricoProcedimento) {
        String codigoOrigemNova = filtroHistoricoProcedimento.getCodigoOrigemNova();
        String nomeOrigemNova = filtroHistoricoProcedimento.getNomeOrigemNova();
        boolean filtrarPorCodigoDeOrigemNova = naoEhVazio(codigoOrigemNova);
        boolean filtrarPorNomeDaOrigemNova = naoEhVazio(nomeOrigemNova);
        String codigoOrigemSiaSih = filtroHistoricoProcedimento.getCodigoOrigemSiaSihConsulta();
        String nomeOrigemSiaSih = filtroHistoricoProcedimento.getNomeOrigemSiaSihConsulta();
        
        boolean filtrarPorCodigoDeOrigemSiaSih = naoEhVazio(codigoOrigemSiaSih);
        boolean filtrarPorNomeDaOrigemSiaSih = naoEhVazio(nomeOrigemSiaSih);

       
        Disjunction criterionOrigem = Restrictions.disjunction();

        if(filtrarPorCodigoDeOrigemSiaSih || filtrarPorNomeDaOrigemSiaSih){
            DetachedCriteria criteriaSia = DetachedCriteria.forClass(HistoricoProcedimento.class, "hist2");
            criteriaSia.add(Restrictions.eqProperty("hist2.id", criteria.getAlias() + ".id"));
            criteriaSia.createAlias("hist2.procedimento", "proced2");
            criteriaSia.createAlias("proced2.origensSiaSih", "og2");
            if(filtrarPorCodigoDeOrigemSiaSih){
            	criteriaSia.add(Restrictions.eq("og2.codigo", codigoOrigemSiaSih));
            }
            if(filtrarPorNomeDaOrigemSiaSih){
            	criteriaSia.add(likeIfNotNull("og2.nome", nomeOrigemSiaSih, CASE.INSENSITIVE, LIKE.START_END));
            }
            criteriaSia.setProjection(Projections.distinct(Projections.id()));
            criterionOrigem.add(Subqueries.exists(criteriaSia));
        }

        if(filtrarPorCodigoDeOrigemNova || filtrarPorNomeDaOrigemNova){
            DetachedCriteria criteriaOrigemNova = DetachedCriteria.forClass(HistoricoProcedimento.class, "hist3");
            criteriaOrigemNova.add(Restrictions.eqProperty("hist3.id", criteria.getAlias() + ".id"));
            criteriaOrigemNova.createAlias("hist3.procedimento", "proced3");
            criteriaOrigemNova.createAlias("proced3.procedimentos", "og3");
            if(filtrarPorCodigoDeOrigemNova){
            	criteriaOrigemNova.add(Restrictions.eq("og3.codigo", codigoOrigemNova));
            }
            if(filtrarPorNomeDaOrigemNova){
            	criteriaOrigemNova.add(likeIfNotNull("og3.nome", nomeOrigemNova, CASE.INSENSITIVE, LIKE.START_END));
            }
            criteriaOrigemNova.setProjection(Projections.distinct(Projections.id()));
            criterionOrigem.add(Subqueries.exists(criteriaOrigemNova));
        }
        criteria.add(criterionOrigem);
     
    }
   
	/**
	 * True for a non-null string with at least one non-whitespace character; "  " gives false.
	 */
	private boolean naoEhVazio(String string){
    	return string != null && string.trim().length() > 0;
    }
	
	private void filtraCompetencia(Criteria criteria, CompetenciaDisponivel competenciaDisponivel, boolean apenasDisponiveis) {
        if (competenciaDisponivel != null) {
            filtraCompetencia(criteria, competenciaDisponivel.getCompetencia(), apenasDisponiveis);
        }
    }
	
	/**
	 * Requires the row's vigencia to contain the competencia. With apenasDisponiveis it also adds
	 * an EXISTS over CompetenciaDisponivel with that competencia in situacao LIBERADA; that
	 * subquery does not refer to the outer row, so it keeps every row when such a record exists
	 * and none otherwise.
	 */
	private void filtraCompetencia(Criteria criteria, Competencia competencia, boolean apenasDisponiveis) {
		if (competencia != null) {
			criteria.add(RestricoesCompetencia.vigenciaContemCompetencia("vigencia", competencia));
			if (apenasDisponiveis) {
				DetachedCriteria dcComptencia = DetachedCriteria.forClass(CompetenciaDisponivel.class);
                dcComptencia.add(Restrictions.eq("competencia", competencia));
                dcComptencia.add(Restrictions.eq("situacao", SituacaoCompetencia.LIBERADA));
                dcComptencia.setProjection(Projections.id());
                criteria.add(Subqueries.exists(dcComptencia));
			}
		}
	}
	
	/**
	 * Both bounds are inclusive and independent: only a start gives dataAlteracao >= start, only
	 * an end gives <= end, and neither adds nothing.
	 */
	private void filtraDataAlteracao(Criteria criteria, Date periodoInicio, Date periodoTermino) {
        if (periodoInicio != null) {
            criteria.add(Restrictions.ge("dataAlteracao", periodoInicio));
        }
        if (periodoTermino != null) {
            criteria.add(Restrictions.le("dataAlteracao", periodoTermino));
        }
    }

    /**
     * Skips null values and strings that are empty after trimming, so a blank field like "  " adds
     * no condition; non-string values such as 0 or false are still compared.
     */
    @Override
    protected void equalsIfNotNull(Criteria criteria, String column, Object value) {
        if (value != null) {
            if (value instanceof String && ((String)value).trim().length() == 0){
                return;
            }
            criteria.add(Restrictions.eq(column, value));
        }
    }

    /**
     * Looks for a history with the same procedimento codigo, estadoPublicacao and finalidade whose
     * vigencia is null. entity.getProcedimento() must be non-null, or the codigo lookup throws
     * NullPointerException.
     */
    @Override
    protected void fillCriteriaFilterUnique(Criteria criteria, HistoricoProcedimento entity) {
        criteria.createAlias("procedimento", "proced");
        Criterion codigoIgual = Restrictions.eq("proced.codigo", entity.getProcedimento().getCodigo());
        Criterion estadoIgual = Restrictions.eq("estadoPublicacao", entity.getEstadoPublicacao());
        Criterion finalidadeIgual = Restrictions.eq("finalidade", entity.getFinalidade());
        Criterion vigenciaNula = Restrictions.isNull("vigencia");
        criteria.add(finalidadeIgual);
        criteria.add(codigoIgual);
        criteria.add(estadoIgual);
        criteria.add(vigenciaNula);
    }

    /**
     * Keeps histories whose finalidade is any of the given values; a null or zero-length array
     * adds no IN clause.
     */
    private void filtrarFinalidade(Criteria criteria, FiltroHistoricoProcedimento filtro) {
        Finalidade[] finalidades = filtro.getFinalidades();
        if(finalidades != null && finalidades.length > 0){
            criteria.add(Restrictions.in("finalidade", finalidades));
        }
    }
    
    /**
     * True only when id, tipoDocumento, orgaoOrigem, tipoPublicacao and dataDocumento are null and
     * numeroDocumento is null or ""; a number of " " counts as filled. The argument must be
     * non-null.
     */
    public boolean isDocumentoPublicacaoVazio(DocumentoPublicacao documentoPublicacao) {
    	if (documentoPublicacao.getId() == null && (documentoPublicacao.getNumeroDocumento() == null || documentoPublicacao.getNumeroDocumento().equals("")) && 
    			documentoPublicacao.getTipoDocumento() == null && documentoPublicacao.getOrgaoOrigem() == null && 
    			documentoPublicacao.getTipoPublicacao() == null && documentoPublicacao.getDataDocumento() == null) {
    		return true;
    	} else {
    		return false;
    	}
    }

}
