/*
 * Test environment: applies the webapp's own WEB-INF/jetty-env.xml once per JVM, which builds the H2
 * database (schema and sample data), binds it as java:tabelaUnificadaDS and sets the login service;
 * comoUsuario runs a test step as a request of a logged user, inside ContextoFilter.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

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

	interface Passo {
		void executa() throws Exception;
	}

	/** Runs the step inside ContextoFilter as a request of the user; the step's failure is thrown here; answers the session's attributes. */
	static Map<String, Object> comoUsuario(String login, Passo passo) throws Exception {
		Throwable[] erro = new Throwable[1];
		Map<String, Object> atributos = requisicao(login, new HashMap<String, Object>(), (req, res) -> {
			try {
				passo.executa();
			} catch (Throwable e) {
				erro[0] = e;
			}
		});
		if (erro[0] instanceof Error) throw (Error) erro[0];
		if (erro[0] != null) throw (Exception) erro[0];
		return atributos;
	}

	/** One request of the user through ContextoFilter, in the session whose attributes are given; answers them. */
	static Map<String, Object> requisicao(String login, Map<String, Object> atributos, FilterChain cadeia) throws Exception {
		contexto();
		HttpSession sessao = simula(HttpSession.class, (p, m, a) -> switch (m.getName()) {
			case "getAttribute" -> atributos.get(a[0]);
			case "setAttribute" -> atributos.put((String) a[0], a[1]);
			case "getId" -> "sessao";
			default -> null;
		});
		HttpServletRequest requisicao = simula(HttpServletRequest.class, (p, m, a) -> switch (m.getName()) {
			case "getRemoteUser" -> login;
			case "getSession" -> sessao;
			case "getPathInfo" -> "/sec/inicio.jsp";
			default -> null;
		});
		new ContextoFilter().doFilter(requisicao, simula(HttpServletResponse.class, (p, m, a) -> m.getName().equals("isCommitted") ? false : null), cadeia);
		return atributos;
	}

	static <T> T simula(Class<T> tipo, InvocationHandler comportamento) {
		return tipo.cast(Proxy.newProxyInstance(tipo.getClassLoader(), new Class<?>[] { tipo }, comportamento));
	}
}
