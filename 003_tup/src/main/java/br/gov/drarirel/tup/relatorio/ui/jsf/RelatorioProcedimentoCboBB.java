/*
 * Backing bean that turns the CBO filter chosen on screen into parameters for the
 * "procedimentoCBO" report, adding them to the map built by the parent class. A selected Cbo with
 * a code takes precedence over the free-text code-or-name field, and only one of the two is ever
 * sent.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.tup.cbo.modelo.Cbo;

import java.util.Map;

/**
 * Representa o backing bean da tela de escolha de relatórios para o filtro
 * com opções do CBO.
 * 
 */
public class RelatorioProcedimentoCboBB extends AbstractRelatorioProcedimentoBB {

    private Cbo cbo;
    private String codigoCBO;
    private String codigoOuNomeCBO;

    public RelatorioProcedimentoCboBB() {
        setNomeRelatorio("procedimentoCBO");
    }

    @Override
    public Map<String, Object> getParametrosRelatorio() {
        Map<String, Object> map = super.getParametrosRelatorio();

        // The selected Cbo wins, so the typed text is sent only when no Cbo with a code is
        // selected and the two keys never appear together.
        if (cbo != null && cbo.getCodigo() != null) {
            map.put("param_codigo_cbo", cbo.getCodigo());
        } else if (codigoOuNomeCBO != null) {
            map.put("param_codigo_ou_nome_cbo", codigoOuNomeCBO);
        }

        return map;
    }

    /* ------------------------------------------- */
    /* Getters e setters para os campos da tela */
    /* ------------------------------------------- */
    public Cbo getCbo() {
        return cbo;
    }

    public void setCbo(Cbo cbo) {
        this.cbo = cbo;
    }

    public String getCodigoCBO() {
        return codigoCBO;
    }

    public void setCodigoCBO(String codigoCBO) {
        this.codigoCBO = codigoCBO;
    }

    public String getCodigoOuNomeCBO() {
        return codigoOuNomeCBO;
    }

    public void setCodigoOuNomeCBO(String codigoOuNomeCBO) {
        this.codigoOuNomeCBO = codigoOuNomeCBO;
    }

}
