/*
 * Backing bean for editing the name and description of a RENASES procedure, built on the generic
 * AlteracaoBB flow. carregarDados copies the current name and latest-version description into the
 * form fields, validaDados checks them, carregaObjeto writes the new name into the object, and
 * alterar sends the code, name and description to the RENASES/TUSS manager.
 */
package br.gov.drarirel.tup.renasestuss.ui.jsf;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.AlteracaoBB;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoRENASES;
import br.gov.drarirel.tup.renasestuss.negocio.RenasesTussException;
import br.gov.drarirel.tup.renasestuss.negocio.RenasesTussManager;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class RenasesAlterarBB extends AlteracaoBB<ProcedimentoRENASES, Integer> {
	
	private static final Logger log = Logger.getLogger(RenasesAlterarBB.class);
	
	/**
	 * Looked up once per bean instance, when the instance is created.
	 */
	private RenasesTussManager renasesTussManager = LocatorFactory.getLocator().locate("service://renasesTussManager");
	
	private String nome;
	private String descricao;
	
	@Override
	public void carregarDados(ProcedimentoRENASES renases) {
		
		if (log.isDebugEnabled()) {
			log.debug(new StringBuilder("setando nome do renases a ser alterado: ").append(renases.getUltimoNome()).toString());
		}
		setNome(renases.getUltimoNome());
		setDescricao(renases.getDescricaoUltimaVersao());
	}

	@Override
	public boolean validaDados() {
		// Checks stop at the first failure, so a call adds at most one error message, in this
		// order: name blank, name over 150 characters, description blank, description over 4000
		// characters. For example, a blank name together with a 5000-character description reports
		// only the name error.
		boolean valido = true;
		String novoNome = getNome();
		String novaDescricao = getDescricao();
		
		if (StringUtils.isBlank(nome)) {
			JSFUtils.addErrorMessage("nome", new Object[] { "erro.renases.ui.alterar.nome" });
			valido = false;
		}
		else if (valido && novoNome.length() > 150) {
			JSFUtils.addErrorMessage("nome", new Object[] { "erro.renases.ui.alterar.nome.tamanho" });
			valido = false;
		}
		else if (StringUtils.isBlank(descricao)) {
			JSFUtils.addErrorMessage("descricao", new Object[] { "erro.renases.ui.alterar.descricao" });
			valido = false;
		}
		else if (valido && novaDescricao.length() > 4000) {
			JSFUtils.addErrorMessage("descricao", new Object[] { "erro.renases.ui.alterar.descricao.tamanho" });
			valido = false;
		}
		
		
		return valido;
	}


	@Override
	protected void carregaObjeto(ProcedimentoRENASES renases) {
		// Only the name is copied into the object; the description reaches the manager through
		// alterar.
		String novoNome = getNome();
		
		renases.setUltimoNome(novoNome);
		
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

	public void setRenasesSendoAlterado(ProcedimentoRENASES renases) {
		// Exposes the generic objetoSendoAlterado property under a RENASES-specific name.
		setObjetoSendoAlterado(renases);
	}
	
	public ProcedimentoRENASES getRenasesSendoAlterado() {
		return getObjetoSendoAlterado();
	}

	@Override
	protected void alterar(ProcedimentoRENASES objetoAlteracao) throws PersistenceManagerException, RenasesTussException {
		
		// The manager receives the code plus the form values, not the modified object.
		String codigo = objetoAlteracao.getCodigo();
		String novoNome = getNome();
		String novaDescricao = getDescricao();
		
		renasesTussManager.atualizarRenases(codigo, novoNome, novaDescricao);
	}

}
