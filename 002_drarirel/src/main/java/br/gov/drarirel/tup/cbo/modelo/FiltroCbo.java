/*
 * Paged filter read by CboDaoHibernate to narrow Cbo listings. The object and text fields go to
 * the DAO's equalsIfNotNull and likeIfNotNull helpers. The two booleans toggle fixed restrictions,
 * and nomeOuCodigo adds an OR search when it is non-null.
 */
package br.gov.drarirel.tup.cbo.modelo;

import br.gov.drarirel.commons.model.PagedFilterHelper;

public class FiltroCbo extends PagedFilterHelper<Cbo> {

    private CategoriaCbo categoria;
    /**
     * Matched against the Cbo id property, since Cbo keeps its code there.
     */
    private String codigo;
    private String nome;
    private boolean apenasSaude;
    private boolean incluirNaoAssociaveis;
    /**
     * Free text tried against both name and code. Any non-null value, even an empty one, adds the
     * OR restriction.
     */
    private String nomeOuCodigo;

    public String getNome() {
        return nome;
    }

    public void setNome(String descricao) {
        this.nome = descricao;
    }

    public CategoriaCbo getCategoria() {
        return categoria;
    }

    public void setCategoria(CategoriaCbo categoria) {
        this.categoria = categoria;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public boolean isIncluirNaoAssociaveis() {
        return incluirNaoAssociaveis;
    }

    public void setIncluirNaoAssociaveis(boolean incluirNaoAssociaveis) {
        this.incluirNaoAssociaveis = incluirNaoAssociaveis;
    }

    public boolean isApenasSaude() {
        return apenasSaude;
    }

    public void setApenasSaude(boolean apenasSaude) {
        this.apenasSaude = apenasSaude;
    }

    public String getNomeOuCodigo() {
        return nomeOuCodigo;
    }

    public void setNomeOuCodigo(String nomeOuCodigo) {
        this.nomeOuCodigo = nomeOuCodigo;
    }

}
