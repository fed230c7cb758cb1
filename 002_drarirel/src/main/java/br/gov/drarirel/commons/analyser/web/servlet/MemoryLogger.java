/*
 * Servlet filter that logs a Start and an End line with a shared id around each request, recording
 * memory in use before and the change after. The End line is written in a finally block, so it
 * appears even when the chain throws, and is then tagged [erro]. init must run first because it
 * sets runtime.
 */
package br.gov.drarirel.commons.analyser.web.servlet;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class MemoryLogger implements Filter {
	public static Logger log = Logger.getLogger(MemoryLogger.class);
	private Runtime runtime;
	private NumberFormat format;

	@Override
	public void destroy() {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain) throws IOException, ServletException {
			HttpServletRequest	httpServletRequest = (HttpServletRequest)request;
			// Measured as totalMemory minus freeMemory; the End line reports the difference between
			// this reading and the one taken after the chain.
			long initMemoryUsed = runtime.totalMemory() - runtime.freeMemory();
			String pathInfo = httpServletRequest.getPathInfo();
			HttpSession session = httpServletRequest.getSession();

            // getSession() with no argument creates a session when none exists, so the first
            // branch is the one taken; adding the current time spreads ids across requests to the
            // same path.
            long id = session!=null?(session.getId()+"-"+pathInfo).hashCode():pathInfo.hashCode(); 
            id += System.currentTimeMillis();
			log.info("Start ID:["+id+"] URL:["+pathInfo+"] Mem: ["+initMemoryUsed+"]");
			boolean terminouComSucesso = false;
			try{
				filterChain.doFilter(request, response);
				terminouComSucesso = true;
			}finally{
				long endMemoryUsed = runtime.totalMemory() - runtime.freeMemory();
				log.info("End ID:["+id+"] URL:["+pathInfo+"] "+
						"Mem: ["+
						(endMemoryUsed - initMemoryUsed) +
						"] of ["+endMemoryUsed+
						(terminouComSucesso?"]":"] [erro]"));					   
			}

	}

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		runtime = Runtime.getRuntime();
		DecimalFormatSymbols s = new DecimalFormatSymbols(new Locale("pt","br"));
		format = new DecimalFormat("#,###", s);
	}

}
