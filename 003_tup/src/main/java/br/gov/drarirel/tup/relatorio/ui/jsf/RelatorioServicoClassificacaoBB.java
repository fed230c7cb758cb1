/*
 * Backing bean for the service classification report. It names the report and adds up to three
 * optional filters to the inherited map: service id, classification code and classification name.
 * Each filter is added independently, so any combination may be sent.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.tup.servico.modelo.Servico;

import java.util.Map;

/**
 * Relatório de Tipos de Classificação de Serviço
 * 
 */
public class RelatorioServicoClassificacaoBB extends AbstractRelatorioBB {

	private Servico servico;

	/*********** Filtros ***********/
	private String codigo;
	private String nome;

	// Fim filtros

	public RelatorioServicoClassificacaoBB() {
		super.setNomeRelatorio("servicoClassificacao");
	}

	@Override
	public Map<String, Object> getParametrosRelatorio() {
		Map<String, Object> parametros = super.getParametrosRelatorio();

		// adiciona os parametros especificos deste relatório
		if (servico != null && servico.getId() != null) {
			// The service id is passed as a string and only when the service and its id are both
			// non-null.
			parametros.put("param_seq_servico", servico.getId().toString());
		}
		// Unlike the procedure beans, both null and empty strings are skipped here.
		if (codigo != null && !codigo.isEmpty()) {
			parametros.put("param_codigo_servicoClassificacao", codigo);
		}
		if (nome != null && !nome.isEmpty()) {
			// The name goes through the inherited encoderString while the code is passed as typed.
			parametros.put("param_nome_servicoClassificacao", encoderString(getNome()));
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

	public Servico getServico() {
		return servico;
	}

	public void setServico(Servico servico) {
		this.servico = servico;
	}

}
