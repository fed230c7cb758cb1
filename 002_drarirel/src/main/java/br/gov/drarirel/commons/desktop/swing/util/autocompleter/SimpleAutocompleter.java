/*
 * Turns typed text into a filter, runs it through a persistence service found by URI, and shows
 * and accepts the returned items by their description. Subclasses supply getFilter, which builds
 * the query from the text, and getDescription, which gives each item's display text. The
 * constructor wraps the list's existing renderer so that each row is drawn as its description
 * string. updateListData queries only when isValidForSearch passes and returns null otherwise.
 * acceptedListItem hides the popup and writes the chosen item's description into the text
 * component.
 */
package br.gov.drarirel.commons.desktop.swing.util.autocompleter;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;

import java.awt.Component;
import java.util.Collection;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

@SuppressWarnings("unchecked")
public abstract class SimpleAutocompleter<X> extends AutoCompleter {

    private static final Logger log = Logger.getLogger(SimpleAutocompleter.class);

    public SimpleAutocompleter(JTextComponent comp) {
        super(comp);

        final JList list = getList();
        // The renderer is captured before it is replaced so the wrapper can delegate to it;
        // reading it afterwards would give the wrapper itself.
        final ListCellRenderer originalCellRenderer = list.getCellRenderer();

        list.setCellRenderer(new ListCellRenderer() {

            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                String description = getDescription((X) value);
                if (log.isDebugEnabled()) log.debug(new StringBuilder("exibir na lista: ").append(value).append(" -> ").append(description).toString());

                // The description string is passed in place of the item, so the original renderer
                // draws text while keeping its selection and focus styling.
                return originalCellRenderer.getListCellRendererComponent(list, description, index, isSelected, cellHasFocus);
            }
        });
    }

    protected abstract Filter<X> getFilter(String texto);

    protected abstract String getDescription(X item);

    @Override
    protected void acceptedListItem(Object selected) {
        // A null selection leaves both the popup and the text unchanged.
        if (selected != null) {
            getPopup().setVisible(false);
            getTextComp().setText(getDescription((X) selected));
        }
    }

    @SuppressWarnings({"UnusedDeclaration"})
    @Override
    protected X[] updateListData() {
        // The service is located on every call, even when the text is too short to query.
        PersistenceManager pm = getPersistenceManager();

        String texto = getTextComp().getText();
        boolean realizarConsulta = isValidForSearch(texto);
        X[] resultado;

        if (realizarConsulta) {
            Filter<X> f = getFilter(texto);
            try {
                Collection<? extends X> result = pm.findByFilter(f);
                resultado = (X[]) result.toArray();
                if (log.isDebugEnabled()) log.debug(new StringBuilder("Autocomplete encontrou ").append(result.size()).append(" resultados pra ").append(texto).toString());
            } catch (PersistenceManagerException e) {
                throw new UnexpectedException(e, "Erro na consulta para autocomplete");
            }
        } else {
            // Null is returned when no query was made, which is different from an empty result.
            resultado = null;
        }

        return resultado;
    }

    protected boolean isValidForSearch(String texto) {
        // The comparison is strict: with the default minimum of 3, "abc" is not searched but
        // "abcd" is.
        return (texto != null && texto.length() > getMinimumLengthForSearch());
    }

    /**
     * Override this to change the threshold used by isValidForSearch.
     */
    protected int getMinimumLengthForSearch() {
        return 3;
    }

    protected PersistenceManager getPersistenceManager() {
        String persistenceManagerUri = getPersistenceManagerUri();
        return LocatorFactory.getLocator().locate(persistenceManagerUri);
    }

    /**
     * Override this to point the lookup in getPersistenceManager at another service.
     */
    protected String getPersistenceManagerUri() {
        return "service://persistenceManager";
    }

}
