/*
 * Holds the search criteria for GrupoHabilitacao, a name and a Habilitacao, and inherits paging
 * from PagedFilterHelper, so a DAO can read these values and page its results.
 */
package br.gov.drarirel.tup.habilitacao.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroGrupoHabilitacao extends PagedFilterHelper<GrupoHabilitacao> implements Filter<GrupoHabilitacao> {

    private String nome;
    private Habilitacao habilitacao;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Habilitacao getHabilitacao() {
        return habilitacao;
    }

    public void setHabilitacao(Habilitacao habilitacao) {
        this.habilitacao = habilitacao;
    }

}
