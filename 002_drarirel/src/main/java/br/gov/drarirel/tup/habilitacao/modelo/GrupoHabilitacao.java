/*
 * Persistent group of Habilitacao objects with id, nome and descricao, keyed by its Integer id
 * through the ObjetoAuxiliar key methods. getTheKey and setKey read and write the same id field as
 * getId and setId, and getCodigo answers with the nome.
 */
package br.gov.drarirel.tup.habilitacao.modelo;

import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;

import java.util.ArrayList;
import java.util.Collection;

public class GrupoHabilitacao extends ObjetoAuxiliar<Integer> {

    private static final long serialVersionUID = 1L;
    private Integer id;
    private String nome;
    private String descricao;
    private Collection<Habilitacao> habilitacoes = new ArrayList<Habilitacao>();

    @Override
    public Integer getTheKey() {
        return this.getId();
    }

    @Override
    public void setKey(Integer key) {
        this.id = key;
    }

    /**
     * Equality rests on id alone: a null or zero id never equals anything, not even the same
     * instance, and two groups with the same non-zero id are equal whatever their nome or members.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null
                && obj instanceof GrupoHabilitacao
                && this.id != null
                && this.id != 0
                && this.id.equals(((GrupoHabilitacao) obj).getId());
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer codigo) {
        this.id = codigo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String descricao) {
        this.nome = descricao;
    }

    public Collection<Habilitacao> getHabilitacoes() {
        return habilitacoes;
    }

    public void setHabilitacoes(Collection<Habilitacao> habilitacoes) {
        this.habilitacoes = habilitacoes;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getCodigo() {
        // o nome do grupo serve como codigo
        return getNome();
    }
}
