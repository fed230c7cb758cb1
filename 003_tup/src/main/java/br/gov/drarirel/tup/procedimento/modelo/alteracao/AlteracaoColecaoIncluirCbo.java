/*
 * Adds a Cbo to a history's cbos collection without duplicates. The constructor is protected, so
 * creation is limited to the package and subclasses.
 */
package br.gov.drarirel.tup.procedimento.modelo.alteracao;

import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;

import java.util.Collection;

public class AlteracaoColecaoIncluirCbo extends AlteracaoColecaoIncluir<Cbo> {

    protected AlteracaoColecaoIncluirCbo(Cbo valor) {
        super(valor, false);
    }

    @Override
    protected Collection<Cbo> getColecao(HistoricoProcedimento historico) {
        return historico.getCbos();
    }
}
