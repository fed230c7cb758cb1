/*
 * Generic relationship tab for element types that have no table configuration of their own.
 * createTable builds a SimpleTableCodigoNome from the element class and the resource map, and
 * casts it to a SimpleTable of X.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing.abasprocedimento;

import br.gov.drarirel.commons.desktop.swing.widgets.simpletable.SimpleTable;
import br.gov.drarirel.commons.desktop.swing.widgets.simpletable.SimpleTableCodigoNome;

import org.jdesktop.application.ResourceMap;

public class SimpleRelacionamentoTab<X> extends RelacionamentoTab<X> {

    public SimpleRelacionamentoTab(Class<X> klass, String titleKey, ResourceMap resourceMap) {
        super(klass, titleKey, resourceMap);
    }

    @Override
    protected SimpleTable<X> createTable() {
        return (SimpleTable<X>) new SimpleTableCodigoNome(getKlass(), getResourceMap());
    }

}
