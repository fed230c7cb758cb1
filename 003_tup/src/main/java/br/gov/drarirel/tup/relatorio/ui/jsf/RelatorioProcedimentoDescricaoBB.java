/*
 * Backing bean for the "procedimentoDescricao" report that adds the chosen description display
 * option to the parent's parameter map as param_descricao_procedimento.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import java.util.Map;

/**
 * Representa o backing bean da tela de escolha de relatórios para o filtro
 * de exibição da descrição do procedimento.
 * 
 */
public class RelatorioProcedimentoDescricaoBB extends AbstractRelatorioProcedimentoBB {

    /**
     * Defaults to "T". The getter-based check sends the option only when it is neither null nor
     * empty, so clearing it on screen leaves the parameter out of the map.
     */
    private String exibeDescricao = "T";

    public RelatorioProcedimentoDescricaoBB() {
        setNomeRelatorio("procedimentoDescricao");
    }

    @Override
    public Map<String, Object> getParametrosRelatorio() {
        Map<String, Object> map = super.getParametrosRelatorio();

        if (getExibeDescricao() != null && (!getExibeDescricao().isEmpty())) {
            map.put("param_descricao_procedimento", getExibeDescricao());
        }

        return map;
    }

    /* ------------------------------------------- */
    /* Getters e setters para os campos da tela */
    /* ------------------------------------------- */
    public String getExibeDescricao() {
        return exibeDescricao;
    }

    public void setExibeDescricao(String exibeDescricao) {
        this.exibeDescricao = exibeDescricao;
    }

}
