/*
 * JSF backing bean for editing RacaCor records through the shared auxiliary-object base, which
 * holds the edited entity in the inherited object field. The constructor loads the table
 * definition. Inserts pass through podeInserir, which requires a codigo and a nome before it sets
 * the initial vigencia.
 */
package br.gov.drarirel.tup.racacor.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.IDefinicaoTabela;
import br.gov.drarirel.tup.common.ui.jsf.DefinicaoTabelaUtil;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.racacor.modelo.FiltroRacaCor;
import br.gov.drarirel.tup.racacor.modelo.RacaCor;

import org.apache.commons.lang3.StringUtils;

public class RacaCorBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<RacaCor, Integer> implements
        IDefinicaoTabela {

    /**
     * Table definition id passed to DefinicaoTabelaUtil.buscaDefinicaoTabelaPorId.
     */
    private static final Integer ID_RACA_COR = 2;

    public RacaCorBB() {
        super(RacaCor.class, FiltroRacaCor.class);
        carregarDefinicaoTabela();
    }

    public RacaCor getRacaCor() {
        // Creates an empty RacaCor on first access, so the view always gets an instance to bind
        // to.
        object = object != null ? object : new RacaCor();
        return object;
    }

    @Override
    protected boolean podeInserir() {
        // Codigo is checked before nome, so a form missing both reports only the codigo error and
        // no vigencia is set.
        if (object != null && !StringUtils.isEmpty(object.getCodigo())) {
            if (object != null && !StringUtils.isEmpty(object.getNome())) {
                incluirVigenciaInicial();
                return true;
            } else {
                JSFUtils.addErrorMessage("erro.nome.obrigatorio");
                return false;
            }
        } else {
            JSFUtils.addErrorMessage("erro.codigo.obrigatorio");
            return false;
        }
    }

    @Override
    protected Integer parseKey(String strkey) {
        // A non-numeric key throws NumberFormatException.
        return Integer.parseInt(strkey);
    }

    @Override
    public void carregarDefinicaoTabela() {
        DefinicaoTabelaUtil.buscaDefinicaoTabelaPorId(this, ID_RACA_COR);
    }
}
