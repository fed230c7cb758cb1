package br.gov.drarirel.commons.general.event.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Permite que registre-se multiplos eventos para a
 * execu\u00e7\u00e3o de um mesmo m\u00e9todo;
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventsHandlers {
	EventHandler[] eventsHandlers();
}
