/*
 * Marks a ProcessAnnotationHandler for AnnotationScan and lists the annotations it handles.
 */
package br.gov.drarirel.commons.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AnnotationHandlers {

	AnnotationHandler[] handlers();
}
