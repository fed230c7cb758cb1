/*
 * Translates a FiltroHistoricoProcedimento into Hibernate Criteria restrictions over
 * HistoricoProcedimento rows, for the query machinery inherited from AbstractDAOCriteriaTUP.
 * fillCriteriaFilter is the entry point: it first joins the procedure hierarchy through fixed
 * aliases, then adds restrictions for each filter field that is set. The private helpers add
 * correlated EXISTS subqueries for collection relationships and origin lookups, or OR lists for
 * direct associations. Helpers that return a Criterion return an empty disjunction when there is
 * nothing to filter, so the caller can add the result without checking. The static Criterion and
 * Order constants are shared by every query this class builds.
 */
package br.gov.drarirel.tup.historicoprocedimento.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria.CASE;
import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria.LIKE;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.common.core.dal.hibernate.OrderVigencia;
import br.gov.drarirel.tup.common.core.dal.hibernate.RestricoesCompetencia;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;
import br.gov.drarirel.tup.common.util.TupStringUtils;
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

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;

/**
 * Runs its queries over HistoricoProcedimento entities keyed by Integer and overrides the filter,
 * unique-lookup and equality hooks of the base DAO.
 */
public class HistoricoProcedimentoDaoHibernate extends AbstractDAOCriteriaTUP<HistoricoProcedimento, Integer> {

    /**
     * Used only when the filter asks for rows still pending publication. If apenasPublicaveis is
     * also set, this and the next constant are both added, and no row can match both.
     */
    private static final Criterion RESTRICAO_IGNORAR_PRA_PUBLICACAO          = Restrictions.eq("ignorarParaPublicacao", Boolean.TRUE);
    private static final Criterion RESTRICAO_NAO_IGNORAR_PRA_PUBLICACAO      = Restrictions.eq("ignorarParaPublicacao", Boolean.FALSE);
    /**
     * Used inside the uncorrelated CompetenciaDisponivel subquery in filtraCompetencia.
     */
    private static final Criterion RESTRICAO_SITUACAO_COMPETENCIA_LIBERADA   = Restrictions.eq("situacao", SituacaoCompetencia.LIBERADA);

    /**
     * Procedure code is the first sort key, whichever branch of the competenciaLimite check runs,
     * unless only the largest change date is requested.
     */
    private static final Order ORDEM_CODIGO                     = Order.asc("codigoProcedimento");
    private static final Order ORDEM_COMPETENCIA_INICIAL_ASC   = OrderVigencia.competenciaInicialAsc("vigencia");
    private static final Order ORDEM_COMPETENCIA_FINAL_ASC 	   = OrderVigencia.competenciaFinalAsc("vigencia");

    /**
     * Passes the configuration map through unchanged to the base DAO.
     */
    public HistoricoProcedimentoDaoHibernate(Map<String, String> params) {
        super(params);
    }

    @Override
    protected void fillCriteriaFilter(Criteria criteria, Filter<? extends HistoricoProcedimento> filtro) {
        // Unchecked cast: any other Filter subtype throws ClassCastException here.
        FiltroHistoricoProcedimento filtroHistoricoProcedimento = (FiltroHistoricoProcedimento) filtro;

        if (filtroHistoricoProcedimento.getIds() != null){
            criteria.add(Restrictions.in("id", filtroHistoricoProcedimento.getIds()));
        }

        String nomeProcedimentoConsulta = filtroHistoricoProcedimento.getNomeProcedimentoConsulta();
        if ((nomeProcedimentoConsulta != null) && !nomeProcedimentoConsulta.isEmpty()) {
            // The search text is normalized with TupStringUtils before matching, so it is compared
            // against nomePesquisa rather than the raw name.
            likeIfNotNull(criteria, "nomePesquisa", TupStringUtils.normalize(nomeProcedimentoConsulta), CASE.INSENSITIVE, LIKE.START_END);
        }

        inIfNotNull(criteria, "codigoProcedimento", filtroHistoricoProcedimento.getCodigosPorcedimento() );

        // These four aliases are created unconditionally because later restrictions refer to
        // proced, formaOrg, subGr and gr. Hibernate's createAlias uses an inner join by default,
        // so a history whose procedure lacks any link in this chain is never returned.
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

        // These compare the association objects themselves, unlike the code and name lookups
        // above, which compare columns on the joined rows.
        equalsIfNotNull(criteria, "proced.formaOrganizacao", filtroHistoricoProcedimento.getFormaOrganizacao());
        equalsIfNotNull(criteria, "formaOrg.subGrupo", filtroHistoricoProcedimento.getSubGrupo());
        equalsIfNotNull(criteria, "subGr.grupo", filtroHistoricoProcedimento.getGrupo());

        String codigoGrupoExclusao = filtroHistoricoProcedimento.getCodigoGrupoExclusao();
        // Exclusion codes add "not equal" restrictions on the joined group and subgroup codes and
        // are ANDed with any inclusion filters.
        if(codigoGrupoExclusao != null){
            criteria.add(Restrictions.ne("gr.codigo", codigoGrupoExclusao));
        }

        String codigoSubGrupoExclusao = filtroHistoricoProcedimento.getCodigoSubGrupoExclusao();
        if(codigoSubGrupoExclusao != null){
            criteria.add(Restrictions.ne("subGr.codigo", codigoSubGrupoExclusao));
        }

        //VERIFICA SE A COMPETENCIA INICIAL FOI SETADA
        //SE FOR SETADA, ENTÃO TEM QUE RETORNAR APENAS OS HISTORICOS QUE COMEÇAM JA NA COMPETENCIA INFORMADA.
        Competencia competenciaInicial = filtroHistoricoProcedimento.getCompetenciaInicial();

        if (competenciaInicial != null) {
            criteria.add(RestricoesCompetencia.vigenciaComecaExatamenteEm(competenciaInicial));
        }

        if (filtroHistoricoProcedimento.getCompetenciaMaxima() != null) {
            criteria.add(RestricoesCompetencia.vigenciaComecaAntesDe(filtroHistoricoProcedimento.getCompetenciaMaxima()));
        }

        // Verifica se a competencia limite foi setada e aplica a restrição
        Competencia competenciaLimite = filtroHistoricoProcedimento.getCompetenciaLimite();

        if (competenciaLimite != null) {
            // With limit C, the old version must end exactly at C.decrease() and the new one must
            // start exactly at C, so the query returns the two versions on either side of that
            // boundary. Both must also satisfy vigenciaTemExtensao.
            Competencia inicioDaVigenciaDaVersaoDaNova = competenciaLimite;
            Competencia fimDaVigenciaDaVersaoVelha = inicioDaVigenciaDaVersaoDaNova.decrease();

            Criterion vigenciaTerminaNoFimDaVigenciaDaVersaoVelha = RestricoesCompetencia.vigenciaTerminaExatamenteEm(fimDaVigenciaDaVersaoVelha);
            Criterion vigenciaComecaNoInicioDaVigenciaDaVersaoNova = RestricoesCompetencia.vigenciaComecaExatamenteEm(inicioDaVigenciaDaVersaoDaNova);
            Criterion vigenciaTemExtensao = RestricoesCompetencia.vigenciaTemExtensao();

            Criterion ehVersaoNova       = vigenciaComecaNoInicioDaVigenciaDaVersaoNova;
            Criterion ehVersaoVelha      = vigenciaTerminaNoFimDaVigenciaDaVersaoVelha;
            Criterion ehVersaoVelhaOuNova = Restrictions.or(ehVersaoVelha, ehVersaoNova);
            Criterion ehVersaoVelhaOuNovaETemExtensao = Restrictions.and(ehVersaoVelhaOuNova, vigenciaTemExtensao);

            criteria.add(ehVersaoVelhaOuNovaETemExtensao);

            // Sorting by code, then start and then end competence places the old and new versions
            // of each procedure next to each other, old first.
            if (!filtroHistoricoProcedimento.isMaiorDataAlteracao()) {
                criteria .addOrder(ORDEM_CODIGO)
                        .addOrder(ORDEM_COMPETENCIA_INICIAL_ASC)
                        .addOrder(ORDEM_COMPETENCIA_FINAL_ASC);
            }

        } else {
            // The finalidade filter applies only on this branch, so finalidades are ignored
            // whenever competenciaLimite is set.
            if (!filtroHistoricoProcedimento.isMaiorDataAlteracao()) {
                criteria.addOrder(ORDEM_CODIGO);
            }

            filtrarFinalidade(criteria, filtroHistoricoProcedimento);
        }

        DocumentoPublicacao documentoPublicacao = filtroHistoricoProcedimento.getDocumentoPublicacao();

        // The documento alias is an inner join, so it is created only when a document or year
        // filter needs it. Otherwise histories without a publication document would be dropped.
        boolean deveFiltrarPorDocumento      = deveFiltrarPorDocumento(documentoPublicacao);
        Integer anoPublicacao                = filtroHistoricoProcedimento.getAnoPublicacao();
        boolean deveFiltrarPorAnoPublicacao  = anoPublicacao != null;

        boolean usarAliasDocumento = (deveFiltrarPorDocumento || deveFiltrarPorAnoPublicacao);

        if(usarAliasDocumento){
            criteria.createAlias("documentoPublicacao", "documento");

            if(deveFiltrarPorDocumento) {
                // Compares the association with the document id, not the whole entity. An id-less
                // document can still filter by number, agency or type.
                equalsIfNotNull(criteria, "documento.id", documentoPublicacao.getId());
                likeIfNotNull(criteria, "documento.numeroDocumento", documentoPublicacao.getNumeroDocumento(),CASE.INSENSITIVE, LIKE.END);
                equalsIfNotNull(criteria, "documento.orgaoOrigem", documentoPublicacao.getOrgaoOrigem());
                equalsIfNotNull(criteria, "documento.tipoDocumento", documentoPublicacao.getTipoDocumento());
            }

            if(deveFiltrarPorAnoPublicacao) {

                // The lower bound is the start of January 1 of the year and the upper bound the
                // last millisecond of its December 31.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, anoPublicacao);
                Date dataMininimaDocumento = DateUtils.truncate(calendar.getTime(), Calendar.YEAR);
                Date dataMaximaDocumento = DateUtils.addMilliseconds(DateUtils.addYears(dataMininimaDocumento, 1), -1);

                criteria.add(Restrictions.between("documento.dataDocumento", dataMininimaDocumento, dataMaximaDocumento));
            }
        }

        if(filtroHistoricoProcedimento.isMaiorDataAlteracao()){
            // A max projection makes the query return the single largest dataAlteracao instead of
            // entities, while all restrictions added before and after still narrow the set.
            criteria.setProjection(Projections.max("dataAlteracao"));
        }

        equalsIfNotNull(criteria, "dataAlteracao", filtroHistoricoProcedimento.getDataAlteracao());
        equalsIfNotNull(criteria, "proced.id", filtroHistoricoProcedimento.getIdProcedimento());

        // Both the plain competence and the competence held by a CompetenciaDisponivel go through
        // the same overload. If both are set, both restrictions are ANDed.
        filtraCompetencia(criteria, filtroHistoricoProcedimento.getCompetencia(), filtroHistoricoProcedimento.isApenasCompetenciasDisponiveis());
        filtraCompetencia(criteria, filtroHistoricoProcedimento.getCompetenciaDisponivel(), filtroHistoricoProcedimento.isApenasCompetenciasDisponiveis());

        equalsIfNotNull(criteria, "idadeMaxima", filtroHistoricoProcedimento.getIdadeMaxima());
        equalsIfNotNull(criteria, "estadoPublicacao", filtroHistoricoProcedimento.getEstadoPublicacao());
        equalsIfNotNull(criteria, "tipoComplexidade", filtroHistoricoProcedimento.getTipoComplexidade());

        filtrarOrigem(criteria, filtroHistoricoProcedimento);

        Registro registro = filtroHistoricoProcedimento.getRegistro();

        if(registro != null){
            // This explicit join on registros is separate from the EXISTS subquery on registros
            // further down, which uses its own aliases inside the subquery.
            criteria.createAlias("registros", "reg");
            criteria.add(Restrictions.eq("reg.id", registro.getId()));
        }

        // financiamento and rubrica are single-valued associations, so they are matched directly
        // with an OR list instead of a subquery.
        filtrarExistenciaDeRelacionamentoDiretoComTabelaAuxiliar(criteria, "financiamento", filtroHistoricoProcedimento.getFinanciamentos());
        filtrarExistenciaDeRelacionamentoDiretoComTabelaAuxiliar(criteria, "rubrica", filtroHistoricoProcedimento.getRubricas());

        // The root alias is captured once so every correlated subquery can tie its row back to the
        // outer row by id.
        String mainAlias = criteria.getAlias();

        // Each call adds either an EXISTS subquery or an empty disjunction when its collection is
        // null or empty. Adding the result unconditionally is therefore harmless for unset
        // filters.
        criteria.add(filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(mainAlias, "registros", filtroHistoricoProcedimento.getRegistros()));
        criteria.add(filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(mainAlias, "cbos", filtroHistoricoProcedimento.getCbos()));
        criteria.add(filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(mainAlias, "categoriasCbo", filtroHistoricoProcedimento.getCategoriasCbo()));
        criteria.add(filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(mainAlias, "detalhes", filtroHistoricoProcedimento.getDetalhes()));
        criteria.add(filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(mainAlias, "habilitacoes", filtroHistoricoProcedimento.getHabilitacoes()));
        criteria.add(filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(mainAlias, "modalidades", filtroHistoricoProcedimento.getModalidades()));
        criteria.add(filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(mainAlias, "servicos", filtroHistoricoProcedimento.getServicosClassificacao()));
        criteria.add(filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(mainAlias, "gruposHabilitacao", filtroHistoricoProcedimento.getGruposHabilitacao()));
        criteria.add(filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(mainAlias, "componentesDeRede", filtroHistoricoProcedimento.getComponentesDeRede()));

        criteria.add(filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(mainAlias, "procedimentosTuss", filtroHistoricoProcedimento.getTuss()));
        criteria.add(filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(mainAlias, "procedimentosRenases", filtroHistoricoProcedimento.getRenases()));
        criteria.add(filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(mainAlias, "regras", filtroHistoricoProcedimento.getRegras()));

        Collection<Cbo> cbosQueOprocedimentoNaoTenha = filtroHistoricoProcedimento.getCbosQueOprocedimentoNaoTenha();

        // The emptiness check matters here. For an empty collection the helper returns an
        // always-true disjunction, and negating it would exclude every row.
        if(cbosQueOprocedimentoNaoTenha != null && !cbosQueOprocedimentoNaoTenha.isEmpty()){
            Criterion procedimentoTemCbos         = filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(mainAlias, "cbos", cbosQueOprocedimentoNaoTenha);
            // NOT EXISTS over an OR of the given ids keeps only histories linked to none of those
            // CBOs. For example, given CBOs a and b, a history linked to b alone is excluded.
            Criterion procedimentoNaoTemCbos      = Restrictions.not(procedimentoTemCbos);
            criteria.add(procedimentoNaoTemCbos);
        }

        if(filtroHistoricoProcedimento.isApenasPublicaveis()){
            criteria.add(RESTRICAO_NAO_IGNORAR_PRA_PUBLICACAO);
        }

        if(filtroHistoricoProcedimento.isApenasPendentesParaPublicacao()){
            criteria.add(RESTRICAO_IGNORAR_PRA_PUBLICACAO);
        }

        if (filtroHistoricoProcedimento.getProcedimentos() != null){
            criteria.add(Restrictions.in("codigoProcedimento", filtroHistoricoProcedimento.getProcedimentos()));
            // When explicit procedure codes are given, only versions whose validity period has no
            // end are kept.
            criteria.add(RestricoesCompetencia.vigenciaNaoTermina());
        }
    }

    /**
     * Plain form of the EXISTS builder. Passing a null competence selects the id-matching branch,
     * or the always-true result when objetos is empty.
     */
    private Criterion filtrarExistenciaDeRelacionamentoComTabelaAuxiliar(String mainAlias, String associationPath, Collection<? extends Objeto<?>> objetos) {
        return filtrarExistenciaDeRelacionamentoComTabelaAuxiliarOuComObjetoRemovido(mainAlias, associationPath, objetos, null);
    }

    private Criterion filtrarExistenciaDeRelacionamentoComTabelaAuxiliarOuComObjetoRemovido(String mainAlias, String associationPath, Collection<? extends Objeto<?>> objetos, Competencia competenciaParaPublicacao) {
        Criterion criterion;

        // With nothing to test, an empty disjunction is returned. Hibernate renders it as an
        // always-true condition, so the outer query is unaffected.
        if((objetos == null || objetos.isEmpty()) && competenciaParaPublicacao == null){
            criterion = Restrictions.disjunction();
        }else {
            // The subquery re-reads HistoricoProcedimento under its own alias and correlates it by
            // id to the outer row. It then joins the association so conditions can apply to the
            // related rows.
            String aliasHistorico = "histRelacionamento";

            DetachedCriteria criteriaRestricoesTabelaAuxiliar = DetachedCriteria.forClass(HistoricoProcedimento.class, aliasHistorico);
            criteriaRestricoesTabelaAuxiliar.add(Restrictions.eqProperty(aliasHistorico + ".id", mainAlias + ".id"));

            // Deriving the alias from the association path keeps it distinct from the outer
            // query's aliases, such as "cbos_aux" for "cbos".
            String alias = associationPath + "_aux";
            criteriaRestricoesTabelaAuxiliar.createAlias(associationPath, alias);

            // When a competence is given, the subquery looks for a related row whose own vigencia
            // does not contain that competence. In that case objetos is not consulted.
            if (competenciaParaPublicacao != null) {
                Criterion vigenciaContemCompetencia  = RestricoesCompetencia.vigenciaContemCompetencia(alias + ".vigencia", competenciaParaPublicacao);
                Criterion vigenciaNaoContemCompetencia = Restrictions.not(vigenciaContemCompetencia);
                criteriaRestricoesTabelaAuxiliar.add(vigenciaNaoContemCompetencia);
            } else {
                Disjunction disjunctionAuxiliar = Restrictions.disjunction();
                criteriaRestricoesTabelaAuxiliar.add(disjunctionAuxiliar);

                // Each object contributes an OR branch on the related row's id via getTheKey. For
                // keys 3 and 7, the subquery matches if any related row has id 3 or 7.
                for (Objeto<?> aux : objetos)
                    disjunctionAuxiliar.add(Restrictions.eq(alias + ".id", aux.getTheKey()));
            }

            // EXISTS only tests whether a row is present. The distinct id projection just gives
            // the subquery a concrete select list.
            criteriaRestricoesTabelaAuxiliar.setProjection(Projections.distinct(Projections.id()));
            criterion = Subqueries.exists(criteriaRestricoesTabelaAuxiliar);
        }

        return criterion;

    }


    /**
     * Unlike the EXISTS form, this adds nothing at all for null or empty input and needs no join,
     * because it compares the association value to each object directly.
     */
    private void filtrarExistenciaDeRelacionamentoDiretoComTabelaAuxiliar(Criteria criteria, String associationPath, Collection<? extends ObjetoAuxiliar<?>> objetos) {

        if(objetos == null || objetos.isEmpty()){
            return;
        }

        Disjunction disjunctionAuxiliar = Restrictions.disjunction();

        for (ObjetoAuxiliar<?> objetoAuxiliar : objetos) {
            disjunctionAuxiliar.add(Restrictions.eq(associationPath, objetoAuxiliar));
        }

        criteria.add(disjunctionAuxiliar);
    }

    /**
     * The SIA/SIH origin and the new origin become two correlated EXISTS subqueries that are ORed
     * together. A row passes if either one matches, while code and name within one subquery must
     * both match.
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

        // The subquery follows procedimento to origensSiaSih under its own aliases, so it does not
        // clash with the outer proced alias.
        if (filtrarPorCodigoDeOrigemSiaSih || filtrarPorNomeDaOrigemSiaSih) {
            DetachedCriteria criteriaSia = DetachedCriteria.forClass(HistoricoProcedimento.class, "hist2");
            criteriaSia.add(Restrictions.eqProperty("hist2.id", criteria.getAlias() + ".id"));
            criteriaSia.createAlias("hist2.procedimento", "proced2");
            criteriaSia.createAlias("proced2.origensSiaSih", "og2");
            if (filtrarPorCodigoDeOrigemSiaSih) {
                criteriaSia.add(Restrictions.eq("og2.codigo", codigoOrigemSiaSih));
            }
            if (filtrarPorNomeDaOrigemSiaSih) {
                criteriaSia.add(likeIfNotNull("og2.nome", nomeOrigemSiaSih, CASE.INSENSITIVE, LIKE.START_END));
            }
            criteriaSia.setProjection(Projections.distinct(Projections.id()));
            criterionOrigem.add(Subqueries.exists(criteriaSia));
        }

        // The new origin is looked up through the procedure's procedimentos association.
        if (filtrarPorCodigoDeOrigemNova || filtrarPorNomeDaOrigemNova) {
            DetachedCriteria criteriaOrigemNova = DetachedCriteria.forClass(HistoricoProcedimento.class, "hist3");
            criteriaOrigemNova.add(Restrictions.eqProperty("hist3.id", criteria.getAlias() + ".id"));
            criteriaOrigemNova.createAlias("hist3.procedimento", "proced3");
            criteriaOrigemNova.createAlias("proced3.procedimentos", "og3");
            if (filtrarPorCodigoDeOrigemNova) {
                criteriaOrigemNova.add(Restrictions.eq("og3.codigo", codigoOrigemNova));
            }
            if (filtrarPorNomeDaOrigemNova) {
                criteriaOrigemNova.add(likeIfNotNull("og3.nome", nomeOrigemNova, CASE.INSENSITIVE, LIKE.START_END));
            }
            criteriaOrigemNova.setProjection(Projections.distinct(Projections.id()));
            criterionOrigem.add(Subqueries.exists(criteriaOrigemNova));
        }

        // If neither origin is set, the disjunction is empty and this adds an always-true
        // condition.
        criteria.add(criterionOrigem);
    }

    /**
     * Treats null, empty and whitespace-only strings alike. For example, "  " counts as empty, so
     * it adds no origin filter.
     */
    private boolean naoEhVazio(String string) {
        if (string != null && string.trim().length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Unwraps the CompetenciaDisponivel and delegates to the Competencia overload. A null wrapper
     * adds nothing.
     */
    private void filtraCompetencia(Criteria criteria, CompetenciaDisponivel competenciaDisponivel, boolean apenasDisponiveis) {
        if (competenciaDisponivel != null) {
            filtraCompetencia(criteria, competenciaDisponivel.getCompetencia(), apenasDisponiveis);
        }
    }

    private void filtraCompetencia(Criteria criteria, Competencia competencia, boolean apenasDisponiveis) {
        if (competencia != null) {
            // The validity restriction is always added when a competence is given. The
            // availability check below is optional.
            criteria.add(RestricoesCompetencia.vigenciaContemCompetencia(competencia));

            if (apenasDisponiveis) {
                // This subquery is not correlated with the outer row. It only checks that the
                // competence has a LIBERADA CompetenciaDisponivel entry, so it keeps all matching
                // rows or none.
                DetachedCriteria dcComptencia = DetachedCriteria.forClass(CompetenciaDisponivel.class);
                dcComptencia.add(Restrictions.eq("competencia", competencia));
                dcComptencia.add(RESTRICAO_SITUACAO_COMPETENCIA_LIBERADA);
                dcComptencia.setProjection(Projections.id());
                criteria.add(Subqueries.exists(dcComptencia));
            }
        }
    }

    /**
     * Extends the base rule by also skipping blank strings. For example, "   " adds no
     * restriction, while non-string values such as enums or ids are compared as given.
     */
    @Override
    protected void equalsIfNotNull(Criteria criteria, String column, Object value) {
        if(value != null) {
            if(value instanceof String && ((String)value).trim().length() == 0) {
                return;
            }
            criteria.add(Restrictions.eq(column, value));
        }
    }

    /**
     * Looks up the open-ended version (null vigencia) with the same procedure code, publication
     * state and finalidade. entity.getProcedimento() must be non-null, or the code lookup throws
     * NullPointerException.
     */
    @Override
    protected void fillCriteriaFilterUnique(Criteria criteria, HistoricoProcedimento entity) {
    	criteria.createAlias("procedimento", "proced");

    	Criterion codigoIgual = Restrictions.eq("proced.codigo", entity.getProcedimento().getCodigo());
        Criterion estadoIgual = Restrictions.eq("estadoPublicacao", entity.getEstadoPublicacao());
        Criterion finalidadeIgual = Restrictions.eq("finalidade", entity.getFinalidade());

        Criterion vigenciaNula = RestricoesCompetencia.vigenciaEhNula();
        criteria.add(finalidadeIgual);
        criteria.add(codigoIgual);
        criteria.add(estadoIgual);
        criteria.add(vigenciaNula);
    }

    private void filtrarFinalidade(Criteria criteria, FiltroHistoricoProcedimento filtro) {
        Finalidade[] finalidades = filtro.getFinalidades();
        // An empty array is treated like null, so no IN restriction with an empty list is built.
        if (finalidades != null && finalidades.length > 0) {
            criteria.add(Restrictions.in("finalidade", finalidades));
        }
    }

    /**
     * Reports whether any document field is usable as a filter. A blank numeroDocumento does not
     * count, so a document holding only whitespace does not trigger the join.
     */
    private boolean deveFiltrarPorDocumento(DocumentoPublicacao documentoPublicacao) {
        boolean deveFiltrar = false;
        if (documentoPublicacao != null){
            deveFiltrar =  ((documentoPublicacao.getId() != null)
                    || (StringUtils.isNotBlank(documentoPublicacao.getNumeroDocumento()))
                    || (documentoPublicacao.getTipoDocumento() != null)
                    || (documentoPublicacao.getOrgaoOrigem() != null));
        }
        return deveFiltrar;
    }
}
