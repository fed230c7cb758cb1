/*
 * Declares the business operations on procedures: creating one with all its related data,
 * reopening, cancelling edits, recording publication against a DocumentoPublicacao, marking for
 * revocation, checking and preparing relationship removal, and applying a batch change. Most
 * operations come in a single-item form and a collection form. Every method reports failure as
 * ProcedimentoException, whose ApplicationException annotation rolls back a container-managed
 * transaction, so within one a failing collection call undoes the whole call.
 */
package br.gov.drarirel.tup.procedimento.negocio;

import br.gov.drarirel.tup.cbo.modelo.CategoriaCbo;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;
import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.habilitacao.modelo.GrupoHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.ProcedimentoIncremento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.ProcedimentoCid;
import br.gov.drarirel.tup.leito.modelo.Leito;
import br.gov.drarirel.tup.modalidade.modelo.Modalidade;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;
import br.gov.drarirel.tup.procedimento.modelo.alteracao.AlteracaoEmMassa;
import br.gov.drarirel.tup.rededeatencao.modelo.ComponenteDeRede;
import br.gov.drarirel.tup.registro.modelo.Registro;
import br.gov.drarirel.tup.regracondicionada.modelo.RegraCondicionada;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoRENASES;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoTUSS;
import br.gov.drarirel.tup.servico.modelo.ServicoClassificacao;

import java.util.Collection;

public interface ProcedimentoManager {

    /**
     * Besides the HistoricoProcedimento, this takes one collection per related kind.
     * cidsPrincipais, cidsSecundarios and cidsAssociados share the type
     * Collection<ProcedimentoCid>, so swapping them still compiles and only argument position
     * tells them apart.
     */
    void criarProcedimento(HistoricoProcedimento historicoProcedimento, Collection<Registro> registros,
            Collection<Detalhe> detalhes, Collection<Modalidade> modalidades, Collection<Leito> leitos,
            Collection<Habilitacao> habilitacoes, Collection<GrupoHabilitacao> gruposHabilitacao,
            Collection<ProcedimentoIncremento> procedimentosIncremento, Collection<ProcedimentoCid> cidsPrincipais,
            Collection<ProcedimentoCid> cidsSecundarios, Collection<ProcedimentoCid> cidsAssociados, Collection<Cbo> cbos,
            Collection<CategoriaCbo> categoriasCbo, Collection<ServicoClassificacao> servicosClassificacao,
            Collection<Procedimento> procedimentosAssociados, Collection<ComponenteDeRede> componentesDeRede, 
            Collection<RegraCondicionada> regrasCondicionadas, Collection<ProcedimentoTUSS> procedimentosTuss,
            Collection<ProcedimentoRENASES> procedimentoRenases)
            throws ProcedimentoException;

    /**
     * Returns a HistoricoProcedimento. A further overload takes a Procedimento instead, and Java
     * picks between them by the static argument type.
     */
    HistoricoProcedimento reabrirProcedimento(HistoricoProcedimento historicoProcedimento)
            throws ProcedimentoException;

    Collection<HistoricoProcedimento> reabrirProcedimentos(Collection<HistoricoProcedimento> historicoProcedimento)
            throws ProcedimentoException;

    void cancelarEdicaoDoProcedimento(Procedimento procedimento) throws ProcedimentoException;

    void cancelarEdicaoDosProcedimentos(Collection<Procedimento> procedimento) throws ProcedimentoException;

    /**
     * The single and collection forms take one DocumentoPublicacao, so every history in a
     * collection is tied to the same document.
     */
    void registrarPublicacaoDeProcedimento(HistoricoProcedimento historicoProcedimento,
            DocumentoPublicacao documentoPublicacao) throws ProcedimentoException;

    void registrarPublicacaoDeProcedimentos(Collection<HistoricoProcedimento> historicoProcedimento,
            DocumentoPublicacao documentoPublicacao) throws ProcedimentoException;

    /**
     * Takes Procedimento values and returns HistoricoProcedimento values. The single-item overload
     * further down returns one.
     */
    Collection<HistoricoProcedimento> marcarParaRevogacao(Collection<Procedimento> procedimentos)
            throws ProcedimentoException;

    void alterarHistoricoProcedimento(HistoricoProcedimento historicoProcedimento) throws ProcedimentoException;
    
    HistoricoProcedimento marcarParaRevogacao(Procedimento procedimento)throws ProcedimentoException;

    /**
     * Returns a code as a String for the given FormaOrganizacao.
     */
    String getCodigoDisponivel(FormaOrganizacao formaOrganizacao) throws ProcedimentoException;

    Collection<HistoricoProcedimento> getHistProcRevogadosComCompatibilidade(
            Collection<HistoricoProcedimento> historicoProcedimento) throws ProcedimentoException;

    /**
     * Takes a Competencia alongside the histories, so the result depends on that value as well as
     * on the input collection.
     */
    Collection<HistoricoProcedimento> getProcedimentosComRegistroDescartados(
            Collection<HistoricoProcedimento> historicoProcedimento, Competencia competencia)
            throws ProcedimentoException;

    /**
     * ObjetoAuxiliar<?> accepts a relationship with any type argument.
     * prepararRemocaoDeRelacionamento takes the same argument type, so one object can be passed to
     * both.
     */
    boolean existeProcedimentoComRelacionamentoNaProximaCompetencia(ObjetoAuxiliar<?> relacionamento)
            throws ProcedimentoException;

    void prepararRemocaoDeRelacionamento(ObjetoAuxiliar<?> relacionamento) throws ProcedimentoException;

    /**
     * The bound ? extends Object is equivalent to ?. The result keeps processed and unprocessed
     * procedures in separate lists.
     */
    ResultadoAlteracaoEmBatch alteracaoEmBatch(AlteracaoEmMassa<? extends Object> alteracao,
            DocumentoPublicacao documentoPublicacao) throws ProcedimentoException;

    HistoricoProcedimento reabrirProcedimento(Procedimento procedimento) throws ProcedimentoException;
}
