/*
 * Persistent Habilitacao with a numeric id, a string codigo, a nome and an AreaHabilitacao, keyed
 * by id through the ObjetoAuxiliar key methods.
 */
package br.gov.drarirel.tup.habilitacao.modelo;

import br.gov.drarirel.tup.common.core.modelo.Estado;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;

public class Habilitacao extends ObjetoAuxiliar<Integer> {

    private static final long serialVersionUID = 1L;
    private Integer id;
    private String codigo;
    private String nome;
    private AreaHabilitacao areaHabilitacao;

    public Habilitacao() {
        super();
    }

    /**
     * Builds a reference by id and marks it Estado.ATIVO; the no-argument constructor leaves
     * estado as the superclass sets it.
     */
    public Habilitacao(Integer codigo) {
        super();
        this.id = codigo;
        super.setEstado(Estado.ATIVO);
    }

    @Override
    public Integer getTheKey() {
        return this.getId();
    }

    @Override
    public void setKey(Integer key) {
        this.id = key;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String descricao) {
        this.nome = descricao;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String numero) {
        this.codigo = numero;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer codigo) {
        this.id = codigo;
    }

    /**
     * Compares by id only; a null or zero id is never equal to anything, itself included, so
     * unsaved instances never match.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null
                && obj instanceof Habilitacao
                && this.getId() != null
                && this.getId() != 0
                && this.getId().equals(((Habilitacao) obj).getId());
    }

    public AreaHabilitacao getAreaHabilitacao() {
        return areaHabilitacao;
    }

    public void setAreaHabilitacao(AreaHabilitacao areaHabilitacao) {
        this.areaHabilitacao = areaHabilitacao;
    }

    /**
     * Prints the area through its own toString, plus the codigo; id and nome are left out.
     */
    @Override
    public String toString() {
        return "[Hab]Area= " + areaHabilitacao + "|Cod=" + getCodigo() + "[/Hab]";
    }

}
