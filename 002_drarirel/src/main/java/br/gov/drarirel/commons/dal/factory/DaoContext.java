/*
 * A named set of DAO parameters. A child context inherits its parent's parameters and overrides
 * them with its own, as each imported competência database does over the "default" context.
 */
package br.gov.drarirel.commons.dal.factory;

import java.util.HashMap;
import java.util.Map;

public class DaoContext {

	private String name;
	private DaoContext parent;
	private Map<String, String> params = new HashMap<String, String>();

	public DaoContext(String name, DaoContext parent) {
		this.name = name;
		this.parent = parent;
	}

	public void addParams(String name, String value) {
		params.put(name, value);
	}

	public String getName() {
		return name;
	}

	public DaoContext getParent() {
		return parent;
	}

	public Map<String, String> getParams() {
		Map<String, String> todos = parent == null ? new HashMap<String, String>() : parent.getParams();
		todos.putAll(params);
		return todos;
	}
}
