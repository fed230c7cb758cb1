/*
 * Builds report parameters by reflection from a Filter. Every public method whose name starts with
 * "get" is invoked without arguments, and its result becomes a string parameter under the derived
 * property name.
 */
package br.gov.drarirel.tup.common.ui.report.jr;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.modelo.Objeto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DefaultReport extends Report {

	public DefaultReport(String reportName) {
		super(reportName);
	}

	@Override
	protected Map<String, Object> createParams(Filter<?> filtro) {
		Map<String, Object> params = new HashMap<String, Object>();
		// getMethods includes inherited public methods, so Object's getClass also yields a "class"
		// parameter holding the class's string form.
		Method[] methods = filtro.getClass().getMethods();
		for (Method method : methods) {
			String methodName = method.getName();
			// Any public method whose name starts with "get" is invoked with no arguments here.
			// One that needs parameters ends in the IllegalArgumentException branch of getValor.
			if (methodName.startsWith("get")) {
				String paramName = getPropertyName(methodName);
				String paramValue = getValor(filtro, method);
				params.put(paramName, paramValue);
			}
		}
		return params;
	}

	private static String getValor(Object obj, Method method) {
		try {
			Object retorno = method.invoke(obj);
			String valor;
			// Null becomes "". An Objeto contributes its key rather than its string form, so a
			// report receives an id it can use in queries.
			if (retorno == null) {
				valor = "";
			} else if (retorno instanceof Objeto<?>) {
				Objeto<?> objeto = (Objeto<?>) retorno;
				valor = String.valueOf(objeto.getTheKey());
			} else {
				valor = String.valueOf(retorno);
			}
			return valor;
		} catch (IllegalArgumentException e) {
			throw new UnexpectedException(e, "O metodo " + method.getName()
					+ " de " + obj.getClass().getName()
					+ " nao deveria receber parametros");
		} catch (IllegalAccessException e) {
			throw new UnexpectedException(e, "O metodo " + method.getName()
					+ " de " + obj.getClass().getName() + " nao é accessivel");
		} catch (InvocationTargetException e) {
			throw new UnexpectedException(e, "Erro ao tentar chamar o metodo "
					+ method.getName() + " de " + obj.getClass().getName());
		}
	}

	/**
	 * Lowercases the fourth character and keeps the rest, e.g. "getNomeFiltro" becomes
	 * "nomeFiltro". A method named exactly "get" makes charAt(3) throw.
	 */
	private static String getPropertyName(String acessMethodName) {
		return Character.toLowerCase(acessMethodName.charAt(3))
				+ acessMethodName.substring(4);
	}

}
