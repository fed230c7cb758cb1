/*
 * Runs the three state changes on the rule currently shown. descartar, autorizar and revogar all
 * funnel into acao, which calls the matching RegraCondicionadaManager method on regraSendoExibida
 * and stores the result back as the shown rule. A successful action queues a success message and
 * returns SUCCESS. A RegraCondicionadaException or PersistenceManagerException is logged, shown
 * through JsfErrorHelper, and leads to FAIL with regraSendoExibida unchanged. competenciaUtilBB
 * must be injected before autorizar or revogar runs, because their messages quote the next
 * competencia to release.
 */
package br.gov.drarirel.tup.regracondicionada.ui.jsf;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.competencia.ui.jsf.CompetenciaUtilBB;
import br.gov.drarirel.tup.regracondicionada.modelo.RegraCondicionada;
import br.gov.drarirel.tup.regracondicionada.negocio.RegraCondicionadaException;
import br.gov.drarirel.tup.regracondicionada.negocio.RegraCondicionadaManager;

import org.apache.log4j.Logger;

/**
 * Backing bean das acoes de descartar, autorizar e revogar regras.
 * 
 */
public class RegraCondicionadaAutorizarBB {

    /**
     * Selects the branch taken in acao; the three public actions differ only in the value they
     * pass.
     */
    private enum Acao {
        Descartar, Autorizar, Revogar
    }

    private static final Logger log = Logger.getLogger(RegraCondicionadaAutorizarBB.class);

    /** Outcome para o qual se deve redirecionar em caso de sucesso. */
    public static final String SUCCESS = "success";

    /** Outcome para o qual se deve redirecionar em caso de falha. */
    public static final String FAIL = "fail";

    /**
     * Located once at class load and shared by all instances of this bean.
     */
    private static final RegraCondicionadaManager regraCondicionadaManager = LocatorFactory
            .getLocator().locate("service://regraCondicionadaManager");

    private RegraCondicionada regraSendoExibida;

    private CompetenciaUtilBB competenciaUtilBB;

    /*
     * Metodos da camada de apresentacao
     */
    /**
     * Action para descartar uma regra.
     * 
     * @return outcome
     */
    public String descartar() {
        return acao(Acao.Descartar);
    }

    /**
     * Action para autorizar uma regra.
     * 
     * @return outcome
     */
    public String autorizar() {
        return acao(Acao.Autorizar);
    }

    /**
     * Action para revogar uma regra.
     * 
     * @return outcome
     */
    public String revogar() {
        return acao(Acao.Revogar);
    }

    /*
     * Metodos privados sem JavaDoc
     */
    private String acao(Acao acao) {
        String outcome;
        RegraCondicionada regra;

        try {
            regra = getRegraSendoExibida();
            String mensagem;
            Object[] params;

            // Discarding drops the rule from the bean: regraSendoExibida becomes null and the
            // success message has no parameters.
            if (acao == Acao.Descartar) {
                regraCondicionadaManager.descartar(regra);
                mensagem = "message.regracondicionada.descarte.sucesso";
                params = null;
                regra = null;
            } else {
                // The parameters are read before the manager call, so the message quotes codigo
                // and nome as the rule had them before autorizar or revogar.
                params = new Object[] { regra.getCodigo(), regra.getNome(),
                        getCompetenciaUtilBB().getProximaCompetenciaALiberar() };
                if (acao == Acao.Autorizar) {
                    // The manager returns the updated rule, and that returned object, not the one
                    // passed in, becomes the shown rule.
                    regra = regraCondicionadaManager.autorizar(regra);
                    mensagem = "message.regracondicionada.autorizacao.sucesso";
                } else if (acao == Acao.Revogar) {
                    regra = regraCondicionadaManager.revogar(regra);
                    mensagem = "message.regracondicionada.revogacao.sucesso";
                } else {
                    throw new UnexpectedException("ftc", new Object[0]);
                }
            }
            // This line is reached only when the manager call succeeded, so a failed action keeps
            // the previous rule on screen.
            setRegraSendoExibida(regra);
            outcome = SUCCESS;
            JSFUtils.addMessage(mensagem, params);
        } catch (RegraCondicionadaException e) {
            outcome = FAIL;
            log.error(e.getMessage(), e);
            JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
        } catch (PersistenceManagerException e) {
            outcome = FAIL;
            log.error(e.getMessage(), e);
            JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
        }

        return outcome;
    }

    /*
     * Getters e setters
     */
    /**
     * @see #regraSendoExibida
     */
    public RegraCondicionada getRegraSendoExibida() {
        return regraSendoExibida;
    }

    /**
     * @see #regraSendoExibida
     */
    public void setRegraSendoExibida(RegraCondicionada regraSendoExibida) {
        this.regraSendoExibida = regraSendoExibida;
    }

    public CompetenciaUtilBB getCompetenciaUtilBB() {
        return competenciaUtilBB;
    }

    public void setCompetenciaUtilBB(CompetenciaUtilBB competenciaUtilBB) {
        this.competenciaUtilBB = competenciaUtilBB;
    }
}
