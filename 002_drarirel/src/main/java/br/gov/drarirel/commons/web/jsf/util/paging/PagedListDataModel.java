/*
 * JSF data model over a paged filter: the row count is the persistence manager's count for the
 * filter and only the page holding the current row is loaded (the filter's start position and page
 * size are set for it). Count and page are kept until reset, a new filter or the next request.
 */
package br.gov.drarirel.commons.web.jsf.util.paging;

import br.gov.drarirel.commons.model.PagedFilter;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;

import java.util.ArrayList;

import javax.faces.FacesException;
import javax.faces.context.FacesContext;
import javax.faces.model.DataModel;

public class PagedListDataModel<X, K> extends DataModel {

	private final int pageSize;
	private final PersistenceManager<?, ?> pm;
	private PagedFilter<X> filtro;
	private int rowIndex = -1;
	private Integer rowCount;
	private ArrayList<X> pagina;
	private int inicioPagina;
	private transient FacesContext requisicao;

	public PagedListDataModel(int pageSize, PagedFilter<X> filtro, PersistenceManager<?, ?> pm) {
		this.pageSize = pageSize;
		this.filtro = filtro;
		this.pm = pm;
	}

	public void setFiltroPaginado(PagedFilter<X> filtro) {
		if (filtro != this.filtro) {
			reset();
		}
		this.filtro = filtro;
	}

	public void reset() {
		rowCount = null;
		pagina = null;
	}

	private void verificaRequisicao() {
		FacesContext atual = FacesContext.getCurrentInstance();
		if (atual != requisicao) {
			reset();
			requisicao = atual;
		}
	}

	@Override
	public int getRowCount() {
		verificaRequisicao();
		if (rowCount == null) {
			try {
				rowCount = (int) pm.count(filtro);
			} catch (PersistenceManagerException e) {
				throw new FacesException(e);
			}
		}
		return rowCount;
	}

	@Override
	public boolean isRowAvailable() {
		return rowIndex >= 0 && rowIndex < getRowCount();
	}

	@Override
	public Object getRowData() {
		if (!isRowAvailable()) {
			throw new IllegalArgumentException("linha " + rowIndex + " inexistente");
		}
		return getPagina().get(rowIndex - inicioPagina);
	}

	private ArrayList<X> getPagina() {
		verificaRequisicao();
		int inicio = Math.max(rowIndex, 0) / pageSize * pageSize;
		if (pagina == null || inicio != inicioPagina) {
			filtro.setStartPosition(inicio);
			filtro.setPageSize(pageSize);
			try {
				pagina = new ArrayList<X>(pm.findByFilter(filtro));
			} catch (PersistenceManagerException e) {
				throw new FacesException(e);
			}
			inicioPagina = inicio;
		}
		return pagina;
	}

	@Override
	public int getRowIndex() {
		return rowIndex;
	}

	@Override
	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	/** The rows of the current page. */
	@Override
	public Object getWrappedData() {
		return getPagina();
	}

	@Override
	public void setWrappedData(Object data) {
		throw new UnsupportedOperationException("as linhas vem do filtro");
	}
}
