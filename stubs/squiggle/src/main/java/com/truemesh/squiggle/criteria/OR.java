/*
 * Stand-in for the com.truemesh.squiggle SQL builder (no served release has this API): only the
 * members the report SQL builders call. Two conditions joined by OR, in parentheses.
 */
package com.truemesh.squiggle.criteria;

import com.truemesh.squiggle.Criteria;
import com.truemesh.squiggle.Table;

import java.util.Set;

public class OR extends Criteria {

	private final Criteria left;
	private final Criteria right;

	public OR(Criteria left, Criteria right) {
		this.left = left;
		this.right = right;
	}

	@Override
	public void addTables(Set<Table> tables) {
		left.addTables(tables);
		right.addTables(tables);
	}

	@Override
	public String toString() {
		return "(" + left + " OR " + right + ")";
	}
}
