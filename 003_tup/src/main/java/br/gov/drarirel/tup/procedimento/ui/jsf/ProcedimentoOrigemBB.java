/*
 * Backs a multi-select for choosing origin procedures. A search fills the left list, and the
 * right-hand values are turned back into Procedimento objects through the inherited getAsObject.
 * Selections can also be preloaded from a collection of procedures. clearBackingBean resets both
 * the filter and the lists.
 */
package br.gov.drarirel.tup.procedimento.ui.jsf;

import br.gov.drarirel.tup.common.ui.jsf.MultiSelectNavigable;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBean;
import br.gov.drarirel.tup.procedimento.modelo.FiltroProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

public class ProcedimentoOrigemBB extends TupSimplePersistenceBackingBean<Procedimento, Integer> {

	private MultiSelectNavigable multiSelectNavigable = new MultiSelectNavigable();

	private static final Logger log = Logger.getLogger(ProcedimentoOrigemBB.class);

	public ProcedimentoOrigemBB() {
		super(Procedimento.class, FiltroProcedimento.class);
	}

	public Procedimento getProcedimento() {
		if (object == null) {
			object = new Procedimento();
		}
		return object;
	}

	@Override
	protected Integer parseKey(String strkey) {
		// "0" maps to null, and non-numeric text throws NumberFormatException.
		int key = Integer.valueOf(strkey);
		return key != 0 ? Integer.valueOf(key) : null;
	}

	@Override
	public String getDescription(Procedimento procedimento) {
		return new StringBuilder(String.valueOf(procedimento.getCodigo())).append(" - ").append(procedimento.getNome()).toString();
	}

	public Procedimento getVazio() {
		return new Procedimento();
	}

	/**
	 * Sets filtrarRevogados on the filter and fills the left list from getOrderedSelectItens
	 * before running the inherited query.
	 */
	public String consultarProcedimentoOrigem() {
		((FiltroProcedimento) getFiltro()).setFiltrarRevogados(true);

		log.info("Consultando origem no multiselect");
		multiSelectNavigable.setSelectItensInLeftSide(getOrderedSelectItens());
		return super.consultarPorFiltro();
	}

	public List<Procedimento> getProcedimentosOrigemSelecionados() {
		List<Procedimento> procedimentosOrigem = new ArrayList<Procedimento>();
		List<SelectItem> list = getMultiSelectNavigable().getSelectItensRight();
		for (SelectItem item : list) {
			// Each right-side value is read as a String key and resolved through getAsObject with
			// no faces context or component.
			Procedimento procedimentoOrigem = (Procedimento) getAsObject(null, null, (String) item.getValue());
			procedimentosOrigem.add(procedimentoOrigem);
		}
		return procedimentosOrigem;
	}

	public void setProcedimentosOrigemSelecionados(Collection<Procedimento> list) {
		List<SelectItem> selectItens = new ArrayList<SelectItem>();
		for (Procedimento procedimentoOrigem : list) {
			// Each item carries the Procedimento itself as its value and code-dash-name as its
			// label.
			selectItens.add(new SelectItem(procedimentoOrigem, getDescription(procedimentoOrigem)));
		}
		getMultiSelectNavigable().setSelectItensInRightSide(selectItens);
	}

	public MultiSelectNavigable getMultiSelectNavigable() {
		return multiSelectNavigable;
	}

	public void clearBackingBean() {
		filtro = null;
		multiSelectNavigable.clear();
	}
}
