/*
 * Keeps a FiltroRegraCondicionada whose autorizadasParaUsoEm competencia follows the competencia
 * awaiting release. The constructor locates the CompetenciaManager, seeds the filter with
 * proximaCompetenciaALiberar, and registers this instance by method name for the released and
 * unreleased competencia events. Each listener moves the filter's competencia and then fires
 * REGRAS_ASSOCIAVEIS_MODIFICADAS with no arguments, so whoever listens for that event can refresh.
 * Any failure during setup is logged and rethrown as FacesException, so construction of the bean
 * fails instead of leaving a filter without a competencia.
 */
package br.gov.drarirel.tup.regracondicionada.ui.jsf;

import br.gov.drarirel.commons.general.event.EventManager;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.regracondicionada.modelo.FiltroRegraCondicionada;
import br.gov.drarirel.tup.regracondicionada.negocio.RegraCondicionadaManager;

import javax.faces.FacesException;

import org.apache.log4j.Logger;

/**
 * Backing bean do filtro das regras condicionadas.
 */
public class FiltroRegraCondicionadaBB {

    private static final Logger log = Logger.getLogger(FiltroRegraCondicionadaBB.class);

    private FiltroRegraCondicionada filtroRegraCondicionada;

    private CompetenciaManager cm;

    public FiltroRegraCondicionadaBB() {
        try {
            this.cm = LocatorFactory.getLocator().locate("service://competenciaManager/");
            Competencia proximaCompetenciaALiberar = cm.proximaCompetenciaALiberar();
            this.filtroRegraCondicionada = new FiltroRegraCondicionada();
            this.filtroRegraCondicionada.setAutorizadasParaUsoEm(proximaCompetenciaALiberar);
            //adiciona listeners para ficar atualizando a ultima competencia liberada
            EventManager.addEventListener(CompetenciaManager.COMPETENCIA_LIBERADA_EVENT_ID, this,
                    "competenciaLiberadaListener", true);
            // Both listeners are registered by name as strings, so those strings must stay equal
            // to the method names below, and each of those methods takes the competencia as its
            // only argument.
            EventManager.addEventListener(CompetenciaManager.COMPETENCIA_DESLIBERADA_EVENT_ID, this,
                    "competenciaDesliberadaListener", true);
        } catch (Exception e) {
            log.error("erro ao inicializar o bb de filtros de regra condicionada", e);
            throw new FacesException(e);
        }
    }

    /**
     * Ao ocorrer o evento de remover o protocolo liberado alguem deve chamar
     * esse metodo
     * 
     * @param competenciaDesliberada
     */
    @SuppressWarnings("unchecked")
    public void competenciaDesliberadaListener(Competencia competenciaDesliberada) {
        // Unlike the released case, the competencia from the event is used as it is, without
        // increase().
        filtroRegraCondicionada.setAutorizadasParaUsoEm(competenciaDesliberada);
        // The event carries an empty argument array, so receivers learn that something changed but
        // must read the new competencia from this filter.
        EventManager.fireEvent(
            RegraCondicionadaManager.EVENT_REGRAS_ASSOCIAVEIS_MODIFACIDAS,
            new Object[0]);
    }

    /**
     * Ao ocorrer o evento de adicionar um novo protocolo liberado alguem deve
     * chamar esse metodo
     * 
     * @param competenciaLiberada ultima competencia liberada
     */
    @SuppressWarnings("unchecked")
    public void competenciaLiberadaListener(Competencia competenciaLiberada) {
        // A released competencia is no longer pending, so the filter moves one step past it:
        // releasing competencia X sets autorizadasParaUsoEm to X.increase().
        filtroRegraCondicionada.setAutorizadasParaUsoEm(competenciaLiberada.increase());
        EventManager.fireEvent(
            RegraCondicionadaManager.EVENT_REGRAS_ASSOCIAVEIS_MODIFACIDAS,
            new Object[0]);
    }

    /*
     * Getters e setters
     */

    @SuppressWarnings("javadoc")
    public FiltroRegraCondicionada getFiltroRegraCondicionada() {
        return filtroRegraCondicionada;
    }

    @SuppressWarnings("javadoc")
    public void setFiltroRegraCondicionada(FiltroRegraCondicionada filtroRegraCondicionada) {
        this.filtroRegraCondicionada = filtroRegraCondicionada;
    }

}
