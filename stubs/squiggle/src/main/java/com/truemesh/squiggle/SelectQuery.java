/*
 * Stand-in for the com.truemesh.squiggle SQL builder (no served release has this API): only the
 * members the report SQL builders call. A SELECT whose FROM lists every table the selection, criteria
 * and orders read: the tables that no join brings in come first (CROSS JOIN between them), then
 * each join criteria in the order added (JOIN / LEFT JOIN table ON condition); the other criteria
 * form the WHERE clause, joined by AND.
 */
package com.truemesh.squiggle;

import com.truemesh.squiggle.criteria.MatchCriteria;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SelectQuery {

	private final List<String> selection = new ArrayList<String>();
	private final Set<Table> tables = new LinkedHashSet<Table>();
	private final List<Criteria> criterias = new ArrayList<Criteria>();
	private final List<Order> orders = new ArrayList<Order>();

	public void addToSelection(Column column) {
		selection.add(column.toString());
		column.addTables(tables);
	}

	public void addToSelection(Column column, String alias) {
		selection.add(column + " AS " + alias);
		column.addTables(tables);
	}

	public void addCriteria(Criteria criteria) {
		criterias.add(criteria);
		criteria.addTables(tables);
	}

	public void addOrder(Order order) {
		orders.add(order);
		order.getColumn().addTables(tables);
	}

	@Override
	public String toString() {
		Set<Table> semJuncao = new LinkedHashSet<Table>(tables);
		StringBuilder juncoes = new StringBuilder();
		StringBuilder where = new StringBuilder();
		for (Criteria criteria : criterias) {
			if (criteria instanceof MatchCriteria && ((MatchCriteria) criteria).getJoinType() != null) {
				MatchCriteria juncao = (MatchCriteria) criteria;
				semJuncao.remove(juncao.getJoinedTable());
				juncoes.append(' ').append(juncao.getJoinType()).append(' ').append(juncao.getJoinedTable())
						.append(" ON ").append(juncao);
			} else {
				where.append(where.length() == 0 ? " WHERE " : " AND ").append(criteria);
			}
		}
		StringBuilder sql = new StringBuilder("SELECT ").append(String.join(", ", selection)).append(" FROM ");
		String separador = "";
		for (Table table : semJuncao) {
			sql.append(separador).append(table);
			separador = " CROSS JOIN ";
		}
		sql.append(juncoes).append(where);
		for (int i = 0; i < orders.size(); i++) {
			sql.append(i == 0 ? " ORDER BY " : ", ").append(orders.get(i));
		}
		return sql.toString();
	}
}
