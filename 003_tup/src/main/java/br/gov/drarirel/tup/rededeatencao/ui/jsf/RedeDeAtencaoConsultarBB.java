/*
 * Lists the redes de atenção for a query screen. Each call to getRedesDeAtencao builds a filter,
 * limits it for public users to the last released competência, and queries persistence. On an
 * error it returns an empty list with a user message. The data model wraps that result once per
 * bean and is then reused. The persistence and competência services are located lazily and held in
 * static fields that all instances share.
 */
package br.gov.drarirel.tup.rededeatencao.ui.jsf;

import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.rededeatencao.modelo.FiltroRedeDeAtencao;
import br.gov.drarirel.tup.rededeatencao.modelo.RedeDeAtencao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.faces.model.DataModel;
import javax.faces.model.ListDataModel;

import org.apache.log4j.Logger;

public class RedeDeAtencaoConsultarBB {

    private static final Logger log = Logger.getLogger(RedeDeAtencaoConsultarBB.class);

    /**
     * Static, so the first instance to locate the service fills these for every later instance of
     * the class.
     */
    private static PersistenceManager<RedeDeAtencao, Integer> pm;
    private static CompetenciaManager cm;

    /**
     * Built on first access and never refreshed, so a bean that lives longer keeps showing the
     * first result.
     */
    private DataModel redesDeAtencaoDataModel;

    /**
     * Runs a new query on every call, unlike getRedesDeAtencaoDataModel, which caches.
     */
    @SuppressWarnings("unchecked")
    public Collection<? extends RedeDeAtencao> getRedesDeAtencao() {
        Collection<? extends RedeDeAtencao> redes;

        try {
            FiltroRedeDeAtencao filtro = new FiltroRedeDeAtencao();
            setRestricoesDeUsuario(filtro);

            redes = getPersistenceManager().findByFilter(filtro);
        } catch (PersistenceManagerException e) {
            log.error("erro ao tentar listar redes de atencao", e);

            redes = Collections.emptyList();

            JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
        }

        return redes;
    }

    public DataModel getRedesDeAtencaoDataModel() {
        if (redesDeAtencaoDataModel == null) {
            // Wraps an existing List directly and copies any other collection into an ArrayList,
            // because ListDataModel needs a List.
            List<? extends RedeDeAtencao> redesDeAtencao = toList(getRedesDeAtencao());

            redesDeAtencaoDataModel = new ListDataModel(redesDeAtencao);
        }

        return redesDeAtencaoDataModel;
    }

    private List<? extends RedeDeAtencao> toList(Collection<?  extends RedeDeAtencao> redes) {
        return (redes instanceof List) ? (List<RedeDeAtencao>) redes : new ArrayList<RedeDeAtencao>(redes);
    }

    /**
     * Users with the Consultador or Publico role only see redes up to the last released
     * competência; other roles get no limit. Errors from the competência service propagate to the
     * caller.
     */
    private void setRestricoesDeUsuario(FiltroRedeDeAtencao filtro)
    throws PersistenceManagerException {

        Usuario usuario = Contexto.getContextoAtual().getUsuario();

        if (usuarioEhPublico(usuario)) {
            Competencia ultimaCompetenciaLiberada = getCompetenciaManager().ultimaCompetenciaLiberada();

            filtro.setCompetenciaMaxima(ultimaCompetenciaLiberada);
        }
    }

    private boolean usuarioEhPublico(Usuario usuario) {

        Role perfil = usuario.getPerfilPrincipal();

        if (perfil == Role.Consultador || perfil == Role.Publico) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses a fixed service URI, unlike ProcedimentoRedeBB, where the URI is configurable.
     */
    private PersistenceManager<RedeDeAtencao, Integer> getPersistenceManager() {
        if (pm == null) {
            pm = LocatorFactory.getLocator().locate("service://persistenceManager");
        }

        return pm;
    }

    private static CompetenciaManager getCompetenciaManager() {
        if (cm == null) {
            cm = LocatorFactory.getLocator().locate("service://competenciaManager");
        }

        return cm;
    }
}
