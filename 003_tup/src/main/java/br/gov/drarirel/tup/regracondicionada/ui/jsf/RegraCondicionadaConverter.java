/*
 * Converts conditioned rules for JSF by handing AbstractObjetoConverter the RegraCondicionada
 * class through getKlass; all other conversion behaviour comes from that base class.
 */
package br.gov.drarirel.tup.regracondicionada.ui.jsf;

import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.ui.jsf.AbstractObjetoConverter;
import br.gov.drarirel.tup.regracondicionada.modelo.RegraCondicionada;

/**
 * Converter de regras condicionadas.
 * 
 */
public class RegraCondicionadaConverter extends AbstractObjetoConverter<RegraCondicionada> {
    /*
     * Metodos publicos sem JavaDoc
     */
    @Override
    protected Class<? extends Objeto<Integer>> getKlass() {
        return RegraCondicionada.class;
    }
}
