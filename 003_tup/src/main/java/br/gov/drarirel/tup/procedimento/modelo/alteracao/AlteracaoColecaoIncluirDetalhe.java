/*
 * Adds a Detalhe to a history's detalhes collection, and skips the value if the collection already
 * contains it.
 */
package br.gov.drarirel.tup.procedimento.modelo.alteracao;

import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;

import java.util.Collection;

public class AlteracaoColecaoIncluirDetalhe extends AlteracaoColecaoIncluir<Detalhe> {

    private static final long serialVersionUID = 13L;

    public AlteracaoColecaoIncluirDetalhe(Detalhe valor) {
        super(valor, false);
    }

    @Override
    protected Collection<Detalhe> getColecao(HistoricoProcedimento historico) {
        return historico.getDetalhes();
    }      
}
