/*
 * Backing bean for Leito screens, built on the generic persistence bean, that adds a two-sided
 * multi-select list and a flag that shows the filtered result table. The left side is filled with
 * ordered items when the bean is built and again in clearBackingBean. The right side holds the
 * chosen beds: setLeitosSelecionados writes it from Leito collections, and getLeitosSelecionados
 * reads it back by converting each item's value. consultarLeito runs the inherited filtered query
 * and turns the flag on only when that query succeeds.
 */
package br.gov.drarirel.tup.leito.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.MultiSelectNavigable;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBean;
import br.gov.drarirel.tup.leito.modelo.FiltroLeito;
import br.gov.drarirel.tup.leito.modelo.Leito;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.model.SelectItem;

public class LeitoBB extends TupSimplePersistenceBackingBean<Leito, Integer>
{

	
	/**
	 * Replaced, not cleared, by clearBackingBean, so callers must fetch it through
	 * getMultiSelectNavigable each time rather than keep a reference.
	 */
	private MultiSelectNavigable multiSelectNavigable = new MultiSelectNavigable();
	private boolean exibeDataTableFiltrado;
	
	public LeitoBB()
	{
		super(Leito.class, FiltroLeito.class);
		//Guarda o resultado na ordem ASC.
		multiSelectNavigable.setSelectItensInLeftSide(getOrderedSelectItens());
	}
	
	/**
	 * Creates an empty Leito on first access, so form bindings never see null; later calls return
	 * that same instance until object is replaced.
	 */
	public Leito getLeito(){
		if(this.object == null){
			this.object = new Leito();
		}
		return this.object ;
	}
	
	@Override
	protected Integer parseKey(String strkey) {
		// Unboxing to int makes a null or non-numeric string throw here; the key 0 maps to null,
		// e.g. "0" gives null and "15" gives 15.
		int key = Integer.valueOf(strkey);
		return key != 0 ? key : null;
	}
	
	@Override
	protected String getDescription(Leito leito) {
		// Builds "codigo - nome", e.g. codigo 12 and nome "UTI" give "12 - UTI"; String.valueOf
		// turns a null codigo into "null".
		return new StringBuilder( String.valueOf(leito.getCodigo()) )
				.append(" - ")
				.append(leito.getNome())
				.toString();
			
	}
	
	/**
	 * Retorna uma nova instância vazia de Leito.
	 */
	public Leito getVazio() {
		return new Leito();
	}
	
	/**
	 * Método que retorna os leitos selecionados no lado direito da lista multiselector.
	 */
	public List<Leito> getLeitosSelecionados(){
		List<Leito> leitos = new ArrayList<Leito>();
		
		List<SelectItem> list = getMultiSelectNavigable().getSelectItensRight();
		for (SelectItem item : list) {
			// Each item value is cast to String and turned back into a Leito by the inherited
			// getAsObject, called with no faces context or component.
			Leito leito= (Leito) getAsObject(null, null,(String) item.getValue());
			leitos.add(leito);
		}
		return leitos;
	}
	
	/**
	 * Método que carrega os leitos de UP cadastrados no backingbean. Ao informar um valor no parâmetro 
	 * a lista multiselector será atribuídos com esses valores. Ao informar um valor vazio a lista multiselector
	 * se tornará vazio.
	 */
	public void setLeitosSelecionados(Collection<Leito> list){

		List<SelectItem> selectItens = new ArrayList<SelectItem>();
		
		// The list must not be null; an empty collection leaves the right side empty. Each item
		// keeps the Leito itself as its value and the getDescription text as its label.
		for(Leito leito : list){
			selectItens.add(new SelectItem(leito,
					getDescription(leito)  ));
		}
		
		getMultiSelectNavigable().setSelectItensInRightSide(selectItens);
	}
	
	public void clearBackingBean()
	{
		// Only the filter and the multi-select are reset; object and exibeDataTableFiltrado keep
		// their values.
		filtro = null;
		
		// Criar uma nova instância do multselect para poder limpar o box de resultados
		multiSelectNavigable = new MultiSelectNavigable();
		//atribui a coleção de resultado da nova instancia do multiSelectNavigable
		//na ordem ASC.
		multiSelectNavigable.setSelectItensInLeftSide(getOrderedSelectItens());
		
	}
	
	public MultiSelectNavigable getMultiSelectNavigable()
	{
		return multiSelectNavigable;
	}
	
	public boolean getExibeDataTableFiltrado()
	{
		return exibeDataTableFiltrado;
	}
	public void setExibeDataTableFiltrado(boolean exibeDataTableFiltrado)
	{
		this.exibeDataTableFiltrado = exibeDataTableFiltrado;
	}

	public String consultarLeito(){
		String retorno;
	try
	{
		// The flag is set only after the query returns, so a failed search leaves it as it was and
		// the outcome comes from JSFUtils.tratarExcecao.
		super.consultarPorFiltro();  
		retorno = "success";
		exibeDataTableFiltrado = true;
	} catch (Exception e){
		retorno = JSFUtils.tratarExcecao(e);
	}
	return retorno;
			
	}
	
}
