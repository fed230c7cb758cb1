/*
 * Backs the JSF page that lists, filters and edits FormaOrganizacao records, on top of the shared
 * persistence base class. It keeps a FiltroFormaOrganizacao in step with the user's Grupo and
 * SubGrupo choices. The flags exibeSelect and exibeDataTableFiltrado tell the page whether to show
 * the dependent select and the filtered table. Editing also primes the "subGrupo" bean, so its
 * Grupo filter matches the edited record.
 */
package br.gov.drarirel.tup.estrutura.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBean;
import br.gov.drarirel.tup.estrutura.modelo.FiltroFormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

import org.apache.log4j.Logger;

public class FormaOrganizacaoBB extends TupSimplePersistenceBackingBean<FormaOrganizacao, Integer>{

	/**
	 * Turns true once a SubGrupo with an id is chosen. SubGrupoBB also resets it to false when the
	 * Grupo changes.
	 */
	private boolean exibeSelect = false;
	private boolean exibeDataTableFiltrado;
	/**
	 * Holds the Grupo chosen on the search form. consultarFormaOrganizacao copies it into the
	 * filter.
	 */
	private Grupo grupo = new Grupo();
	private static final Logger log = Logger.getLogger(FormaOrganizacaoBB.class);
	/**
	 * A single static empty instance returned by getVazio, so every bean instance hands out the
	 * same object.
	 */
	private static final FormaOrganizacao FORMA_ORGANIZACAO_VAZIA = new FormaOrganizacao();
	
	public FormaOrganizacaoBB(){
		super(FormaOrganizacao.class, FiltroFormaOrganizacao.class);
		getFiltro();
	}
	
	/**
	 * Creates a blank record on first use, so form bindings never receive a null object.
	 */
	public FormaOrganizacao getFormaOrganizacao(){
		if(object == null){
			object = new FormaOrganizacao();
		}
		
		return object;
	}
	
	@Override
	protected Integer parseKey(String strkey) {
		int key = Integer.valueOf(strkey);
         return key != 0 ? Integer.valueOf(key) : null;
    }
	
	/**
	 * Builds the label "codigo - nome", e.g. "02 - Nome". String.valueOf renders a null codigo as
	 * "null".
	 */
	protected String getDescription(FormaOrganizacao formaOrganizacao) {
    	return new StringBuilder(String.valueOf(formaOrganizacao.getCodigo()))
    		.append(" - ")
    		.append(formaOrganizacao.getNome())
    		.toString();
    }
	
	public void setFilter(FiltroFormaOrganizacao filtro) {
		this.filtro = filtro;
	}
	
	public FormaOrganizacao getVazio() {
		return FORMA_ORGANIZACAO_VAZIA;
	}
	
	/**
	 * A chosen SubGrupo without an id, such as the blank option, clears the filter's SubGrupo and
	 * hides the select. Otherwise the SubGrupo is stored in the filter and the select is shown.
	 */
	public void changeSelectSubGrupoListener(ValueChangeEvent event) throws AbortProcessingException{
		SubGrupo newSubGrupo = (SubGrupo) event.getNewValue();
		if(log.isDebugEnabled()) {
			log.debug("Selecionando subgrupo " + newSubGrupo);
		}

		if(newSubGrupo != null && newSubGrupo.getId() !=null){
			((FiltroFormaOrganizacao) getFiltro()).setSubGrupo(newSubGrupo);
			this.exibeSelect= true;
		}else{
			((FiltroFormaOrganizacao) getFiltro()).setSubGrupo(null);
			this.exibeSelect= false;
		}

	}
	
	@Override
	public void editAction(ActionEvent anEvent)
			throws AbortProcessingException {
		// The base call loads the record first. Then the SubGrupo bean's filter gets the record's
		// Grupo and its select is shown, so the cascade starts at the edited Grupo. The loaded
		// record must have a SubGrupo, or the chained call fails.
		super.editAction(anEvent);
		SubGrupoBB subGrupoBB = JSFUtils.getBackingBean("subGrupo");
		subGrupoBB.getFilter().setGrupo(this.object.getSubGrupo().getGrupo());
		subGrupoBB.setExibeSelect(true);
	}
	
	@Override
	public String consultarPorFiltro() {
		// Marks the filtered table visible before running the base query.
		this.exibeDataTableFiltrado = true;
		return super.consultarPorFiltro();
	}

	public boolean isExibeSelect() {
		return exibeSelect;
	}

	public void setExibeSelect(boolean exibeSelect) {
		this.exibeSelect = exibeSelect;
	}
	
	public String getNomeRelatorio() {
		return "formaOrganizacao.rptdesign";
	}
	
	/**
	 * Accepts the value and discards it, so getNomeRelatorio keeps returning the fixed report
	 * name.
	 */
	public void setNomeRelatorio(String nomeQueSeraIgnorado) {
		
	}

	public boolean isExibeDataTableFiltrado() {
		return exibeDataTableFiltrado;
	}
	
	/**
	 * Copies the codigo and nome typed into the form record, the chosen Grupo and the record's
	 * SubGrupo into the filter, then queries. Any exception is turned into the outcome from
	 * JSFUtils.tratarExcecao instead of "success", and the table flag is left unchanged.
	 */
	public String consultarFormaOrganizacao() {
		String retorno = null;
		try {
			
			FiltroFormaOrganizacao filtroFormaOrganizacao = (FiltroFormaOrganizacao) getFiltro();			
			filtroFormaOrganizacao.setCodigo(getFormaOrganizacao().getCodigo());
			filtroFormaOrganizacao.setNome(getFormaOrganizacao().getNome());
			filtroFormaOrganizacao.setGrupo(getGrupo());
			filtroFormaOrganizacao.setSubGrupo(getFormaOrganizacao().getSubGrupo());
			resultadoBusca = consultarPorFiltro(filtroFormaOrganizacao);
			this.exibeDataTableFiltrado = true;
			retorno = "success";
        } catch (Exception e) {
            retorno = JSFUtils.tratarExcecao(e);
        }
        return retorno;
	}

	public Grupo getGrupo() {
		return grupo;
	}

	public void setGrupo(Grupo grupo) {
		this.grupo = grupo;
	}
}
