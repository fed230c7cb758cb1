/*
 * JSF backing bean for CBO categories. It builds or edits one CategoriaCbo and checks its code and
 * name before inserting it. It deletes a category only when no Cbo refers to it. Before listing
 * categories as a page or as select items, it switches the user filter to include non-associable
 * categories.
 */
package br.gov.drarirel.tup.cbo.ui.jsf;

import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.cbo.modelo.CategoriaCbo;
import br.gov.drarirel.tup.cbo.modelo.FiltroCategoriaCbo;
import br.gov.drarirel.tup.cbo.modelo.FiltroCbo;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;

import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.model.DataModel;
import javax.faces.model.SelectItem;

public class CategoriaCboBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<CategoriaCbo, String> {

    public CategoriaCboBB() {
        super(CategoriaCbo.class, FiltroCategoriaCbo.class);
        getFiltro();
    }

    public CategoriaCbo getCategoriaCbo() {
        // Creates the object on first access, so form bindings always get a non-null category to
        // write into.
        if (object == null) {
            object = new CategoriaCbo();
        }
        return object;
    }

    @Override
    protected String parseKey(String strkey) {
        return strkey;
    }

    @Override
    protected String getDescription(CategoriaCbo categoriaCbo) {
        // String.valueOf turns a null code into the text "null" instead of throwing; for example,
        // code "0101" and name "X" give "0101 - X".
        return new StringBuilder(String.valueOf(categoriaCbo.getCodigo())).append(" - ").append(categoriaCbo.getNome()).toString();
    }

    /**
     * One instance is shared by every bean, so callers must not modify it.
     */
    private static final CategoriaCbo CATEGORIA_CBO_VAZIA = new CategoriaCbo();

    public CategoriaCbo getVazio() {
        return CATEGORIA_CBO_VAZIA;
    }

    @Override
    public void verificarRelacionamentoAction(ActionEvent anEvent) throws AbortProcessingException {
        CategoriaCbo categoriaCbo = (CategoriaCbo) JSFUtils.getDatatableSelected(anEvent);
        FiltroCbo filtro = new FiltroCbo();
        filtro.setCategoria(categoriaCbo);
        filtro.setIncluirNaoAssociaveis(true);
        try {
            // Removal is allowed only when no Cbo matches a filter whose category is the selected
            // row.
            boolean podeRemover = !getObjectPersistenceManager().exists(filtro);
            if (!podeRemover) {
                addMessage(FacesMessage.SEVERITY_ERROR, "erro.categoriaCbo.remover.cbo");
            } else {
                removeObjeto(categoriaCbo);
            }
        } catch (PersistenceManagerException e) {
            JSFUtils.tratarExcecao(e);
            // The error has already been reported through JSFUtils; throwing stops the rest of the
            // action processing.
            throw new AbortProcessingException(e);
        }
    }

    @Override
    public DataModel getDataModelPaginado() {
        ((FiltroCategoriaCbo) getUserFilter()).setIncluirNaoAssociaveis(true);
        return super.getDataModelPaginado();
    }

    public java.util.List<SelectItem> getSelectItensTodos() {
        ((FiltroCategoriaCbo) getUserFilter()).setIncluirNaoAssociaveis(true);
        return super.getOrderedSelectItens();
    }

    @Override
    public String inserir() {
        // Stays "fail" when validation rejects the input, so super.inserir is never reached.
        String outcome = "fail";
        if (valido()) {
            outcome = super.inserir();
        }
        return outcome;
    }

    private boolean valido() {
        boolean valido = true;
        CategoriaCbo categoriaCbo = getCategoriaCbo();
        // The code must be exactly 4 characters: "0101" passes, "101" fails. Both checks always
        // run, so both error messages can appear together.
        if (categoriaCbo.getCodigo().length() != 4) {
            addErrorMessage("formCategoriaCbo", "codigo", "erro.categoriaCbo.codigoInvalido");
            valido = false;
        } 
        
        if (categoriaCbo.getNome().isEmpty()) {
            addErrorMessage("formCategoriaCbo", "nome", "erro.categoriaCbo.anonima");
            valido = false;            
        }
        return valido;
    }
}
