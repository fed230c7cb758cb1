/*
 * Models a CID category that belongs to one CapituloCid and carries several names of different
 * lengths and sources. Its key is the String codigo, written alike by setKey, setId and setCodigo
 * and read by getTheKey and getCodigo. Equality and toString depend only on that code.
 */
package br.gov.drarirel.tup.categoriacid.modelo;

import br.gov.drarirel.tup.capitulocid.modelo.CapituloCid;
import br.gov.drarirel.tup.common.core.modelo.Objeto;

public class CategoriaCid extends Objeto<String> {

    private static final long serialVersionUID = 1L;
    private String codigo;
    private String nome;
    private String nomeCns;
    private String nome100;
    private String nome50;
    /**
     * Owning chapter; CategoriaCidDaoHibernate filters on this association.
     */
    private CapituloCid capituloCid;

    public CategoriaCid() {
    }

    public String getCodigo() {
        return codigo;
    }

    /**
     * Despite its name, this writes codigo; there is no separate id field.
     */
    public void setId(String codigo) {
        this.codigo = codigo;
    }

    @Override
    public String getTheKey() {
        return this.getCodigo();
    }

    @Override
    public void setKey(String key) {
        this.codigo = key;
    }

    /**
     * A null codigo makes the category unequal to everything. Otherwise categories with the same
     * code are equal even if they sit under different chapters.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof CategoriaCid
                && this.codigo != null
                && this.codigo.equals(((CategoriaCid) obj).getCodigo());
    }

    public CapituloCid getCapituloCid() {
        return capituloCid;
    }

    public void setCapituloCid(CapituloCid capituloCid) {
        this.capituloCid = capituloCid;
    }

    public String getNome100() {
        return nome100;
    }

    public void setNome100(String descricaoCateg100) {
        this.nome100 = descricaoCateg100;
    }

    public String getNome50() {
        return nome50;
    }

    public void setNome50(String descricaoCateg50) {
        this.nome50 = descricaoCateg50;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String descricaoCategCid) {
        this.nome = descricaoCategCid;
    }

    public String getNomeCns() {
        return nomeCns;
    }

    public void setNomeCns(String descricaoCategCnv) {
        this.nomeCns = descricaoCategCnv;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    /**
     * Example: a codigo of A00 gives [CategCid]A00[/CategCid].
     */
    @Override
    public String toString() {
        return "[CategCid]" + this.getCodigo() + "[/CategCid]";
    }
}
