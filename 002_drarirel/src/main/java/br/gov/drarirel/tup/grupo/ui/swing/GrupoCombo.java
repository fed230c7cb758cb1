/*
 * Drop-down of Grupo items labeled "code - name". With Void as its input type it heads a chain,
 * and in the FormaOrganizacao search form it is the combo that subGrupoCombo follows.
 */
package br.gov.drarirel.tup.grupo.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.simplecombo.ChainableCombo;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.grupo.modelo.Grupo;

public class GrupoCombo extends ChainableCombo<Void, Grupo> {

    public GrupoCombo() {
        super(Grupo.class, true);
    }

    @Override
    public Filter<Grupo> getFilter(Void in) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    @Override
    protected String getDescription(Grupo grupo) {
        return String.format("%s - %s", grupo.getCodigo(), grupo.getNome());
    }
}
