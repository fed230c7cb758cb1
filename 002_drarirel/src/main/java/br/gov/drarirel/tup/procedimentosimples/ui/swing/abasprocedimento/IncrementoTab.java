/*
 * Tab panel that lists ProcedimentoIncremento entries under the titulo.incremento heading. The
 * base constructor calls createTable, which loads the table configuration for this class from the
 * resource map that was stored just before that call.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing.abasprocedimento;

import br.gov.drarirel.commons.desktop.swing.widgets.simpletable.SimpleTable;
import br.gov.drarirel.commons.desktop.swing.widgets.simpletable.TableConfigLoader;
import br.gov.drarirel.tup.historicoprocedimento.modelo.ProcedimentoIncremento;

import org.jdesktop.application.ResourceMap;

public class IncrementoTab extends RelacionamentoTab<ProcedimentoIncremento> {

    public IncrementoTab(ResourceMap resourceMap) {
        super(ProcedimentoIncremento.class, "titulo.incremento", resourceMap);
    }

    @Override
    protected SimpleTable<ProcedimentoIncremento> createTable() {
        return TableConfigLoader.load(getClass(), getResourceMap());
    }

}
