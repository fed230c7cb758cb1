/*
 * Base JSF backing bean for Objeto entities that adds three things on top of
 * PersistenceBackingBean: a string configuration map, filter creation by reflection, and a
 * reactivation flow. The configs map holds the bean name under BBNAME and the insertion-page
 * outcome under "outcomeTelaInsercao". Both the exception handler and the reactivation methods
 * read from it. Reactivation takes two steps: setObjetoReativacao stores the candidate, then
 * confirmarReativacao or naoReativar ends the flow, each returning the configured insertion
 * outcome.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.reflection.Reflection;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.commons.web.jsf.PersistenceBackingBean;
import br.gov.drarirel.tup.common.core.modelo.Objeto;

import java.util.HashMap;
import java.util.Map;

public abstract class TupPersistenceBackingBean<X extends Objeto<Key>, Key extends Comparable<Key>>
	extends PersistenceBackingBean<X, Key> {

    /**
     * Configuration values by key. setConfigs swaps the whole map, so a bbname set earlier is lost
     * unless the new map also carries it.
     */
    private Map<String, String> configs = new HashMap<String, String>();
    private X objetoReativacao;
    private Class<? extends Filter<X>> filterClass; 
    /**
     * Chave do nome do backing bean no mapa de configuracoes.
     */
    public static final String BBNAME = "bbname";

    @SuppressWarnings("rawtypes")
	protected TupPersistenceBackingBean(final Class<?> objectClass) {
	super((Class)objectClass);
    }

    @SuppressWarnings("rawtypes")
    protected TupPersistenceBackingBean(final Class<?> objectClass, final Class<? extends Filter<X>> filterClass) {
	this(objectClass);
	this.filterClass = filterClass;
    }
    
    /**
     * Retorna para a tela de insercao sem reativar o objeto.
     * 
     * @return pagina de destino
     */
    public String naoReativar() {
	return configs.get("outcomeTelaInsercao");
    }
    
    /**
     * Metodo acionado quando o objeto deve ser reativado.
     */
    public String confirmarReativacao() {
	// Requires an earlier setObjetoReativacao call; with no stored object, ativar throws
	// NullPointerException.
	object = objetoReativacao;
	object.ativar();
	setEditando(true);
	String retorno = salvar();
	// Only a "success" from salvar is replaced by the configured outcomeTelaInsercao; any other
	// outcome is returned unchanged.
	if ("success".equals(retorno)) retorno = configs.get("outcomeTelaInsercao");
	return retorno;
    }
    
    public Map<String, String> getConfigs() {
    	return configs;
        }

        public void setConfigs(Map<String, String> configs) {
    	this.configs = configs;
        }
        
    public void setObjetoReativacao(Objeto<?> object) {
	// The cast is unchecked because of erasure, so an object of the wrong type is not rejected
	// here but fails later, where it is used as X.
	objetoReativacao = (X) object;
    }

        public String tratarExcecao(Throwable e) {
    	Map<String, Object> oContext = new HashMap<String, Object>();
    	oContext.put("context", "jsf");
    	oContext.put(BBNAME, getBbname());
    	return super.catchException(e, oContext);
        }
        
        public String getBbname() {
    	return configs.get(BBNAME);
        }

        public void setBbname(String bbname) {
    	configs.put(BBNAME, bbname);
    }

    public Filter<X> getFiltro() {
        // The filter is created once, on first access, from filterClass and reused until setFiltro
        // replaces it. A bean built without a filter class must override this method.
        if (filtro == null) {
            if (filterClass == null) {
                throw new UnsupportedOperationException("Para utilizar uma consulta de "+klass.getName()+
                        " por filtro, voce deve passar a classe de filtro no construtor do backing bean ou implementar o metodo getFiltro()!");
            } else {
                filtro = (Filter<X>)Reflection.instantiateFromClassName(filterClass.getName());
            }
        }
        return filtro;
    }

    public void setFiltro(Filter<X> newFiltro) {
        this.filtro = newFiltro;
    }
    
    public String getDescriptionString(X element) {
        throw new UnsupportedOperationException("para usar um select desse tipo o backbean deve sobrescrever o metodo getUserFilter() e getDescription()");
    }    
    
    /**
     * Reseta o objeto para nulo e chama o metodo internos para limpar a
     * sessao.
     * 
     * @return pagina de destino
     */
    public String reset() {
	setEditando(false);
	object = null;
	JSFUtils.removeBackingBeans();
	return "success";
    }
    
    protected Integer parseIntegerKey(String strkey) {
        // Non-numeric text throws NumberFormatException. Zero maps to null, so "0" gives null
        // while "42" gives 42.
        int key = Integer.valueOf(strkey);
        return key != 0 ? key : null;
    }

    @Override
    protected Key toKey(final X element) {
        return element.getTheKey();
    }
    
}
