/*
 * Backing bean for creating a RENASES procedure from a code, name and description. inserir checks
 * the fields in a fixed order, stops at the first error, and calls the RENASES/TUSS manager only
 * when all checks pass. On success it adds a message naming the next competência to release and
 * clears the form; on any failure the entered values stay for correction.
 */
package br.gov.drarirel.tup.renasestuss.ui.jsf;

import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.competencia.ui.jsf.CompetenciaUtilBB;
import br.gov.drarirel.tup.renasestuss.negocio.RenasesTussException;
import br.gov.drarirel.tup.renasestuss.negocio.RenasesTussManager;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class RenasesInserirBB {
	
	private static final Logger log = Logger.getLogger(RenasesInserirBB.class);
	
	public static final String SUCCESS = "success";
	public static final String FAIL = "fail";
	
	private String codigo;
	private String nome;
	private String descricao;		
	/**
	 * Injected; used only to build the success message after an insert.
	 */
	private CompetenciaUtilBB competenciaUtilBB;

	
	private RenasesTussManager renasesTussManager = LocatorFactory.getLocator().locate("service://renasesTussManager");
	
	/**
	 * Action method da tela de confirmação da inserção.	
	 */
	public String inserir() {
		String outcome;						
		
		// Order of checks: code, name blank, name over 150 characters, description blank,
		// description over 4000 characters; for example, a valid code with a 151-character name
		// fails at the third check with the size message.
		if (!codigoValido(codigo)) {
			JsfErrorHelper.addErrorMessage("codigo", "erro.renases.ui.inserir.codigo");
			outcome = FAIL;
		}
		else if (StringUtils.isBlank(nome)) {
			JsfErrorHelper.addErrorMessage("nome", "erro.renases.ui.inserir.nome");
			outcome = FAIL;
		}
		else if (nome.length() > 150) {
			JsfErrorHelper.addErrorMessage("nome", "erro.renases.ui.inserir.nome.tamanho");
			outcome = FAIL;
		}
		else if (StringUtils.isBlank(descricao)) {
			// The description checks use the error keys of the alteration screen.
			JSFUtils.addErrorMessage("descricao", new Object[] { "erro.renases.ui.alterar.descricao" });
			outcome = FAIL;
		}
		else if (descricao.length() > 4000) {
			JSFUtils.addErrorMessage("descricao", new Object[] { "erro.renases.ui.alterar.descricao.tamanho" });
			outcome = FAIL;
		}
		else {
			try {
				renasesTussManager.criarProcedimentoRenases(codigo, nome, descricao);
				outcome = SUCCESS;
				// The message is added before limpaEstado because it reads codigo and nome, which
				// the clearing step sets to null.
				adicionaMensagemDeSucesso();
				limpaEstado();
			}
			catch (RenasesTussException e) {
				log.error("erro ao tentar inserir renases", e);
				JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
				outcome = FAIL;
			}
		}
		return outcome;
	}
		
	private boolean codigoValido(String codigo) {
		// A valid code is non-blank, at least 3 characters long and made only of digits: 12 and
		// 12A are rejected and 123 is accepted, with no upper length limit here.
		if (StringUtils.isBlank(codigo) || (codigo.length() < 3) || !StringUtils.isNumeric(codigo)) {
			return false;
		}
		return true;
	}
	
	private void adicionaMensagemDeSucesso() {				
		Object[] params = { codigo, nome, getCompetenciaInsercao() };
		JSFUtils.addMessage("message.renases.insercao.procedimentorenases.sucesso", params);
	}
	
	private void limpaEstado() {
		codigo = null;
		nome = null;
		descricao = null;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCompetenciaInsercao() {
		return getCompetenciaUtilBB().getStrProximaCompetenciaALiberar();
	}
	
	public CompetenciaUtilBB getCompetenciaUtilBB() {
		return competenciaUtilBB;
	}

	public void setCompetenciaUtilBB(CompetenciaUtilBB competenciaUtilBB) {
		this.competenciaUtilBB = competenciaUtilBB;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	
}
