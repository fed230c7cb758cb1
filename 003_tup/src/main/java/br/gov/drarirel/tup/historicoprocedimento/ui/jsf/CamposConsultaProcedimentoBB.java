/*
 * Backs a procedure search form with three cascading combo boxes (grupo, subgrupo, forma de
 * organização) plus code and name inputs. Grupo options are loaded once into a static list shared
 * by every instance. Subgrupo and forma lists belong to each instance and are reloaded through
 * valueChanged when the grupo or subgrupo combo changes, and a grupo change also empties the forma
 * list. All lookups go through a persistence manager located lazily from pmURI, and
 * verificaGruposSubgrupos blocks a search by public users who give too few criteria.
 */
package br.gov.drarirel.tup.historicoprocedimento.ui.jsf;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.estrutura.modelo.FiltroFormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.FiltroSubGrupo;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.faces.component.UIInput;
import javax.faces.component.UISelectOne;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

public class CamposConsultaProcedimentoBB {

	private static final Logger log = Logger.getLogger(CamposConsultaProcedimentoBB.class);

	/**
	 * Orders select items by the natural ordering of their values, so every value must implement
	 * Comparable, otherwise the cast throws ClassCastException.
	 */
	private static final Comparator<SelectItem> selectItemComparator = new Comparator<SelectItem>() {

		@SuppressWarnings("unchecked")
		public int compare(SelectItem si1, SelectItem si2) {
			Comparable<Object> v1 = (Comparable<Object>) si1.getValue();
			Comparable<Object> v2 = (Comparable<Object>) si2.getValue();

			return v1.compareTo(v2);
		}

	};

	private String pmURI = "service://persistenceManager/";
	private PersistenceManager pm;

	/**
	 * Static: filled by the first instance whose query succeeds and then reused by all later instances
	 * without reloading.
	 */
	private static List<SelectItem> gruposSelectItens;

	private List<SelectItem> subGruposSelectItens;
	private List<SelectItem> formasDeOrganizacaoSelectItens;

	private UISelectOne grupoCombo;
	private UISelectOne subGrupoCombo;
	private UISelectOne formaOrganizacaoCombo;

	private UIInput codigoInputText;
	private UIInput nomeInputText;

	private FiltroSubGrupo filtroSubGrupo;
	private FiltroFormaOrganizacao filtroFormaOrganizacao;

	/**
	 * Grupos are queried until one construction loads them. Every instance starts with empty, immutable
	 * subgrupo and forma lists, which clearList later swaps for mutable ones. A query failure is
	 * logged and wrapped in AbortProcessingException.
	 */
	public CamposConsultaProcedimentoBB() {

		try {

			synchronized (CamposConsultaProcedimentoBB.class) {
				if (gruposSelectItens == null) {
					List<SelectItem> itens = new ArrayList<SelectItem>();

					Collection<Grupo> grupos = getPersistenceManager().findAll(Grupo.class);

					for (Grupo grupo : grupos) {
						addSelectItem(itens, grupo, grupo.getCodigo() + " - " + grupo.getNome());
					}

					Collections.sort(itens, selectItemComparator);
					gruposSelectItens = itens;
				}
			}

			subGruposSelectItens = Collections.emptyList();
			formasDeOrganizacaoSelectItens = Collections.emptyList();

			filtroSubGrupo = new FiltroSubGrupo();
			filtroFormaOrganizacao = new FiltroFormaOrganizacao();

		} catch (PersistenceManagerException e) {
			log.fatal("Impossivel consultar grupos", e);

			throw new AbortProcessingException(e);
		}
	}

	/**
	 * The located manager is cached, so changing pmURI after the first lookup has no effect on
	 * this instance.
	 */
	private PersistenceManager getPersistenceManager() {
		if (pm == null) {
			pm = LocatorFactory.getLocator().locate(getPmURI());
		}

		return pm;
	}

	public String getPmURI() {
		return pmURI;
	}

	public void setPmURI(String pmURI) {
		this.pmURI = pmURI;
	}

	public UISelectOne getGrupoCombo() {
		return grupoCombo;
	}

	public void setGrupoCombo(UISelectOne grupoCombo) {
		this.grupoCombo = grupoCombo;
	}

	public UISelectOne getSubGrupoCombo() {
		return subGrupoCombo;
	}

	public void setSubGrupoCombo(UISelectOne subGrupoCombo) {
		this.subGrupoCombo = subGrupoCombo;
	}

	public UISelectOne getFormaOrganizacaoCombo() {
		return formaOrganizacaoCombo;
	}

	public void setFormaOrganizacaoCombo(UISelectOne formaOrganizacaoCombo) {
		this.formaOrganizacaoCombo = formaOrganizacaoCombo;
	}

	public UIInput getCodigoInputText() {
		return codigoInputText;
	}

	public void setCodigoInputText(UIInput codigoInputText) {
		this.codigoInputText = codigoInputText;
	}

	public UIInput getNomeInputText() {
		return nomeInputText;
	}

	public void setNomeInputText(UIInput nomeInputText) {
		this.nomeInputText = nomeInputText;
	}

	/**
	 * Dispatches by comparing the event source with the bound combo components by identity, so
	 * grupoCombo and subGrupoCombo must be bound to this bean for either branch to run. The new
	 * value is cast to Grupo or SubGrupo. Persistence failures become AbortProcessingException,
	 * and other runtime errors are logged and rethrown unchanged.
	 */
	public void valueChanged(ValueChangeEvent evt) throws AbortProcessingException {
		try {
			Object source = evt.getSource();
			Object newValue = evt.getNewValue();

			if (source == grupoCombo) {
				selecionouGrupo((Grupo) newValue);
			} else if (source == subGrupoCombo) {
				selecionouSubGrupo((SubGrupo) newValue);
			} else {
				log.warn("CamposConsultaProcedimentoBB.valueChanged usado em combo errado.");
			}

		} catch (PersistenceManagerException e) {
			log.error("impossivel consultar para mudanÃ§a no combo", e);

			throw new AbortProcessingException(e);
		}

		catch (RuntimeException e) {
			log.error("erro esquisito na mudanÃ§a no combo", e);
			throw e;
		}
	}

	/**
	 * A non-null grupo refills the subgrupo options from a query filtered by that grupo, and a
	 * null one resets them to the empty list. Either way the forma list is then emptied through
	 * selecionouSubGrupo(null), because formas loaded for the previous subgrupo no longer match
	 * the selection.
	 */
	private void selecionouGrupo(Grupo grupo) throws PersistenceManagerException {
		if (grupo != null) {
			subGruposSelectItens = (List<SelectItem>) clearList(subGruposSelectItens);

			// The filter instance is reused across calls, and setting the grupo replaces the
			// previous one.
			filtroSubGrupo.setGrupo(grupo);

			Collection<SubGrupo> subGrupos = getPersistenceManager().findByFilter(filtroSubGrupo);

			for (SubGrupo subGrupo : subGrupos) {
				addSelectItem(subGruposSelectItens, subGrupo, subGrupo.getCodigo() + " - " + subGrupo.getNome());
			}
		} else {
			subGruposSelectItens = Collections.emptyList();
		}

		selecionouSubGrupo(null);
	}

	/**
	 * Same pattern one level down: a non-null subgrupo reloads the forma options through the
	 * reused filter, and null leaves them empty.
	 */
	private void selecionouSubGrupo(SubGrupo subGrupo) throws PersistenceManagerException {
		if (subGrupo != null) {
			formasDeOrganizacaoSelectItens = (List<SelectItem>) clearList(formasDeOrganizacaoSelectItens);

			filtroFormaOrganizacao.setSubGrupo(subGrupo);

			Collection<FormaOrganizacao> formasDeOrganizacao = getPersistenceManager().findByFilter(filtroFormaOrganizacao);

			for (FormaOrganizacao formaOrganizacao : formasDeOrganizacao) {
				addSelectItem(formasDeOrganizacaoSelectItens, formaOrganizacao, formaOrganizacao.getCodigo() + " - "
						+ formaOrganizacao.getNome());
			}

		} else {
			formasDeOrganizacaoSelectItens = Collections.emptyList();
		}

	}

	/**
	 * Checks identity against the shared immutable Collections.emptyList() instance, which cannot
	 * be cleared or added to, and replaces it with a new ArrayList; any other list is cleared in
	 * place and returned. For example, the first grupo selection gets a fresh ArrayList, while a
	 * second selection clears and reuses that same list.
	 */
	private List<? extends Object> clearList(List<? extends Object> lista) {
		List<? extends Object> retorno;

		if (lista == Collections.emptyList()) {
			retorno = new ArrayList<Object>();
		} else {
			lista.clear();
			retorno = lista;
		}

		return retorno;
	}

	private void addSelectItem(List<SelectItem> selectItens, Object item, String descricao) {
		SelectItem selectItem = new SelectItem(item, descricao);

		selectItens.add(selectItem);
	}

	public List<SelectItem> getGruposSelectItens() {
		return gruposSelectItens;
	}

	public List<SelectItem> getSubGruposSelectItens() {
		return subGruposSelectItens;
	}

	public List<SelectItem> getFormasDeOrganizacaoSelectItens() {
		return formasDeOrganizacaoSelectItens;
	}

	/**
	 * Para o usuario publico, exige grupo e subgrupo selecionados ou o codigo
	 * do procedimento preenchido; caso contrario, exibe mensagem de erro e
	 * interrompe o processamento.
	 */
	public void verificaGruposSubgrupos(ActionEvent event) {
		// A public user who picked a grupo but no subgrupo and left the code blank is stopped
		// here. Filling the code or choosing both combos lets the action proceed, and non-public
		// users are never blocked by this check.
		if(Contexto.getContextoAtual().isPublicUser() && (this.getGrupoCombo().getValue() == null || this.getSubGrupoCombo().getValue() == null) && this.getCodigoInputText().getValue().toString().isEmpty()) {
			String msg = "erro.relatorio.grupo.subgrupo.obrigatorio";
			JSFUtils.addErrorMessage("erro.relatorio.grupo.subgrupo.obrigatorio");
			throw new AbortProcessingException(msg);
		}
	}
}
