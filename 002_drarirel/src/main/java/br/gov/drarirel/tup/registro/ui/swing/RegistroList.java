/*
 * Multi-selection combo over Registro values. Each entry is labelled as its code and name joined
 * by " - ", so code 5 and name Norte show as "5 - Norte".
 */
package br.gov.drarirel.tup.registro.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.multiselectioncombo.MultiselectionCombo;
import br.gov.drarirel.tup.registro.modelo.Registro;

public class RegistroList extends MultiselectionCombo<Registro>{

    public RegistroList() {
        super(Registro.class);
    }



    @Override
    public String getDescription(Registro value) {
        return value.getCodigo()+" - "+value.getNome();
    }

}
