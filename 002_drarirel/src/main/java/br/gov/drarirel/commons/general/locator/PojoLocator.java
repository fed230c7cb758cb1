/*
 * Creates objects by class name taken from the URI authority, passing the remaining query
 * parameters as one map argument, and optionally caching one instance per URI when singleton=true.
 */
package br.gov.drarirel.commons.general.locator;

import br.gov.drarirel.commons.reflection.Reflection;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PojoLocator extends Locator {

	private Map<URI,Object> singletonCaches = Collections.synchronizedMap(new HashMap<URI, Object>());

	@Override
	public Object locate(URI uri, Map<String, ? extends Object> params) throws LocatorException {
		String className = uri.getAuthority();
		String query = uri.getQuery();
		Map<String, String> initParams = buildParams(query);
		boolean useSigleton = "true".equals(initParams.get("singleton"));
		initParams.remove("singleton");
		Object obj = null;
		String id = query == null ? className:className + query;
		// Locking on the interned class-plus-query string serialises concurrent lookups with the
		// same class and query.
		synchronized (id.intern()) {
			if(useSigleton){
				obj = singletonCaches.get(uri);
			}
			if(obj == null){
				// With no parameters other than singleton, the no-argument form is used.
				obj = initParams.isEmpty() ? Reflection.instantiateFromClassName(className):
					Reflection.instantiateFromClassName(className, new Object[]{initParams});
				if(useSigleton){
					singletonCaches.put(uri, obj);
				}
			}
		}
		return obj;
	}


}
