/*
 * Combo of ServicoClassificacao values chained to a Servico. For each upstream Servico it builds a
 * FiltroServicoClassificacao restricted to that servico. Each entry is labelled as its code, " -
 * ", then its name.
 */
package br.gov.drarirel.tup.servicoclassificacao.ui.swing;

import br.gov.drarirel.commons.desktop.swing.widgets.simplecombo.ChainableCombo;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.servico.modelo.Servico;
import br.gov.drarirel.tup.servicoclassificacao.modelo.FiltroServicoClassificacao;
import br.gov.drarirel.tup.servicoclassificacao.modelo.ServicoClassificacao;

public class ServicoClassificacaoCombo extends ChainableCombo<Servico, ServicoClassificacao> {

    public ServicoClassificacaoCombo() {
        super(ServicoClassificacao.class);
    }

    @Override
    public Filter<ServicoClassificacao> getFilter(Servico servico) {
        // A fresh filter is created per call, so nothing from an earlier upstream selection is
        // carried into it.
        FiltroServicoClassificacao filtro = new FiltroServicoClassificacao();
        filtro.setServico(servico);
        return (Filter) filtro;
    }

    @Override
    protected String getDescription(ServicoClassificacao servicoClassificacao) {
        return servicoClassificacao.getCodigo() + " - " + servicoClassificacao.getNome();
    }
}
