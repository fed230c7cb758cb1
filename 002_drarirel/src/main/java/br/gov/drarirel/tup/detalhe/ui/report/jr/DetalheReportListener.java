/*
 * JasperReports scriptlet helper that builds, row by row, a comma-separated text from the
 * TX_DETALHE field and keeps it in the report variable TEXTO_CONCATENADO.
 */
package br.gov.drarirel.tup.detalhe.ui.report.jr;

import net.sf.jasperreports.engine.JRAbstractScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

public class DetalheReportListener {

	private static final String TEXTO_CONCATENADO = "TEXTO_CONCATENADO";
	
	private static final Logger log = Logger.getLogger(DetalheReportListener.class);
	/**
	 * Concatena o detalhe atual ao texto acumulado, separado por virgula.
	 * @param scriptlet
	 * @param extraParam
	 * @throws JRScriptletException 
	 */
	
	
	public void concatenaDetalhes(JRAbstractScriptlet scriptlet, String extraParam) throws JRScriptletException {
		// recupera valor do campo do detalhe
		String txDetalhe = (String) scriptlet.getFieldValue("TX_DETALHE");
		if (log.isDebugEnabled()) {
			log.debug("Detalhe "+txDetalhe);
		}

		String textoConcatenado = (String) scriptlet.getVariableValue(TEXTO_CONCATENADO);
		if (log.isDebugEnabled()) {
			log.debug("Era "+textoConcatenado);
		}
		// A null variable means nothing has been collected yet, so the first detail goes in
		// without a leading comma: null, then A, then B gives "A,B".
		if (textoConcatenado == null) {
			textoConcatenado = txDetalhe;
		} else {
			// A null detail is appended as the text null, because of Java string concatenation.
			textoConcatenado += ","+txDetalhe;
		}

		if (log.isDebugEnabled()){
			log.debug("Virou: "+textoConcatenado);
		}
		scriptlet.setVariableValue(TEXTO_CONCATENADO, textoConcatenado);
		
	}

	
}
