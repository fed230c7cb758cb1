/*
 * Diagnostic GET endpoint that writes as many plain-text lines as the "quantos" parameter asks
 * for, each with a left-aligned counter and the current time with milliseconds.
 */
package br.gov.drarirel.tup.common.ui.servlet;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PingServlet extends HttpServlet {
	
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		resp.setContentType("text/plain");
		PrintWriter w = resp.getWriter();
		
		long quantos;
		try {
			// A missing or non-numeric parameter throws NumberFormatException and is answered with
			// 400; zero or negative values write no lines.
			quantos = Long.parseLong(req.getParameter("quantos"));
		} catch (NumberFormatException e) {
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		
		for (long i = 0; i < quantos; i++) {
			w.format("%1$-12d %2$tT:%2$tL\n", i, new Date());
		}
		
		w.close();
	}

}
