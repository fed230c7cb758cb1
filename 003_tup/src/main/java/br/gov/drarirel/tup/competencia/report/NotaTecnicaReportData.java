/*
 * Collects, for one competência, the procedure and compatibility changes to appear in a technical
 * note, grouped by the publication document that carries each change. Six multi-valued maps are
 * created empty in the constructor and never replaced. The adicionar methods fill them, and put
 * appends a value to the key's collection rather than replacing it, so one document can hold many
 * changes. Procedure entries take their document from the caller, while compatibility entries take
 * it from the ProcedimentoCompativel itself. The getters return the maps themselves, so a builder
 * fills the object first and report code reads it afterwards.
 */
package br.gov.drarirel.tup.competencia.report;

import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.comparadorhistorico.ResultadoComparadorHistoricoProcedimento;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.procedimentocompativel.modelo.ProcedimentoCompativel;

import org.apache.commons.collections4.map.MultiValueMap;

public class NotaTecnicaReportData {

    /**
     * Fixed at construction and exposed by getCompetencia; the builder takes its nota técnica as
     * the fallback document for records without one.
     */
    private final CompetenciaDisponivel competenciaDisponivel;
    /**
     * Stays null unless setObservacao is called; the builder calls it only for non-empty text.
     */
    private String observacao;

    private final MultiValueMap<DocumentoPublicacao, ResultadoComparadorHistoricoProcedimento> procedimentosIncluidos;
    /**
     * Revoked procedures are stored as plain Entidade values rather than comparison results,
     * because the builder puts the later history here directly without comparing it.
     */
    private final MultiValueMap<DocumentoPublicacao, Entidade> procedimentosRevogados;
    private final MultiValueMap<DocumentoPublicacao, ResultadoComparadorHistoricoProcedimento> procedimentosAlterados;

    private final MultiValueMap<DocumentoPublicacao, ProcedimentoCompativel> compatibilidadesIncluidas;
    private final MultiValueMap<DocumentoPublicacao, ProcedimentoCompativel> compatibilidadesRevogadas;
    private final MultiValueMap<DocumentoPublicacao, ProcedimentoCompativel> compatibilidadesAlteradas;

    /**
     * All six maps start empty, so a competência with no changes yields a report with empty
     * sections rather than null ones.
     */
    public NotaTecnicaReportData(CompetenciaDisponivel competenciaDisponivel) {
        this.competenciaDisponivel = competenciaDisponivel;

        // Procedimentos
        procedimentosIncluidos = new MultiValueMap<>();
        procedimentosRevogados = new MultiValueMap<>();
        procedimentosAlterados = new MultiValueMap<>();

        // Compatibilidades
        compatibilidadesIncluidas = new MultiValueMap<>();
        compatibilidadesRevogadas = new MultiValueMap<>();
        compatibilidadesAlteradas = new MultiValueMap<>();
    }

    // Procedimentos Incluidos
    public MultiValueMap<DocumentoPublicacao, ResultadoComparadorHistoricoProcedimento> getProcedimentosIncluidos() throws PersistenceManagerException {
        return procedimentosIncluidos;
    }

    // Procedimentos Revogados
    public MultiValueMap<DocumentoPublicacao, Entidade> getProcedimentosRevogados() throws PersistenceManagerException {
        return procedimentosRevogados;
    }

    // Procedimentos Alterados
    public MultiValueMap<DocumentoPublicacao, ResultadoComparadorHistoricoProcedimento> getProcedimentosAlterados() throws PersistenceManagerException {
        return procedimentosAlterados;
    }

    // Compatibilidades Incluidas
    public MultiValueMap<DocumentoPublicacao, ProcedimentoCompativel> getCompatibilidadesIncluidas() throws PersistenceManagerException {
        return compatibilidadesIncluidas;
    }

    // Compatibilidades Revogadas
    public MultiValueMap<DocumentoPublicacao, ProcedimentoCompativel> getCompatibilidadesRevogadas() throws PersistenceManagerException {
        return compatibilidadesRevogadas;
    }

    // Compatibilidades Alteradas
    public MultiValueMap<DocumentoPublicacao, ProcedimentoCompativel> getCompatibilidadesAlteradas() throws PersistenceManagerException {
        return compatibilidadesAlteradas;
    }


    // Procedimentos
    public void adicionarInclusaoDeProcedimento(DocumentoPublicacao doc, ResultadoComparadorHistoricoProcedimento res) {
        procedimentosIncluidos.put(doc, res);
    }

    public void adicionarRevogacaoDeProcedimento(DocumentoPublicacao doc, Entidade res) {
        procedimentosRevogados.put(doc, res);
    }

    public void adicionarAlteracaoDeProcedimento(DocumentoPublicacao doc, ResultadoComparadorHistoricoProcedimento res) {
        procedimentosAlterados.put(doc, res);
    }

    // Compatibilidades
    public void adicionarInclusaoDeCompatibilidade(ProcedimentoCompativel pc) {
        // Keyed by the compatibility's own publication document, so callers set that document
        // first, as the builder does with the nota técnica fallback.
        compatibilidadesIncluidas.put(pc.getDocumentoPublicacao(), pc);
    }

    public void adicionarRevogacaoDeCompatibilidade(ProcedimentoCompativel pc) {
        // Revocations are grouped under the revoking document rather than the publication one, so
        // a compatibility appears under the act that ended it.
        compatibilidadesRevogadas.put(pc.getDocumentoRevogacao(), pc);
    }

    public void adicionarAlteracaoDeCompatibilidades(ProcedimentoCompativel pc) {
        compatibilidadesAlteradas.put(pc.getDocumentoPublicacao(), pc);
    }

    public CompetenciaDisponivel getCompetencia() {
        return competenciaDisponivel;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }
}
