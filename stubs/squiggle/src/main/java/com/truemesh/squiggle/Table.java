/*
 * Stand-in for the com.truemesh.squiggle SQL builder (no served release has this API): only the
 * members the report SQL builders call. A table, optionally with an alias that columns use.
 */
package com.truemesh.squiggle;

public class Table {

	private final String name;
	private final String alias;

	public Table(String name) {
		this(name, null);
	}

	public Table(String name, String alias) {
		this.name = name;
		this.alias = alias;
	}

	public Column getColumn(String columnName) {
		return new Column(this, columnName);
	}

	String getReference() {
		return alias == null ? name : alias;
	}

	/** The table as written in FROM, e.g. "TB_PROCEDIMENTO p". */
	@Override
	public String toString() {
		return alias == null ? name : name + " " + alias;
	}
}
