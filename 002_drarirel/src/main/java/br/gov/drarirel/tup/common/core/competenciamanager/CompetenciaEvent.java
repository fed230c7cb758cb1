/*
 * Event passed to CompetenciaChangeListener, with the manager as source. It holds a Type saying
 * what changed and, for working-competencia changes, the new competencia.
 */
package br.gov.drarirel.tup.common.core.competenciamanager;

import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.util.EventObject;
import java.util.Map;

public class CompetenciaEvent extends EventObject {

    public static enum Type {
        COMPETENCIA_DE_TRABALHO_ALTERADA, //
        COMPETENCIAS_DISPONIVEIS_PARA_USO_ALTERADAS, //
        COMPETENCIAS_DISPONIVEIS_PARA_DOWNLOAD_ALTERADAS //
    }

    private Type tipo;
    private Competencia competencia;
    private Map<Competencia, String> downloadMap;

    /**
     * In this form getCompetencia returns null; CompetenciaManagerImpl uses it for the two
     * list-change types.
     */
    public CompetenciaEvent(Type tipo, CompetenciaManager source) {
        super(source);
        this.tipo = tipo;
    }

    public CompetenciaEvent(Type tipo, Competencia competencia, CompetenciaManager source) {
        super(source);
        this.tipo = tipo;
        this.competencia = competencia;
    }

    public Competencia getCompetencia() {
        return competencia;
    }

    public Type getTipo() {
        return tipo;
    }
}
