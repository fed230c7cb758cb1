/*
 * Backs the JSF page for SubGrupo records and drives the Grupo-to-SubGrupo cascade on the forms.
 * Choosing a Grupo stores it in the FiltroSubGrupo and shows the SubGrupo select. One listener
 * also resets the FormaOrganizacao bean's SubGrupo choice, so a selection from the previous Grupo
 * does not carry over. The search copies the form record into the filter before querying.
 */
package br.gov.drarirel.tup.estrutura.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBean;
import br.gov.drarirel.tup.estrutura.modelo.FiltroFormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.FiltroSubGrupo;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ValueChangeEvent;

import org.apache.log4j.Logger;

public class SubGrupoBB extends TupSimplePersistenceBackingBean<SubGrupo, Integer>{
	
	private static final SubGrupo SUB_GRUPO_VAZIO = new SubGrupo();
	private boolean exibeSelect = false;
	private boolean exibeDataTableFiltrado;
	private static final Logger log = Logger.getLogger(SubGrupoBB.class);
	
	public SubGrupoBB(){
		super(SubGrupo.class, FiltroSubGrupo.class);
	}
	
	/**
	 * Creates a blank SubGrupo on first use, so form bindings and consultarSubGrupo never see
	 * null.
	 */
	public SubGrupo getSubGrupo(){
		if(object == null){
			object = new SubGrupo();
		}
		
		return object;
	}
	
	@Override
	protected Integer parseKey(String strkey) {
		int key = Integer.valueOf(strkey);
		return key != 0 ? Integer.valueOf(key) : null;
	}
	
	protected String getDescription(SubGrupo subGrupo) {
    	return new StringBuilder(String.valueOf(subGrupo.getCodigo()))
    			.append(" - ")
    			.append(subGrupo.getNome())
    			.toString();
    }
	
	/**
	 * Gives a typed view of the base filter. FormaOrganizacaoBB.editAction sets the filter's Grupo
	 * through this method.
	 */
	public FiltroSubGrupo getFilter() {
        return (FiltroSubGrupo) getFiltro();
    }
	
	/**
	 * Replacing the filter hides the SubGrupo select until a Grupo is chosen again.
	 */
	public void setFilter(FiltroSubGrupo filtro) {
		this.exibeSelect = false;
		this.filtro = filtro;
	}
	
	/**
	 * Also clears the SubGrupo held in the "formaOrganizacao" bean's filter and hides that bean's
	 * select. That SubGrupo belonged to the previously chosen Grupo.
	 */
	public void changeSelectGrupoListener(ValueChangeEvent event) throws AbortProcessingException{
		Grupo newGrupo = (Grupo) event.getNewValue();
		if(log.isDebugEnabled()) {
			log.debug("selecionando o grupo " + newGrupo);
		}
		
		if(newGrupo != null && newGrupo.getId() !=null){
			getFilter().setGrupo(newGrupo);
			this.exibeSelect= true;
		}else{
			getFilter().setGrupo(null);
			this.exibeSelect= false;
		}
		
		FormaOrganizacaoBB formaBB = 
			JSFUtils.getBackingBean("formaOrganizacao");
		((FiltroFormaOrganizacao)formaBB.getFiltro()).setSubGrupo(null);
		formaBB.setExibeSelect(false);
	}
	
	/**
	 * Updates this filter and the select flag the same way as changeSelectGrupoListener, but
	 * leaves the FormaOrganizacao bean untouched.
	 */
	public void listenerSelectOneGrupo(ValueChangeEvent event) throws AbortProcessingException{
		Grupo newGrupo = (Grupo) event.getNewValue();
		if(log.isDebugEnabled()) {
			log.debug("selecionando o grupo " + newGrupo);
		}
	
		if(newGrupo != null && newGrupo.getId() !=null){
			getFilter().setGrupo(newGrupo);
			this.exibeSelect= true;
		}else{
			getFilter().setGrupo(null);
			this.exibeSelect= false;
		}	
	}
	
	/**
	 * Copies codigo, nome and Grupo from the form record into the filter. It queries only when the
	 * record has a Grupo. Without a Grupo no query runs and null is returned. getSubGrupo runs
	 * first, so this.object is already non-null when it is cast.
	 */
	public String consultarSubGrupo(){
		String retorno = null;
		
		try {
			FiltroSubGrupo filtroSubGrupo = (FiltroSubGrupo)getFiltro();
			
			filtroSubGrupo.setCodigo(getSubGrupo().getCodigo());
			filtroSubGrupo.setNome(getSubGrupo().getNome());
			if(this.object.getGrupo() != null){
				filtroSubGrupo.setGrupo(this.object.getGrupo());
				
				resultadoBusca = consultarPorFiltro(filtro);
				
				exibeDataTableFiltrado = true;
				retorno = "success";		
			} 
			
        } catch (Exception e) {
            // On an exception the table flag keeps its previous value, and the outcome from
            // JSFUtils.tratarExcecao is returned.
            retorno = JSFUtils.tratarExcecao(e);
        } 
        return retorno;
	}

	public boolean isExibeSelect() {
		return exibeSelect;
	}

	public void setExibeSelect(boolean exibeSelect) {
		this.exibeSelect = exibeSelect;
	}
	
	public SubGrupo getVazio() {
		return SUB_GRUPO_VAZIO;
	}

	public boolean isExibeDataTableFiltrado() {
		return exibeDataTableFiltrado;
	}
}
