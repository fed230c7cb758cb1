/*
 * Backing bean that lists competências for the combo boxes in the views. Every list method goes
 * through getFiltro, which delegates to getUserFilter. That method resets the filter's situation
 * to LIBERADA, or clears it for the administrator and CGSI roles, so no situation filter applies
 * to them. Each list method then sets the situation and ordering it needs and runs the query.
 * Because of that reset, any filter setting must be made after getFiltro returns.
 */
package br.gov.drarirel.tup.competencia.ui.jsf;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Ordenacao;
import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBean;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.competencia.modelo.FiltroCompetenciaDisponivel;
import br.gov.drarirel.tup.competencia.modelo.SituacaoCompetencia;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.faces.event.AbortProcessingException;
import javax.faces.model.SelectItem;

public class CompetenciaDisponivelBB extends TupSimplePersistenceBackingBean<CompetenciaDisponivel, Integer> {
	
	/**
	 * Parses each key back into a Competencia and compares the second key to the first, so keys
	 * sort newest first; every key must be a string that Competencia.fromString can read.
	 */
	private static final Comparator<? super String> comparadorCompetencia = new Comparator<String>(){
	
		@Override
		public int compare(String o1, String o2) {
			return Competencia.fromString(o2).compareTo(Competencia.fromString(o1));
		}
	};
	
	public CompetenciaDisponivelBB() {
		super(CompetenciaDisponivel.class, FiltroCompetenciaDisponivel.class);
		// Called so that the filter's situation is already set up as soon as the bean exists.
		getFiltro();
	}
	
	@Override
	protected Integer parseKey(String strkey) {
		// A non-numeric string throws NumberFormatException, and the key 0 is turned into null.
		int key = Integer.valueOf(strkey);
		return key != 0 ? key : null;
	}
	
	@Override
	protected String getDescription(CompetenciaDisponivel element) {
		return element.getCompetencia().toString();
	}
	
	public CompetenciaDisponivel getCompetencia() {
		// Lazily creates an empty entity so that views can bind to it before one is loaded.
		if (object == null) {
			object = new CompetenciaDisponivel();
		}
		return object;
	}
	
	public CompetenciaDisponivel getVazio() {
		return new CompetenciaDisponivel();
	}
	
	protected Map<String,CompetenciaDisponivel> buildSelectItens(Collection<? extends CompetenciaDisponivel> elements) {
		// Keys are the competência descriptions, so when two elements share a description only the
		// last one put is kept.
		Map<String,CompetenciaDisponivel> map = new TreeMap<String,CompetenciaDisponivel>(comparadorCompetencia);
	
		for (CompetenciaDisponivel element : elements) map.put(getDescription(element), element);
		
		return map;
	}
	
	@Override
	public Filter<CompetenciaDisponivel> getFiltro() {
		return getUserFilter();
	}
	
	@Override
	public Filter<CompetenciaDisponivel> getUserFilter() {
		FiltroCompetenciaDisponivel filtro = (FiltroCompetenciaDisponivel)super.getFiltro();
		
		// This is the default for users without a privileged role, and also when the context has
		// no user.
		filtro.setTipo(SituacaoCompetencia.LIBERADA);
		
		Usuario usuarioAtual = Contexto.getContextoAtual().getUsuario();
		if (usuarioAtual!=null){
			Role role = usuarioAtual.getPerfilPrincipal();
			if (Role.Admistrador.equals(role) || Role.CGSI_Avancado.equals(role) ||
					Role.CGSI_Basico.equals(role)){
				filtro.setTipo(null);
			}
		}
		return filtro;
	}
	
	public List<SelectItem> getSelectItensCompetenciasPendentes() {
		FiltroCompetenciaDisponivel filtro = (FiltroCompetenciaDisponivel) getFiltro();
		// Set after getFiltro, which would otherwise leave the situation at LIBERADA or null.
		filtro.setTipo(SituacaoCompetencia.PENDENTE);
		return getOrderedSelectItensFiltro();
	}
	
	public List<SelectItem> getSelectItensCompetenciasLiberadas() {
		Collection<CompetenciaDisponivel> competencias = null;
		FiltroCompetenciaDisponivel filtro = (FiltroCompetenciaDisponivel) getFiltro();
		filtro.setTipo(SituacaoCompetencia.LIBERADA);
		
		try {
			competencias = consultarPorFiltro(filtro);
		} catch (PersistenceManagerException e) {
			catchException(e);
		}
		
		return buildOrderedSelectItens(competencias);
	}
	
	public List<SelectItem> getSelectItensCompetenciasPendentesAsc() {
		FiltroCompetenciaDisponivel filtro = (FiltroCompetenciaDisponivel) getFiltro();
		filtro.setTipo(SituacaoCompetencia.PENDENTE);
		// getUserFilter resets only the situation, so it does not undo this ordering.
		filtro.setTipoOrdenacao(Ordenacao.ASCEDENTE);
		Collection<CompetenciaDisponivel> competencias = null;
		try {
			competencias = consultarPorFiltro(filtro);
		} catch (PersistenceManagerException e) {
			// The error is reported through JSFUtils, and the current JSF processing is then
			// aborted instead of returning a list.
			JSFUtils.tratarExcecao(e);
			throw new AbortProcessingException();
		}
		return buildOrderedSelectItens(competencias);
	}
	
	public List<SelectItem> getSelectItensLiberadasPuras() {
		FiltroCompetenciaDisponivel filtro = (FiltroCompetenciaDisponivel) getFiltro();
		filtro.setTipo(SituacaoCompetencia.LIBERADA);
		filtro.setTipoOrdenacao(Ordenacao.DESCENDENTE);
		
		return montaListaPuras(filtro);
	}
	
	public List<SelectItem> getSelectItensPuras() {
		FiltroCompetenciaDisponivel filtro = (FiltroCompetenciaDisponivel) getFiltro();
		// The situation stays whatever getFiltro left: LIBERADA for ordinary users, and no
		// restriction for the privileged roles.
		filtro.setTipoOrdenacao(Ordenacao.DESCENDENTE);
		
		return montaListaPuras(filtro);
	}
	
	/**
	 * Unlike the other list methods, these items carry the Competencia itself as their value and
	 * keep the order the query returns, with no sorting here.
	 */
	private List<SelectItem> montaListaPuras(FiltroCompetenciaDisponivel filtro) {
		List<SelectItem> selectItens;
		try {
			Collection<? extends CompetenciaDisponivel> competenciasDisponiveis;
			competenciasDisponiveis = getPersistenceManager().findByFilter(filtro);
			
			selectItens = new LinkedList<SelectItem>();
			
			for (CompetenciaDisponivel competenciaDisponivel : competenciasDisponiveis) {
				Competencia competencia = competenciaDisponivel.getCompetencia();
				String description = getDescription(competenciaDisponivel);
				SelectItem selectItem = new SelectItem(competencia, description);
				selectItens.add(selectItem);
			}
		} catch (PersistenceManagerException e) {
			tratarExcecao(e);
			// After the error is reported, an empty immutable list is returned so that the view
			// still renders.
			selectItens = Collections.emptyList();
		}
		return selectItens;
	}	
	
}
