/*
 * Stand-in for the com.truemesh.squiggle SQL builder (no served release has this API): only the
 * members the report SQL builders call. An operand of a criteria; tells the tables it reads.
 */
package com.truemesh.squiggle;

import java.util.Set;

public interface Matchable {

	void addTables(Set<Table> tables);
}
