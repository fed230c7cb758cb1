/*
 * Turns each JasperReports fill callback into an application event named report.<name>.<callback>
 * and fires it through EventManager. The arguments are this scriptlet and an optional group name.
 * Every callback delegates to handleEvent, which reads the report name from the fill parameter map
 * under REPORT_NAME_PARAM. When that parameter is absent, only a warning is logged and no event
 * fires. A null or non-String value, or any exception thrown by an event handler, aborts the fill
 * with a JRScriptletException.
 */
package br.gov.drarirel.commons.report.jr.scriptlets;

import br.gov.drarirel.commons.general.event.EventManager;

import net.sf.jasperreports.engine.JRAbstractScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;
import net.sf.jasperreports.engine.fill.JRFillParameter;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Scriptlet que dispara eventos conforme ocorrem os eventos do JasperReports.
 * Caso queira usar esse scriptlet, deve definir um parametro chamado
 * br.gov.drarirel.commons.jr.scriptlets.EventFiringScriptlet.REPORT_NAME que
 * seja a String com o nome do relatorio que esta usando esse scriptlet.
 */
public class EventFiringScriptlet extends JRAbstractScriptlet {

	private static final Logger log = Logger
			.getLogger(EventFiringScriptlet.class);

	/**
	 * Parametro que deve conter o nome do relatorio para o qual esse scriptlet
	 * foi adicionado
	 */
	private static final String REPORT_NAME_PARAM = "br.gov.drarirel.commons.jr.scriptlets.EventFiringScriptlet.REPORT_NAME";

	/**
	 * @see net.sf.jasperreports.engine.JRScriptlet#afterColumnInit()
	 */
	public void afterColumnInit() throws JRScriptletException {
		handleEvent("afterColumnInit");
	}

	/**
	 * @see net.sf.jasperreports.engine.JRScriptlet#afterDetailEval()
	 */
	public void afterDetailEval() throws JRScriptletException {
		handleEvent("afterDetailEval");
	}

	/**
	 * @see net.sf.jasperreports.engine.JRScriptlet#afterGroupInit(String)
	 */
	public void afterGroupInit(String groupName) throws JRScriptletException {
		// Group callbacks pass the group name through as the second element of the event
		// arguments.
		handleEvent("afterGroupInit", groupName);
	}

	/**
	 * @see net.sf.jasperreports.engine.JRScriptlet#afterPageInit()
	 */
	public void afterPageInit() throws JRScriptletException {
		handleEvent("afterPageInit");
	}

	/**
	 * @see net.sf.jasperreports.engine.JRScriptlet#afterReportInit()
	 */
	public void afterReportInit() throws JRScriptletException {
		handleEvent("afterReportInit");
	}

	/**
	 * @see net.sf.jasperreports.engine.JRScriptlet#beforeColumnInit()
	 */
	public void beforeColumnInit() throws JRScriptletException {
		handleEvent("beforeColumnInit");
	}

	/**
	 * @see net.sf.jasperreports.engine.JRScriptlet#beforeDetailEval()
	 */
	public void beforeDetailEval() throws JRScriptletException {
		handleEvent("beforeDetailEval");
	}

	/**
	 * @see net.sf.jasperreports.engine.JRScriptlet#beforeGroupInit(String)
	 */
	public void beforeGroupInit(String groupName) throws JRScriptletException {
		handleEvent("beforeGroupInit", groupName);
	}

	/**
	 * @see net.sf.jasperreports.engine.JRScriptlet#beforePageInit()
	 */
	public void beforePageInit() throws JRScriptletException {
		handleEvent("beforePageInit");
	}

	/**
	 * @see net.sf.jasperreports.engine.JRScriptlet#beforeReportInit()
	 */
	public void beforeReportInit() throws JRScriptletException {
		handleEvent("beforeReportInit");
	}

	/**
	 * Trata o evento ignorando parametros
	 * 
	 * @param eventType
	 *            Tipo do evento
	 * @throws JRScriptletException
	 */
	private void handleEvent(String eventType) throws JRScriptletException {
		// Events without a group carry null as their second argument.
		handleEvent(eventType, null);
	}

	/**
	 * Trata o evento recebido.
	 * 
	 * @param eventType
	 *            Tipo do event
	 * @param groupName
	 *            Nome do grupo, ou null
	 * @throws JRScriptletException
	 */
	private void handleEvent(String eventType, String groupName)
			throws JRScriptletException {
		// The guard skips building the message string when debug logging is off, since this runs
		// for every detail row.
		if (log.isDebugEnabled()) {
			log.debug("Processing JasperReport event " + eventType);
		}

		// Entries of parametersMap are JRFillParameter objects, so the actual value is read
		// through getValue below rather than taken from the map.
		JRFillParameter reportNameParam = this.parametersMap
				.get(REPORT_NAME_PARAM);
		if (reportNameParam != null) {
			Object reportName = reportNameParam.getValue();
			if(reportName == null) {
				throw new JRScriptletException("Parâmetro '"+REPORT_NAME_PARAM+"' não pode ser nulo");
			} else {
				if(reportName instanceof String) {
					try {
						// For example, the name "patients" with afterPageInit yields the event
						// report.patients.afterPageInit.
						String event = "report." + reportName.toString()
								+ "." + eventType;
						EventManager.fireEvent(event, new Object[] { this,
								groupName });
					} catch (Exception e) {
						// Any exception raised by the event machinery or its listeners is wrapped,
						// so the fill engine sees it as a scriptlet failure.
						throw new JRScriptletException(e);
					}
				} else {
					throw new JRScriptletException("Parâmetro '"+REPORT_NAME_PARAM+"' deve ser uma String");
				}
			}
		} else {
			// The check is repeated on every callback, so a missing parameter produces one warning
			// per event.
			if (log.isEnabledFor(Level.WARN)) {
				log.warn("Relatorios Jasper usando "
						+ EventFiringScriptlet.class.getSimpleName()
						+ " devem informar seu nome num parametro chamado "
						+ REPORT_NAME_PARAM);
			}
		}
	}
}
