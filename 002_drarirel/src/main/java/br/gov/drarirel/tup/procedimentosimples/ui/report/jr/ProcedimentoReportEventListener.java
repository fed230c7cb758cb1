/*
 * afterColumnInit only writes a fixed debug message; it ignores both arguments and changes no
 * state.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.report.jr;

import net.sf.jasperreports.engine.JRAbstractScriptlet;

import org.apache.log4j.Logger;

public class ProcedimentoReportEventListener {

	private static final Logger log = Logger.getLogger(ProcedimentoReportEventListener.class);
	
	public void afterColumnInit(final JRAbstractScriptlet scriptlet, String extraParam) {
		log.debug("Evento relatorio procedimento");
	}

}
