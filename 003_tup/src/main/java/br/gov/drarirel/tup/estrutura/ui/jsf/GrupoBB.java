/*
 * Backs the JSF page for Grupo records. It supplies an editable Grupo on demand, runs filtered
 * searches and builds a Grupo map keyed by name for select lists. exibeDataTableFiltrado tells the
 * page to show results once a search succeeds.
 */
package br.gov.drarirel.tup.estrutura.ui.jsf;

import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBean;
import br.gov.drarirel.tup.estrutura.modelo.FiltroGrupo;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public class GrupoBB extends TupSimplePersistenceBackingBean<Grupo, Integer> {
	private static final Grupo GRUPO_VAZIO = new Grupo();
	private boolean exibeDataTableFiltrado;
	
	/**
	 * Uses a get prefix for the boolean, unlike the is prefix in the sibling beans. Pages must
	 * bind to the property name exibeDataTableFiltrado either way.
	 */
	public boolean getExibeDataTableFiltrado() {
		return exibeDataTableFiltrado;
	}

	public void setExibeDataTableFiltrado(boolean exibeDataTableFiltrado) {
		this.exibeDataTableFiltrado = exibeDataTableFiltrado;
	}

	public GrupoBB(){
		super(Grupo.class, FiltroGrupo.class);
	}
	
	/**
	 * Creates a blank Grupo on first use, so form bindings never see null.
	 */
	public Grupo getGrupo(){
		if(object == null){
			object = new Grupo();
		}
		
		return object;
	}
	
	@Override
	protected Integer parseKey(String strkey) {
		// Maps "0" to null, so a zero key means no record.
		int key = Integer.valueOf(strkey);
        return key != 0 ? Integer.valueOf(key) : null;
    }
	
	/**
	 * Queries with an empty FiltroGrupo and keys the results by nome in a TreeMap, so entries come
	 * out in name order. When two Grupos share a nome, only the last one returned is kept.
	 */
	public Map<String, Grupo> getGrupoSelectItens() throws PersistenceManagerException {
		Map<String, Grupo> map = new TreeMap<String, Grupo>();
		Collection<? extends Grupo> elementos =consultarPorFiltro(new FiltroGrupo());
		for (Grupo grupo: elementos) {
			map.put(grupo.getNome(), grupo);
		}
		return map;
	}
	
	protected String getDescription(Grupo grupo) {
    	return new StringBuilder(String.valueOf(grupo.getCodigo()))
    			.append(" - ")
    			.append(grupo.getNome())
    			.toString();
    }
	
	public Grupo getVazio() {
		return GRUPO_VAZIO;
	}
	
	/**
	 * The flag is set only after the query returns. On an exception the flag stays as it was, and
	 * the outcome from JSFUtils.tratarExcecao is returned.
	 */
	public String consultarGrupo(){
		String retorno;
		try {
			super.consultarPorFiltro();
			retorno = "success";
			exibeDataTableFiltrado = true;
        } catch (Exception e) {
            retorno = JSFUtils.tratarExcecao(e);
        } 
        return retorno;
	}
}
