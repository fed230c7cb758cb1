package br.gov.drarirel.commons.general.event.annotation;

import br.gov.drarirel.commons.annotation.AnnotationHandler;
import br.gov.drarirel.commons.annotation.AnnotationHandlers;
import br.gov.drarirel.commons.annotation.ProcessAnnotationHandler;
import br.gov.drarirel.commons.general.event.EventManager;
import br.gov.drarirel.commons.reflection.Reflection;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Collection;

/**
 * Esta classe \u00e9 um ProcessAnnotationHandler para as anota\u00e7\u00f5es EventHandler e EventsHandlers.
 * Recebe as classes anotadas por essas anota\u00e7\u00f5es e registra seus metodos no EventManager.
 * 
 */
@AnnotationHandlers(
	handlers={
		@AnnotationHandler(annotation = EventsHandlers.class),
		@AnnotationHandler(annotation = EventHandler.class)
	}
)
public class ProcessEventHandlerAnnotation implements ProcessAnnotationHandler {

	/**
	 * Registra as classes anotadas pelo EventHandler e EventsHandlers como sendo
	 * listens dos eventos informados nas anota\u00e7\u00f5es.
	 */
	@SuppressWarnings("unchecked")
	public void handle(Class klass, Class annotationClass) {
		registerGroupEventHandlerAnnotation(klass);
		registerEventHandlerAnnotation(klass);
	}
	
	/**
	 * Registra os metodos anotados com EventHandler como listeners do evento informado na anota\u00e7\u00e3o.
	 */
	protected void registerEventHandlerAnnotation(Class klass) {
		Collection<Method> methods = Reflection.getMethodsWithAnnotation(klass, EventHandler.class);
		
		for (Method m : methods) {
			Annotation[] annotations = m.getAnnotations();
			
			for(int i=0; i<annotations.length; i++){
				if(annotations[i] instanceof EventHandler){
					EventHandler eventHandler = (EventHandler) annotations[i];
					
					EventManager.addEventListener(eventHandler.event(), klass.getName(), m, eventHandler.strict());
				}
			}
		}
	}

	/**
	 * Registra os metodos anotados com EventsHandlers como listeners dos eventos informados na anota\u00e7\u00e3o.
	 */
	protected void registerGroupEventHandlerAnnotation(Class<?> klass) {
		
		Collection<Method> methods = Reflection.getMethodsWithAnnotation(klass, EventsHandlers.class);
		
		for (Method m : methods) {
			Annotation[] annotations = m.getAnnotations();
			
			for(int i=0; i<annotations.length; i++){
				
				if(annotations[i] instanceof EventsHandlers){
					EventsHandlers eventsHandlers = (EventsHandlers) annotations[i];
					
					EventHandler[] eventHandler = eventsHandlers.eventsHandlers();
					for (int j = 0; j < eventHandler.length; j++) {
						EventManager.addEventListener(eventHandler[j].event(), klass.getName(), m, eventHandler[j].strict());
					}
				}
			}
		}
	}

}
