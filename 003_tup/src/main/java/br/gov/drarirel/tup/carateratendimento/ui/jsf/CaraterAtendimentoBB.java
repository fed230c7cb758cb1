/*
 * JSF backing bean for the CaraterAtendimento screen, built on the shared auxiliary-object
 * persistence bean, which keeps the edited record in the inherited object field. The constructor
 * loads the table definition for id 8 when the bean is created. podeInserir allows an insert only
 * when nome is filled, and then sets the starting vigência. parseKey turns request keys into
 * Integer.
 */
package br.gov.drarirel.tup.carateratendimento.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.carateratendimento.modelo.CaraterAtendimento;
import br.gov.drarirel.tup.carateratendimento.modelo.FiltroCaraterAtendimento;
import br.gov.drarirel.tup.common.core.modelo.IDefinicaoTabela;
import br.gov.drarirel.tup.common.ui.jsf.DefinicaoTabelaUtil;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;

import org.apache.commons.lang3.StringUtils;

public class CaraterAtendimentoBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<CaraterAtendimento, Integer> implements IDefinicaoTabela {

	private static final Integer ID_CARATER_ATENDIMENTO = 8;
	
	public CaraterAtendimentoBB() {
		super(CaraterAtendimento.class, FiltroCaraterAtendimento.class);
		carregarDefinicaoTabela();
	}
	
	@Override
	protected boolean podeInserir() {
		// Tests object for null first, so the cast and getNome never run on null;
		// StringUtils.isEmpty treats both null and "" as missing.
		if(object == null || StringUtils.isEmpty(object.getNome())){
			JSFUtils.addErrorMessage("erro.nome.obrigatorio");
			return false;
		}
		// Runs only after validation passes, so a rejected record is left unchanged.
		incluirVigenciaInicial();
		return true;
	}
	
	public CaraterAtendimento getCaraterAtendimento() {
		// Lazily creates an empty record and stores it in object, so repeated calls from the page
		// return the same instance.
		object = object != null ? object : new CaraterAtendimento();
		return object;
	}
	
	@Override
	public void carregarDefinicaoTabela() {
		DefinicaoTabelaUtil.buscaDefinicaoTabelaPorId(this, ID_CARATER_ATENDIMENTO);
	}
	
	@Override
	protected Integer parseKey(String strkey) {
		// Non-numeric text such as "abc" or "" throws NumberFormatException; "12" gives 12.
		return Integer.parseInt(strkey);
	}
	
}
