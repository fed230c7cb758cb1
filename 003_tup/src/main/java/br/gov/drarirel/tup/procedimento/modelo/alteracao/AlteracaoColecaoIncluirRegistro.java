/*
 * Adds a Registro to a history's registros collection, and refuses to add one that is already
 * contained.
 */
package br.gov.drarirel.tup.procedimento.modelo.alteracao;

import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.registro.modelo.Registro;

import java.util.Collection;

public class AlteracaoColecaoIncluirRegistro extends AlteracaoColecaoIncluir<Registro> {

    public AlteracaoColecaoIncluirRegistro(Registro valor) {
        super(valor, false);
        
    }

    @Override
    protected Collection<Registro> getColecao(HistoricoProcedimento historico) {
        return historico.getRegistros();
    }
}
