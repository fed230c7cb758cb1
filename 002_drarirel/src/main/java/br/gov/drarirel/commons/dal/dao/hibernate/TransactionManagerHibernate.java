/*
 * Runs Hibernate transactions on a session found through a locator URI ending in "insert". The
 * open Transaction is stored in the Clipboard under an id built from the config file name.
 * beginTransation has to run before commitTransation or rollbackTransation, because both read the
 * Transaction back from the Clipboard.
 */
package br.gov.drarirel.commons.dal.dao.hibernate;

import br.gov.drarirel.commons.clipboard.Clipboard;
import br.gov.drarirel.commons.dal.dao.TransactionManager;
import br.gov.drarirel.commons.dal.exceptions.DalException;
import br.gov.drarirel.commons.general.locator.LocatorException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;

import java.util.Map;

import org.hibernate.Transaction;

public class TransactionManagerHibernate implements TransactionManager {
  private static final String TRANSACTION_CLIPBOARD_ID = "transaction";
  
  private Map<String, String> params;
  private String transactionClipId;
  private String sessionURI;
  
  public TransactionManagerHibernate(Map<String, String> params) {
    this.params = params;
    String config = UtilsHibernate.getConfigFileName(params);
    // A config of "a.xml" gives the id "transactiona.xml", so managers for different config files
    // use separate Clipboard entries.
    this.transactionClipId = TRANSACTION_CLIPBOARD_ID + config;
    String sessionId = this.params.get("session");
    if(sessionId == null)
      sessionId = "hibernateUtil://";
    this.sessionURI = sessionId + "insert";
  }
  
  
  public void beginTransation() throws DalException {
    org.hibernate.Session session = getSession();
    Transaction trans = session.beginTransaction();
    Clipboard.put(transactionClipId, trans);
  }

  public void commitTransation() throws DalException {
    Transaction trans = (Transaction) Clipboard.get(transactionClipId);
    // The Transaction is read but not removed, so the entry stays in the Clipboard after commit or
    // rollback.
    trans.commit();
  }

  public void rollbackTransation() throws DalException {
    Transaction trans = (Transaction) Clipboard.get(transactionClipId);
    trans.rollback();
  }
   
  private org.hibernate.Session getSession() throws DalException {
    try {
      return (org.hibernate.Session)LocatorFactory.getLocator().locate(sessionURI, params );
    } catch(LocatorException e) {
      // A locator failure becomes a DalException under the key "error.dal.uriSessionLocation",
      // with the URI as its message parameter.
      throw new DalException(e, "error.dal.uriSessionLocation", new Object[] {sessionURI} );
    }
  }

}
