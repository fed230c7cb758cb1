/*
 * Drives a two-sided picker made of a left and a right MultiSelect. Items are loaded into either
 * side, and actions move the selected items, or all items, from one side to the other. Loading a
 * side first clears that side, including its selection. Getters and setters expose each side's
 * items and the selection arrays that a page binds to.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

public class MultiSelectNavigable  {

    private final MultiSelect multiSelectLeft;
    private final MultiSelect multiSelectRight;
    private static final Logger log = Logger.getLogger(MultiSelectNavigable.class);

    public MultiSelectNavigable() {
        this.multiSelectLeft = new MultiSelect();
        this.multiSelectRight = new MultiSelect();
    }
    
    public void setSelectItensInRightSide(List<SelectItem> listOfRightSide) {
        clearRight();
        // The side is cleared even when the new list is null or empty, so such a list leaves the
        // side empty.
        setSelectItens(multiSelectRight, listOfRightSide);
    }
    
    public void setSelectItensInLeftSide(List<SelectItem> listOfLeftSide) {
        clearLeft();
        setSelectItens(multiSelectLeft, listOfLeftSide);
    }
    
    /**
     * A null or empty list is ignored, because MultiSelect.setSelectItens would read the first
     * element.
     */
    public void setSelectItens(MultiSelect multiSelect, List<SelectItem> list) {
        if(list != null && !list.isEmpty()){
            multiSelect.setSelectItens(list);
        }
    }
    
    public final void addItensInRightSide() {
        log.debug("Selecionando itens no multiselect...:");
        // Moves the values listed in the left selection array. That array must be set, or
        // MultiSelect throws NullPointerException.
        multiSelectLeft.moveSelecionados(multiSelectRight);
    }

    public final void addAllItensInRightSide() {
        log.debug("Desselecionando todos os elementos do multiselect.");
        // Moves every left item to the right side, whatever is selected.
        multiSelectLeft.moveAll(multiSelectRight);

    }

    public final void addItensInLeftSide() {
        log.debug("Desselecionando itens no multiselect...:");
        // Mirror of addItensInRightSide. The right selection array must be set.
        multiSelectRight.moveSelecionados(multiSelectLeft);
    }

    public final void addAllItensInLeftSide() {
        log.debug("Desselecionando todos os elementos no multiselect.");
        multiSelectRight.moveAll(multiSelectLeft);
    }

    public final void clearLeft() {
        log.debug("Limpando itens selecionaveis no multiselect.");
        multiSelectLeft.clear();
    }

    public final void clearRight() {
        log.debug("Limpando itens selecionaveis no multiselect.");
        multiSelectRight.clear();
    }

    public final void clear() {
        log.debug("Limpando multiselect.");
        // Empties both sides, and their selection arrays, one after the other.
        clearLeft();
        clearRight();
    }

    public List<SelectItem> getSelectItensLeft() {
        return multiSelectLeft.getSelectItens();
    }

    public List<SelectItem> getSelectItensRight() {
        return multiSelectRight.getSelectItens();
    }

    public String[] getItensSelecionadosLeft() {
        return multiSelectLeft.getItensSelecionados();
    }

    public String[] getItensSelecionadosRight() {
        return multiSelectRight.getItensSelecionados();
    }

    public void setItensSelecionadosLeft(String[] selecionados) {
        multiSelectLeft.setItensSelecionados(selecionados);
    }

    public void setItensSelecionadosRight(String[] selecionados) {
        multiSelectRight.setItensSelecionados(selecionados);
    }

}
