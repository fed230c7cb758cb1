/*
 * Stand-in for the com.truemesh.squiggle SQL builder (no served release has this API): only the
 * members the report SQL builders call. All the columns of a table (alias.*).
 */
package com.truemesh.squiggle;

public class WildCardColumn extends Column {

	public WildCardColumn(Table table) {
		super(table, "*");
	}
}
