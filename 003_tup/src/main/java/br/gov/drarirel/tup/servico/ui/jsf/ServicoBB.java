/*
 * Backing bean behind the Servico screens. It keeps the edited Servico in the inherited object
 * field, runs filtered searches into resultadoBusca and supplies a name-to-id map for select
 * lists. Deletion goes through verificarRelacionamentoAction, which checks for
 * ServicoClassificacao rows pointing to the chosen Servico and removes it only when none exist.
 */
package br.gov.drarirel.tup.servico.ui.jsf;

import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.servico.modelo.FiltroServico;
import br.gov.drarirel.tup.servico.modelo.FiltroServicoClassificacao;
import br.gov.drarirel.tup.servico.modelo.Servico;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import javax.faces.application.FacesMessage;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

/**
 * Backing Bean responsável pela manutenção entre a camada de visão e regras de negócio do serviço.
 */
public class ServicoBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<Servico, Integer> {

	private boolean exibeDataTableFiltrado = false;

	/** Construtor. */
	public ServicoBB() {
		super(Servico.class, FiltroServico.class);
		getFiltro();
	}

	/**
	 * Carrega o serviço associado a esta camada.
	 * 
	 * @return servico (Bean Carregado)
	 */
	public Servico getServico() {
		// Lazily creates an empty Servico so the page always has an object to bind to.
		if (object == null) {
			object = new Servico();
		}
		return object;
	}

	/**
	 * Função que cria a chave da entidade (verifica se a chave é diferente de 0 para criar)
	 * 
	 */
	@Override
	protected Integer parseKey(final String strkey) {
		// Non-numeric or null text throws NumberFormatException; zero counts as no key, e.g. "7"
		// gives 7 and "0" gives null.
		final int key = Integer.valueOf(strkey);
		return (key != 0) ? key : null;
	}

	/**
	 * Retorna um Map contendo o nome e id para cada serviço.<br>
	 * Utilizado pelo UISelectItem (JSF) para gerar o select da tela.
	 * 
	 * @return Map<String, Integer> - nome como chave e id como valor.
	 */
	public Map<String, Integer> getServicosSelectItens() throws PersistenceManagerException {
		// The TreeMap sorts entries by nome; a repeated nome keeps only the last id read, and a
		// null nome throws NullPointerException.
		final Map<String, Integer> map = new TreeMap<String, Integer>();

		final Collection<? extends Servico> elementos = this.consultarPorFiltro(new FiltroServico());
		for (final Servico servico : elementos) {
			map.put(servico.getNome(), servico.getId());
		}

		return map;
	}

	/**
	 * Função que retorna um Servico como uma String contendo código e nome
	 * 
	 */
	@Override
	protected String getDescription(final Servico servico) {
		// String.valueOf makes a null codigo print as "null"; codigo "01" with nome "Consulta"
		// gives "01 - Consulta".
		return new StringBuilder(String.valueOf(servico.getCodigo())).append(" - ")
				.append(servico.getNome()).toString();
	}

	public Servico getVazio() {
		return new Servico();
	}

	public String consultarServico() {
		String retorno = null;
		try {
			resultadoBusca = this.consultarPorFiltro(filtro);
			exibeDataTableFiltrado = true;
		} catch (final Exception e) {
			retorno = JSFUtils.tratarExcecao(e);
		}
		// Null means success here, so JSF redisplays the current view; on failure the flag keeps
		// its previous value.
		return retorno;
	}

	public boolean isExibeDataTableFiltrado() {
		return exibeDataTableFiltrado;
	}

	public void setExibeDataTableFiltrado(final boolean exibeDataTableFiltrado) {
		this.exibeDataTableFiltrado = exibeDataTableFiltrado;
	}

	@Override
	public void verificarRelacionamentoAction(final ActionEvent anEvent) throws AbortProcessingException {
		final Servico servico = (Servico) JSFUtils.getDatatableSelected(anEvent);
		final FiltroServicoClassificacao filtro = new FiltroServicoClassificacao();
		filtro.setServico(servico);
		try {
			// If exists finds a classification for this Servico, removal is refused and only an
			// error message is added.
			final boolean podeRemover = !getObjectPersistenceManager().exists(filtro);
			if (podeRemover == false) {
				addMessage(FacesMessage.SEVERITY_ERROR, "erro.servico.remover.classificacao");				
			} else {
				removeObjeto(servico);
			}
		} catch (final PersistenceManagerException e) {
			JSFUtils.tratarExcecao(e);
			// AbortProcessingException stops the remaining JSF processing of this action event
			// after the error is handled.
			throw new AbortProcessingException(e);
		}
	}
}
