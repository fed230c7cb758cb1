/*
 * Runs validation over the pending procedure history records of one group and splits them into
 * records that failed and records that passed, for a report page. The view sets grupo and
 * ignorarAdvertencias, then calls validar, then reads the two result getters. The results are
 * replaced as a whole only when records were found and validated. If nothing is pending or the
 * query fails, the earlier results stay and the outcome is "validacao-nao-rodada".
 */
package br.gov.drarirel.tup.historicoprocedimento.ui.jsf;

import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.TupJSFUtil;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.procedimento.modelo.Finalidade;
import br.gov.drarirel.tup.validarprocedimento.modelo.ItemLogValidacao;
import br.gov.drarirel.tup.validarprocedimento.negocio.ProcessaProcedimento;

import java.util.Collection;
import java.util.LinkedList;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

public class ValidacaoProcedimentoBB
{
	/**
	 * Used both as the query filter and, when nothing is pending, in the warning text through
	 * getCodigo, so it must be set before validar.
	 */
	private Grupo grupo;
	/**
	 * When true, a record with only warnings counts as valid. A record with any error is always
	 * logged as a failure.
	 */
	private boolean ignorarAdvertencias;

	/**
	 * Obtained once per bean instance with an unchecked cast, so findByFilter is assumed to return
	 * HistoricoProcedimento.
	 */
	private PersistenceManager<HistoricoProcedimento, Integer> persistenceManager = (PersistenceManager<HistoricoProcedimento, Integer>) TupJSFUtil.getObjectPersistenceManager();
	/**
	 * Failures of the last completed run. Null until validar has processed at least one record.
	 */
	private Collection<ItemLogValidacao> itensLogValidacao;
	private Collection<HistoricoProcedimento> procedimentosValidos;

	private static final Logger log = Logger.getLogger(ValidacaoProcedimentoBB.class);

	public String validar()
	{
		FiltroHistoricoProcedimento filtro = new FiltroHistoricoProcedimento();
		// Only records still waiting for publication that were included or altered are validated.
		filtro.setEstadoPublicacao(EstadoPublicacao.PENDENTE);
		filtro.setFinalidades(Finalidade.INCLUIDO, Finalidade.ALTERADO);
		filtro.setGrupo(grupo);

		String outcome = null;

		try
		{
			Collection<? extends HistoricoProcedimento> historicosPendentesDoGrupo = persistenceManager.findByFilter(filtro);

			if (historicosPendentesDoGrupo.isEmpty())
			{
				// An empty result sets no new results: the user gets a warning and the page is not
				// switched to the report.
				String mensagem = MessageHelper.getMessage("erro.procedimento.validar.nenhumPentende", new Object[] { grupo.getCodigo() });
				FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_WARN, mensagem, "");
				FacesContext.getCurrentInstance().addMessage(null, facesMessage);
				outcome = "validacao-nao-rodada";
			}
			else
			{
				Collection<ItemLogValidacao> itensLogValidacoes = new LinkedList<ItemLogValidacao>();
				Collection<HistoricoProcedimento> procedimentosValidos = new LinkedList<HistoricoProcedimento>();

				for (HistoricoProcedimento historicoProcedimento : historicosPendentesDoGrupo)
				{
					ItemLogValidacao itemLogValidacao = ProcessaProcedimento.validarProcedimento(historicoProcedimento);
					// Three cases: errors → log; warnings with ignorarAdvertencias false → log;
					// warnings only with ignorarAdvertencias true, or no messages → valid.
					if(itemLogValidacao.getTemMensagensDeErro() || (itemLogValidacao.getTemMensagensDeAdvertencia() && !ignorarAdvertencias))
					{
						itensLogValidacoes.add(itemLogValidacao);
					}
					else
					{
						// Stores the record carried by the validation item, not the loop variable.
						procedimentosValidos.add(itemLogValidacao.getHistoricoProcedimento());
					}
				}
				// populando a variavel global
				itensLogValidacao = itensLogValidacoes;
				// The this qualifier is required because the local list shadows the field.
				this.procedimentosValidos = procedimentosValidos;
				
				// redirecionando para a pagina do relatorio de validacao
				outcome = "validacao-rodada";
			}
		}
		catch (PersistenceManagerException e)
		{
			log.error("Erro de persistencia durante a valdiacao", e);
			JSFUtils.tratarExcecao(e);
			// Unlike the empty case, the message comes from JSFUtils.tratarExcecao, and the error
			// is also logged.
			outcome = "validacao-nao-rodada";
		}

		return outcome;
	}

	/**
	 * @return the grupo
	 */
	public Grupo getGrupo()
	{
		return grupo;
	}

	/**
	 * @param grupo
	 *            the grupo to set
	 */
	public void setGrupo(Grupo grupo)
	{
		this.grupo = grupo;
	}

	/**
	 * @return the ignorarAdvertencias
	 */
	public boolean isIgnorarAdvertencias()
	{
		return ignorarAdvertencias;
	}

	/**
	 * @param ignorarAdvertencias
	 *            the ignorarAdvertencias to set
	 */
	public void setIgnorarAdvertencias(boolean ignorarAdvertencias)
	{
		this.ignorarAdvertencias = ignorarAdvertencias;
	}

	public Collection<ItemLogValidacao> getItensLogValidacao()
	{
		return itensLogValidacao;
	}
	
	
	public Collection<HistoricoProcedimento> getProcedimentosValidos()
	{
		return procedimentosValidos;
	}
}
