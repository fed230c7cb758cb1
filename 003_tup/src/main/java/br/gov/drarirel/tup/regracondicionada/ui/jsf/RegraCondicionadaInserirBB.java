/*
 * Backs the insert page for conditioned rules. The form fills codigo, nome and descricao, and
 * inserir hands them to RegraCondicionadaManager.criarRegraCondicionada. On success a message
 * quoting codigo and nome is queued, the inputs are cleared for the next entry, and SUCCESS is
 * returned. A business or persistence error is logged, its message is shown through
 * JsfErrorHelper, and FAIL is returned with the inputs kept.
 */
package br.gov.drarirel.tup.regracondicionada.ui.jsf;

import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.regracondicionada.negocio.RegraCondicionadaException;
import br.gov.drarirel.tup.regracondicionada.negocio.RegraCondicionadaManager;

import org.apache.log4j.Logger;

/**
 * Backing bean da pagina de inserir regras condicionadas.
 *
 */
public class RegraCondicionadaInserirBB {

    private static final Logger log = Logger.getLogger(RegraCondicionadaInserirBB.class);

    /** Outcome para o qual se deve redirecionar em caso de sucesso. */
    public static final String SUCCESS = "success";

    /** Outcome para o qual se deve redirecionar em caso de falha. */
    public static final String FAIL = "fail";

    private String codigo, nome, descricao;

    /**
     * Static and filled by the first constructor call, then shared by all later instances.
     */
    private static RegraCondicionadaManager regraManager;

    public RegraCondicionadaInserirBB() {
        // The null check keeps later beans from locating the manager again.
        if (regraManager == null) {
            regraManager = LocatorFactory.getLocator()
                    .locate("service://regraCondicionadaManager");
        }
    }

    /*
     * Metodos da camada de apresentacao
     */
    /**
     * Action de insercao da regra.
     * @return outcome
     */
    public String inserir() {
        String outcome;
        try {
            regraManager.criarRegraCondicionada(codigo, nome, descricao);

            // The success message takes only codigo and nome; descricao is not part of it.
            Object[] params = new Object[] { codigo, nome };
            JSFUtils.addMessage("message.regracondicionada.insercao.regra.sucesso", params);

            // Cleared only after the manager call and the message succeed, so a failure leaves the
            // typed values in the form.
            codigo = null;
            nome = null;
            descricao = null;
            outcome = SUCCESS;
        } catch (RegraCondicionadaException e) {
            // Both exception types are handled identically: the exception's message key and
            // parameters become the error shown to the user.
            log.error("erro ao tentar inserir regra condicionada", e);
            JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
            outcome = FAIL;
        } catch (PersistenceManagerException e) {
            log.error("erro ao tentar inserir regra condicionada", e);
            JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
            outcome = FAIL;
        }

        return outcome;
    }

    /*
     * Getters e setters
     */
    /**
     * @see #codigo
     */
    @SuppressWarnings("javadoc")
    public String getCodigo() {
        return codigo;
    }

    /**
     * @see #codigo
     */
    @SuppressWarnings("javadoc")
    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    /**
     * @see #nome
     */
    @SuppressWarnings("javadoc")
    public String getNome() {
        return nome;
    }

    /**
     * @see #nome
     */
    @SuppressWarnings("javadoc")
    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * @see #descricao
     */
    @SuppressWarnings("javadoc")
    public String getDescricao() {
        return descricao;
    }

    /**
     * @see #descricao
     */
    @SuppressWarnings("javadoc")
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
