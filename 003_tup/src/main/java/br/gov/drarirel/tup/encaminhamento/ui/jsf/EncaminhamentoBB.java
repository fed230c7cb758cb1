/*
 * JSF backing bean that maintains Encaminhamento records on top of the generic auxiliary-object
 * persistence bean, which owns the object field. Before an insert it requires a code and a name,
 * then sets the initial validity. It also loads its table definition by a fixed id as soon as it
 * is built.
 */
package br.gov.drarirel.tup.encaminhamento.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.IDefinicaoTabela;
import br.gov.drarirel.tup.common.ui.jsf.DefinicaoTabelaUtil;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.encaminhamento.modelo.Encaminhamento;
import br.gov.drarirel.tup.encaminhamento.modelo.FiltroEncaminhamento;

import org.apache.commons.lang3.StringUtils;

public class EncaminhamentoBB  extends TupSimplePersistenceBackingBeanObjetoAuxiliar<Encaminhamento, Integer> implements IDefinicaoTabela {
	
	private static final Integer ID_ENCAMINHAMENTO = 10; 
	
	public EncaminhamentoBB() {
		super(Encaminhamento.class, FiltroEncaminhamento.class);
		carregarDefinicaoTabela();
	}
	
	public Encaminhamento getEncaminhamento() {
		// Creates an empty record on first access, so the view never binds to null.
		object = (object != null) ? object : new Encaminhamento(); 
		return object;
	}
	
	
	
	@Override
	protected boolean podeInserir() {
		
		
		if(object == null || StringUtils.isEmpty(object.getCodigo())){
			JSFUtils.addErrorMessage("erro.codigo.obrigatorio");
			return false;
		} else if(object == null || StringUtils.isEmpty(object.getNome())){
			JSFUtils.addErrorMessage("erro.nome.obrigatorio");
			return false;
		}
		
		 // Runs only after both checks pass, so a rejected insert sets no validity.
		 incluirVigenciaInicial();
		
		return true;
	}
	
	@Override
	protected Integer parseKey(String strkey) {
		// Throws NumberFormatException for an empty or non-numeric key.
		return Integer.parseInt(strkey);
	}
	@Override
	public void carregarDefinicaoTabela() {
		DefinicaoTabelaUtil.buscaDefinicaoTabelaPorId(this, ID_ENCAMINHAMENTO);

	}
	
}
