/*
 * Guards the rule display page. preExibicao runs when the page opens. It returns FAIL with an
 * error message when no rule was set or the current user may not see it, and SUCCESS otherwise.
 * Administrators and moderators may see any rule. Everyone else sees only rules that have left
 * AGUARDANDO_AUTORIZACAO and whose vigencia begins at or before the last released competencia,
 * which is read from the injected CompetenciaUtilBB.
 */
package br.gov.drarirel.tup.regracondicionada.ui.jsf;

import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.competencia.ui.jsf.CompetenciaUtilBB;
import br.gov.drarirel.tup.regracondicionada.modelo.RegraCondicionada;
import br.gov.drarirel.tup.regracondicionada.modelo.StatusRegraCondicionada;

import java.util.Collection;

import org.apache.log4j.Logger;

/**
 * Backing bean da pagina de exibicao de regras.
 * 
 */
public class RegraCondicionadaExibirBB {

    private static final Logger log = Logger.getLogger(RegraCondicionadaExibirBB.class);

    /** Outcome para o qual se deve redirecionar em caso de sucesso. */
    public static final String SUCCESS = "success";

    /** Outcome para o qual se deve redirecionar em caso de falha. */
    public static final String FAIL = "fail";

    private RegraCondicionada regraSendoExibida;

    private CompetenciaUtilBB competenciaUtilBB;

    /*
     * Metodos da camada de apresentacao
     */
    /**
     * Action a ser executada quando a pagina de exibicao de regras for aberta. Se deu tudo certo, devolve o outcome
     * {@link #SUCCESS}. Do contrario, devolve o outcome {@link #FAIL}.
     * 
     * @return outcome
     */
    public String preExibicao() {
        RegraCondicionada regra = getRegraSendoExibida();
        String outcome;

        // Both failure cases queue the same message key, so the page shows the same error for a
        // missing rule and a forbidden one; only the log level and log text differ.
        if (regra == null) {
            log.error("regra era null ao executar RegraCondicionadaExibirBB.preExibicao()");
            JsfErrorHelper.addErrorMessage("erro.regracondicionada.ui.exibir.regraInvalida");
            outcome = FAIL;
        } else if (!usuarioPodeVer(regra)) {
            log.warn("o usuario tentou ver uma regra que nao pode: " + regra);
            JsfErrorHelper.addErrorMessage("erro.regracondicionada.ui.exibir.regraInvalida");
            outcome = FAIL;
        } else {
            outcome = SUCCESS;
        }
        return outcome;
    }

    /*
     * Metodos privados sem JavaDoc
     */

    /**
     * Devolve <code>true</code> se o usuario pode ver a regra.
     * 
     * @param regra
     * @return
     */
    private boolean usuarioPodeVer(RegraCondicionada regra) {
        // The role check runs first and short-circuits, so for administrators and moderators the
        // competencia is never looked up.
        if (usuarioEhAdminOuModerador() || regraFoiAutorizadaParaAlgumaCompetenciaLiberada(regra))
            return true;
        return false;
    }

    private boolean regraFoiAutorizadaParaAlgumaCompetenciaLiberada(RegraCondicionada regra) {
        // Rules still awaiting authorization are hidden from ordinary users whatever their
        // vigencia.
        if (regra.getStatus() == StatusRegraCondicionada.AGUARDANDO_AUTORIZACAO)
            return false;
        Competencia ultimaCompetenciaLiberada = getCompetenciaUtilBB().getUltimaCompetenciaLiberada();
        // If the vigencia starts at competencia C and the last released one is L, the rule is
        // visible when C equals L or comes before it, and hidden when C comes after L.
        return regra.getVigencia().comecaAntesOuJuntoDe(ultimaCompetenciaLiberada);
    }

    private boolean usuarioEhAdminOuModerador() {
        boolean ehAdminOuModerador = false;
        Usuario usuario = Contexto.getContextoAtual().getUsuario();
        Collection<Role> perfis = usuario.getPerfis();
        // All profiles are scanned, not only the main one, and the loop stops at the first
        // Admistrador or Moderador.
        for (Role role : perfis) {
            if (role == Role.Admistrador || role == Role.Moderador) {
                ehAdminOuModerador = true;
                break;
            }
        }
        return ehAdminOuModerador;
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
