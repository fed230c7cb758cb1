/*
 * Receives from AnnotationScan each class that carries (on the class or on its members) one of the
 * annotations named in the handler's @AnnotationHandlers.
 */
package br.gov.drarirel.commons.annotation;

public interface ProcessAnnotationHandler {

	void handle(Class klass, Class annotationClass);
}
