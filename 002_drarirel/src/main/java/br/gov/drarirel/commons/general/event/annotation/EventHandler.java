package br.gov.drarirel.commons.general.event.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Define uma anota\u00e7\u00e3o para registrar um metodo anotado como listener de algum evento.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
	
	/**
	 * Determina se o metodo (listener) tera seus parametros executados em modo strict.
	 * 
	 * Em strict os parametros sao passados normalmente como no dispador do evento.
	 * 
	 * Em modo nao strict todos os parametros sao convertidos em "Object ... params" de forma
	 * que o metodo seja objectListener(Object ... params).
	 */
	boolean strict();
	
	/**
	 * identificador do evento que este metodo quer para observar
	 * @return Id do evento que esse metodo quer ficar como listener
	 */
	String event();
}
