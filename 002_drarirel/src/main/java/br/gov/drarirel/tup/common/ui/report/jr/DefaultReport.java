/*
 * Builds Jasper report parameters from a Filter by reflection. Each public getter becomes a String
 * entry keyed by its property name. The working Competencia from the locator's competenciaManager
 * service is then added under "competencia", replacing any getter of that name. The same service
 * also supplies the JDBC Connection the report runs on.
 */
package br.gov.drarirel.tup.common.ui.report.jr;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.report.jr.JRReport;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaManager;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Objeto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Uma extens&atilde;o de uma classe JRReport com pequenos "facilitador", que tira
 * algumas repetições se seu report seguir a mesma regra do filtro
 *
 * Assume que os parâmetros do seu report tem o mesmo nome das propriedades do filtro
 * (getFoo(), getBar()). O parâmetro "competencia", vindo do manager de competências,
 * tem prioridade
 */
public class DefaultReport extends JRReport {

    public DefaultReport(String reportName) {
        super(reportName);
    }

    protected Map<String, Object> createParams(Filter filtro) {
        Map<String, Object> params = new HashMap<String, Object>();
        
        // getMethods returns public methods, inherited ones included, so getClass() also matches
        // and yields a "class" entry.
        Class cls = filtro.getClass();
        Method[] methods = cls.getMethods();
        for (Method method : methods) {
            String methodName = method.getName();
            if (methodName.startsWith("get")) {
                // The key drops the get prefix and lowercases its first letter, so getFooBar
                // becomes fooBar.
                String paramName = getPropertyName(methodName);
                // Every value is stored as a String, never as the getter's own return type.
                String paramValue = getValor(filtro, method);
                params.put(paramName, paramValue);
            }
        }
        CompetenciaManager competenciaManager = (CompetenciaManager) LocatorFactory.getLocator().locate("service://competenciaManager");
        Competencia competencia = competenciaManager.getCompetenciaDeTrabalho();

        // Put after the loop so it replaces any value a getCompetencia() getter wrote, and kept as
        // a Competencia object rather than a String.
        params.put("competencia", competencia);

        return params;
    }

    /**
     * Calls a no-argument getter and turns the result into text. Reflection failures are rethrown
     * as UnexpectedException naming the method and the filter class.
     */
    private static String getValor(Object obj, Method method) {
        try {
            Object retorno = method.invoke(obj);
            String valor;
            // Null maps to an empty string rather than the text null.
            if (retorno == null) {
                valor = "";
            } else if (retorno instanceof Objeto) {
                Objeto<?> objeto = (Objeto<?>) retorno;
                Object theKey = objeto.getTheKey();
                valor = String.valueOf(theKey);
            } else {
                valor = String.valueOf(retorno);
            }
            return valor;
        } catch (IllegalArgumentException e) {
            throw new UnexpectedException(e,"O metodo "+ method.getName() +" de "+
                            obj.getClass().getName()+" nao deveria receber parametros");
        } catch (IllegalAccessException e) {
            throw new UnexpectedException(e,"O metodo "+ method.getName() +" de "+
                            obj.getClass().getName()+" nao é accessivel");
        } catch (InvocationTargetException e) {
            throw new UnexpectedException(e,"Erro ao tentar chamar o metodo "+ method.getName() +" de "+
                            obj.getClass().getName());
        }
    }

    private static String getPropertyName(String acessMethodName){
        return Character.toLowerCase(acessMethodName.charAt(3))+acessMethodName.substring(4);
    }

    /**
     * Looked up on each call; the connection comes from the same service that supplies the working
     * Competencia.
     */
    protected Connection getConnection() {
        CompetenciaManager competenciaManager = (CompetenciaManager) LocatorFactory.getLocator().locate("service://competenciaManager");
        return competenciaManager.getConexao();
    }

}
