/*
 * Stand-in for the com.truemesh.squiggle SQL builder (no served release has this API): only the
 * members the report SQL builders call. A call of an SQL function, e.g. To_Date('2009-07-31', 'YYYY-MM-DD').
 */
package com.truemesh.squiggle;

import java.util.Set;

public class FunctionCall implements Matchable {

	private final String name;
	private final Matchable[] arguments;

	public FunctionCall(String name, Matchable... arguments) {
		this.name = name;
		this.arguments = arguments;
	}

	public void addTables(Set<Table> tables) {
		for (Matchable argument : arguments) {
			argument.addTables(tables);
		}
	}

	@Override
	public String toString() {
		StringBuilder sql = new StringBuilder(name).append('(');
		for (int i = 0; i < arguments.length; i++) {
			sql.append(i == 0 ? "" : ", ").append(arguments[i]);
		}
		return sql.append(')').toString();
	}
}
