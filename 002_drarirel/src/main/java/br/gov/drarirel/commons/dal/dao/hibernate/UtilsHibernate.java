/*
 * Returns null when the config key is absent; HibernateUtil and TransactionManagerHibernate build
 * their session and Clipboard keys from this value.
 */
package br.gov.drarirel.commons.dal.dao.hibernate;

import java.util.Map;

public class UtilsHibernate {

  /**
   * Recupera o nome do arquivo de configuracao do Hibernate. Este valor está em
   * um parâmetro chamado {@code hibernate-config}.
   */
  public static String getConfigFileName(Map<String, String> params) {
    return params.get(HibernateConstants.HIBERNATE_CONFIG_PARAM);
  }

}
