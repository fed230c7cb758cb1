/*
 * Backing bean for the "procedimentoInstrumentoRegistro" report that adds the id of the selected
 * registration instrument to the parameter map built by the parent class.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.tup.registro.modelo.Registro;

import java.util.Map;

/**
 * Representa o backing bean da tela de escolha de relatórios para o filtro
 * com opções do Instrumento de Registro.
 * 
 */
public class RelatorioProcedimentoInstrumentoRegistroBB extends AbstractRelatorioProcedimentoBB {

    private Registro registro;

    public RelatorioProcedimentoInstrumentoRegistroBB() {
        setNomeRelatorio("procedimentoInstrumentoRegistro");
    }

    @Override
    public Map<String, Object> getParametrosRelatorio() {
        Map<String, Object> map = super.getParametrosRelatorio();

        // The id is sent in its string form. When no Registro is selected, or the selected one has
        // no id, param_seq_registro is omitted and only the parent's parameters remain.
        if (registro != null && registro.getId() != null) {
            map.put("param_seq_registro", registro.getId().toString());
        }

        return map;
    }

    /* ------------------------------------------- */
    /* Getters e setters para os campos da tela */
    /* ------------------------------------------- */
    public Registro getRegistro() {
        return registro;
    }

    public void setRegistro(Registro registro) {
        this.registro = registro;
    }

}
