/*
 * Backs the page that shows one rede de atenção: the caller sets redeSendoExibida, then
 * preExibicao decides whether the current user may see it and, if so, loads its componentes
 * through the persistence manager for getComponentesDaRede. A user whose main profile is outside
 * Role.Admistrador, Role.CGSI_Avancado and Role.CGSI_Basico is refused a rede whose vigência
 * starts after the last released competência, which needs competenciaUtilBB injected beforehand.
 * Results are the SUCCESS and FAIL strings, with error messages queued through JsfErrorHelper.
 */
package br.gov.drarirel.tup.rededeatencao.ui.jsf;

import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.competencia.ui.jsf.CompetenciaUtilBB;
import br.gov.drarirel.tup.rededeatencao.modelo.ComponenteDeRede;
import br.gov.drarirel.tup.rededeatencao.modelo.FiltroComponenteDeRede;
import br.gov.drarirel.tup.rededeatencao.modelo.RedeDeAtencao;

import java.util.Collection;
import java.util.Collections;

import org.apache.log4j.Logger;

public class RedeDeAtencaoExibirBB{
	
	private static final Logger log = Logger.getLogger(RedeDeAtencaoExibirBB.class);

	public static final String SUCCESS = "success";
	public static final String FAIL = "fail";

	private RedeDeAtencao redeSendoExibida;

	private Collection<ComponenteDeRede> componentesDaRede;
	
	private CompetenciaUtilBB competenciaUtilBB;

	private static PersistenceManager pm;
	private static CompetenciaManager cm;

	/**
	 * Returns SUCCESS only when a rede is set, the user may see it and its componentes load; every
	 * FAIL path queues an error message. Because of the short-circuit in the release test, a user
	 * with one of the three listed profiles never triggers the competenciaUtilBB lookup.
	 */
	public String preExibicao(){
		String acaoSeguinte;
		try {

			RedeDeAtencao rede = getRedeSendoExibida();

			if (rede == null) {
				log.error("rede era null ao executar RedeDeAtencaoExibirBB.preExibicao()");
				JsfErrorHelper.addErrorMessage("erro.redes.ui.exibir.redeInvalida");
				acaoSeguinte = FAIL;
			}else{
				if(usuarioPodeVerApenasCompetenciasLiberadas() && competenciaInicialDaRedeAindaNaoFoiLiberada(rede)){
					log.warn( new StringBuilder("o usuario tentou ver uma rede que ainda nao foi esta' em vigor: ").append(rede).toString() );
					JsfErrorHelper.addErrorMessage("erro.redes.ui.exibir.redeInvalida");
					acaoSeguinte = FAIL;
				}else{
					
					FiltroComponenteDeRede f =  new FiltroComponenteDeRede();
					f.setRedeDeAtencao(rede);
					componentesDaRede = getPersistenceManager().findByFilter(f);
					
					acaoSeguinte = SUCCESS;
				}
			}
		} catch (PersistenceManagerException e) {
			log.error("erro de persistencia ao executar acao RedeDeAtencaoExibirBB.preExibicao()",e);
			JsfErrorHelper.addErrorMessage(e.getMessage(),e.getParametros());
			// Resets the componentes so the page gets an empty collection after a persistence
			// failure instead of a previously loaded one.
			componentesDaRede = Collections.emptyList();
			acaoSeguinte = FAIL;
		}
		return acaoSeguinte;
	}

	/**
	 * True when the rede's vigência start is after the last released competência supplied by the
	 * injected CompetenciaUtilBB; a true result makes preExibicao refuse the view.
	 */
	private boolean competenciaInicialDaRedeAindaNaoFoiLiberada(RedeDeAtencao rede) throws PersistenceManagerException{
		Competencia ultimaCompetenciaLiberada = getCompetenciaUtilBB().getUltimaCompetenciaLiberada();
		Competencia competenciaInicialDaRede = rede.getVigencia().getInicio();
		
		return competenciaInicialDaRede.after(ultimaCompetenciaLiberada);
	}

	/**
	 * Any main profile other than the three listed roles is limited to released competências; a
	 * user with one of them may see every rede.
	 */
	private boolean usuarioPodeVerApenasCompetenciasLiberadas() {
		Usuario usuario = Contexto.getContextoAtual().getUsuario();
		Role perfil = usuario.getPerfilPrincipal();
		if(perfil == Role.Admistrador || perfil == Role.CGSI_Avancado || perfil == Role.CGSI_Basico )
			return false;
		else
			return true;
	}

	public RedeDeAtencao getRedeSendoExibida() {
		return redeSendoExibida;
	}

	public void setRedeSendoExibida(RedeDeAtencao redeSendoExibida) {
		this.redeSendoExibida = redeSendoExibida;
	}

	public Collection<ComponenteDeRede> getComponentesDaRede() {
		return componentesDaRede;
	}

	/**
	 * Looks the service up once and caches it in a static field, so every instance of this bean
	 * shares the same manager.
	 */
	public static PersistenceManager getPersistenceManager() {
		if (pm == null) {
			pm = LocatorFactory.getLocator().locate(
					"service://persistenceManager");
		}
		return pm;
	}

	public static CompetenciaManager getCompetenciaManager() {
		if (cm == null) {
			cm = LocatorFactory.getLocator().locate(
					"service://competenciaManager");
		}
		return cm;
	}

	public CompetenciaUtilBB getCompetenciaUtilBB() {
		return competenciaUtilBB;
	}

	public void setCompetenciaUtilBB(CompetenciaUtilBB competenciaUtilBB) {
		this.competenciaUtilBB = competenciaUtilBB;
	}

	
	
	
}
