/*
 * Stand-in for the com.truemesh.squiggle SQL builder (no served release has this API): only the
 * members the report SQL builders call. A column of a table, written as alias.name.
 */
package com.truemesh.squiggle;

import java.util.Set;

public class Column implements Matchable {

	private final Table table;
	private final String name;

	public Column(Table table, String name) {
		this.table = table;
		this.name = name;
	}

	public Table getTable() {
		return table;
	}

	public void addTables(Set<Table> tables) {
		tables.add(table);
	}

	@Override
	public String toString() {
		return table.getReference() + "." + name;
	}
}
