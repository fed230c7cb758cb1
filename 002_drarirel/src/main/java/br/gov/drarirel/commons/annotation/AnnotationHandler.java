/*
 * Names one annotation whose annotated classes are passed to the ProcessAnnotationHandler that
 * carries it inside @AnnotationHandlers.
 */
package br.gov.drarirel.commons.annotation;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AnnotationHandler {

	Class<? extends Annotation> annotation();
}
