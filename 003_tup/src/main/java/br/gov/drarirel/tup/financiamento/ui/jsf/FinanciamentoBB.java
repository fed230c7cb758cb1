/*
 * Backs the JSF screens that maintain Financiamento records. The inherited object field holds the
 * form's current Financiamento. Searches run from the inherited filter, store their results in
 * resultadoBusca and then switch on the filtered table. Removal is refused while any Rubrica still
 * points to the Financiamento.
 */
package br.gov.drarirel.tup.financiamento.ui.jsf;

import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.financiamento.modelo.FiltroFinanciamento;
import br.gov.drarirel.tup.financiamento.modelo.FiltroRubrica;
import br.gov.drarirel.tup.financiamento.modelo.Financiamento;

import javax.faces.application.FacesMessage;
import javax.faces.event.AbortProcessingException;

public class FinanciamentoBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<Financiamento, Integer> {
	
	/**
	 * Stays false until the first successful search sets it to true.
	 */
	private boolean exibeDataTableFiltrado;
		
	public FinanciamentoBB() {
		
		super(Financiamento.class, FiltroFinanciamento.class);
	}

	public Financiamento getFinanciamento() {
		
		// Creates the form object lazily, so the page can bind to its fields before anything is
		// loaded.
		if (object == null) {
			object = new Financiamento();
		}
		return object;
	}

	@Override
	protected Integer parseKey(String strkey) {

		// "15" gives 15, while "0" maps to null as "no key". A non-numeric or null string throws
		// NumberFormatException.
		int key = Integer.valueOf(strkey);
		return key != 0 ? key : null;
	}

	@Override
	protected String getDescription(Financiamento financiamento) {

		// Formats the description as "codigo - nome"; a null codigo prints as "null".
		return new StringBuilder(String.valueOf(financiamento.getCodigo())).append(" - ").append(financiamento.getNome()).toString();
	}
		
	public Financiamento getVazio() {
		
		return new Financiamento();
	}
	
	public String consultarFinanciamento(){
		
		String retorno = null;
		
		try {
			
			FiltroFinanciamento filtroFinanciamento = (FiltroFinanciamento) getFiltro();
							
			// The filter is used exactly as the page filled it; nothing is copied from the form
			// object.
			resultadoBusca = consultarPorFiltro(filtroFinanciamento);
						
			exibeDataTableFiltrado = true;
			
			retorno = "success";
			
		} catch (Exception e) {
			// Any failure becomes the outcome that JSFUtils.tratarExcecao returns, and the
			// filtered table is then not switched on.
			retorno = JSFUtils.tratarExcecao(e);
		}

		return retorno;
	}

	public boolean isExibeDataTableFiltrado() {
		
		return exibeDataTableFiltrado;
	}

	public void setExibeDataTableFiltrado(boolean isDataTableFiltradoVisivel) {
		
		this.exibeDataTableFiltrado = isDataTableFiltradoVisivel;
	}
    
    /**
     * Impede a remoção de um financiamento que ainda possui rubricas associadas.
     */
    @Override
    protected boolean podeRemover(Financiamento financiamento) {
        // Only the financiamento field is set, so the check matches any Rubrica linked to this
        // Financiamento, whatever its nome or codigo.
        FiltroRubrica filtro = new FiltroRubrica();
        filtro.setFinanciamento(financiamento);
        try {
            boolean resultado = !getObjectPersistenceManager().exists(filtro);
            if(!resultado){
                // Uses a message key and returns false, which blocks the removal.
                addMessage(FacesMessage.SEVERITY_ERROR, "erro.financiamento.remover.subtipo");
            }
            return resultado;
        } catch (PersistenceManagerException e) {
            JSFUtils.tratarExcecao(e);
            // The error is reported first. AbortProcessingException then stops the JSF event, so
            // no removal result is returned.
            throw new AbortProcessingException(e);
        }
    }
            
}
