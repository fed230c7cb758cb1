/*
 * Backing bean for creating a TUSS procedure from a code, name and description typed on a form.
 * inserir validates the fields in order, stops at the first error, and otherwise asks
 * renasesTussManager to create the procedure. On success it adds a message naming the competência
 * from competenciaUtilBB and clears the fields for the next entry. It returns success or fail as
 * the JSF navigation outcome.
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

public class TussInserirBB {
	private static final Logger log = Logger.getLogger(TussInserirBB.class);
	public static final String SUCCESS = "success";
	public static final String FAIL = "fail";
	private String codigo;
	private String nome;
	private String descricao;
	private CompetenciaUtilBB competenciaUtilBB;
	private RenasesTussManager renasesTussManager = LocatorFactory.getLocator().locate("service://renasesTussManager");

	public String inserir() {
		String outcome;
		// Validation is a single else-if chain, so each call reports at most one error.
		if (!codigoValido(codigo)) {
			JsfErrorHelper.addErrorMessage("codigo", "erro.tuss.ui.inserir.codigo");
			outcome = FAIL;
		}
		else if (StringUtils.isBlank(nome)) {
			JsfErrorHelper.addErrorMessage("nome", "erro.tuss.ui.inserir.nome");
			outcome = FAIL;
		}
		else if (nome.length() > 150) {
			JsfErrorHelper.addErrorMessage("nome", "erro.tuss.ui.inserir.nome.tamanho");
			outcome = FAIL;
		}
		else if (StringUtils.isBlank(descricao)) {
			JSFUtils.addErrorMessage("descricao", new Object[]{"erro.tuss.ui.alterar.descricao"});
			outcome = FAIL;
		}else if (descricao.length() > 4000) {
			JSFUtils.addErrorMessage("descricao", new Object[]{"erro.tuss.ui.alterar.descricao.tamanho"});
			outcome = FAIL;
		} else {
			try {
				renasesTussManager.criarProcedimentoTUSS(codigo, nome, descricao);
				outcome = SUCCESS;
				// The message must be built before limpaEstado, because it reads codigo and nome,
				// which are set to null afterward.
				adicionaMensagemDeSucesso();
				limpaEstado();
			} catch (RenasesTussException e) {
				log.error("erro ao tentar inserir tuss", e);
				JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
				// On a business error the fields are kept so the user can correct them.
				outcome = FAIL;
			}
		}
		return outcome;
	}

	private boolean codigoValido(String codigo) {
		// The code needs at least 8 characters, all digits, with no upper limit: "12345678" and
		// "123456789" pass, "1234567" fails on length, and "1234567A" fails isNumeric.
		if(StringUtils.isBlank(codigo) || codigo.length()<8 || !StringUtils.isNumeric(codigo)) {
			return false;
		}
		return true;
	}
	
	private void adicionaMensagemDeSucesso() {
		Object[] params = { codigo, nome, getCompetenciaInsercao() };
		JSFUtils.addMessage("message.tuss.insercao.procedimentotuss.sucesso", params);
	}

	private void limpaEstado() {
		codigo = null;
		nome = null;
		descricao = null;
	}

	/**
	 * @return Returns the codigo.
	 */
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
		// Requires competenciaUtilBB to be injected; the insertion applies to the next competência
		// to be released.
		return getCompetenciaUtilBB().getStrProximaCompetenciaALiberar();
	}

	/**
	 * @return Returns the competenciaUtilBB
	 */
	public CompetenciaUtilBB getCompetenciaUtilBB() {
		return competenciaUtilBB;
	}

	/**
	 * @param competenciaUtilBB
	 *            the competenciaUtilBB to set
	 */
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
