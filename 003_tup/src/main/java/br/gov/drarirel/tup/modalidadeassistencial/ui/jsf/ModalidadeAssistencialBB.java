/*
 * Backing bean for ModalidadeAssistencial screens. On construction it loads its table definition
 * through DefinicaoTabelaUtil with a fixed identifier. It lazily supplies the edited entity and
 * parses keys strictly. Before an insert, podeInserir demands a non-empty name: it adds the
 * initial validity when the check passes and queues an error message when it fails.
 */
package br.gov.drarirel.tup.modalidadeassistencial.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.IDefinicaoTabela;
import br.gov.drarirel.tup.common.ui.jsf.DefinicaoTabelaUtil;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.modalidadeassistencial.modelo.FiltroModalidadeAssistencial;
import br.gov.drarirel.tup.modalidadeassistencial.modelo.ModalidadeAssistencial;

import org.apache.commons.lang3.StringUtils;

/**
 * Classe Backing Bean da entidade Modalidade Assistencial.
 */
public class ModalidadeAssistencialBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<ModalidadeAssistencial, Integer> implements IDefinicaoTabela {

	/**
	 * Identificador desta tabela na
	 * tabela Definição Tabela.
	 */
	private static final Integer ID_MODALIDADE_ASSISTENCIAL = 7;

	/**
	 * Construtor do backing bean.
	 */
	public ModalidadeAssistencialBB(){
		super(ModalidadeAssistencial.class, FiltroModalidadeAssistencial.class);
		// Runs inside the constructor, so the definition is loaded once per bean instance, after
		// the base class is set up.
		this.carregarDefinicaoTabela();	
	}

	@Override
	protected Integer parseKey(String strKey){
		// Throws NumberFormatException on null or non-numeric text, and "0" yields the key 0
		// rather than null.
		return Integer.parseInt(strKey);
	}

	/**
	 * Getter da instância do objeto.
	 */
	public ModalidadeAssistencial getModalidadeAssistencial(){
		// The cast makes an object of another type fail here with ClassCastException; a null
		// object is replaced by a new entity, which later calls then return.
		this.object = object != null? object : new ModalidadeAssistencial();
		return this.object;
	}	
	
	/**
	 * Permite a persistência da modalidade assistencial somente se o nome estiver preenchido,
	 * incluindo neste caso a vigência inicial.
	 * 
	 * Caso contrário o usuário receberá uma mensagem de erro.
	 * @return true se a modalidade assistencial deve ser persistida e false caso a persistencia não possa ser feita.
	 */
	@Override
	protected boolean podeInserir(){
		//se a descrição é nula o objeto não deve ser inserido e o usuário deve receber uma mensagem 
		if(object != null && !StringUtils.isEmpty( object.getNome() ) ){
			//inclui a vigência inicial
			this.incluirVigenciaInicial();
			// Reached only when nome is neither null nor "", so a name made only of spaces still
			// passes; the initial validity was added just above.
			return true;
		}
		
		// A null object also lands here, so the "erro.nome.obrigatorio" message appears even when
		// no entity exists.
		JSFUtils.addErrorMessage("erro.nome.obrigatorio");
		
		
		return false;
	}
	
	@Override
	public void carregarDefinicaoTabela() {
		// Passes this bean together with ID_MODALIDADE_ASSISTENCIAL, the only place where that
		// identifier is used.
		DefinicaoTabelaUtil.buscaDefinicaoTabelaPorId(this, ID_MODALIDADE_ASSISTENCIAL);
	}
	
}
