/*
 * Before an object is edited, locks it through the AbstractDao that the default DaoFactory gives
 * for its class.
 */
package br.gov.drarirel.commons.dal.dao.hibernate;

import br.gov.drarirel.commons.dal.factory.DaoFactory;

public class HibernateListener {
  
  public void onBeforeEdit(Object object) {
    @SuppressWarnings("unchecked")
    final AbstractDao abstractDao = (AbstractDao) DaoFactory.getInstance().getDao(object.getClass());
    abstractDao.lock(object);
    
  }
}
