/*
 * Static calls that bracket a unit of work: iniciar does nothing, and terminar closes and forgets
 * every Hibernate session of the calling thread.
 */
package br.gov.drarirel.commons.dal.dao.hibernate;

/**
 * Classse que gerencia seções do hibernate. Faz uso da classe HibernateUtil para executar internamente as operações.
 */
public class Session {

	  public static void iniciar() {
	  }
	  
	  public static void terminar() {
		  HibernateUtil.closeSessions();
	  }

}
