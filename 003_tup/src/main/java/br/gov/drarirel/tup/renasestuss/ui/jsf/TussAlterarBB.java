/*
 * Backing bean for changing a ProcedimentoTUSS's name and description, built on AlteracaoBB.
 * carregarDados copies the procedure's latest name and latest-version description into the
 * editable fields. validaDados checks those fields before the save. alterar then sends the code,
 * name and description to the renasesTussManager service. The two string fields are the only state
 * shared between loading, validating and saving.
 */
package br.gov.drarirel.tup.renasestuss.ui.jsf;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.AlteracaoBB;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoTUSS;
import br.gov.drarirel.tup.renasestuss.negocio.RenasesTussException;
import br.gov.drarirel.tup.renasestuss.negocio.RenasesTussManager;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Backbin de alteração de {@link ProcedimentoTUSS}.
 * 
 */
public class TussAlterarBB extends AlteracaoBB<ProcedimentoTUSS, Integer> {
	private static final Logger log = Logger.getLogger(TussAlterarBB.class);
	/**
	 * Looked up through the service locator once for each bean instance, when the instance is
	 * created.
	 */
	private RenasesTussManager renasesTussManager = LocatorFactory.getLocator().locate("service://renasesTussManager");
	private String nome;
	private String descricao;

	@Override
	public void carregarDados(ProcedimentoTUSS tuss) {
		if (log.isDebugEnabled()) {
			log.debug(new StringBuilder("setando nome do tuss a ser alterado: ").append(tuss.getUltimoNome()).toString());
		}
		// Fills the form from the latest name and the latest description version, so the user
		// edits the current values.
		setNome(tuss.getUltimoNome());
		setDescricao(tuss.getDescricaoUltimaVersao());
	}

	@Override
	public boolean validaDados() {
		boolean valido = true;
		String novoNome = getNome();
		String novaDescricao = getDescricao();
		// The checks run in order and stop at the first failure, so one call adds at most one
		// error message; for example, a blank name together with a 5000-character description
		// reports only the name.
		if (StringUtils.isBlank(nome)) {
			JSFUtils.addErrorMessage("nome", new Object[]{"erro.tuss.ui.alterar.nome"});
			valido = false;
		}else if (valido && novoNome.length() > 150) {
			JSFUtils.addErrorMessage("nome", new Object[]{"erro.tuss.ui.alterar.nome.tamanho"});
			valido = false;
		}else if (StringUtils.isBlank(descricao)) {
			JSFUtils.addErrorMessage("descricao", new Object[]{"erro.tuss.ui.alterar.descricao"});
			valido = false;
		}else if (valido && novaDescricao.length() > 4000) {
			JSFUtils.addErrorMessage("descricao", new Object[]{"erro.tuss.ui.alterar.descricao.tamanho"});
			valido = false;
		}
		return valido;
	}

	@Override
	protected void carregaObjeto(ProcedimentoTUSS tuss) {
		String novoNome = getNome();
		tuss.setUltimoNome(novoNome);
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Exposes the inherited object under edit under a TUSS-specific property name.
	 */
	public void setTussSendoAlterado(ProcedimentoTUSS tuss) {
		super.setObjetoSendoAlterado(tuss);
	}

	public ProcedimentoTUSS getTussSendoAlterado() {
		return super.getObjetoSendoAlterado();
	}

	@Override
	protected void alterar(ProcedimentoTUSS objetoAlteracao) throws PersistenceManagerException, RenasesTussException {
		String codigo = objetoAlteracao.getCodigo();
		String novoNome = getNome();
		String novaDescricao = getDescricao();
		// The procedure is identified by its code rather than its Integer key, and the new values
		// come from the form fields rather than from objetoAlteracao.
		renasesTussManager.atualizarTUSS(codigo, novoNome,novaDescricao);
	}

}
