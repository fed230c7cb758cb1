package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.commons.exceptions.AppException;
import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;

import org.apache.log4j.Logger;

/**
 * BB padrão para alteração de um objeto do framework.
 */
public abstract class AlteracaoBB<X extends ObjetoAuxiliar<Key>, Key extends Comparable<Key>>
{

	/* atributos */
	private static final Logger log = Logger.getLogger(AlteracaoBB.class);
	private static final String SUCCESS = "success";
	private static final String FAIL = "fail";

	private X objetoSendoAlterado;



	/* métodos abstracts */
	/**
	 * Carrega os dados do objeto antes de alterá-lo
	 * 
	 * @param objetoAlteracao
	 */
	protected abstract void carregarDados(X objetoAlteracao);



	/* ações */
	/**
	 * <p>
	 * Eu preparo a alteração de um objeto do framework cadastrado: <br>
	 * 1) Caso o objeto seja nulo ou esteja revogado, eu retorno FAIL; senão, <br>
	 * 2) Eu chamo o método carregarDados e retorno SUCCESS.
	 * </p>
	 * 
	 * @return SUCCESS ou FAIL
	 */
	public String preAlteracao()
	{
		X objetoSendoAlterado = getObjetoSendoAlterado();

		String outcome;

		if (objetoSendoAlterado == null)
		{
			log.warn("objetoSendoAlterado nao deveria ser null ao executar acao AlteracaoBB.preAlteracao()");
			outcome = FAIL;
		}
		else if (objetoSendoAlterado.isRevogado())
		{
			log.warn("tentativa de alterar uma objeto que estah revogado");
			outcome = FAIL;
		}
		else
		{
			carregarDados(objetoSendoAlterado);
			outcome = SUCCESS;
		}
		return outcome;
	}


	/**
	 * Altero o objeto no banco, mostro uma mensagem de sucesso e eu retorno para a página principal
	 * do BB (caso não occorra nenhum erro).
	 * 
	 * @return SUCCESS ou FAIL
	 */
	public String alterar()
	{
		boolean dadosEstaoValidos = validaDados();
		String outcome;

		if (dadosEstaoValidos)
		{
			X objetoAlteracao = getObjetoSendoAlterado();

			try
			{
				alterar(objetoAlteracao);

				JSFUtils.addMessage(new StringBuilder("message.update.").append(objetoAlteracao.getClass().getName()).toString());
				outcome = SUCCESS;
			}
			catch (PersistenceManagerException e)
			{
				log.error("erro de persistencia ao executar acao AlteracaoBB.alterar()", e);
				// adiciono a mensagem no facesContext do jsf
				JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
				outcome = FAIL;
			}
			catch (AppException e)
			{
				log.error("erro ao executar acao AlteracaoBB.alterar()", e);
				// adiciono a mensagem no facesContext do jsf
				JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
				outcome = FAIL;
			}
		}
		else
		{
			outcome = FAIL;
		}
		return outcome;
	}


	/**
	 * Eu altero o objeto informado.
	 * 
	 * @param objetoAlteracao
	 */
	protected void alterar(X objetoAlteracao) throws PersistenceManagerException, AppException
	{
		carregaObjeto(objetoAlteracao);
		getPersistenceManager().update(objetoAlteracao);
	}


	/**
	 * Eu valido os dados e retorno true, ou false em caso inválido
	 * 
	 * @return true (validos) ou false (inválidos)
	 */
	protected abstract boolean validaDados();


	/**
	 * Eu carrego o objeto em memória para ser alterado
	 * 
	 * @param objetoAlteracao
	 */
	protected abstract void carregaObjeto(X objetoAlteracao);


	/* métodos utilitários */
	public static PersistenceManager getPersistenceManager()
	{
		return (PersistenceManager) LocatorFactory.getLocator().locate("service://persistenceManager");
	}


	/**
	 * @param objetoSendoAlterado
	 *            o objetoSendoAlterado para setar
	 */
	public void setObjetoSendoAlterado(X objetoSendoAlterado)
	{
		this.objetoSendoAlterado = objetoSendoAlterado;
	}


	/**
	 * @return Returns the objetoSendoAlterado.
	 */
	public X getObjetoSendoAlterado()
	{
		return objetoSendoAlterado;
	}

}
