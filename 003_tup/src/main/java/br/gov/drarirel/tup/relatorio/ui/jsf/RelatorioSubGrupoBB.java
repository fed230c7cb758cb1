/*
 * Backing bean for the subgroup report. It names the report and adds optional group, subgroup-code
 * and subgroup-name filters to the inherited parameters. Each filter is checked on its own.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.tup.estrutura.modelo.Grupo;

import java.util.Map;

/**
 * Relatório de SubGrupo
 * 
 */
public class RelatorioSubGrupoBB extends AbstractRelatorioBB {

	private Grupo grupo;

	/*********** Filtros ***********/
	private String codigo;
	private String nome;

	// Fim filtros

	public RelatorioSubGrupoBB() {
		super.setNomeRelatorio("subGrupo");
	}

	@Override
	public Map<String, Object> getParametrosRelatorio() {
		Map<String, Object> parametros = super.getParametrosRelatorio();

		// adiciona os parametros especificos deste relatório
		if (grupo != null && grupo.getId() != null) {
			// A group with an id sends both its id and its code.
			parametros.put("param_seq_grupo", grupo.getId().toString());
			// Only the id was null-checked, so a group with an id but a null code would throw
			// here.
			parametros.put("param_codigo_grupo", grupo.getCodigo().toString());
		}
		// Null and empty codes are both treated as no filter.
		if (codigo != null && !codigo.isEmpty()) {
			parametros.put("param_codigo_sub_grupo", codigo);
		}
		if (nome != null && !nome.isEmpty()) {
			// The name is encoded by encoderString before being passed; the code above is not.
			parametros.put("param_nome_sub_grupo", encoderString(getNome()));
		}
		// retorna os parametros
		return parametros;
	}

	/*
	 * Getters e Setters
	 */
	public Grupo getGrupo() {
		return grupo;
	}

	public void setGrupo(Grupo grupo) {
		this.grupo = grupo;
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

}
