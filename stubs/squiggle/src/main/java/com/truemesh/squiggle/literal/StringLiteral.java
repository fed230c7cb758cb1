/*
 * Stand-in for the com.truemesh.squiggle SQL builder (no served release has this API): only the
 * members the report SQL builders call. A quoted string literal.
 */
package com.truemesh.squiggle.literal;

import com.truemesh.squiggle.Matchable;
import com.truemesh.squiggle.Table;

import java.util.Set;

public class StringLiteral implements Matchable {

	private final String value;

	public StringLiteral(String value) {
		this.value = value;
	}

	public void addTables(Set<Table> tables) {
	}

	@Override
	public String toString() {
		return "'" + value.replace("'", "''") + "'";
	}
}
