/*
 * A SubGrupo combo chained to a Grupo: getFilter turns the Grupo it is given into a FiltroSubGrupo
 * restricted to that group, and each entry is shown as its code and name.
 */
package br.gov.drarirel.tup.subgrupo.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.simplecombo.ChainableCombo;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.grupo.modelo.Grupo;
import br.gov.drarirel.tup.subgrupo.modelo.FiltroSubGrupo;
import br.gov.drarirel.tup.subgrupo.modelo.SubGrupo;

public class SubGrupoCombo extends ChainableCombo<Grupo, SubGrupo> {

    
    public SubGrupoCombo() {
        super(SubGrupo.class);
        super.setAllowFindAll(false);
    }
    
    @Override
    public Filter<SubGrupo> getFilter(Grupo value) {
        FiltroSubGrupo filtro = new FiltroSubGrupo();
        filtro.setGrupo(value);
        return filtro;
    }
    
    @Override
    protected String getDescription(SubGrupo subGrupo) {
        // Code "01" with name "Exemplo" shows as "01 - Exemplo"; a null part is printed as "null"
        // by string concatenation.
        return subGrupo.getCodigo() + " - " + subGrupo.getNome();
    }

}
