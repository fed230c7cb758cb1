/*
 * Plugs Cbo into the SimpleAutocompleter base. It labels each suggestion as code, a dash and name,
 * turns typed text into a search filter, and decides which text is worth searching.
 */
package br.gov.drarirel.tup.cbo.ui.swing;

import br.gov.drarirel.commons.desktop.swing.util.autocompleter.SimpleAutocompleter;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.cbo.modelo.FiltroCbo;

import javax.swing.text.JTextComponent;

import org.apache.commons.lang.StringUtils;

public class CboAutocompleter extends SimpleAutocompleter<Cbo> {

    /**
     * A single filter is reused, and each getFilter call overwrites its text.
     */
    private FiltroCbo filtro = new FiltroCbo();

    public CboAutocompleter(JTextComponent comp) {
        super(comp);
    }

    @Override
    protected String getDescription(Cbo cbo) {
        return cbo.getCodigo() + " - " + cbo.getNome();
    }

    protected Filter<Cbo> getFilter( String texto ) {
        filtro.setNomeOuCodigo(texto);
        return (Filter) filtro;
    }

    protected boolean isValidForSearch( String texto ) {
        // Text longer than the minimum qualifies, and so does all-digit text of any length, such
        // as a short code fragment.
        return texto != null && (texto.length() > getMinimumLengthForSearch() || StringUtils.isNumeric(texto));
    }
}
