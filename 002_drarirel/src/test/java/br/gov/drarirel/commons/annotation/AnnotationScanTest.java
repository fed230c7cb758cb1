/*
 * AnnotationScan finds the @EventHandler method of a class under a scan.me root and registers it,
 * through ProcessEventHandlerAnnotation, as listener of its event.
 */
package br.gov.drarirel.commons.annotation;

import static org.junit.Assert.assertEquals;

import br.gov.drarirel.commons.general.event.EventManager;
import br.gov.drarirel.commons.general.event.annotation.EventHandler;

import org.junit.Test;

public class AnnotationScanTest {

	static Object recebido;

	public static class Ouvinte {
		@EventHandler(event = "teste.annotationScan", strict = true)
		public void ouvir(String valor) {
			recebido = valor;
		}
	}

	@Test
	public void registraEventHandler() {
		new AnnotationScan().scanResources(null, null, null, null, null);
		EventManager.fireEvent("teste.annotationScan", "ok");
		assertEquals("ok", recebido);
	}
}
