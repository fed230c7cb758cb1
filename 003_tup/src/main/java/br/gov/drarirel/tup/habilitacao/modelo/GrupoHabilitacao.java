/*
 * Holds a named group of habilitacoes keyed by an integer id. getTheKey/setKey and getId/setId
 * read and write the same id field, so either pair changes the key. getCodigo returns the name, so
 * code and name are one value. Equality depends only on the id.
 */
package br.gov.drarirel.tup.habilitacao.modelo;

import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Entidade que representa um grupo de habilitações.
 */
public class GrupoHabilitacao extends ObjetoAuxiliar<Integer> implements Entidade {

    private static final long serialVersionUID = 1L;
    
    /** Identificador interno do objeto conjunto de habilitação. */
    private Integer id;
    private String nome;
    private String descricao;
    
    /** Habilitações pertencentes ao conjunto. */
    private Collection<Habilitacao> habilitacoes = new ArrayList<Habilitacao>();

    @Override
    public Integer getTheKey() {
        return getId();
    }

    @Override
    public void setKey(Integer key) {
        this.id = key;
    }
    
    @Override
    public boolean equals(final Object obj) {
        if ((obj != null) && (obj instanceof GrupoHabilitacao)) {
            // A null or zero id is never equal to anything, even to itself. An unsaved group with
            // id 0 compared with itself gives false, while two groups with id 7 are equal whatever
            // their names.
            if ((this.id != null) && (this.id != 0)) {
                if (this.id.equals(((GrupoHabilitacao) obj).getId())) {
                    return true;
                }
            } 
        }
        return false;
    }

    /**
     * @return the id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return the nome
     */
    @Override
    public String getNome() {
        return nome;
    }

    /**
     * @param nome the nome to set
     */
    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * @return the habilitacoes
     */
    public Collection<Habilitacao> getHabilitacoes() {
        return habilitacoes;
    }

    /**
     * @param habilitacoes the habilitacoes to set
     */
    public void setHabilitacoes(Collection<Habilitacao> habilitacoes) {
        this.habilitacoes = habilitacoes;
    }

    /**
     * @return the descricao
     */
    public String getDescricao() {
        return descricao;
    }

    /**
     * @param descricao the descricao to set
     */
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String getCodigo() {
        // o nome do grupo serve como código
        return getNome();
    }
    
}
