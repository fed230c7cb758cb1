/*
 * Backing bean for the RENASES removal flow, which revokes a procedure rather than deleting it.
 * preExclusao chooses the next screen: fail if no procedure is selected or it is already revoked,
 * renases-em-uso if a procedure history record in the next competência to release references it,
 * otherwise revogacao. From there confirmarRevogacao revokes the procedure through the
 * RENASES/TUSS manager, and reabrirProcedimentos asks the procedure manager to prepare removing
 * the relationship. The message getters build confirmation texts from the selected procedure and
 * the next competência to release; renasesSendoExcluido must be set before any action runs.
 */
package br.gov.drarirel.tup.renasestuss.ui.jsf;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.competencia.ui.jsf.CompetenciaUtilBB;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoException;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoManager;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoRENASES;
import br.gov.drarirel.tup.renasestuss.negocio.RenasesTussException;
import br.gov.drarirel.tup.renasestuss.negocio.RenasesTussManager;

import javax.faces.application.FacesMessage;

import org.apache.log4j.Logger;

/**
 * BB das telas de exclusão de Procedimentos RENASES.
 */
public class RenasesExcluirBB {
	
	private static final Logger log = Logger.getLogger(RenasesExcluirBB.class);
	
	/**
	 * Static, so the lookup happens once, when the class is initialized, and the instance is
	 * shared by all beans.
	 */
	private static final RenasesTussManager renasesTussManager = 
			LocatorFactory.getLocator().locate("service://renasesTussManager");
	
	/**
	 * Must be injected before preExclusao or any message getter runs, since they call it without a
	 * null check.
	 */
	private CompetenciaUtilBB competenciaUtilBB;
	
	/**
	 * Navigation outcomes returned by the action methods.
	 */
	public static final String SUCCESS = "success";
	public static final String FAIL = "fail";
	public static final String REVOGACAO = "revogacao";
	public static final String RENASES_EM_USO = "renases-em-uso";
	
	private ProcedimentoRENASES renasesSendoExcluido;
	
	/**
	 * Action method da tela de confirmação de exclusão.
	 * @return navigation rule para a próxima tela (revogação ou sugestão de reabertura de procedimentos).
	 */
	public String preExclusao() {
		ProcedimentoRENASES renases = getRenasesSendoExcluido();
		String outcome;
		if (renases == null) {
			log.warn("renasesSendoExcluido nao deveria ser null ao executar acao RenasesExcluirBB.preExclusao()");
			outcome = FAIL;
		}
		else {
			Competencia ultimaCompetenciaLiberada = getCompetenciaUtilBB().getUltimaCompetenciaLiberada();
			// History is checked against the competência after the last released one: if X was
			// last released, the filter uses X.increase().
			Competencia proximaCompetenciaALiberar = ultimaCompetenciaLiberada.increase();
			
			if (renases.isRevogado()) {
				log.warn("tentativa de excluir/revogar renases jah revogado: " + renases);
				JSFUtils.addErrorMessage("erro.renases.ui.excluir.redeRevogada", renases.getCodigo(),
						renases.getUltimoNome());
				outcome = FAIL;
			}
			else {
				try {
					FiltroHistoricoProcedimento filtroHistoricoProcedimento = new FiltroHistoricoProcedimento();
					filtroHistoricoProcedimento.setRenases(renases);
					filtroHistoricoProcedimento.setCompetencia(proximaCompetenciaALiberar);
					// A single matching history record sends the user to the reopening suggestion
					// instead of going straight to revocation.
					boolean existeHistoricoUsando = getPersistenceManager().exists(filtroHistoricoProcedimento);
					if (existeHistoricoUsando) {
						outcome = RENASES_EM_USO;
					}
					else {
						outcome = REVOGACAO;
					}
				}
				catch (PersistenceManagerException e) {
					log.error("erro de persistencia ao executar acao RenasesExcluirBB.preExclusao()", e);
					JSFUtils.addErrorMessage(e.getMessage(), e.getParametros());
					outcome = FAIL;
				}
			}
		}
		return outcome;
	}
	
	/**
	 * Action method da tela de confirmação da revogação.
	 * @return navigation rule para a próxima tela (mensagem de sucesso).
	 */
	public String confirmarRevogacao() {
		ProcedimentoRENASES renases = getRenasesSendoExcluido();
		String outcome;
		try {
			// Only the code goes to the manager; the success message names the next competência to
			// release as the point from which the revoked procedure no longer applies.
			renasesTussManager.revogarRenases(renases.getCodigo());
			String compString = getCompetenciaApartirDaQualRevogadoNaoValeraMais();
			JSFUtils.addMessage("message.renases.revogacao.procedimentorenases.sucesso", new Object[] { compString });
			outcome = SUCCESS;
		}
		catch (RenasesTussException e) {
			log.error("erro de persistencia ao executar acao RenasesExcluirBB.confirmarRevogacao()", e);
			JSFUtils.addErrorMessage(e.getMessage(), e.getParametros());
			outcome = FAIL;
		}
		return outcome;
	}
	
	/**
	 * Action method da tela de reabertura de procedimentos.
	 * @return navigation rule para a próxima tela (mensagem de sucesso).
	 */
	public String reabrirProcedimentos() {
		String outcome;
		try {
			ProcedimentoRENASES renases = getRenasesSendoExcluido();
			// Only ProcedimentoException is caught; the success text is built with the procedure
			// code and then added with info severity.
			getProcedimentoManager().prepararRemocaoDeRelacionamento(renases);
			String message = JSFUtils.getMessage("message.renases.remocao.procedimentorenases.procedimentosReabertos", new Object[] { renases.getCodigo() });
			JSFUtils.addMessage(FacesMessage.SEVERITY_INFO, message);
			outcome = SUCCESS;
		}
		catch (ProcedimentoException e) {
			log.error("erro de persistencia ao executar acao RenasesExcluirBB.reabrirProcedimentos()", e);
			JSFUtils.addErrorMessage(e.getMessage(), e.getParametros());
			outcome = FAIL;
		}
		return outcome;
	}
	
	/**
	 * Returns the last released competência, not the next one used in the messages.
	 */
	public Competencia getCompetenciaDaRevogacao() {
		return getCompetenciaUtilBB().getUltimaCompetenciaLiberada();
	}
	
	public String getCompetenciaApartirDaQualRevogadoNaoValeraMais() {
		return getCompetenciaUtilBB().getStrProximaCompetenciaALiberar();
	}
	
	public String getMensagemRevogacao() {
		return getMensagem("label_renases_confirmarRevogacao");
	}
	
	public String getMensagemExclusao() {
		return getMensagem("label_renases_confirmarExclusao");
	}
	
	public String getMensagemSugerirReabertura() {
		return getMensagem("label_renases_sugerirRemocao");
	}
	
	/**
	 * Returns null when no procedure is selected; otherwise it fills the key's three parameters in
	 * order: code, latest name and next competência to release.
	 */
	private String getMensagem(String mainMsgKey) {
		ProcedimentoRENASES renases = getRenasesSendoExcluido();
		String msg;
		if (renases == null) {
			msg = null;
		}
		else {
			String codigo = renases.getCodigo();
			String nome = renases.getUltimoNome();
			String compString = getCompetenciaApartirDaQualRevogadoNaoValeraMais();
			msg = JSFUtils.getMessage(mainMsgKey, new Object[] { codigo, nome, compString });
		}
		return msg;
	}
	
	public CompetenciaUtilBB getCompetenciaUtilBB() {
		return competenciaUtilBB;
	}

	public void setCompetenciaUtilBB(CompetenciaUtilBB competenciaUtilBB) {
		this.competenciaUtilBB = competenciaUtilBB;
	}
	
	@SuppressWarnings("unchecked")
	private PersistenceManager getPersistenceManager() {
		return LocatorFactory.getLocator().locate("service://persistenceManager");
	}
	
	private ProcedimentoManager getProcedimentoManager() {
		return LocatorFactory.getLocator().locate("service://procedimentoManager");
	}

	public ProcedimentoRENASES getRenasesSendoExcluido() {
		return renasesSendoExcluido;
	}

	public void setRenasesSendoExcluido(ProcedimentoRENASES renasesSendoExcluido) {
		this.renasesSendoExcluido = renasesSendoExcluido;
	}
	
}
