/*
 * A relationship tab listing SiaSih records, titled by the titulo.siaSih resource key. Its table
 * layout is loaded by TableConfigLoader for this class using the tab's resource map.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing.abasprocedimento;

import br.gov.drarirel.commons.desktop.swing.widgets.simpletable.SimpleTable;
import br.gov.drarirel.commons.desktop.swing.widgets.simpletable.TableConfigLoader;
import br.gov.drarirel.tup.siasih.modelo.SiaSih;

import org.jdesktop.application.ResourceMap;

/**
 * Aba Sia Aih
 */
public class SiaAihTab extends RelacionamentoTab<SiaSih> {

	/**
     * @param resourceMap mapa de recursos para recursos de internacionalizacao
     */
    public SiaAihTab(final ResourceMap resourceMap) {
        super(SiaSih.class, "titulo.siaSih" , resourceMap);
    }

	@Override
	protected SimpleTable<SiaSih> createTable() {
		return TableConfigLoader.load(getClass(), getResourceMap());
	}

	
}
