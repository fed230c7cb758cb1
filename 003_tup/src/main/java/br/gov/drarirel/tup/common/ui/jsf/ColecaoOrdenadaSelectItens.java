/*
 * Keeps JSF SelectItem objects keyed by each item's value and hands them out as one sorted list.
 * Every change discards the cached list, and asList rebuilds and sorts it only on the next read.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

public class ColecaoOrdenadaSelectItens
{
	/* atributos */
	private final Map<Object, SelectItem> mapaValoresItens = new HashMap<Object, SelectItem>();

	private List<SelectItem> selectItens;

	/* código */

	public void add(SelectItem item)
	{
		put(item);
		this.selectItens = null;
	}


	public void addAll(List<SelectItem> list)
	{
		for (SelectItem selectItem : list)
		{
			put(selectItem);
		}
		this.selectItens = null;
	}


	/**
	 * Removo o item, identificado pela chave informada, da coleção.
	 * 
	 * @param key
	 * @return <code>SelectItem</code> removido
	 */
	public SelectItem remove(String key)
	{
		// The key must equal the stored value object, so a String matches only items whose value
		// is an equal String.
		SelectItem removido = mapaValoresItens.remove(key);
		this.selectItens = null;
		return removido;
	}


	/**
	 * Removo todos os elementos da coleção.
	 * 
	 * @return lista contendo os <code>SelectItem</code> removidos
	 */
	public List<SelectItem> removeAll()
	{
		// The list is read before clearing, so the caller still gets the removed items.
		List<SelectItem> todos = asList();
		mapaValoresItens.clear();
		this.selectItens = null;
		return todos;
	}


	public List<SelectItem> asList()
	{
		if (this.selectItens == null)
		{
			List<SelectItem> itens = new ArrayList<SelectItem>(mapaValoresItens.values());
			Collections.sort(itens, SelectItemComparator.instance);
			this.selectItens = itens;
		}
		return this.selectItens;
	}


	public void clear()
	{
		mapaValoresItens.clear();
		this.selectItens = null;
	}


	private SelectItem put(SelectItem item)
	{
		this.selectItens = null;
		return mapaValoresItens.put(item.getValue(), item);

	}

}
