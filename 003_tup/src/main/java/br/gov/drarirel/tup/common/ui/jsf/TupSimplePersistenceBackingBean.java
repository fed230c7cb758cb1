/*
 * Base JSF backing bean for simple CRUD screens over Objeto entities, layered on
 * SimplePersistenceBackingBean. Insert, update and remove go through the PersistenceManager from
 * getPersistenceManager. Each adds an info message keyed by the entity class name, clears the
 * edited object and removes the backing beans from the session. Listings use a paged data model
 * built lazily from the user filter, which getFiltro creates by reflection from the filter class
 * given to the constructor. Page size, insert permission and the user filter are hooks for
 * subclasses.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.commons.command.Command;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilter;
import br.gov.drarirel.commons.reflection.Reflection;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.commons.web.jsf.SimplePersistenceBackingBean;
import br.gov.drarirel.commons.web.jsf.util.paging.PagedListDataModel;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoManager;

import java.util.HashMap;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIData;
import javax.faces.component.UISelectBoolean;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.model.DataModel;

public abstract class TupSimplePersistenceBackingBean<X extends Objeto<Key>, Key extends Comparable<Key>>
    extends SimplePersistenceBackingBean<X, Key> {

    /**
     * Default page size of 10. Because the field is static it is shared by every subclass;
     * getNumberForPage is the per-bean override point.
     */
    protected static int NUMBER_FOR_PAGE = 10;

    private Map<String, String> configs = new HashMap<String, String>();
    /**
     * Chave do nome do backing bean no mapa de configuracoes.
     */
    public static final String BBNAME = "bbname";
    private Class<? extends Filter<? extends X>> filterClass; 

    @SuppressWarnings("rawtypes")
	protected TupSimplePersistenceBackingBean(final Class<?> objectClass) {
        super((Class)objectClass);
    }
    
    @SuppressWarnings("rawtypes")
	protected TupSimplePersistenceBackingBean(final Class<?> objectClass, final Class<? extends Filter<? extends X>> filterClass) {
        this(objectClass);
        this.filterClass = filterClass;
    }

    public Map<String, String> getConfigs() {
        return configs;
    }

    public void setConfigs(Map<String, String> configs) {
        this.configs = configs;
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

    @Override
    protected Key toKey(final X element) {
        // A null element yields a null key instead of failing.
        return (element == null) ? null : element.getTheKey();
    }

    /**
     * @param newFiltro
     *            the filtro to set
     */
    public void setFiltro(Filter<X> newFiltro) {

        this.filtro = newFiltro;

    }
    
    /**
     * Instantiated on first call and kept until setFiltro. Throws UnsupportedOperationException
     * when no filter class was given and the subclass does not override this method.
     */
    public Filter<X> getFiltro() {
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

    protected Filter<X> getUserFilter() {
        return getFiltro();
    }


    protected String atualizaConsulta() {
        String retorno;
        UIData table = getTable();
        // With no bound table there is nothing to refresh and the outcome is "success". A model
        // that is not a PagedListDataModel is refreshed by the superclass.
        if (table != null) {
            DataModel dataModel = (DataModel) table.getValue();
            if (dataModel instanceof PagedListDataModel) {
                PagedFilter<X> filtro = (PagedFilter<X>) getUserFilter();
                this.dataModel = new PagedListDataModel(getNumberForPage(), filtro, getPersistenceManager());
                retorno = "success";
            } else {
                retorno = super.atualizaConsulta();
            }
        } else {
            retorno = "success";
        }
        return retorno;
    }
    
    /**
     * Insere um novo objeto na base e limpa o formulrio.
     * 
     * @return pagina de destino
     */
    public String inserir() {
        // Subclasses override podeInserir to veto the insert; then nothing is persisted and the
        // outcome is "fail".
        if (!podeInserir()) {
            return "fail";
        }
        try {
            PersistenceManager<X, Key> manager = getPersistenceManager();
            manager.insert(object);
            addMessage(FacesMessage.SEVERITY_INFO, "message.insert." + klass.getName());
            object = null;
            JSFUtils.removeBackingBeans();
            return "success";
        } catch (Exception e) {
            return JSFUtils.tratarExcecao(e);
        }

    }
    
    protected boolean podeInserir() {
            return true;
    }

    /**
     * Alterar.
     * 
     * @return the string
     */
    public String alterar() {
        try {
            PersistenceManager<X, Key> manager = getPersistenceManager();
            manager.update(object);
            // Clearing dataModel makes the next getDataModelPaginado call build a new paged model,
            // so the listing reflects the update.
            dataModel = null;
            addMessage(FacesMessage.SEVERITY_INFO, "message.edit." + klass.getName());
            setEditando(false);
            object = null;
            JSFUtils.removeBackingBeans();
            return "success";
        } catch (Exception e) {
            return JSFUtils.tratarExcecao(e);
        }

    }
    
    public void removeAction(ActionEvent anEvent) throws AbortProcessingException {
        try {
            X element = (X) JSFUtils.getDatatableSelected(anEvent);
            // The selected row is reloaded by its key, so the instance handed to remove is the one
            // read from persistence rather than the table's row object.
            element = consultarPorChave(toKey(element));
            PersistenceManager<X, Key> manager = getPersistenceManager();
            manager.remove(element);
            addMessage(FacesMessage.SEVERITY_INFO, "message.delete." + klass.getName());
            object = null;
            JSFUtils.removeBackingBeans();
        } catch (Exception exception) {
            JSFUtils.tratarExcecao(exception);
            // After the error is handled, the AbortProcessingException ends processing of the
            // current action event.
            throw new AbortProcessingException(exception);
        } 
    }



    /**
     * Reseta o objeto para nulo e chama o metodo internos para limpar a
     * sessao.
     * 
     * @return pagina de destino
     */
    public String cancelar() {
        setEditando(false);
        object = null;
        JSFUtils.removeBackingBeans();
        descartarValoresDigitados();
        return "success";
    }

    /**
     * Edits the chosen row: the form shows its stored values, not those typed before.
     */
    @Override
    public void editAction(ActionEvent anEvent) throws AbortProcessingException {
        super.editAction(anEvent);
        descartarValoresDigitados();
    }

    /**
     * The page is rebuilt from the beans: an immediate Cancelar leaves the values typed in the
     * inputs of the view, which would show again over the next row edited. Called outside a
     * view (no view root), there is nothing to rebuild.
     */
    private void descartarValoresDigitados() {
        FacesContext context = FacesContext.getCurrentInstance();
        if (context.getViewRoot() != null) {
            String viewId = context.getViewRoot().getViewId();
            context.setViewRoot(context.getApplication().getViewHandler().createView(context, viewId));
        }
    }
    
    /**
     * Un model paginado para geracao de um result set do jsp
     * 
     * @return the data model paginado
     */
    public DataModel getDataModelPaginado() {
        // Built on first access. Later calls keep the same model and only hand it the current user
        // filter, so filter changes apply without rebuilding. Both casts assume a PagedFilter and
        // a PagedListDataModel; other types throw ClassCastException.
        if (dataModel == null) {
            PagedFilter<X> filtro = (PagedFilter<X>) getUserFilter();
            dataModel = new PagedListDataModel(getNumberForPage(), filtro, getPersistenceManager());
        } else {
            ((PagedListDataModel) dataModel).setFiltroPaginado((PagedFilter) getUserFilter());
        }
        return this.dataModel;
    }
    
    /**
     * Numero de itens exibidos em cada grid de uma listagem paginada. Pode ser
     * sobrecarregado caso seja necessario visualizar mais itens que o default
     * de 10.
     * 
     * @return the number for page
     */
    public int getNumberForPage() {
        return NUMBER_FOR_PAGE;
    }
    
    /**
     * Resetar paginacao.
     * 
     * @param e the e
     */
    public void resetarPaginacao(ActionEvent e) {
        // Moves the table back to its first row. When present, it also resets the paged model's
        // row index and the paged filter's start position, so the next render starts at the first
        // page.
        table.setFirst(0);
        if (dataModel != null && dataModel instanceof PagedListDataModel) {
            PagedListDataModel<X, Key> dataModelPaginado = (PagedListDataModel<X, Key>) dataModel; 
            dataModelPaginado.setRowIndex(0);
        }
        Filter<?> filtro = getFiltro();
        if (filtro instanceof PagedFilter) {
            PagedFilter<X> filtroPaginado = (PagedFilter<X>) filtro;
            filtroPaginado.setStartPosition(0);
        }
    }
    
    /**
     * Exibir data model paginado.
     * 
     * @return true, if successful
     */
    public boolean getExibirDataModelPaginado() {
        // True only for more than one row. A model with one row, none, or an unknown count of -1
        // hides the paged listing.
        if (dataModel != null && dataModel.getRowCount() > 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Obtem o gerenciador de procedimentos.
     * 
     * @return o gerenciador de procedimentos
     */
    protected ProcedimentoManager getProcedimentoManager() {
        // The service is looked up by name through the locator on every call; nothing is cached
        // here.
        return (ProcedimentoManager) LocatorFactory.getLocator().locate(
                "service://procedimentoManager");
    }   

    protected String executeCommandFromList(UIData tabela, UISelectBoolean selecionado, Command<Object, String> command) {
        String retorno = "success";
        Map<?, ?> requestMap = FacesContext.getCurrentInstance().getExternalContext().getRequestMap();
        // Only the rows of the current page are visited, from last to first. With first 20 and
        // rows 10 the loop runs indexes 29 down to 20; with rows 0 it visits nothing and returns
        // "success".
        int first = tabela.getFirst();
        int rows = tabela.getRows();
        // percorre as linhas da pagina atual executando o comando nas selecionadas
        for (int index = (first + rows) - 1; index >= first; index--) {
           tabela.setRowIndex(index);
           if (selecionado.isSelected()) {
               // Setting the row index makes the table expose that row's bean in the request map
               // under its var name. That is how the checkbox state and the bean are read for each
               // row.
               Object bean = requestMap.get(tabela.getVar());
               try {
                   // Each selected row overwrites retorno, so the result is the outcome of the
                   // last row processed, which is the lowest selected index. A failing row is
                   // handled and the loop goes on to the next one.
                   retorno = command.execute(bean);
               } catch (Exception e) {
                   retorno = JSFUtils.tratarExcecao(e);
               }
           }
           tabela.setRowIndex(-1);
        }
        return retorno;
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
        // Text that is not an integer throws NumberFormatException. "0" gives null, treating zero
        // as no key, while "7" gives 7.
        int key = Integer.valueOf(strkey);
        return key != 0 ? key : null;
    }    
    

}
