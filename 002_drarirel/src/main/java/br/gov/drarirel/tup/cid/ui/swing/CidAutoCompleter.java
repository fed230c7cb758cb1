/*
 * Plugs Cid into the SimpleAutocompleter base with the same label and reused-filter scheme as the
 * Cbo version, but lets short text through when it looks like a Cid code.
 */
package br.gov.drarirel.tup.cid.ui.swing;

import br.gov.drarirel.commons.desktop.swing.util.autocompleter.SimpleAutocompleter;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.cid.modelo.Cid;
import br.gov.drarirel.tup.cid.modelo.FiltroCid;

import javax.swing.text.JTextComponent;

import org.apache.commons.lang.CharUtils;
import org.apache.commons.lang.StringUtils;

public class CidAutoCompleter extends SimpleAutocompleter<Cid> {

    /**
     * Reused across searches; each getFilter call overwrites its text.
     */
    private FiltroCid filtro = new FiltroCid();

    public CidAutoCompleter(JTextComponent comp) {
        super(comp);
    }

    @Override
    protected String getDescription(Cid cid) {
        return cid.getCodigo() + " - " + cid.getNome();
    }

    protected Filter<Cid> getFilter( String texto ) {
        filtro.setNomeOuCodigo(texto);
        return (Filter) filtro;
    }

    protected boolean isValidForSearch( String texto ) {
        return texto != null && (texto.length() > getMinimumLengthForSearch() || isCodigoCid(texto));
    }

    // pode ser que alguem pesquise pelo codigo
    private boolean isCodigoCid( String texto ) {
        // A code is one ASCII letter and then one to three digits, length 2 to 4: A09 passes, A0.9
        // fails on the dot, and a lone A fails on length.
        return !StringUtils.isBlank(texto) //
                && texto.length() >= 2 && texto.length() <= 4 //
                && (CharUtils.isAsciiAlpha(texto.charAt(0))) //
                && StringUtils.isNumeric(texto.substring(1));
    }
}
