package br.gov.drarirel.commons.dal.dao.hibernate;

/**
 * Constantes usadas na passagem de parâmetros para utilizar serviços do Hibernate.
 */
public interface HibernateConstants {

  /** Prefixo de parâmetros do Hibernate. */
  String HIBERNATE_PARAM_PREFIX = "hibernate:";

  /** Arquivor de configuração do Hibernate. */
  String HIBERNATE_CONFIG_PARAM = "hibernate-config";
}
