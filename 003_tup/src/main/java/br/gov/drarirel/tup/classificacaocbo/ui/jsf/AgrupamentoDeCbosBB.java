/*
 * Backs the page that lists, creates and removes CBO groupings. The filter it builds only asks for
 * groupings, and the list is paged and loaded as soon as the bean is made. The group being edited
 * is kept in the inherited object field and made lazily as an empty AgrupamentoDeCbos.
 * adicionarCbo then adds the selected CBO to it. Removal is passed to the ClassificacaoCboManager
 * service, and its failures are reported through JSFUtils.
 */
package br.gov.drarirel.tup.classificacaocbo.ui.jsf;

import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.classificacaocbo.modelo.AgrupamentoDeCbos;
import br.gov.drarirel.tup.classificacaocbo.modelo.FiltroMetaCbo;
import br.gov.drarirel.tup.classificacaocbo.modelo.MetaCbo;
import br.gov.drarirel.tup.classificacaocbo.negocio.ClassificacaoCboManager;
import br.gov.drarirel.tup.classificacaocbo.negocio.ExigenciaCboException;
import br.gov.drarirel.tup.classificacaocbo.negocio.ValidardorAgrupamentoCbo;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBean;

import java.util.Collection;
import java.util.LinkedList;

import javax.faces.application.FacesMessage;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

/**
 * Backing Bean para a administração de agrupamentos de
 * cbos.
 */

public class AgrupamentoDeCbosBB extends TupSimplePersistenceBackingBean<MetaCbo, Integer> {

    private Cbo cboSelecionado;

    public AgrupamentoDeCbosBB() {
        super(AgrupamentoDeCbos.class);
        setPaginado(true);
        // The list is loaded here, so getFiltro has to work before anything else is set; it builds
        // its own filter on demand.
        consultarPorFiltro();
    }

    @Override
    protected Integer parseKey(final String strkey) {
        return parseIntegerKey(strkey);
    }

    /**
     * Localiza e retorna o agrupamento de cbos que
     * está sendo criado ou editado.
     *
     * @return O agrupamento de cbos.
     */
    public MetaCbo getAgrupamentoDeCbos() {

        // Lazily makes a blank grouping with an empty, changeable CBO list, so the form and
        // adicionarCbo always have a list to add to.
        if (object == null) {
            AgrupamentoDeCbos agrupamento = new AgrupamentoDeCbos();
            agrupamento.setCbos(new LinkedList<Cbo>());
            object = agrupamento;
        }

        return object;
    }

    public Cbo getCboSelecionado() {
        return cboSelecionado;
    }

    public void setCboSelecionado(final Cbo cboSelecionado) {
        this.cboSelecionado = cboSelecionado;
    }

    /**
     * Expects object to already hold a grouping, as getAgrupamentoDeCbos sets it. A CBO already in
     * the list, by equals, is not added again.
     */
    public void adicionarCbo(final ActionEvent e) {
        Collection<Cbo> cbos = object.getCbos();

        if (!cbos.contains(cboSelecionado)) {
            cbos.add(cboSelecionado);
        }

    }

    /** A grouping is stored only when ValidardorAgrupamentoCbo accepts it. */
    @Override
    public String inserir() {
        try {
            new ValidardorAgrupamentoCbo().validar((AgrupamentoDeCbos) getAgrupamentoDeCbos());
        } catch (ExigenciaCboException e) {
            return JSFUtils.tratarExcecao(e);
        }
        String outcome = super.inserir();
        // The list under the form shows the groupings as stored.
        consultarPorFiltro();
        return outcome;
    }

    @Override
    public Filter<MetaCbo> getFiltro() {
        // Made once and cached in filtro, so the groupings-only setting and any criteria the user
        // types stay in place between requests.
        if (filtro == null) {
            FiltroMetaCbo filtroMetaCbo = new FiltroMetaCbo();
            filtroMetaCbo.setApenasAgrupamentos(true);
            filtro = filtroMetaCbo;
        }

        return filtro;
    }

    @Override
    public void removeAction(ActionEvent anEvent) throws AbortProcessingException {
        try {
            AgrupamentoDeCbos agrupamentoDeCbos =
                (AgrupamentoDeCbos) JSFUtils.getDatatableSelected(anEvent);
            // Removal goes through the business manager, not a plain delete, so its
            // ExigenciaCboException can stop the removal.
            ClassificacaoCboManager classificacaoCboManager = LocatorFactory.getLocator().locate("service://classificacaoCboManager");
            classificacaoCboManager.removerAgrupamento(agrupamentoDeCbos);

            // The key is "message.delete." followed by klass's full name. It is only shown when
            // removerAgrupamento returns normally.
            addMessage(FacesMessage.SEVERITY_INFO, new StringBuilder("message.delete.").append(klass.
                getName()).toString());
            consultarPorFiltro();
        } catch (PersistenceManagerException e) {
            // Each of the three failures goes to JSFUtils.tratarExcecao, so no success message is
            // added.
            JSFUtils.tratarExcecao(e);
        } catch (ExigenciaCboException e) {
            JSFUtils.tratarExcecao(e);
        } catch (ObjectNotFoundException e) {
            JSFUtils.tratarExcecao(e);
        }

    }


}
