/*
 * Backs the form that creates a rede de atenção from a typed código and nome: inserir validates
 * both, inserts a new RedeDeAtencao through a persistence manager shared by all instances and, on
 * success, queues a confirmation naming the next competência to be released and clears the form.
 * The result is SUCCESS or FAIL.
 */
package br.gov.drarirel.tup.rededeatencao.ui.jsf;

import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.competencia.ui.jsf.CompetenciaUtilBB;
import br.gov.drarirel.tup.rededeatencao.modelo.RedeDeAtencao;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class RedeDeAtencaoInserirBB{
	
	private static final Logger log = Logger.getLogger(RedeDeAtencaoInserirBB.class);
	
	public static final String SUCCESS = "success";
	public static final String FAIL = "fail";

	private String codigo;
	private String nome;
	
	private CompetenciaUtilBB competenciaUtilBB;
	
	private static PersistenceManager<RedeDeAtencao,Integer> pm;

	/**
	 * Only the first instance locates the persistence manager; later instances reuse the static
	 * one.
	 */
	public RedeDeAtencaoInserirBB(){
		if(pm == null){
			pm = LocatorFactory.getLocator().locate("service://persistenceManager");
		}
	}
	
	public String inserir(){
		String acaoSeguinte;
		// The checks run in order and stop at the first failure, so at most one field message is
		// queued; código must be exactly three digits, so "012" passes while "12", "1a2" or null
		// fail.
		if(! (StringUtils.isNumeric(codigo) && codigo.length() == 3)){
			JsfErrorHelper.addErrorMessage("codigo", "erro.redes.ui.inserir.codigo");
			acaoSeguinte = FAIL;
		}else if(StringUtils.isBlank(nome)){
			JsfErrorHelper.addErrorMessage("nome", "erro.redes.ui.inserir.nome");
			acaoSeguinte = FAIL;
		}else if(nome.length() > 50){
			JsfErrorHelper.addErrorMessage("nome", "erro.redes.ui.inserir.nome.tamanho");
			acaoSeguinte = FAIL;
		}else{
			RedeDeAtencao rede = new RedeDeAtencao(codigo, nome);
			try {
				pm.insert(rede);
				acaoSeguinte = SUCCESS;
				
				Object[] params = { codigo, nome, getCompetenciaInsercao() } ;
				
				JSFUtils.addMessage("message.redes.insercao.rede.sucesso", params );
				
				// Clearing the fields empties the form for the next entry; on failure they are
				// kept so the user can correct them.
				codigo = null;
				nome = null;
			} catch (PersistenceManagerException e) {
				log.error("erro ao tentar inserir rede de atencao",e);
				JsfErrorHelper.addErrorMessage(e.getMessage(),e.getParametros());
				acaoSeguinte = FAIL;
			}
		}
		return acaoSeguinte;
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

	public String getCompetenciaInsercao(){
		return getCompetenciaUtilBB().getStrProximaCompetenciaALiberar();
	}
	
	public CompetenciaUtilBB getCompetenciaUtilBB() {
		return competenciaUtilBB;
	}

	public void setCompetenciaUtilBB(CompetenciaUtilBB competenciaUtilBB) {
		this.competenciaUtilBB = competenciaUtilBB;
	}
	
	
}
