/*
 * Stateless EJB implementing the Cbo requirement rules on top of two located services.
 * CompetenciaManager supplies the next competencia to release, which anchors every validity
 * boundary, and PersistenceManager does all reads and writes. Each public method reloads or builds
 * entities, checks a rule, then persists. ExigenciaCboException is marked for rollback, so a rule
 * failure also undoes writes already made in the same transaction. alterar calls revogar and
 * inserirExigenciaCbo directly, so both run within one call.
 */
package br.gov.drarirel.tup.classificacaocbo.negocio;

import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.cbo.modelo.FiltroCbo;
import br.gov.drarirel.tup.classificacaocbo.modelo.AgrupamentoDeCbos;
import br.gov.drarirel.tup.classificacaocbo.modelo.CboSimples;
import br.gov.drarirel.tup.classificacaocbo.modelo.ExigenciaCbo;
import br.gov.drarirel.tup.classificacaocbo.modelo.FiltroMetaCbo;
import br.gov.drarirel.tup.classificacaocbo.modelo.FiltroExigenciaCbo;
import br.gov.drarirel.tup.classificacaocbo.modelo.MetaCbo;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.servico.modelo.ServicoClassificacao;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.ejb.Stateless;

import org.apache.log4j.Logger;

@Stateless
public class ClassificacaoCboManagerSejb implements ClassificacaoCboManager{
	
	/**
	 * Located lazily by the private getters and cached for this bean instance; these stay null
	 * until a getter is first called.
	 */
	private CompetenciaManager competenciaManager;
	private PersistenceManager persistenceManager;
	
	private Logger log =  Logger.getLogger(ClassificacaoCboManagerSejb.class);
	
	

	@Override
	public Competencia inserirExigenciaCbo(ServicoClassificacao servicoClassificacao,
			Collection<MetaCbo> metaCbos) throws ExigenciaCboException,
			PersistenceManagerException {
		
		// Rejects an empty selection before anything is written; a null collection throws
		// NullPointerException here instead.
		if(metaCbos.isEmpty()){
			throw new ExigenciaCboException("erro.exigenciaCbo.nenhumCbo");
		}
		
		// Only CboSimples wrappers are inserted here, so they exist before the requirement refers
		// to them; groupings are not written by this method.
		Collection<CboSimples> cbosSimples = new LinkedList<CboSimples>();
		
		for (MetaCbo metaCbo : metaCbos) {
			if (metaCbo instanceof CboSimples) {
				CboSimples cboSimples = (CboSimples)metaCbo;
				cbosSimples.add(cboSimples);
			}
		}

		PersistenceManager pm = getPersistenceManager();
		pm.insert(cbosSimples);
		
		//--- Calculando vigencia
		CompetenciaManager competenciaManager = getCompetenciaManager();
		Competencia proximaCompetenciaALiberar = competenciaManager.proximaCompetenciaALiberar();
		// No end competencia is set, so the requirement stays open until revoked.
		Vigencia apartirDaProximaLiberacao = new Vigencia(proximaCompetenciaALiberar, null);
		
		// This check runs after the CboSimples insert, so when it fails that insert is undone
		// through the exception's rollback marking.
		if(!servicoClassificacao.isValido(proximaCompetenciaALiberar)){
			throw new ExigenciaCboException("erro.exigenciaCbo.servicoClassificacaoInvalido", proximaCompetenciaALiberar );
		}
		
		ExigenciaCbo exigenciaCbo = new ExigenciaCbo();
		exigenciaCbo.setClassificacao(servicoClassificacao);
		exigenciaCbo.setMetaCbos(metaCbos);
		exigenciaCbo.setVigencia(apartirDaProximaLiberacao);
		
		pm.insert(exigenciaCbo);

		return proximaCompetenciaALiberar;
	}

	@Override
	public List<MetaCbo> consultarMetaCbos() throws PersistenceManagerException {
		List<MetaCbo> metaCbos = new LinkedList<MetaCbo>();
		
		PersistenceManager pm = getPersistenceManager();
		// Groupings come first, then one new, unsaved CboSimples for each Cbo the default
		// FiltroCbo returns; the list keeps that order.
		// The stored CboSimples share the groupings' table, so the groupings are asked for alone.
		FiltroMetaCbo apenasAgrupamentos = new FiltroMetaCbo();
		apenasAgrupamentos.setApenasAgrupamentos(true);
		Collection<AgrupamentoDeCbos> agrupamentos = pm.findByFilter(apenasAgrupamentos);
		metaCbos.addAll(agrupamentos);
		
		Collection<Cbo> cbos = pm.findByFilter(new FiltroCbo());
		for (Cbo cbo : cbos) {
			CboSimples cboSimples = new CboSimples(cbo);
			metaCbos.add(cboSimples);
		}
		
		return metaCbos;
	}

	@Override
	public Competencia revogar(ExigenciaCbo exigenciaCbo)
			throws PersistenceManagerException, ExigenciaCboException {
		
		try {
			PersistenceManager pm = getPersistenceManager();
			// Reloads by key so the vigencia is read from the stored record and not from the
			// caller's copy; a missing record raises ObjectNotFoundException, handled below.
			exigenciaCbo = (ExigenciaCbo) pm.findByKey(exigenciaCbo.getTheKey(), ExigenciaCbo.class);
			
			CompetenciaManager competenciaManager = getCompetenciaManager();
			Competencia proximaCompetenciaALiberar = competenciaManager.proximaCompetenciaALiberar();
			
			//-- Verificando se jah estah delimitada
			Vigencia vigenciaAtual = exigenciaCbo.getVigencia();
			Competencia fim = vigenciaAtual.getFim();
			// An end already before the next competencia to release means the requirement is
			// already revoked; a null end or an end equal to it can still be revoked.
			if(fim != null && fim.before(proximaCompetenciaALiberar)){
				throw new ExigenciaCboException("erro.exigenciaCbo.remover.jarevogada");
			}
			
			//-- Alterando competencia
			Competencia ultimaCompetenciaLiberada = proximaCompetenciaALiberar.decrease();
			// The end becomes the competencia that decrease returns for the next one to release,
			// and the start is kept unchanged.
			Vigencia vigencia = new Vigencia(vigenciaAtual.getInicio(), ultimaCompetenciaLiberada);
			exigenciaCbo.setVigencia(vigencia);
				
			//-- Atualizando registro
			pm.update(exigenciaCbo);
			
			// Returns the next competencia to release, the first one in which the requirement no
			// longer applies.
			return proximaCompetenciaALiberar;
		} catch (ObjectNotFoundException e) {
			log.error("Tentativa de criar uma critica de cbo invalida", e);
			// A missing requirement is reported as UnexpectedException rather than one of the
			// declared exceptions.
			throw new UnexpectedException("exigencia cbo invalida");
		}
	}
	

	private CompetenciaManager getCompetenciaManager() {
		if(competenciaManager==null){
			// Located by service name on the first call and reused for this instance's later
			// calls; getPersistenceManager works the same way.
			competenciaManager = LocatorFactory.getLocator().locate("service://competenciaManager");
		}
		return competenciaManager;
	}
	
	private PersistenceManager getPersistenceManager(){
		if(persistenceManager==null){
			persistenceManager = LocatorFactory.getLocator().locate("service://persistenceManager");
		}
		return persistenceManager;
	}

	@Override
	public Competencia alterar(ExigenciaCbo exigenciaCboSendoAlterada,
			Collection<MetaCbo> novosMetaCbos) throws ExigenciaCboException,
			PersistenceManagerException {
		try {
			// Revocation runs first, ending the old period just before the next competencia, where
			// the new requirement starts, so the periods run back to back.
			revogar(exigenciaCboSendoAlterada);
			return inserirExigenciaCbo(exigenciaCboSendoAlterada.getClassificacao(), novosMetaCbos);
		} catch (ExigenciaCboException e) {
			// A rule failure from either step is wrapped in an alteration error; because it is
			// still an ExigenciaCboException, the revocation already updated is rolled back too.
			throw new ExigenciaCboException(e, "erro.exigenciaCbo.alteracao");
		}
	}
	
	@Override
	public void removerAgrupamento(AgrupamentoDeCbos agrupamentoCbos) throws ExigenciaCboException,
			PersistenceManagerException, ObjectNotFoundException {
		PersistenceManager pm = getPersistenceManager();
		
		//--- Pegando agrupamento atualizado		
		agrupamentoCbos = (AgrupamentoDeCbos) pm.findByKey(agrupamentoCbos.getTheKey(), AgrupamentoDeCbos.class);
		
		//--- Verificando se estah em uso
		FiltroExigenciaCbo filtro = new FiltroExigenciaCbo();
		filtro.setAgrupamentoDeCbos(agrupamentoCbos);
		// Uses the EXISTS subquery in ExigenciaCboDaoHibernate. With no competencia set,
		// requirements of every period, including revoked ones, count as use.
		boolean emUso = pm.exists(filtro);
		if (emUso) {
			throw new ExigenciaCboException("erro.exigenciaCbo.agrupamento.remocao.emUso");
		}
		
		//--- Removendo agrupamento
		persistenceManager.remove(agrupamentoCbos);
				
	}
}
