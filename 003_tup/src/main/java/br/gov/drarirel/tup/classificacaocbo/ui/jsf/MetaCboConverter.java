/*
 * Converts MetaCbo values to and from the text used in JSF selects. A single CBO is written as
 * "cbo:" plus its code, and a grouping as "agr:" plus its id. Reading a value back loads the
 * entity again through the persistence manager, and an empty string and null map to each other.
 * Parsing and lookup failures are wrapped in ConverterException.
 */
package br.gov.drarirel.tup.classificacaocbo.ui.jsf;

import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.classificacaocbo.modelo.AgrupamentoDeCbos;
import br.gov.drarirel.tup.classificacaocbo.modelo.CboSimples;
import br.gov.drarirel.tup.classificacaocbo.modelo.MetaCbo;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class MetaCboConverter implements Converter {

    @Override
    public Object getAsObject(final FacesContext context, final UIComponent component, final String value)
        throws ConverterException {

        // The service is located before the value is checked, so this also runs for an empty
        // value.
        PersistenceManager pm = LocatorFactory.getLocator().locate("service://persistenceManager");

        try {

            MetaCbo metaCbo;
            if (value.length() == 0) {
                metaCbo = null;
            } else {
                // The value is expected as getAsString writes it, with a four-character prefix and
                // then the key. For example, "agr:12" gives prefix "agr:" and codigo "12".
                String prefix = value.substring(0, 4);
                String codigo = value.substring(4, value.length());

                if (prefix.equals("cbo:")) {
                    Cbo cbo = (Cbo) pm.findByKey(codigo, Cbo.class);
                    // The loaded Cbo is wrapped in a new CboSimples, so the result is a fresh
                    // object, not a stored MetaCbo.
                    metaCbo = new CboSimples(cbo);
                } else {
                    // Every prefix other than "cbo:" is read as a grouping id. A code that is not
                    // a number raises NumberFormatException, which becomes a ConverterException.
                    Integer idAgrupamento = Integer.parseInt(codigo);
                    metaCbo = (AgrupamentoDeCbos) pm.findByKey(idAgrupamento, AgrupamentoDeCbos.class);
                }
            }

            return metaCbo;
        } catch (NumberFormatException e) {
            throw new ConverterException(e);
        } catch (PersistenceManagerException e) {
            throw new ConverterException(e);
        } catch (ObjectNotFoundException e) {
            throw new ConverterException(e);
        }

    }

    public String getAsString(final FacesContext context, final UIComponent component, final Object metaCbo)
        throws ConverterException {

        String resultado;
        // Mirrors getAsObject, where an empty string gives null.
        if (metaCbo == null) {
            resultado = "";
        } else if (metaCbo instanceof CboSimples) {
            CboSimples cboSimples = (CboSimples) metaCbo;
            resultado = new StringBuilder("cbo:").append(cboSimples.getCbo().getCodigo()).toString();
        } else {
            // Any MetaCbo that is not a CboSimples is cast to AgrupamentoDeCbos.
            AgrupamentoDeCbos agrupamento = (AgrupamentoDeCbos) metaCbo;
            resultado = new StringBuilder("agr:").append(agrupamento.getId()).toString();
        }

        return resultado;
    }

}
