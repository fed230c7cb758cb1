/*
 * Static helpers for JSF 1.1 backing beans: beans looked up by expression name, a per-session list
 * of beans to drop when a flow ends, messages by bundle key, exception handling, the row of the
 * table an action came from, enum select items and running a command on the checked table rows.
 */
package br.gov.drarirel.commons.web.jsf;

import br.gov.drarirel.commons.command.Command;
import br.gov.drarirel.commons.exceptions.AppException;
import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.util.MessageHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.component.UISelectBoolean;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

public class JSFUtils {

	private static final Logger log = Logger.getLogger(JSFUtils.class);

	/** Session attribute holding the beans that removeBackingBeans drops. */
	private static final String BACKING_BEANS = JSFUtils.class.getName() + ".backingBeans";

	/**
	 * Value of the expression #{name}, e.g. "cid" or "abaCategoriaCBO.elementosAdicionados";
	 * managed beans are created on first use.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getBackingBean(String name) {
		FacesContext context = FacesContext.getCurrentInstance();
		return (T) context.getApplication().createValueBinding("#{" + name + "}").getValue(context);
	}

	@SuppressWarnings("unchecked")
	public static void addBackingBean(Object bean) {
		Map<String, Object> session = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
		List<Object> beans = (List<Object>) session.get(BACKING_BEANS);
		if (beans == null) {
			beans = new ArrayList<Object>();
			session.put(BACKING_BEANS, beans);
		}
		if (!beans.contains(bean)) {
			beans.add(bean);
		}
	}

	/**
	 * Removes from the session every attribute holding a bean given to addBackingBean, so the
	 * next use of its name creates a fresh bean.
	 */
	@SuppressWarnings("unchecked")
	public static void removeBackingBeans() {
		Map<String, Object> session = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
		List<Object> beans = (List<Object>) session.remove(BACKING_BEANS);
		if (beans != null) {
			for (String nome : new ArrayList<String>(session.keySet())) {
				for (Object bean : beans) {
					if (session.get(nome) == bean) {
						session.remove(nome);
					}
				}
			}
		}
	}

	public static void addMessage(String key, Object... params) {
		JSFMessageHelper.addMessage(key, params);
	}

	public static void addMessage(FacesMessage.Severity severity, String key) {
		JSFMessageHelper.addMessage(severity, MessageHelper.getMessage(key));
	}

	/**
	 * Called with a bundle key and its parameters, or with a field's id and a one-element array
	 * holding the key (addErrorMessage("nome", new Object[] {"erro...nome"})): then the key's text
	 * is filed under that field.
	 */
	public static void addErrorMessage(String key, Object... params) {
		if (params.length == 1 && params[0] instanceof String && MessageHelper.getMessage(key).equals(key)
				&& !MessageHelper.getMessage((String) params[0]).equals(params[0])) {
			JsfErrorHelper.addErrorMessage(key, (String) params[0]);
		} else {
			JsfErrorHelper.addErrorMessage(key, params);
		}
	}

	public static String getMessage(String key, Object... params) {
		return MessageHelper.getMessage(key, params);
	}

	/**
	 * Logs the exception and shows it as an error message: an AppException by its key and
	 * parameters, anything else by its message. Returns the outcome "fail".
	 */
	public static String tratarExcecao(Throwable e) {
		log.error(e.getMessage(), e);
		if (e instanceof AppException) {
			addErrorMessage(e.getMessage(), ((AppException) e).getParametros());
		} else {
			JSFMessageHelper.addMessage(FacesMessage.SEVERITY_ERROR, e.getMessage() != null ? e.getMessage() : e.toString());
		}
		return "fail";
	}

	/** Row data of the nearest table around the component that fired the event. */
	public static Object getDatatableSelected(ActionEvent event) {
		UIComponent component = event.getComponent();
		while (component != null && !(component instanceof UIData)) {
			component = component.getParent();
		}
		return component == null ? null : ((UIData) component).getRowData();
	}

	public static <E extends Enum<E>> List<SelectItem> buildSelectItensEnum(E... values) {
		List<SelectItem> itens = new ArrayList<SelectItem>();
		for (E value : values) {
			itens.add(new SelectItem(value, MessageHelper.getEnumDescription(value)));
		}
		return itens;
	}

	/**
	 * Runs the command on each row of the current page whose checkbox is ticked; the page holds
	 * the given rows, from the table's first row on. A failing row is handled and the others go
	 * on. Returns the outcome of the last row run, "success" when none is.
	 */
	public static String executeCommandFromList(UIData tabela, Collection<?> linhas, UISelectBoolean selecionado,
			Command<Object, String> command) {
		String retorno = "success";
		int fim = tabela.getFirst() + linhas.size();
		for (int index = tabela.getFirst(); index < fim; index++) {
			tabela.setRowIndex(index);
			if (tabela.isRowAvailable() && selecionado.isSelected()) {
				try {
					retorno = command.execute(tabela.getRowData());
				} catch (Exception e) {
					retorno = tratarExcecao(e);
				}
			}
		}
		tabela.setRowIndex(-1);
		return retorno;
	}
}
