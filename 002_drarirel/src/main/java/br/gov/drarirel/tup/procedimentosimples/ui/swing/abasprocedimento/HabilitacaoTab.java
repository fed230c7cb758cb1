/*
 * Tab panel that lists the ProcedimentoHabilitacao entries of a procedure under the text of the
 * resource key titulo.habilitacao. Its table comes from TableConfigLoader, using this class and
 * the resource map, and is built while the base RelacionamentoTab constructor runs.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing.abasprocedimento;

import br.gov.drarirel.commons.desktop.swing.widgets.simpletable.SimpleTable;
import br.gov.drarirel.commons.desktop.swing.widgets.simpletable.TableConfigLoader;
import br.gov.drarirel.tup.procedimentosimples.modelo.ProcedimentoHabilitacao;

import org.jdesktop.application.ResourceMap;

public class HabilitacaoTab extends RelacionamentoTab<ProcedimentoHabilitacao> {

    public HabilitacaoTab(ResourceMap resourceMap) {
        super(ProcedimentoHabilitacao.class, "titulo.habilitacao", resourceMap);
    }

    @Override
    protected SimpleTable<ProcedimentoHabilitacao> createTable() {
        return TableConfigLoader.load(getClass(), getResourceMap());
    }
}
