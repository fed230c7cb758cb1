/*
 * Stand-in for the com.truemesh.squiggle SQL builder (no served release has this API): only the
 * members the report SQL builders call. The condition "x IS NULL".
 */
package com.truemesh.squiggle.criteria;

import com.truemesh.squiggle.Criteria;
import com.truemesh.squiggle.Matchable;
import com.truemesh.squiggle.Table;

import java.util.Set;

public class IsNullCriteria extends Criteria {

	private final Matchable matchable;

	public IsNullCriteria(Matchable matchable) {
		this.matchable = matchable;
	}

	@Override
	public void addTables(Set<Table> tables) {
		matchable.addTables(tables);
	}

	@Override
	public String toString() {
		return matchable + " IS NULL";
	}
}
