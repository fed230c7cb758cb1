/*
 * Backing bean for the TUSS procedure report. It names the report and adds one TUSS filter to the
 * inherited parameters. A selected ProcedimentoTUSS with a code is preferred over the typed
 * code-or-name text.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoTUSS;

import java.util.Map;

/**
 * Relatório de Procedimento Tuss
 * 
 */
public class RelatorioProcedimentoTussBB extends AbstractRelatorioProcedimentoBB {

	/** Filtros **/
	private ProcedimentoTUSS tuss;
	private String codigoTuss;
	private String codigoOuNomeTuss;

	public RelatorioProcedimentoTussBB() {
		super.setNomeRelatorio("procedimentoTuss");
	}

	@Override
	public Map<String, Object> getParametrosRelatorio() {
		// Builds on the superclass map rather than a new one, so common filters remain.
		Map<String, Object> parametros = super.getParametrosRelatorio();

		// adiciona os parametros especificos deste relatório
		if (tuss != null && tuss.getCodigo() != null) {
			// Once the selected TUSS has a code, codigoOuNomeTuss is not consulted at all.
			parametros.put("param_codigo_tuss", tuss.getCodigo());
		} else if (codigoOuNomeTuss != null) {
			// Only null is skipped; an empty string is still put.
			parametros.put("param_codigo_ou_nome_tuss", codigoOuNomeTuss);
		}

		// retorna os parametros
		return parametros;
	}

	/*
	 * Getters e Setters
	 */
	public ProcedimentoTUSS getTuss() {
		return tuss;
	}

	public void setTuss(ProcedimentoTUSS tuss) {
		this.tuss = tuss;
	}

	public String getCodigoTuss() {
		return codigoTuss;
	}

	public void setCodigoTuss(String codigoTuss) {
		this.codigoTuss = codigoTuss;
	}

	public String getCodigoOuNomeTuss() {
		return codigoOuNomeTuss;
	}

	public void setCodigoOuNomeTuss(String codigoOuNomeTuss) {
		this.codigoOuNomeTuss = codigoOuNomeTuss;
	}
}
