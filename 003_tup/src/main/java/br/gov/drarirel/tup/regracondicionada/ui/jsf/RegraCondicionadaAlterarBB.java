/*
 * Drives the edit page for one conditioned rule. regraSendoAlterada is injected from outside, and
 * preAlteracao copies its nome, codigo and descricao into the bean's input fields. The page edits
 * those fields, and alterar then sends the rule together with the edited values to the
 * RegraCondicionadaManager. On success it queues a message, clears the inputs and asks
 * RegraCondicionadaUtilBB to redirect to the rule's display. On a business or persistence error it
 * queues the exception's message and returns FAIL. If preAlteracao does not run first, the inputs
 * start out null.
 */
package br.gov.drarirel.tup.regracondicionada.ui.jsf;

import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.regracondicionada.modelo.RegraCondicionada;
import br.gov.drarirel.tup.regracondicionada.negocio.RegraCondicionadaException;
import br.gov.drarirel.tup.regracondicionada.negocio.RegraCondicionadaManager;

import org.apache.log4j.Logger;

/**
 * Backing bean da pagina que exibe uma regra e permite que ela seja alterada.
 * 
 */
public class RegraCondicionadaAlterarBB {

    private static final Logger log = Logger.getLogger(RegraCondicionadaAlterarBB.class);

    /** Outcome para o qual se deve redirecionar em caso de sucesso. */
    public static final String SUCCESS = "success";

    /** Outcome para o qual se deve redirecionar em caso de falha. */
    public static final String FAIL = "fail";

    /**
     * Located once when the class loads and shared by every instance, so any unchecked exception
     * from the lookup appears as a class initialization error, not as a FAIL outcome.
     */
    private static final RegraCondicionadaManager regraManager = LocatorFactory.getLocator()
            .locate("service://regraCondicionadaManager");

    private RegraCondicionadaUtilBB regraCondicionadaUtilBB;

    /**
     * Form-bound inputs that hold the edited values apart from the rule object until alterar hands
     * them to the manager.
     */
    private String codigo, nome, descricao;

    private RegraCondicionada regraSendoAlterada;

    /*
     * Metodos da camada de apresentacao
     */
    /**
     * Action para preencher inputs com os atributos da regra apontada pela
     * variavel @regraSendoAlterada
     * 
     * @return
     */
    public String preAlteracao() {
        RegraCondicionada regraSendoAlterado = getRegraSendoAlterada();
        String outcome;

        // A missing rule only logs a warning and returns FAIL; no message is queued for the user.
        if (regraSendoAlterado == null) {
            log.warn("regraSendoAlterado nao deveria ser null ao executar acao preAlteracao()");
            outcome = FAIL;
        } else {
            setNome(regraSendoAlterado.getNome());
            setCodigo(regraSendoAlterado.getCodigo());
            setDescricao(regraSendoAlterado.getDescricao());
            outcome = SUCCESS;
        }

        return outcome;
    }

    /**
     * Action para alterar a regra (jah modificada com novos valores na pagina)
     * 
     * @return outcome
     */
    public String alterar() {
        String outcome;
        try {
            RegraCondicionada regra = getRegraSendoAlterada();
            // This code does not touch the rule object itself: the manager receives the current
            // rule and the three new values as separate arguments.
            RegraCondicionadaAlterarBB.regraManager.alterar(regra, codigo, nome, descricao);

            Object[] params = new Object[] { codigo, nome, descricao };
            JSFUtils.addMessage("message.regracondicionada.alteracao.regra.sucesso", params);

            // The inputs are cleared only on success, so after a failure the form keeps what the
            // user typed.
            codigo = null;
            nome = null;
            descricao = null;
            outcome = SUCCESS;
            getRegraCondicionadaUtilBB().redirecionarParaExibicaoDeRegra(regra);
        } catch (RegraCondicionadaException e) {
            // Both exception types are handled the same way: they are logged, and the exception's
            // own message key and parameters are shown through JsfErrorHelper.
            RegraCondicionadaAlterarBB.log.error("erro ao tentar alterar regra condicionada", e);
            JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
            outcome = FAIL;
        } catch (PersistenceManagerException e) {
            RegraCondicionadaAlterarBB.log.error("erro ao tentar alterar regra condicionada", e);
            JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
            outcome = FAIL;
        }

        return outcome;
    }

    /*
     * Getters e setters
     */

    /**
     * @see #nome
     */
    public String getNome() {
        return nome;
    }

    /**
     * @see #nome
     */
    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * @see #codigo
     */
    public String getCodigo() {
        return codigo;
    }

    /**
     * @see #codigo
     */
    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    /**
     * @see #descricao
     */
    public String getDescricao() {
        return descricao;
    }

    /**
     * @see #descricao
     */
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public RegraCondicionada getRegraSendoAlterada() {
        return regraSendoAlterada;
    }

    public void setRegraSendoAlterada(RegraCondicionada regraSendoAlterada) {
        this.regraSendoAlterada = regraSendoAlterada;
    }

    public RegraCondicionadaUtilBB getRegraCondicionadaUtilBB() {
        return regraCondicionadaUtilBB;
    }

    public void setRegraCondicionadaUtilBB(RegraCondicionadaUtilBB regraCondicionadaUtilBB) {
        this.regraCondicionadaUtilBB = regraCondicionadaUtilBB;
    }
}
