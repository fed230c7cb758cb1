/*
 * What SimplePersistenceBackingBean and PersistenceBackingBean share: a JSF backing bean over one
 * entity class that searches by filter, loads by key, inserts or updates the edited object through
 * the persistence manager service, shows messages by bundle key and converts the entity to and from
 * its key text (the bean is the converter of its own selects). A paged bean (with a PagedFilter)
 * lists through a PagedListDataModel of 10 rows a page, otherwise through a list of the result.
 */
package br.gov.drarirel.commons.web.jsf;

import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilter;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.util.paging.PagedListDataModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.component.UISelectBoolean;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;
import javax.faces.model.DataModel;
import javax.faces.model.ListDataModel;

import org.apache.log4j.Logger;

public abstract class AbstractPersistenceBackingBean<X, Key> implements Converter, Serializable {

	private static final Logger log = Logger.getLogger(AbstractPersistenceBackingBean.class);

	protected Class<X> klass;
	protected X object;
	protected Filter<X> filtro;
	protected DataModel dataModel;
	protected UIData table;
	protected UISelectBoolean selected;
	private boolean editando;
	private boolean paginado;

	protected AbstractPersistenceBackingBean(Class<X> klass, boolean paginado) {
		this.klass = klass;
		this.paginado = paginado;
	}

	protected abstract Key parseKey(String strkey);

	protected abstract Key toKey(X element);

	protected abstract Collection<? extends X> consultarPorFiltro(Filter<X> filtro) throws PersistenceManagerException;

	protected String getDescription(X element) {
		return String.valueOf(element);
	}

	public Filter<X> getFiltro() {
		return filtro;
	}

	public void setPaginado(boolean paginado) {
		this.paginado = paginado;
	}

	private boolean isPaginadoPorFiltro() {
		return paginado && getFiltro() instanceof PagedFilter;
	}

	@SuppressWarnings("unchecked")
	private PagedListDataModel<X, Key> getDataModelPorFiltro() {
		if (!(dataModel instanceof PagedListDataModel)) {
			dataModel = new PagedListDataModel<X, Key>(10, (PagedFilter<X>) getFiltro(), getPersistenceManager());
		}
		return (PagedListDataModel<X, Key>) dataModel;
	}

	/**
	 * Runs the search of the current filter: a paged model drops what it holds and reads the
	 * filter again, otherwise the result becomes a new list model.
	 */
	public String consultarPorFiltro() {
		try {
			if (isPaginadoPorFiltro()) {
				getDataModelPorFiltro().reset();
			} else {
				setResultado(consultarPorFiltro(getFiltro()));
			}
			return "success";
		} catch (PersistenceManagerException e) {
			return catchException(e);
		}
	}

	protected void setResultado(Collection<? extends X> resultado) {
		dataModel = new ListDataModel(new ArrayList<X>(resultado));
	}

	protected String atualizaConsulta() {
		return consultarPorFiltro();
	}

	/** The model of the last search; a paged bean has one from the start. */
	public DataModel getDataModel() {
		if (dataModel == null && isPaginadoPorFiltro()) {
			getDataModelPorFiltro();
		}
		return dataModel;
	}

	public X consultarPorChave(Key key) throws PersistenceManagerException, ObjectNotFoundException {
		return getPersistenceManager().findByKey(key, klass);
	}

	/** Updates the edited object when editing, inserts it otherwise. */
	public String salvar() {
		try {
			if (editando) {
				getPersistenceManager().update(object);
				addMessage(FacesMessage.SEVERITY_INFO, "message.edit." + klass.getName());
			} else {
				getPersistenceManager().insert(object);
				addMessage(FacesMessage.SEVERITY_INFO, "message.insert." + klass.getName());
			}
			editando = false;
			object = null;
			return "success";
		} catch (PersistenceManagerException e) {
			return catchException(e);
		}
	}

	public String cancelar() {
		editando = false;
		object = null;
		return "success";
	}

	protected PersistenceManager<X, Key> getPersistenceManager() {
		return LocatorFactory.getLocator().locate("service://persistenceManager");
	}

	public boolean isEditando() {
		return editando;
	}

	public void setEditando(boolean editando) {
		this.editando = editando;
	}

	protected void addMessage(FacesMessage.Severity severity, String key) {
		JSFUtils.addMessage(severity, key);
	}

	protected void addMessage(String key, Object... params) {
		JSFUtils.addMessage(key, params);
	}

	protected void addErrorMessage(String key, Object... params) {
		JSFUtils.addErrorMessage(key, params);
	}

	/**
	 * Error message for the component componentId of the form formId, filed under the client id the
	 * page gives it (the form sits in the layout's body subview), so the field's h:message shows it.
	 */
	protected void addErrorMessage(String formId, String componentId, String key) {
		JsfErrorHelper.addErrorMessage(componentId, key);
	}

	protected String catchException(Throwable e) {
		return JSFUtils.tratarExcecao(e);
	}

	protected String catchException(Throwable e, Map<String, Object> contexto) {
		log.error("Erro no contexto " + contexto);
		return JSFUtils.tratarExcecao(e);
	}

	/** The entity of the key text; "" and a key parsed as null give null. */
	public Object getAsObject(FacesContext context, UIComponent component, String value) {
		Key key = value == null || value.length() == 0 ? null : parseKey(value);
		try {
			return key == null ? null : consultarPorChave(key);
		} catch (Exception e) {
			throw new ConverterException(e);
		}
	}

	@SuppressWarnings("unchecked")
	public String getAsString(FacesContext context, UIComponent component, Object value) {
		// "" is the value of a select's empty item
		Key key = value == null || "".equals(value) ? null : toKey((X) value);
		return key == null ? "" : key.toString();
	}

	public UIData getTable() {
		return table;
	}

	public void setTable(UIData table) {
		this.table = table;
	}

	public UISelectBoolean getSelected() {
		return selected;
	}

	public void setSelected(UISelectBoolean selected) {
		this.selected = selected;
	}
}
