/*
 * Tab panel that lists the ServicoClassificacao entries linked to a procedure, headed by the
 * titulo.servicoClassificacao text. createTable loads the table layout for this class through
 * TableConfigLoader, using the resource map that the base constructor stored.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing.abasprocedimento;

import br.gov.drarirel.commons.desktop.swing.widgets.simpletable.SimpleTable;
import br.gov.drarirel.commons.desktop.swing.widgets.simpletable.TableConfigLoader;
import br.gov.drarirel.tup.servicoclassificacao.modelo.ServicoClassificacao;

import org.jdesktop.application.ResourceMap;

public class ServicoClassificacaoTab extends RelacionamentoTab<ServicoClassificacao> {

    public ServicoClassificacaoTab(ResourceMap resourceMap) {
        super(ServicoClassificacao.class, "titulo.servicoClassificacao", resourceMap);
    }

    @Override
    protected SimpleTable<ServicoClassificacao> createTable() {
        return TableConfigLoader.load(getClass(), getResourceMap());
    }
}
