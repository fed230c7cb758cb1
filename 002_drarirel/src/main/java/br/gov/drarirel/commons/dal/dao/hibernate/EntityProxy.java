/*
 * Builds a CGLIB subclass of an entity class and routes every call to intercept. On first use,
 * intercept loads the real entity by key through the DAO of the named context. The call is then
 * invoked on that loaded entity, never on the proxy's own inherited fields. Each later call first
 * locks the loaded entity when the context's DAO is an AbstractDao.
 */
package br.gov.drarirel.commons.dal.dao.hibernate;

import br.gov.drarirel.commons.dal.dao.Dao;
import br.gov.drarirel.commons.dal.exceptions.DalException;
import br.gov.drarirel.commons.dal.factory.DaoFactory;
import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;

import java.io.Serializable;
import java.lang.reflect.Method;

import net.sf.cglib.proxy.Enhancer;
import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

public class EntityProxy implements MethodInterceptor, Serializable {
  
  protected Object entity;
  protected Object key;
  protected Class<?> clazz;
  protected String context;
  
  public EntityProxy(Class<?> clazz, String context, Object key) {
    this.key = key;
    this.clazz = clazz;
    this.context = context;
  }
  
  public Object intercept(Object obj, Method method, Object[] args,
      MethodProxy proxy) throws Throwable {
    Object retorno = null;
    // finalize is handled apart so that garbage collection never triggers a database load; it is
    // forwarded only when an entity was already loaded.
    if( !"finalize".equals(method.getName() ) ) {
      if(entity == null)
        getObject();
      else {
        // The DAO is looked up again on every call after the first, so each such call performs a
        // lock on the entity.
        DaoFactory daoFactory = DaoFactory.getInstance(context);
        Dao<Object, Object> dao = daoFactory.getDao(clazz);
        if(dao instanceof AbstractDao) {
          @SuppressWarnings("unchecked")
          AbstractDao<Object, Object> abstractDao = (AbstractDao)dao;
          abstractDao.lock(entity);
        }
      }
      retorno = method.invoke(entity, args);
    } else {
      if(entity!=null) {
        retorno = method.invoke(entity, args);
      }
   this.finalize();
    }
    return retorno;
  }
  
   protected void getObject() throws DalException, ObjectNotFoundException {
     DaoFactory daoFactory = DaoFactory.getInstance(context);
     Dao<Object, Object> dao = daoFactory.getDao(clazz);
     
     // The result is kept for the proxy's lifetime, so the key is looked up once per proxy.
     entity = dao.findByKey(key);
  }

   public static Object newInstance(Class<?> clazz, String context, Object key) {
     try {
       EntityProxy interceptor = new EntityProxy(clazz, context, key);
       Enhancer e = new Enhancer();
       e.setSuperclass(clazz);
       e.setCallback(interceptor);
       // Enhancer.create builds the subclass through the superclass's no-argument constructor; any
       // failure in building it is rethrown wrapped in an Error.
       return e.create();
     }catch (Throwable e) {
       throw new Error(e);
     }
  }
}
