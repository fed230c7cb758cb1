/*
 * Holds the search criteria for querying Procedimento records, combined with paging state
 * inherited from PagedFilterHelper. Callers fill in only the criteria they need through the
 * setters, and whatever consumes the filter reads them back through the getters. The grouping
 * criteria exist both as entity references (grupo, subGrupo, formaOrganizacao) and as separate
 * code and name strings. Nothing here keeps the two forms consistent, so setting one leaves the
 * other untouched. No method depends on another or on call order.
 */
package br.gov.drarirel.tup.procedimento.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;

import java.io.Serializable;

/**
 * Adds the Filter<Procedimento> contract on top of the paging helper and is Serializable so a
 * filled filter can be kept between requests.
 */
public class FiltroProcedimento extends PagedFilterHelper<Procedimento> implements Filter<Procedimento>, Serializable {

    /**
     * Entity references, kept apart from the code strings below: setGrupo does not change
     * codigoGrupo, and the reverse is also true.
     */
    private Grupo grupo;
    private SubGrupo subGrupo;
    private FormaOrganizacao formaOrganizacao;
    private String codigo;
    /**
     * Code and name strings for each level, held as given: no trimming, padding or format check
     * happens here.
     */
    private String codigoGrupo;
    private String nomeGrupoConsulta;
    private String codigoSubGrupo;
    private String nomeSubGrupoConsulta;
    private String codigoFormaOrganizacao;
    private String nomeFormaOrganizacao;
    private String codigoProcedimentoConsulta;
    private String nomeProcedimentoConsulta;
    /**
     * A Procedimento used as a criterion; it stays null until setOrigemSigtap is called.
     */
    private Procedimento origemSigtap;
    /**
     * A primitive, so it defaults to false on a new filter and, unlike the other criteria, can
     * never be null.
     */
    private boolean filtrarRevogados;

    /**
     * Leaves every criterion null and filtrarRevogados false, so an unconfigured filter carries no
     * restrictions of its own.
     */
    public FiltroProcedimento() {
    }

    /**
     * @return the codigoProcedimentoConsulta
     */
    public String getCodigoProcedimentoConsulta() {
        return codigoProcedimentoConsulta;
    }

    /**
     * @param numeroProcConsulta the codigoProcedimentoConsulta to set
     */
    public void setCodigoProcedimentoConsulta(String numeroProcConsulta) {
        // The parameter name differs from the field, but the value is stored unchanged into
        // codigoProcedimentoConsulta.
        this.codigoProcedimentoConsulta = numeroProcConsulta;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigoProcedimento) {
        this.codigo = codigoProcedimento;
    }

    public FormaOrganizacao getFormaOrganizacao() {
        return formaOrganizacao;
    }

    public void setFormaOrganizacao(FormaOrganizacao formaOrganizacao) {
        this.formaOrganizacao = formaOrganizacao;
    }

    public String getCodigoGrupo() {
        return codigoGrupo;
    }

    public void setCodigoGrupo(String numGrupo) {
        this.codigoGrupo = numGrupo;
    }

    public String getCodigoSubGrupo() {
        return codigoSubGrupo;
    }

    public void setCodigoSubGrupo(String numSubGrupo) {
        this.codigoSubGrupo = numSubGrupo;
    }

    public String getNomeProcedimentoConsulta() {
        return nomeProcedimentoConsulta;
    }

    public void setNomeProcedimentoConsulta(String nomeProcedimentoConsulta) {
        this.nomeProcedimentoConsulta = nomeProcedimentoConsulta;
    }

    public String getNomeGrupoConsulta() {
        return nomeGrupoConsulta;
    }

    public void setNomeGrupoConsulta(String nomeGrupoConsulta) {
        this.nomeGrupoConsulta = nomeGrupoConsulta;
    }

    public String getNomeSubGrupoConsulta() {
        return nomeSubGrupoConsulta;
    }

    public void setNomeSubGrupoConsulta(String nomeSubGrupoConsulta) {
        this.nomeSubGrupoConsulta = nomeSubGrupoConsulta;
    }

    public String getCodigoFormaOrganizacao() {
        return codigoFormaOrganizacao;
    }

    public void setCodigoFormaOrganizacao(String codigoFormaOrganizacao) {
        this.codigoFormaOrganizacao = codigoFormaOrganizacao;
    }

    public String getNomeFormaOrganizacao() {
        return nomeFormaOrganizacao;
    }

    public void setNomeFormaOrganizacao(String nomeFormaOrganizacao) {
        this.nomeFormaOrganizacao = nomeFormaOrganizacao;
    }

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    public SubGrupo getSubGrupo() {
        return subGrupo;
    }

    public void setSubGrupo(SubGrupo subGrupo) {
        this.subGrupo = subGrupo;
    }

    public Procedimento getOrigemSigtap() {
        return origemSigtap;
    }

    public void setOrigemSigtap(Procedimento origemSigtap) {
        this.origemSigtap = origemSigtap;
    }

    
    public boolean isFiltrarRevogados() {
        return filtrarRevogados;
    }

    public void setFiltrarRevogados(boolean filtrarRevogados) {
        this.filtrarRevogados = filtrarRevogados;
    }
    

}
