/*
 * Backing bean for Desfecho records. The constructor hands the entity and filter classes to the
 * base and loads the table definition for ID_DESFECHO. getDesfecho lazily creates the form's
 * object. podeInserir blocks an insert with an error message unless the name is non-empty.
 */
package br.gov.drarirel.tup.desfecho.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.IDefinicaoTabela;
import br.gov.drarirel.tup.common.ui.jsf.DefinicaoTabelaUtil;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.desfecho.modelo.Desfecho;
import br.gov.drarirel.tup.desfecho.modelo.FiltroDesfecho;

import org.apache.commons.lang3.StringUtils;

public class DesfechoBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<Desfecho, Integer>
        implements IDefinicaoTabela {

    private static final Integer ID_DESFECHO = 9;

    public DesfechoBB() {
        super(Desfecho.class, FiltroDesfecho.class);
        // Runs in the constructor, so each new bean instance looks up its table definition once.
        this.carregarDefinicaoTabela();
    }

    public Desfecho getDesfecho() {
        if (object == null) {
            object = new Desfecho();
        }
        return object;
    }

    @Override
    protected boolean podeInserir() {
        if (object == null || StringUtils.isEmpty(object.getNome())) {
            JSFUtils.addErrorMessage("erro.nome.obrigatorio");
            return false;
        } else {
            // Reached only after the name check passes, so a rejected insert leaves the object's
            // validity as it was.
            incluirVigenciaInicial();

        }
        return true;
    }

    @Override
    public void carregarDefinicaoTabela() {
        DefinicaoTabelaUtil.buscaDefinicaoTabelaPorId(this, ID_DESFECHO);
    }

    @Override
    protected Integer parseKey(String strkey) {
        // Integer.parseInt throws NumberFormatException on an empty or non-numeric key such as
        // "12a".
        return Integer.parseInt(strkey);
    }
}
