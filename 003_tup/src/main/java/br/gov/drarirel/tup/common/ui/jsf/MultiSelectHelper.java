/*
 * Backs a two-list picker whose choices come from a TupSimplePersistenceBackingBean. The input
 * list is loaded from the bean in one of two ways: all ordered items loaded once, or the filtered
 * items reloaded on each read while filtering is on. Chosen items are copied into a response list.
 * Item values are rewritten to each object's key text, which is what the selection arrays hold and
 * what getResponseValues turns back into objects through the bean. The filter lives on the bean,
 * so setFiltro and clear change the bean itself.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.modelo.Objeto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

/**
 * 
 * @param <X> tipo do item de select (ou OptionItem). Deve ser uma subclasse de Objeto.
 */
public class MultiSelectHelper<X extends Objeto<Key>, Key extends Comparable<Key>> {
	
	private TupSimplePersistenceBackingBean<X, Key> backbean;
	private String[] inputSelecteds;
	private String[] responseSelecteds;
	private List<SelectItem> inputList;
	private List<SelectItem> responseList;
	/**
	 * While true, every read of the input list rebuilds it from the bean's filtered items.
	 */
	private boolean makeSelectItensFiltro;
    /**
     * Set only at construction. When true, the input list holds all items instead of the filtered
     * ones.
     */
    private boolean isSelectAll;
	
    public MultiSelectHelper(TupSimplePersistenceBackingBean<X, Key> backbean) {
		this.backbean = backbean;
		this.inputList = new ArrayList<SelectItem>();
		this.responseList = new ArrayList<SelectItem>();
		// The single-argument constructor starts with filtered loading off, while the two-argument
		// one starts with it on.
		this.makeSelectItensFiltro = false;
        this.isSelectAll = false;
	}

    public MultiSelectHelper(TupSimplePersistenceBackingBean<X, Key> backbean, boolean isSelectAll) {
        this.backbean = backbean;
        this.inputList = new ArrayList<SelectItem>();
        this.responseList = new ArrayList<SelectItem>();
        this.makeSelectItensFiltro = true;
        this.isSelectAll = isSelectAll;
    }

	public void clear(){
		clearInput();
		this.responseSelecteds = null;		
		this.responseList.clear();
		this.backbean.setFiltro(null);
	}
	
	public void clearInput(){
		this.inputSelecteds = null;
		this.inputList.clear();
		this.makeSelectItensFiltro = false;
	}

	public List<SelectItem> getInputList() {
		// The mode is checked on every call, so the JSF getter itself triggers the loading during
		// rendering.
		if(isSelectAll){
		    selectInputWithoutFiltro();
		}else{	
		    selectInputByFiltro();
		}
		return inputList;
	} 
	
	@SuppressWarnings({"unchecked", "rawtypes" })
	private void selectInputByFiltro(){
		if(makeSelectItensFiltro){
			// Cleared and rebuilt on each call while the flag is on, so the list follows the
			// current filter.
			this.inputList.clear();
			List<SelectItem> list = this.backbean.getOrderedSelectItensFiltro();
			if(list != null && !list.isEmpty()){
				for (SelectItem item : list) {
					X obj = (X)item.getValue();
					// Each item's value is replaced in place by its key text. The cast assumes the
					// bean returns objects of type X.
					item.setValue(obj.getTheKey().toString());
					this.inputList.add(item);
				}	  
			}
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes" })
	private void selectInputWithoutFiltro(){
		// Loaded only while empty, so all items are fetched once until clearInput or clear empties
		// the list.
		if(this.inputList.isEmpty()){
			List<SelectItem> list = this.backbean.getOrderedSelectItens();
			if(list != null && !list.isEmpty()){
				for (SelectItem item : list) {
					X obj = (X)item.getValue();
					item.setValue(obj.getTheKey().toString());
					this.inputList.add(item);
				}	  
			}
		}
	}
	
	public List<SelectItem> getResponseList() {		
		return responseList;
	}

    public void changeFiltroListener(ValueChangeEvent e) throws AbortProcessingException {
		Object newValue = e.getNewValue();
		// Se o valor do objeto for null ou vazio, limpa a lista e o filtro
		if(newValue != null && !newValue.equals("")) {
			// Only the flag is set here. The next getInputList call does the loading.
			this.makeSelectItensFiltro = true;
		} else {			
			this.inputList.clear();
			this.backbean.setFiltro(null);
			this.makeSelectItensFiltro = false;
		}		
	}

	public void removeResponseItens(ActionEvent actionEvent){
		// responseSelecteds must be set, or this throws NullPointerException. The break leaves the
		// loop right after the removal, so iteration never continues over the modified list.
		for (int i = 0; i < responseSelecteds.length; i++) {
			String element = responseSelecteds[i];
			for (SelectItem item : this.responseList) {
				if(item.getValue().equals(element)){  
					this.responseList.remove(item);
					break;
				}
			}
		}
	}

	public void addOnResponse(ActionEvent actionEvent){
		for (int i = 0; i < inputSelecteds.length; i++) {
			String element = inputSelecteds[i];
			for (SelectItem item : this.inputList) {
				if(item.getValue().equals(element)){
					// An item whose value is already in the response list is not added
					// twice.
					if(!containsResponseValue(item.getValue())){
						this.responseList.add(item);  
					}
					break;
				}
			}
		}
	}
	
	private boolean containsResponseValue(Object value){
		for (SelectItem response : this.responseList) {
			if(value.equals(response.getValue())){
				return true;
			}
		}
		return false;
	}

	public Filter<X> getFiltro() {
		return this.backbean.getFiltro();
	}

	public void setFiltro(Filter<X> newFiltro) {
		this.backbean.setFiltro(newFiltro);
	}

	public String[] getInputSelecteds() {
		return inputSelecteds;
	}

	public void setInputSelecteds(String[] inputSelecteds) {
		this.inputSelecteds = inputSelecteds;
	}

	public String[] getResponseSelecteds() {
		return responseSelecteds;
	}

	public void setResponseSelecteds(String[] responseSelecteds) {
		this.responseSelecteds = responseSelecteds;
	}

	/**
	 * Obtém a lista de valores selecionados desta multiselect.
	 * @return a lista de valores.
	 */
	@SuppressWarnings("unchecked")
	public List<X> getResponseValues(){
		List<X> response = new ArrayList<X>();
		for (SelectItem item : responseList) {
			String value = (String)item.getValue();
			// Each key text goes back through the bean's getAsObject with a null context and
			// component.
			X obj = (X)this.backbean.getAsObject(null, null, value);
			response.add(obj);
		}		
		return response;
	}

    public void setResponseList(Collection<X> responseObjectList) {
        this.responseList.clear();
        for (X x : responseObjectList) {
            SelectItem item = new SelectItem();
            // Items built here carry only the key text and no label.
            item.setValue(x.getTheKey().toString());
            this.responseList.add(item);
        }        
    }

    public void addResponseList(X obj){
        SelectItem item = new SelectItem();
        item.setValue(obj.getTheKey().toString());
        responseList.add(item);
    }

}
