/*
 * Holds one habilitacao with an integer id, a code, a name and the AreaHabilitacao it belongs to.
 * The key methods and getId/setId share one id field. Equality is by id alone, and toString prints
 * only the area and the code.
 */
package br.gov.drarirel.tup.habilitacao.modelo;

import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.common.core.modelo.Estado;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;

/**
 * Entidade que representa uma habilitação. Além das descrições, possui um
 * relacionamento com AreaHabilitacao.
 */
public class Habilitacao extends ObjetoAuxiliar<Integer> implements Entidade {
    private static final long serialVersionUID = 1L;

    /** Identificador interno da habilitação */
    private Integer id;
    
    /** Descrição do código de habilitação */
    private String codigo;
    
    /** Descrição mais detalhada da habilitação */
    private String nome;
    
    /** Área de habilitação a que a habilitação pertence */
    private AreaHabilitacao areaHabilitacao;

    public Habilitacao() {
    }

    /**
     * Unlike the no-argument constructor, this one also sets the inherited state to ATIVO, so
     * objects built from an id start active.
     */
    public Habilitacao(Integer id) {
        this.id = id;
        super.setEstado(Estado.ATIVO);
    }

    @Override
    public Integer getTheKey() {
        return getId();
    }

    @Override
    public void setKey(Integer key) {
        this.id = key;
    }

    @Override
    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
    
    @Override
    public boolean equals(final Object obj) {
        if ((obj != null) && (obj instanceof Habilitacao)) {
            // Same rule as GrupoHabilitacao: new Habilitacao(0).equals(new Habilitacao(0)) is
            // false and new Habilitacao(5).equals(new Habilitacao(5)) is true.
            // ProcedimentoIncremento.equalsHabilitacao relies on this, so incrementos whose
            // habilitacoes have no saved id never match.
            if ((getId() != null) && (getId() != 0)) {
                if (getId().equals(((Habilitacao) obj).getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return the areaHabilitacao
     */
    public AreaHabilitacao getAreaHabilitacao() {
        return areaHabilitacao;
    }

    /**
     * @param areaHabilitacao the areaHabilitacao to set
     */
    public void setAreaHabilitacao(AreaHabilitacao areaHabilitacao) {
        this.areaHabilitacao = areaHabilitacao;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append("[Hab]");
        // The area is appended through its own toString, and StringBuilder writes "null" when no
        // area is set.
        str.append("Area= ").append(areaHabilitacao);
        str.append("|Cod=").append(getCodigo());
        str.append("[/Hab]");
        return str.toString();
    }

}
