/*
 * Backing bean for searching RENASES procedures and showing them in a paged table. find takes the
 * form's filter, limits it to the last released competência when the user has a public profile,
 * and wraps it in a PagedListDataModel of 10 rows per page backed by the persistence service. The
 * two isExibir flags read the resulting model's row count to choose between the results table and
 * the no-results notice; before any search both are false.
 */
package br.gov.drarirel.tup.renasestuss.ui.jsf;

import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.util.paging.PagedListDataModel;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.renasestuss.modelo.FiltroRENASES;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoRENASES;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.model.DataModel;

import org.apache.log4j.Logger;

public class RenasesConsultarBB {
	
	private static final Logger log = Logger.getLogger(RenasesConsultarBB.class);
	
	private DataModel renasesDataModel;
	/**
	 * Created on first use by getFiltro, so it is never null when find reads it.
	 */
	private FiltroRENASES filtro;

	public DataModel getRenasesDataModel() {
		return renasesDataModel;
	}
	
	/***
	 * Executa a consulta por Renases utilizando o criterio de pesquisa (filtro)
	 * definido pelo usuário.
	 */
	public void find() {
		try {
			// The form's own filter object is changed in place, so a public user's validity date
			// stays set on it after the search.
			FiltroRENASES filtro = getFiltro();
			setRestricoesDeUsuario(filtro);
			// If restricting the filter or building the model throws, renasesDataModel keeps its
			// previous value and the error is shown as a faces message.
			renasesDataModel = new PagedListDataModel(10, filtro,getPersistenceManager());
		}
		catch (PersistenceManagerException e) {
			log.error("erro ao tentar listar renases", e);
			JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
		}
	}
	
	
	private List<? extends ProcedimentoRENASES> toList(Collection<? extends ProcedimentoRENASES> renases) {
		// Returns the collection itself when it is already a List, otherwise a copy in a new
		// ArrayList.
		return (renases instanceof List) ? (List<? extends ProcedimentoRENASES>) renases : new ArrayList<ProcedimentoRENASES>(renases);
	}
	
	/***
	 * Se o usuário logado for público, o filtro será configurado com 
	 * Restrição/Filtro somente para exibir a última compentência 
	 * liberada (setValidoEm ) 
	 * @param filtro Filtro para executar a pesquisa de Renases.
	 * @throws PersistenceManagerException
	 */
	private void setRestricoesDeUsuario(FiltroRENASES filtro) throws PersistenceManagerException {
		// Users without a public profile keep whatever validity date the filter already has.
		Usuario usuario = Contexto.getContextoAtual().getUsuario();
		if (usuarioEhPublico(usuario)) {
			Competencia ultimaCompetenciaLiberada = getCompetenciaManager().ultimaCompetenciaLiberada();
			filtro.setValidoEm(ultimaCompetenciaLiberada);
		}
	}
	
	private boolean usuarioEhPublico(Usuario usuario) {
		Role perfil = usuario.getPerfilPrincipal();
		// Both the Consultador and Publico main profiles count as public; every other profile is
		// left unrestricted.
		if (perfil == Role.Consultador || perfil == Role.Publico) {
			return true;
		}
		return false;
	}

	private PersistenceManager<ProcedimentoRENASES, Integer> getPersistenceManager() {
		return LocatorFactory.getLocator().locate("service://persistenceManager");
	}

	private static CompetenciaManager getCompetenciaManager() {
		return LocatorFactory.getLocator().locate("service://competenciaManager");
	}
	
	public FiltroRENASES getFiltro() {
		if (filtro == null) {
			filtro = new FiltroRENASES();
		}
		return this.filtro;
	}
	
	public void setFiltro(FiltroRENASES filtro) {
		this.filtro = filtro;
	}
	
	/**
	 * Indica se deve exibir uma tabela com os resultados da pesquisa ou não.
	 * @return true se a pesquisa já foi realizada e possivelmente encontrou Renases, falso caso contrário.
	 */
	public boolean isExibirTabelaDeResultados() {
		// Under the DataModel contract getRowCount returns -1 when the count is unknown, and that
		// case also shows the table.
		if (renasesDataModel != null && renasesDataModel.getRowCount() != 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Indica se deve exibir mensagem ao usuário que indica que a pesquisa realizada não encontrou Renases.
	 * 
	 * @return true se a pesquisa foi realizada e não encontrou Renases, falso caso contrário.
	 */
	public boolean isExibirAvisoDeNenhumResultadoEncontrado() {
		if(renasesDataModel != null && renasesDataModel.getRowCount() == 0) {
			return true;
		}
		return false;
	}

	
}
