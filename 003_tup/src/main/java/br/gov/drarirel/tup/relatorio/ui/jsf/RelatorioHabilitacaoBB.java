/*
 * Supplies parameters for the "habilitacao" report. It adds the selected area's id, the typed code
 * as is, and the name passed through the inherited encoderString; each entry is added only when
 * present and non-empty.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.tup.habilitacao.modelo.AreaHabilitacao;

import java.util.Map;

public class RelatorioHabilitacaoBB extends AbstractRelatorioBB {

	private AreaHabilitacao areaHabilitacao;
	private String codigo;
	private String nome;

	public RelatorioHabilitacaoBB() {
		super();
		setNomeRelatorio("habilitacao");
	}

	@Override
	public Map<String, Object> getParametrosRelatorio() {

		Map<String, Object> map = super.getParametrosRelatorio();

		// An area without an id adds nothing, the same as having no area.
		if (areaHabilitacao != null && areaHabilitacao.getId() != null) {
			map.put("param_seq_areaHabilitacao", areaHabilitacao.getId().toString());
		}

		if (codigo != null && !codigo.isEmpty()) {
			map.put("param_codigo_habilitacao", codigo);
		}

		if (nome != null && !nome.isEmpty()) {
			map.put("param_nome_habilitacao", encoderString(getNome()));
		}
		return map;
	}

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

	public AreaHabilitacao getAreaHabilitacao() {
		return areaHabilitacao;
	}

	public void setAreaHabilitacao(AreaHabilitacao areaHabilitacao) {
		this.areaHabilitacao = areaHabilitacao;
	}

}
