/*
 * Backing bean for the JSF screens that create and edit a procedure history record
 * (HistoricoProcedimento) and the procedure it wraps. The record being edited lives in the
 * inherited object field. Its many associations are spread into other session backing beans
 * (leito, habilitacao, cid, cbo, TUSS, RENASES and others) by updateBackingBeans, and they are
 * gathered back by updateObject or inserir when the user saves, validates or inserts. Editing
 * starts from setCodigoParaEdicao, historicoSelecionadoParaEdicao or selecionarHistorico;
 * prepararParaEdicao checks permission, primes the subgroup and form filters, then clears and
 * refills the other beans, in that order. telaDeOrigem picks the navigation outcome of cancelar
 * and salvar, and persistence goes through a ProcedimentoManager located by service name.
 */
package br.gov.drarirel.tup.historicoprocedimento.ui.jsf;

import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.general.event.EventManager;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.cbo.modelo.CategoriaCbo;
import br.gov.drarirel.tup.cbo.ui.jsf.CboBB;
import br.gov.drarirel.tup.cid.ui.jsf.CidBB;
import br.gov.drarirel.tup.common.core.modelo.Sexo;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.common.ui.jsf.TupJSFUtil;
import br.gov.drarirel.tup.common.ui.jsf.TupPersistenceBackingBean;
import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.estrutura.modelo.FiltroFormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;
import br.gov.drarirel.tup.estrutura.ui.jsf.FormaOrganizacaoBB;
import br.gov.drarirel.tup.estrutura.ui.jsf.SubGrupoBB;
import br.gov.drarirel.tup.financiamento.modelo.FiltroRubrica;
import br.gov.drarirel.tup.financiamento.modelo.Financiamento;
import br.gov.drarirel.tup.financiamento.ui.jsf.RubricaBB;
import br.gov.drarirel.tup.habilitacao.ui.jsf.GrupoHabilitacaoBB;
import br.gov.drarirel.tup.habilitacao.ui.jsf.HabilitacaoBB;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.util.ProcedimentoFormat;
import br.gov.drarirel.tup.incremento.ui.jsf.IncrementoBB;
import br.gov.drarirel.tup.leito.ui.jsf.LeitoBB;
import br.gov.drarirel.tup.modalidade.modelo.Modalidade;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.procedimento.modelo.Finalidade;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoException;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoManager;
import br.gov.drarirel.tup.procedimento.ui.jsf.ProcedimentoOrigemBB;
import br.gov.drarirel.tup.rededeatencao.ui.jsf.ProcedimentoRedeBB;
import br.gov.drarirel.tup.registro.modelo.Registro;
import br.gov.drarirel.tup.regracondicionada.ui.jsf.RegraCondicionadaBB;
import br.gov.drarirel.tup.renasestuss.modelo.FiltroRENASES;
import br.gov.drarirel.tup.renasestuss.modelo.FiltroTUSS;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoRENASES;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoTUSS;
import br.gov.drarirel.tup.servico.ui.jsf.ServicoClassificacaoBB;
import br.gov.drarirel.tup.validarprocedimento.modelo.ItemLogValidacao;
import br.gov.drarirel.tup.validarprocedimento.negocio.ProcessaProcedimento;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.faces.FacesException;
import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * The generic arguments tell the persistence base bean the entity type and its Integer key, which
 * parseKey and toKey produce.
 */
public class HistoricoProcedimentoBB extends TupPersistenceBackingBean<HistoricoProcedimento, Integer> {

	/**
	 * Form-bound copy of the record's modalities. updateBackingBeans fills it, clearBackingBeans
	 * sets it to null, and updateObject or inserir copy it back. It must be non-null when either
	 * of those runs.
	 */
	private Modalidade[] modalidades;

	/**
	 * Form-bound copy of the record's registros, with the same lifecycle as modalidades: filled on
	 * edit, nulled on clear, copied back on save or insert.
	 */
	private Registro[] registros;

	/**
	 * Form-bound copy of the record's details. Unlike the other two arrays, it may be null when
	 * gathered, because preencheDetalhes skips a null array.
	 */
	private Detalhe[] detalhes;

	/**
	 * Starts true. Only the accessors below read or write it.
	 */
	private boolean btnAbrirDescricao = true;

	/**
	 * This class reads it but never assigns it, so it keeps its default false.
	 */
	private boolean btnFecharDescricao;

	/**
	 * Holds the bound input component, not the age value. changeSelectSexoListener writes through
	 * it to clear the field on the server side.
	 */
	private UIInput idadeMinima;

	private UIInput idadeMaxima;

	private static final Logger log = Logger.getLogger(HistoricoProcedimentoBB.class);

	/**
	 * Result of the last validar call that found messages. It is reset to null when validation
	 * passes, so the view shows only a current failure report.
	 */
	private ItemLogValidacao itemLogValidacao;
	
	/**
	 * Cached by getProcedimentoManager on first use and then reused for the life of this bean.
	 */
	private ProcedimentoManager procedimentoManager;
	
	/**
	 * Identifier of the tab last clicked, taken from the component's "aba" attribute in
	 * abaSelecionada.
	 */
	private String abaEmExibicao;

	/**
	 * Screen the edit came from. Only TELA_NAO_PUBLICADOS is tested; any other value, including
	 * the default 0, leads cancelar and salvar to the published-screen outcomes.
	 */
	private int telaDeOrigem;

	/**
	 * Marker value for telaDeOrigem. Nothing compares against it directly, so it behaves like any
	 * value other than TELA_NAO_PUBLICADOS.
	 */
	public static final int TELA_PUBLICADOS = 26;

	/**
	 * Marker value for telaDeOrigem, set by historicoSelecionadoParaEdicao and compared by
	 * cancelar and salvar.
	 */
	public static final int TELA_NAO_PUBLICADOS = 4;

	public HistoricoProcedimentoBB() {
		super(HistoricoProcedimento.class, FiltroHistoricoProcedimento.class);
		// evitamos a criação de um filtro nulo
		getFiltro();
	}

	/**
	 * Never returns null. With no record yet, it builds an empty one with a blank Procedimento,
	 * marked to be ignored for publication, so the insert screen always has a target. With a
	 * record, it fires web.onBeforeEdit on every call, and also for the procedure once the record
	 * has an id. Frequent getter calls from the view therefore fire the event repeatedly.
	 */
	public HistoricoProcedimento getHistoricoProcedimento() {
		if (object == null) {
			object = new HistoricoProcedimento();
			object.setProcedimento(new Procedimento());
			object.setIgnorarParaPublicacao(true);
		} else {
			EventManager.fireEvent("web.onBeforeEdit", new Object[] { object });
			// Only a persisted history (non-null id) gets the extra event for its procedure; a new
			// one does not.
			if (object.getId() != null) {
				EventManager.fireEvent("web.onBeforeEdit", new Object[] { object.getProcedimento() });
			}
		}
		return object;
	}

	/**
	 * Marcar o historico da vez para editar pelo código. Chamado a partir da
	 * lista de procedimentos alterados, editados. Soh busca no banco o
	 * historico se o código solicitado for diferente do atual.
	 * 
	 * @param codigoProcedimento
	 *            O código do procedimento a ser editado.
	 */
	public void setCodigoParaEdicao(String codigoProcedimento) {
		// se vai ter que fazer uma query no banco e já está editando (retornou
		// tarde demais) não precisa mais editar
		if (object != null && object.getProcedimento().getCodigo() != null
				&& object.getProcedimento().getCodigo().equals(codigoProcedimento)) {
			// The requested code is already the one being edited, so the current object and
			// everything spread into the other beans is kept. The query and the reset are skipped,
			// and unsaved form changes are not lost.
			return;
		}
		// The query looks for the single pending, unpublished history of this code whose purpose
		// is inclusion or alteration. findUniqueByFilter is given exactly these criteria, so at
		// most one such record is expected per code.
		FiltroHistoricoProcedimento filtro = new FiltroHistoricoProcedimento();
		filtro.setCodigoProcedimentoConsulta(codigoProcedimento);
		filtro.setEstadoPublicacao(EstadoPublicacao.PENDENTE);
		filtro.setFinalidades(Finalidade.INCLUIDO, Finalidade.ALTERADO);
		HistoricoProcedimento historicoParaEdicao;
		try {
			historicoParaEdicao = getPersistenceManager().findUniqueByFilter(filtro);
		} catch (PersistenceManagerException e) {
			// The error is logged and reported to the page through JSFUtils, then rethrown as
			// FacesException so the request stops instead of editing a stale record.
			log.error("Erro ao consultar procedimento pendente", e);
			JSFUtils.tratarExcecao(e);
			throw new FacesException(e);
		}
		prepararParaEdicao(historicoParaEdicao);
	}

	/**
	 * Selecionando para editar a partir da lista de procedimentos.
	 * 
	 * @param event
	 */
	public void historicoSelecionadoParaEdicao(ActionEvent event) throws AbortProcessingException {
		// voltar e não salvar nem cancelar causa um erro no componente
		// que se refere ao editado
		UIComponent componente = event.getComponent();
		// The clicked component carries the row object under the "historicoParaEdicao" attribute.
		// Only its id is used, because the record is reloaded just below.
		Map<?, ?> atributos = componente.getAttributes();
		HistoricoProcedimento historicoParaEdicao = (HistoricoProcedimento) atributos.get("historicoParaEdicao");

		// busca por chave
		try {
			// Reloading by key gives fresh database state rather than the possibly outdated row
			// from the list. A missing record and a persistence failure both become
			// AbortProcessingException, which stops this action listener.
			historicoParaEdicao = getPersistenceManager().findByKey(historicoParaEdicao.getId(), HistoricoProcedimento.class);
		} catch (ObjectNotFoundException e) {
			log.error("Erro ao consultar procedimento por chave", e);
			throw new AbortProcessingException(e);
		} catch (PersistenceManagerException e) {
			log.error("Erro de persistencia ao consultar procedimento por chave");
			throw new AbortProcessingException(e);
		}
		prepararParaEdicao(historicoParaEdicao);
		// This is set only after prepararParaEdicao returns. If the permission check throws,
		// telaDeOrigem keeps its previous value.
		telaDeOrigem = TELA_NAO_PUBLICADOS;
	}

	private void prepararParaEdicao(HistoricoProcedimento historicoParaEdicao) {
		// object is assigned only after the permission check, so when the check throws, the bean
		// keeps the record it held before.
		Usuario usuario = Contexto.getContextoAtual().getUsuario();
		Procedimento procedimento = historicoParaEdicao.getProcedimento();
		// Permission is decided per form of organization. On refusal, an error message keyed with
		// the procedure code is queued, and processing aborts before any other bean is touched.
		if (!usuario.podeEditar(procedimento.getFormaOrganizacao())) {
			TupJSFUtil.adicionaMensagemErro("erro.procedimento.alterar.permissao", procedimento.getCodigo());
			throw new AbortProcessingException("erro.procedimento.alterar.permissao");
		}
		object = historicoParaEdicao;
		if (log.isInfoEnabled()) {
			log.info(new StringBuilder("Editando ").append(historicoParaEdicao).toString());
		}
		// TODO se em algum momento o usuário mudar o backbean de outras coisas
		// além de grupo tem que lembrar de fazer aqui também
		FormaOrganizacao formaOrganizacao = object.getProcedimento().getFormaOrganizacao();
		SubGrupo subGrupo = formaOrganizacao.getSubGrupo();
		Grupo grupo = subGrupo.getGrupo();
		grupo.getCodigo();// inicializa
		// Primes the cascading selects: the subgroup list is filtered by the record's group and
		// the form list by its subgroup, so the dropdowns open matching the edited procedure.
		// limparFiltros undoes this after a successful insert.
		SubGrupoBB subGrupoBB = (SubGrupoBB) JSFUtils.getBackingBean("subGrupo");
		subGrupoBB.getFilter().setGrupo(grupo);
		subGrupoBB.setExibeSelect(true);
		FormaOrganizacaoBB formaBB = (FormaOrganizacaoBB) JSFUtils.getBackingBean("formaOrganizacao");
		((FiltroFormaOrganizacao) formaBB.getFiltro()).setSubGrupo(subGrupo);
		formaBB.setExibeSelect(true);

		// para iniciar em branco
		clearBackingBeans();
		updateBackingBeans();
	}

	@Override
	public String cancelar() {
		// This discards this bean and the other backing beans, so the next visit starts empty.
		limparBackingBean();
		// Example: after historicoSelecionadoParaEdicao, telaDeOrigem equals TELA_NAO_PUBLICADOS
		// and the outcome is "cancelou-nao-publicados"; after selecionarHistorico alone, with the
		// default 0, it is "cancelou-publicados".
		return getTelaDeOrigem() == TELA_NAO_PUBLICADOS ? "cancelou-nao-publicados" : "cancelou-publicados";
	}

	/**
	 * Zera o Bean (o atributo historico vai deixar de apontar para o objeto
	 * ativo no contexto de JSF).
	 */
	private void limparBackingBean() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		Application application = facesContext.getApplication();
		// Setting the EL variable #{historicoProcedimento} to null drops the scoped instance, so a
		// later reference to that name resolves a new bean. This Java instance keeps running in
		// the meantime.
		ValueBinding bbValueBinding = application.createValueBinding("#{historicoProcedimento}");
		bbValueBinding.setValue(facesContext, null);
		JSFUtils.removeBackingBeans();
	}

	/**
	 * Ajuda na hora de gerar o código de um novo procedimento - quando o
	 * usuário muda a subforma.
	 * 
	 * @param event
	 *            O evento da view ao mudar o valor.
	 */
	public void formaOrganizacaoAlterada(ValueChangeEvent event) {
		FormaOrganizacao formaOrganizacao = (FormaOrganizacao) event.getNewValue();
		String codigoProcedimento;
		// No form selected means no code can be generated, so the code field is blanked.
		if (formaOrganizacao == null) {
			codigoProcedimento = "";
		} else {
			try {
				// The manager proposes the next free procedure code inside the chosen form. On
				// ProcedimentoException the error is shown and the code is blanked rather than
				// leaving a stale one.
				codigoProcedimento = ((ProcedimentoManager) LocatorFactory.getLocator().locate("service://procedimentoManager"))
					.getCodigoDisponivel(formaOrganizacao);
			} catch (ProcedimentoException e) {
				TupJSFUtil.tratarExcecaoProcedimento(e);
				codigoProcedimento = "";
			}
		}
		// The value goes into the history's codigoProcedimento, not into the Procedimento. inserir
		// copies it there just before creation.
		getHistoricoProcedimento().setCodigoProcedimento(codigoProcedimento);
	}

	/**
	 * Insertion is detected by the procedure having no id yet: once persisted, it is an edit.
	 * Reading the record through getHistoricoProcedimento also fires the edit events when a record
	 * exists.
	 */
	public boolean isInclusaoDeProcedimento() {
		if (getHistoricoProcedimento().getProcedimento().getId() != null) {
			return false;
		}
		return true;
	}

	public void abaSelecionada(ActionEvent event) {
		// voltar e não salvar nem cancelar causa um erro no componente
		// que se refere ao editado
		UIComponent componente = event.getComponent();
		Map<?, ?> atributos = componente.getAttributes();
		// The tab identifier comes from the clicked component's "aba" attribute. A component
		// without it sets the field to null.
		abaEmExibicao  = (String) atributos.get("aba");
	}
	
	public String getAbaEmExibicao(){
		return abaEmExibicao;
	}
	
	
	@Override
	protected Integer parseKey(String strkey) {
		// Example: "15" gives 15 and "0" gives null, meaning no key. A non-numeric or null string
		// throws NumberFormatException from Integer.valueOf.
		int key = Integer.valueOf(strkey);
		return key != 0 ? Integer.valueOf(key) : null;
	}

	private void limparFiltros() {
		log.debug("Limpando filtros de subgrupo e de formaOrganizacao no historicoBB");
		// Setting both filters to null undoes the group and subgroup priming done by
		// prepararParaEdicao, so the next screen's selects are unfiltered.
		SubGrupoBB subGrupoBB = (SubGrupoBB) JSFUtils.getBackingBean("subGrupo");
		subGrupoBB.setFilter(null);
		FormaOrganizacaoBB formaOrganizacaoBB = (FormaOrganizacaoBB) JSFUtils.getBackingBean("formaOrganizacao");
		formaOrganizacaoBB.setFilter(null);

	}

	/**
	 * Builds a new procedure from the form. It gathers the arrays of this bean and the selections
	 * of every related bean, then hands them all to criarProcedimento in one call. On success it
	 * tears down all editing state and returns "sucesso". On ProcedimentoException it leaves every
	 * bean intact so the user can correct the form, and returns "falha".
	 */
	public String inserir() {
		if (log.isInfoEnabled()) {
			log.info(new StringBuilder("Inserir historico ").append(object).toString());
		}
		try {
			if (log.isDebugEnabled()) {
				log.debug(new StringBuilder("setando nome ").append(object.getNome()).toString());
			}
			// coleção com as associação "soltas" direto do backing bean
			// os complexos
			Collection<Registro> registros = new LinkedList<Registro>();
			// The registros and modalidades arrays must be non-null at this point; only detalhes
			// tolerates null, through preencheDetalhes.
			for (Registro registro : this.registros) {
				registros.add(registro);
			}
			// os simples
			Collection<Detalhe> detalhes = new LinkedList<Detalhe>();
			preencheDetalhes(detalhes);
			// os simplérrimos
			Collection<Modalidade> modalidades = new LinkedList<Modalidade>();
			for (Modalidade modalidade : this.modalidades) {
				modalidades.add(modalidade);
			}
			// os que vão pro MN -- TODO reconferir a lista se possível
			LeitoBB leitoBB = (LeitoBB) JSFUtils.getBackingBean("leito");
			HabilitacaoBB habilitacaoBB = (HabilitacaoBB) JSFUtils.getBackingBean("habilitacao");
			GrupoHabilitacaoBB grupoHabilitacaoBB = (GrupoHabilitacaoBB) JSFUtils.getBackingBean("grupoHabilitacao");
			IncrementoBB incrementoBB = (IncrementoBB) JSFUtils.getBackingBean("incremento");
			CidBB cidBB = (CidBB) JSFUtils.getBackingBean("cid");
			CboBB cboBB = (CboBB) JSFUtils.getBackingBean("cbo");
			ServicoClassificacaoBB servicoClassificacaoBB = (ServicoClassificacaoBB) JSFUtils.getBackingBean("servicoClassificacao");

			ProcedimentoOrigemBB procedimentoOrigemBB = (ProcedimentoOrigemBB) JSFUtils.getBackingBean("procedimentoOrigem");
			ProcedimentoRedeBB procedimentoRedeBB = (ProcedimentoRedeBB) JSFUtils.getBackingBean("procedimentoRede");

			RegraCondicionadaBB regraCondicionadaBB = (RegraCondicionadaBB) JSFUtils.getBackingBean("regraCondicionadaBB");

			AbaProcedimentoBB<ProcedimentoTUSS, Integer, FiltroTUSS> abaProcedimentoTUSSBB = 
							(AbaProcedimentoBB<ProcedimentoTUSS, Integer, FiltroTUSS>) JSFUtils.getBackingBean("abaProcedimentoTUSSBB");
			
			AbaProcedimentoBB<ProcedimentoRENASES, Integer, FiltroRENASES> abaProcedimentoRenasesBB = 
							(AbaProcedimentoBB<ProcedimentoRENASES, Integer, FiltroRENASES>)JSFUtils.getBackingBean("abaProcedimentoRenasesBB");
			
			// The CBO categories are read by evaluating the bean path
			// "abaCategoriaCBO.elementosAdicionados" rather than through a bean object, hence the
			// unchecked cast.
			@SuppressWarnings("unchecked")
			Collection<CategoriaCbo> categoriasCbo = (Collection<CategoriaCbo>) JSFUtils.getBackingBean("abaCategoriaCBO.elementosAdicionados");
			
			// antes de criar recheca o código deve ser validado
			object.getProcedimento().setCodigo(object.getCodigoProcedimento());
			// tudo certo / monta coleções
						
			getProcedimentoManager().criarProcedimento(object, registros, detalhes, modalidades,
				leitoBB.getLeitosSelecionados(), habilitacaoBB.getHabilitacoesSelecionadas(),
				grupoHabilitacaoBB.getGruposHabilitacaoSelecionados(), incrementoBB.getIncrementos(),
				cidBB.getProcedimentoCidsPrincipais(), cidBB.getProcedimentoCidsSecundarios(), cidBB.getProcedimentoCidsCausasAssociadas(),
				cboBB.getCbosSelecionados(), categoriasCbo, servicoClassificacaoBB.getServicos(), 
				procedimentoOrigemBB.getProcedimentosOrigemSelecionados(), procedimentoRedeBB.getComponentesAdicionados(),
				regraCondicionadaBB.getRegras(), abaProcedimentoTUSSBB.getProcedimentosTuss(), abaProcedimentoRenasesBB.getProcedimentosRENASES());
			// Teardown order: drop this bean from scope, reset the related beans' selections,
			// clear the select filters, remove the backing beans, then queue the success message
			// for the next view.
			limparBackingBean();
			clearBackingBeans();
			limparFiltros();
			JSFUtils.removeBackingBeans();
			addMessage(FacesMessage.SEVERITY_INFO, "message.insert.br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento");
			return "sucesso";
		} catch (ProcedimentoException e) {
			log.error("Erro impediu a cricacao de procedimento", e);
			TupJSFUtil.tratarExcecaoProcedimento(e);
			return "falha";
		}
	}

	@Override
	protected String getDescription(HistoricoProcedimento historicoProcedimento) {
		// The description shown for a record is produced entirely by ProcedimentoFormat.
		return new ProcedimentoFormat().format(historicoProcedimento);
	}

	public Map<String, Sexo> getSelectItensSexo() {
		// Maps a display label to its enum constant for the sex select. HashMap gives no fixed
		// order, and two constants with the same description would collapse into one entry.
		Map<String, Sexo> map = new HashMap<String, Sexo>();
		for (Sexo sexo : Sexo.values()) {
			map.put(MessageHelper.getEnumDescription(sexo), sexo);
		}
		return map;
	}

	public String editarProcedimento() {
		if (log.isInfoEnabled()) {
			log.info(new StringBuilder("Editar historico ").append(object).toString());
		}
		// isEditando comes from the base bean. Only when editing is already underway does this
		// navigate to "cadastrarProcedimento"; otherwise null keeps the current view.
		if (isEditando()) {
			log.warn("Já estava editando....");
			return "cadastrarProcedimento";
		} else {
			return null;
		}
	}

	public void selecionarHistorico(ActionEvent anEvent) throws AbortProcessingException {
		// The clicked datatable row is stored first and then replaced by a fresh copy loaded by
		// id. If loading fails, the error is reported and the unrefreshed row stays as object.
		// Unlike historicoSelecionadoParaEdicao, this does not prepare the other beans or set
		// telaDeOrigem.
		object = (HistoricoProcedimento) JSFUtils.getDatatableSelected(anEvent);
		if (log.isInfoEnabled()) {
			log.info(new StringBuilder("Selecionado o histórico ").append(object).toString());
		}
		try {
			object = consultarPorChave(object.getId());
		} catch (Exception e) {
			log.error("Erro ao consultar historico por chave", e);
			JSFUtils.tratarExcecao(e);
		}
	}

	@Override
	public String salvar() {
		if (log.isInfoEnabled()) {
			log.info(new StringBuilder("Salvar as aalterações do histórico ").append(object).toString());
		}
		// The rubrica is checked against the current financing before gathering, so a rubrica that
		// no longer fits is saved as null.
		checkRubrica(object.getFinanciamento());
		// Writes the form state into the edited object itself. If saving then fails, object
		// already holds the form values.
		object = updateObject(false);
		try {
			// After a successful save, the other beans are cleared and removed, but unlike inserir
			// this bean is not dropped from scope.
			getProcedimentoManager().alterarHistoricoProcedimento(object);
			final String proximo;
			if (getTelaDeOrigem() == TELA_NAO_PUBLICADOS) {
				proximo = "nao-publicado-salvo";
			} else {
				proximo = "publicado-salvo";
			}
			clearBackingBeans();
			JSFUtils.removeBackingBeans();
			addMessage(FacesMessage.SEVERITY_INFO, "message.edit.br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento");
			return proximo;
		} catch (ProcedimentoException e) {
			TupJSFUtil.tratarExcecaoProcedimento(e);
			log.error("Erro ao tentar salvar alteracoes num historico", e);
			return "falha";
		}
	}

	/**
	 * Desabilita idades mínima e máxima quando o sexo não se aplicar.
	 * 
	 * @param event
	 */
	public void changeSelectSexoListener(ValueChangeEvent event) throws AbortProcessingException {
		Sexo sexo = (Sexo) event.getNewValue();
		log.info(new StringBuilder("Selecionando o sexo ").append(MessageHelper.getEnumDescription(sexo)).toString());
		// Only NAO_SE_APLICA clears the two age fields; choosing any other sex restores nothing.
		// Both component bindings must have been set by JSF before this listener runs.
		if (sexo == Sexo.NAO_SE_APLICA) {
			log.info("Desabilitando as idades (já que o sexo não se aplica).");
			idadeMinima.setValue(null);
			idadeMaxima.setValue(null);
		}
	}

	/**
	 * Resets everything spread out by updateBackingBeans. The three arrays are nulled, and each
	 * related bean is cleared through clearBackingBean or zerar. prepararParaEdicao, inserir and
	 * salvar call it, and it must precede updateBackingBeans because some beans only append.
	 */
	public void clearBackingBeans() {
		log.debug("Limpando os dados do histórico que estão espalhados por vários backingbeans");
		modalidades = null;
		detalhes = null;
		registros = null;
		LeitoBB leito = (LeitoBB) JSFUtils.getBackingBean("leito");
		leito.clearBackingBean();
		HabilitacaoBB habilitacao = (HabilitacaoBB) JSFUtils.getBackingBean("habilitacao");
		habilitacao.clearBackingBean();
		GrupoHabilitacaoBB grupoHabilitacaoBB = (GrupoHabilitacaoBB) JSFUtils.getBackingBean("grupoHabilitacao");
		grupoHabilitacaoBB.clearBackingBean();
		ServicoClassificacaoBB servicoClassificacaoBB = (ServicoClassificacaoBB) JSFUtils.getBackingBean("servicoClassificacao");
		servicoClassificacaoBB.clearBackingBean();
		IncrementoBB incrementoBB = (IncrementoBB) JSFUtils.getBackingBean("incremento");
		incrementoBB.clearBackingBean();
		ProcedimentoOrigemBB procedimentoOrigemBB = (ProcedimentoOrigemBB) JSFUtils.getBackingBean("procedimentoOrigem");
		procedimentoOrigemBB.clearBackingBean();
		CidBB cidBB = (CidBB) JSFUtils.getBackingBean("cid");
		cidBB.clearBackingBean();
		CboBB cboBB = (CboBB) JSFUtils.getBackingBean("cbo");
		cboBB.clearBackingBean();
		AbaSimplesProcedimentoBB abaCategoriaCbo = (AbaSimplesProcedimentoBB)JSFUtils.getBackingBean("abaCategoriaCBO");
		abaCategoriaCbo.zerar();
		RegraCondicionadaBB regraCondicionadaBB = (RegraCondicionadaBB) JSFUtils.getBackingBean("regraCondicionadaBB");
		regraCondicionadaBB.clearBackingBean();
		ProcedimentoRedeBB procedimentoRedeBB = (ProcedimentoRedeBB) JSFUtils.getBackingBean("procedimentoRede");
		procedimentoRedeBB.zerar();
		
		AbaProcedimentoBB<ProcedimentoTUSS, Integer, FiltroTUSS> abaProcedimentoTUSSBB = 
			(AbaProcedimentoBB<ProcedimentoTUSS, Integer, FiltroTUSS>) JSFUtils.getBackingBean("abaProcedimentoTUSSBB");
		abaProcedimentoTUSSBB.clearBackingBean();
		
		AbaProcedimentoBB<ProcedimentoRENASES, Integer, FiltroRENASES> abaProcedimentoRenasesBB = 
			(AbaProcedimentoBB<ProcedimentoRENASES, Integer, FiltroRENASES>) JSFUtils.getBackingBean("abaProcedimentoRenasesBB");
		abaProcedimentoRenasesBB.clearBackingBean();
		
	}

	@SuppressWarnings("unchecked")
	private HistoricoProcedimento updateObject(boolean clone) {
		// With clone true it works on the object returned by copia(), so validar can check the
		// form's current state while the edited record stays unchanged. With false it writes
		// straight into object.
		HistoricoProcedimento historicoProcedimento = clone ? object.copia() : object;
		log.debug(new StringBuilder("Juntando os dados do histórico").append(clone ? " (clone)" : "").toString());
		Collection<Registro> registros = historicoProcedimento.getRegistros();
		// Each target collection is cleared before refilling, so items removed in the form also
		// disappear from the record instead of lingering.
		registros.clear();
		for (Registro registro : this.registros) {
			registros.add(registro);
		}
		Collection<Detalhe> detalhes = historicoProcedimento.getDetalhes();
		detalhes.clear();
		preencheDetalhes(detalhes);
		Collection<Modalidade> modalidades = historicoProcedimento.getModalidades();
		modalidades.clear();
		for (Modalidade modalidade : this.modalidades) {
			modalidades.add(modalidade);
		}
		LeitoBB leitoBB = (LeitoBB) JSFUtils.getBackingBean("leito");
		historicoProcedimento.getLeitos().clear();
		historicoProcedimento.getLeitos().addAll(leitoBB.getLeitosSelecionados());
		HabilitacaoBB habilitacaoBB = (HabilitacaoBB) JSFUtils.getBackingBean("habilitacao");
		historicoProcedimento.getHabilitacoes().clear();
		historicoProcedimento.getHabilitacoes().addAll(habilitacaoBB.getHabilitacoesSelecionadas());
		GrupoHabilitacaoBB grupoHabilitacaoBB = (GrupoHabilitacaoBB) JSFUtils.getBackingBean("grupoHabilitacao");
		historicoProcedimento.getGruposHabilitacao().clear();
		historicoProcedimento.getGruposHabilitacao().addAll(grupoHabilitacaoBB.getGruposHabilitacaoSelecionados());
		IncrementoBB incrementoBB = (IncrementoBB) JSFUtils.getBackingBean("incremento");
		historicoProcedimento.getIncrementos().clear();
		historicoProcedimento.getIncrementos().addAll(incrementoBB.getIncrementos());
		CidBB cidBB = (CidBB) JSFUtils.getBackingBean("cid");
		historicoProcedimento.getCids().clear();
		historicoProcedimento.getCids().addAll(cidBB.getProcedimentoCidsPrincipais());
		historicoProcedimento.getCidsSecundarios().clear();
		historicoProcedimento.getCidsSecundarios().addAll(cidBB.getProcedimentoCidsSecundarios());
		historicoProcedimento.getCidsDeCausasAssociadas().clear();
		historicoProcedimento.getCidsDeCausasAssociadas().addAll(cidBB.getProcedimentoCidsCausasAssociadas());
		CboBB cboBB = (CboBB) JSFUtils.getBackingBean("cbo");
		historicoProcedimento.getCbos().clear();
		historicoProcedimento.getCbos().addAll(cboBB.getCbosSelecionados());
		// Read by evaluating the bean path, as in inserir, rather than through the abaCategoriaCBO
		// bean.
		Collection<CategoriaCbo> categoriasCbo = (Collection<CategoriaCbo>) JSFUtils.getBackingBean("abaCategoriaCBO.elementosAdicionados");
		historicoProcedimento.getCategoriasCbo().clear();
		historicoProcedimento.getCategoriasCbo().addAll(categoriasCbo);
		ServicoClassificacaoBB servicoClassificacaoBB = (ServicoClassificacaoBB) JSFUtils.getBackingBean("servicoClassificacao");
		historicoProcedimento.getServicos().clear();
		historicoProcedimento.getServicos().addAll(servicoClassificacaoBB.getServicos());
		ProcedimentoRedeBB procedimentoRedeBB = (ProcedimentoRedeBB) JSFUtils.getBackingBean("procedimentoRede");
		historicoProcedimento.getComponentesDeRede().clear();
		historicoProcedimento.getComponentesDeRede().addAll(procedimentoRedeBB.getComponentesAdicionados());
		ProcedimentoOrigemBB procedimentoOrigemBB = (ProcedimentoOrigemBB) JSFUtils.getBackingBean("procedimentoOrigem");
		// Origin procedures belong to the Procedimento rather than to the history, so they are
		// written one level down, and only into the edited record: a clone shares its Procedimento.
		if (!clone) {
			historicoProcedimento.getProcedimento().getProcedimentos().clear();
			historicoProcedimento.getProcedimento().getProcedimentos().addAll(procedimentoOrigemBB.getProcedimentosOrigemSelecionados());
		}
		RegraCondicionadaBB regraCondicionadaBB = (RegraCondicionadaBB) JSFUtils.getBackingBean("regraCondicionadaBB");
		historicoProcedimento.getRegras().clear();
		historicoProcedimento.getRegras().addAll(regraCondicionadaBB.getRegras());
		AbaProcedimentoBB<ProcedimentoTUSS, Integer, FiltroTUSS> abaProcedimentoTUSSBB = 
			(AbaProcedimentoBB<ProcedimentoTUSS, Integer, FiltroTUSS>) JSFUtils.getBackingBean("abaProcedimentoTUSSBB");
		historicoProcedimento.getProcedimentosTuss().clear();
		historicoProcedimento.getProcedimentosTuss().addAll(abaProcedimentoTUSSBB.getProcedimentosTuss());
		AbaProcedimentoBB<ProcedimentoRENASES, Integer, FiltroRENASES> abaProcedimentoRenasesBB = 
			(AbaProcedimentoBB<ProcedimentoRENASES, Integer, FiltroRENASES>) JSFUtils.getBackingBean("abaProcedimentoRenasesBB");
		historicoProcedimento.getProcedimentosRenases().clear();
		historicoProcedimento.getProcedimentosRenases().addAll(abaProcedimentoRenasesBB.getProcedimentosRENASES());
		return historicoProcedimento;
	}

	private void preencheDetalhes(Collection<Detalhe> detalhes) {
		// A null detalhes array adds nothing. After the clear in updateObject, the record then
		// ends with no details.
		if (this.detalhes != null) {
			for (Detalhe detalhe : this.detalhes) {
				detalhes.add(detalhe);
			}
		} else {
			return;
		}
	}

	/**
	 * Inverse of updateObject: it copies the record's associations out into this bean's arrays and
	 * the related beans. Some beans receive the record's own collection objects through setters
	 * (beds, enablements, network components, CIDs, CBOs, categories, origins). Services,
	 * increments, rules, TUSS and RENASES are appended into the beans' existing collections. That
	 * is why clearBackingBeans must run first.
	 */
	public void updateBackingBeans() {
		log.debug("Espalhando os dados do histórico");
		// TODO ideia - validar se dá pra mover as children relations (não a
		// movida) para o HistoricoBB e impedir de serem manipuradas nos seus
		// backingbeans?
		// TODO são muitas conexões feitas no HistoricoBB!!
		// porco... acoplado a muitos outros cantos...
		registros = new Registro[object.getRegistros().size()];
		object.getRegistros().toArray(registros);
		detalhes = new Detalhe[object.getDetalhes().size()];
		object.getDetalhes().toArray(detalhes);
		modalidades = new Modalidade[object.getModalidades().size()];
		object.getModalidades().toArray(modalidades);
		LeitoBB leito = (LeitoBB) JSFUtils.getBackingBean("leito");
		leito.setLeitosSelecionados(object.getLeitos());
		HabilitacaoBB habilitacao = (HabilitacaoBB) JSFUtils.getBackingBean("habilitacao");
		habilitacao.setHabilitacoesSelecionadas(object.getHabilitacoes());
		GrupoHabilitacaoBB grupoHabilitacaoBB = (GrupoHabilitacaoBB) JSFUtils.getBackingBean("grupoHabilitacao");
		grupoHabilitacaoBB.setGruposHabilitacaoSelecionados(object.getGruposHabilitacao());
		ServicoClassificacaoBB servicoClassificacaoBB = (ServicoClassificacaoBB) JSFUtils.getBackingBean("servicoClassificacao");
		// Appended rather than replaced, so entries left from an earlier record would remain
		// without a prior clear.
		servicoClassificacaoBB.getServicos().addAll(object.getServicos());
		ProcedimentoRedeBB procedimentoRedeBB = (ProcedimentoRedeBB) JSFUtils.getBackingBean("procedimentoRede");
		procedimentoRedeBB.setComponentesAdicionados(object.getComponentesDeRede());
		IncrementoBB incrementoBB = (IncrementoBB) JSFUtils.getBackingBean("incremento");
		incrementoBB.getIncrementos().addAll(object.getIncrementos());
		CidBB cidBB = (CidBB) JSFUtils.getBackingBean("cid");
		cidBB.setProcedimentoCidsPrincipais(object.getCids());
		cidBB.setProcedimentoCidsSecundarios(object.getCidsSecundarios());
		cidBB.setProcedimentoCidsCausasAssociadas(object.getCidsDeCausasAssociadas());
		CboBB cboBB = (CboBB) JSFUtils.getBackingBean("cbo");
		cboBB.setCbosSelecionados(object.getCbos());
		AbaSimplesProcedimentoBB abaCategoriasCbo = (AbaSimplesProcedimentoBB)JSFUtils.getBackingBean("abaCategoriaCBO");
		abaCategoriasCbo.setElementosAdicionados(object.getCategoriasCbo());
		ProcedimentoOrigemBB procedimentoOrigemBB = (ProcedimentoOrigemBB) JSFUtils.getBackingBean("procedimentoOrigem");
		procedimentoOrigemBB.setProcedimentosOrigemSelecionados(object.getProcedimento().getProcedimentos());
		RegraCondicionadaBB regraCondicionadaBB = (RegraCondicionadaBB) JSFUtils.getBackingBean("regraCondicionadaBB");
		regraCondicionadaBB.getRegras().addAll(object.getRegras());
		
		AbaProcedimentoBB<ProcedimentoTUSS, Integer, FiltroTUSS> abaProcedimentoTUSSBB = 
			(AbaProcedimentoBB<ProcedimentoTUSS, Integer, FiltroTUSS>) JSFUtils.getBackingBean("abaProcedimentoTUSSBB");
		abaProcedimentoTUSSBB.adicionarProcedimentosTussRenases(object.getProcedimentosTuss());

		AbaProcedimentoBB<ProcedimentoRENASES, Integer, FiltroRENASES> abaProcedimentoRenasesBB = 
			(AbaProcedimentoBB<ProcedimentoRENASES, Integer, FiltroRENASES>) JSFUtils.getBackingBean("abaProcedimentoRenasesBB");
		abaProcedimentoRenasesBB.adicionarProcedimentosTussRenases(object.getProcedimentosRenases());
		
	}

	/**
	 * Prepara o ecossistema para visualizar o formulário de inclusão do tipo de
	 * procedimento sis/sih. Este método é chamado antes da entrada na página.
	 * 
	 * @return O valor que indica o eco de navegação a ser utilizada.
	 */
	public String loadSiaSih() {
		// This reads object directly rather than through getHistoricoProcedimento, so a record
		// must already be set. It fires the edit event for the procedure before entering the
		// SIA/SIH page.
		EventManager.fireEvent("web.onBeforeEdit", new Object[] { object.getProcedimento() });
		log.info("Selecionando aba de sis/sih");
		return "procedimentoSiaSih";
	}

	public boolean isBtnAbrirDescricao() {
		return btnAbrirDescricao;
	}

	public void setBtnAbrirDescricao(boolean btnAbrirDescricao) {
		this.btnAbrirDescricao = btnAbrirDescricao;
	}

	public boolean isBtnFecharDescricao() {
		return btnFecharDescricao;
	}

	/**
	 * Calcula se o radio das Idades mínima e máxima devem ser habilitados - se
	 * o sexo não se aplicar essas idades não são necessárias.
	 * 
	 * @return <code>true</code> se as caixas de texto para idade deverem ser
	 *         desabilitados, <code>false</code> caso contrário.
	 */
	public boolean getDesabilitaIdades() {
		// getHistoricoProcedimento always supplies a record, so the outcome depends on sex.
		// Example: null or NAO_SE_APLICA disables the ages (true); any other value enables them
		// (false).
		HistoricoProcedimento historicoProcedimento = getHistoricoProcedimento();
		boolean desabilita;
		if (historicoProcedimento == null) {
			desabilita = true;
		} else {
			Sexo sexo = historicoProcedimento.getSexo();
			desabilita = sexo == null || sexo == Sexo.NAO_SE_APLICA;
		}
		return desabilita;
	}

	/**
	 * Referência ao campo da tabela (bean) que representa idade mínima do
	 * procedimento (historico). Como este esquema está todo sob AJAX usar uma
	 * referência como esta é necessária para solicitar acesso às mudanças no
	 * value de cada campo feitas por JavaScript (no servidor JS não existe e se
	 * queremos pegar o valor certo teremos que usar esta referência).
	 * 
	 * @return A referência do campo idade mínima para o formulário.
	 */
	public UIInput getIdadeMinima() {
		return idadeMinima;
	}

	/**
	 * Atualiza o valor desta idadeMinima - isto deve ser feito pelo próprio
	 * processo de JSF, não faz parte do normal a ser chamado a partir de código
	 * Java. Não mudar o valor visto pela interface gráfica. Como este esquema
	 * está todo sob AJAX usar uma referência é necessária para solicitar acesso
	 * às mudanças no value de cada campo feitas por JavaScript (no servidor JS
	 * não existe e se queremos pegar o valor certo teremos que usar esta
	 * referência) mas a mudança no valor dos campos deixa via JSF.
	 * 
	 * @param idadeMinima
	 *            A referência do campo idade mínima para o formulário, não o
	 *            valor em si.
	 */
	public void setIdadeMinima(UIInput idadeMinima) {
		this.idadeMinima = idadeMinima;
	}

	/**
	 * Referência ao campo da tabela (bean) que representa idade máxima do
	 * procedimento (historico). Como este esquema está todo sob AJAX usar uma
	 * referência como esta é necessária para solicitar acesso às mudanças no
	 * value de cada campo feitas por JavaScript (no servidor JS não existe e se
	 * queremos pegar o valor certo teremos que usar esta referência).
	 * 
	 * @return A referência do campo idade máxima para o formulário.
	 */
	public UIInput getIdadeMaxima() {
		return idadeMaxima;
	}

	/**
	 * Atualiza o valor desta idadeMaxima - isto deve ser feito pelo próprio
	 * processo de JSF, não faz parte do normal a ser chamado a partir de código
	 * Java. Não mudar o valor visto pela interface gráfica. Como este esquema
	 * está todo sob AJAX usar uma referência é necessária para solicitar acesso
	 * às mudanças no value de cada campo feitas por JavaScript (no servidor JS
	 * não existe e se queremos pegar o valor certo teremos que usar esta
	 * referência) mas a mudança no valor dos campos deixa via JSF.
	 * 
	 * @param idadeMaxima
	 *            A referência do campo idade máxima para o formulário, não o
	 *            valor em si.
	 */
	public void setIdadeMaxima(UIInput idadeMaxima) {
		this.idadeMaxima = idadeMaxima;
	}

	public Modalidade[] getModalidades() {
		return modalidades;
	}

	public void setModalidades(Modalidade[] modalidades) {
		this.modalidades = modalidades;
	}

	public Detalhe[] getDetalhes() {
		return detalhes;
	}

	public void setDetalhes(Detalhe[] detalhes) {
		this.detalhes = detalhes;
	}

	public Registro[] getRegistros() {
		return registros;
	}

	public void setRegistros(Registro[] registros) {
		this.registros = registros;
	}

	public List<SelectItem> getSelectItensRubrica() {
		// The rubrica options depend on the record's financing. With a financing, it is set on the
		// rubrica bean's filter, the same filter checkRubrica changes, and that bean's ordered
		// items are returned. With none, an empty list comes back.
		Financiamento financiamento = getHistoricoProcedimento().getFinanciamento();
		List<SelectItem> rubricasSelectItens;
		if (financiamento != null) {
			RubricaBB rubricaBB = (RubricaBB) JSFUtils.getBackingBean("rubrica");
			((FiltroRubrica) rubricaBB.getFiltro()).setFinanciamento(financiamento);
			rubricasSelectItens = rubricaBB.getOrderedSelectItensFiltro();
		} else {
			rubricasSelectItens = Collections.emptyList();
		}
		return rubricasSelectItens;
	}

	public ItemLogValidacao getItemLogValidacao() {
		return itemLogValidacao;
	}

	public void setItemLogValidacao(ItemLogValidacao itemLogValidacao) {
		this.itemLogValidacao = itemLogValidacao;
	}

	/**
	 * Faz a chamada à API de validação com vários fins - tanto para visualizar
	 * para montar um relatório quanto para preparar o procedimento para
	 * publicação precisa checar a validade. A chamada à API de validação não
	 * modifica o historico.
	 * 
	 * @return Uma das views
	 */
	public String validar() {
		// serve para validar o histórico "como ele está agora, no formulário",
		// não como está salvo no banco!!
		HistoricoProcedimento h = updateObject(true);
		ItemLogValidacao itemLogValidacao = ProcessaProcedimento.validarProcedimento(h);
		String outcome;
		// The clone is validated, never the saved record. With messages, the log is kept for the
		// report view and the outcome is "procedimento-invalido". Otherwise a localized success
		// title is queued as a warning-level message, the old log is cleared, and the outcome is
		// "procedimento-valido".
		if (itemLogValidacao.getTemMensagens()) {
			this.itemLogValidacao = itemLogValidacao;
			outcome = "procedimento-invalido";
		} else {
			String mensagem = MessageHelper.getMessage("title_validacao_procedimento_ok");
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_WARN, mensagem, "");
			FacesContext.getCurrentInstance().addMessage(null, facesMessage);
			this.itemLogValidacao = null;
			outcome = "procedimento-valido";
		}
		return outcome;
	}

	public void listenerSelectOneFinanciamento(ValueChangeEvent event) throws AbortProcessingException {
		Financiamento financiamento = (Financiamento) event.getNewValue();
		// The same check salvar performs, run as soon as the financing changes, so an unfitting
		// rubrica is cleared right away.
		checkRubrica(financiamento);
	}

	/**
	 * Example: with a null financing, the rubrica becomes null. With a financing whose filtered
	 * rubrica list is empty, it also becomes null. With a financing that has at least one rubrica,
	 * the current rubrica is left unchanged. It writes to object, which must be set.
	 */
	private void checkRubrica(Financiamento financiamento) {
		RubricaBB rubricaBB;
		if (financiamento != null) {
			rubricaBB = (RubricaBB) JSFUtils.getBackingBean("rubrica");
			((FiltroRubrica) rubricaBB.getFiltro()).setFinanciamento(financiamento);
			List<SelectItem> list = rubricaBB.getOrderedSelectItensFiltro();
			if (list.isEmpty()) {
				object.setRubrica(null);
			}
		} else {
			object.setRubrica(null);
		}
	}

	@Override
	protected Integer toKey(HistoricoProcedimento element){
		// A null element maps to a null key instead of throwing.
		return element==null? null : element.getId();
	}
	
	public int getTelaDeOrigem() {
		return telaDeOrigem;
	}

	public void setTelaDeOrigem(int telaDeOrigem) {
		this.telaDeOrigem = telaDeOrigem;
	}
	
	private ProcedimentoManager getProcedimentoManager(){
		// The service is located only once per bean instance; later calls reuse the cached
		// reference.
		if (procedimentoManager == null) {
			procedimentoManager = (ProcedimentoManager) LocatorFactory.getLocator().locate("service://procedimentoManager");
		}
		return procedimentoManager;
	}
	
	public String getMsgNomeVazio(){
		// Returns a fixed label whatever the bean's state.
		return "Nome do Procedimento";
	}
	
	public void setMsgNomeVazio(String msgNomeVazio) {
	}

}
