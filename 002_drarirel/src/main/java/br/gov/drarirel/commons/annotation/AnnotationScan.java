/*
 * Indexes the annotations of the classes under the classpath roots marked with "scan.me"
 * (scannotation), then instantiates every class annotated with @AnnotationHandlers and hands it
 * each indexed class carrying one of the annotations it declares.
 */
package br.gov.drarirel.commons.annotation;

import br.gov.drarirel.commons.exceptions.ConfigurationException;
import br.gov.drarirel.commons.reflection.Reflection;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.scannotation.AnnotationDB;
import org.scannotation.ClasspathUrlFinder;

public class AnnotationScan {

	private static final String SCAN_MARKER = "scan.me";

	/**
	 * Cada parametro nulo fica com o padrao: as raizes marcadas com scan.me e as opcoes do AnnotationDB.
	 */
	public void scanResources(URL[] urls, String[] scanPackages, String[] ignoredPackages,
			Boolean scanFieldAnnotations, Boolean scanParameterAnnotations) {
		AnnotationDB db = new AnnotationDB();
		if (scanPackages != null) db.setScanPackages(scanPackages);
		if (ignoredPackages != null) db.setIgnoredPackages(ignoredPackages);
		if (scanFieldAnnotations != null) db.setScanFieldAnnotations(scanFieldAnnotations);
		if (scanParameterAnnotations != null) db.setScanParameterAnnotations(scanParameterAnnotations);
		try {
			db.scanArchives(urls != null ? urls : ClasspathUrlFinder.findResourceBases(SCAN_MARKER));
		} catch (IOException e) {
			throw new ConfigurationException(e, "Erro ao procurar anotacoes nas classes.");
		}

		Map<String, Set<String>> index = db.getAnnotationIndex();
		for (String handlerClass : get(index, AnnotationHandlers.class.getName())) {
			ProcessAnnotationHandler handler = Reflection.instantiateFromClassName(handlerClass, ProcessAnnotationHandler.class);
			AnnotationHandlers handlers = handler.getClass().getAnnotation(AnnotationHandlers.class);
			for (AnnotationHandler annotationHandler : handlers.handlers()) {
				Class<?> annotation = annotationHandler.annotation();
				for (String className : get(index, annotation.getName())) {
					handler.handle(Reflection.getClassFromClassName(className, Object.class), annotation);
				}
			}
		}
	}

	private static Set<String> get(Map<String, Set<String>> index, String annotation) {
		Set<String> classes = index.get(annotation);
		return classes != null ? classes : Collections.<String>emptySet();
	}
}
