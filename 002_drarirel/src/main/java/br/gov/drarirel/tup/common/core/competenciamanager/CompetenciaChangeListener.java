/*
 * Receives each CompetenciaEvent a CompetenciaManager fires, once per registration.
 */
package br.gov.drarirel.tup.common.core.competenciamanager;

public interface CompetenciaChangeListener {

    void competenciaChanged( CompetenciaEvent event );
}
