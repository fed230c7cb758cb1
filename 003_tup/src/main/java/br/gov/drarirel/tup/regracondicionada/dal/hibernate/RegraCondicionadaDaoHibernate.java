/*
 * Turns a FiltroRegraCondicionada into Hibernate Criteria restrictions for querying
 * RegraCondicionada entities, and looks up a single rule by its codigo. fillCriteriaFilter reads
 * the filter's competencia fields and mode flags and checks for contradictory combinations first.
 * Otherwise it adds restrictions on codigo, nome, the keyword string and the vigencia, then orders
 * the results by codigo. Keyword parsing is handed to montaRestricaoPorStringDePalavrasChave,
 * which builds one conjunction from all tokens.
 */
package br.gov.drarirel.tup.regracondicionada.dal.hibernate;

import br.gov.drarirel.commons.dal.dao.hibernate.AbstractDaoCriteria;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.dal.hibernate.AbstractDAOCriteriaTUP;
import br.gov.drarirel.tup.common.core.dal.hibernate.Restricoes;
import br.gov.drarirel.tup.common.core.dal.hibernate.RestricoesCompetencia;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.regracondicionada.modelo.FiltroRegraCondicionada;
import br.gov.drarirel.tup.regracondicionada.modelo.RegraCondicionada;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.StrMatcher;
import org.apache.commons.lang3.text.StrTokenizer;
import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.criterion.Conjunction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class RegraCondicionadaDaoHibernate extends AbstractDAOCriteriaTUP<RegraCondicionada, Integer> {
  
  private final static Logger log = Logger.getLogger(RegraCondicionadaDaoHibernate.class);
  
  public RegraCondicionadaDaoHibernate(Map<String, String> params) {
    super(params);
  }

  protected void fillCriteriaFilter(Criteria criteria,
      Filter<? extends RegraCondicionada> filtro) {

    // The cast assumes callers always pass a FiltroRegraCondicionada; any other Filter type fails
    // with ClassCastException.
    FiltroRegraCondicionada f = (FiltroRegraCondicionada) filtro;
    Competencia competenciaAutorizadaParaUso = f.getAutorizadasParaUsoEm();
    Competencia competenciaMaxima = f.getCompetenciaMaxima();

    boolean filtrarPorCompetenciaAutorizada = competenciaAutorizadaParaUso != null;
    boolean filtrarPorCompetenciaMaxima = competenciaMaxima != null;
    
    // Giving either competencia switches on the authorized-only mode, so a filter with
    // apenasPendentes plus a competencia falls into the contradictory case below.
    boolean apenasAutorizadas = f.isApenasAutorizadas() || 
        filtrarPorCompetenciaAutorizada || filtrarPorCompetenciaMaxima;
    
    boolean apenasPendentes = f.isApenasPendentes();
    
    // Contradictory filters short-circuit to the single Restricoes.falso() restriction with no
    // ordering. That happens for pending plus authorized, or for a usage competencia later than
    // the maximum, such as autorizadasParaUsoEm after competenciaMaxima.
    if (
        (apenasAutorizadas && apenasPendentes)
        ||
        (filtrarPorCompetenciaAutorizada && 
         filtrarPorCompetenciaMaxima &&
          competenciaAutorizadaParaUso.after(competenciaMaxima))
       ) {
      criteria.add(Restricoes.falso());
   }
   else {
      equalsIfNotBlank(criteria, "codigo",f.getCodigo());
      likeIfNotNull( 
          criteria,"nome", f.getNome(),
          AbstractDaoCriteria.CASE.INSENSITIVE,
          AbstractDaoCriteria.LIKE.START_END);
      // A null keyword string adds nothing; a non-null one always adds a conjunction, even if it
      // yields no tokens.
      String queryString = f.getPalavrasChave();
      if (queryString != null) {
        Criterion criterionPalavrasChave = montaRestricaoPorStringDePalavrasChave(queryString);
        criteria.add(criterionPalavrasChave);
      }
      if (apenasPendentes) {
        criteria.add(RestricoesCompetencia.vigenciaEhNula());
      }
      else { 
        if (filtrarPorCompetenciaAutorizada) {
          criteria.add(RestricoesCompetencia
              .vigenciaContemCompetencia(competenciaAutorizadaParaUso));
        }
        if (filtrarPorCompetenciaMaxima) {
          criteria.add(RestricoesCompetencia
              .vigenciaComecaAntesDe(competenciaMaxima));
        }
        if (apenasAutorizadas) {
          criteria.add(Restrictions.not(RestricoesCompetencia.vigenciaEhNula()));
        }
      }
      criteria.addOrder(ORDEM_CODIDO_ASC);
    }
  }
  
  /**
   * Splits the string on whitespace and keeps double-quoted phrases together, so 12 "dor cronica"
   * yields the tokens 12 and dor cronica. Each token must appear inside nome or descricao, and an
   * all-digit token may instead equal codigo. The per-token conditions are ANDed, so every token
   * has to match.
   */
  private Criterion montaRestricaoPorStringDePalavrasChave(String queryString) {
    Conjunction criterionPalavrasChave = Restrictions.conjunction();
    StrTokenizer tokenizer = new StrTokenizer(queryString,StrMatcher.splitMatcher(),StrMatcher.doubleQuoteMatcher());
    while (tokenizer.hasNext()) {
      String token = tokenizer.nextToken();
      Criterion tokenApareceNoNome = Restrictions
          .like("nome",new StringBuilder("%").append(token).append("%").toString());
      Criterion tokenApareceNaDescricao = Restrictions
          .like("descricao",new StringBuilder("%").append(token).append("%").toString());
      Criterion tokenApareceNoNomeOuNaDescricao = Restrictions.or(tokenApareceNoNome,tokenApareceNaDescricao);
      Criterion tokenApareceNaRegra;
      // isNumeric accepts only digits, so tokens like -1 or 1.5 never match codigo.
      if (StringUtils.isNumeric(token)) {
        Criterion tokenEhOCodigo = Restrictions.eq("codigo",token);
        tokenApareceNaRegra = Restrictions.or(tokenApareceNoNomeOuNaDescricao,tokenEhOCodigo);
      }
      else {
        tokenApareceNaRegra = tokenApareceNoNomeOuNaDescricao;
      }
      criterionPalavrasChave.add(tokenApareceNaRegra);
    }
    return criterionPalavrasChave;
  }
  
  @Override
  protected void fillCriteriaFilterUnique(Criteria criteria, 
      RegraCondicionada regra) { 
    criteria.add(Restrictions.eq("codigo", regra.getCodigo()));
  }



}
