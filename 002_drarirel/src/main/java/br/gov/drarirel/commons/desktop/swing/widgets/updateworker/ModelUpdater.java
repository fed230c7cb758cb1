package br.gov.drarirel.commons.desktop.swing.widgets.updateworker;

import java.util.Collection;

/**
 * Classes que implementarem esta interface podem se tornar "observadoras" de
 * {@link UpdateModelWorker}. De fato não há uma relação de observador já que o
 * timming da atualização da tela fica a critério do {@link UpdateModelWorker}.
 * Por isso melhor chamar "notify" ao invéz de "update".
 * 
 * @param <X>
 *            class do model
 */
public interface ModelUpdater<X> {

	/**
	 * Notifica os dados soe um {@link UpdateModelWorker} em background (thread
	 * diferente).
	 * 
	 * @param resultadoConsulta
	 *            resultado da consulta feita pelo worker
	 */
	public abstract void dataAvailable(
			Collection<? extends X> resultadoConsulta);

}
