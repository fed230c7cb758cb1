/*
 * Plain paging state for filters that extend it: no page size (every row) from the start.
 */
package br.gov.drarirel.commons.model;

import java.io.Serializable;

public class PagedFilterHelper<X> implements PagedFilter<X>, Serializable {

	private int pageSize;
	private int startPosition;

	public PagedFilterHelper() {
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getStartPosition() {
		return startPosition;
	}

	public void setStartPosition(int startPosition) {
		this.startPosition = startPosition;
	}
}
