/*
 * Backing bean for searching and creating DefinicaoTabela records. A search copies nome, descricao
 * and fonteOrigem from the form's bound object into the filter. It then runs the base search and
 * records whether rows came back, so the page knows whether to show the result table.
 * consultarTabelaPorId sets only the id on the filter and loads a single object. podeInserir needs
 * a non-blank name before it sets the initial validity.
 */
package br.gov.drarirel.tup.definicaotabela.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.definicaotabela.modelo.DefinicaoTabela;
import br.gov.drarirel.tup.definicaotabela.modelo.FiltroDefinicaoTabela;

import org.apache.commons.lang3.StringUtils;

public class DefinicaoTabelaBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<DefinicaoTabela, Integer> {

    /**
     * True only after a search that returned at least one row; the view reads it through
     * isExibeDataTableFiltrado.
     */
    private boolean exibeDataTableFiltrado;

    public DefinicaoTabelaBB() {
        super(DefinicaoTabela.class, FiltroDefinicaoTabela.class);
    }

    @Override
    public String consultarPorFiltro() {
        // Must run before super.consultarPorFiltro so the base search reads the current form
        // values, not stale ones.
        carregarFiltro();
        String retorno = super.consultarPorFiltro();
        // Set after the search, so it reflects the rows just found; an empty result hides the
        // table.
        exibeDataTableFiltrado = !resultadoBusca.isEmpty();
        return retorno;
    }

    private void carregarFiltro() {
        FiltroDefinicaoTabela filtro = (FiltroDefinicaoTabela) getFiltro();
        // The id a table's page left in this session bean must not narrow the search.
        filtro.setId(null);
        // Reads object without a null check, so object must already hold a DefinicaoTabela when a
        // search starts.
        filtro.setNome(object.getNome());
        filtro.setDescricao(object.getDescricao());
        filtro.setFonteOrigem(object.getFonteOrigem());
    }

    @Override
    protected Integer parseKey(String strkey) {
        return Integer.parseInt(strkey);
    }

    public DefinicaoTabela getDefinicaoTabela() {
        if (object == null) {
            object = new DefinicaoTabela();
        }
        return object;
    }

    @Override
    protected boolean podeInserir() {
        // isNotBlank also rejects names of only whitespace, a stricter rule than the isEmpty
        // checks used elsewhere.
        if (object != null && StringUtils.isNotBlank(object.getNome())) {
            incluirVigenciaInicial();
            return true;
        } else {
            JSFUtils.addErrorMessage("erro.nome.obrigatorio");
            return false;
        }
    }

    public boolean isExibeDataTableFiltrado() {
        return exibeDataTableFiltrado;
    }

    public void setExibeDataTableFiltrado(boolean exibeDataTableFiltrado) {
        this.exibeDataTableFiltrado = exibeDataTableFiltrado;
    }

    public void consultarTabelaPorId(Integer id) {
        ((FiltroDefinicaoTabela) getFiltro()).setId(id);
        // Loads the single object matching the filter, whose id was just set from the argument.
        this.consultarObjetoPorFiltro();
    }
}
