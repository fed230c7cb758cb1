/*
 * Returns the Seam component named by the URI host, as given by Component.getInstance, and raises
 * LocatorException when that yields null; parameters are ignored.
 */
package br.gov.drarirel.commons.general.locator.seam;

import br.gov.drarirel.commons.general.locator.Locator;
import br.gov.drarirel.commons.general.locator.LocatorException;

import java.net.URI;
import java.util.Map;

import org.jboss.seam.Component;

public class SeamLocator extends Locator {

	@Override
	public Object locate(URI uri, Map<String, ? extends Object> param) throws LocatorException {
		String seamName = uri.getHost();
		Object objeto = Component.getInstance(seamName);
		if(objeto != null){
			return objeto;
		}else{
			throw new LocatorException("Não pude encontrar o componente com identificador {0}", seamName);
		}
	}

}
