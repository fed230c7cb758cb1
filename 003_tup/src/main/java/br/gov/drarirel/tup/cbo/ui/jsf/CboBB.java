/*
 * JSF backing bean for CBO occupations. A full code is the 4-character category code plus 2 typed
 * characters, kept apart in codigoDigitado until insert or search joins them. Choosing a category
 * fills the left (available) side of a two-list selector; the right side holds the chosen Cbos and
 * converts them back to entities. Insert and update validate first and return "fail" when
 * rejected. Search copies the form fields into the FiltroCbo and sets a flag so the filtered table
 * is shown.
 */
package br.gov.drarirel.tup.cbo.ui.jsf;

import br.gov.drarirel.tup.cbo.modelo.CategoriaCbo;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.cbo.modelo.FiltroCbo;
import br.gov.drarirel.tup.common.ui.jsf.MultiSelectNavigable;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class CboBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<Cbo, String> {

    public CboBB() {
        super(Cbo.class, FiltroCbo.class);
    }

    /**
     * Holds only the 2 typed characters, never the category prefix.
     */
    private String codigoDigitado;
    private MultiSelectNavigable multiSelectNavigable = new MultiSelectNavigable();
    /**
     * Stays false until the first filtered search, then stays true for the bean's lifetime.
     */
    private boolean exibeDataTableFiltrado;

    public Cbo getCbo() {
        if (object == null) {
            object = new Cbo();
        }
        return object;
    }

    @Override
    protected String parseKey(String strkey) {
        return strkey;
    }

    @Override
    protected String getDescription(Cbo element) {
        return new StringBuilder(String.valueOf(element.getCodigo())).append(" - ").append(element.getNome()).toString();
    }

    public MultiSelectNavigable getMultiSelectNavigable() {
        return multiSelectNavigable;
    }

    public void setMultiSelectNavigable(MultiSelectNavigable multiSelectNavigable) {
        this.multiSelectNavigable = multiSelectNavigable;
    }

    private static final Logger log = Logger.getLogger(CboBB.class);

    public void listenerSelectOneCategoria(ValueChangeEvent event) throws AbortProcessingException {
        CategoriaCbo categoriaCbo = (CategoriaCbo) event.getNewValue();
        if (log.isInfoEnabled()) {
            log.info(new StringBuilder("Selecionando categoria ").append(categoriaCbo).toString());
        }
        // A null selection, or a category without a code, leaves both the filter and the left list
        // unchanged.
        if (categoriaCbo != null && categoriaCbo.getCodigo() != null) {
            FiltroCbo filtroCbo = (FiltroCbo) getFiltro();
            filtroCbo.setCategoria(categoriaCbo);
            multiSelectNavigable.setSelectItensInLeftSide(getOrderedSelectItens());
        }
    }

    public java.util.List<Cbo> getCbosSelecionados() {
        java.util.List<Cbo> cbos = new ArrayList<Cbo>();
        java.util.List<SelectItem> list = getMultiSelectNavigable().getSelectItensRight();
        for (SelectItem item : list) {
            // Each right-side item value is cast to String and resolved through getAsObject, so
            // values must be key strings.
            Cbo cbo = (Cbo) getAsObject(null, null, (String) item.getValue());
            cbos.add(cbo);
        }
        return cbos;
    }

    public void setCbosSelecionados(java.util.Collection<Cbo> list) {
        java.util.List<SelectItem> selectItens = new ArrayList<SelectItem>();
        for (Cbo cbo : list) {
            selectItens.add(new SelectItem(cbo, getDescription(cbo)));
        }
        getMultiSelectNavigable().setSelectItensInRightSide(selectItens);
    }

    public void clearBackingBean() {
        // Drops the current filter and clears the selector lists, so the next search starts from
        // an empty state.
        filtro = null;
        multiSelectNavigable.clear();
    }

    public Cbo getVazio() {
        // Returns a fresh instance on each call, unlike the shared empty object in CategoriaCboBB.
        return new Cbo();
    }

    public String consultarCBO() {
        log.info("Cosultando cbos para o multiselect");
        multiSelectNavigable.setSelectItensInLeftSide(getOrderedSelectItens());
        // A null outcome keeps JSF on the current view after the left list is refreshed.
        return null;
    }

    @Override
    public String inserir() {
        Cbo cbo = getCbo();
        String codigoCategoria = cbo.getCategoria().getCodigo();
        // The category prefix is joined before validation. For example, "2231" plus "10" gives
        // "223110".
        cbo.setCodigo(new StringBuilder(String.valueOf(codigoCategoria)).append(codigoDigitado).toString());
        String outcome;
        if (valido(true)) {
            outcome =  super.inserir();
        }
        else {
            outcome = "fail";
        }
        return outcome;
    }
    
    private boolean valido(boolean insercao) {
        boolean valido = true;
        Cbo cbo = getObject();
        String nomeCbo = cbo.getNome();
        if (StringUtils.isBlank(nomeCbo)) {
            addErrorMessage("formCbos", "nome", "erro.cbo.anonimo");
            valido = false;            
        }
        // Only insertion checks the typed code, which must be exactly 2 characters. Updates skip
        // this check because the code is not re-entered.
        if (insercao && getCodigoDigitado().length() != 2 ) {
            addErrorMessage("formCbos", "codigo", "erro.cbo.codigoInvalido");
            valido = false;            
        }
        return valido;
    }

    @Override
    public String alterar() {
        String outcome;
        if (valido(false)) {
            outcome =  super.alterar();
        }
        else {
            outcome = "fail";
        }
        return outcome;
    }

    public String getCodigoDigitado() {
        return codigoDigitado;
    }

    public void setCodigoDigitado(String codigoDigitado) {
        this.codigoDigitado = codigoDigitado;
    }

    @Override
    public String consultarPorFiltro() {
        Cbo cbo = getCbo();
        CategoriaCbo categoria = cbo.getCategoria();
        // Without a category, no form field reaches the filter and the search uses whatever the
        // filter already holds.
        if (categoria != null) {
            FiltroCbo filtroCbo = (FiltroCbo) getFiltro();
            String codigoConsulta = getCodigoDigitado();
            if (StringUtils.isNotBlank(codigoConsulta)) {
                // A non-blank partial code is prefixed, so "1" under category "2231" searches for
                // "22311". A blank code is passed on as it is.
                codigoConsulta = new StringBuilder(String.valueOf(categoria.getCodigo())).append(codigoConsulta).toString();
            }
            filtroCbo.setCodigo(codigoConsulta);
            filtroCbo.setNome(cbo.getNome());
            filtroCbo.setCategoria(categoria);
            // An unset flag counts as unchecked.
            filtroCbo.setApenasSaude(BooleanUtils.isTrue(cbo.isSaude()));
            // The associable checkbox is inverted: when it is unchecked, non-associable CBOs are
            // included.
            filtroCbo.setIncluirNaoAssociaveis(!BooleanUtils.isTrue(cbo.isAssociavelAProcedimento()));
            filtroCbo.setApenasRegulamentados(BooleanUtils.isTrue(cbo.isRegulamentadoPorLei()));
        }
        exibeDataTableFiltrado = true;
        return super.consultarPorFiltro();
    }

    public boolean getExibeDataTableFiltrado() {
        return exibeDataTableFiltrado;
    }
    
    @Override
    public void editAction(ActionEvent anEvent) throws AbortProcessingException {
        // Runs first so that getCbo() below returns the row just selected for editing.
        super.editAction(anEvent);
        // the code is the 4-character category code followed by the 2 typed digits
        setCodigoDigitado(getCbo().getCodigo().substring(4, 6));
    }
}
