/*
 * Backing bean for the JustificativaCns screen: it loads its table definition while being
 * constructed, gives the page the record being edited, and allows an insert only when a name is
 * filled in, setting the initial validity first.
 */
package br.gov.drarirel.tup.justificativacns.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.IDefinicaoTabela;
import br.gov.drarirel.tup.common.ui.jsf.DefinicaoTabelaUtil;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.justificativacns.modelo.FiltroJustificativaCns;
import br.gov.drarirel.tup.justificativacns.modelo.JustificativaCns;

import org.apache.commons.lang3.StringUtils;

/**
 * BackingBean responsavel pelo bean JustificativaCns
 */
public class JustificativaCnsBB
		extends
		TupSimplePersistenceBackingBeanObjetoAuxiliar<JustificativaCns, Integer>
		implements IDefinicaoTabela {

	private static final Integer ID_JUSTIFICATIVA_CNS = 81;

	public JustificativaCnsBB() {
		super(JustificativaCns.class, FiltroJustificativaCns.class);
		carregarDefinicaoTabela();
	}

	@Override
	protected boolean podeInserir() {
		// StringUtils.isEmpty is true only for null or "", so a name made of spaces passes.
		if (object != null && !StringUtils.isEmpty(object.getNome())) {
			// This runs before true is returned, so the record is changed even though the method
			// reads as a check.
			incluirVigenciaInicial();
			return true;
		} else {
			JSFUtils.addErrorMessage("erro.nome.obrigatorio");
			return false;
		}
	}

	public JustificativaCns getJustificativaCns() {
		// Creates an empty record when none is held, so page bindings never receive null.
		this.object = (object != null) ? object : new JustificativaCns();
		return this.object;
	}

	@Override
	public void carregarDefinicaoTabela() {
		DefinicaoTabelaUtil.buscaDefinicaoTabelaPorId(this, ID_JUSTIFICATIVA_CNS);
	}

	@Override
	protected Integer parseKey(String strkey) {
		// Throws NumberFormatException for a null or non-numeric key.
		return Integer.parseInt(strkey);
	}
}
