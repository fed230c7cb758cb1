/*
 * Implements findByFilter with Hibernate Criteria. A Criteria for the entity class is created on
 * the default session, the subclass's fillCriteriaFilter adds restrictions from the filter, paging
 * from a PagedFilter is applied, and the orderByFilter hook adds ordering. The protected helpers
 * add nothing, or a neutral criterion, when a filter value is missing, so fillCriteriaFilter can
 * call them for every filter field without null checks. exists and count reuse the same
 * restrictions under a row-count projection.
 */
package br.gov.drarirel.commons.dal.dao.hibernate;

import br.gov.drarirel.commons.dal.exceptions.DalException;
import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilter;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Conjunction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.SimpleExpression;
import org.hibernate.impl.CriteriaImpl;

public abstract class AbstractDaoCriteria<X,Key> extends AbstractDao<X,Key> {

	

	protected AbstractDaoCriteria(Map<String,String> params)  {
		super(params);
	}


//	===========================
//		>> OPERACAO COM FILTRO	
//	===========================
	
	@SuppressWarnings("unchecked")
	public Collection<? extends X> findByFilter(Filter<? extends X> filtro)
			throws DalException {
		// Restrictions come first, then paging, then ordering. These steps only configure the
		// Criteria; the query runs in list.
		Criteria criteria = createCriteria();
		fillCriteriaFilter(criteria, filtro);
		this.updatePageCriteria(criteria, filtro);
		this.orderByFilter(criteria, filtro);
		return criteria.list();
	}
	
	/**
	 * Hook for subclasses to add Order entries; the base adds none, so rows come back in whatever
	 * order the database returns.
	 */
	public void orderByFilter(Criteria criteria,Filter<? extends X> filtro){
		//NOOP
	}

	protected void updatePageCriteria(Criteria criteria,Filter<? extends X> filtro) {
		// Only a PagedFilter carries paging, and a page size of 0 means all rows. With start
		// position 20 and page size 10, the query returns at most 10 rows, beginning after the
		// first 20.
		if (filtro instanceof PagedFilter<?>) {
			PagedFilter<X> filtroPaginado = (PagedFilter<X>) filtro;
			int pageSize=filtroPaginado.getPageSize(); 
			if (pageSize!=0) {
				criteria.setFirstResult(filtroPaginado.getStartPosition());
				criteria.setMaxResults(pageSize);
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected Collection<? extends X> findByFilter(Filter<? extends X> filtro, Session sessao)
			throws DalException {
		// Variant for a caller-supplied session; unlike the public findByFilter, it applies
		// neither paging nor ordering.
		Criteria criteria = createCriteria(sessao);
		fillCriteriaFilter(criteria, filtro);
		return criteria.list();
	}

	
	/**
	 * cria o criteria para a sessao informada
	 * @param sessao
	 * @return
	 */
	protected Criteria createCriteria(Session sessao) {
		return sessao.createCriteria(super.klass);
	}

	/**
	 * cria um criteria a partir da sessao padrão para o dao
	 * 
	 * @return
	 */
	protected Criteria createCriteria() {
		Session sessao = getSession();
		return sessao.createCriteria(super.klass);
	}

	/**
	 * Método Pure Virtual para popular o criteria a partir do filtro.
	 * 
	 * @param criteria
	 * @param filtro
	 */
	@SuppressWarnings("unchecked")
	protected abstract void fillCriteriaFilter(Criteria criteria,
			Filter<? extends X> filtro);

	/**
	 * SENSITIVE leaves the value as it is. INSENSITIVE lowercases the value and compares
	 * case-insensitively. ALWAYS_UPPER only uppercases the value, so the column comparison stays
	 * case-sensitive.
	 */
	public static enum CASE {SENSITIVE, INSENSITIVE, ALWAYS_UPPER}
	/**
	 * Sets where the % wildcards go: START puts one before the value, END after it, START_END on
	 * both sides, and EVERYWHERE in place of each space plus one at the end.
	 */
	public static enum LIKE {START, END, START_END, EVERYWHERE}
	
	
	protected void equalsIfNotNull(Criteria criteria, String column, String value, CASE searchCase){		
		// Null, empty or blank values add nothing, so that filter field is ignored.
		if (isUsable(value)) {
			criteria.add(equalsIfNotNull(column, value, searchCase));
		}
	}

	protected Criterion equalsIfNotNull(String column, String value, CASE searchCase) {
		Criterion result = null;
		
		if(isUsable(value)) {
			// Case formatting runs before the restriction is built; with INSENSITIVE, ignoreCase
			// makes the comparison ignore case on the column side as well.
			value = formatValue(searchCase, value);
			SimpleExpression criterion = Restrictions.eq(column, value);
			if (searchCase == CASE.INSENSITIVE) {
				criterion.ignoreCase();
			}
			result = criterion;
		} else {
			// An empty conjunction places no restriction. An unusable value therefore still yields
			// a Criterion that can be combined with and or or, without a null check.
			result = Restrictions.conjunction();
		}
		
		return result;
	}
	
	protected void likeIfNotNull(Criteria criteria, String column, String value, CASE searchCase, LIKE like){
		if (isUsable(value)) {
			criteria.add(likeIfNotNull(column, value, searchCase, like));
		}
	}
	
	protected Criterion likeIfNotNull(String column, String value, CASE searchCase, LIKE like) {
		Criterion result;
		if (isUsable(value)) {
			// Case is applied before the wildcards are added. With INSENSITIVE and EVERYWHERE, the
			// value Abc Def becomes abc def and then abc%def%, matching values that start with abc
			// and later contain def.
			value = formatValue(searchCase, value);
			value = formatValue(like, value);
			SimpleExpression criterion = Restrictions.like(column, value);
			if (searchCase == CASE.INSENSITIVE) {
				criterion.ignoreCase();
			}
			result = criterion;
		} else{
			result = Restrictions.conjunction();
		}
		
		return result;
	}


	private boolean isUsable(String value) {
		// Rejects null and whitespace-only strings. A usable value is passed on untrimmed, so any
		// surrounding spaces stay part of the match.
		return value != null && !"".equals(value.trim());
	}
	
	private String formatValue(AbstractDaoCriteria.LIKE like, String value) {
		switch(like) {
			case START:
				value = "%" + value;
				break;
			case END:
				value = value + "%";
				break;
			case START_END:
				value = "%" + value + "%";
				break;
			case EVERYWHERE:
				// Each space becomes its own %, so two consecutive spaces give %%, which matches
				// the same as a single %.
				value = value.replace(" ", "%") + "%";
				break;
			default:
				// Only reachable if a LIKE constant exists that has no branch above.
				throw new UnexpectedException("ftc");
		}
		
		return value;
	}


	private String formatValue(AbstractDaoCriteria.CASE searchCase, String value) {
		
		switch (searchCase) {
			case INSENSITIVE:
				// toLowerCase and toUpperCase without arguments convert using the default locale.
				value = value.toLowerCase();
				break;
			case ALWAYS_UPPER:
				value = value.toUpperCase();
				break;
			default:
				break;
		
		}
		
		return value;
	}	
	/** Cria uma restrição like com base em um Value. 
	 * Se o value é nulo ou vazio, a Criteria não é populada.
	 * 
	 * @param criteria criteria a ser populado
	 * @param column Nome da coluna
	 * @param value Valor a ser filtrado
	 */
	@Deprecated
	protected void likeIfNotNullIgnoreCase(Criteria criteria, String column, String value) {
		// Uppercases the value and matches it as a prefix; the column itself is compared
		// case-sensitively.
		likeIfNotNull(criteria, column, value, CASE.ALWAYS_UPPER, LIKE.END);
	}
	
	@Deprecated
	protected void likeIfNotNull(Criteria criteria, String column, String value) {
		// Case-sensitive prefix match.
		likeIfNotNull(criteria, column, value, CASE.SENSITIVE, LIKE.END);
	}
	
	@Deprecated
	protected void like(Criteria criteria, String column, String value) {
		// Case-insensitive match of the value anywhere in the column.
		likeIfNotNull(criteria, column, value, CASE.INSENSITIVE, LIKE.START_END);
	}
	
	@Deprecated
	protected void equalsIfNotNullIgnoreCase(Criteria criteria, String column, String value) {
		// Equality against the uppercased value, with a case-sensitive column comparison.
		equalsIfNotNull(criteria, column, value, CASE.ALWAYS_UPPER);
	}
		
	/**
	 * Filtra de acordo com o valor  
	 * 
	 * @param criteria Criteria a ser populado
	 * @param column Nome da coluna para restrição
	 * @param value Valor a ser filtrado 
	 */
	protected void equalsIfNotNull(Criteria criteria, String column, Object value) {
		// A null value skips the restriction, but unlike the String overload an empty string is
		// still compared. A three-argument call resolves here even for a String value, because the
		// String variant also takes a CASE.
		if (value != null)
			criteria.add(Restrictions.eq(column, value));
	}
	
	
	
	/**
	 * Filtra de acordo com o valor  
	 * 
	 * @param criteria Criteria a ser populado
	 * @param column Nome da coluna para restrição
	 * @param value Valor a ser filtrado
	 */
	protected void greaterEqualIfNotNull(Criteria criteria, String column, Object value) {
		if (value != null) {
			// Adds column >= value, so rows equal to value are included.
			criteria.add(Restrictions.ge(column, value));
		}
	}
	
	/**
	 * Filtra de acordo com o valor  
	 * 
	 * @param criteria Criteria a ser populado
	 * @param column Nome da coluna para restrição
	 * @param value Valor a ser filtrado
	 */
	protected void greaterThanIfNotNull(Criteria criteria, String column, Object value) {
		if (value != null) {
			// Adds column > value, so rows equal to value are excluded.
			criteria.add(Restrictions.gt(column, value));
		}
	}
	
	/**
	 * Filtra de acordo com o valor  
	 * 
	 * @param criteria Criteria a ser populado
	 * @param column Nome da coluna para restrição
	 * @param value Valor a ser filtrado
	 */
	protected void lessEqualsIfNotNull(Criteria criteria, String column, Object value) {
		if (value != null) {
			// Adds column <= value, so rows equal to value are included.
			criteria.add(Restrictions.le(column, value));
		}
	}
	
	/**
	 * Filtra de acordo com o valor  
	 * 
	 * @param criteria Criteria a ser populado
	 * @param column Nome da coluna para restrição
	 * @param value Valor a ser filtrado
	 */
	protected void lessThanIfNotNull(Criteria criteria, String column, Object value) {
		if (value != null) {
			// Adds column < value, so rows equal to value are excluded.
			criteria.add(Restrictions.lt(column, value));
		}
	}
	
	/**
	 * Filtra de acordo com o valor  
	 * 
	 * @param criteria Criteria a ser populado
	 * @param column Nome da coluna para restrição
	 * @param values Valores a serem restriconados
	 */
	protected void inIfNotNull(Criteria criteria, String column,
			Object[] values) {
		if (values != null) {
			// A null array skips the restriction; otherwise the elements are passed as given and
			// must match the column's mapped type.
			criteria.add(Restrictions.in(column, values));
		}
	}
	
	/**
	 * Adiciona ordenação ascendente  
	 * 
	 * @param criteria Criteria a ser populado
	 * @param column Nome da coluna para ordenação
	 */
	protected void addAscendantOrderBy(Criteria criteria, String column){
		if(column != null) {
		// A null column adds no ordering.
		criteria.addOrder(Order.asc(column));
		}
	}
	
	/**
	 * Adiciona ordenação descendente  
	 * 
	 * @param criteria Criteria a ser populado
	 * @param column Nome da coluna para ordenação
	 */
	protected void addDescendantOrderBy(Criteria criteria, String column){
		if(column != null){
		criteria.addOrder(Order.desc(column));
		}
	}
	
	/**
	 * Replaces the entity result with the row count. The orderings that fillCriteriaFilter may have
	 * added are dropped first: the database rejects an ORDER BY column beside the aggregate.
	 */
	private void projetaContagem(Criteria criteria) {
		for (Iterator<?> ordens = ((CriteriaImpl) criteria).iterateOrderings(); ordens.hasNext();) {
			ordens.next();
			ordens.remove();
		}
		criteria.setProjection(Projections.rowCount());
	}

	/**
	 * Indica se algum elemento existe dado um filtro 
	 * 
	 * @param filtro Filtro desejado
	 * @return Se algum elemento existe
	 * @throws DalException
	 */
	public boolean exists(Filter<? extends X> filtro) throws DalException{
		Criteria criteria = createCriteria();
		fillCriteriaFilter(criteria, filtro);
		// The row-count projection replaces the entity result, so list holds a single Integer with
		// the count.
		projetaContagem(criteria);
		Integer count = (Integer) criteria.list().get(0);
		return count > 0;
	}
	
	/**
	 * Conta os elementos de acordo com um filtro
	 * 
	 * @param filtro Filtro desejado
	 * @return quantidade calculada
	 * @throws DalException
	 */
	public long count(Filter<? extends X> filtro) throws DalException{
		Criteria criteria = createCriteria();
		fillCriteriaFilter(criteria, filtro);
		projetaContagem(criteria);
		// The Integer count from the projection is widened to long.
		return ((Integer)criteria.list().iterator().next()).intValue();
	}
	
	/**
	 * Filtra de acordo com o valor  
	 * 
	 * @param criteria Criteria a ser populado
	 * @param column Nome da coluna para restrição
	 * @param value Valor a ser filtrado
	 */
	protected void notEqualsIfNotNull(Criteria criteria, String column, Object value) {
		if (value != null)
			criteria.add(Restrictions.ne(column, value));
	}
	
	
	/**
	 * Filtra pelo período entre as colunas indicadas.  
	 * 
	 * @param criteria Criteria a ser populado
	 * @param initialColumn Nome da coluna inicial
	 * @param endColunm Nome da coluna final
	 * @param value Valor a ser filtrado
	 */
	protected void betweenColumnsIfNotNull(Criteria criteria, String initialColumn, String endColunm, Object value) {
		if (value != null) {
			// The null check here matters, because the Criterion overload returns null for a null
			// value.
			criteria.add(betweenColumnsIfNotNull(initialColumn, endColunm, value));
		}
	}
	
	protected Criterion betweenColumnsIfNotNull(String initialColumn, String endColunm, Object value) {
		if (value != null) {
			// Matches rows whose period contains value: initialColumn <= value and endColunm >=
			// value. The method returns null when value is null.
			Criterion dtIniMenorIgualAtual = Restrictions.le(initialColumn, value);
			Criterion dtFimMaiorIgualAtual = Restrictions.ge(endColunm, value);
			return Restrictions.and(dtIniMenorIgualAtual, dtFimMaiorIgualAtual);
		}
		
		return null;
	}
	
	/**
	 * Filtra pelo período entre as colunas indicadas.  
	 * 
	 * @param criteria Criteria a ser populado
	 * @param column Nome da coluna
	 * @param initialValue Valor inicial
	 * @param endValue Valor final
	 */
	protected void betweenIfNotNull(Criteria criteria, String column, Object initialValue, Object endValue) {
		// Always adds a restriction. With both bounds null, the conjunction is empty and filters
		// nothing.
		criteria.add(this.betweenIfNotNull(column, initialValue, endValue));
	}

	protected Criterion betweenIfNotNull(String column,	Object initialValue, Object endValue) {
		// Each non-null bound adds an inclusive limit. Initial 10 and end 20 give column >= 10 and
		// column <= 20, while only initial 10 gives column >= 10.
		Conjunction conjuction = Restrictions.conjunction();
		if (initialValue != null) {
			conjuction.add(Restrictions.ge(column, initialValue));
		}
		if (endValue != null) {
			conjuction.add(Restrictions.le(column, endValue));
		}
		return conjuction;
	}

	/**
	 * Filtra "intervalos intersectados entre si". Ou iniciam, ou terminam, um dentro do outro, ou, sobrepostos
	 * 
	 * @param criteria Criteria a ser populado
	 * @param initialColumn Nome da coluna inicial
	 * @param endColunm Nome da coluna final
	 * @param initialValue Valor inicial
	 * @param endValue Valor final
	 */
	@SuppressWarnings("unchecked")
	protected void intervalIfNotNull(Criteria criteria, String initialColumn, String endColunm, Object initialValue, Object endValue) {		
		if (initialValue != null && endValue != null) {
			criteria.add(intervalIfNotNull(initialColumn, endColunm, initialValue, endValue));
		}
	}
	
	@SuppressWarnings("unchecked")
	protected Criterion intervalIfNotNull(String initialColumn, String endColunm, Object initialValue, Object endValue) {	
		if (initialValue != null && endValue != null) {
			Criterion contemInicio = betweenColumnsIfNotNull(initialColumn, endColunm, initialValue);
			Criterion contemFim = betweenColumnsIfNotNull(initialColumn, endColunm, endValue);
			Criterion iniciaNoIntervalo = betweenIfNotNull(initialColumn, initialValue, endValue);
			Criterion terminaNoIntervalo = betweenIfNotNull(endColunm, initialValue, endValue);
			// A row matches if its period contains the start value, contains the end value, starts
			// within the range, or ends within the range. For the range 10 to 20, rows 5 to 15 and
			// 1 to 30 match on the first test, 12 to 18 matches on the third, and 21 to 25 matches
			// none.
			return Restrictions.or(contemInicio, Restrictions.or(contemFim, Restrictions.or(iniciaNoIntervalo, terminaNoIntervalo) ));
		} 
		
		// Returns null when either bound is missing; the Criteria overload checks both bounds
		// before adding anything.
		return null;
	}
}
