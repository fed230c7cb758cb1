/*
 * Backing bean for the CRUD screens (paged unless set otherwise) that edit the chosen row of the
 * bound data model; the search, save and conversion are the shared ones.
 */
package br.gov.drarirel.commons.web.jsf;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;

import java.util.Collection;

import javax.faces.application.FacesMessage;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

public abstract class PersistenceBackingBean<X, Key> extends AbstractPersistenceBackingBean<X, Key> {

	protected PersistenceBackingBean(Class<X> klass) {
		super(klass, true);
	}

	@Override
	protected Collection<? extends X> consultarPorFiltro(Filter<X> filtro) throws PersistenceManagerException {
		return getPersistenceManager().findByFilter(filtro);
	}

	public X consultarObjetoPorFiltro(Filter<X> filtro) throws PersistenceManagerException {
		return getPersistenceManager().findUniqueByFilter(filtro);
	}

	/** Starts editing the stored state of the data model's chosen row. */
	@SuppressWarnings("unchecked")
	public String editar() {
		try {
			object = consultarPorChave(toKey((X) dataModel.getRowData()));
			setEditando(true);
			return "success";
		} catch (Exception e) {
			return catchException(e);
		}
	}

	/** Removes the stored state of the table row the event came from and searches again. */
	@SuppressWarnings("unchecked")
	public void removeAction(ActionEvent event) throws AbortProcessingException {
		try {
			getPersistenceManager().remove(consultarPorChave(toKey((X) JSFUtils.getDatatableSelected(event))));
			addMessage(FacesMessage.SEVERITY_INFO, "message.delete." + klass.getName());
			atualizaConsulta();
		} catch (Exception e) {
			catchException(e);
			throw new AbortProcessingException(e);
		}
	}
}
