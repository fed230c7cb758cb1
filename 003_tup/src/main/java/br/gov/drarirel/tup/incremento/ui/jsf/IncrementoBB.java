/*
 * Backing bean that builds a list of ProcedimentoIncremento entries, one for each selected
 * Habilitacao, all sharing the three percentages entered. The view sets habilitacoes and the
 * percentages, then calls adicionarHabilitacao. removerHabilitacao drops the clicked row, and
 * clearBackingBean resets everything, including the inherited filtro.
 */
package br.gov.drarirel.tup.incremento.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBean;
import br.gov.drarirel.tup.habilitacao.modelo.FiltroHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.ProcedimentoIncremento;

import java.util.ArrayList;
import java.util.Collection;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;

public class IncrementoBB extends TupSimplePersistenceBackingBean<Habilitacao, Integer>
{

	/**
	 * Lookups and replacements use ProcedimentoIncremento.equals through contains and remove.
	 */
	private Collection<ProcedimentoIncremento> incrementos = new ArrayList<ProcedimentoIncremento>();

	/**
	 * Current selection from the view. Set to null after every add or remove, and
	 * adicionarHabilitacao reads its length, so it must be set again before each add.
	 */
	private Habilitacao[] habilitacoes;

	/**
	 * Copied by reference into every increment created by the next add. Null values are stored as
	 * they are.
	 */
	private Float percentualSH;
	private Float percentualSP;
	private Float percentualSA;

	private static final Logger log = Logger.getLogger(IncrementoBB.class);

	public IncrementoBB()
	{
		super(Habilitacao.class, FiltroHabilitacao.class);
	}

	public Habilitacao getHabilitacao()
	{
		// Created on first access so the view always has an object to bind to.
		if (object == null)
		{
			object = new Habilitacao();
		}
		return object;
	}

	@Override
	protected Integer parseKey(String strkey)
	{
		int key = Integer.valueOf(strkey);
		// "15" gives 15 and "0" gives null. Text that is not a number throws NumberFormatException
		// from Integer.valueOf.
		return key != 0 ? key : null;
	}

	@Override
	protected String getDescription(Habilitacao habilitacao)
	{
		return new StringBuilder().append(habilitacao.getCodigo()).append(" - ").append(habilitacao.getNome())
				.toString();
	}

	public void adicionarHabilitacao()
	{
		ProcedimentoIncremento procedimentoIncremento = null;
		if (log.isInfoEnabled())
		{
			log.info(new StringBuilder("Adicionando ").append(habilitacoes.length).append(" incrementos").toString());
		}
		for (int i = 0; i < habilitacoes.length; i++)
		{
			procedimentoIncremento = new ProcedimentoIncremento();
			procedimentoIncremento.setHabilitacao(habilitacoes[i]);
			procedimentoIncremento.setPercentualSA(percentualSA);
			procedimentoIncremento.setPercentualSH(percentualSH);
			procedimentoIncremento.setPercentualSP(percentualSP);
			
			// Removing an equal entry before adding replaces its percentages, so selecting the
			// same habilitacao again updates it instead of duplicating it. The new entry moves to
			// the end of the list.
			if (incrementos.contains(procedimentoIncremento)) {
			    incrementos.remove(procedimentoIncremento);
			}
			incrementos.add(procedimentoIncremento);

			if (log.isInfoEnabled())
			{
				log.info(new StringBuilder("Adicionando incremento ").append(procedimentoIncremento).toString());
			}
		}
		// Clears the selection so a later call does not add the same entries again.
		habilitacoes = null;
	}

	public void removerHabilitacao(ActionEvent anEvent) throws AbortProcessingException
	{
		// The row of the data table whose action fired the event.
		ProcedimentoIncremento procedimentoIncremento = (ProcedimentoIncremento) JSFUtils.getDatatableSelected(anEvent);
		if (log.isInfoEnabled())
		{
			log.info(new StringBuilder("Removendo incremento ").append(procedimentoIncremento).toString());
		}
		incrementos.remove(procedimentoIncremento);
		habilitacoes = null;
	}

	public void clearBackingBean()
	{
		filtro = null;
		// Empties the current list in place, which is whatever collection setIncrementos last
		// installed.
		incrementos.clear();
		habilitacoes = null;
		percentualSA = null;
		percentualSH = null;
		percentualSP = null;
	}

	public Float getPercentualSH()
	{
		return percentualSH;
	}

	public void setPercentualSH(Float percentualSH)
	{
		this.percentualSH = percentualSH;
	}

	public Float getPercentualSP()
	{
		return percentualSP;
	}

	public void setPercentualSP(Float percentualSP)
	{
		this.percentualSP = percentualSP;
	}

	public Float getPercentualSA()
	{
		return percentualSA;
	}

	public void setPercentualSA(Float percentualSA)
	{
		this.percentualSA = percentualSA;
	}

	public Habilitacao[] getHabilitacoes()
	{
		return habilitacoes;
	}

	public void setHabilitacoes(Habilitacao[] habilitacoes)
	{
		this.habilitacoes = habilitacoes;
	}

	public Collection<ProcedimentoIncremento> getIncrementos()
	{
		return incrementos;
	}

	public void setIncrementos(Collection<ProcedimentoIncremento> incrementos)
	{
		this.incrementos = incrementos;
	}
}
