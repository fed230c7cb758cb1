/*
 * Backing bean for the "procedimentoHabilitacao" report that adds the selected habilitation and
 * habilitation group, by id, to the parameter map built by the parent class. The two selections
 * are independent, so either, both or neither may be sent.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.tup.habilitacao.modelo.GrupoHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;

import java.util.Map;

/**
 * Representa o backing bean da tela de escolha de relatórios para o filtro
 * com opções de Habilitação.
 * 
 */
public class RelatorioProcedimentoHabilitacaoBB extends AbstractRelatorioProcedimentoBB {

    private Habilitacao habilitacao;
    private GrupoHabilitacao grupoHabilitacao;

    public RelatorioProcedimentoHabilitacaoBB() {
        setNomeRelatorio("procedimentoHabilitacao");
    }

    @Override
    public Map<String, Object> getParametrosRelatorio() {
        Map<String, Object> map = super.getParametrosRelatorio();

        // Ids are passed as strings via toString. A selection whose id is null is treated as no
        // selection, so the parameter is omitted.
        if (habilitacao != null && habilitacao.getId() != null) {
            map.put("param_seq_habilitacao", habilitacao.getId().toString());
        }

        // This is checked separately from the habilitation above, so choosing a group alone still
        // sends param_seq_grp_habilitacao.
        if (grupoHabilitacao != null && grupoHabilitacao.getId() != null) {
            map.put("param_seq_grp_habilitacao", grupoHabilitacao.getId().toString());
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

    public GrupoHabilitacao getGrupoHabilitacao() {
        return grupoHabilitacao;
    }

    public void setGrupoHabilitacao(GrupoHabilitacao grupoHabilitacao) {
        this.grupoHabilitacao = grupoHabilitacao;
    }

}
