/*
 * JSF backing bean for Pais that pairs the inherited persistence screen with Pais and FiltroPais
 * and loads the table definition for ID_PAIS once the superclass is built.
 */
package br.gov.drarirel.tup.pais.ui.jsf;

import br.gov.drarirel.tup.common.core.modelo.IDefinicaoTabela;
import br.gov.drarirel.tup.common.ui.jsf.DefinicaoTabelaUtil;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.pais.modelo.FiltroPais;
import br.gov.drarirel.tup.pais.modelo.Pais;

public class PaisBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<Pais, Integer> implements IDefinicaoTabela{
	
	private static final Integer ID_PAIS = 3;

	public PaisBB() {
		super(Pais.class, FiltroPais.class);
		carregarDefinicaoTabela();
	}
	
	public Pais getPais(){
		// Replaces a null object with a new Pais, so the getter always returns a usable instance
		// to the page.
		this.object = (this.object != null)?this.object : new Pais();
		return this.object;
	}
	
	@Override
	public void carregarDefinicaoTabela() {
		DefinicaoTabelaUtil.buscaDefinicaoTabelaPorId(this, ID_PAIS);
	}
	
	@Override
	protected Integer parseKey(String strkey) {
		return Integer.parseInt(strkey);
	}

}
