/*
 * Backs a JSF screen that searches, edits and saves Cid records and keeps the dated versions of
 * their CidComplemento data. Three MultiSelectNavigable widgets hold picked Cids under the status
 * flags "S", "N" and "T". The principal field chooses which widget the search and category actions
 * fill. Values typed into the form are kept in bean fields: editAction loads them from the current
 * complement, and prepararCidComplemento copies them into a new complement version, which must run
 * before super.salvar() so both versions are persisted. Every version change is dated from the
 * next competencia to release, which comes from the CompetenciaManager.
 */
package br.gov.drarirel.tup.cid.ui.jsf;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.tup.cid.modelo.Agravo;
import br.gov.drarirel.tup.cid.modelo.CapituloCid;
import br.gov.drarirel.tup.cid.modelo.CategoriaCid;
import br.gov.drarirel.tup.cid.modelo.Cid;
import br.gov.drarirel.tup.cid.modelo.CidComplemento;
import br.gov.drarirel.tup.cid.modelo.Estadio;
import br.gov.drarirel.tup.cid.modelo.FiltroCid;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Sexo;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.common.ui.jsf.MultiSelectNavigable;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.historicoprocedimento.modelo.ProcedimentoCid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

public class CidBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<Cid, String> {

	private boolean exibeSelect;

	private MultiSelectNavigable multiSelectPrincipal;
	private MultiSelectNavigable multiSelectSecundarios;
	private MultiSelectNavigable multiSelectCausasAssociadas;
	private String principal = "S";

	/**
	 * These three values belong to the edit form. editAction fills them from the Cid's current
	 * complement, and prepararCidComplemento copies them into a new CidComplemento.
	 */
	private Integer camposIrradiados;
	private Agravo agravo;
	private Estadio estadio;

	private Sexo sexo;

	private Competencia competencia;

	private CapituloCid capituloCid;

	private boolean exibeDataTableFiltrado;

	/**
	 * The manager is looked up once per bean instance, when the bean is built. The prepare methods
	 * use it only to get the next competencia to release.
	 */
	private final CompetenciaManager cm = LocatorFactory
			.getLocator().locate("service://competenciaManager");

	private static final Logger log = Logger.getLogger(CidBB.class);

	public CidBB() {

		super(Cid.class, FiltroCid.class);

		multiSelectPrincipal = new MultiSelectNavigable();
		multiSelectSecundarios = new MultiSelectNavigable();
		multiSelectCausasAssociadas = new MultiSelectNavigable();

	}

	/**
	 * Creates an empty Cid on first access, so form bindings and the prepare methods never get
	 * null. The Cid is stored in the inherited object field.
	 */
	public Cid getCid() {

		if (object == null) {
			object = new Cid();
		}

		return object;
	}

	@Override
	protected String parseKey(String strkey) {
		return strkey;
	}

	/**
	 * Builds a label such as "A00 - Name" from the code and the name. String.valueOf turns a null
	 * code into the text "null" rather than throwing.
	 */
	@Override
	protected String getDescription(Cid cid) {
		return new StringBuilder(String.valueOf(cid.getCodigo())).append(" - ")
				.append(cid.getNome()).toString();
	}

	/**
	 * Refills the left side of whichever widget principal selects. It returns null, so JSF shows
	 * the same view again.
	 */
	public String consultarCID() {
		log.info("Consultando cid para o multiselect");

		this.getMultiSelectNavigable().setSelectItensInLeftSide(
				this.getOrderedSelectItens());
		return null;
	}

	/**
	 * The new category is always stored in the filter, even when it is null. The left-side list is
	 * reloaded only for a non-null category, so clearing the category leaves the previous options
	 * in place.
	 */
	public void listenerSelectOneCategoriaCid(ValueChangeEvent event)
			throws AbortProcessingException {
		FiltroCid filtroCid = (FiltroCid) getFiltro();
		CategoriaCid categoriaCid = (CategoriaCid) event.getNewValue();
		if (log.isInfoEnabled()) {
			log.info(new StringBuilder("Selecionando categoria ").append(
					categoriaCid).toString());
		}
		filtroCid.setCategoriaCid(categoriaCid);

		if (categoriaCid != null) {
			this.getMultiSelectNavigable().setSelectItensInLeftSide(
					this.getOrderedSelectItens());
		}
	}

	public List<ProcedimentoCid> getProcedimentoCidsPrincipais() {
		return getProcedimentoCids(multiSelectPrincipal, "S");
	}

	public List<ProcedimentoCid> getProcedimentoCidsSecundarios() {
		return getProcedimentoCids(multiSelectSecundarios, "N");
	}

	public List<ProcedimentoCid> getProcedimentoCidsCausasAssociadas() {
		return getProcedimentoCids(multiSelectCausasAssociadas, "T");
	}

	/**
	 * Turns each item on the widget's right side into a new ProcedimentoCid. The item value is
	 * resolved to a Cid through getAsObject with no context or component, and the given status
	 * flag is stamped on it. An empty right side yields an empty list.
	 */
	private List<ProcedimentoCid> getProcedimentoCids(
			MultiSelectNavigable multiSelect, String principal) {
		List<ProcedimentoCid> procedimentoCids = new ArrayList<ProcedimentoCid>();
		List<SelectItem> list = multiSelect.getSelectItensRight();

		ProcedimentoCid procedimentoCid = null;

		for (SelectItem item : list) {
			Cid cid = (Cid) getAsObject(null, null, (String) item.getValue());
			procedimentoCid = new ProcedimentoCid();
			procedimentoCid.setCid(cid);
			procedimentoCid.setStatusPrincipal(principal);

			procedimentoCids.add(procedimentoCid);
		}

		return procedimentoCids;
	}

	public void setProcedimentoCidsPrincipais(Collection<ProcedimentoCid> list) {
		setProcedimentoCids(list, multiSelectPrincipal);
	}

	public void setProcedimentoCidsSecundarios(Collection<ProcedimentoCid> list) {
		setProcedimentoCids(list, multiSelectSecundarios);
	}

	public void setProcedimentoCidsCausasAssociadas(
			Collection<ProcedimentoCid> list) {
		setProcedimentoCids(list, multiSelectCausasAssociadas);
	}

	/**
	 * Replaces the widget's whole right side. Each item uses the Cid itself as its value and
	 * getDescription as its label.
	 */
	private void setProcedimentoCids(Collection<ProcedimentoCid> list,
			MultiSelectNavigable multiSelect) {
		List<SelectItem> selectItens = new ArrayList<SelectItem>();
		for (ProcedimentoCid procedimentoCid : list) {
			Cid cid = procedimentoCid.getCid();
			selectItens.add(new SelectItem(cid, getDescription(cid)));
		}
		multiSelect.setSelectItensInRightSide(selectItens);
	}

	/**
	 * The keys are enum descriptions from MessageHelper, and NAO_SE_APLICA is left out. HashMap
	 * gives no order, and two constants with the same description would collapse into one entry.
	 */
	public Map<String, Sexo> getSelectItensSexo() {

		Map<String, Sexo> map = new HashMap<String, Sexo>();

		for (Sexo sexo : Sexo.values()) {
			if (sexo == Sexo.NAO_SE_APLICA) {

				continue;
			}

			map.put(MessageHelper.getEnumDescription(sexo), sexo);
		}

		return map;
	}

	public Map<String, Agravo> getSelectItensAgravo() {

		Map<String, Agravo> map = new HashMap<String, Agravo>();

		for (Agravo agravo : Agravo.values()) {
			map.put(MessageHelper.getEnumDescription(agravo), agravo);
		}

		return map;
	}

	public Map<String, Estadio> getSelectItensEstadio() {

		Map<String, Estadio> map = new HashMap<String, Estadio>();

		for (Estadio estadio : Estadio.values()) {
			map.put(MessageHelper.getEnumDescription(estadio), estadio);
		}

		return map;
	}

	/**
	 * Resets the filter and empties all three widgets. The principal value and the form fields
	 * such as sexo and agravo are kept.
	 */
	public void clearBackingBean() {
		this.filtro = null;

		multiSelectPrincipal.clear();
		multiSelectSecundarios.clear();
		multiSelectCausasAssociadas.clear();
	}

	/**
	 * Picks a widget by flag. For example, "N" returns the secondaries widget, and "S" or null
	 * returns the principal widget. Any other value, "T" included, returns the causas associadas
	 * widget.
	 */
	public MultiSelectNavigable getMultiSelectNavigable() {
		return (this.principal != null ?
				(!this.principal.equals("S") ? (this.principal.equals("N") ? multiSelectSecundarios
						: multiSelectCausasAssociadas)
						: multiSelectPrincipal)
				: multiSelectPrincipal);
	}

	public String getPrincipal() {
		return this.principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public Cid getVazio() {
		return new Cid();
	}

	public boolean isExibeSelect() {
		return exibeSelect;
	}

	public void setExibeSelect(boolean exibeSelect) {
		this.exibeSelect = exibeSelect;
	}

	public Integer getCamposIrradiados() {
		return camposIrradiados;
	}

	public void setCamposIrradiados(Integer camposIrradiados) {
		this.camposIrradiados = camposIrradiados;
	}

	public Estadio getEstadio() {
		return estadio;
	}

	public void setEstadio(Estadio estadio) {
		this.estadio = estadio;
	}

	public Agravo getAgravo() {
		return agravo;
	}

	public void setAgravo(Agravo agravo) {
		this.agravo = agravo;
	}

	public Competencia getCompetencia() {
		return competencia;
	}

	public void setCompetencia(Competencia competencia) {
		this.competencia = competencia;
	}

	public Sexo getSexo() {
		return sexo;
	}

	public void setSexo(Sexo sexo) {
		this.sexo = sexo;
	}

	public CapituloCid getCapituloCid() {
		return capituloCid;
	}

	public void setCapituloCid(CapituloCid capituloCid) {
		this.capituloCid = capituloCid;
	}

	public boolean isExibeDataTableFiltrado() {
		return exibeDataTableFiltrado;
	}

	public void setExibeDataTableFiltrado(boolean exibeDataTableFiltrado) {
		this.exibeDataTableFiltrado = exibeDataTableFiltrado;
	}

	/**
	 * Marks the current complement as revoked by the logged-in user, with an end taken from
	 * decrease() on the next competencia to release. It only changes the in-memory Cid and saves
	 * nothing.
	 */
	public void prepararCidComplementoUpdate() throws PersistenceManagerException {
		Competencia proxLiberar = cm.proximaCompetenciaALiberar();
		Cid cidUpdate = getCid();

		// pega o usuario atual do Contexto de Seguranca
		Usuario usuario = Contexto.getContextoAtual().getUsuario();

		cidUpdate.getCidComplementoVigente().setUsuarioExclusao(usuario);
		cidUpdate.getCidComplementoVigente().revogar(
				proxLiberar.decrease());
	}

	public void prepararCidComplementoInsert() throws PersistenceManagerException {

		Competencia proxLiberar = cm.proximaCompetenciaALiberar();

		Usuario usuario = Contexto.getContextoAtual().getUsuario();

		// The new version starts at the next competencia to release and has no end value.
		Vigencia vigencia = new Vigencia(proxLiberar, null);
		Date hoje = new Date();

		// Attaches to the Cid being inserted a one-element complement list with an empty
		// complement: the insert form has no complement fields.
		CidComplemento cc = new CidComplemento();
		cc.setCodigoCid(getCid().getCodigo());
		cc.setDataInsercao(hoje);
		cc.setUsuarioInsercao(usuario);
		cc.setVigencia(vigencia);

		List<CidComplemento> ccList = new ArrayList<CidComplemento>();
		ccList.add(cc);

		getCid().setCidComplemento(ccList);
	}

	/**
	 * A new Cid is stored with its first complement, so it has a current one to edit.
	 */
	@Override
	public String inserir() {
		try {
			prepararCidComplementoInsert();
		} catch (PersistenceManagerException e) {
			return tratarExcecao(e);
		}
		return super.inserir();
	}

	/**
	 * Versions a complement in place on the current Cid. It finds the first complement whose
	 * vigencia is vigente, takes it out, revokes it and records who excluded it. It then adds that
	 * old version back along with a new one built from the form fields. If no complement is
	 * vigente, ccAntigo stays null and the revogar call throws NullPointerException.
	 */
	public void prepararCidComplemento() throws PersistenceManagerException {
		Competencia proxLiberar = cm.proximaCompetenciaALiberar();

		// pega o usuario atual do Contexto de Seguranca
		Usuario usuario = Contexto.getContextoAtual().getUsuario();

		Vigencia vigencia = new Vigencia(proxLiberar, null);
		Date hoje = new Date();

		// Revoga o ultimo vigente
		CidComplemento ccAntigo = null;

		for (CidComplemento versao : getCid().getCidComplemento()) {
			if (versao.getVigencia().isVigente()) {
				ccAntigo = versao;
				break;
			}
		}
		getCid().removerCidComplemento(ccAntigo);
		// The old version ends at decrease() of the competencia where the new one starts. This
		// keeps the two vigencias from sharing a start point.
		ccAntigo.revogar(proxLiberar.decrease());
		ccAntigo.setUsuarioExclusao(usuario);

		// cria o novo cidcomplemento para gravar
		CidComplemento ccNovo = new CidComplemento();
		ccNovo.setCodigoCid(getCid().getCodigo());
		ccNovo.setCamposIrradiados(getCamposIrradiados());
		ccNovo.setAgravo(getAgravo());
		ccNovo.setEstadio(getEstadio());
		ccNovo.setDataInsercao(hoje);
		ccNovo.setUsuarioInsercao(usuario);
		ccNovo.setVigencia(vigencia);

		// adiciona a lista do cid a versao antiga e a nova a ser gravada
		getCid().adicionarCidComplemento(ccAntigo);
		getCid().adicionarCidComplemento(ccNovo);
	}

	/**
	 * The prepare step must come first, or super.salvar() would persist the Cid without the
	 * version change.
	 */
	public String salvarCidComplemento() throws PersistenceManagerException {
		prepararCidComplemento();
		return super.salvar();
	}
	/**
	 * After the parent loads the chosen Cid, this copies its sexo, its current complement's fields
	 * and its chapter into the bean fields the form binds to. The Cid must have a current
	 * complement and a category, or these calls throw NullPointerException.
	 */
	@Override
	public void editAction(ActionEvent anEvent)
			throws AbortProcessingException {
		super.editAction(anEvent);

		setSexo(getCid().getSexo());
		setAgravo(getCid().getCidComplementoVigente().getAgravo());
		setEstadio(getCid().getCidComplementoVigente().getEstadio());
		setCamposIrradiados(getCid().getCidComplementoVigente().getCamposIrradiados());
		
		setCapituloCid(getCid().getCategoriaCid().getCapituloCid());
	}
	
	/**
	 * Copies the code typed on the form, the chosen chapter and the chosen category into the
	 * filter before the inherited search runs, so the query matches what the user entered.
	 */
	@Override
	public String consultarPorFiltro() {
		FiltroCid filtroCid = (FiltroCid) getFiltro();
		filtroCid.setCodigo(getCid().getCodigo());
		filtroCid.setCapituloCid(getCapituloCid());
		filtroCid.setCategoriaCid(getCid().getCategoriaCid());
		
		return super.consultarPorFiltro();
	}
}
