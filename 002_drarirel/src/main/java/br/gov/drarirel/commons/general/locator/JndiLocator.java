/*
 * Resolves a URI through JNDI, opening a new InitialContext for each call and closing it
 * afterwards; naming failures become LocatorException.
 */
package br.gov.drarirel.commons.general.locator;

import java.net.URI;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class JndiLocator extends Locator {

	@Override
	public Object locate(URI uri, Map<String, ? extends Object> params) throws LocatorException {

		String jndiName = uri.getHost();
		String query = uri.getPath();
		
		Context context;
		try{
			context = new InitialContext();
		}catch (NamingException e) {
			throw new LocatorException(e, "Não pude pegar o Initialcontext");
		}
		
		try{
			return context.lookup(jndiName + query);
		}catch (NamingException e) {
			throw new LocatorException(e, "Não pude encontrar o nada sob o nome jndi {0}", jndiName + query);
		}finally{
			try{
				// Close errors are swallowed so they cannot replace the lookup result or its
				// exception.
				context.close();
			}catch (NamingException ignored) {
			}
		}
	}

}
