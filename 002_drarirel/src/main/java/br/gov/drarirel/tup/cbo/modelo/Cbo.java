/*
 * Models a CBO occupation with a name, a category, and two flags that the Cbo DAO filters on. The
 * key is the String field id. getCodigo, setCodigo, getTheKey and setKey all read or write it, so
 * code and id are one value. A main method prints sample amounts through a currency DecimalFormat.
 */
package br.gov.drarirel.tup.cbo.modelo;

import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;

import java.text.DecimalFormat;
import java.text.Format;

public class Cbo extends ObjetoAuxiliar<java.lang.String> {

    private static final long serialVersionUID = 1L;
    private String nome;
    private String id;
    /**
     * These two flags are queried as associavelAProcedimento and saude by CboDaoHibernate, and
     * both default to false.
     */
    private boolean associavelAProcedimento;
    private boolean saude;
    private CategoriaCbo categoria;

    public Cbo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CategoriaCbo getCategoria() {
        return categoria;
    }

    public void setCategoria(CategoriaCbo categoria) {
        this.categoria = categoria;
    }

    @Override
    public String getTheKey() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String descricao) {
        this.nome = descricao;
    }

    public String getCodigo() {
        return id;
    }

    public void setCodigo(String codigo) {
        this.id = codigo;
    }

    public boolean isAssociavelAProcedimento() {
        return associavelAProcedimento;
    }

    public void setAssociavelAProcedimento(boolean permiteAssociacaoProcedimento) {
        this.associavelAProcedimento = permiteAssociacaoProcedimento;
    }

    public boolean isSaude() {
        return saude;
    }

    public void setSaude(boolean saude) {
        this.saude = saude;
    }

    /**
     * Compares id with the other object's getCodigo, which returns that object's id. A null id
     * never equals anything.
     */
    @Override
    public boolean equals(Object obj) {
        return obj
            != null && obj instanceof Cbo && this.id != null && this.id
            .equals(((Cbo)obj).getCodigo());
    }

    @Override
    public void setKey(String key) {
        this.id = key;
    }

    public static void main(final String[] args) {
        // The pattern's leading currency sign is replaced by the default locale's currency symbol,
        // so the printed output varies by locale.
        final Format f = new DecimalFormat("\u00A4 ##,##0.00");

        mostra(f, 0d);
        mostra(f, 1d);
        mostra(f, 12d);
        mostra(f, 123d);
        mostra(f, 1234d);
        mostra(f, 12345d);
        mostra(f, 123456d);
        mostra(f, 1234567d);
        mostra(f, 12345678d);
        mostra(f, 123456789d);
    }

    private static void mostra(final Format f, final double s) {
        System.out.println(s + " -> " + f.format(s));
    }
}
