/*
 * Backs the Sexo screen on top of the shared auxiliary-object bean, typed with Sexo and
 * FiltroSexo. It loads the table definition with id 1 while being constructed and refuses inserts
 * that have no nome.
 */
package br.gov.drarirel.tup.sexo.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.IDefinicaoTabela;
import br.gov.drarirel.tup.common.ui.jsf.DefinicaoTabelaUtil;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.sexo.modelo.FiltroSexo;
import br.gov.drarirel.tup.sexo.modelo.Sexo;

import org.apache.commons.lang3.StringUtils;

public class SexoBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<Sexo, Integer> implements
		IDefinicaoTabela{

	private static final Integer ID_SEXO = Integer.valueOf(1);

	/**
	 * Construtor
	 */
	public SexoBB() {
		super(Sexo.class, FiltroSexo.class);
		carregarDefinicaoTabela();
	}

	@Override
	protected boolean podeInserir() {
		// A missing object and an empty nome both fail with the same message key; only when both
		// are present is the start of validity set and the insert allowed to proceed.
		if (this.object == null || StringUtils.isEmpty(this.object.getNome())) {
			JSFUtils.addErrorMessage("erro.nome.obrigatorio");
			return false;
		}
		incluirVigenciaInicial();
		return true;
	}

	@Override
	protected Integer parseKey(String strkey) {
		try {
			return Integer.valueOf(strkey);
		} catch (NumberFormatException e) {
			// Non-numeric keys such as "abc" yield null instead of propagating the exception.
			return null;
		}
	}

	public Sexo getSexo() {
		// Creates an empty Sexo on first access, so this getter never returns null.
		this.object = this.object != null ? this.object : new Sexo();
		return this.object;
	}

	@Override
	public void carregarDefinicaoTabela() {
		DefinicaoTabelaUtil.buscaDefinicaoTabelaPorId(this, ID_SEXO);
	}
}
