/*
 * Looks up a name in the component's java:comp/env naming context; any NamingException is printed
 * and null is returned.
 */
package br.gov.drarirel.commons;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class JndiEnvReader {
	public static Object read(String param) {
		Context env = null;
		Object value = null;
		try {
			env = (Context) new InitialContext().lookup("java:comp/env");
			value = env.lookup(param);
		} catch (NamingException e) {
			e.printStackTrace();
		}
		return value;
	}
}
