/*
 * Stand-in for the com.truemesh.squiggle SQL builder (no served release has this API): only the
 * members the report SQL builders call. An ORDER BY entry.
 */
package com.truemesh.squiggle;

public class Order {

	private final Column column;
	private final boolean ascending;

	public Order(Column column, boolean ascending) {
		this.column = column;
		this.ascending = ascending;
	}

	Column getColumn() {
		return column;
	}

	@Override
	public String toString() {
		return ascending ? column.toString() : column + " DESC";
	}
}
