/*
 * Manages origin bodies through the inherited persistence backing bean, validating the name before
 * every insert and update. getOrgaoOrigem falls back to a shared empty instance when nothing is
 * selected. consultarPorFiltro sets a flag the page reads to show the filtered table.
 * getSelectItensOrgaoOrigem builds a name-sorted map of the bodies on every call.
 */
package br.gov.drarirel.tup.documentopublicacao.ui.jsf;

import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBean;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.documentopublicacao.modelo.FiltroOrgaoOrigem;
import br.gov.drarirel.tup.documentopublicacao.modelo.OrgaoOrigem;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import javax.faces.application.FacesMessage;

import org.apache.commons.lang3.StringUtils;

/** Backing Bean utilizado na gerência dos órgãos de origem.
 * @see OrgaoOrigem */
public class OrgaoOrigemBB extends TupSimplePersistenceBackingBean<OrgaoOrigem, Integer> {

	/**
	 * A single instance shared by all beans of this class, returned by getVazio (the empty item
	 * of the selects); the form edits a new instance, so VAZIO is never saved.
	 */
	private static final OrgaoOrigem VAZIO = new OrgaoOrigem();
	private boolean exibeDataTableFiltrado;
	
	public OrgaoOrigemBB() {
		super(OrgaoOrigem.class, FiltroOrgaoOrigem.class);
	}
	
	public OrgaoOrigem getOrgaoOrigem() {
		if (object == null) {
			object = new OrgaoOrigem();
		}
		return object;
	}
	
	@Override
	protected Integer parseKey(String strkey) {
		return parseIntegerKey(strkey);
	}
	
	@Override
	protected String getDescription(OrgaoOrigem element) {
		// An id of 7 and the name "Saude" give "7-Saude".
		return element.getId() + "-" + element.getNome();
	}
	
	@Override
	public String consultarPorFiltro() {
		exibeDataTableFiltrado = true;
		return super.consultarPorFiltro();
	}
	
	@Override
	public String inserir() {
		return validar() ? super.inserir() : "fail";
	}
	
	@Override
	public String alterar() {
		return validar() ? super.alterar() : "fail";
	}
	
	private boolean validar() {
		// Reads the current object, which must be non-null when insert or update runs.
		String nomeOrgaoOrigem = object.getNome();
		
		// A blank or null name fails with one message. Otherwise the name is compared exactly,
		// case-sensitively, with "CGSI", so each call adds at most one message.
		boolean valido = StringUtils.isNotBlank(nomeOrgaoOrigem);
		if(!valido) {
			addMessage(FacesMessage.SEVERITY_ERROR, "erro.orgaoOrigem.nome.vazio");
		}
		else {
			valido = !nomeOrgaoOrigem.equals(DocumentoPublicacao.CGSI);
			if(!valido) addMessage(FacesMessage.SEVERITY_ERROR, "erro.orgaoOrigem.cgsi");
		}

		return valido;
	}
	
	public OrgaoOrigem getVazio() {
		return VAZIO;
	}
	
	public boolean isExibeDataTableFiltrado() {
		return exibeDataTableFiltrado;
	}
	
	public void setExibeDataTableFiltrado(boolean exibeDataTableFiltrado) {
		this.exibeDataTableFiltrado = exibeDataTableFiltrado;
	}
	
	public Map<String, OrgaoOrigem> getSelectItensOrgaoOrigem() throws PersistenceManagerException {
		
		// TreeMap keeps keys sorted by name; bodies sharing a name collapse to the last one
		// returned by the query.
		Map<String, OrgaoOrigem> map = new TreeMap<String, OrgaoOrigem>();
		
		// Queries with a new filter on every call, with no caching, so the map reflects the
		// current data each time it is read.
		Collection<? extends OrgaoOrigem> elementos = consultarPorFiltro(new FiltroOrgaoOrigem());
		for(OrgaoOrigem orgaoOrigem: elementos)
			map.put(orgaoOrigem.getNome(),orgaoOrigem);
		
		return map;
	}	
		
}
