/*
 * Drives removal of a ComponenteDeRede: preExclusao inspects componenteSendoExcluido and returns
 * an outcome that picks the next step, after which confirmarExclusao deletes it,
 * confirmarRevogacao revokes it, or reabrirProcedimentos prepares the procedures that still
 * reference it. The componente must be set before these actions run, and competenciaUtilBB must be
 * injected, because both the rules and the messages use its competencias. Every action reports
 * persistence failures as page errors and returns FAIL instead of throwing.
 */
package br.gov.drarirel.tup.rededeatencao.ui.jsf;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;
import br.gov.drarirel.tup.competencia.ui.jsf.CompetenciaUtilBB;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoException;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoManager;
import br.gov.drarirel.tup.rededeatencao.modelo.ComponenteDeRede;

import javax.faces.application.FacesMessage;

import org.apache.log4j.Logger;

public class ComponenteDeRedeExcluirBB {
	private static final Logger log = Logger.getLogger(ComponenteDeRedeExcluirBB.class);

	private CompetenciaUtilBB competenciaUtilBB;

	/**
	 * Outcome strings returned by the action methods; SUCCESS and FAIL are generic, while
	 * EXCLUSAO, REVOGACAO and COMPONENTE_EM_USO come only from preExclusao and select which
	 * confirmation follows.
	 */
	public static final String SUCCESS = "success";
	public static final String FAIL = "fail";
	public static final String EXCLUSAO = "exclusao";
	public static final String REVOGACAO = "revogacao";
	public static final String COMPONENTE_EM_USO = "componente-em-uso";

	private ComponenteDeRede componenteSendoExcluido;

	public String preExclusao() {
		ComponenteDeRede componente = getComponenteSendoExcluido();
		String outcome;

		if (componente == null) {
			log.warn("componenteSendoExcluido nao deveria ser null ao executar acao componenteDeRedeExcluirBB.preExclusao()");
			outcome = FAIL;
		} else {
			// Let U be ultimaCompetenciaLiberada and P be U.increase(). A vigencia with an end
			// (isRevogado) is rejected with an error; otherwise a historico for this
			// componente at P gives COMPONENTE_EM_USO, and only when none exists is a vigencia
			// starting at or after P sent to EXCLUSAO and one starting earlier sent to REVOGACAO.
			Competencia ultimaCompetenciaLiberada = getCompetenciaUtilBB().getUltimaCompetenciaLiberada();
			Competencia proximaCompetenciaALiberar = ultimaCompetenciaLiberada.increase();
			Vigencia vigenciaDoComponente = componente.getVigencia();

			if (componente.isRevogado()) {
				log.warn(new StringBuilder("tentativa de excluir/revogar componente jah revogado: ").append(componente).toString());
				JSFUtils.addErrorMessage("erro.componentesderede.ui.excluir.redeRevogada", componente.getRedeDeAtencao().getCodigo(), componente.getCodigo(),
						new Object[] { componente.getNome() });
				outcome = FAIL;
			} else {
				try {
					FiltroHistoricoProcedimento filtroHistoricoProcedimento = new FiltroHistoricoProcedimento();
					filtroHistoricoProcedimento.setComponenteDeRede(componente);
					filtroHistoricoProcedimento.setCompetencia(proximaCompetenciaALiberar);
					// The in-use check comes first, so a componente still referenced at P is never
					// offered for deletion or revocation.
					boolean existeHistoricoUsando = getPersistenceManager().exists(filtroHistoricoProcedimento);

					if (existeHistoricoUsando) {
						outcome = ComponenteDeRedeExcluirBB.COMPONENTE_EM_USO;
					} else {
						if (vigenciaDoComponente.comecaDepoisOuJuntoDe(proximaCompetenciaALiberar)) {
							outcome = EXCLUSAO;
						} else {
							outcome = REVOGACAO;
						}
					}
				} catch (PersistenceManagerException e) {
					log.error("erro de persistencia ao executar acao componenteDeRedeExcluirBB.preExclusao()", e);
					JSFUtils.addErrorMessage(e.getMessage(), e.getParametros());
					outcome = FAIL;
				}
			}
		}

		return outcome;
	}

	/**
	 * Removes the componente outright; the success message reads codigo and nome from the same
	 * object after the removal.
	 */
	public String confirmarExclusao() {
		ComponenteDeRede componente = getComponenteSendoExcluido();
		String outcome;

		try {
			getPersistenceManager().remove(componente);
			outcome = SUCCESS;
			JSFUtils.addMessage("message.redes.remocao.componentesderede.sucesso", componente.getCodigo(), componente.getNome());
		} catch (PersistenceManagerException e) {
			log.error("erro de persistencia ao executar acao componenteDeRedeExcluirBB.confirmarExclusao()", e);
			JSFUtils.addErrorMessage(e.getMessage(), e.getParametros());
			outcome = FAIL;
		}

		return outcome;
	}

	public String confirmarRevogacao() {
		ObjetoAuxiliar<?> componente = getComponenteSendoExcluido();
		String outcome;

		try {
			// revogar receives U, and after the update the message quotes the string for P from
			// getCompetenciaApartirDaQualRevogadoNaoValeraMais.
			Competencia ultimaCompetenciaLiberada = getCompetenciaUtilBB().getUltimaCompetenciaLiberada();
			componente.revogar(ultimaCompetenciaLiberada);
			getPersistenceManager().update(componente);
			String compString = getCompetenciaApartirDaQualRevogadoNaoValeraMais();
			JSFUtils.addMessage("message.redes.revogacao.componentesderede.sucesso", new Object[] { compString });
			outcome = SUCCESS;
		} catch (PersistenceManagerException e) {
			log.error("erro de persistencia ao executar acao componenteDeRedeExcluirBB.confirmarExclusao()", e);
			JSFUtils.addErrorMessage(e.getMessage(), e.getParametros());
			outcome = FAIL;
		}

		return outcome;
	}

	/**
	 * Delegates to prepararRemocaoDeRelacionamento for the componente and on success shows an info
	 * message with the rede code and the componente code; only ProcedimentoException is caught
	 * here.
	 */
	public String reabrirProcedimentos() {
		String outcome;

		try {
			ComponenteDeRede componente = getComponenteSendoExcluido();
			getProcedimentoManager().prepararRemocaoDeRelacionamento(componente);
			String message = JSFUtils.getMessage("message.redes.remocao.componentesderede.procedimentosReabertos",
					new Object[] { componente.getRedeDeAtencao().getCodigo(), componente.getCodigo() });
			JSFUtils.addMessage(FacesMessage.SEVERITY_INFO, message);
			outcome = SUCCESS;
		} catch (ProcedimentoException e) {
			log.error("erro de persistencia ao executar acao componenteDeRedeExcluirBB.confirmarExclusao()", e);
			JSFUtils.addErrorMessage(e.getMessage(), e.getParametros());
			outcome = FAIL;
		}

		return outcome;
	}

	/**
	 * Returns U, the same competencia that confirmarRevogacao passes to revogar.
	 */
	public Competencia getCompetenciaDaRevogacao() {
		return getCompetenciaUtilBB().getUltimaCompetenciaLiberada();
	}

	public String getCompetenciaApartirDaQualRevogadoNaoValeraMais() {
		return getCompetenciaUtilBB().getStrProximaCompetenciaALiberar();
	}

	public String getMensagemRevogacao() {
		return getMensagem("label_redes_confirmarRevogacao_componente");
	}

	public String getMensagemExclusao() {
		return getMensagem("label_redes_confirmarExclusao_componente");
	}

	public String getMensagemSugerirReabertura() {
		return getMensagem("label_redes_sugerirRemocaoComponente");
	}

	/**
	 * Shared by the three confirmation labels; the parameters are always in the order rede code,
	 * componente code, nome, then the P string, and a null componente yields null rather than a
	 * message.
	 */
	private String getMensagem(String mainMsgKey) {
		ComponenteDeRede componente = getComponenteSendoExcluido();
		String msg;

		if (componente == null) {
			msg = null;
		} else {
			String codigo = componente.getCodigo();
			String codigoRede = componente.getRedeDeAtencao().getCodigo();
			String nome = componente.getNome();
			String compString = getCompetenciaApartirDaQualRevogadoNaoValeraMais();
			msg = JSFUtils.getMessage(mainMsgKey, new Object[] { codigoRede, codigo, nome, compString });
		}

		return msg;
	}

	public CompetenciaUtilBB getCompetenciaUtilBB() {
		return competenciaUtilBB;
	}

	public void setCompetenciaUtilBB(CompetenciaUtilBB competenciaUtilBB) {
		this.competenciaUtilBB = competenciaUtilBB;
	}

	/**
	 * Looked up through the locator on every call instead of being cached.
	 */
	private PersistenceManager getPersistenceManager() {
		return LocatorFactory.getLocator().locate("service://persistenceManager");
	}

	private ProcedimentoManager getProcedimentoManager() {
		return LocatorFactory.getLocator().locate("service://procedimentoManager");
	}

	public ComponenteDeRede getComponenteSendoExcluido() {
		return componenteSendoExcluido;
	}

	public void setComponenteSendoExcluido(ComponenteDeRede componenteSendoExcluido) {
		this.componenteSendoExcluido = componenteSendoExcluido;
	}
}
