/*
 * JSF data model over a paged filter: the row count is the persistence manager's count for the
 * filter and only the page holding the current row is loaded (the filter's start position and page
 * size are set for it). Count, page and current row are kept until reset, a new filter or the next
 * request, and each request has its own, so overlapping requests of a session don't move each
 * other's row. A row is available only on the page read, and a short page ends the count, so count
 * and rows agree even when another request changes the filter between their reads.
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
	private final ThreadLocal<Leitura<X>> leituras = ThreadLocal.withInitial(Leitura::new);

	/** What one request has read. */
	private static class Leitura<X> {
		private FacesContext requisicao = FacesContext.getCurrentInstance();
		private int rowIndex = -1;
		private Integer rowCount;
		private ArrayList<X> pagina;
		private int inicioPagina;
	}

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
		leituras.remove();
	}

	private Leitura<X> leitura() {
		if (leituras.get().requisicao != FacesContext.getCurrentInstance()) {
			reset();
		}
		return leituras.get();
	}

	@Override
	public int getRowCount() {
		Leitura<X> leitura = leitura();
		if (leitura.rowCount == null) {
			try {
				leitura.rowCount = (int) pm.count(filtro);
			} catch (PersistenceManagerException e) {
				throw new FacesException(e);
			}
		}
		return leitura.rowCount;
	}

	@Override
	public boolean isRowAvailable() {
		int rowIndex = getRowIndex();
		return rowIndex >= 0 && rowIndex < getRowCount() && getPagina().size() > rowIndex - leitura().inicioPagina;
	}

	@Override
	public Object getRowData() {
		if (!isRowAvailable()) {
			throw new IllegalArgumentException("linha " + getRowIndex() + " inexistente");
		}
		return getPagina().get(getRowIndex() - leitura().inicioPagina);
	}

	private ArrayList<X> getPagina() {
		Leitura<X> leitura = leitura();
		int inicio = Math.max(leitura.rowIndex, 0) / pageSize * pageSize;
		if (leitura.pagina == null || inicio != leitura.inicioPagina) {
			try {
				synchronized (filtro) {
					filtro.setStartPosition(inicio);
					filtro.setPageSize(pageSize);
					leitura.pagina = new ArrayList<X>(pm.findByFilter(filtro));
				}
			} catch (PersistenceManagerException e) {
				throw new FacesException(e);
			}
			leitura.inicioPagina = inicio;
			if (leitura.pagina.size() < pageSize) {
				leitura.rowCount = inicio + leitura.pagina.size();
			}
		}
		return leitura.pagina;
	}

	@Override
	public int getRowIndex() {
		return leitura().rowIndex;
	}

	@Override
	public void setRowIndex(int rowIndex) {
		leitura().rowIndex = rowIndex;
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
