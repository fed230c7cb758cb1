/*
 * Backs the Registro list and selection pages on top of TupSimplePersistenceBackingBean: the
 * constructor runs consultarRegistro at once, so resultadoBusca holds the filtered list as soon as
 * the bean exists. getSelectItensOrdemAlternada reorders the inherited ordered select items,
 * interleaving the second half with the first.
 */
package br.gov.drarirel.tup.registro.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBean;
import br.gov.drarirel.tup.registro.modelo.FiltroRegistro;
import br.gov.drarirel.tup.registro.modelo.Registro;

import java.util.LinkedList;
import java.util.List;

import javax.faces.model.SelectItem;

public class RegistroBB extends TupSimplePersistenceBackingBean<Registro, Integer> {

	private boolean exibeDataTableFiltrado;

	public boolean isExibeDataTableFiltrado() {
		return exibeDataTableFiltrado;
	}

	public void setExibeDataTableFiltrado(boolean exibeDataTableFiltrado) {
		this.exibeDataTableFiltrado = exibeDataTableFiltrado;
	}	

	public RegistroBB() {
		super(Registro.class, FiltroRegistro.class);
		
		consultarRegistro();
	}
	
	public Registro getRegistro(){
		if(object == null){
			object = new Registro();
		}
		return object;
	}

	@Override
	protected Integer parseKey(String strkey) {
		// Non-numeric or null text throws NumberFormatException, and "0" maps to a null key.
		int key = Integer.valueOf(strkey);
		return key != 0 ? Integer.valueOf(key) : null;
	}
	
	@Override
	protected String getDescription(Registro s) {
		return s.getNome();
	}
	
	public String consultarRegistro(){
		String retorno = null;
		try {
			// Any exception goes to JSFUtils.tratarExcecao, whose result becomes the navigation
			// outcome; on success the result is null.
			FiltroRegistro filtroregistro = (FiltroRegistro) getFiltro();
			resultadoBusca = consultarPorFiltro(filtroregistro);
			exibeDataTableFiltrado = true;
		} catch (Exception e) {
			retorno = JSFUtils.tratarExcecao(e);
		}
		return retorno;
	}
	
	public Registro getVazio() {
		return new Registro();
	}

	
	/**
	 * Retorna os itens ordenados, intercalando a primeira metade com a segunda.
	 */
	public List<SelectItem> getSelectItensOrdemAlternada(){
		return alterna(super.getOrderedSelectItens());
	}
	
	/** 
	 * Transforma, por exemplo, essa lista: [ 1, 2, 3, 4, 5, 6]
	 * em [ 1, 4, 2, 5, 3, 6]
	 */
	private static <X> List<X> alterna(List<X> listaIn){
		List<X> listaOut = new LinkedList<X>();
		
		int quantos = listaIn.size();

		// Rounding up gives the first half the extra item: for five items metade is 3 and the
		// result is [1, 4, 2, 5, 3].
		int metade = (int)Math.ceil( quantos / 2.0 );
		
		for(int i = 0;i < metade; i++){
			listaOut.add(listaIn.get(i));
			
			int proximo = i+metade; 
			// Only on the last pass over an odd-sized list does proximo reach quantos, leaving the
			// middle element unpaired; an empty list yields an empty result.
			if( proximo != quantos ){
				listaOut.add(listaIn.get(i+metade));
			}
			
		}
		
		return listaOut;
	}
}
