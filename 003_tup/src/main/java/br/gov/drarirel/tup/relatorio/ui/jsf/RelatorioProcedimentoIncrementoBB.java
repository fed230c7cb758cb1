/*
 * Backing bean for the "procedimentoIncremento" report that adds the id of the selected
 * habilitation to the parameter map built by the parent class, under the same key the habilitation
 * report uses.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;

import java.util.Map;

/**
 * Representa o backing bean da tela de escolha de relatórios para o filtro
 * com opções de Incremento de Procedimentos.
 * 
 */
public class RelatorioProcedimentoIncrementoBB extends AbstractRelatorioProcedimentoBB {

    private Habilitacao habilitacao;

    public RelatorioProcedimentoIncrementoBB() {
        setNomeRelatorio("procedimentoIncremento");
    }

    @Override
    public Map<String, Object> getParametrosRelatorio() {
        Map<String, Object> map = super.getParametrosRelatorio();

        // The id goes in as a string. With no selection or a null id, the key is left out and only
        // the parent's parameters are sent.
        if (habilitacao != null && habilitacao.getId() != null) {
            map.put("param_seq_habilitacao", habilitacao.getId().toString());
        }

        return map;
    }

    /* ------------------------------------------- */
    /* Getters e setters para os campos da tela */
    /* ------------------------------------------- */
    public Habilitacao getHabilitacao() {
        return habilitacao;
    }

    public void setHabilitacao(Habilitacao habilitacao) {
        this.habilitacao = habilitacao;
    }

}
