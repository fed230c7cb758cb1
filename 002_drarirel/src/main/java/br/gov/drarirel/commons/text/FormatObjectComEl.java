/*
 * Formats an object by reading a nested property named by the constructor argument and rendering
 * that value through this package's MessageFormat. format builds a one-argument pattern beginning
 * with {0}, fetches the property with PropertyUtils.getNestedProperty and appends the rendered
 * text to the given buffer. Parsing is not supported.
 */
package br.gov.drarirel.commons.text;

import br.gov.drarirel.commons.exceptions.ConfigurationException;

import java.lang.reflect.InvocationTargetException;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

import org.apache.commons.beanutils.PropertyUtils;

public class FormatObjectComEl extends Format {

    /**
     * Separador de atributo ex:{0,ciap,cid.codigo}
     */
    private static final String SEPARATOR = ",";

    /**
     * Property path, optionally followed by a '-' section that adds a formatter segment to the
     * pattern; it is fixed at construction.
     */
    private String parametro;

    public FormatObjectComEl(String parametro) {
        this.parametro = parametro;
    }

    @Override
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {

      String propriedade = null;
      // Pattern for the single argument: an optional segment is appended after {0}, and the
      // closing brace is always added.
      StringBuffer padrao = new StringBuffer("{0");

      try {
              // Without a '-', the whole parametro is the path and the pattern is "{0}". For
              // example, "cid.codigo" reads obj.getCid().getCodigo() and formats it with no extra
              // formatter.
              int indice = parametro.indexOf("-");
              if(indice != -1) {
                      propriedade = parametro.substring(0, indice);
                      String resto = parametro.substring(indice + 1);

                      if (resto.length() > 0) {
                              indice = resto.indexOf("#");
                              if(indice != -1) {
                                      //formatador
                                      padrao.append(SEPARATOR);
                                      padrao.append(resto.substring(0,indice));
                                      padrao.append(SEPARATOR);
                                      padrao.append(resto.substring(indice + 1));
                              }else {
                                      //formatador
                                      padrao.append(SEPARATOR);
                                      padrao.append(resto);
                              }
                      }
              }else {
                      //ex:{0,xxxx.yy}
                      propriedade = parametro;
              }
              padrao.append("}");

              //Sem parametros extras
              Object objeto = PropertyUtils.getNestedProperty(obj, propriedade);

              // Rendering uses this package's MessageFormat, so an appended segment can name a
              // formatter listed in its properties mapping.
              String retorno = MessageFormat.format(padrao.toString(), new Object[]{objeto});

              toAppendTo.append(retorno);

              return toAppendTo;
      }catch (IllegalAccessException e) {
              // Reflective failures become ConfigurationException carrying the object's class and
              // parametro.
              throw new ConfigurationException(e, "Acesso ilegal no metodo [{1}] objeto da classe [{0}]" , obj.getClass(), this.parametro);
      }catch (InvocationTargetException e) {
              throw new ConfigurationException(e, "Uma excecao ocorreu na invocacao do metodo [{1}] objeto da classe[{0}]" , obj.getClass(), this.parametro);
      }catch (NoSuchMethodException e) {
              throw new ConfigurationException(e, "Não existe metodo [{1}] para o objeto da classe[{0}]" , obj.getClass(), this.parametro);
      }
    }


    @Override
    public Object parseObject(String source, ParsePosition pos) {
            // Always null and pos is left untouched, so parsing text back through this format
            // yields nothing.
            return null;
    }

}
