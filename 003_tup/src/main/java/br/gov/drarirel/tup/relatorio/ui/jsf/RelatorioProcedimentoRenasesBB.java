/*
 * Backing bean for the RENASES procedure report. It names the report in its constructor and adds
 * one RENASES filter to the inherited parameter map. A selected ProcedimentoRENASES with a
 * non-null code takes precedence over the free-text code-or-name field.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoRENASES;

import java.util.Map;

/**
 * Relatório de Procedimentos Renases
 * 
 */
public class RelatorioProcedimentoRenasesBB extends AbstractRelatorioProcedimentoBB {

	/** Filtros **/
	private ProcedimentoRENASES renases;
	private String codigoRenases;
	private String codigoOuNomeRenases;

	public RelatorioProcedimentoRenasesBB() {
		super.setNomeRelatorio("procedimentoRenases");
	}

	@Override
	public Map<String, Object> getParametrosRelatorio() {
		// The inherited map already carries the common procedure filters; this override only
		// appends to it.
		Map<String, Object> parametros = super.getParametrosRelatorio();

		// adiciona os parametros especificos deste relatório
		if (renases != null && renases.getCodigo() != null) {
			// Precedence example: with renases code set and codigoOuNomeRenases also filled, only
			// param_codigo_renases is put.
			parametros.put("param_codigo_renases", renases.getCodigo());
		} else if (codigoOuNomeRenases != null) {
			// Checked for null only, so an empty string still reaches the report.
			parametros.put("param_codigo_ou_nome_renases", codigoOuNomeRenases);
		}

		// retorna os parametros
		return parametros;
	}

	/*
	 * Getters e Setters
	 */
	public ProcedimentoRENASES getRenases() {
		return renases;
	}

	public void setRenases(ProcedimentoRENASES renases) {
		this.renases = renases;
	}

	public String getCodigoRenases() {
		return codigoRenases;
	}

	public void setCodigoRenases(String codigoRenase) {
		this.codigoRenases = codigoRenase;
	}

	public String getCodigoOuNomeRenases() {
		return codigoOuNomeRenases;
	}

	public void setCodigoOuNomeRenases(String codigoOuNomeRenases) {
		this.codigoOuNomeRenases = codigoOuNomeRenases;
	}
}
