/*
 * JSF backing bean for GrupoHabilitacao, whose member habilitacoes are chosen in the two-list
 * picker of the "habilitacao" bean (HabilitacaoBB). editAction loads the group and then pushes its
 * habilitacoes into that bean's right list. inserir and alterar first copy that right list into
 * the group before saving. The "habilitacao" bean must therefore be resolvable whenever these
 * actions run. This bean's own picker lists groups, and its left side is filled with all ordered
 * items at construction and in clearBackingBean.
 */
package br.gov.drarirel.tup.habilitacao.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.MultiSelectNavigable;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.habilitacao.modelo.FiltroGrupoHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.GrupoHabilitacao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

public class GrupoHabilitacaoBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<GrupoHabilitacao, Integer> {

    /**
     * Group picker: its left side gets every group from getOrderedSelectItens, and
     * setGruposHabilitacaoSelecionados fills its right side.
     */
    private MultiSelectNavigable multiSelectNavigable = new MultiSelectNavigable();
    /**
     * Static, so the same instance is returned by getVazio in every bean, and any change to it
     * shows everywhere.
     */
    private static final GrupoHabilitacao GRUPO_HABILITACAO_VAZIO = new GrupoHabilitacao();
    private boolean exibeDataTableFiltrado;

    public GrupoHabilitacaoBB() {
        super(GrupoHabilitacao.class, FiltroGrupoHabilitacao.class);
        multiSelectNavigable.setSelectItensInLeftSide(getOrderedSelectItens());
    }

    public GrupoHabilitacao getGrupoHabilitacao() {
        if (this.object == null) {
            this.object = new GrupoHabilitacao();
        }
        return this.object;
    }

    @Override
    protected Integer parseKey(final String strkey) {
        int key = Integer.valueOf(strkey);
        return (key != 0) ? key : null;
    }

    @Override
    protected String getDescription(final GrupoHabilitacao element) {
        return element.getNome();
    }

    @Override
    public String consultarPorFiltro() {
        this.exibeDataTableFiltrado = true;
        return super.consultarPorFiltro();
    }

    @Override
    public String inserir() {
        // Runs before super.inserir so the saved group carries the current picks. Without it, the
        // collection keeps whatever was loaded earlier.
        updateObject();
        return super.inserir();
    }

    @Override
    public String alterar() {
        updateObject();
        return super.alterar();
    }

    @Override
    public void editAction(final ActionEvent anEvent) throws AbortProcessingException {
        // The superclass runs first so this.object is the chosen group before its habilitacoes are
        // copied to the picker.
        super.editAction(anEvent);
        updateBackingBeans();
    }

    public List<GrupoHabilitacao> getGruposHabilitacaoSelecionados() {
        List<GrupoHabilitacao> grupos = new ArrayList<GrupoHabilitacao>();
        List<SelectItem> list = getMultiSelectNavigable().getSelectItensRight();
        GrupoHabilitacao grupo = null;
        for (SelectItem selectItem : list) {
            // Each item value is cast to String and converted back to a group through getAsObject,
            // with no faces context or component. A non-String value raises ClassCastException.
            grupo = (GrupoHabilitacao) this.getAsObject(null, null, (String) selectItem.getValue());
            grupos.add(grupo);
        }
        return grupos;
    }
    
    public void setGruposHabilitacaoSelecionados(final Collection<GrupoHabilitacao> list) {
       // The superclass builds ordered select items from the groups for the right side.
       List<SelectItem> orderedSelectItens = super.buildOrderedSelectItens(list);
       this.getMultiSelectNavigable().setSelectItensInRightSide(orderedSelectItens);
    }

    public void clearBackingBean() {
        this.filtro = null;
        // Replaces the picker instead of clearing it, so the right-side selection is dropped and
        // the left side is refilled.
        this.multiSelectNavigable = new MultiSelectNavigable();
        this.multiSelectNavigable.setSelectItensInLeftSide(getOrderedSelectItens());
    }

    public MultiSelectNavigable getMultiSelectNavigable() {
        return multiSelectNavigable;
    }

    public boolean getExibeDataTableFiltrado() {
        return exibeDataTableFiltrado;
    }

    private void updateObject() {
        // Clears and then refills the existing collection in place, so the group keeps the same
        // collection instance. this.object must already be set, or the cast call throws
        // NullPointerException.
        HabilitacaoBB habilitacaoBB = JSFUtils.getBackingBean("habilitacao");
        this.object.getHabilitacoes().clear();
        this.object.getHabilitacoes().addAll(habilitacaoBB.getHabilitacoesSelecionadas());
    }

    private void updateBackingBeans() {
        HabilitacaoBB habilitacao = JSFUtils.getBackingBean("habilitacao");
        habilitacao.setHabilitacoesSelecionadas(this.object.getHabilitacoes());
    }

    public GrupoHabilitacao getVazio() {
        return GRUPO_HABILITACAO_VAZIO;
    }

}
