/*
 * A filter that also asks for one page of the result: a page size of 0 means every row, and the
 * start position is the absolute offset of the first row.
 */
package br.gov.drarirel.commons.model;

public interface PagedFilter<X> extends Filter<X> {

	int getPageSize();

	void setPageSize(int pageSize);

	int getStartPosition();

	void setStartPosition(int startPosition);
}
