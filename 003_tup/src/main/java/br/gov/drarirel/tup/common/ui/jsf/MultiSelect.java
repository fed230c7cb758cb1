/*
 * Holds one side of a two-list picker: a collection of select items plus the array of values the
 * user selected on that side. Items move to another instance either by selected value or all at
 * once.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.tup.common.core.modelo.Objeto;

import java.util.List;

import javax.faces.model.SelectItem;

class MultiSelect {

    private final ColecaoOrdenadaSelectItens colecaoSelectItens;
    private String[] itensSelecionados;

    public MultiSelect() {
        colecaoSelectItens = new ColecaoOrdenadaSelectItens();
    }

    public List<SelectItem> getSelectItens() {
        return colecaoSelectItens.asList();
    }

    @SuppressWarnings("unchecked")
    public void setSelectItens(List<SelectItem> list) {
        // Only the first item's value is checked. If it is an Objeto, every item's value is
        // replaced in place by its key's string, so the caller's items are modified and selections
        // then match by key text.
        if(!list.isEmpty()){
            if(list.get(0).getValue() instanceof Objeto){
                for (SelectItem selectItem : list) {
                    String value = ((Objeto<?>)selectItem.getValue()).getTheKey().toString();
                    selectItem.setValue(value);    
                }
            }
            colecaoSelectItens.addAll(list);
        }

    }

    public String[] getItensSelecionados() {
        return itensSelecionados;
    }

    public void setItensSelecionados(String[] itensSelecionados) {
        this.itensSelecionados = itensSelecionados;
    }

    public void moveSelecionados(MultiSelect destino) {
        // itensSelecionados must be set first, or this throws NullPointerException. The array is
        // not reset after the items move.
        for(int i = 0; i < itensSelecionados.length; i++) {
            String selecionado = itensSelecionados[i];
            SelectItem removido = this.colecaoSelectItens.remove(selecionado);
            destino.colecaoSelectItens.add(removido);
        }
    }

    public void moveAll(MultiSelect destino) {
       List<SelectItem> todos = this.colecaoSelectItens.removeAll();
       destino.colecaoSelectItens.addAll(todos);
    }

    public void clear() {
        colecaoSelectItens.clear();
        // Clearing also drops the selection array.
        itensSelecionados = null;
	}


}
