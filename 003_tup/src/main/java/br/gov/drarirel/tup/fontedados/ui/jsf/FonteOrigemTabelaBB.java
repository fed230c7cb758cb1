/*
 * JSF backing bean for maintaining FonteOrigemTabela records on the generic TUP persistence bean,
 * with FiltroFonteOrigemTabela as its filter type; it lazily creates the edited object, refuses
 * inserts without a name and maps string keys to Integer.
 */
package br.gov.drarirel.tup.fontedados.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.fontedados.modelo.FiltroFonteOrigemTabela;
import br.gov.drarirel.tup.fontedados.modelo.FonteOrigemTabela;

import org.apache.commons.lang3.StringUtils;

public class FonteOrigemTabelaBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<FonteOrigemTabela, Integer> {

    /**
     * A single instance shared by every bean and returned by getFonteVazia.
     */
    private static final FonteOrigemTabela FONTE_VAZIA = new FonteOrigemTabela();

    public FonteOrigemTabelaBB() {
        super(FonteOrigemTabela.class, FiltroFonteOrigemTabela.class);
        this.getFiltro();
    }

    public FonteOrigemTabela getFonteOrigemTabela() {
        // Created on first access so callers never receive null before a record is loaded.
        if (this.object == null) {
            this.object = new FonteOrigemTabela();
        }
        return this.object;
    }

    @Override
    protected boolean podeInserir() {
        // A name made only of spaces counts as blank; incluirVigenciaInicial runs only when the
        // check passes, otherwise the error key is queued and false stops the insert.
        boolean pode = object != null && StringUtils.isNotBlank(object.getNome());
        if (!pode) {
            JSFUtils.addErrorMessage("erro.nome.obrigatorio");
        } else {
            this.incluirVigenciaInicial();
        }
        return pode;
    }

    @Override
    protected Integer parseKey(String strkey) {
        // A non-numeric key such as "abc" throws NumberFormatException.
        return Integer.valueOf(strkey);
    }

    @Override
    protected String getDescription(FonteOrigemTabela element) {
        return element.getNome();
    }

    public FonteOrigemTabela getFonteVazia() {
        return FONTE_VAZIA;
    }

}
