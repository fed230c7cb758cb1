/*
 * Lazily builds one shared ProxyLocator from configuration using double-checked locking, and lets
 * callers add or remove scheme handlers on it at runtime.
 */
package br.gov.drarirel.commons.general.locator;

public class LocatorFactory {

	private static volatile ProxyLocator locator;

	public static Locator getLocator(){
		if(locator == null){
			synchronized (LocatorFactory.class) {
				if(locator == null){
					locator = LocatorConfLoader.load();
				}
			}
		}
		return locator;
	}

	public static void registerLocator(String scheme, Locator locator){
		((ProxyLocator) getLocator()).addLocator(scheme, locator);
	}

	public static void unregisterLocator(String scheme) {
		((ProxyLocator) getLocator()).removeLocator(scheme);
	}
	
	
}
