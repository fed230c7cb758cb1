/*
 * JSF backing bean for Procedencia that binds the inherited persistence screen to Procedencia and
 * FiltroProcedencia and checks the required fields before an insert.
 */
package br.gov.drarirel.tup.procedencia.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.IDefinicaoTabela;
import br.gov.drarirel.tup.common.ui.jsf.DefinicaoTabelaUtil;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.procedencia.modelo.FiltroProcedencia;
import br.gov.drarirel.tup.procedencia.modelo.Procedencia;

import org.apache.commons.lang3.StringUtils;

public class ProcedenciaBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<Procedencia, Integer> implements IDefinicaoTabela {

	private static final Integer ID_PROCEDENCIA = 6;

	public ProcedenciaBB() {
		super(Procedencia.class, FiltroProcedencia.class);
		carregarDefinicaoTabela();
	}

	public Procedencia getProcedencia() {
		// Creates a Procedencia on first access so the form always has an object to bind.
		this.object = (this.object != null) ? this.object : new Procedencia();
		return this.object;
	}

	@Override
	protected boolean podeInserir() {
		if(this.object == null || StringUtils.isEmpty(this.object.getCodigo())) {
			JSFUtils.addErrorMessage("erro.codigo.obrigatorio");
			return false;
		}

		if(this.object == null || StringUtils.isEmpty(this.object.getNome())) {
			JSFUtils.addErrorMessage("erro.nome.obrigatorio");
			return false;
		}

		incluirVigenciaInicial();
		return true;
	}

	@Override
	public void carregarDefinicaoTabela() {
		DefinicaoTabelaUtil.buscaDefinicaoTabelaPorId(this, ID_PROCEDENCIA);
	}

	@Override
	protected Integer parseKey(String strkey) {
		return Integer.parseInt(strkey);
	}
}
