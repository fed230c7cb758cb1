/*
 * Contract for the component that installs, removes and selects monthly competencia databases,
 * exposes the working one's connection and DAO context name, lists and downloads competencias
 * offered remotely, and notifies registered listeners of each change.
 */
package br.gov.drarirel.tup.common.core.competenciamanager;

import br.gov.drarirel.tup.common.core.competenciamanager.util.ImportacaoException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.io.File;
import java.sql.Connection;
import java.util.List;

public interface CompetenciaManager {

    /**
     * Id under which importarCompetencia reports progress, so a monitor can follow that task.
     */
    public static final String IMPORTACAO_TASK_ID = "CompetenciaManager.IMPORTAR";

    Connection getConexao();

    List<Competencia> listaCompetenciasDisponiveis();

    void setCompetenciaDeTrabalho( Competencia competencia );

    Competencia getCompetenciaDeTrabalho();

    void importarCompetencia( File competenciaZipFile, boolean sobrescrever ) throws ImportacaoException;

    void removerCompetencia( Competencia competencia );

    void addCompetenciaChangeListener( CompetenciaChangeListener listener );

    void removeCompetenciaChangeListener( CompetenciaChangeListener listener );

    String getCurrentDaoContext();

    List<Competencia> listaCompetenciasDisponiveisParaDownload();

    void atualizaInformacaoCompetenciasDownload();

    File download( Competencia c ) throws DownloadException;
}
