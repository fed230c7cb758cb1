package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.report.jr.FormaExibicaoRelatorio;
import br.gov.drarirel.tup.siasih.modelo.TipoOrigem;

import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

public class RelatorioProcedimentoSIASIHBB extends AbstractRelatorioProcedimentoBB {

	/** Enuns **/
	public enum SelecaoTipoOrigem {
		Ambulatorial(TipoOrigem.AMBULATORIAL), Hospitalar(TipoOrigem.HOSPITALAR), Todos(null);

		private TipoOrigem tipoCorrespondente;

		private SelecaoTipoOrigem(TipoOrigem t) {
			this.tipoCorrespondente = t;
		}

		public String toString() {
			return tipoCorrespondente == null ? "T" : tipoCorrespondente.toString();
		};
	}

	/** Selectitems **/
	private static final List<SelectItem> tipoOrigemSelectitens = JSFUtils.buildSelectItensEnum(SelecaoTipoOrigem
			.values());

	/**
	 * Static and final, so both lists are built once when the class loads and shared by every
	 * instance.
	 */
	private static final List<SelectItem> formaExibicaoSelectItens = JSFUtils.buildSelectItensEnum(new FormaExibicaoRelatorio[] {
			FormaExibicaoRelatorio.PDF, FormaExibicaoRelatorio.RICHTEXT, FormaExibicaoRelatorio.TXT,
			FormaExibicaoRelatorio.EXCEL });

	/*********** Filtros ***********/
	private SelecaoTipoOrigem tipoOrigem = SelecaoTipoOrigem.Todos;

	public RelatorioProcedimentoSIASIHBB() {
		super();

		// Runs after super(), so PDF replaces any format the parent constructor may have set.
		super.setFormaExibicao(FormaExibicaoRelatorio.PDF);
	}

	public List<SelectItem> getTipoOrigemSelectItens() {
		return tipoOrigemSelectitens;
	}

	@Override
	public Map<String, Object> getParametrosRelatorio() {
		Map<String, Object> map = super.getParametrosRelatorio();
		// "A", "H", or "T" for both origins.
		map.put("param_tipo_origem", tipoOrigem.toString());
		return map;
	}

	@Override
	public List<SelectItem> getSelectItensFormaExibicao() {
		return formaExibicaoSelectItens;
	}

	/*
	 * getters e setters
	 */
	public SelecaoTipoOrigem getTipoOrigem() {
		return tipoOrigem;
	}

	public void setTipoOrigem(SelecaoTipoOrigem tipoOrigem) {
		this.tipoOrigem = tipoOrigem;
	}

}
