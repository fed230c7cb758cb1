/*
 * Stand-in for the com.truemesh.squiggle SQL builder (no served release has this API): only the
 * members the report SQL builders call. A comparison "left op right"; with a join type it joins the right
 * column's table to the query (JOIN or LEFT JOIN ... ON the comparison).
 */
package com.truemesh.squiggle.criteria;

import com.truemesh.squiggle.Column;
import com.truemesh.squiggle.Criteria;
import com.truemesh.squiggle.Matchable;
import com.truemesh.squiggle.Table;

import java.util.Set;

public class MatchCriteria extends Criteria {

	public enum Operator {
		EQUALS("="), LIKE("LIKE"), GREATEREQUAL(">="), LESSEQUAL("<=");

		private final String sql;

		Operator(String sql) {
			this.sql = sql;
		}
	}

	public enum JoinType {
		JOIN("JOIN"), LEFT_JOIN("LEFT JOIN");

		private final String sql;

		JoinType(String sql) {
			this.sql = sql;
		}

		@Override
		public String toString() {
			return sql;
		}
	}

	private final JoinType joinType;
	private final Matchable left;
	private final Operator operator;
	private final Matchable right;

	public MatchCriteria(Matchable left, Operator operator, Matchable right) {
		this(null, left, operator, right);
	}

	public MatchCriteria(JoinType joinType, Matchable left, Operator operator, Matchable right) {
		this.joinType = joinType;
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	/** Null for a plain condition. */
	public JoinType getJoinType() {
		return joinType;
	}

	public Table getJoinedTable() {
		return ((Column) right).getTable();
	}

	@Override
	public void addTables(Set<Table> tables) {
		left.addTables(tables);
		right.addTables(tables);
	}

	@Override
	public String toString() {
		return left + " " + operator.sql + " " + right;
	}
}
