/*
 * Base for Hibernate data access objects. The constructor reads a string map to resolve the
 * persisted entity class and the session locator key, and no Session is kept in a field: every
 * operation asks the locator for one. Key-based reads, inserts, updates and deletes go straight to
 * that Session, flush at once, and turn Hibernate failures into DalException with a message key.
 * Filter queries are left to subclasses through findByFilter, and findUniqueByFilter builds on it.
 * The uniqueSession flag decides once whether insert, default and renew requests share one locator
 * entry.
 */
package br.gov.drarirel.commons.dal.dao.hibernate;

import br.gov.drarirel.commons.dal.dao.Dao;
import br.gov.drarirel.commons.dal.exceptions.DalException;
import br.gov.drarirel.commons.exceptions.ConfigurationException;
import br.gov.drarirel.commons.exceptions.ObjectExistsException;
import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.model.Filter;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.Session;
import org.hibernate.exception.ConstraintViolationException;

public abstract class AbstractDao<X,Key> implements Dao<X, Key> {

	/**
	 * Entity class loaded from the persistedClass parameter; every get, criteria and delete call
	 * targets it.
	 */
	protected Class<?> klass;
	private Map<String,String> params;
	/**
	 * Set from the uniqueSession parameter. When true, every session request uses sessionId alone;
	 * otherwise a suffix such as insert or renew is appended to it.
	 */
	private boolean uniqueSession = false;
	private String sessionId;
	
	
	
	/**
	 * cria o dao para a session e classe especificadas nos parametros
	 * @param params
	 */
	public AbstractDao(Map<String,String> params){
		this.params  = params;
		String className = params.get("persistedClass");
		String sUnique = params.get("uniqueSession");
		
		this.sessionId  = this.params.get("session");
		if(this.sessionId==null){
			this.sessionId = "hibernateUtil://";
		}
		
		// Boolean.parseBoolean yields true only for the text true in any letter case, so any other
		// value leaves the default false.
		if(sUnique!=null)
			this.uniqueSession = Boolean.parseBoolean(sUnique);
		
		try {
			
			// A class name that cannot be loaded aborts construction with a ConfigurationException
			// that carries the name.
			this.klass= Class.forName(className);
	
		} catch (ClassNotFoundException e) {
			throw new ConfigurationException(e, className);
		}
	}

	
	
	
	
//	===========================
//		>> OPERACOES BASICAS
//	===========================	
	
	
	public X findByKey(Key key) throws DalException,
			ObjectNotFoundException {

		
		Session sessao =  getInsertSession();
		// Session.get returns null when no row has this key, and the check below turns that into
		// ObjectNotFoundException. The key must be Serializable or the cast fails.
		X elemento = (X)sessao.get(klass, (Serializable)key);
		if (elemento==null){
			throw new ObjectNotFoundException("erro.dal.naoEncontrado."+klass.getName(),klass.getName(),key,this.getClass().getName());
		}
		return elemento;
	}

	
	public String getConfigParam(String paramName){
		return params.get(paramName);
	}
	
	public abstract Collection<? extends X> findByFilter(Filter<? extends X> filtro) throws DalException;
	
	/**
	 * Retorna todos os elementos persitidos da classe daquele dao.<br>
	 * @return elementos persistidos daquela classe.
	 * @throws DalException
	 */
	//FIXME: Avaliar a util deste metodo em uma classe genérica.
	public Collection<? extends X> findAll() throws DalException{
		// Runs an unrestricted Criteria on the default session, so every row of klass is loaded
		// without paging.
		return getSession().createCriteria(klass).list();
	}
	
	
	public  void update(X x) throws DalException, ObjectNotFoundException {
		Session sessao = getInsertSession();
		try{
			sessao.update(x);
			// Flushing makes the UPDATE run now, so database errors surface inside this try and
			// come back as DalException rather than at a later flush.
			sessao.flush();
		}catch(HibernateException e){
			throw new DalException(e, "erro.dal", x);
		}
	}
	
	
	@SuppressWarnings("unchecked")
	public Key insert(X x) throws DalException, ObjectExistsException{
		try {
			Session sessao = getInsertSession();
			// save returns the identifier Hibernate assigned or read from the entity, cast
			// unchecked to Key; the flush that follows runs the INSERT inside this try.
			Key k = (Key) sessao.save(x);
			sessao.flush();
			return k;
		} catch (ConstraintViolationException e) {
			// ConstraintViolationException must be caught before HibernateException, its
			// superclass. The violated constraint's name is appended to the erro.dal.constraint.
			// message key.
			throw new DalException(e, "erro.dal.constraint."+e.getConstraintName(), x);
		} catch(HibernateException e){
			throw new DalException(e, "erro.dal", x);
		}
	}
	
	public void remove(Key key) throws DalException, ObjectNotFoundException {
		Session sessao = getSession();
		try{
			// Loads the entity first so that delete receives a persistent instance. An unknown key
			// ends here with ObjectNotFoundException from findByKey, before any delete runs.
			X elementoRemocao = this.findByKey(key);
			sessao.delete(elementoRemocao);
			sessao.flush();
		}catch(ConstraintViolationException e){
			throw new DalException(e, "erro.dal.constraint."+e.getConstraintName(), key);
		}catch(HibernateException e){
			throw new DalException(e, "erro.dal", key);
		}
	}
	
	
	public void removeElement(X objeto) throws DalException, ObjectNotFoundException {
		Session sessao = getInsertSession();
		try{
			sessao.delete(objeto);
			sessao.flush();
		}catch(ConstraintViolationException e){
			throw new DalException(e, "erro.dal.constraint."+e.getConstraintName(), objeto);
		}catch(HibernateException e){
			throw new DalException(e, "erro.dal", objeto);
		}
	}
	
	public void lock(Object object){
		Session session = getInsertSession();
		try{
			// Reattaches a detached object to the session without a database lock. Exceptions are
			// caught and not rethrown, so the caller gets no sign of failure.
			session.lock(object,LockMode.NONE);			
		}catch(Exception ex){
		}
	}
	
	public void lockForUpdate(Object object){
		Session session = getInsertSession();
		try{
			// LockMode.UPGRADE asks the database for a row lock on the object; failures are printed
			// and passed on to the caller as unchecked exceptions.
			session.lock(object,LockMode.UPGRADE);
		}catch (Exception e){
			e.printStackTrace();
			throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
		}	
	}
	
	public void unlockObject(Object object){
		Session session = getInsertSession();
		try{
			// Sets the object's lock mode to NONE in the session; failures are printed and not
			// rethrown.
			session.lock(object, LockMode.NONE);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
		
	protected Session getSession(String type){
		try {
			Session oSession;
			if(!this.uniqueSession)
				oSession= (Session) LocatorFactory.getLocator().locate(this.sessionId + type, this.params);
			else
				oSession= (Session) LocatorFactory.getLocator().locate(this.sessionId, this.params);
			
			return oSession;
		} catch (Exception e) {
			throw new ConfigurationException(e, "erro.locate.session",this.sessionId);
		}
	}


	protected Session getSession(){
		// The default session is the insert one, so reads and writes share a session in both
		// modes.
		return  getSession("insert");
	}
	
	protected Session getInsertSession(){
		Session oSession=null;
		if (this.uniqueSession)
			oSession = getSession();
		else
			oSession  =  getSession("insert");
		return oSession;
	}
	
	protected Session renewSession(){
		Session oSession=null;
		// A distinct renew session is located only in non-unique mode; with uniqueSession set this
		// is the same session every other call gets.
		if (this.uniqueSession)
			oSession = getSession();
		else
			oSession  =  getSession("renew");
		return oSession;
	}


	public X findUniqueByFilter(Filter<? extends X> filtro)
			throws DalException {
		X x = null;
		// Runs the subclass query. Zero results return null, one returns that element, and more
		// than one throws DalException carrying the filter and the count.
		Collection<? extends X> colecao = findByFilter(filtro);
		int quantos = colecao.size();
		if (quantos == 1) {
			x = colecao.iterator().next();
		} else if (quantos > 1){
			throw new DalException("erro.dal.naoUnico",filtro,quantos);
		}
		return x;
	}


	public boolean existsKey(Key k) throws DalException {
		Session sessao = getSession();
		// Tests existence by loading the entity, so a row that is found is also placed in the
		// session.
		return sessao.get(klass, (Serializable)k)!=null;
	}
	
}
