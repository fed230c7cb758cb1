/*
 * Backing bean for the financing sub-type report. It names the report and appends optional
 * financing, code and name filters to the inherited parameter map. The filters are independent, so
 * none, some or all may be present.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.tup.financiamento.modelo.Financiamento;

import java.util.Map;

/**
 * Relatório de SubTipo de Financiamento
 * 
 */
public class RelatorioSubTipoFinanciamentoBB extends AbstractRelatorioBB {

	private Financiamento financiamento;

	/*********** Filtros ***********/
	private String codigo;
	private String nome;

	// Fim filtros

	public RelatorioSubTipoFinanciamentoBB() {
		super.setNomeRelatorio("subTipoFinanciamento");
	}

	@Override
	public Map<String, Object> getParametrosRelatorio() {
		Map<String, Object> parametros = super.getParametrosRelatorio();

		// adiciona os parametros especificos deste relatório
		if (financiamento != null && financiamento.getId() != null) {
			// Only the financing id is used, converted to a string, and only when both the
			// financing and its id are set.
			parametros.put("param_seq_financiamento", financiamento.getId().toString());
		}
		if (codigo != null && !codigo.isEmpty()) {
			// Skipped for both null and empty input, so a cleared field adds no parameter.
			parametros.put("param_codigo_subTipoFinanciamento", codigo);
		}
		if (nome != null && !nome.isEmpty()) {
			// Read through getNome() and encoded with encoderString; the code is sent without
			// encoding.
			parametros.put("param_nome_subTipoFinanciamento", encoderString(getNome()));
		}
		// retorna os parametros
		return parametros;
	}

	/*
	 * Getters e Setters
	 */
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Financiamento getFinanciamento() {
		return financiamento;
	}

	public void setFinanciamento(Financiamento financiamento) {
		this.financiamento = financiamento;
	}

}
