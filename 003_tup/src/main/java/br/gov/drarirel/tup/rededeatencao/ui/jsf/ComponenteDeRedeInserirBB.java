/*
 * Backs the form that creates a ComponenteDeRede: the page fills redeDeAtencao, codigo and nome,
 * and inserir validates them, builds the entity, inserts it through the persistence manager and
 * clears the form on success. The success message also needs competenciaUtilBB, which must be
 * injected before inserir is called.
 */
package br.gov.drarirel.tup.rededeatencao.ui.jsf;

import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.competencia.ui.jsf.CompetenciaUtilBB;
import br.gov.drarirel.tup.rededeatencao.modelo.ComponenteDeRede;
import br.gov.drarirel.tup.rededeatencao.modelo.RedeDeAtencao;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class ComponenteDeRedeInserirBB {
	private static final Logger log = Logger.getLogger(ComponenteDeRedeInserirBB.class);
	public static final String SUCCESS = "success";
	public static final String FAIL = "fail";

	private RedeDeAtencao redeDeAtencao;
	private String codigo;
	private String nome;

	private CompetenciaUtilBB competenciaUtilBB;

	/**
	 * Static, so the first instance constructed locates it once and every later instance shares
	 * it.
	 */
	private static PersistenceManager<ComponenteDeRede, Integer> pm;

	public ComponenteDeRedeInserirBB() {
		if (pm == null)
			pm = LocatorFactory.getLocator().locate("service://persistenceManager");
	}

	public String inserir() {
		String outcome;

		// Validation stops at the first failing rule, in this order: missing rede (reported
		// against the codigo field), bad codigo format, blank nome, then nome over 150 characters.
		if (redeDeAtencao == null) {
			JsfErrorHelper.addErrorMessage("codigo", "erro.componentesderede.ui.inserir.rede");
			outcome = FAIL;
		} else if (!codigoValido(codigo)) {
			JsfErrorHelper.addErrorMessage("codigo", "erro.componentesderede.ui.inserir.codigo");
			outcome = FAIL;
		} else if (StringUtils.isBlank(nome)) {
			JsfErrorHelper.addErrorMessage("nome", "erro.componentesderede.ui.inserir.nome");
			outcome = FAIL;
		} else if (nome.length() > 150) {
			JsfErrorHelper.addErrorMessage("nome", "erro.componentesderede.ui.inserir.nome.tamanho");
			outcome = FAIL;
		} else {
			ComponenteDeRede componenteDeRede = new ComponenteDeRede(redeDeAtencao, codigo, nome);

			try {
				pm.insert(componenteDeRede);
				outcome = SUCCESS;
				// The message is built before limpaEstado because it reads redeDeAtencao, codigo
				// and nome; on failure the fields are kept so the user can correct them and
				// resubmit.
				adicionaMensagemDeSucesso();
				limpaEstado();
			} catch (PersistenceManagerException e) {
				log.error("erro ao tentar inserir componente de rede de atencao", e);
				JsfErrorHelper.addErrorMessage(e.getMessage(), e.getParametros());
				outcome = FAIL;
			}
		}

		return outcome;
	}

	// codigo no formato "99.99"
	private boolean codigoValido(String codigo) {
		// Accepts exactly two digits, a dot, then two digits: "12.34" passes, "1.234" and "123.4"
		// fail at the dot position, and "12.3" fails on length; Character.isDigit also accepts
		// non-ASCII digits.
		if (codigo == null || codigo.length() != 5)
			return false;

		char[] codigoChArr = codigo.toCharArray();
		if (codigoChArr[2] == '.' && Character.isDigit(codigoChArr[0]) && Character.isDigit(codigoChArr[1]) && Character.isDigit(codigoChArr[3])
				&& Character.isDigit(codigoChArr[4])) {
			return true;
		}

		return false;
	}

	private void adicionaMensagemDeSucesso() {
		// Formats the rede as its codigo, a dash, then its nome, so a rede with codigo 3 and nome
		// "A" gives "3 - A".
		String strRede = new StringBuilder(String.valueOf(redeDeAtencao.getCodigo())).append(" - ").append(redeDeAtencao.getNome()).toString();
		Object[] params = { strRede, codigo, nome, getCompetenciaInsercao() };
		JSFUtils.addMessage("message.redes.insercao.componentesderede.sucesso", params);
	}

	private void limpaEstado() {
		redeDeAtencao = null;
		codigo = null;
		nome = null;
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

	public RedeDeAtencao getRedeDeAtencao() {
		return redeDeAtencao;
	}

	public void setRedeDeAtencao(RedeDeAtencao redeDeAtencao) {
		this.redeDeAtencao = redeDeAtencao;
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

}
