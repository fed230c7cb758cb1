/*
 * Turns a Filter into report parameters by reflection. Every public no-arg getter on the filter's
 * runtime class is invoked, and its result is stored as a string under the derived property name.
 * Report.setFiltro calls createParams and passes the map on to fill the report.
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
		// getMethods includes inherited public methods, so Object.getClass also matches the "get"
		// prefix and adds a "class" entry to the map.
		for (Method method : filtro.getClass().getMethods()) {
			String methodName = method.getName();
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
			// A null result is stored as an empty string rather than as null, so the key is still
			// present in the map.
			if (retorno == null) {
				valor = "";
			} else if (retorno instanceof Objeto) {
				Objeto<?> objeto = (Objeto) retorno;
				valor = String.valueOf(objeto.getTheKey());
			} else {
				valor = String.valueOf(retorno);
			}
			return valor;
		} catch (IllegalArgumentException e) {
			throw new UnexpectedException(e, "O metodo " + method.getName() + " de " + obj.getClass().getName() + " nao deveria receber parametros");
		} catch (IllegalAccessException e) {
			throw new UnexpectedException(e, "O metodo " + method.getName() + " de " + obj.getClass().getName() + " nao Ã© accessivel");
		} catch (InvocationTargetException e) {
			throw new UnexpectedException(e, "Erro ao tentar chamar o metodo " + method.getName() + " de " + obj.getClass().getName());
		}
	}

	private static String getPropertyName(String acessMethodName) {
		// Drops the three-letter "get" prefix and lowercases the next character, so "getCodigo"
		// becomes "codigo".
		return String.valueOf(Character.toLowerCase(acessMethodName.charAt(3))) + acessMethodName.substring(4);
	}
}
