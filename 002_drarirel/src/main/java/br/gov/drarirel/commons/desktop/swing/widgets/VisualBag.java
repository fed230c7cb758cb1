package br.gov.drarirel.commons.desktop.swing.widgets;

import br.gov.drarirel.commons.model.Filter;

/**
 * Assinatura dos métodos necessários para implementar um VisualBag.
 * 
 * @param <X>
 *            tipo do valor mantido pelo componente
 */
public interface VisualBag<X>
{

	public void findByFilter( Filter<X> filter );

	public X getValue();

	public void setValue( X value );

	public void clear();

	public void update();
}
