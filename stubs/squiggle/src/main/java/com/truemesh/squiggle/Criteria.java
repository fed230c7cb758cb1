/*
 * Stand-in for the com.truemesh.squiggle SQL builder (no served release has this API): only the
 * members the report SQL builders call. A condition of the WHERE clause (or of a join).
 */
package com.truemesh.squiggle;

import java.util.Set;

public abstract class Criteria {

	public abstract void addTables(Set<Table> tables);
}
