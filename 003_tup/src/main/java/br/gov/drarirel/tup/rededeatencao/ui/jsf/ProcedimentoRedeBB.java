/*
 * Backs a JSF screen where the user picks a rede de atenção, chooses components of that rede from
 * a combo and builds a list of added components shown in a table. Choosing a rede through
 * setRedeSelecionada only raises a flag. The combo is rebuilt from persistence the next time the
 * view reads getComponentesSelectItem, filtered by that rede and by the next competência to be
 * released. The added components live in a sorted set, and every change also rewraps the set as an
 * array in componentesDataModel so the table always shows the set's current contents. zerar
 * returns everything to an empty state.
 */
package br.gov.drarirel.tup.rededeatencao.ui.jsf;

import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.competencia.ui.jsf.CompetenciaUtilBB;
import br.gov.drarirel.tup.rededeatencao.modelo.ComponenteDeRede;
import br.gov.drarirel.tup.rededeatencao.modelo.FiltroComponenteDeRede;
import br.gov.drarirel.tup.rededeatencao.modelo.RedeDeAtencao;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.model.ArrayDataModel;
import javax.faces.model.DataModel;
import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * Suporta os procedimentos relativos a componentes de rede.
 */
public class ProcedimentoRedeBB {

    private static final Logger log = Logger.getLogger(ProcedimentoRedeBB.class);

    /**
     * Change it only through setRedeSelecionada, because that setter also raises the reload flag
     * and clears the chosen component.
     */
    private RedeDeAtencao redeSelecionada;
    private ComponenteDeRede componenteSelecionado;

    /**
     * Kept as a TreeSet, so ComponenteDeRede must be comparable, the table rows come out in that
     * order, and adding an element that compares equal to one already present changes nothing.
     */
    private Collection<ComponenteDeRede> componentesAdicionados;
    /**
     * Holds a snapshot array of componentesAdicionados, so every method that changes the set must
     * call setWrappedData again or the table will show stale rows.
     */
    private ArrayDataModel componentesDataModel;

    private List<SelectItem> componentesSelectItem;

    /**
     * Set when the selected rede changes and cleared once the combo has been rebuilt, so each
     * change costs at most one query.
     */
    private boolean redeFoiAtualizada;

    /**
     * The same filter instance is reused across reloads; zerar only clears its rede and leaves any
     * other criteria as they were.
     */
    private FiltroComponenteDeRede filtroComponenteDeRede;

    private PersistenceManager pm;

    /**
     * Read only on the first lookup, because the located PersistenceManager is cached in pm; a
     * later change has no effect.
     */
    private String persistenceManagerUri = "service://persistenceManager";
    
    /**
     * Must be injected before the combo is first rebuilt for a non-empty rede, since
     * atualizarComboDeComponentes dereferences it without a null check.
     */
    private CompetenciaUtilBB competenciaUtilBB;

    public ProcedimentoRedeBB() {

        // Registers the bean before zerar runs, so the reset works on an instance that JSFUtils
        // already knows.
        JSFUtils.addBackingBean(this);

        zerar();
    }

    /**
     * Clearing the rede may raise redeFoiAtualizada, but the flag is forced back to false below,
     * so after a reset the combo stays an empty list and no query runs.
     */
    public void zerar() {
        setRedeSelecionada(null);
        setComponenteSelecionado(null);
        zeraComponentesAdicionados();

        componentesSelectItem = Collections.emptyList();
        redeFoiAtualizada = false;

        if (filtroComponenteDeRede == null) {
            filtroComponenteDeRede = new FiltroComponenteDeRede();
        } else {
            filtroComponenteDeRede.setRedeDeAtencao(null);
        }
    }

    /**
     * Replaces both collections with new instances instead of clearing them, and leaves the new
     * data model with no wrapped data until something is added.
     */
    private void zeraComponentesAdicionados() {
        componentesAdicionados = new TreeSet<ComponenteDeRede>();

        componentesDataModel =  new ArrayDataModel();
    }

    public RedeDeAtencao getRedeSelecionada() {
        return redeSelecionada;
    }

    public ComponenteDeRede getComponenteSelecionado() {
        return componenteSelecionado;
    }

    public Collection<ComponenteDeRede> getComponentesAdicionados() {
        return componentesAdicionados;
    }

    public DataModel getComponentesDataModel() {
        return componentesDataModel;
    }

    /**
     * Does nothing when no component is chosen in the combo.
     */
    public void adicionarComponente() {
        ComponenteDeRede componenteSelecionado = getComponenteSelecionado();

        if (componenteSelecionado != null) {
            adicionarComponebteSelecionado(componenteSelecionado);
        }
    }

    /**
     * Copies the elements into the existing set instead of keeping the caller's collection, so
     * later changes to the argument are not seen here; a null argument fails in addAll.
     */
    public void setComponentesAdicionados(Collection<ComponenteDeRede> componentesAdicionados) {
        this.componentesAdicionados.clear();
        this.componentesAdicionados.addAll(componentesAdicionados);

        componentesDataModel.setWrappedData(this.componentesAdicionados.toArray());
    }

    private void adicionarComponebteSelecionado(ComponenteDeRede componenteSelecionado) {
        componentesAdicionados.add(componenteSelecionado);

        componentesDataModel.setWrappedData(componentesAdicionados.toArray());
    }
    
    /**
     * Takes the row object from the data table that fired the event; if it is not in the set, the
     * set is unchanged but the table is still rewrapped.
     */
    public void removerComponente(ActionEvent e) throws AbortProcessingException {
        ComponenteDeRede componente = (ComponenteDeRede) JSFUtils.getDatatableSelected(e);
       
        if (log.isInfoEnabled()) {
            log.info("Removendo da lista de selecionados o componente: " + componente);
        }
        
        removeComponenteAdicionado(componente);
    }

    private void removeComponenteAdicionado(ComponenteDeRede componente) {
        componentesAdicionados.remove(componente);

        componentesDataModel.setWrappedData(componentesAdicionados.toArray());
    }
    
    /**
     * Rebuilds the combo here, while the view renders, instead of in the setter. The query then
     * runs once, only after the new rede is actually set, and only if the combo is shown.
     */
    public List<SelectItem> getComponentesSelectItem() {

        if (redeFoiAtualizada) {
            atualizarComboDeComponentes();
            redeFoiAtualizada = false;
        } 

        return componentesSelectItem;
    }

    /**
     * A null rede or one with id 0 gives an empty combo with no query. Otherwise the filter gets
     * the rede and the next competência to be released, and the results become the options.
     */
    private void atualizarComboDeComponentes() {
        RedeDeAtencao redeSelecionada = getRedeSelecionada();

        List<SelectItem> selectItems;

        if (redeVazia(redeSelecionada)) {
            selectItems = Collections.emptyList();
        } else {
            filtroComponenteDeRede.setRedeDeAtencao(redeSelecionada);

            Competencia proximaCompetenciaASerLiberada = getCompetenciaUtilBB().getProximaCompetenciaALiberar();
            filtroComponenteDeRede.setCompetencia(proximaCompetenciaASerLiberada);
            
            Collection<ComponenteDeRede> componentesDeRede = consultarComponentes(filtroComponenteDeRede);

            selectItems = montarSelectItens(componentesDeRede);
        }

        setComponentesSelectItem(selectItems);
    }

    /**
     * An id of 0 is treated the same as no selection, which is the state of a rede that has no
     * stored identity.
     */
    private boolean redeVazia(RedeDeAtencao rede) {
        if (rede == null || rede.getId() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * On a persistence error it logs, adds a user message that carries the selected rede's name,
     * and returns an empty list, so the combo is emptied instead of the request failing.
     */
    private Collection<ComponenteDeRede> consultarComponentes(FiltroComponenteDeRede filtroComponenteDeRede) {
        Collection<ComponenteDeRede> componentesDeRede;
        try {
            componentesDeRede = getPersistenceManager().findByFilter(filtroComponenteDeRede);
        } catch (PersistenceManagerException e) {
            log.error("Erro ao consultar componentes de rede para montar combo", e);

            JsfErrorHelper.addErrorMessage("erro.redes.ui.montarComboComponentes", redeSelecionada.getNome());
            componentesDeRede = Collections.emptyList();
        }

        return componentesDeRede;
    }

    /**
     * Keeps the order in which the persistence layer returned the components; each option's value
     * is the component object itself.
     */
    private List<SelectItem> montarSelectItens(Collection<ComponenteDeRede> componentesDeRede) {
        List<SelectItem> selectItems = new LinkedList<SelectItem>();
        for (ComponenteDeRede componenteDeRede : componentesDeRede) {
            String descricaoComponente = getDescricaoComponente(componenteDeRede);

            SelectItem item = new SelectItem(componenteDeRede, descricaoComponente);

            selectItems.add(item);
        }

        return selectItems;
    }

    /**
     * Builds the option label as code, a spaced hyphen and name, e.g. code 12 and name X give "12
     * - X".
     */
    private String getDescricaoComponente(ComponenteDeRede componenteDeRede) {
        return new StringBuilder()
                .append(componenteDeRede.getCodigo())
                .append(" - ")
                .append(componenteDeRede.getNome())
                .toString();
    }
    
    /**
     * Any different reference counts as a change, even one equal by equals, so it triggers a
     * reload and drops the chosen component. Setting the same instance again changes nothing.
     */
    public void setRedeSelecionada(RedeDeAtencao redeSelecionada) {
        if (this.redeSelecionada != redeSelecionada
                || (this.redeSelecionada != null && !this.redeSelecionada.equals(redeSelecionada))) {
            redeFoiAtualizada = true;

            this.redeSelecionada = redeSelecionada;

            setComponenteSelecionado(null);
        }
    }

    public void setComponenteSelecionado(ComponenteDeRede componenteSelecionado) {
        this.componenteSelecionado = componenteSelecionado;
    }
    
    public String getPersistenceManagerUri() {
        return persistenceManagerUri;
    }
    
    public void setPersistenceManagerUri(String persistenceManagerUri) {
        this.persistenceManagerUri = persistenceManagerUri;
    }

    /**
     * Looks up the service once per bean instance and reuses it afterwards.
     */
    private PersistenceManager getPersistenceManager() {
        if (pm == null) {
            String pmUri = getPersistenceManagerUri();
            pm = LocatorFactory.getLocator().locate(pmUri);
        }
        return pm;
    }

    private void setComponentesSelectItem(List<SelectItem> componentesSelectItem) {
        this.componentesSelectItem = componentesSelectItem;
    }

    public CompetenciaUtilBB getCompetenciaUtilBB() {
        return competenciaUtilBB;
    }
    
    public void setCompetenciaUtilBB(CompetenciaUtilBB competenciaUtilBB) {
        this.competenciaUtilBB = competenciaUtilBB;
    }
}
