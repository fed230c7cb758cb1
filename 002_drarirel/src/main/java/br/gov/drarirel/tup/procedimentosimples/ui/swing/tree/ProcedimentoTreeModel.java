/*
 * Feeds a JTree with a four-level hierarchy that is loaded only when the tree asks for it. The
 * model object itself is the root, and its children are all groups, then the subgroups of a group,
 * the organisation forms of a subgroup and the procedures of a form. Every query for a child, a
 * count or an index rebuilds the list through getChildren, and each level is sorted by code so
 * that positions match between calls. Each level below the root keeps only the last list it
 * loaded, keyed by its parent, so repeated queries on the same parent do not return to the
 * persistence manager. Listeners are ignored and the model sends no change events.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing.tree;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.formaorganizacao.modelo.FiltroFormaOrganizacao;
import br.gov.drarirel.tup.formaorganizacao.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.grupo.modelo.Grupo;
import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimento;
import br.gov.drarirel.tup.procedimentosimples.modelo.Procedimento;
import br.gov.drarirel.tup.subgrupo.modelo.FiltroSubGrupo;
import br.gov.drarirel.tup.subgrupo.modelo.SubGrupo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Serve como modelo para a arvore de procedimento. 
 */
public class ProcedimentoTreeModel implements TreeModel{

    private static final Logger log = Logger.getLogger(ProcedimentoTreeModel.class);
    
    /**
     * One-entry cache for procedures, keyed by the concatenated code prefix of their form; loading
     * a different prefix replaces both fields.
     */
    private String ultimoPrefixo;
    private List<Procedimento> ultimosProcedimentos;
    
    /**
     * One-entry subgroup cache, hit only when Grupo.equals matches the last group loaded.
     */
    private Grupo ultimoGrupo;
    private List<SubGrupo> ultimosSubGrupos;

    /**
     * One-entry form cache, hit only when SubGrupo.equals matches the last subgroup loaded.
     */
    private SubGrupo ultimoSubGrupo;
    private List<FormaOrganizacao> ultimasFormasDeOrganizacao;
    /**
     * These comparators order siblings by code, so getChild and getIndexOfChild agree on positions
     * across repeated loads.
     */
    private static final Comparator<? super FormaOrganizacao> comparadorFormas = new Comparator<FormaOrganizacao>() {
        @Override
        public int compare(FormaOrganizacao f1, FormaOrganizacao f2) {
            return f1.getCodigo().compareTo(f2.getCodigo());
        }
    };
    private static final Comparator<? super SubGrupo> comparadorSubGrupos = new Comparator<SubGrupo>() {
        @Override
        public int compare(SubGrupo s1, SubGrupo s2) {
            return s1.getCodigo().compareTo(s2.getCodigo());
        }
    };
    private static final Comparator<? super Grupo> comparadorGrupos = new Comparator<Grupo>() {
        @Override
        public int compare(Grupo g1, Grupo g2) {
            return g1.getCodigo().compareTo(g2.getCodigo());
        }
    };    
    /**
     * The persistence service is looked up by name once, when each model instance is built.
     */
    private PersistenceManager pm = (PersistenceManager) LocatorFactory.getLocator().locate("service://persistenceManager");

    public Object getRoot() {
        // The root is the model itself. getChildren recognises it by identity, and the renderer
        // gives it an empty label because it is none of the four node types.
        return this;
    }

    public Object getChild(Object parent, int index) {
        // An index outside the list's range throws IndexOutOfBoundsException from List.get.
        return getChildren(parent).get(index);
    }

    private List<? extends Object> getChildren(Object parent) {
        try {
            List<? extends Object> children;
            // Identity check: only this exact model instance counts as the root.
            if (parent == this) {
                 children = getGrupos();
            } else if(parent instanceof Grupo){
                Grupo g = (Grupo)parent;
                children = getSubGrupos(g);
            } else if(parent instanceof SubGrupo){
                SubGrupo s = (SubGrupo)parent;
                children = getFormasDeOrganizacao(s);
            } else if(parent instanceof FormaOrganizacao){
                FormaOrganizacao f = (FormaOrganizacao) parent;
                children = getProcedimentos(f);
            } else {
                // Procedures and unknown nodes have no children.
                children = Collections.emptyList();
            }
            return children;
        } catch (PersistenceManagerException e) {
            // TreeModel methods cannot declare the checked persistence exception, so it is wrapped
            // in an unchecked one.
            throw new UnexpectedException(e, "Não pude carregar arvore");
        }
    }

    private List<Procedimento> getProcedimentos(FormaOrganizacao f)
            throws PersistenceManagerException {
        List<Procedimento> listaProcedimento;
        // Procedures are searched by a code string, not by a link to the form. Group 03, subgroup
        // 01 and form 02 give "030102".
        String prefixo = getPrefixo(f);
        if(prefixo.equals(ultimoPrefixo)){
            listaProcedimento = ultimosProcedimentos;
        }else{
            // não está em cache.
            if(log.isDebugEnabled())
                log.debug("Vai consultar procedimento por " + prefixo);
            FiltroProcedimento filtro = new FiltroProcedimento();
            filtro.setCodigo(prefixo);
            Collection<Procedimento> procedimentos = pm.findByFilter(filtro);
            listaProcedimento = new ArrayList<Procedimento>(procedimentos);
            // This uses natural ordering, so Procedimento must be Comparable.
            Collections.sort(listaProcedimento);
            // The cached list is the sorted one and is returned as is, so callers share it and
            // must not modify it.
            ultimosProcedimentos = listaProcedimento;
            ultimoPrefixo = prefixo;
        }
        return listaProcedimento;
    }

    private List<FormaOrganizacao> getFormasDeOrganizacao(SubGrupo s)
            throws PersistenceManagerException {
        List<FormaOrganizacao> listaFormas;
        // On the first call ultimoSubGrupo is null, so equals is false and the query runs.
        if (s.equals(ultimoSubGrupo)) {
            listaFormas = ultimasFormasDeOrganizacao;
        } else {
            // não está em cache.
            if(log.isDebugEnabled())
                log.debug("Vai consultar formas de organizacao de "+s);
            FiltroFormaOrganizacao f = new FiltroFormaOrganizacao();
            f.setSubGrupo(s);
            Collection<FormaOrganizacao> formas = pm.findByFilter((Filter) f);
            listaFormas =  new ArrayList<FormaOrganizacao>(formas);
            Collections.sort(listaFormas,comparadorFormas);
            
            ultimoSubGrupo = s;
            ultimasFormasDeOrganizacao = listaFormas;
        }
        return listaFormas;
    }

    private List<SubGrupo> getSubGrupos(Grupo g) throws PersistenceManagerException {
        List<SubGrupo> listaSubGrupos;
        if (g.equals(ultimoGrupo)) {
            listaSubGrupos = ultimosSubGrupos;
        } else {
            // não está em cache.
            if(log.isDebugEnabled())
                log.debug("Vai consultar subgrupos de "+g);
            FiltroSubGrupo f = new FiltroSubGrupo();
            f.setGrupo(g);
            Collection<SubGrupo> subgrupos = pm.findByFilter((Filter) f);
            listaSubGrupos =  new ArrayList<SubGrupo>(subgrupos);
            Collections.sort(listaSubGrupos,comparadorSubGrupos);
            
            ultimosSubGrupos = listaSubGrupos;
            ultimoGrupo = g;
        }
        return listaSubGrupos;
    }

    private List<Grupo> getGrupos() throws PersistenceManagerException {
        // The root level has no cache, so every root query runs findAll.
        Collection<Grupo> grupos = pm.findAll(Grupo.class);
        List<Grupo> listaGrupos =new ArrayList<Grupo>(grupos);
        Collections.sort(listaGrupos,comparadorGrupos);
        return listaGrupos;
    }

    public int getChildCount(Object parent) {
        // A count can trigger a database query when the cache misses.
        return getChildren(parent).size();
    }

    public boolean isLeaf(Object node) {
        // Forms with no procedures still count as non-leaf nodes; they only turn out empty when
        // expanded.
        return node instanceof Procedimento;
    }

    public void valueForPathChanged(TreePath path, Object newValue) {
        // The tree is read-only; in-place editing would throw here.
        throw new UnsupportedOperationException("ValueForPathChanged Not supported.");
    }

    public int getIndexOfChild(Object parent, Object child) {
        // Lookup uses equals and returns -1 when the child is not in the freshly loaded list.
        return getChildren(parent).indexOf(child);
    }

    public void addTreeModelListener(TreeModelListener l) {
        
    }

    public void removeTreeModelListener(TreeModelListener l) {
        
    }

    private String getPrefixo(FormaOrganizacao f) {
        // The codes are joined with no separator, unlike the dotted text shown by the renderer.
        return getPrefixo(f.getSubGrupo()) +  f.getCodigo();
    }

    private String getPrefixo(SubGrupo s) {
        return getPrefixo(s.getGrupo()) +  s.getCodigo();
    }

    private String getPrefixo(Grupo g) {
        return g.getCodigo();
    }
    
}
