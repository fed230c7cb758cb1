/*
 * Backing bean for editing a Convenio record. The constructor passes the entity and filter classes
 * to the shared persistence base and loads the table definition. getConvenio lazily creates the
 * bound object. podeInserir lets an insert go ahead only with a name, setting the initial validity
 * first.
 */
package br.gov.drarirel.tup.convenio.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.IDefinicaoTabela;
import br.gov.drarirel.tup.common.ui.jsf.DefinicaoTabelaUtil;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.convenio.modelo.Convenio;
import br.gov.drarirel.tup.convenio.modelo.FiltroConvenio;

import org.apache.commons.lang3.StringUtils;

public class ConvenioBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<Convenio, Integer>
        implements IDefinicaoTabela {

    /**
     * Given to DefinicaoTabelaUtil.buscaDefinicaoTabelaPorId to select this bean's table
     * definition.
     */
    private static final Integer ID_CONVENIO = 5;

    public ConvenioBB() {
        super(Convenio.class, FiltroConvenio.class);
        this.carregarDefinicaoTabela();
    }

    public Convenio getConvenio() {
        // Replaces a null object with an empty Convenio, so the form never binds to null.
        object = object != null ? object : new Convenio();
        return object;
    }

    @Override
    protected boolean podeInserir() {
        // isEmpty fails only on null or "", so a name of only spaces still passes this check.
        if (object == null || StringUtils.isEmpty(object.getNome())) {
            JSFUtils.addErrorMessage("erro.nome.obrigatorio");
            return false;
        } else {
            incluirVigenciaInicial();

        }
        return true;
    }

    @Override
    public void carregarDefinicaoTabela() {
        DefinicaoTabelaUtil.buscaDefinicaoTabelaPorId(this, ID_CONVENIO);
    }

    @Override
    protected Integer parseKey(String strkey) {
        return Integer.parseInt(strkey);
    }
}
