/*
 * Backing bean for Modalidade screens, built on the auxiliary-object persistence bean. It lazily
 * supplies the edited entity, parses keys, builds a fresh FiltroModalidade as the user filter and
 * labels items by name. consultarModalidade runs the inherited filtered search and, on success,
 * sets the flag that shows the result table.
 */
package br.gov.drarirel.tup.modalidade.ui.jsf;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.modalidade.modelo.FiltroModalidade;
import br.gov.drarirel.tup.modalidade.modelo.Modalidade;

public class ModalidadeBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar <Modalidade, Integer>{

	private boolean exibeDataTableFiltrado;
	
	public boolean isExibeDataTableFiltrado() {
		return exibeDataTableFiltrado;
	}
	
	public void setExibeDataTableFiltrado(boolean exibeDataTableFiltrado) {
		this.exibeDataTableFiltrado = exibeDataTableFiltrado;
	}

	public ModalidadeBB(){
		super(Modalidade.class, FiltroModalidade.class);
		// Called only for its effect in the base class; the returned filter is discarded.
		this.getFiltro();
		
	}
	
	public Modalidade getModalidade(){
		if(this.object == null){
			this.object = new Modalidade();
		}
		return this.object ;
	}
	
	
	
	
	@Override
	protected Integer parseKey(String strkey) {
		return parseIntegerKey(strkey);
	}

	@Override
	protected Filter<Modalidade> getUserFilter() {
		// Returns a new empty filter on every call, so no criteria carry over between calls.
		return new FiltroModalidade();
	}

	@Override
	protected String getDescription(Modalidade modalidade) {
		return modalidade.getNome();
	}
	
	public String consultarModalidade(){
		String retorno;
	try
	{
		super.consultarPorFiltro();  
		// The flag and outcome change only when the search does not throw; otherwise the outcome
		// comes from JSFUtils.tratarExcecao and the flag keeps its value.
		exibeDataTableFiltrado = true;
		retorno = "success";
	} catch (Exception e){
		retorno = JSFUtils.tratarExcecao(e);
	}
	return retorno;
			
	}
	

	
	
}
