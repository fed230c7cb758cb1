/*
 * Manages the CBO requirements of a service classification. It has two modes that share one
 * working list, metaCbos. iniciarInsercao starts an empty list, and iniciarEdicaoGrupo copies the
 * list of a chosen requirement. adicionarMetaCbo and removerMetaCbo change that list. salvar then
 * sends it to the ClassificacaoCboManager: it inserts when emInsercao is set and alters otherwise.
 * Saving and revoking each call encerar afterwards, which clears all of this state. Searching and
 * the data table need a classification chosen in the filter.
 */
package br.gov.drarirel.tup.classificacaocbo.ui.jsf;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.tup.classificacaocbo.modelo.ExigenciaCbo;
import br.gov.drarirel.tup.classificacaocbo.modelo.FiltroExigenciaCbo;
import br.gov.drarirel.tup.classificacaocbo.modelo.MetaCbo;
import br.gov.drarirel.tup.classificacaocbo.negocio.ClassificacaoCboManager;
import br.gov.drarirel.tup.classificacaocbo.negocio.ExigenciaCboException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBean;
import br.gov.drarirel.tup.servico.modelo.ServicoClassificacao;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.DataModel;
import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

public class ExigenciaCboBB extends TupSimplePersistenceBackingBean<ExigenciaCbo, Integer> {

    /**
     * True from iniciarInsercao until encerar. salvar uses it to choose between inserting and
     * altering.
     */
    private boolean emInsercao;
    private MetaCbo metaCboSelecionado;
    /**
     * The working list. It is null outside an insertion or edit, so adding or removing items needs
     * one of the start methods to run first.
     */
    private List<MetaCbo> metaCbos;
    /**
     * Built once per bean and never reset, not even by encerar.
     */
    private List<SelectItem> metaCbosSelectItens;
    private Logger log = Logger.getLogger(ExigenciaCboBB.class);
    /**
     * Set only for requirements that are not revoked.
     */
    private ExigenciaCbo exigenciaEdicao;
    /**
     * Row index from the "indice" attribute. It is kept even when the row is revoked and editing
     * does not start.
     */
    private Long indiceEdicao;

    public ExigenciaCboBB() {
        super(ExigenciaCbo.class, FiltroExigenciaCbo.class);
        setPaginado(false);
    }

    @Override
    protected Integer parseKey(final String strkey) {
        return parseIntegerKey(strkey);
    }

    public boolean isEmInsercao() {
        return emInsercao;
    }

    public void setEmInsercao(final boolean emInsercao) {
        this.emInsercao = emInsercao;
    }

    public void iniciarInsercao(final ActionEvent event) {
        emInsercao = true;
        metaCbos = new LinkedList<MetaCbo>();
    }

    public void encerar() {

        emInsercao = false;
        setEditando(false);
        exigenciaEdicao = null;
        // Discards the working list whatever the result, so the user's choices are lost after a
        // failed save.
        metaCbos = null;
        metaCboSelecionado = null;
        indiceEdicao = null;

    }

    public MetaCbo getMetaCboSelecionado() {
        return metaCboSelecionado;
    }

    public void setMetaCboSelecionado(final MetaCbo metaCboSelecionado) {
        this.metaCboSelecionado = metaCboSelecionado;
    }

    public void adicionarMetaCbo(final ActionEvent e) {
        // Duplicates are skipped by equals, so one MetaCbo appears once in the list.
        if (!metaCbos.contains(metaCboSelecionado)) {
            metaCbos.add(metaCboSelecionado);
        }
    }

    @Override
    public String consultarPorFiltro() {
        String outcome;
        // Without a classification the search is refused. The error goes to component
        // "classificacao" of form "formExigenciaCbo", and the outcome is "fail".
        if (((FiltroExigenciaCbo) getFiltro()).getServicoClassificacao() != null) {
            outcome = super.consultarPorFiltro();
        } else {
            addErrorMessage("formExigenciaCbo", "classificacao", "erro.exigenciaCbo.classificacaoObrigatoria");
            outcome = "fail";
        }
        return outcome;
    }

    @Override
    public String salvar() {
        String outcome;
        if (isEmInsercao()) {
            outcome = criarNovaExigencia();
        } else {
            outcome = editarExigencia();
        }
        return outcome;
    }

    private String editarExigencia() {
        ClassificacaoCboManager classificacaoCboManager = LocatorFactory.getLocator().locate(
            "service://classificacaoCboManager");
        String outcome;

        try {
            // Sends the edited requirement with the working list. The Competencia it returns is
            // put into the confirmation message.
            Competencia competenciaDaModificacao = classificacaoCboManager.alterar(exigenciaEdicao, getMetaCbos());
            showMessage("update", competenciaDaModificacao);

            outcome = "success";
            // The table is only refreshed when the change succeeds.
            atualizaConsulta();

        } catch (ExigenciaCboException e) {
            // Business rule failures give a localized error through tratar. Persistence failures
            // below are logged and passed to tratarExcecao.
            outcome = tratar(e);
        } catch (PersistenceManagerException e) {
            log.error(e.getMessage(), e);
            tratarExcecao(e);
            outcome = "fail";
        }

        // This is after the try block, so it runs after both handled failures but not after an
        // unhandled runtime exception.
        encerar();

        return outcome;
    }

    private void showMessage(final String tipoMensagem, Competencia competenciaDaModificacao) {
        // The key is "message.<tipo>." plus the ExigenciaCbo full class name, for example
        // "message.insert.br.gov.drarirel.tup.classificacaocbo.modelo.ExigenciaCbo".
        String message =
            MessageHelper.getMessage(new StringBuilder("message.").append(tipoMensagem).append(".").append(
                ExigenciaCbo.class.getName()).toString());
        // MessageFormat puts the competencia in the {0} placeholder of the message.
        String formatedMessage = MessageFormat.format(message, competenciaDaModificacao);
        addMessage(FacesMessage.SEVERITY_INFO, formatedMessage);

    }

    private String criarNovaExigencia() {
        ClassificacaoCboManager classificacaoCboManager = LocatorFactory.getLocator().locate(
            "service://classificacaoCboManager");

        // The new requirement goes to the classification chosen in the search filter, so what is
        // saved matches what the table shows.
        FiltroExigenciaCbo filtro = (FiltroExigenciaCbo) getFiltro();
        ServicoClassificacao classificacao = filtro.getServicoClassificacao();
        // Without a classification nothing is stored: the search's refusal, and the form stays open.
        if (classificacao == null) {
            addErrorMessage("formExigenciaCbo", "classificacao", "erro.exigenciaCbo.classificacaoObrigatoria");
            return "fail";
        }

        String outcome;
        try {
            Competencia competenciaDaModificacao =
                classificacaoCboManager.inserirExigenciaCbo(classificacao, getMetaCbos());
            showMessage("insert", competenciaDaModificacao);

            outcome = "success";
            atualizaConsulta();
        } catch (ExigenciaCboException e) {
            outcome = tratar(e);
        } catch (PersistenceManagerException e) {
            log.error(e.getMessage(), e);
            tratarExcecao(e);
            outcome = "fail";
        }

        encerar();

        return outcome;
    }

    public List<SelectItem> getMetaCbosSelectItens() {
        // On a persistence failure the field stays null, so this call returns null and the next
        // one tries the query again.
        if (metaCbosSelectItens == null) {
            try {
                List<SelectItem> selectItens = new LinkedList<SelectItem>();

                ClassificacaoCboManager classificacaoCboManager =
                    LocatorFactory.getLocator().locate("service://classificacaoCboManager");
                Collection<MetaCbo> metaCbos = classificacaoCboManager.consultarMetaCbos();
                for (MetaCbo metaCbo : metaCbos) {
                    // Each option's value is the MetaCbo object itself and its label is the
                    // description, so the page needs a converter to turn the value into text.
                    SelectItem selectItem = new SelectItem(metaCbo, metaCbo.getDescricao());
                    selectItens.add(selectItem);
                }

                metaCbosSelectItens = selectItens;
            } catch (PersistenceManagerException e) {
                log.error(e.getMessage(), e);
                tratarExcecao(e);
            }
        }
        return metaCbosSelectItens;
    }

    public void removerGrupo(final ActionEvent event) {

        try {
            // The requirement comes from the "exigencia" attribute of the component that fired the
            // event.
            ExigenciaCbo exigenciaCbo = (ExigenciaCbo) event.getComponent().getAttributes().get("exigencia");

            ClassificacaoCboManager classificacaoCboManager = LocatorFactory.getLocator().
                locate("service://classificacaoCboManager");

            // Revoking returns the competencia of the change, which is shown in the "delete"
            // message.
            Competencia competenciaDaModificacao = classificacaoCboManager.revogar(exigenciaCbo);

            showMessage("delete", competenciaDaModificacao);
            atualizaConsulta();

        } catch (PersistenceManagerException e) {
            log.error(e.getMessage(), e);
            tratarExcecao(e);
        } catch (ExigenciaCboException e) {
            // The "fail" outcome from tratar is ignored here because an action listener returns
            // nothing.
            tratar(e);
        }

        // Also cancels any insertion or edit in progress.
        encerar();

    }

    public void iniciarEdicaoGrupo(final ActionEvent event) {
        @SuppressWarnings("unchecked") Map<String, Object> attributes = event.getComponent().getAttributes();
        ExigenciaCbo exigenciaCbo = (ExigenciaCbo) attributes.get("exigencia");
        // The attribute must hold a Long, or the cast fails.
        indiceEdicao = (Long) attributes.get("indice");

        if (!exigenciaCbo.isRevogado()) {
            super.setEditando(true);
            emInsercao = false;
            exigenciaEdicao = exigenciaCbo;
            // A new list is made, so changes stay apart from the requirement's own collection
            // until salvar sends them.
            metaCbos = new LinkedList<MetaCbo>(exigenciaEdicao.getMetaCbos());
        }
    }

    public void removerMetaCbo(final ActionEvent event) {
        @SuppressWarnings("unchecked") Map<String, Object> attributes = event.getComponent().getAttributes();
        MetaCbo metaCbo = (MetaCbo) attributes.get("metaCbo");

        // Removes by equals. An item not in the list leaves it as it was.
        metaCbos.remove(metaCbo);
    }

    public List<MetaCbo> getMetaCbos() {
        return metaCbos;
    }

    public void setMetaCbos(final List<MetaCbo> metaCbos) {
        this.metaCbos = metaCbos;
    }

    @Override
    public DataModel getDataModel() {
        FiltroExigenciaCbo filtroExigencia = (FiltroExigenciaCbo) getFiltro();

        DataModel dataModel;
        // Without a classification the table gets null and the inherited model is never asked for.
        if (filtroExigencia.getServicoClassificacao() != null) {
            dataModel = super.getDataModel();
        } else {
            dataModel = null;
        }
        return dataModel;
    }

    private String tratar(ExigenciaCboException e) {

        // The exception message is used as a message key, filled in with its parametros.
        String mensagem = MessageHelper.getMessage(e.getMessage(), e.getParametros());

        FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_ERROR, mensagem, "");
        // A null client id makes this a global message, not one tied to a field.
        FacesContext.getCurrentInstance().addMessage(null, facesMessage);

        log.error(e.getMessage(), e);

        return "fail";
    }

    public Long getIndiceEdicao() {
        return indiceEdicao;
    }
}
