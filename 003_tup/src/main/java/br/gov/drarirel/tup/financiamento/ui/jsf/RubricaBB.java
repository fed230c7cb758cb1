/*
 * Backs the JSF screens that maintain Rubrica records. The form's current Rubrica lives in the
 * inherited object field. A search copies its financiamento, codigo and nome into the filter
 * before running the inherited query.
 */
package br.gov.drarirel.tup.financiamento.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.financiamento.modelo.FiltroRubrica;
import br.gov.drarirel.tup.financiamento.modelo.Rubrica;

public class RubricaBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<Rubrica, Integer> {

	private boolean exibeDataTableFiltrado;
	/**
	 * Defaults to false and is only read and written through its accessors.
	 */
	private boolean exibeSelect = false;
	
	public RubricaBB() {

		super(Rubrica.class, FiltroRubrica.class);

		getFiltro();
	}

	public Rubrica getRubrica() {

		if (object == null) {
			// Creates the form object lazily, so the page can bind fields before a Rubrica is
			// loaded.
			object = new Rubrica();
		}
		return object;
	}

	@Override
	protected Integer parseKey(String strkey) {

		int key = Integer.valueOf(strkey);
		// "8" gives 8, "0" maps to null, and a non-numeric string throws NumberFormatException.
		return key != 0 ? key : null;
	}

	@Override
	protected String getDescription(Rubrica rubrica) {

		// Formats the description as "codigo - nome", where a null codigo prints as "null".
		return new StringBuilder(String.valueOf(rubrica.getCodigo())).append(" - ").append(rubrica.getNome()).toString();
	}
	
	public Rubrica getVazio() {

		return new Rubrica();
	}

	public boolean isExibeDataTableFiltrado() {

		return exibeDataTableFiltrado;
	}

	public void setExibeDataTableFiltrado(boolean isDataTableFiltradoVisivel) {

		this.exibeDataTableFiltrado = isDataTableFiltradoVisivel;
	}

	public String consultarRubrica(){
		
		String retorno;
		
		try {
			
			FiltroRubrica filtroRubrica = (FiltroRubrica) getFiltro();		
			// These three filter fields are overwritten from the form on every search. nomeExato
			// is not touched here.
			filtroRubrica.setFinanciamento(object.getFinanciamento());
			filtroRubrica.setCodigo(getRubrica().getCodigo());
			filtroRubrica.setNome(getRubrica().getNome());
			super.consultarPorFiltro();
			
			retorno = "success";
			// Set only after the query returns; if it throws, the catch leaves the flag unchanged.
			exibeDataTableFiltrado = true;
			
		} catch (Exception e) {
			// Any failure, including a failed cast, becomes the outcome returned by
			// JSFUtils.tratarExcecao.
			retorno = JSFUtils.tratarExcecao(e);
		}

		return retorno;
	}


	public boolean isExibeSelect() {
		return exibeSelect;
	}

	public void setExibeSelect(boolean exibeSelect) {
		this.exibeSelect = exibeSelect;
	}

}
