/*
 * JSF backing bean for Municipio records that wires the inherited persistence screen to the
 * Municipio and FiltroMunicipio classes and loads its table definition by ID_MUNICIPIO when it is
 * constructed.
 */
package br.gov.drarirel.tup.municipio.ui.jsf;

import br.gov.drarirel.tup.common.core.modelo.IDefinicaoTabela;
import br.gov.drarirel.tup.common.ui.jsf.DefinicaoTabelaUtil;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.municipio.modelo.FiltroMunicipio;
import br.gov.drarirel.tup.municipio.modelo.Municipio;

public class MunicipioBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<Municipio, Integer> implements IDefinicaoTabela {
	
	private static final Integer ID_MUNICIPIO = 4;
	
	public MunicipioBB() {
		super(Municipio.class, FiltroMunicipio.class);
		carregarDefinicaoTabela();
	}
	
	public Municipio getMunicipio(){
		// Lazily creates an empty Municipio so page bindings never read a null object.
		if(this.object == null){
			this.object = new Municipio();
		}
		
		return this.object;
	}
	
	@Override
	protected Integer parseKey(String strkey) {
		// Throws NumberFormatException for a non-numeric key.
		return Integer.parseInt(strkey);
	}

	@Override
	public void carregarDefinicaoTabela() {
		DefinicaoTabelaUtil.buscaDefinicaoTabelaPorId(this, ID_MUNICIPIO);
	}

}
