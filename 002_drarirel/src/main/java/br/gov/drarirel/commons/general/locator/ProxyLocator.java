/*
 * Dispatches each URI to the Locator registered for its scheme; a later registration for the same
 * scheme replaces the earlier one.
 */
package br.gov.drarirel.commons.general.locator;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class ProxyLocator extends Locator {

	private Map<String,Locator> locators = new HashMap<String, Locator>();

	public void addLocator(String scheme, Locator locator){
		locators.put(scheme, locator);
	}

	public Locator removeLocator(String scheme){
		return locators.remove(scheme);
	}

	@Override
	public Object locate(URI uri, Map<String, ? extends Object> params) throws LocatorException {
		String schema = uri.getScheme();

		Locator locator = locators.get(schema);
		if(locator == null){
			// A URI with no scheme looks up the null key, which matches only a handler registered
			// under null.
			throw new LocatorException("nao achei locator pra o schema {0}",schema);
		}else{
			return locator.locate(uri, params);
		}
	}

}
