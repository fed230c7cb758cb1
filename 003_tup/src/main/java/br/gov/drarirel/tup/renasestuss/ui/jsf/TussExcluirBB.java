/*
 * Backing bean for removing a TUSS procedure by revoking it. preExclusao checks the selected
 * procedure and returns a navigation outcome: fail; tuss-em-uso when a procedure history in the
 * next competência to be released still refers to it; or revogacao otherwise. From there,
 * confirmarRevogacao revokes the procedure through renasesTussManager, or reabrirProcedimentos
 * asks the procedure manager to prepare removal of the relationship. Every step reads
 * tussSendoExcluido and the injected competenciaUtilBB, and both must be set before the actions
 * run.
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
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoTUSS;
import br.gov.drarirel.tup.renasestuss.negocio.RenasesTussException;
import br.gov.drarirel.tup.renasestuss.negocio.RenasesTussManager;

import javax.faces.application.FacesMessage;

import org.apache.log4j.Logger;

/**
 * Backbin de exclusao de entidade {@link ProcedimentoTUSS}.
 *
 */
public class TussExcluirBB {
	private static final Logger log = Logger.getLogger(TussExcluirBB.class);
	/**
	 * Static, so the lookup happens once, when the class is initialized, and every instance shares
	 * it.
	 */
	private static final RenasesTussManager renasesTussManager = LocatorFactory.getLocator().locate("service://renasesTussManager");
	private CompetenciaUtilBB competenciaUtilBB;
	/**
	 * Outcome strings that the actions return to JSF navigation.
	 */
	public static final String SUCCESS = "success";
	public static final String FAIL = "fail";
	public static final String REVOGACAO = "revogacao";
	public static final String TUSS_EM_USO = "tuss-em-uso";
	private ProcedimentoTUSS tussSendoExcluido;
	
	// Exclusao de procedimento TUSS
	public String preExclusao() {
		ProcedimentoTUSS tuss = getTussSendoExcluido();
		String outcome;
		// With no selected procedure there is nothing to check, so the action fails with only a
		// log warning and no user message.
		if(tuss == null) {
			log.warn("tussSendoExcluido nao deveria ser null ao executar acao TussExcluirBB.preExclusao()");
			outcome = FAIL;
		} else {
			Competencia ultimaCompetenciaLiberada = getCompetenciaUtilBB().getUltimaCompetenciaLiberada();
			// Usage is checked in the competência after the last released one, which is the one a
			// revocation would take effect in.
			Competencia proximaCompetenciaALiberar = ultimaCompetenciaLiberada.increase();
			// A procedure that is already revoked is rejected with a message showing its code and
			// name.
			if(tuss.isRevogado()) {
				log.warn(new StringBuilder("tentativa de excluir/revogar tuss jah revogado: ").append(tuss).toString());
				JSFUtils.addErrorMessage("erro.tuss.ui.excluir.tussRevogada", tuss.getCodigo(), tuss.getUltimoNome());
				outcome = FAIL;
			} else {
				try {
					FiltroHistoricoProcedimento filtroHistoricoProcedimento = new FiltroHistoricoProcedimento();
					filtroHistoricoProcedimento.setTuss(tuss);
					filtroHistoricoProcedimento.setCompetencia(proximaCompetenciaALiberar);
					// Only existence matters: any history row for this TUSS in that competência
					// blocks the plain revocation.
					boolean existeHistoricoUsando = getPersistenceManager().exists(filtroHistoricoProcedimento);
					if(existeHistoricoUsando) {
						outcome = TUSS_EM_USO;
					} else {
						outcome = REVOGACAO;
					}
				} catch(PersistenceManagerException e) {
					log.error("erro de persistencia ao executar acao TussExcluirBB.preExclusao()", e);
					JSFUtils.addErrorMessage(e.getMessage(), e.getParametros());
					outcome = FAIL;
				}	
			}
		}
		return outcome;
	}
	
	public String confirmarRevogacao() {
		ProcedimentoTUSS tuss = getTussSendoExcluido();
		String outcome;
		try {
			renasesTussManager.revogarTUSS(tuss.getCodigo());
			// The success message names the competência from which the revoked procedure stops
			// being valid, taken from competenciaUtilBB.
			String compString = getCompetenciaApartirDaQualRevogadoNaoValeraMais();
			JSFUtils.addMessage("message.tuss.revogacao.procedimentotuss.sucesso", new Object[]{compString});
			outcome = SUCCESS;
		} catch (RenasesTussException e) {
			log.error("erro de persistencia ao executar acao TussExcluirBB.confirmarRevogacao()", e);
			JSFUtils.addErrorMessage(e.getMessage(), e.getParametros());
			outcome = FAIL;
		} 
		return outcome;
	}

	public String reabrirProcedimentos() {
		String outcome;
		try {
			ProcedimentoTUSS tuss = getTussSendoExcluido();
			// Used on the tuss-em-uso path: instead of revoking, it prepares removal of the links
			// between this TUSS and its procedures, and the info message reports them as reopened,
			// identified by the TUSS code.
			getProcedimentoManager().prepararRemocaoDeRelacionamento(tuss);
			String message = JSFUtils.getMessage("message.tuss.remocao.procedimentotuss.procedimentosReabertos", new Object[] { tuss.getCodigo() });
			JSFUtils.addMessage(FacesMessage.SEVERITY_INFO, message);
			outcome = SUCCESS;
		}catch(ProcedimentoException e) {
			log.error("erro de persistencia ao executar acao TussExcluirBB.reabrirProcedimentos()", e);
			JSFUtils.addErrorMessage(e.getMessage(), e.getParametros());
			outcome = FAIL;
		}
		return outcome;
	}
	
	/**
	 * Returns the last released competência, whereas the message getters use the next one to be
	 * released.
	 */
	public Competencia getCompetenciaDaRevogacao() {
		return getCompetenciaUtilBB().getUltimaCompetenciaLiberada();
	}
	
	public String getCompetenciaApartirDaQualRevogadoNaoValeraMais() {
		return getCompetenciaUtilBB().getStrProximaCompetenciaALiberar();
	}
	
	public String getMensagemRevogacao() {
		return getMensagem("label_tuss_confirmarRevogacao");
	}
	
	public String getMensagemExclusao() {
		return getMensagem("label_tuss_confirmarExclusao");
	}
	
	public String getMensagemSugerirReabertura() {
		return getMensagem("label_tuss_sugerirRemocao");
	}
	
	/**
	 * Shared by the three confirmation texts; each key receives the code, latest name and next
	 * competência as parameters 0, 1 and 2. Returns null when nothing is selected, so the page can
	 * still render.
	 */
	private String getMensagem(String mainMsgKey) {
		ProcedimentoTUSS tuss = getTussSendoExcluido();
		String msg;
		if (tuss == null) {
			msg = null;
		} else {
			String codigo = tuss.getCodigo();
			String nome = tuss.getUltimoNome();
			String compString = getCompetenciaApartirDaQualRevogadoNaoValeraMais();
			msg = JSFUtils.getMessage(mainMsgKey, new Object[] { codigo, nome, compString });
		}
		return msg;
	}

	/**
	 * @return Returns the competenciaUtilBB
	 */
	public CompetenciaUtilBB getCompetenciaUtilBB() {
		return competenciaUtilBB;
	}

	/**
	 * @param competenciaUtilBB the competenciaUtilBB to set
	 */
	public void setCompetenciaUtilBB(CompetenciaUtilBB competenciaUtilBB) {
		this.competenciaUtilBB = competenciaUtilBB;
	}
	
	/**
	 * Looked up on every call rather than held in a field.
	 */
	private PersistenceManager getPersistenceManager() {
		return LocatorFactory.getLocator().locate("service://persistenceManager");
	}
	
	private ProcedimentoManager getProcedimentoManager() {
		return LocatorFactory.getLocator().locate("service://procedimentoManager");
	}
	
	public ProcedimentoTUSS getTussSendoExcluido() {
		return tussSendoExcluido;
	}

	public void setTussSendoExcluido(ProcedimentoTUSS tussSendoExcluido) {
		this.tussSendoExcluido = tussSendoExcluido;
	}
}
