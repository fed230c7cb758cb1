/*
 * Returns a Spring bean whose id is the URI authority, from a ClassPathXmlApplicationContext built
 * from the configFile query parameter. Each context is created on first use and kept in a map
 * keyed by that file name, so later lookups with the same configFile reuse it.
 */
package br.gov.drarirel.commons.general.locator.spring;

import br.gov.drarirel.commons.general.locator.Locator;
import br.gov.drarirel.commons.general.locator.LocatorException;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Implementação de Locator específica para o Spring.
 */
public class SpringLocator extends Locator {

	private Map<String, ApplicationContext> applicationContextMap = new HashMap<String, ApplicationContext>();
	
	@Override
	public Object locate(URI uri, Map<String, ? extends Object> params) throws LocatorException {
		ApplicationContext appContext = getApplicationContext(uri);
		String beanId = uri.getAuthority();
		return appContext.getBean(beanId);
	}

	private ApplicationContext getApplicationContext(URI uri) {
		String configFile = getConfigFilename(uri);
		ApplicationContext contexto = applicationContextMap.get(configFile);
		if(contexto == null){
			contexto = new ClassPathXmlApplicationContext(new String[] {configFile});
			applicationContextMap.put(configFile, contexto);
		}
		return contexto;
	}

	private String getConfigFilename(URI uri) {
		String query = uri.getQuery();
		Map<String, String> paramsMap = Locator.buildParams(query);
		return paramsMap.get("configFile");
	}

}
