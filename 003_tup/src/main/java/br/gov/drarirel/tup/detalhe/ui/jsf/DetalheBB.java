/*
 * Backing bean for Detalhe records that plugs its entity and filter classes into the inherited
 * persistence bean and supplies the key parsing, display text and insert check that the bean
 * calls. The inherited object field holds the current Detalhe, and getDetalhe creates one on first
 * access so callers never get null.
 */
package br.gov.drarirel.tup.detalhe.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.detalhe.modelo.FiltroDetalhe;

import org.apache.commons.lang3.StringUtils;

public class DetalheBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<Detalhe, Integer> {
    
    /**
     * Plain flag with a getter and setter; nothing in this class reads it.
     */
    private boolean exibeDataTableFiltrado;
    
    public boolean isExibeDataTableFiltrado() {
        return exibeDataTableFiltrado;
    }
    
    public void setExibeDataTableFiltrado(boolean exibeDataTableFiltrado) {
        this.exibeDataTableFiltrado = exibeDataTableFiltrado;
    }
    
    public DetalheBB() {
        super(Detalhe.class, FiltroDetalhe.class);
    }
    
    public Detalhe getDetalhe() {
        if (object == null) {
            object = new Detalhe();
        }
        return object;
    }
    
    @Override
    protected Integer parseKey(String strkey) {
        // Non-numeric or null text throws NumberFormatException, and zero is turned into null (no
        // key). For example, "12" gives 12 and "0" gives null.
        int key = Integer.valueOf(strkey);
        return key != 0 ? key : null;
    }
    
    @Override
    protected String getDescription(Detalhe detalhe) {
        return detalhe.getNome();
    }

    @Override
    protected boolean podeInserir() {
        // Insert is allowed only when a current object exists and both codigo and nome are
        // non-blank. Otherwise the error key is queued and false is returned.
        boolean pode = object != null && StringUtils.isNotBlank(object.getCodigo()) && StringUtils.isNotBlank(object.getNome());
        if(!pode){
           JSFUtils.addErrorMessage("erro.detalhe.inserir");
        }
        return pode;
    }    
}
