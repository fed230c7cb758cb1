/*
 * Servlet filter that puts the logged-in Usuario into the thread context for each request that has
 * one, sends anonymous requests to the login page, and turns failures into a redirect to the home
 * page. doFilter finds the user through getUsuario. getUsuario reads the session first; otherwise
 * it loads the container's remote user through the persistence service and caches that user in the
 * session. Around the chain, doFilter sets Contexto and a log4j NDC entry, and afterwards clears
 * them, closes Hibernate sessions and empties the DAL exception clipboard slot. trataExcecao
 * prefers exceptions parked in the Clipboard over the one caught.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import br.gov.drarirel.commons.dal.dao.hibernate.HibernateUtil;
import br.gov.drarirel.commons.clipboard.Clipboard;
import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.log4j.NDC;

/**
 * Filtro para capturar o usuário do sistema
 * 
 */
public class ContextoFilter implements Filter {
	private static final String ATRIBUTO_USUARIO = "usuario";
	/**
	 * Default login path, replaced in init when the "loginPage" init parameter is present;
	 * doFilter also compares it against the path info so the login page is served without a user.
	 */
	private String loginPage = "/app/sec/inicio.jsp";
	public static final String REQUEST = "request";
	public static final String RESPONSE = "response";
	public static final String EXCEPTION_ERROR = "javax.servlet.error.exception";
	public static final String EXCEPTION_PAGE = "/app/sec/inicio.jsp";
	public static final String EXCEPTION_DAL_CLIPBOARD = "exception-dal";
	public static final String EXCEPTION_CLIPBOARD = "exception";
	/** Request attribute set when the request was answered with an HTTP error (404, 403). */
	public static final String ERRO_HTTP_ENVIADO = "erroHttpEnviado";
	private static final Logger log = Logger.getLogger(ContextoFilter.class);

	public void destroy() {
	}

	/**
	 * Picks the exception to show: the DAL clipboard slot first, then the general slot, then
	 * excecao itself. For example, with only "exception" set, that one wins over the caught error.
	 * Both slots are emptied afterwards so later work on the thread does not see them.
	 */
	public void trataExcecao(Throwable excecao, HttpServletRequest req,
			HttpServletResponse res) throws IOException {
		log.error("Erro na requisicao", excecao);

		Throwable oThrowable = null;

		oThrowable = (Throwable) Clipboard.get(EXCEPTION_DAL_CLIPBOARD);
		if (oThrowable == null) {
			oThrowable = (Throwable) Clipboard.get(EXCEPTION_CLIPBOARD);
			if (oThrowable == null) {
				oThrowable = excecao;
			}

		}

		// An answered 404 or 403 is not an error of the session, to show on the home page.
		HttpSession session = req.getSession();
		if (req.getAttribute(ERRO_HTTP_ENVIADO) == null)
			session.setAttribute("excecao", oThrowable);

		Clipboard.put(EXCEPTION_DAL_CLIPBOARD, null);
		Clipboard.put(EXCEPTION_CLIPBOARD, null);

		// A committed response can no longer be redirected, and the path info check keeps requests
		// for the home page itself from being redirected to it again.
		if (!res.isCommitted()
				&& !"/sec/inicio.jsp".equals(req.getPathInfo())) {
			res.sendRedirect(req.getContextPath() + EXCEPTION_PAGE);
		}

	}

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		HttpServletRequest httpRequest = (HttpServletRequest) request;
		HttpServletResponse httpResponse = (HttpServletResponse) response;
		Usuario usuario;

		try {
			usuario = getUsuario(httpRequest);
		} catch (Exception e) {
			log.warn("Erro ao tentar recureperar o usuÃ¡rio logado");
			usuario = null;
			trataExcecao(e, httpRequest, httpResponse);
			// If trataExcecao redirected, the response is committed and the chain must not run;
			// otherwise processing goes on as an anonymous request.
			if (httpResponse.isCommitted()) {
				return;
			}
		}

		if (usuario != null) {
			Contexto.atualiza(usuario);
			// Tags this request's log lines with the login and a hash of the session id; the
			// NDC.pop in finally keeps the thread's NDC stack balanced for the next request on
			// that thread.
			NDC.push(usuario.getLogin() + "-"
					+ httpRequest.getSession().getId().hashCode());
			log.debug("UsuÃ¡rio foi identificado.");

			try {
				chain.doFilter(request, response);
			} catch (Throwable t) {
				// Any Throwable from the chain, Errors included, is logged and turned into a
				// redirect instead of reaching the container.
				trataExcecao(t, httpRequest, httpResponse);
			} finally {
				// Runs on success and on failure, so the thread carries no user, Hibernate session
				// or DAL exception into its next request.
				Contexto.limpaContexto();				
				HibernateUtil.closeSessions();
				Clipboard.put(EXCEPTION_DAL_CLIPBOARD, null);
				NDC.pop();
			}
		} else if (loginPage.endsWith(httpRequest.getPathInfo())) {
			log.warn("UsuÃ¡rio nÃ£o conseguiu logar. O banco estÃ¡ fora?");
			try {
				chain.doFilter(request, response);
			} finally {
				Contexto.limpaContexto();
				HibernateUtil.closeSessions();
			}
		} else {
			log
					.debug("UsuÃ¡rio nÃ£o estÃ¡ logado. Direcionando-o para a pÃ¡gina de login");
			httpResponse.sendRedirect(httpRequest.getContextPath()
					+ this.loginPage);
		}

	}

	/**
	 * Only when the session holds no user is the container login consulted, and a user found there
	 * is stored in the session, so the database lookup happens once per session after a successful
	 * login.
	 */
	private Usuario getUsuario(HttpServletRequest httpRequest) {
		// verifica se usuario esta na sessao
		Usuario usuario = (Usuario) httpRequest.getSession().getAttribute(
				ATRIBUTO_USUARIO);
		if (usuario == null) {
			usuario = getRemoteUser(httpRequest);
		}
		return usuario;
	}

	private Usuario getRemoteUser(HttpServletRequest httpRequest) {
		Usuario usuario;
		// Login name from container authentication; null when the request is not authenticated.
		String login = httpRequest.getRemoteUser();

		if (login == null) {
			usuario = null;

		} else {
			try {
				usuario = getObjectPersistenceManager().findByKey(login,
						Usuario.class);
				httpRequest.getSession().setAttribute(ATRIBUTO_USUARIO,
						usuario);

			} catch (ObjectNotFoundException e) {
				// Lookup failures are logged and yield null, which doFilter treats as an anonymous
				// request rather than an error.
				log.warn(e);
				usuario = null;

			} catch (PersistenceManagerException e) {
				log.warn(e);
				usuario = null;
			}

		}
		return usuario;
	}

	/**
	 * Located through the service locator on each call; being protected, a subclass can override
	 * it to supply another persistence manager.
	 */
	protected PersistenceManager<Usuario, String> getObjectPersistenceManager() {
		return (PersistenceManager<Usuario, String>) LocatorFactory.getLocator()
				.locate("service://persistenceManager/");
	}

	public void init(FilterConfig config) {
		String paginaLogin = config.getInitParameter("loginPage");
		// mantem a pagina padrao quando o parametro nao foi configurado
		if (paginaLogin != null) {
			this.loginPage = paginaLogin;
		}
	}

}
