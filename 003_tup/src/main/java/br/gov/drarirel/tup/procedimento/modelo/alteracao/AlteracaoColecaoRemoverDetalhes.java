/*
 * Removes a Detalhe from a history's detalhes collection; it reports false and leaves the
 * collection unchanged if the item is absent.
 */
package br.gov.drarirel.tup.procedimento.modelo.alteracao;

import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;

import java.util.Collection;

public class AlteracaoColecaoRemoverDetalhes extends AlteracaoColecaoRemover<Detalhe> {

    private static final long serialVersionUID = -2327458662574713460L;

    public AlteracaoColecaoRemoverDetalhes(Detalhe valor) {
        super(valor);
    }

    @Override
    protected Collection<Detalhe> getColecao(HistoricoProcedimento historico) {
        return historico.getDetalhes();
    }
}
