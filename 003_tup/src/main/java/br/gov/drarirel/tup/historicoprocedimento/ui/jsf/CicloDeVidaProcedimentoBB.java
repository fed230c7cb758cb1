/*
 * Runs lifecycle actions on procedures chosen in the consultaHistoricoProcedimento backing bean:
 * reopening their last published versions, marking them for revocation, cancelling pending edits,
 * or reopening one version for editing. Each action delegates to a located ProcedimentoManager and
 * returns the navigation outcome "sucesso" or "falha". On success it records the operation name
 * and, for the bulk actions that produce results, the affected histories. Reopening one version
 * needs two calls in order: the listener historicoSelecionadoParaReabertura stores the version,
 * then reabrirProcedimento uses it.
 */
package br.gov.drarirel.tup.historicoprocedimento.ui.jsf;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.TupJSFUtil;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoException;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoManager;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;

public class CicloDeVidaProcedimentoBB {

	private static final Logger log = Logger.getLogger(CicloDeVidaProcedimentoBB.class);

	private Collection<HistoricoProcedimento> historicosResultados;

	/**
	 * Located once per bean instance, when the bean is created.
	 */
	private ProcedimentoManager procedimentoManager = LocatorFactory.getLocator().locate("service://procedimentoManager");
	
	/**
	 * Ultima operacao realizada com sucesso: reabrir, exclusao ou
	 * marcarParaRevogacao.
	 */
	private String operacaoRealizada;
	
	/**
	 * Set only by historicoSelecionadoParaReabertura and read by reabrirProcedimento. It is never
	 * reset, so a later call reopens the same version unless the listener runs again.
	 */
	private HistoricoProcedimento versaoParaReabertura;
	
	/**
	 * Selected histories are first swapped for their procedures' last published versions, so the
	 * manager receives published versions whichever version was selected. Message, outcome,
	 * results and operation name are set only after the manager returns. A ProcedimentoException
	 * leaves the previous results and operation unchanged and returns falha.
	 */
	public String reabrirProcedimentos() {
		log.info("Reabrir procedimentos...");
		String outcome;
		try {
			Collection<HistoricoProcedimento> historicos = getHistoricosProcedimento();
			historicos = pegarUltimosPublicados(historicos);
			
			historicosResultados = procedimentoManager.reabrirProcedimentos(historicos);
			JSFUtils.addMessage("message.procedimento.reabrir.sucesso");
			outcome = "sucesso";
			operacaoRealizada = "reabrir";
		} catch (ProcedimentoException e) {
			TupJSFUtil.tratarExcecaoProcedimento(e);
			outcome = "falha";
		}
		return outcome;
	}
	
	public String marcarProcedimentosParaRevogacao() {
		log.info("Marcar procedimentos para revogacao...");
		String outcome;
		try {
			Collection<Procedimento> procedimentos = getProcedimentos();
			
			historicosResultados = procedimentoManager.marcarParaRevogacao(procedimentos);
			JSFUtils.addMessage("message.procedimento.marcadopararevogar.sucesso");
			outcome = "sucesso";
			operacaoRealizada = "marcarParaRevogacao";
		} catch (ProcedimentoException e) {
			TupJSFUtil.tratarExcecaoProcedimento(e);
			outcome = "falha";
		}
		return outcome;
	}

	/**
	 * Unlike the other bulk actions this does not update historicosResultados; instead it reruns
	 * the search so the search bean's list is refreshed after the cancellation.
	 */
	public String removerPendentes() {
		log.info("Remover procedimentos pendentes...");
		String outcome;
		try {
			Collection<Procedimento> procedimentos = getProcedimentos();
			
			procedimentoManager.cancelarEdicaoDosProcedimentos(procedimentos);
			JSFUtils.addMessage("message.procedimento.excluir.sucesso");
			outcome = "sucesso";
			operacaoRealizada = "exclusao";
			
			refazerConsulta();
		} catch (ProcedimentoException e) {
			TupJSFUtil.tratarExcecaoProcedimento(e);
			outcome = "falha";
		}
		return outcome;
	}

	/**
	 * A missing selection throws UnexpectedException, which the ProcedimentoException handler does
	 * not catch, so it propagates instead of yielding falha. On success the reopened version's
	 * code is passed to the historicoProcedimento bean for editing.
	 */
	public String reabrirProcedimento() {
		log.info("Reabrindo um procedimento...");
		String outcome;
		try {
			if(versaoParaReabertura != null) {
				HistoricoProcedimento versaoParaEdicao = 
					procedimentoManager.reabrirProcedimento(versaoParaReabertura);
				
				setaVersaoParaEdicao(versaoParaEdicao);
				outcome = "sucesso";
			} else {
				throw new UnexpectedException(
						"Historico para reabertura nÃ£o foi setado no CicloDeVidaProcedimentoBB. Use o actionListener 'historicoSelecionadoParaReabertura' antes de chamar este action.");
			}
		} catch (ProcedimentoException e) {
			TupJSFUtil.tratarExcecaoProcedimento(e);
			outcome = "falha";
		}
		return outcome;
	}
	
	/**
	 * Reads the history from the clicked component's historicoParaReabertura attribute, but stores
	 * its procedure's last published version rather than the selected history itself.
	 */
	public void historicoSelecionadoParaReabertura(ActionEvent event){
		UIComponent componente = event.getComponent();
		Map<?, ?> atributos = componente.getAttributes();
			
		HistoricoProcedimento historicoSelecionado = (HistoricoProcedimento) atributos.get("historicoParaReabertura");
		versaoParaReabertura = historicoSelecionado.getProcedimento().getUltimoPublicado();
	}
	
	public Collection<HistoricoProcedimento> getHistoricosResultados() {
		return historicosResultados;
	}
	
	private Collection<HistoricoProcedimento> getHistoricosProcedimento(){
		ConsultaHistoricoProcedimentoBB consultaBB = 
			(ConsultaHistoricoProcedimentoBB) JSFUtils.getBackingBean("consultaHistoricoProcedimento");
		return consultaBB.getHistoricosSelecionados();
	}
	
	private Collection<Procedimento> getProcedimentos(){
		ConsultaHistoricoProcedimentoBB consultaBB = 
			(ConsultaHistoricoProcedimentoBB) JSFUtils.getBackingBean("consultaHistoricoProcedimento");
		return consultaBB.getProcedimentosSelecionados();
	}
	
	private void refazerConsulta() {
		ConsultaHistoricoProcedimentoBB consultaBB = 
			(ConsultaHistoricoProcedimentoBB) JSFUtils.getBackingBean("consultaHistoricoProcedimento");
		consultaBB.refazerConsulta();
	}
	
	/**
	 * Passes only the procedure code and the origin screen TELA_PUBLICADOS to the editing bean; the
	 * version object itself is not handed over.
	 */
	private void setaVersaoParaEdicao(HistoricoProcedimento versaoParaEdicao){
		HistoricoProcedimentoBB historicoBB = 
			(HistoricoProcedimentoBB) JSFUtils.getBackingBean("historicoProcedimento");
		historicoBB.setCodigoParaEdicao(versaoParaEdicao.getCodigoProcedimento());
		historicoBB.setTelaDeOrigem(HistoricoProcedimentoBB.TELA_PUBLICADOS);
	}

	/**
	 * Builds the list in input order and fails the whole batch before any reopening. With three
	 * selections where the second was never published, the exception is thrown on that item and
	 * the manager is never called.
	 */
	private Collection<HistoricoProcedimento> pegarUltimosPublicados(Collection<HistoricoProcedimento> historicos) throws ProcedimentoException {
		Collection<HistoricoProcedimento> ultimosPublicados = new LinkedList<HistoricoProcedimento>();
		for (HistoricoProcedimento historicoProcedimento : historicos) {
			Procedimento procedimento = historicoProcedimento.getProcedimento();
			HistoricoProcedimento ultimoPublicado = procedimento.getUltimoPublicado();
			
			if (ultimoPublicado == null) {
				throw new ProcedimentoException("erro.procedimento.reabrir.nuncapublicado");
			}
			ultimosPublicados.add(ultimoPublicado);
		}
		
		return ultimosPublicados;
	}
	
	
	public String getOperacaoRealizada() {
		return operacaoRealizada;
	}

}
