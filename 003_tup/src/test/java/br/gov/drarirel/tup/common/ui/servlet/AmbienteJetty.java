/*
 * Test environment: applies the webapp's own WEB-INF/jetty-env.xml once per JVM, which builds the H2
 * database (schema and sample data), binds it as java:tabelaUnificadaDS and sets the login service.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.xml.XmlConfiguration;

public class AmbienteJetty {

	private static WebAppContext contexto;

	public static synchronized WebAppContext contexto() throws Exception {
		if (contexto == null) {
			contexto = new WebAppContext();
			new XmlConfiguration(Resource.newResource("src/main/webapp/WEB-INF/jetty-env.xml")).configure(contexto);
		}
		return contexto;
	}
}
