/*
 * Backing bean for the "procedimentoCID" report that collects a chapter, a category and a CID
 * chosen through chained combos, or a typed code, and adds them to the parent's parameter map. The
 * chapter and category value-change listeners reset the lower combos, point the dependent
 * CategoriaCidBB and CidBB filters at the new parent and rewrite codigoCid. They also raise
 * codigoAtualizadoPelosCombos, so that setCodigoCid, called afterward when JSF updates the model,
 * drops the submitted text instead of overwriting the value the listener set.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.cid.modelo.CapituloCid;
import br.gov.drarirel.tup.cid.modelo.CategoriaCid;
import br.gov.drarirel.tup.cid.modelo.Cid;
import br.gov.drarirel.tup.cid.modelo.FiltroCategoriaCid;
import br.gov.drarirel.tup.cid.modelo.FiltroCid;
import br.gov.drarirel.tup.cid.ui.jsf.CategoriaCidBB;
import br.gov.drarirel.tup.cid.ui.jsf.CidBB;

import java.util.Map;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ValueChangeEvent;

/**
 * Representa o backing bean da tela de escolha de relatórios para o filtro
 * com opções do CID.
 * 
 */
public class RelatorioProcedimentoCidBB extends AbstractRelatorioProcedimentoBB {

    private CapituloCid capituloCid;
    private CategoriaCid categoriaCid;
    private Cid cid;
    private String codigoCid;
    /**
     * Default "S" is sent as param_principal unless it is set to null or empty.
     */
    private String tipo = "S";

    /**
     * Set by both listeners and cleared by the next setCodigoCid call; while it is true, that call
     * leaves codigoCid untouched.
     */
    private boolean codigoAtualizadoPelosCombos;

    public RelatorioProcedimentoCidBB() {
        setNomeRelatorio("procedimentoCID");
    }

    @Override
    public Map<String, Object> getParametrosRelatorio() {
        Map<String, Object> map = super.getParametrosRelatorio();

        // Each level is sent only when the level above it has a code, so a CID without a category
        // is ignored, and the typed code is used only when no chapter is chosen. Since only null
        // is checked, an empty codigoCid still yields param_codigo_like_cid with an empty value.
        if (capituloCid != null && capituloCid.getCodigo() != null) {
            map.put("param_codigo_capitulo_cid", capituloCid.getCodigo());
            if (categoriaCid != null && categoriaCid.getCodigo() != null) {
                map.put("param_codigo_categoria_cid", categoriaCid.getCodigo());
                if (cid != null && cid.getCodigo() != null) {
                    map.put("param_codigo_cid", cid.getCodigo());
                }
            }
        } else if (codigoCid != null) {
            map.put("param_codigo_like_cid", codigoCid);
        }

        if (tipo != null && !tipo.isEmpty()) {
            map.put("param_principal", tipo);
        }

        return map;
    }

    /* ------------------------------------------- */
    /* Métodos dos Handlers                        */
    /* ------------------------------------------- */

    /**
     * Listener onValueChange.
     */
    public void listenerSelectOneCapituloCid(ValueChangeEvent event)
            throws AbortProcessingException {
        // Limpa as opções anteriores populadas
        categoriaCid = null;
        cid = null;

        CategoriaCidBB categoriaCidBB = JSFUtils
                .getBackingBean("categoriaCid");
        CapituloCid newCapituloCid = (CapituloCid) event.getNewValue();
        if (newCapituloCid != null && newCapituloCid.getCodigo() != null) {
            ((FiltroCategoriaCid) categoriaCidBB.getFiltro())
                    .setCapituloCid(newCapituloCid);
            categoriaCidBB.setExibeSelect(true);
        } else {
            categoriaCidBB.setFiltro(null);
            categoriaCidBB.setExibeSelect(false);
        }

        // A chapter change always hides the CID combo, whatever the new chapter, because no
        // category is selected yet.
        CidBB cidBB = JSFUtils.getBackingBean("cid");
        cidBB.setFiltro(null);
        cidBB.setExibeSelect(false);

        codigoCid = "";
        codigoAtualizadoPelosCombos = true;
    }

    /**
     * Listener onValueChange.
     */
    public void listenerSelectOneCategoriaCid(ValueChangeEvent event)
            throws AbortProcessingException {
        // Limpa as opções anteriores populadas
        cid = null;

        CidBB cidBB = JSFUtils.getBackingBean("cid");
        CategoriaCid newCategoriaCid = (CategoriaCid) event.getNewValue();
        if (newCategoriaCid != null && newCategoriaCid.getCodigo() != null) {
            ((FiltroCid) cidBB.getFiltro()).setCategoriaCid(newCategoriaCid);
            cidBB.setExibeSelect(true);
        } else {
            cidBB.setFiltro(null);
            cidBB.setExibeSelect(false);
        }

        // The code field mirrors the chosen category: selecting a category makes codigoCid that
        // category's code, and clearing the category gives an empty string.
        codigoCid = newCategoriaCid != null ? newCategoriaCid.getCodigo() : "";
        codigoAtualizadoPelosCombos = true;
    }

    /* ------------------------------------------- */
    /* Getters e setters para os campos da tela */
    /* ------------------------------------------- */
    public CapituloCid getCapituloCid() {
        return capituloCid;
    }

    public void setCapituloCid(CapituloCid capituloCid) {
        this.capituloCid = capituloCid;
    }

    public CategoriaCid getCategoriaCid() {
        return categoriaCid;
    }

    public void setCategoriaCid(CategoriaCid categoriaCid) {
        this.categoriaCid = categoriaCid;
    }

    public Cid getCid() {
        return cid;
    }

    public void setCid(Cid cid) {
        this.cid = cid;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getCodigoCid() {
        return codigoCid;
    }

    public void setCodigoCid(String codigoCid) {
        // Listeners run before JSF applies model values, so when one has just set codigoCid, this
        // submitted value is discarded once and the flag is reset.
        if (!codigoAtualizadoPelosCombos) {
            this.codigoCid = codigoCid;
        }
        this.codigoAtualizadoPelosCombos = false;
    }

}
