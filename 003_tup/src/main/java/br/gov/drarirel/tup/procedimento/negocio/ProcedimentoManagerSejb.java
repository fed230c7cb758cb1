/*
 * Enforces the rules for creating, editing, reopening, revoking and publishing procedures. Each
 * Procedimento owns a history of HistoricoProcedimento versions, and at most one of them is a
 * pending version open for editing. Mutating methods reload their objects through recarregar,
 * check that the current user may edit the procedure's organisation form, change the version, and
 * save the version and then its procedure. Work on one procedure is serialised by a named lock
 * built from its code; batch methods take every lock first and then call the single-item methods.
 * Publication validates the document before any change and marks it in use only after every
 * version has been published.
 */
package br.gov.drarirel.tup.procedimento.negocio;

import br.gov.drarirel.commons.concurrency.Resource;
import br.gov.drarirel.commons.concurrency.Syncronizer;
import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.cbo.modelo.CategoriaCbo;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;
import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.common.util.TupStringUtils;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacaoException;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.financiamento.modelo.Financiamento;
import br.gov.drarirel.tup.financiamento.modelo.Rubrica;
import br.gov.drarirel.tup.habilitacao.modelo.GrupoHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.ProcedimentoIncremento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.ProcedimentoCid;
import br.gov.drarirel.tup.leito.modelo.Leito;
import br.gov.drarirel.tup.modalidade.modelo.Modalidade;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.procedimento.modelo.FiltroProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.Finalidade;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;
import br.gov.drarirel.tup.procedimento.modelo.alteracao.Alteracao;
import br.gov.drarirel.tup.procedimento.modelo.alteracao.AlteracaoEmMassa;
import br.gov.drarirel.tup.procedimentocompativel.modelo.FiltroProcedimentoCompativel;
import br.gov.drarirel.tup.procedimentocompativel.modelo.ProcedimentoCompativel;
import br.gov.drarirel.tup.procedimentocompativel.negocio.ProcedimentoCompativelManager;
import br.gov.drarirel.tup.rededeatencao.modelo.ComponenteDeRede;
import br.gov.drarirel.tup.registro.modelo.Registro;
import br.gov.drarirel.tup.regracondicionada.modelo.RegraCondicionada;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoRENASES;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoTUSS;
import br.gov.drarirel.tup.servico.modelo.ServicoClassificacao;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.ejb.Stateless;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Sessionbean EJB de regras de negocio de procedimentos.
 */
@Stateless
public class ProcedimentoManagerSejb implements ProcedimentoManager {

    /**
     * Every load, query, insert, update and remove in this class goes through this one store,
     * including the publication document and the compatibility queries.
     */
    private PersistenceManager<Objeto<?>, Object> persistenceManager;
    /**
     * Receives the exclusion of compatibilities that a publication makes obsolete, either through
     * a revocation or through registros dropped by an alteration.
     */
    private ProcedimentoCompativelManager procedimentoCompativelManager;
    /**
     * Supplies the next competência to be released, which is the start of every new publication
     * and the competência used by the relationship queries.
     */
    private CompetenciaManager competenciaManager;
    private static final Logger log = Logger.getLogger(ProcedimentoManagerSejb.class);
    /**
     * Prefix of every lock id; the procedure code is appended, so all versions of one procedure
     * share a single lock.
     */
    private static final String LOCK_PROCEDIMENTO = "procedimento";

    /**
     * Each dependency is resolved once per bean instance from the service locator by URI and cast
     * to the interface this class calls.
     */
    public ProcedimentoManagerSejb() {
        persistenceManager = (PersistenceManager) LocatorFactory.getLocator().locate("service://persistenceManager/");
        competenciaManager = (CompetenciaManager) LocatorFactory.getLocator().locate("service://competenciaManager/");
        procedimentoCompativelManager = (ProcedimentoCompativelManager) LocatorFactory.getLocator().locate("service://procedimentoCompativelManager/");
    }

    /**
     * @see ProcedimentoManager#alterarHistoricoProcedimento(HistoricoProcedimento)
     */
    @Override
    public void alterarHistoricoProcedimento(HistoricoProcedimento historicoProcedimento)
            throws ProcedimentoException {
        // The lock is keyed on the owning procedure's code, so this edit waits for any reopen,
        // cancel, revocation or publication running on the same procedure; the finally block
        // releases it on every path.
        Resource res = Syncronizer.lockWait(makeResourceId(historicoProcedimento));

        try {
            Procedimento procedimento = historicoProcedimento.getProcedimento();
            // Permission is checked against the procedure object passed in with the version, so
            // its organisation form decides whether the user may edit.
            checaPermissao(procedimento);

            // Only a pending version whose finalidade is inclusion or alteration may be saved; a
            // published version, or a pending version with any other finalidade, is rejected
            // before anything is written.
            if (historicoProcedimento.getEstadoPublicacao() != EstadoPublicacao.PENDENTE ||
                    (historicoProcedimento.getFinalidade() != Finalidade.INCLUIDO
                            && historicoProcedimento.getFinalidade() != Finalidade.ALTERADO)) {
                log.error("Nao Ã© possivel salvar alteraÃ§Ãµes numa versao nao-pendente dum procedimento.");
                throw new ProcedimentoException("erro.procedimento.alterar.naopendente");
            }

            //salva
            historicoProcedimento.setDataAlteracao(new Date());

            try {
                log.debug("Atualizando historico...");
                // The search name is derived again from the display name on every save, so the
                // normalized form stays in step with the edited name.
                historicoProcedimento.setNomePesquisa(TupStringUtils.normalize(historicoProcedimento.getNome()));
                persistenceManager.update(historicoProcedimento);
                log.debug("AtualizacÃ£o do historico retornou ok. Atualizando procedimento");
                // The owning procedure is saved after its version; a failure in either update is
                // reported under the same message key, with the persistence error as the cause.
                persistenceManager.update(procedimento);
            } catch (PersistenceManagerException e) {
                log.error("erro.procedimento.historico.alterar.persistencia", e);
                throw new ProcedimentoException(e, "erro.procedimento.historico.alterar.persistencia", new Object[] { historicoProcedimento.getCodigoProcedimento() });
            }
        } finally {
            res.unlock();
        }
    }

    @Override
    public void cancelarEdicaoDoProcedimento(Procedimento procedimento) throws ProcedimentoException {
        // The message is built only when info logging is on, which avoids the string work on every
        // call.
        if (log.isInfoEnabled()) {
            log.info(new StringBuilder("Descartar ediÃ§Ã£o do procedimento")
                    .append(procedimento)
                    .toString());
        }
        Resource res = Syncronizer.lockWait(makeResourceId(procedimento));
        try {
            // Reloaded after the lock is taken, so the pending-version check below sees the stored
            // state rather than the caller's possibly stale copy.
            procedimento = (Procedimento) recarregar(procedimento);

            checaPermissao(procedimento);

            HistoricoProcedimento pendente = procedimento.getPendente();
            // Without a pending version there is nothing to discard, and the method returns
            // without writing anything.
            if (pendente != null) {
                // A procedure with published versions must survive, so only the pending version is
                // detached from the history and deleted, and the procedure is then saved with the
                // shorter history.
                if (procedimento.foiPublicado()) {
                    log.info("\tO procedimento tem algumas versoes publicadas. Nao vamos remove-lo.");
                    procedimento.getHistorico().remove(pendente);
                    persistenceManager.remove(pendente);
                    persistenceManager.update(procedimento);
                } else {
                    // A procedure that was never published exists only through its pending
                    // version, so the whole procedure is removed.
                    log.info("\tO procedimento nunca foi publicado. Vamos remove-lo.");
                    persistenceManager.remove(procedimento);
                }
            }
        } catch (PersistenceManagerException e) {
            throw new ProcedimentoException(e, "erro.procedimento.cancelarEdicao.persistencia");
        } finally {
            res.unlock();
        }

    }

    /**
     * Creates a procedure together with its first version. No lock is taken here. The organisation
     * form, the user's permission and the name are checked in that order, before any relation is
     * attached or anything is written.
     */
    @Override
    public void criarProcedimento(HistoricoProcedimento primeiraVersaoHistorico,
            Collection<Registro> registros, Collection<Detalhe> detalhes, Collection<Modalidade> modalidades,
            Collection<Leito> leitos, Collection<Habilitacao> habilitacoes,
            Collection<GrupoHabilitacao> gruposHabilitacao, Collection<ProcedimentoIncremento> incrementos,
            Collection<ProcedimentoCid> cids, Collection<ProcedimentoCid> cidsSecundarios, Collection<ProcedimentoCid> cidsDeCausasAssociadas,
            Collection<Cbo> cbos, Collection<CategoriaCbo> categoriasCbo,
            Collection<ServicoClassificacao> servicosClassificacao, Collection<Procedimento> origem,
            Collection<ComponenteDeRede> componentesDeRedes, Collection<RegraCondicionada> regrasCondicionadas,
            Collection<ProcedimentoTUSS> procedimentosTuss, Collection<ProcedimentoRENASES> procedimentosRENASES) throws ProcedimentoException {
        //termina de preencher os dados
        Procedimento procedimento = primeiraVersaoHistorico.getProcedimento();
        // Checked before checaPermissao because that check reads the organisation form to decide
        // access.
        if (procedimento.getFormaOrganizacao() == null) {
            throw new ProcedimentoException("erro.procedimento.inserir.semestrutura");
        }
        checaPermissao(procedimento);
        String nome = primeiraVersaoHistorico.getNome();

        // Null and empty names are rejected; a name made only of spaces has length above zero and
        // passes.
        if (nome == null || nome.length() == 0) {
            throw new ProcedimentoException("erro.procedimento.inserir.semnome");
        }
        // The procedure takes its name from the first version, in the same way publication later
        // copies the newest published name onto it.
        procedimento.setNome(nome);

        // The source procedures are appended to whatever the procedure already holds; a null
        // origem collection makes addAll throw.
        procedimento.getProcedimentos().addAll(origem);

        //preenche os relacionamentos
        primeiraVersaoHistorico.setRegistros(registros);
        primeiraVersaoHistorico.setDetalhes(detalhes);
        primeiraVersaoHistorico.setModalidades(modalidades);
        primeiraVersaoHistorico.setLeitos(leitos);
        primeiraVersaoHistorico.setHabilitacoes(habilitacoes);
        primeiraVersaoHistorico.setGruposHabilitacao(gruposHabilitacao);
        primeiraVersaoHistorico.setIncrementos(incrementos);
        primeiraVersaoHistorico.setCids(cids);
        primeiraVersaoHistorico.setCidsSecundarios(cidsSecundarios);
        primeiraVersaoHistorico.setCidsDeCausasAssociadas(cidsDeCausasAssociadas);
        primeiraVersaoHistorico.setCbos(cbos);
        primeiraVersaoHistorico.setCategoriasCbo(categoriasCbo);
        primeiraVersaoHistorico.setServicos(servicosClassificacao);
        primeiraVersaoHistorico.setComponentesDeRede(componentesDeRedes);
        primeiraVersaoHistorico.setRegras(regrasCondicionadas);
        // The first version starts as a pending inclusion. That is a state
        // alterarHistoricoProcedimento accepts for later edits, and one that
        // cancelarEdicaoDoProcedimento discards together with the never-published procedure.
        primeiraVersaoHistorico.setEstadoPublicacao(EstadoPublicacao.PENDENTE);
        primeiraVersaoHistorico.setFinalidade(Finalidade.INCLUIDO);
        primeiraVersaoHistorico.setProcedimentosTuss(procedimentosTuss);
        primeiraVersaoHistorico.setProcedimentosRenases(procedimentosRENASES);

        // The search name is set here as well, so a new procedure can be found by name before its
        // first edit.
        primeiraVersaoHistorico.setNomePesquisa(TupStringUtils.normalize(primeiraVersaoHistorico.getNome()));
        //salva as coisas
        try {
            // The procedure is inserted before its version, which refers to it through
            // getProcedimento.
            persistenceManager.insert(procedimento);
            persistenceManager.insert(primeiraVersaoHistorico);
        } catch (PersistenceManagerException e) {
            throw new ProcedimentoException(e, "erro.procedimento.criar.persistencia");
        }

    }

    /**
     * @see ProcedimentoManager#reabrirProcedimento(Procedimento)
     */
    @Override
    public HistoricoProcedimento reabrirProcedimento(Procedimento procedimento) throws ProcedimentoException {
        // Reloads the procedure and reopens its most recently published version; the overload
        // below takes the lock and does the work.
        procedimento = (Procedimento) recarregar(procedimento);

        HistoricoProcedimento historicoBase = procedimento.getUltimoPublicado();
        return reabrirProcedimento(historicoBase);
    }

    /**
     * @see ProcedimentoManager#reabrirProcedimento(HistoricoProcedimento)
     */
    @Override
    public HistoricoProcedimento reabrirProcedimento(HistoricoProcedimento historicoProcedimento)
            throws ProcedimentoException {

        // The lock id comes from the version's procedure, so reopening any version of a procedure
        // excludes all other locked work on that procedure.
        Resource res = Syncronizer.lockWait(makeResourceId(historicoProcedimento));
        HistoricoProcedimento historicoParaEdicao;

        try {
            // The version is reloaded inside the lock, so the pending check and the reopen both
            // work on stored state.
            historicoProcedimento = (HistoricoProcedimento) recarregar(historicoProcedimento);
            if (log.isInfoEnabled()) {
                log.info(new StringBuilder("Editar o procedimento ").append(historicoProcedimento).toString());
            }
            Procedimento procedimento = historicoProcedimento.getProcedimento();
            checaPermissao(procedimento);
            // At most one pending version may exist per procedure; a second reopen fails, with the
            // procedure code passed as the message argument.
            if (procedimento.isTemPendente()) {
                log.error(new StringBuilder("JÃ¡ existe uma versÃ£o para ediÃ§Ã£o do procedimento ").append(procedimento.getCodigo()).toString());
                throw new ProcedimentoException("erro.procedimento.reabrir.existependente", procedimento.getCodigo());
            }
            // reabrir builds the new pending version from this one; the new version is not
            // persisted until the insert below.
            historicoParaEdicao = historicoProcedimento.reabrir();
            // The copy does not carry the search name, so the new version gets it here.
            historicoParaEdicao.setNomePesquisa(TupStringUtils.normalize(historicoParaEdicao.getNome()));

            try {
                persistenceManager.insert(historicoParaEdicao);
                // The inserted version is reloaded so the caller receives the persisted instance;
                // the procedure is then saved so its history includes the new version.
                historicoParaEdicao = (HistoricoProcedimento) recarregar(historicoParaEdicao);
                persistenceManager.update(procedimento);
            } catch (PersistenceManagerException e) {
                throw new ProcedimentoException(e, "erro.procedimento.reabrir.inserirpendente");
            }
        } finally {
            res.unlock();
        }
        return historicoParaEdicao;
    }

    /**
     * @see ProcedimentoManager#reabrirProcedimentos(Collection)
     */
    @Override
    public Collection<HistoricoProcedimento> reabrirProcedimentos(Collection<HistoricoProcedimento> historicosProcedimento)
            throws ProcedimentoException {
        // All lock ids are requested together before the loop; each reabrirProcedimento call below
        // then asks again for the lock on its own procedure.
        Resource res = Syncronizer.lockWait(makeResourceIds(historicosProcedimento));
        Collection<HistoricoProcedimento> versoesParaEdicao = new LinkedList<HistoricoProcedimento>();
        try {
            // The loop stops at the first failure; versions reopened earlier have already been
            // inserted one by one, and the caller gets a general message key with the original
            // error kept as the cause.
            for (HistoricoProcedimento historicoProcedimento : historicosProcedimento) {
                HistoricoProcedimento versaoParaEdicao = reabrirProcedimento(historicoProcedimento);
                versoesParaEdicao.add(versaoParaEdicao);
            }
        } catch (ProcedimentoException e) {
            throw new ProcedimentoException(e, "erro.procedimento.reabir.varios");
        } finally {
            res.unlock();
        }
        return versoesParaEdicao;
    }

    /**
     * @see ProcedimentoManager#registrarPublicacaoDeProcedimento(HistoricoProcedimento, DocumentoPublicacao)
     */
    @Override
    public void registrarPublicacaoDeProcedimento(HistoricoProcedimento historicoProcedimento,
            DocumentoPublicacao documentoPublicacao) throws ProcedimentoException {
        // Same order as the batch variant, all under the procedure lock: validate the document,
        // publish the version, then flag the document.
        Resource res = Syncronizer.lockWait(makeResourceId(historicoProcedimento));
        try {
            // The reloaded document replaces the argument, so the stored, validated instance is
            // the one published against and later marked in use.
            documentoPublicacao = validarDocumentoPublicacao(documentoPublicacao);
            registrarPublicacaoDeProcedimentosComVigenciaOk(historicoProcedimento, documentoPublicacao);
            // Reached only after publication succeeded, so a failed publication leaves the
            // document unmarked.
            marcarDocumentoComoEmUso(documentoPublicacao);
        } finally {
            res.unlock();
        }
    }

    /**
     * Publishes one version without taking a lock, so callers must hold the procedure's lock and
     * pass a document already checked by validarDocumentoPublicacao. Obsolete compatibilities are
     * removed first, overlapping published versions are closed next, and only then is this version
     * published and saved.
     */
    private void registrarPublicacaoDeProcedimentosComVigenciaOk(HistoricoProcedimento historicoProcedimento,
            DocumentoPublicacao documentoPublicacao) throws ProcedimentoException {
        // somente administradores e CGSI avancado podem publicar
        Role role = Contexto.getContextoAtual().getUsuario().getPerfilPrincipal();
        // Only the Admistrador and CGSI_Avancado roles pass; any other role is refused.
        if (role != Role.Admistrador && role != Role.CGSI_Avancado) {
            throw new ProcedimentoException("erro.procedimento.publicar.permissao");
        }

        try {

            // The new version becomes valid from the next competência to be released;
            // compatibilities and older versions are cut off at the competência just before it.
            Competencia competenciaInicial = competenciaManager.proximaCompetenciaALiberar();

            if (log.isInfoEnabled()) {
                log.info(new StringBuilder("Publicando o historico: ").append(historicoProcedimento).toString());
            }

            //Monta um filtro para pegar todas compatibilidades que têm um dos procedimentos revogados
            // para excluí-las na prox competencia.
            removerCompatibilidadesProcedimentoRevogado(historicoProcedimento, competenciaInicial,
                    documentoPublicacao);

            //Monta um filtro para pegar todas compatibilidades que têm um dos procedimentos alterados com registro descartado
            // para excluí-las na prox competencia.
            removerCompatibilidadesProcComRegistroDescartados(historicoProcedimento, competenciaInicial,
                    documentoPublicacao);

            // A null end makes the published version open-ended, until a later publication closes
            // it in prepararProcedimentoParaPublicacaoDeVersao.
            Vigencia vigenciaPublicacao = new Vigencia(competenciaInicial, null);

            // Older versions are closed while this one is still pending; that loop only touches
            // PUBLICADO versions, so the version being published keeps its open validity.
            prepararProcedimentoParaPublicacaoDeVersao(historicoProcedimento.getProcedimento(),
                    vigenciaPublicacao);

            //ajusta o historico
            historicoProcedimento.publicar(documentoPublicacao, vigenciaPublicacao);

            Procedimento procedimento = historicoProcedimento.getProcedimento();
            // The procedure's own name follows the name of its newest published version.
            procedimento.setNome(historicoProcedimento.getNome());

            //fecha a versao para publicacao
            persistenceManager.update(historicoProcedimento);

            // The version is saved before the procedure that owns it, the same order used by the
            // edit path.
            persistenceManager.update(procedimento);
            log.info("A publiÃ§Ã£o foi um sucesso.");
        } catch (PersistenceManagerException e) {
            // The full error is logged only when ERROR logging is enabled; the exception is
            // rethrown under the publication key either way.
            if (log.isEnabledFor(Level.ERROR)) {
                log.error(new StringBuilder("Erro ao tentar publicar ").append(historicoProcedimento).toString(), e);
            }
            throw new ProcedimentoException(e, "erro.procedimento.publicar.atualizar");
        }
    }

    /**
     * @see ProcedimentoManager#registrarPublicacaoDeProcedimentos(Collection, DocumentoPublicacao)
     */
    @Override
    public void registrarPublicacaoDeProcedimentos(Collection<HistoricoProcedimento> historicosProcedimento,
            DocumentoPublicacao documentoPublicacao) throws ProcedimentoException {
        // Locks every affected procedure for the whole batch and validates the document once,
        // before any version is touched.
        Resource res = Syncronizer.lockWait(makeResourceIds(historicosProcedimento));
        try {
            documentoPublicacao = validarDocumentoPublicacao(documentoPublicacao);
            // The loop stops at the first failure; versions published before it are not undone by
            // this loop, and the document is then left unmarked.
            for (HistoricoProcedimento historicoProcedimento : historicosProcedimento) {
                registrarPublicacaoDeProcedimentosComVigenciaOk(historicoProcedimento, documentoPublicacao);
            }
            // The document is marked once, after every version in the batch has been published.
            marcarDocumentoComoEmUso(documentoPublicacao);
        } finally {
            res.unlock();
        }
    }

    /**
     * Flags the document as in use and saves it; a persistence failure is reported under the same
     * key as a failed publication.
     */
    private void marcarDocumentoComoEmUso(DocumentoPublicacao documentoPublicacao) throws ProcedimentoException {
        try {
            documentoPublicacao.setEmUso(true);
            persistenceManager.update(documentoPublicacao);
        } catch (PersistenceManagerException e) {
            throw new ProcedimentoException(e, "erro.procedimento.publicar.atualizar");
        }
    }

    /**
     * Null versions and versions not marked for revocation are ignored, so this step only affects
     * revocations.
     */
    private void removerCompatibilidadesProcedimentoRevogado(HistoricoProcedimento historicoProcedimento,
            Competencia competencia, DocumentoPublicacao documentoPublicacao) throws ProcedimentoException {
        if (historicoProcedimento != null && historicoProcedimento.isParaRevogacao()) {

            //Revogando compatibilidades vinculadas a um procedimento revogado.
            FiltroProcedimentoCompativel filtroProcCompativel = new FiltroProcedimentoCompativel();
            // Selects the compatibilities that involve the revoked procedure's code and are still
            // to be excluded at the publication competência.
            filtroProcCompativel.setCodigoProcedimentoConsulta(historicoProcedimento.getCodigoProcedimento());
            filtroProcCompativel.setCompetenciaParaExclusao(competencia);

            Collection<ProcedimentoCompativel> listProcCompativeis;
            try {
                listProcCompativeis = persistenceManager.findByFilter(filtroProcCompativel);

                if (!listProcCompativeis.isEmpty()) {
                    if (log.isInfoEnabled()) {
                        log.info("Revogando compatibilidades vinculadas do procedimento.");
                    }
                    // Compatibilities end at competencia.decrease(), the competência before the
                    // revocation takes effect. With a publication at C they last until
                    // C.decrease(), the same end that prepararProcedimentoParaPublicacaoDeVersao
                    // gives the older versions.
                    procedimentoCompativelManager.excluirProcedimentoCompativel(listProcCompativeis, competencia.decrease(),
                            documentoPublicacao);
                }
            } catch (ProcedimentoException e) {
                // An exclusion failure and a query failure are both rewrapped under the
                // publication key.
                throw new ProcedimentoException(e, "erro.procedimento.publicar.atualizar");
            } catch (PersistenceManagerException e) {
                throw new ProcedimentoException(e, "erro.procedimento.publicar.atualizar");
            }


        }
    }

    private void removerCompatibilidadesProcComRegistroDescartados(HistoricoProcedimento historicoProcedimento,
            Competencia competencia, DocumentoPublicacao documentoPublicacao) throws ProcedimentoException {
        // Only alteration versions can drop registros; inclusions and revocations skip this step.
        if (historicoProcedimento.getFinalidade() == Finalidade.ALTERADO) {
            try {
                CompetenciaDisponivel competenciaDisponivel = new CompetenciaDisponivel();
                // The competência is wrapped in a CompetenciaDisponivel because the history filter
                // takes it in that form; the same object also supplies the competência for the
                // compatibility filters below.
                competenciaDisponivel.setCompetencia(competencia);
                //Monta um filtro para pegar o historico vigente que será substituído pelo que vamos publicar.
                FiltroHistoricoProcedimento filtroHistProcedimento = new FiltroHistoricoProcedimento();
                filtroHistProcedimento.setCodigoProcedimentoConsulta(historicoProcedimento.getCodigoProcedimento());
                filtroHistProcedimento.setCompetenciaDisponivel(competenciaDisponivel);

                //Consulta o histórico vigente para depois extrair registro vinculados para realizar a exclusão ou não.
                HistoricoProcedimento historicoProcedimentoVigente = null;
                // Only the first match is taken as the version valid at that competência; with no
                // match there is nothing to compare, and no compatibility is touched.
                Collection<HistoricoProcedimento> hp = persistenceManager.findByFilter(filtroHistProcedimento);
                if (!hp.isEmpty()) {
                    historicoProcedimentoVigente = hp.iterator().next();
                }

                if (historicoProcedimentoVigente != null) {
                    // The registros are copied into new lists, so removeAll below leaves the
                    // versions' own collections unchanged.
                    Collection<Registro> instRegistroProcPublicar = new ArrayList<Registro>();
                    Collection<Registro> instRegistroProcVigente = new ArrayList<Registro>();
                    instRegistroProcPublicar.addAll(historicoProcedimento.getRegistros());
                    instRegistroProcVigente.addAll(historicoProcedimentoVigente.getRegistros());
                    /**
                     * Removendo registros que se encontram nas duas listas para
                     * ficar apenas os registros que serão descartados.
                     */
                    instRegistroProcVigente.removeAll(instRegistroProcPublicar);

                    // What remains are the registros of the current version that are missing from
                    // the new one, compared with Registro.equals. Current {A, B, C} and new {B, C,
                    // D} leave {A}, so only compatibilities tied to A are searched.
                    if (!instRegistroProcVigente.isEmpty()) {
                        for (Registro registro : instRegistroProcVigente) {
                            //Monta um filtro para buscar compatibilidades com base no registro descartado.
                            FiltroProcedimentoCompativel filtroProcCompativel = new FiltroProcedimentoCompativel();
                            // First query: compatibilities where this procedure is the main side
                            // and the dropped registro is the main registro.
                            filtroProcCompativel.setCodigoProcedimentoConsulta(historicoProcedimento.getCodigoProcedimento());
                            filtroProcCompativel.setCompetenciaParaExclusao(competenciaDisponivel.getCompetencia());
                            filtroProcCompativel.setRegistroPrincipal(registro);
                            Collection<ProcedimentoCompativel> listCompativeis = persistenceManager.findByFilter(filtroProcCompativel);
                            if (listCompativeis != null && !listCompativeis.isEmpty()) {
                                if (log.isInfoEnabled()) {
                                    log.info("Revogando compatibilidades vinculadas do procedimento principal.");
                                }
                                procedimentoCompativelManager.excluirProcedimentoCompativel(listCompativeis,
                                        competencia.decrease(), documentoPublicacao);
                                listCompativeis.clear();
                            }

                            // Second query, on a fresh filter: compatibilities where this
                            // procedure is the secondary side and the dropped registro is the
                            // secondary registro. Both sides are searched, because the procedure
                            // can appear in either role.
                            filtroProcCompativel = new FiltroProcedimentoCompativel();
                            filtroProcCompativel.setCodigoProcedimentoConsultaSecundario(historicoProcedimento.getCodigoProcedimento());
                            filtroProcCompativel.setCompetenciaParaExclusao(competenciaDisponivel.getCompetencia());
                            filtroProcCompativel.setRegistroSecundario(registro);
                            listCompativeis = persistenceManager.findByFilter(filtroProcCompativel);
                            if (listCompativeis != null && !listCompativeis.isEmpty()) {
                                if (log.isInfoEnabled()) {
                                    log.info("Revogando compatibilidades vinculadas do procedimento segundario.");
                                }
                                procedimentoCompativelManager.excluirProcedimentoCompativel(listCompativeis,
                                        competencia.decrease(), documentoPublicacao);
                                listCompativeis.clear();
                            }
                        }
                    }
                }
            } catch (PersistenceManagerException e) {
                throw new ProcedimentoException(e, "erro.procedimento.publicar.atualizar");
            }


        }
    }

    /**
     * @see ProcedimentoManager#marcarParaRevogacao(Procedimento)
     */
    @Override
    public HistoricoProcedimento marcarParaRevogacao(Procedimento procedimento) throws ProcedimentoException {
        // Same pattern as the other single-item edits: lock on the procedure code, reload inside
        // the lock, check permission, then write.
        Resource res = Syncronizer.lockWait(makeResourceId(procedimento));

        HistoricoProcedimento versaoRevogada;
        try {
            procedimento = (Procedimento) recarregar(procedimento);
            if (log.isInfoEnabled()) {
                log.info(new StringBuilder("Revogar ").append(procedimento).toString());
            }

            checaPermissao(procedimento);

            // The procedure builds its own revocation version; it is inserted first and the
            // procedure is saved afterwards, so its history includes the new version.
            versaoRevogada = procedimento.marcarParaRevogacao();
            versaoRevogada.setNomePesquisa(TupStringUtils.normalize(versaoRevogada.getNome()));
            try {
                persistenceManager.insert(versaoRevogada);
                persistenceManager.update(procedimento);
                log.info(new StringBuilder("Criada a versao para revogaÃ§Ã£o ").append(versaoRevogada).toString());
            } catch (PersistenceManagerException e) {
                log.error("erro.procedimento.revogar.persistencia", e);
                throw new ProcedimentoException(e, "erro.procedimento.revogar.persistencia");
            }
        } finally {
            res.unlock();
        }
        return versaoRevogada;
    }

    /**
     * Closes every published version whose validity clashes with the new one, so published
     * validities do not overlap. A version valid from A with no end, with a publication at C,
     * becomes A to C.decrease(); pending versions and other non-published versions are left as
     * they are.
     */
    private void prepararProcedimentoParaPublicacaoDeVersao(Procedimento procedimento,
            Vigencia vigenciaPublicacao) throws ProcedimentoException {
        // The new end is computed once, as the competência just before the publication starts, and
        // is shared by every version closed in the loop.
        Competencia novoFinalDaVigencia = vigenciaPublicacao.getInicio().decrease();
        for (HistoricoProcedimento historicoProcedimento : procedimento.getHistorico()) {
            EstadoPublicacao estadoPublicacao = historicoProcedimento.getEstadoPublicacao();
            if (estadoPublicacao == EstadoPublicacao.PUBLICADO) {
                Vigencia vigenciaDestaVersao = historicoProcedimento.getVigencia();
                // choca decides the overlap; published versions that do not clash keep their
                // validity and are not saved again.
                if (vigenciaDestaVersao.choca(vigenciaPublicacao)) {
                    Competencia inicioDaVigencia = vigenciaDestaVersao.getInicio();
                    if (log.isInfoEnabled()) {
                        log.info(new StringBuilder("Setando o final da vigencia do historico ").append(historicoProcedimento)
                                .append(" para ").append(novoFinalDaVigencia).toString());
                    }
                    // The start of the old validity is kept, and only its end is replaced.
                    Vigencia novaVigencia = new Vigencia(inicioDaVigencia, novoFinalDaVigencia);
                    historicoProcedimento.setVigencia(novaVigencia);
                    try {
                        persistenceManager.update(historicoProcedimento);
                        log.debug("Final da vigencia foi setado");
                    } catch (PersistenceManagerException e) {
                        if (log.isEnabledFor(Level.ERROR)) {
                            log.error(new StringBuilder("Erro ao tentar ajustar a data final do historico ")
                                    .append(historicoProcedimento).toString(), e);
                        }
                        throw new ProcedimentoException(e, "erro.procedimento.publicacao.ajusteDatas.persistencia");
                    }
                }
            }
        }
    }

    /**
     * Refuses a missing document, reloads it by key, then runs its own validar, then refuses a
     * document date later than the current server time; callers must use the returned instance.
     */
    private DocumentoPublicacao validarDocumentoPublicacao(DocumentoPublicacao documentoPublicacao)
            throws ProcedimentoException {
        // Checked before the reload, which cannot take a null document; a lookup failure surfaces
        // as the UnexpectedException thrown by recarregar.
        if (documentoPublicacao == null) {
            throw new ProcedimentoException("erro.procedimento.publicar.documentoPublicacao.nula");
        }
        documentoPublicacao = (DocumentoPublicacao) recarregar(documentoPublicacao);
        try {
            documentoPublicacao.validar();
        } catch (DocumentoPublicacaoException e) {
            throw new ProcedimentoException(e, "erro.procedimento.publicar.documentoPublicacao.invalida");
        }

        Date dataDaPublicacao = documentoPublicacao.getDataDocumento();
        // A date equal to or earlier than now passes; only a date strictly after the current
        // server time is refused.
        if (dataDaPublicacao.after(new Date())) {
            if (log.isInfoEnabled()) {
                log.info(new StringBuilder("Imposs\u00c3\u00advel publicar, pois a data de publicacao (").append(dataDaPublicacao)
                        .append(") ainda n\u00c3\u00a3o chegou.").toString());
            }
            throw new ProcedimentoException("erro.procedimento.publicar.dataFutura");
        }
        return documentoPublicacao;
    }

    /**
     * @see ProcedimentoManager#getCodigoDisponivel(FormaOrganizacao)
     */
    @Override
    public String getCodigoDisponivel(FormaOrganizacao formaOrganizacao) throws ProcedimentoException {
        // Loads every procedure of the organisation form to find the highest sequence already in
        // use.
        FiltroProcedimento filtroProcedimento = new FiltroProcedimento();
        filtroProcedimento.setFormaOrganizacao(formaOrganizacao);

        Collection<Procedimento> listaProcedimentos;
        try {
            listaProcedimentos = persistenceManager.findByFilter(filtroProcedimento);
        } catch (PersistenceManagerException e) {
            throw new ProcedimentoException(e, "erro.procedimento.calcularCodigo.consultarForma");
        }
        int maiorSequencialAteAgora = 0;

        for (Procedimento procedimento : listaProcedimentos) {
            // Characters 6 to 8 of each code hold the sequence; a code shorter than 9 characters,
            // or with non-digits there, makes substring or parseInt throw.
            String strSequencial = procedimento.getCodigo().substring(6, 9);
            int sequencialUsado = Integer.parseInt(strSequencial);
            if (sequencialUsado > maiorSequencialAteAgora) {
                maiorSequencialAteAgora = sequencialUsado;
            }
        }
        // Sequences 001, 002 and 007 in use give 8, formatted as 008, and a form with no
        // procedures yields 001. Gaps below the highest sequence are not reused.
        int sequencial = maiorSequencialAteAgora + 1;
        String sequencialCom3Digitos = formataNumeroCom3Digitos(sequencial);
        // 999 is the last sequence that fits three digits; the formatted text above is discarded
        // when this limit throws.
        if (sequencial > 999) {
            throw new ProcedimentoException("message.procedimento.codigoProcedimentoExcedeLimite");
        }

        // The code is the group code, subgroup code, form code and three-digit sequence,
        // concatenated with no separators; the check digit computed from it is appended last.
        String codigo = formaOrganizacao.getSubGrupo().getGrupo().getCodigo()
                + formaOrganizacao.getSubGrupo().getCodigo() + formaOrganizacao.getCodigo() + sequencialCom3Digitos;
        String dv = calculaDV(codigo);
        return codigo + dv;
    }

    /**
     * @see ProcedimentoManager#marcarParaRevogacao(Collection)
     */
    @Override
    public Collection<HistoricoProcedimento> marcarParaRevogacao(Collection<Procedimento> procedimentos) throws ProcedimentoException {
        // The result is sized to the input. Every lock is taken before the loop, and each
        // single-item call then locks its own procedure again, reloads it and checks permission.
        Collection<HistoricoProcedimento> versoesMarcadasParaRevogacao = new ArrayList<HistoricoProcedimento>(procedimentos.size());
        Resource res = Syncronizer.lockWait(makeResourceIdsProcedimentos(procedimentos));
        try {
            for (Procedimento procedimento : procedimentos) {
                HistoricoProcedimento versaoParaRevogacao = marcarParaRevogacao(procedimento);
                versoesMarcadasParaRevogacao.add(versaoParaRevogacao);
            }
            // Returned from inside the try; the finally block still releases every lock.
            return versoesMarcadasParaRevogacao;
        } finally {
            res.unlock();
        }

    }

    @Override
    public void cancelarEdicaoDosProcedimentos(Collection<Procedimento> procedimentos) throws ProcedimentoException {
        // Every lock is taken first, then each procedure is cancelled in turn; the loop stops at
        // the first failure, and cancellations already done stay applied.
        Resource res = Syncronizer.lockWait(makeResourceIdsProcedimentos(procedimentos));
        try {
            for (Procedimento procedimento : procedimentos) {
                cancelarEdicaoDoProcedimento(procedimento);
            }
        } finally {
            res.unlock();
        }

    }

    /**
     * Pads to exactly three integer digits, so 5 becomes 005 and 42 becomes 042. With a maximum of
     * three digits a value of 1000 would print as 000, and getCodigoDisponivel rejects such
     * values.
     */
    private String formataNumeroCom3Digitos(int numero) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMinimumIntegerDigits(3);
        decimalFormat.setMaximumIntegerDigits(3);
        return decimalFormat.format(numero);
    }

    private String calculaDV(String codigo) {
        // digito verificador modulo 11, pesos decrescentes a partir de 9
        int peso = 9;
        int soma = 0;

        // The loop starts at index 1, so the first character is never weighted; a 9-character code
        // gets weights 9 down to 2 on its last 8 digits. A non-digit character makes parseInt
        // throw.
        for (int i = 1; i < codigo.length(); i++) {
            soma += Integer.parseInt(codigo.substring(i, i + 1)) * (peso--);
        }

        // For 123456789 the digits 2 to 9 times weights 9 to 2 sum to 200, and 200 % 11 = 2.
        int resto = soma % 11;

        // A remainder of 2 gives 11 - 2 = 9, so the check digit is 9; a remainder of 10 gives 1,
        // and a remainder of 0 or 1 gives 0.
        return (resto > 1 ? Integer.toString(11 - resto) : "0");
    }

    /**
     * Recarrega o objeto que está desatachado.
     *
     * @param objeto objeto a recarregar
     * @return o objeto recarregado da persistencia
     */
    public Objeto recarregar(Objeto<?> objeto) {
        // Looks up the stored instance by the object's key and runtime class; the argument is not
        // modified, so callers must use the returned value. Not-found and persistence errors both
        // become UnexpectedException, which is unchecked because the method declares no throws
        // clause.
        try {
            objeto = (Objeto) ((PersistenceManager) persistenceManager).findByKey(objeto.getTheKey(), objeto.getClass());
        } catch (ObjectNotFoundException e) {
            throw new UnexpectedException(e, "erro.procedimento.reconsultar.notfound");
        } catch (PersistenceManagerException e) {
            throw new UnexpectedException(e, "erro.procedimento.reconsultar.notfound");
        }
        return objeto;
    }

    private void checaPermissao(Procedimento procedimento) throws ProcedimentoException {
        // The context user is reloaded, so the stored rights decide access rather than the copy
        // held in the context.
        Usuario usuario = Contexto.getContextoAtual().getUsuario();
        usuario = (Usuario) recarregar(usuario);
        // Rejection carries the procedure code as the message argument, so the caller can report
        // which procedure was refused.
        if (!usuario.podeEditar(procedimento.getFormaOrganizacao())) {
            throw new ProcedimentoException("erro.procedimento.alterar.permissao", procedimento.getCodigo());
        }
    }

    /**
     * @see ProcedimentoManager#getHistProcRevogadosComCompatibilidade(Collection)
     */
    @Override
    public Collection<HistoricoProcedimento> getHistProcRevogadosComCompatibilidade(Collection<HistoricoProcedimento> historicoProcedimento)
            throws ProcedimentoException {
        // A read-only preview that returns the revocation versions in the input that still have at
        // least one compatibility with their procedure code. Unlike the publication step, no
        // competência is set on this filter. An empty input gives an empty list.
        Collection<HistoricoProcedimento> histProcRevogados = new ArrayList<HistoricoProcedimento>();
        if (!historicoProcedimento.isEmpty()) {
            Collection<ProcedimentoCompativel> listProcCompativeis = null;
            for (HistoricoProcedimento historico : historicoProcedimento) {
                if (historico.isParaRevogacao()) {
                    FiltroProcedimentoCompativel filtroHistProc = new FiltroProcedimentoCompativel();
                    filtroHistProc.setCodigoProcedimentoConsulta(historico.getCodigoProcedimento());
                    try {
                        listProcCompativeis = persistenceManager.findByFilter(filtroHistProc);
                    } catch (PersistenceManagerException e) {
                        throw new ProcedimentoException(e, "erro.procedimento.publicar.atualizar");
                    }
                    // One compatibility of any kind is enough for the version to be listed;
                    // non-revocation versions are never queried.
                    if (listProcCompativeis != null && !listProcCompativeis.isEmpty()) {
                        histProcRevogados.add(historico);
                    }
                }
            }
            return histProcRevogados;
        }
        return histProcRevogados;
    }

    /**
     * Alguns procedimentos vão ter de ter compatibilidades de registro
     * descartadas bem como as outras que eles possuem então temos que obter quais procedimentos vão sofrer a exclusão
     * das suas compatibilidades que estão associadas a algum registro descartado.
     *
     * Precisamos pegar as compatibilidades de registro e associar cada objeto da coleção de registro do hp a cada
     * procedimento compativel. Com este hp e esta coleção de registro temos que verificar se tem algum registro
     * do hp que é igual a algum registro da pesquisa de compatibilidades então poderemos setar este procedimento
     * para exclusão de suas compatibilidades pois um de seus registros será descartado.
     */
    @Override
    public Collection<HistoricoProcedimento> getProcedimentosComRegistroDescartados(Collection<HistoricoProcedimento> historicoProcedimento,
            Competencia competencia) throws ProcedimentoException {
        // Read-only counterpart of removerCompatibilidadesProcComRegistroDescartados. It runs the
        // same lookups for each alteration version, but only reports which versions would lose
        // compatibilities at the given competência, without excluding anything.
        Collection<HistoricoProcedimento> histProcAlterado = new ArrayList<HistoricoProcedimento>();

        if (!historicoProcedimento.isEmpty()) {
            for (HistoricoProcedimento historico : historicoProcedimento) {

                if (historico.getFinalidade() == Finalidade.ALTERADO) {
                    try {
                        CompetenciaDisponivel competenciaDisponivel = new CompetenciaDisponivel();
                        competenciaDisponivel.setCompetencia(competencia);
                        //Monta um filtro para pegar o historico vigente que será substituído pelo que vamos publicar.
                        FiltroHistoricoProcedimento filtroHistProcedimento = new FiltroHistoricoProcedimento();
                        filtroHistProcedimento.setCodigoProcedimentoConsulta(historico.getCodigoProcedimento());
                        filtroHistProcedimento.setCompetenciaDisponivel(competenciaDisponivel);

                        HistoricoProcedimento historicoProcedimentoVigente = null;
                        Collection<HistoricoProcedimento> hp = persistenceManager.findByFilter(filtroHistProcedimento);
                        // A null result is tolerated here as well as an empty one; either way the
                        // version is skipped.
                        if (hp != null && !hp.isEmpty()) {
                            historicoProcedimentoVigente = hp.iterator().next();
                        }

                        if (historicoProcedimentoVigente != null) {
                            Collection<Registro> instRegistroProcPublicar = new ArrayList<Registro>();
                            Collection<Registro> instRegistroProcVigente = new ArrayList<Registro>();
                            instRegistroProcPublicar.addAll(historico.getRegistros());
                            instRegistroProcVigente.addAll(historicoProcedimentoVigente.getRegistros());
                            /**
                             * Removendo registros que se encontram nas duas
                             * listas para ficar apenas os registros que serão
                             * descartados.
                             */
                            instRegistroProcVigente.removeAll(instRegistroProcPublicar);

                            /**
                             * Testa se tem registro descartado para poder fazer
                             * a pesquisa com base no historico do HP e obter as
                             * compatibilidades ligadas ao registro descartado.
                             */
                            if (!instRegistroProcVigente.isEmpty()) {
                                // Set by the first compatibility found on either side; the loop
                                // then breaks, because one hit is enough to list the version.
                                boolean existCompatibilidadeByRegistro = false;

                                /**
                                 * Monta um filtro para obter compatibilidades
                                 * baseado no historico vigente para verificar
                                 * se o registro vinculado ao procedimento existe
                                 * nas compatibilidades que estão ligadas ao
                                 * registro que será descartado.
                                 * Montando filtro para pesquisar o registro
                                 * principal do hp
                                 */
                                for (Registro registro : instRegistroProcVigente) {
                                    FiltroProcedimentoCompativel filtroProcCompativel = new FiltroProcedimentoCompativel();
                                    filtroProcCompativel.setCodigoProcedimentoConsulta(historico.getCodigoProcedimento());
                                    filtroProcCompativel.setCompetenciaParaExclusao(competenciaDisponivel.getCompetencia());
                                    filtroProcCompativel.setRegistroPrincipal(registro);
                                    Collection<ProcedimentoCompativel> listCompativeis =
                                            persistenceManager.findByFilter(filtroProcCompativel);
                                    // A main-side match ends the search at once, and the secondary
                                    // query for this registro is not run.
                                    if (listCompativeis != null && !listCompativeis.isEmpty()) {
                                        existCompatibilidadeByRegistro = true;
                                        break;
                                    }
                                    filtroProcCompativel =
                                            new FiltroProcedimentoCompativel();
                                    filtroProcCompativel.setCodigoProcedimentoConsultaSecundario(historico.getCodigoProcedimento());
                                    filtroProcCompativel.setCompetenciaParaExclusao(competenciaDisponivel.getCompetencia());
                                    filtroProcCompativel.setRegistroSecundario(registro);
                                    listCompativeis = persistenceManager.findByFilter(filtroProcCompativel);
                                    // Secondary-side match for the same dropped registro; with no
                                    // match on either side, the next dropped registro is tried.
                                    if (listCompativeis != null && !listCompativeis.isEmpty()) {
                                        existCompatibilidadeByRegistro = true;
                                        break;
                                    }
                                }

                                if (existCompatibilidadeByRegistro) {
                                    histProcAlterado.add(historico);
                                }
                            }
                        }
                    } catch (PersistenceManagerException e) {
                        throw new ProcedimentoException(e, "erro.procedimento.publicar.atualizar");
                    }
                }
            }
            return histProcAlterado;
        }
        return histProcAlterado;
    }

    /**
     * Batch lock ids, one per version in input order; two versions of the same procedure produce
     * the same id twice.
     */
    private List<String> makeResourceIds(Collection<HistoricoProcedimento> historicosProcedimento) {
        List<String> resourceIds = new LinkedList<String>();
        for (HistoricoProcedimento historicoProcedimento : historicosProcedimento) {
            resourceIds.add(makeResourceId(historicoProcedimento));
        }
        return resourceIds;
    }

    /**
     * Same as makeResourceIds but for procedures, so the procedure batches lock the same ids as
     * the version batches.
     */
    private List<String> makeResourceIdsProcedimentos(Collection<Procedimento> procedimentos) {
        List<String> resourceIds = new LinkedList<String>();
        for (Procedimento procedimento : procedimentos) {
            resourceIds.add(makeResourceId(procedimento));
        }
        return resourceIds;
    }

    /**
     * A version locks under its procedure's id, so version-based and procedure-based calls on the
     * same procedure exclude each other.
     */
    private String makeResourceId(HistoricoProcedimento historicoProcedimento) {
        return makeResourceId(historicoProcedimento.getProcedimento());
    }

    private String makeResourceId(Procedimento procedimento) {
        // The id is the prefix followed directly by the procedure code, with no separator.
        return new StringBuilder(LOCK_PROCEDIMENTO).append(procedimento.getCodigo()).toString();
    }

    @Override
    public boolean existeProcedimentoComRelacionamentoNaProximaCompetencia(ObjetoAuxiliar<?> objetoAuxiliar)
            throws ProcedimentoException {
        // True when any version published at the next competência to be released is linked to the
        // given object; the filter is built by the same helper that
        // prepararRemocaoDeRelacionamento uses.
        try {
            FiltroHistoricoProcedimento filtro = montarFiltroRelacionamentoProximaCompetencia(objetoAuxiliar);
            return persistenceManager.exists(filtro);
        } catch (PersistenceManagerException e) {
            throw new ProcedimentoException(e, "erro.procedimento.consultaRelacionados");
        }
    }

    private FiltroHistoricoProcedimento
            montarFiltroRelacionamentoProximaCompetencia(ObjetoAuxiliar objetoAuxiliar) throws
            PersistenceManagerException {
        // The filter always asks for PUBLICADO versions at the next competência to be released.
        // The instanceof chain adds exactly one relation criterion, the first type that matches;
        // for a type outside the chain no relation criterion is set.
        FiltroHistoricoProcedimento filtroHistProcedimento = new FiltroHistoricoProcedimento();
        filtroHistProcedimento.setEstadoPublicacao(EstadoPublicacao.PUBLICADO);
        Competencia proximaCompeteciaALiberar = competenciaManager.proximaCompetenciaALiberar();
        filtroHistProcedimento.setCompetencia(proximaCompeteciaALiberar);

        if (objetoAuxiliar instanceof Modalidade) {
            filtroHistProcedimento.setModalidade((Modalidade) objetoAuxiliar);
        }
        else if (objetoAuxiliar instanceof ServicoClassificacao) {
            filtroHistProcedimento.setServicoClassificacao((ServicoClassificacao) objetoAuxiliar);
        }
        else if (objetoAuxiliar instanceof Detalhe) {
            filtroHistProcedimento.setDetalhe((Detalhe) objetoAuxiliar);
        }
        else if (objetoAuxiliar instanceof Financiamento) {
            filtroHistProcedimento.setFinanciamento((Financiamento) objetoAuxiliar);
        }
        else if (objetoAuxiliar instanceof Rubrica) {
            filtroHistProcedimento.setRubrica((Rubrica) objetoAuxiliar);
        }
        else if (objetoAuxiliar instanceof Habilitacao) {
            filtroHistProcedimento.setHabilitacao((Habilitacao) objetoAuxiliar);
        }
        else if (objetoAuxiliar instanceof GrupoHabilitacao) {
            filtroHistProcedimento.setGrupoHabilitacao((GrupoHabilitacao) objetoAuxiliar);
        }
        else if (objetoAuxiliar instanceof Cbo) {
            filtroHistProcedimento.setCbo((Cbo) objetoAuxiliar);
        }
        else if (objetoAuxiliar instanceof CategoriaCbo) {
            filtroHistProcedimento.setCategoriaCbo((CategoriaCbo) objetoAuxiliar);
        }
        else if (objetoAuxiliar instanceof ComponenteDeRede) {
            filtroHistProcedimento.setComponenteDeRede((ComponenteDeRede) objetoAuxiliar);
        }
        else if (objetoAuxiliar instanceof ProcedimentoRENASES) {
            filtroHistProcedimento.setRenases((ProcedimentoRENASES) objetoAuxiliar);
        }
        else if (objetoAuxiliar instanceof ProcedimentoTUSS) {
            filtroHistProcedimento.setTuss((ProcedimentoTUSS) objetoAuxiliar);
        }

        return filtroHistProcedimento;
    }

    @Override
    public void prepararRemocaoDeRelacionamento(ObjetoAuxiliar<?> objetoAuxiliar) throws
            ProcedimentoException {
        // For every published version at the next competência that uses the object: take the
        // procedure's existing pending version or reopen it, remove the link, and save through the
        // normal edit path. The loop stops at the first failure.
        try {
            FiltroHistoricoProcedimento filtro = montarFiltroRelacionamentoProximaCompetencia(objetoAuxiliar);
            Collection<? extends HistoricoProcedimento> historicos = persistenceManager.findByFilter(filtro);
            for (HistoricoProcedimento historicoProcedimento : historicos) {
                Procedimento procedimento = historicoProcedimento.getProcedimento();
                try {
                    // An existing pending version is edited in place, because reabrirProcedimento
                    // rejects a procedure that already has one.
                    if (procedimento.isTemPendente()) {
                        historicoProcedimento = procedimento.getPendente();
                    }
                    else {
                        historicoProcedimento = reabrirProcedimento(historicoProcedimento);
                    }
                } catch (ProcedimentoException e) {
                    log.error("erro.procedimento.historico.reabrirAutmatico.erroInterno", e);
                    throw new ProcedimentoException(e, "erro.procedimento.historico.reabrirAutmatico.erroInterno");
                }
                // Reloaded, so the removal applies to the stored state of the version just found
                // or created.
                historicoProcedimento = (HistoricoProcedimento) recarregar(historicoProcedimento);
                removerRelacionamento(historicoProcedimento, objetoAuxiliar);
                // Saved through the public edit method, which takes the procedure lock and accepts
                // only pending inclusion or alteration versions.
                alterarHistoricoProcedimento(historicoProcedimento);
            }
        } catch (PersistenceManagerException e) {
            log.error("erro.procedimento.historico.reabrirAutmatico.persistencia", e);
            throw new ProcedimentoException(e, "erro.procedimento.historico.reabrirAutmatico.persistencia");
        }
    }

    /**
     * Removes the object from the matching relation of the version; the single-valued
     * Financiamento and Rubrica relations are set to null instead. For any other type the version
     * is left unchanged. Collection removals rely on equals.
     */
    private void removerRelacionamento(HistoricoProcedimento historicoProcedimento, ObjetoAuxiliar objeto) {
        if (objeto instanceof Modalidade) {
            historicoProcedimento.getModalidades().remove(objeto);
        }
        else if (objeto instanceof ServicoClassificacao) {
            historicoProcedimento.getServicos().remove(objeto);
        }
        else if (objeto instanceof Detalhe) {
            historicoProcedimento.getDetalhes().remove(objeto);
        }
        else if (objeto instanceof Financiamento) {
            historicoProcedimento.setFinanciamento(null);
        }
        else if (objeto instanceof Rubrica) {
            historicoProcedimento.setRubrica(null);
        }
        else if (objeto instanceof Habilitacao) {
            historicoProcedimento.getHabilitacoes().remove(objeto);
        }
        else if (objeto instanceof GrupoHabilitacao) {
            historicoProcedimento.getGruposHabilitacao().remove(objeto);
        }
        else if (objeto instanceof Cbo) {
            historicoProcedimento.getCbos().remove(objeto);
        }
        else if (objeto instanceof CategoriaCbo) {
            historicoProcedimento.getCategoriasCbo().remove(objeto);
        }
        else if (objeto instanceof ComponenteDeRede) {
            historicoProcedimento.getComponentesDeRede().remove(objeto);
        }
        else if (objeto instanceof ProcedimentoRENASES) {
            historicoProcedimento.getProcedimentosRenases().remove(objeto);
        }
        else if (objeto instanceof ProcedimentoTUSS) {
            historicoProcedimento.getProcedimentosTuss().remove(objeto);
        }
    }

    /**
     * @see ProcedimentoManager#alteracaoEmBatch(AlteracaoEmMassa, DocumentoPublicacao)
     */
    @Override
    public ResultadoAlteracaoEmBatch alteracaoEmBatch(AlteracaoEmMassa<? extends Object> alteracaoEmMassa,
            DocumentoPublicacao documentoPublicacao) throws ProcedimentoException {

        // Only the Admistrador role may run batch changes, a narrower rule than publication, which
        // also admits CGSI_Avancado.
        Role role = Contexto.getContextoAtual().getUsuario().getPerfilPrincipal();
        if (role != Role.Admistrador) {
            throw new ProcedimentoException("erro.procedimento.alteracaoEmMassa.permissao");
        }

        ResultadoAlteracaoEmBatch resultado = new ResultadoAlteracaoEmBatch();
        // The procedures and the change come from the same request object; the change is applied
        // separately to a reopened version of each procedure.
        Collection<Procedimento> procedimentos = alteracaoEmMassa.getProcedimentosAfetados();
        Alteracao<? extends Object> alteracao = alteracaoEmMassa.getAlteracao();

        List<HistoricoProcedimento> alteradosParaPublicacao = new LinkedList<HistoricoProcedimento>();
        List<Procedimento> procedimentosCancelarEdicao = new LinkedList<Procedimento>();

        // Each procedure is handled on its own; no lock covers the whole batch, and locking comes
        // from the single-item calls inside the loop.
        for (Procedimento procedimento : procedimentos) {
            // Procedures already being edited are skipped and reported as not processed, so a
            // pending edit is never overwritten by the batch.
            if (procedimento.isTemPendente()) {
                if (log.isDebugEnabled()) {
                    log.debug(new StringBuilder("Alteracao em batch ignorando procedimento pendente: ").append(procedimento.getCodigo()).toString());
                }
                resultado.addProcedimentoNaoProcessado(procedimento);
                continue;
            }
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder("Alteracao em batch sendo realizada pra procedimento: ").append(procedimento.getCodigo()).toString());
            }
            // Counted as processed before the change is tried, so a procedure the change leaves as
            // it was is still listed as processed.
            resultado.addProcedimentoProcessado(procedimento);

            //reabrir para edicao
            HistoricoProcedimento pendente = reabrirProcedimento(procedimento);

            //recarrega a versao reaberta
            pendente = (HistoricoProcedimento) recarregar(pendente);

            //trocar os objetos dentro dos relacionamentos
            boolean alterou = alteracao.aplicar(pendente);

            // aplicar reports whether it changed the reopened version; only a changed version is
            // saved through alterarHistoricoProcedimento.
            if (alterou) {
                if (log.isDebugEnabled()) {
                    log.debug(new StringBuilder("salvando alteracao em ").append(pendente).toString());
                }
                alterarHistoricoProcedimento(pendente);
                // Reloaded after saving, so the logged registro count reflects the stored version.
                pendente = (HistoricoProcedimento) recarregar(pendente);
                log.debug(new StringBuilder(String.valueOf(pendente.getCodigoProcedimento()))
                        .append(" tem ")
                        .append(pendente.getRegistros().size())
                        .append(" registros.").toString());
                alteradosParaPublicacao.add(pendente);

            } else {
                if (log.isDebugEnabled()) {
                    log.debug(new StringBuilder("alteracao seria desnecessaria em ").append(pendente).toString());
                }
                // Reopened but unchanged procedures are remembered here, and their pending
                // versions are discarded after the loop.
                procedimentosCancelarEdicao.add(procedimento);
            }
        }

        // Discards the pending versions opened for procedures the change did not affect, using the
        // same path as a manual cancel, after the main loop has finished.
        for (Procedimento procedimento : procedimentosCancelarEdicao) {
            cancelarEdicaoDoProcedimento(procedimento);
        }

        if (!alteradosParaPublicacao.isEmpty()) {
            registrarPublicacaoDeProcedimentos(alteradosParaPublicacao, documentoPublicacao);
        }

        // The result tells only which procedures were processed and which were skipped; it does
        // not tell which of the processed ones were actually changed.
        return resultado;
    }
}
