/*
 * Stand-in for the com.truemesh.squiggle SQL builder (no served release has this API): only the
 * members the report SQL builders call. The JDBC placeholder "?".
 */
package com.truemesh.squiggle;

import java.util.Set;

public class Parameter implements Matchable {

	private static final Parameter INSTANCE = new Parameter();

	public static Parameter getInstance() {
		return INSTANCE;
	}

	public void addTables(Set<Table> tables) {
	}

	@Override
	public String toString() {
		return "?";
	}
}
