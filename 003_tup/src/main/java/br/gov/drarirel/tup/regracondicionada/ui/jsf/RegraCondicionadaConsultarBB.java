/*
 * Backs the rule search page. getRegrasCondicionadas takes the filter bound to the page, narrows
 * it for public or consulting users, and asks a shared PersistenceManager for the matching rules.
 * If that query fails, it returns an empty list and queues an error message. find runs the query:
 * a single match redirects straight to that rule through RegraCondicionadaUtilBB, and any other
 * count is wrapped in a ListDataModel for the table. The two isExibir flags read that model to
 * show the results table, the no-results notice, or neither before the first search.
 */
package br.gov.drarirel.tup.regracondicionada.ui.jsf;

import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.regracondicionada.modelo.FiltroRegraCondicionada;
import br.gov.drarirel.tup.regracondicionada.modelo.RegraCondicionada;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.faces.model.DataModel;
import javax.faces.model.ListDataModel;

import org.apache.log4j.Logger;

/**
 * Backing bean da pagina de consultar regras.
 * 
 */
public class RegraCondicionadaConsultarBB {

    private static final Logger log = Logger.getLogger(RegraCondicionadaConsultarBB.class);

    /**
     * Static and filled lazily by getPersistenceManager, so one located instance is shared by all
     * beans of this class.
     */
    private static PersistenceManager<RegraCondicionada, Integer> pm;

    /**
     * Null until find runs with zero or several matches; a single match redirects and leaves any
     * earlier model as it was.
     */
    private DataModel regrasCondicionadasDataModel;

    private FiltroRegraCondicionada filtro;

    private RegraCondicionadaUtilBB regraCondicionadaUtilBB;

    /*
     * Metodos da camada de apresentacao
     */

    /**
     * Propriedade usada na tela de consulta de regras para exibir as regras de acordo com o filtro prenchido na tela de
     * consulta.
     * 
     * @return regrasCondicionanadas
     */
    public Collection<? extends RegraCondicionada> getRegrasCondicionadas() {
        Collection<? extends RegraCondicionada> regras;
        try{
            // recupera os atributos do filtro inputados na tela.
            FiltroRegraCondicionada filtro = getFiltro();
            
            // Verifica o perfil do usuario, caso ele seja publico ou consultador as regras exibidas sera filtrada de acordo com o perfil.
            setRestricoesDeUsuario(filtro);
    
            // recupera as regras com base no filtro.
            regras = getPersistenceManager().findByFilter(filtro);
        } catch (PersistenceManagerException e) {
            log.error("erro ao tentar listar regras", e);
            // A failed query yields an empty list, so find then builds an empty model and the
            // no-results notice shows next to the error.
            regras = Collections.emptyList();
            JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
        }
        return regras;
    }

    /**
     * Traz o filtro inputado na tela de consulta de regras condicionadas.
     * 
     * @return filtro
     */
    public FiltroRegraCondicionada getFiltro() {
        if (filtro == null) {
            filtro = new FiltroRegraCondicionada();
        }
        return filtro;
    }

    /**
     * Atribui no filtro os inputs existente na tela de consulta de regras condicionadas.
     */
    public void setFiltro(FiltroRegraCondicionada filtro) {
        this.filtro = filtro;
    }

    public DataModel getRegrasCondicionadasDataModel() {
        return regrasCondicionadasDataModel;
    }

    public void find() {

        List<? extends RegraCondicionada> regrasCondicionadas = toList(getRegrasCondicionadas());

        // Exactly one match skips the table and sends the user directly to that rule's display.
        if (regrasCondicionadas.size() == 1) {
            RegraCondicionada regra = regrasCondicionadas.get(0);
            getRegraCondicionadaUtilBB().redirecionarParaExibicaoDeRegra(regra);
        } else {
            // Cria um model, que eh usado na datatable
            this.regrasCondicionadasDataModel = new ListDataModel(regrasCondicionadas);
        }
    }

    /*
     * Metodos privados sem JavaDoc
     */

    private List<? extends RegraCondicionada> toList(Collection<? extends RegraCondicionada> regras) {
        // No copy is made when the manager already returned a List; any other collection is copied
        // into an ArrayList in its iteration order.
        return regras instanceof List ? (List<? extends RegraCondicionada>) regras : new ArrayList<RegraCondicionada>(
                regras);
    }

    /**
     * Writes straight into the page's filter, so the restriction stays on that filter object after
     * the query; this method only adds restrictions and never removes them.
     */
    private void setRestricoesDeUsuario(FiltroRegraCondicionada filtro) {

        Usuario usuario = Contexto.getContextoAtual().getUsuario();
        if (usuarioEhPublico(usuario)) {
            // Public and consulting users see only authorized rules, and only up to the last
            // released competencia.
            Competencia ultimaCompetenciaLiberada = getRegraCondicionadaUtilBB().getCompetenciaUtilBB()
                    .getUltimaCompetenciaLiberada();
            filtro.setCompetenciaMaxima(ultimaCompetenciaLiberada);
            filtro.setApenasAutorizadas(true);
        }
    }

    private boolean usuarioEhPublico(Usuario usuario) {
        Role perfil = usuario.getPerfilPrincipal();
        // Only the main profile is checked, so a user whose perfilPrincipal is Consultador or
        // Publico is restricted even if the user holds other profiles.
        if (perfil != Role.Consultador && perfil != Role.Publico) {
            return false;
        } else {
            return true;
        }
    }

    private PersistenceManager<RegraCondicionada, Integer> getPersistenceManager() {
        if (pm == null) {
            pm = LocatorFactory.getLocator().locate(
                    "service://persistenceManager");
        }
        return pm;
    }

    public boolean isExibirTabelaDeResultados() {
        // False before any search, while the model is null, and when the last search found
        // nothing.
        if (regrasCondicionadasDataModel == null || regrasCondicionadasDataModel.getRowCount() == 0) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isExibirAvisoDeNenhumResultadoEncontrado() {
        // True only after a search that returned zero rows; before any search the model is null,
        // so neither the notice nor the table shows.
        if (regrasCondicionadasDataModel != null && regrasCondicionadasDataModel.getRowCount() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public RegraCondicionadaUtilBB getRegraCondicionadaUtilBB() {
        return regraCondicionadaUtilBB;
    }

    public void setRegraCondicionadaUtilBB(RegraCondicionadaUtilBB regraCondicionadaUtilBB) {
        this.regraCondicionadaUtilBB = regraCondicionadaUtilBB;
    }
}
