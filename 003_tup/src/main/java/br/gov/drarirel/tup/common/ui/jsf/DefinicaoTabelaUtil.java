/*
 * Looks up a table definition by id through the definicaoTabela backing bean and copies its
 * description and source-origin name into another backing bean.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.definicaotabela.modelo.DefinicaoTabela;
import br.gov.drarirel.tup.definicaotabela.ui.jsf.DefinicaoTabelaBB;

public final class DefinicaoTabelaUtil
{
    public static void buscaDefinicaoTabelaPorId(TupSimplePersistenceBackingBeanObjetoAuxiliar bb, Integer id)
    {
        DefinicaoTabelaBB definicaoTabela = (DefinicaoTabelaBB) JSFUtils.getBackingBean("definicaoTabela");
        definicaoTabela.consultarTabelaPorId(id);
        // A field is copied only when the loaded object and the checked property are non-null;
        // otherwise the target keeps its old value.
        if(definicaoTabela.getObject() != null && definicaoTabela.getObject().getNome() != null)
			bb.setDescricaoTabela(definicaoTabela.getObject().getDescricao());
		if(definicaoTabela.getObject() != null && definicaoTabela.getObject().getFonteOrigem() != null)
			bb.setOrigem(definicaoTabela.getObject().getFonteOrigem().getNome());
    }
}
