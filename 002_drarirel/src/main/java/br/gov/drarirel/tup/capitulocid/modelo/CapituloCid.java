/*
 * Holds a CID chapter as a serializable object whose key is its String codigo. getTheKey and
 * setKey read and write that same field, so key and codigo never diverge. Equality compares only
 * codigo.
 */
package br.gov.drarirel.tup.capitulocid.modelo;

import br.gov.drarirel.tup.common.core.modelo.Objeto;

public class CapituloCid extends Objeto<String> {

    private static final long serialVersionUID = 1L;
    private String codigo;
    private String nome;
    private String nomeCns;

    @Override
    public String getTheKey() {
        return this.getCodigo();
    }

    @Override
    public void setKey(String key) {
        this.codigo = key;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String descricaoCapCid) {
        this.nome = descricaoCapCid;
    }

    public String getNomeCns() {
        return nomeCns;
    }

    public void setNomeCns(String descricaoCapCnv) {
        this.nomeCns = descricaoCapCnv;
    }

    /**
     * A chapter with a null codigo equals nothing, not even itself; two chapters with the same
     * codigo are equal whatever their names.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof CapituloCid
                && this.codigo != null
                && this.codigo.equals(((CapituloCid)obj).getCodigo());
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    @Override
    public String toString() {
        return "[CapCid]" + this.getCodigo() + "[/CapCid]";
    }
}
