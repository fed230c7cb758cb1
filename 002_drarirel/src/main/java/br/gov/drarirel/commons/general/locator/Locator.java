package br.gov.drarirel.commons.general.locator;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Merge de Factory com ServiceLocator para localizar objetos.
 */
public abstract class Locator {

	protected static final String BAD_SCHEME = "msg.br.gov.drarirel.commons.general.locator.badSchema";

	/**
	 * Localiza um objeto a partir de uma uri. Ex: "vraptor://home"
	 *
	 */
	@SuppressWarnings("unchecked")
	public final <T> T locate(String uri) throws LocatorException {
		return (T) locate(uri, Collections.EMPTY_MAP);
	}

	@SuppressWarnings("unchecked")
	public final <T> T locate(URI uri) throws LocatorException{
		return (T) locate(uri, Collections.EMPTY_MAP);
	}

	/**
	 * Localiza um objeto a partir de uma uri. Ex: "vraptor://home"
	 *
	 */
	public abstract Object locate(URI uri, Map<String,? extends Object> params) throws LocatorException;

	/**
	 * Localiza um objeto a partir de uma uri. Ex: "vraptor://home".
	 * O mapa de parâmetros que podem ser passados (ou não) para algumas dedicadas implementações de locators.
	 * 
	 * @param uri A uri a ser resolvida
	 * @param param Os parâmetros para alguns locators
	 * @throws LocatorException
	 */
	public final Object locate(String uri, Map<String,? extends Object> param) throws LocatorException {
		URI uriObj;
		try {
			uriObj = new URI(uri);
		} catch (URISyntaxException e) {
			throw new LocatorException(e, "Erro de sintaxe da URI: {0}", uri);
		}
		return locate(uriObj, param);
	}

	protected static Map<String, String> buildParams(String query) {
		Map<String,String> params = new HashMap<String, String>();
		if(query != null){
			StringTokenizer tokenizer = new StringTokenizer(query, "&");
			while(tokenizer.hasMoreElements()){
				String nameValue = tokenizer.nextToken();
				int eq = nameValue.indexOf('=');
				String name= eq < 0 ? nameValue : nameValue.substring(0, eq);
				String value= eq < 0 ? "" : nameValue.substring(eq+1);
				params.put(name, value);
			}
			return params;
		}
		return params;
	}

}
