/*
 * Drop-down of FormaOrganizacao items that sits below a SubGrupo in a combo chain. As a
 * ChainableCombo whose input type is SubGrupo, it builds its filter from the subgroup passed in.
 */
package br.gov.drarirel.tup.formaorganizacao.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.simplecombo.ChainableCombo;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.formaorganizacao.modelo.FiltroFormaOrganizacao;
import br.gov.drarirel.tup.formaorganizacao.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.subgrupo.modelo.SubGrupo;

public class FormaOrganizacaoCombo extends ChainableCombo<SubGrupo, FormaOrganizacao> {

    public FormaOrganizacaoCombo() {
        super(FormaOrganizacao.class);
    }

    @Override
    public Filter<FormaOrganizacao> getFilter(SubGrupo subGrupo) {
        FiltroFormaOrganizacao filtro = new FiltroFormaOrganizacao();
        // Only the subgroup is copied into the filter, not a group, code or name.
        filtro.setSubGrupo(subGrupo);

        return (Filter) filtro;
    }

    @Override
    protected String getDescription(FormaOrganizacao formaOrganizacao) {
        // Entries use the same "code - name" layout as the other combos.
        return String.format("%s - %s", formaOrganizacao.getCodigo(), formaOrganizacao.getNome());
    }
}
