/*
 * Supplies parameters for the "procedimentoCategoriaCBO" report. It adds on top of the
 * superclass's procedure parameters either the selected category's code or the free-text
 * code-or-name filter.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.tup.cbo.modelo.CategoriaCbo;

import java.util.Map;

public class RelatorioProcedimentoCategoriaCboBB extends
		AbstractRelatorioProcedimentoBB {

	private CategoriaCbo categoriaCbo;
	private String codigoCategoriaCBO;
	private String codigoOuNomeCategoriaCBO;

	public RelatorioProcedimentoCategoriaCboBB() {
		super();
		setNomeRelatorio("procedimentoCategoriaCBO");
	}

	@Override
	public Map<String, Object> getParametrosRelatorio() {

		Map<String, Object> map = super.getParametrosRelatorio();

		// A selected category with a code takes precedence, and the free text is sent only when
		// there is none, so the two keys never appear together. An empty free-text string adds
		// nothing.
		if (categoriaCbo != null && categoriaCbo.getCodigo() != null) {
			map.put("param_codigo_categoria_cbo",
			        categoriaCbo.getCodigo());
		} else if (codigoOuNomeCategoriaCBO != null && !codigoOuNomeCategoriaCBO.isEmpty()) {
			map.put("param_codigo_ou_nome_categoria_cbo",
			        codigoOuNomeCategoriaCBO);
		}
		return map;

	}

	public CategoriaCbo getCategoriaCbo() {
		return categoriaCbo;
	}

	public void setCategoriaCbo(CategoriaCbo categoriaCbo) {
		this.categoriaCbo = categoriaCbo;
	}

	public String getCodigoCategoriaCBO() {
		return codigoCategoriaCBO;
	}

	public void setCodigoCategoriaCBO(String codigoCategoriaCBO) {
		this.codigoCategoriaCBO = codigoCategoriaCBO;
	}

	public String getCodigoOuNomeCategoriaCBO() {
		return codigoOuNomeCategoriaCBO;
	}

	public void setCodigoOuNomeCategoriaCBO(String codigoOuNomeCategoriaCBO) {
		this.codigoOuNomeCategoriaCBO = codigoOuNomeCategoriaCBO;
	}
}
