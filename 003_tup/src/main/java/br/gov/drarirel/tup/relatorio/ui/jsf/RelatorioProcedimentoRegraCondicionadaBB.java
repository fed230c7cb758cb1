/*
 * Backing bean for the conditioned-rule procedure report. Its constructor fixes the report name,
 * and getParametrosRelatorio adds at most one filter to the map returned by the superclass. A
 * selected RegraCondicionada with a code wins over the free-text code-or-name field. If neither is
 * set, only the inherited parameters are returned.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.tup.regracondicionada.modelo.RegraCondicionada;

import java.util.Map;

/**
 * Relatório de Procedimentos Regra Condicionada
 * 
 */
public class RelatorioProcedimentoRegraCondicionadaBB extends AbstractRelatorioProcedimentoBB {

	/** Filtros **/
	private RegraCondicionada regracondicionada;
	private String codigoRegraCondicionada;
	private String codigoOuNomeRegraCondicionada;

	public RelatorioProcedimentoRegraCondicionadaBB() {
		super.setNomeRelatorio("procedimentoRegraCondicionada");
	}

	@Override
	public Map<String, Object> getParametrosRelatorio() {
		// Starts from the parent's map, so the shared procedure filters are kept and this method
		// only adds to them.
		Map<String, Object> parametros = super.getParametrosRelatorio();

		// adiciona os parametros especificos deste relatório
		if (regracondicionada != null && regracondicionada.getCodigo() != null) {
			// The two keys never appear together: with a selected rule whose code is set, any
			// typed code-or-name text is ignored.
			parametros.put("param_codigo_regracondicionada", regracondicionada.getCodigo());
		} else if (codigoOuNomeRegraCondicionada != null) {
			// Only null is excluded here, so an empty string typed by the user is still sent as a
			// parameter.
			parametros.put("param_codigo_ou_nome_regracondicionada", codigoOuNomeRegraCondicionada);
		}

		// retorna os parametros
		return parametros;
	}

	/*
	 * Getters e Setters
	 */
	public RegraCondicionada getRegraCondicionada() {
		return regracondicionada;
	}

	public void setRegraCondicionada(RegraCondicionada regrascondicionada) {
		this.regracondicionada = regrascondicionada;
	}

	public String getCodigoRegraCondicionada() {
		return codigoRegraCondicionada;
	}

	public void setCodigoRegraCondicionada(String codigoRegraCondicionada) {
		this.codigoRegraCondicionada = codigoRegraCondicionada;
	}

	public String getCodigoOuNomeRegraCondicionada() {
		return codigoOuNomeRegraCondicionada;
	}

	public void setCodigoOuNomeRegraCondicionada(String codigoOuNomeRegraCondicionada) {
		this.codigoOuNomeRegraCondicionada = codigoOuNomeRegraCondicionada;
	}
}
