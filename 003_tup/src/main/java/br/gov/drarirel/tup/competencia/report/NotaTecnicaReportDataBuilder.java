/*
 * Builds a NotaTecnicaReportData for a competência by querying procedure histories and procedure
 * compatibilities up to that competência and classifying each record as an inclusion, alteration
 * or revocation. build creates the container and sets the observation, then runs the procedure
 * pass followed by the compatibility pass. Each pass reads one filtered query and walks it once.
 * Both passes rely on the query returning related records next to each other, because each record
 * is compared only with its neighbour. Where a record has no publication or revocation document,
 * the competência's nota técnica is used in its place.
 */
package br.gov.drarirel.tup.competencia.report;

import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.comparadorhistorico.ComparadorHistoricoProcedimento;
import br.gov.drarirel.tup.comparadorhistorico.ResultadoComparadorHistoricoProcedimento;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.Finalidade;
import br.gov.drarirel.tup.procedimentocompativel.modelo.FiltroProcedimentoCompativel;
import br.gov.drarirel.tup.procedimentocompativel.modelo.ProcedimentoCompativel;

import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class NotaTecnicaReportDataBuilder {

    private static final Logger log = Logger.getLogger(NotaTecnicaReportDataBuilder.class);

    public static NotaTecnicaReportData build(PersistenceManager pm, CompetenciaDisponivel competenciaDisponivel, String observacao)
            throws PersistenceManagerException {
        NotaTecnicaReportData reportData = new NotaTecnicaReportData(competenciaDisponivel);
        // Null or empty text leaves the observation unset, so it stays null.
        if ((observacao != null) && !observacao.isEmpty()) {
            reportData.setObservacao(observacao);
        }
        preencheProcedimentos(pm, reportData, competenciaDisponivel);
        preencheCompatibilidades(pm, reportData, competenciaDisponivel);
        // size() on a commons-collections MultiValueMap counts keys, so each line gives the number
        // of documents holding such changes, not the number of changes.
        if (log.isDebugEnabled()) {
            log.debug("dados notatecnica " + reportData.getCompetencia().getCompetencia() + "  produzidos. ");
            log.debug(reportData.getProcedimentosIncluidos().size() + " procedimentos incluidos");
            log.debug(reportData.getProcedimentosAlterados().size() + " procedimentos alterados");
            log.debug(reportData.getProcedimentosRevogados().size() + " procedimentos revogados");
            log.debug(reportData.getCompatibilidadesIncluidas().size() + " compatibilidades incluidas");
            log.debug(reportData.getCompatibilidadesAlteradas().size() + " compatibilidades alteradas");
            log.debug(reportData.getCompatibilidadesRevogadas().size() + " compatibilidades revogadas");
        }
        return reportData;
    }

    public static void preencheCompatibilidades(PersistenceManager pm, NotaTecnicaReportData reportData, CompetenciaDisponivel competencia)
            throws PersistenceManagerException {
        CompetenciaDisponivel competenciaDisponivel = reportData.getCompetencia();
        Collection<? extends ProcedimentoCompativel> procedimentosCompativeis = consultaListaCompatibilidades(pm, competenciaDisponivel);
        // Holds a compatibility whose vigência has ended while the loop waits to see whether the
        // next record continues it.
        ProcedimentoCompativel pcAnterior = null;
        for (ProcedimentoCompativel pc : procedimentosCompativeis) {
            // When the current record has the same principal, secondary procedure and
            // compatibility as the pending ended record, it replaces that record: the current one
            // counts as an alteration, and the ended one is dropped instead of being revoked.
            // Example: A (ended) followed by A' (same triple, open) yields one alteration, for A'.
            if ((pcAnterior != null) && (pc.getProcedimentoPrincipal().getId()==pcAnterior.getProcedimentoPrincipal().getId()) && (pc.getProcedimentoSecundario().getId()==pcAnterior.getProcedimentoSecundario().getId()) && (pc.getCompatibilidade().getId()==pcAnterior.getCompatibilidade().getId())) {
                if (pc.getDocumentoPublicacao() == null) {
                    pc.setDocumentoPublicacao(competenciaDisponivel.getNotaTecnica());
                }
                reportData.adicionarAlteracaoDeCompatibilidades(pc);
                pcAnterior = null;
                continue;
            }

            // The pending record had no successor with the same triple, so it is reported as
            // revoked before the current record is classified.
            if (pcAnterior != null) {
                if (pcAnterior.getDocumentoRevogacao() == null) {
                    pcAnterior.setDocumentoRevogacao(competenciaDisponivel.getNotaTecnica());
                }
                reportData.adicionarRevogacaoDeCompatibilidade(pcAnterior);
                pcAnterior = null;
            }
            // An ended record is not classified yet; it waits one step for a possible successor.
            if (pc.getVigencia().temFim()) {
                pcAnterior = pc;
                continue;
            }

            // An open record with no matching predecessor is a new compatibility. Example: B
            // (ended) followed by C (open, different triple) yields B revoked and C included.
            if (pc.getDocumentoPublicacao() == null) {
                pc.setDocumentoPublicacao(competenciaDisponivel.getNotaTecnica());
            }
            reportData.adicionarInclusaoDeCompatibilidade(pc);
        }

        // Ultima compatibilidade encerrada sem sucessora tambem foi revogada
        if (pcAnterior != null) {
            if (pcAnterior.getDocumentoRevogacao() == null) {
                pcAnterior.setDocumentoRevogacao(competenciaDisponivel.getNotaTecnica());
            }
            reportData.adicionarRevogacaoDeCompatibilidade(pcAnterior);
        }
    }

    public static void preencheProcedimentos(PersistenceManager pm, NotaTecnicaReportData reportData, CompetenciaDisponivel competencia)
            throws PersistenceManagerException {
        CompetenciaDisponivel competenciaDisponivel = reportData.getCompetencia();
        Collection<HistoricoProcedimento> historicosCompentencia = consultaListaProcedimentos(pm, competenciaDisponivel);
        Iterator<HistoricoProcedimento> iterator = historicosCompentencia.iterator();
        // Carries a history read ahead by the previous iteration whose code did not match; when it
        // is null, the next history must come from the iterator.
        HistoricoProcedimento historicoLidoAMais = null;

        // Historicos consecutivos com o mesmo codigo formam um par (anterior, atual);
        // o historico lido a mais e reaproveitado na proxima iteracao
        while ((historicoLidoAMais != null) || iterator.hasNext()) {
            HistoricoProcedimento historico = (historicoLidoAMais != null ? historicoLidoAMais : iterator.next());
            HistoricoProcedimento proximoHistorico = null;
            // Because of the short-circuit, the read-ahead happens only when another history
            // exists, so proximoHistorico stays null at the end of the list. A true value means
            // historico has no following partner with the same code.
            boolean apenasUmUnicoHistorico = !iterator.hasNext() || !(proximoHistorico = iterator.next()).getCodigo().equals(historico.getCodigo());

            if (apenasUmUnicoHistorico) {
                // A lone history already marked EXCLUIDO has nothing to include and is only
                // logged.
                if (historico.getFinalidade() == Finalidade.EXCLUIDO) {
                    log.debug("  ESTRANHO: " + formataDebug(historico));
                }
                else {
                    // A lone history is treated as a newly created procedure, listed under its own
                    // document or else the nota técnica.
                    ResultadoComparadorHistoricoProcedimento res = ComparadorHistoricoProcedimento.resultadoCriacao(historico);
                    DocumentoPublicacao documentoPublicacao = historico.getDocumentoPublicacao();
                    if (documentoPublicacao == null) {
                        documentoPublicacao = competenciaDisponivel.getNotaTecnica();
                    }
                    reportData.adicionarInclusaoDeProcedimento(documentoPublicacao, res);
                }
                // The read-ahead history belongs to another code, so it is kept for the next
                // iteration instead of being lost; at the end of the list it is null, which ends
                // the loop.
                historicoLidoAMais = proximoHistorico;
                continue;
            }

            // In a pair, the later history decides the kind of change, and its document is the one
            // used.
            DocumentoPublicacao doc = proximoHistorico.getDocumentoPublicacao();
            if (doc == null) {
                doc = competenciaDisponivel.getNotaTecnica();
            }

            // ALTERADO compares the earlier version with the later one; any other finalidade
            // records the later history itself as a revocation.
            if (proximoHistorico.getFinalidade() == Finalidade.ALTERADO) {
                ResultadoComparadorHistoricoProcedimento res = ComparadorHistoricoProcedimento.compare(historico, proximoHistorico);
                reportData.adicionarAlteracaoDeProcedimento(doc, res);
            }
            else {
                reportData.adicionarRevogacaoDeProcedimento(doc, proximoHistorico);
            }
            // Both histories of the pair are now consumed. Example: X1, X2, Y yields one
            // alteration or revocation for X, then Y on its own as an inclusion; a third X history
            // would start a new pair.
            historicoLidoAMais = null;
        }
    }

    private static Collection<HistoricoProcedimento> consultaListaProcedimentos(PersistenceManager pm, CompetenciaDisponivel competenciaDisponivel)
            throws PersistenceManagerException {
        FiltroHistoricoProcedimento filtroHistorico = new FiltroHistoricoProcedimento();
        // Only the competência value goes into the filter; the adjacency of related records that
        // both passes depend on comes from the query's result order, since nothing here sorts.
        filtroHistorico.setCompetenciaLimite(competenciaDisponivel.getCompetencia());
        return pm.findByFilter(filtroHistorico);
    }

    private static Collection<? extends ProcedimentoCompativel> consultaListaCompatibilidades(PersistenceManager pm, CompetenciaDisponivel competenciaDisponivel)
            throws PersistenceManagerException {
        FiltroProcedimentoCompativel f = new FiltroProcedimentoCompativel();
        f.setCompetenciaLimite(competenciaDisponivel.getCompetencia());
        return pm.findByFilter(f);
    }

    private static String formataDebug(HistoricoProcedimento historico) {
        return historico.getCodigo() + " (" + historico.getFinalidade() + ") " + historico.getId();
    }

}
