/*
 * A HibernateException that also stores the values for the {0}, {1}… placeholders in its message
 * text, so a handler can fill them in from getParametros. The form without a Throwable passes a
 * null cause.
 */
package br.gov.drarirel.commons.dal.dao.hibernate;

import br.gov.drarirel.commons.exceptions.DrarirelException;

import org.hibernate.HibernateException;

public class DrarirelHibernateExecption extends HibernateException implements DrarirelException {

	/**
	 * Informacoes que serao exibidas ao substituir os parâmetros declarados no erro
	 */
	private Object[] parametros;
	
	public DrarirelHibernateExecption(String erro, 
								Object... parametros){
		this(null, erro, parametros);
	}
	
	@SuppressWarnings("deprecation")
	public DrarirelHibernateExecption(Throwable e, 
								String erro, Object... parametros) {
		super(erro, e);
		this.parametros = parametros; 
	}
	
	public Object[] getParametros() {
		return parametros;
	}
}
