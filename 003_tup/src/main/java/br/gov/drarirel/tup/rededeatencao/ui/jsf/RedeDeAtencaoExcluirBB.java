/*
 * Drives deletion of a rede de atenção. preExclusao looks at the selected rede and returns an
 * outcome: FAIL, REDE_EM_USO, EXCLUSAO for a real delete or REVOGACAO. The confirm actions then
 * act on that choice. confirmarExclusao removes the rede. confirmarRevogacao ends the rede's
 * validity at the last released competência and saves it. Every decision is made relative to the
 * last released competência from the injected CompetenciaUtilBB.
 */
package br.gov.drarirel.tup.rededeatencao.ui.jsf;

import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;
import br.gov.drarirel.tup.competencia.ui.jsf.CompetenciaUtilBB;
import br.gov.drarirel.tup.rededeatencao.modelo.FiltroComponenteDeRede;
import br.gov.drarirel.tup.rededeatencao.modelo.RedeDeAtencao;

import org.apache.log4j.Logger;

public class RedeDeAtencaoExcluirBB {

    private static final Logger log = Logger.getLogger(RedeDeAtencaoExcluirBB.class);

    /**
     * Outcome strings returned by the actions, used for navigation.
     */
    public static final String SUCCESS = "success";
    public static final String FAIL    = "fail";

    public static final String EXCLUSAO = "exclusao";
    public static final String REVOGACAO = "revogacao";
    public static final String REDE_EM_USO = "rede-em-uso";

    private RedeDeAtencao redeSendoExcluida;

    /**
     * Looked up when the bean is created, so the locator must already be able to resolve the
     * service at that moment.
     */
    @SuppressWarnings("unchecked")
	private PersistenceManager pm = 
        LocatorFactory.getLocator().locate("service://persistenceManager");
    
    /**
     * Must be injected before any action or message getter runs; those methods dereference it
     * without a null check.
     */
    private CompetenciaUtilBB competenciaUtilBB;

    public RedeDeAtencao getRedeSendoExcluida() {
        return redeSendoExcluida;
    }

    public void setRedeSendoExcluida(RedeDeAtencao redeSendoExcluida) {
        this.redeSendoExcluida = redeSendoExcluida;
    }

    /**
     * Ordered checks. Without a rede it returns FAIL. If the validity has an end (isRevogado), it
     * reports the rede as already revoked. If any component of
     * the rede is valid at the next competência, it returns REDE_EM_USO. Otherwise it picks
     * EXCLUSAO or REVOGACAO by where the validity starts.
     */
    public String preExclusao() {
        RedeDeAtencao rede = getRedeSendoExcluida();

        String outcome;

        if (rede == null) {
            log.warn("redeSendoExcluida nao deveria ser null ao executar acao redeDeAtencaoExcluirBB.preExclusao()");

            outcome = FAIL;
        } else {

            Competencia ultimaCompetenciaLiberada = getCompetenciaUtilBB().getUltimaCompetenciaLiberada();

            // The next competência to release is derived from the last released one by increase,
            // not read separately; e.g. for last released C the filter and the start check both
            // use C.increase().
            Competencia proximaCompetenciaALiberar = ultimaCompetenciaLiberada.increase();

            Vigencia vigenciaDaRede = rede.getVigencia();

            // When this condition holds, nothing is queried; the user gets an error message with
            // the rede's code and name, and the outcome is FAIL.
            if (rede.isRevogado()) {
                log.warn("tentativa de excluir/revogar rede jah revogada: " + redeSendoExcluida);

                // Ignora as "operacoes"/excecoes e retorna uma mensagem informando ao usuario que essa rede jah foi revogada
                JsfErrorHelper.addErrorMessage("erro.redes.ui.excluir.redeRevogada", redeSendoExcluida.getCodigo(),
                        new Object[] {redeSendoExcluida.getNome()});
                outcome = FAIL;
            } else {
                // Verificamos se existe algum componente cadastrado dessa rede que
                // vale a partir da proxima competencia a ser liberada
                try {
                    FiltroComponenteDeRede filtroComponenteDeRede = new FiltroComponenteDeRede();
                    filtroComponenteDeRede.setRedeDeAtencao(rede);

                    // Ajustando filtro para contemplar a proxima competencia a ser liberada.
                    filtroComponenteDeRede.setCompetencia(proximaCompetenciaALiberar);

                    // Only checks for existence, so one component valid at the next competência is
                    // enough to block both deletion and revocation.
                    boolean existeComponenteEmUso = pm.exists(filtroComponenteDeRede);

                    if (existeComponenteEmUso) {
                        // A rede estah sendo usada por algum componente
                        outcome = REDE_EM_USO;
                    } else {
                        // A rede ainda nao foi usada
                        if (vigenciaDaRede.comecaDepoisOuJuntoDe(proximaCompetenciaALiberar)) {
                            // Se o inicio da vigencia da rede for maior ou igual a a proxima competencia a ser liberada,
                            // entao podemos de fato excluir a rede
                            outcome = EXCLUSAO;
                        } else {
                            // De outro modo, precisamos apenas revogar a rede; ou seja, basicamente
                            // faremos a data de termino da rede ser igual/revogada a ultima competencia que
                            // foi liberada.
                            outcome = REVOGACAO;
                        }
                    }
                } catch (PersistenceManagerException e) {
                    log.error("erro de persistencia ao executar acao redeDeAtencaoExcluirBB.preExclusao()", e);

                    JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
                    outcome = FAIL;
                }
            }
        }

        return outcome;
    }

    /**
     * Relies on preExclusao having chosen EXCLUSAO for the same rede; it removes without checking
     * again and only adds the success message if remove does not throw.
     */
    public String confirmarExclusao() {
        RedeDeAtencao rede = getRedeSendoExcluida();

        String outcome;
        try {
            pm.remove(rede);

            // msg sucesso remocao rede
            outcome = SUCCESS;
            JSFUtils.addMessage("message.redes.remocao.rede.sucesso");
        } catch (PersistenceManagerException e) {
            log.error("erro de persistencia ao executar acao redeDeAtencaoExcluirBB.confirmarExclusao()", e);

            JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
            outcome = FAIL;
        }

        return outcome;
    }

    /**
     * Ends the rede at the last released competência, so it stops applying from the next one. That
     * next competência is the value shown in the success message.
     */
    public String confirmarRevogacao() {
        RedeDeAtencao rede = getRedeSendoExcluida();

        String outcome;
        try {

            Competencia ultimaCompetenciaLiberada = getCompetenciaUtilBB().getUltimaCompetenciaLiberada();

            // The rede is changed in memory before update; if update throws, the object keeps the
            // revocation even though nothing was saved.
            rede.revogar(ultimaCompetenciaLiberada);

            pm.update(rede);

            // Mensagem sucesso rede revogada
            String compString = getCompetenciaApartirDaQualRevogadoNaoValeraMais();
            JSFUtils.addMessage("message.redes.revogacao.rede.sucesso", new Object[] { compString });

            outcome = SUCCESS;
        } catch (PersistenceManagerException e) {
            log.error("erro de persistencia ao executar acao redeDeAtencaoExcluirBB.confirmarExclusao()", e);

            JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
            outcome = FAIL;
        }

        return outcome;
    }

    public Competencia getCompetenciaDaRevogacao() {
        return getCompetenciaUtilBB().getUltimaCompetenciaLiberada();
    }

    /**
     * Gives the next competência to release as text, that is, the first competência in which a
     * revoked rede no longer applies.
     */
    public String getCompetenciaApartirDaQualRevogadoNaoValeraMais() {
        return getCompetenciaUtilBB().getStrProximaCompetenciaALiberar();
    }

    /**
     * Formats the confirmation text with code, name and that next competência. It returns null
     * when there is no rede or no last released competência, so the view can render nothing.
     */
    private String getMensagem(String mainMsgKey) {
        RedeDeAtencao redeSendoExcluida = getRedeSendoExcluida();
        Competencia competenciaDaRevogacao = getCompetenciaDaRevogacao();

        String msg;
        if (redeSendoExcluida != null && competenciaDaRevogacao != null) {
            String codigo = redeSendoExcluida.getCodigo();
            String nome = redeSendoExcluida.getNome();

            String compString = getCompetenciaApartirDaQualRevogadoNaoValeraMais();

            msg = JSFUtils.getMessage(mainMsgKey, new Object[] {codigo, nome, compString});
        } else {
            msg = null;
        }

        return msg;
    }

    public String getMensagemRevogacao() {
        return getMensagem("label_redes_confirmarRevogacao");
    }

    public String getMensagemExclusao() {
        return getMensagem("label_redes_confirmarExclusao");
    }

    public CompetenciaUtilBB getCompetenciaUtilBB() {
        return competenciaUtilBB;
    }
    
    public void setCompetenciaUtilBB(CompetenciaUtilBB competenciaUtilBB) {
        this.competenciaUtilBB = competenciaUtilBB;
    }

}
