/*
 * Backs the JSF screens that create, search, alter and exclude pairings of a principal and a
 * secondary procedure under a compatibility rule. Creation runs in order: the user picks a
 * compatibility and an initial competence, the principal and secondary option lists are filled,
 * adicionarProcedimentoCompativel accumulates distinct pairs, and inserir persists them. Five
 * fictitious compatibilities with negative ids live in static fields built by the first instance.
 * They only steer which procedure group the lists and filters show, and consertaCompatibilidade
 * swaps each for the stored row before saving or searching. Alteration and exclusion reload the
 * selected rows before saving through the manager bean.
 */
package br.gov.drarirel.tup.procedimentocompativel.ui.jsf;

import br.gov.drarirel.commons.command.Command;
import br.gov.drarirel.commons.exceptions.ConfigurationException;
import br.gov.drarirel.commons.exceptions.ObjectExistsException;
import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.common.ui.jsf.TupJSFUtil;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBean;
import br.gov.drarirel.tup.compatibilidade.modelo.Compatibilidade;
import br.gov.drarirel.tup.compatibilidade.modelo.FiltroCompatibilidade;
import br.gov.drarirel.tup.compatibilidade.modelo.TipoCompatibilidade;
import br.gov.drarirel.tup.compatibilidade.ui.jsf.CompatibilidadeBB;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.estrutura.modelo.FiltroEstrutura;
import br.gov.drarirel.tup.estrutura.modelo.FiltroFormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;
import br.gov.drarirel.tup.estrutura.ui.jsf.FormaOrganizacaoBB;
import br.gov.drarirel.tup.estrutura.ui.jsf.SubGrupoBB;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.procedimento.modelo.Finalidade;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoException;
import br.gov.drarirel.tup.procedimentocompativel.modelo.FiltroProcedimentoCompativel;
import br.gov.drarirel.tup.procedimentocompativel.modelo.ProcedimentoCompativel;
import br.gov.drarirel.tup.procedimentocompativel.negocio.ProcedimentoCompativelManager;
import br.gov.drarirel.tup.registro.modelo.FiltroRegistro;
import br.gov.drarirel.tup.registro.modelo.Registro;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * Extends the generic persistence backing bean keyed by Integer; the inherited object, filtro and
 * klass fields used throughout come from it.
 */
public class ProcedimentoCompativelBB extends
		TupSimplePersistenceBackingBean<ProcedimentoCompativel, Integer> {

	/**
	 * The two registro codes are compared against Registro.getCodigo(), and CODIGO_GRUPO_OPM is
	 * the group code that setaFiltroOpm either restricts the lists to or excludes from them.
	 */
	private static final String CODIGO_REGISTRO_AIH_PRINCIPAL = "03";
	private static final String CODIGO_REGISTRO_AIH_ESPECIAL = "04";
	private static final String CODIGO_GRUPO_OPM = "07";

	/** Compatibilidade Fictícias */
	public static Compatibilidade COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM;
	public static final String DESCRICAO_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM = "AIH (Proc. Principal) x OPM (Compatível)";
	/**
	 * Fictitious ids are negative and these five values must stay distinct, because
	 * ehCompatibilidadeFicticia, consertaCompatibilidade and getCompatibilidadeEspecial recognise
	 * a fictitious compatibility only by its id.
	 */
	public static final Integer ID_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM = -26;

	/**
	 * These static fields aren't final: the first constructed bean assigns them, and every later
	 * instance and session shares the same objects, which consultarProcedimentoPrincipal and
	 * consultarPorFiltro also compare by reference.
	 */
	public static Compatibilidade COMPATIBILIDADE_OPM_X_OPM;
	public static final String DESCRICAO_COMPATIBILIDADE_OPM_X_OPM = "OPM x OPM (Excludente)";
	public static final Integer ID_COMPATIBILIDADE_OPM_X_OPM = -4;

	public static Compatibilidade COMPATIBILIDADE_AIH_ESPECIAL_X_OPM;
	public static final String DESCRICAO_COMPATIBILIDADE_AIH_ESPECIAL_X_OPM = "AIH (Proc. Especial) x OPM (Compatível)";
	public static final Integer ID_COMPATIBILIDADE_AIH_ESPECIAL_X_OPM = -79;

	public static Compatibilidade COMPATIBILIDADE_AIH_ESPECIAL_X_OPM_OBRIGATORIA;
	public static final String DESCRICAO_COMPATIBILIDADE_AIH_ESPECIAL_X_OPM_OBRIGATORIA = "AIH (Proc. Especial) x OPM (Obrigatório)";
	public static final Integer ID_COMPATIBILIDADE_AIH_ESPECIAL_X_OPM_OBRIGATORIA = -50;

	public static Compatibilidade COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM_OBRIGATORIA;
	public static final String DESCRICAO_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM_OBRIGATORIA = "AIH (Proc. Principal) x OPM (Obrigatório)";
	public static final Integer ID_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM_OBRIGATORIA = -30;

	/**
	 * The constructor limits this filter to published history rows whose finalidade is INCLUIDO or
	 * ALTERADO; setaFiltroOpm and consultarProcedimentos rewrite its group, registro and
	 * competence on every query.
	 */
	private FiltroHistoricoProcedimento filtroHistoricoProcedimentoPrincipal;

	/**
	 * Same limits as the principal filter, but rewritten by consultarProcedimentoSecundario.
	 */
	private FiltroHistoricoProcedimento filtroHistoricoProcedimentoSecundario;

	/**
	 * Rebuilt in place by consultarProcedimentos; each SelectItem value is the Procedimento
	 * itself, labelled as code, a dash, then name.
	 */
	private List<SelectItem> procedimentosPrincipais;

	private List<SelectItem> procedimentosSecundarios;

	/**
	 * Secondary procedures chosen in the multi-select; adicionarProcedimentoCompativel iterates
	 * this array, so it must be non-null by then.
	 */
	private Procedimento[] procedimentosSecundariosSelecionados;

	/**
	 * Pending pairs built on the creation screen; inserir sends all of them in one call, and
	 * duplicate principal/secondary pairs are kept out when adding.
	 */
	private List<ProcedimentoCompativel> procedimentosCompativeis;

	/**
	 * Its competence becomes the query competence for both option lists, so it must be set before
	 * either consultar method runs.
	 */
	private CompetenciaDisponivel inicioVigencia;

	private CompetenciaDisponivel fimVigencia;

	/**
	 * Located once per bean through the service locator; supplies the next competence to release
	 * for insertion and alteration, and the last released one for exclusion.
	 */
	private CompetenciaManager competenciaManager;

	/**
	 * Static list of stored plus fictitious compatibilities; while it is null the constructor
	 * treats the fictitious statics as not yet built.
	 */
	private static List<SelectItem> compatibilidadeSelectItens;

	/**
	 * Set to true by consultarPorFiltro and never reset in this class, so results stay visible
	 * after the first search.
	 */
	private boolean exibeDataModel = false;

	private static final Logger log = Logger
			.getLogger(ProcedimentoCompativelBB.class);

	/**
	 * Each instance gets fresh filters, option lists and pending list, while the fictitious
	 * compatibilities are built only when compatibilidadeSelectItens is still null.
	 */
	public ProcedimentoCompativelBB() {
		super(ProcedimentoCompativel.class, FiltroProcedimentoCompativel.class);

		filtroHistoricoProcedimentoPrincipal = new FiltroHistoricoProcedimento();
		filtroHistoricoProcedimentoSecundario = new FiltroHistoricoProcedimento();
		filtroHistoricoProcedimentoPrincipal
				.setEstadoPublicacao(EstadoPublicacao.PUBLICADO);
		filtroHistoricoProcedimentoPrincipal.setFinalidades(
				Finalidade.INCLUIDO, Finalidade.ALTERADO);
		filtroHistoricoProcedimentoSecundario
				.setEstadoPublicacao(EstadoPublicacao.PUBLICADO);
		filtroHistoricoProcedimentoSecundario.setFinalidades(
				Finalidade.INCLUIDO, Finalidade.ALTERADO);

		procedimentosPrincipais = new LinkedList<SelectItem>();
		procedimentosSecundarios = new LinkedList<SelectItem>();

		// Looked up through the project's locator by service name; the same instance serves all
		// later calls in this bean.
		competenciaManager = LocatorFactory.getLocator()
				.locate("service://competenciaManager");

		procedimentosCompativeis = new ArrayList<ProcedimentoCompativel>();

		// Cria as compatibilidades fictícias
		if (ProcedimentoCompativelBB.compatibilidadeSelectItens == null) {
			// A persistence failure here throws AbortProcessingException out of the constructor;
			// because compatibilidadeSelectItens then stays null, the next instance retries the
			// whole build.
			ProcedimentoCompativelBB.COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM = buildCompatibilidadeFicticia(
					ID_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM,
					CODIGO_REGISTRO_AIH_PRINCIPAL, CODIGO_REGISTRO_AIH_ESPECIAL,
					TipoCompatibilidade.Compativel);

			// Both sides use the AIH especial registro; the Excludente type is what separates it
			// from COMPATIBILIDADE_AIH_ESPECIAL_X_OPM when consertaCompatibilidade looks up the
			// stored row.
			ProcedimentoCompativelBB.COMPATIBILIDADE_OPM_X_OPM = buildCompatibilidadeFicticia(
					ID_COMPATIBILIDADE_OPM_X_OPM,
					CODIGO_REGISTRO_AIH_ESPECIAL,
					CODIGO_REGISTRO_AIH_ESPECIAL,
					TipoCompatibilidade.Excludente);

			ProcedimentoCompativelBB.COMPATIBILIDADE_AIH_ESPECIAL_X_OPM = buildCompatibilidadeFicticia(
					ID_COMPATIBILIDADE_AIH_ESPECIAL_X_OPM,
					CODIGO_REGISTRO_AIH_ESPECIAL,
					CODIGO_REGISTRO_AIH_ESPECIAL,
					TipoCompatibilidade.Compativel);

			ProcedimentoCompativelBB.COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM_OBRIGATORIA = buildCompatibilidadeFicticia(
					ID_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM_OBRIGATORIA,
					CODIGO_REGISTRO_AIH_PRINCIPAL,
					CODIGO_REGISTRO_AIH_ESPECIAL,
					TipoCompatibilidade.Obrigatoria);

			ProcedimentoCompativelBB.COMPATIBILIDADE_AIH_ESPECIAL_X_OPM_OBRIGATORIA = buildCompatibilidadeFicticia(
					ID_COMPATIBILIDADE_AIH_ESPECIAL_X_OPM_OBRIGATORIA,
					CODIGO_REGISTRO_AIH_ESPECIAL,
					CODIGO_REGISTRO_AIH_ESPECIAL,
					TipoCompatibilidade.Obrigatoria);

			// Must run after the five assignments above: it wraps those static objects as option
			// values, and running it first would put null values in the list.
			compatibilidadeSelectItens = buildCompatibilidadeSelectItens();
		}
	}

	/**
	 * Creates the entity lazily with an empty DocumentoPublicacao so page bindings on the
	 * document's fields never meet a null document.
	 */
	public ProcedimentoCompativel getProcedimentoCompativel() {
		if (object == null) {
			object = new ProcedimentoCompativel();
			object.setDocumentoPublicacao(new DocumentoPublicacao());
		}
		return object;
	}

	@Override
	protected Integer parseKey(String strkey) {
		// Parsing is strict, so a non-numeric key throws NumberFormatException; "12" gives 12
		// while "0" gives null, meaning no key.
		int key = Integer.valueOf(strkey);
		return (key != 0) ? key : null;
	}

	/**
	 * Returns a new, unsaved instance on every call; nothing is cached.
	 */
	public ProcedimentoCompativel getVazio() {
		return new ProcedimentoCompativel();
	}

	/**
	 * Returns the fixed label used for the 'all' option and logs on each call.
	 */
	public String getTodos() {
		log.info("Consultando todos as compatibilidades");
		return "Todos";
	}

	/**
	 * The OPM flag is false only when the chosen object is the static
	 * COMPATIBILIDADE_AIH_ESPECIAL_X_OPM itself, compared by reference; for that choice the
	 * principal list excludes group OPM while the secondary list shows only OPM.
	 */
	public String consultarProcedimentoPrincipal() {
		log.info("Consultando procedimento principal para montar compatibilidade");

		// A compatibility must already be chosen: the getter creates the entity but not its
		// compatibility, and a null here fails on the next line.
		Compatibilidade compatibilidade = getProcedimentoCompativel()
				.getCompatibilidade();
		Registro registroPrincipal = compatibilidade.getRegistroPrincipal();
		setaFiltroOpm(filtroHistoricoProcedimentoPrincipal, registroPrincipal,
				(compatibilidade != COMPATIBILIDADE_AIH_ESPECIAL_X_OPM));

		return consultarProcedimentos(procedimentosPrincipais,
				filtroHistoricoProcedimentoPrincipal, registroPrincipal);
	}

	public String consultarProcedimentoSecundario() {
		log.info("Consultando procedimento secundario para montar compatibilidade");

		Compatibilidade compatibilidade = getProcedimentoCompativel()
				.getCompatibilidade();
		Registro registroSecundario = compatibilidade.getRegistroSecundario();

		setaFiltroOpm(filtroHistoricoProcedimentoSecundario,
				registroSecundario, true);
		// Clearing these after setaFiltroOpm undoes its OPM exclusion, so the secondary list is
		// either limited to group OPM (fictitious choice with AIH especial registro) or left
		// unrestricted by group.
		filtroHistoricoProcedimentoSecundario
				.setCodigoSubGrupoConsulta(null);
		filtroHistoricoProcedimentoSecundario
				.setCodigoGrupoExclusao(null);

		return consultarProcedimentos(procedimentosSecundarios,
				filtroHistoricoProcedimentoSecundario, registroSecundario);
	}

	/**
	 * Only touches groups when the relevant registro is AIH especial. Example with
	 * COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM: the principal registro is AIH principal, so the filter
	 * stays open; the secondary is AIH especial and fictitious, so only group OPM is listed. With
	 * a stored compatibility on AIH especial, group OPM is excluded instead.
	 */
	private void setaFiltroOpm(FiltroHistoricoProcedimento filtro,
			Registro registroRelevante, boolean tratarEspecialFicticiaComoOpm) {
		Compatibilidade compatibilidade = getProcedimentoCompativel()
				.getCompatibilidade();
		// All four group and subgroup fields are cleared first so limits from a previous
		// compatibility choice don't carry into this query.
		filtro.setCodigoGrupoExclusao(null);
		filtro.setCodigoSubGrupoExclusao(null);
		filtro.setCodigoGrupoConsulta(null);
		filtro.setCodigoSubGrupoConsulta(null);

		if (registroRelevante.getCodigo().equals(CODIGO_REGISTRO_AIH_ESPECIAL)) {
			if (tratarEspecialFicticiaComoOpm
					&& ehCompatibilidadeFicticia(compatibilidade)) {
				log.info("...é OPM");
				// so listar procedimentos do grupo OPM
				filtro.setCodigoGrupoConsulta(CODIGO_GRUPO_OPM);
			} else {
				log.info("...Não é OPM");
				// não deve listar procedimentos do grupo OPM
				filtro.setCodigoGrupoExclusao(CODIGO_GRUPO_OPM);
			}
		}
	}

	/**
	 * Recognises a fictitious entry only by comparing its id with the five negative constants; the
	 * compatibility passed in must not be null.
	 */
	private boolean ehCompatibilidadeFicticia(Compatibilidade compatibilidade) {
		Integer idCompatibilidade = compatibilidade.getId();
		if (idCompatibilidade == ID_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM
				|| idCompatibilidade == ID_COMPATIBILIDADE_OPM_X_OPM
				|| idCompatibilidade == ID_COMPATIBILIDADE_AIH_ESPECIAL_X_OPM
				|| idCompatibilidade == ID_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM_OBRIGATORIA
				|| idCompatibilidade == ID_COMPATIBILIDADE_AIH_ESPECIAL_X_OPM_OBRIGATORIA) {
			return true;
		}
		return false;
	}

	/**
	 * Sets registro and competence on the filter, runs the history query and turns each history
	 * row's procedure into an option. Requires inicioVigencia to be set, since its competence is
	 * read unguarded.
	 */
	private String consultarProcedimentos(List<SelectItem> procedimentos,
			FiltroHistoricoProcedimento filtro, Registro registro) {
		filtro.setRegistro(registro);
		filtro.setCompetencia(getInicioVigencia().getCompetencia());
		// Cleared before the query, so a failed query leaves the list empty rather than showing
		// the previous results.
		procedimentos.clear();
		PersistenceManager manager = getObjectPersistenceManager();
		try {
			Collection<HistoricoProcedimento> historicos = manager
					.findByFilter(filtro);
			for (HistoricoProcedimento historicoProcedimento : historicos) {
				Procedimento procedimento = historicoProcedimento
						.getProcedimento();
				SelectItem selectItem = new SelectItem(procedimento,
						new StringBuilder(String.valueOf(procedimento
								.getCodigo())).append(" - ").append(
								procedimento.getNome()).toString());
				procedimentos.add(selectItem);
			}
			// An empty result still returns success after queuing an error message, so the page
			// shows the message and an empty list.
			if (historicos.isEmpty())
				addMessage(FacesMessage.SEVERITY_ERROR,
						"message.procedimentoCompativel.consulta.vazia");
			return "success";
		} catch (PersistenceManagerException e) {
			return JSFUtils.tratarExcecao(e);
		}
	}

	/**
	 * Persists every pending pair in one manager call under the entity's publication document.
	 */
	@Override
	public String inserir() {
		log.info("Inserir compatibilidades");

		ProcedimentoCompativelManager procedimentoCompativelManager = getProcedimentoCompativelManager();
		try {
			// Each pending pair's fictitious compatibility is replaced by the stored row with the
			// same registros and type, because the fictitious objects are built in memory with
			// negative ids rather than read from storage.
			for (ProcedimentoCompativel procedimentoCompativel : procedimentosCompativeis) {
				Compatibilidade compatibilidade = procedimentoCompativel
						.getCompatibilidade();
				procedimentoCompativel
						.setCompatibilidade(consertaCompatibilidade(compatibilidade));
			}
			DocumentoPublicacao documentoPublicacao = object
					.getDocumentoPublicacao();
			// New pairs take effect from the next competence to release; inicioVigencia is not
			// passed to the manager.
			Competencia competenciaInicial = competenciaManager
					.proximaCompetenciaALiberar();
			procedimentoCompativelManager.criarProcedimentoCompativel(
					procedimentosCompativeis, competenciaInicial,
					documentoPublicacao);
			addMessage(
					FacesMessage.SEVERITY_INFO,
					"message.insert.br.gov.drarirel.tup.procedimentocompativel.modelo.ProcedimentoCompativel");
			// Runs only on success, so a failed insert keeps the pending list available for
			// another attempt.
			JSFUtils.removeBackingBeans();
			return "success";
		} catch (PersistenceManagerException e) {
			log.error("Erro de persistencia ao tentar criar compatibilidade", e);
			TupJSFUtil.tratarExcecaoProcedimento(e);
			return "fail";
		} catch (ProcedimentoException e) {
			log.error("Erro ao tentar criar compatibilidade", e);
			TupJSFUtil.tratarExcecaoProcedimento(e);
			return "fail";
		}
	}

	/**
	 * Maps a fictitious id to the stored compatibility with the same principal code, secondary
	 * code and type; any other id returns the argument unchanged. For example id -79 looks up AIH
	 * especial x AIH especial of type Compativel, so a fictitious entry differs from its stored
	 * row only in which procedures the screen offers.
	 */
	private Compatibilidade consertaCompatibilidade(
			Compatibilidade compatibilidade) throws PersistenceManagerException {
		// Unboxing to int makes the comparisons below numeric; a null id throws here.
		int idCompatibilidade = compatibilidade.getId();
		if (idCompatibilidade == ID_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM) {
			compatibilidade = consultarCompatibilidade(
					CODIGO_REGISTRO_AIH_PRINCIPAL,
					CODIGO_REGISTRO_AIH_ESPECIAL, TipoCompatibilidade.Compativel);
		} else if (idCompatibilidade == ID_COMPATIBILIDADE_OPM_X_OPM) {
			compatibilidade = consultarCompatibilidade(
					CODIGO_REGISTRO_AIH_ESPECIAL,
					CODIGO_REGISTRO_AIH_ESPECIAL, TipoCompatibilidade.Excludente);
		} else if (idCompatibilidade == ID_COMPATIBILIDADE_AIH_ESPECIAL_X_OPM) {
			compatibilidade = consultarCompatibilidade(
					CODIGO_REGISTRO_AIH_ESPECIAL,
					CODIGO_REGISTRO_AIH_ESPECIAL, TipoCompatibilidade.Compativel);
		} else if (idCompatibilidade == ID_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM_OBRIGATORIA) {
			compatibilidade = consultarCompatibilidade(
					CODIGO_REGISTRO_AIH_PRINCIPAL,
					CODIGO_REGISTRO_AIH_ESPECIAL, TipoCompatibilidade.Obrigatoria);
		} else if (idCompatibilidade == ID_COMPATIBILIDADE_AIH_ESPECIAL_X_OPM_OBRIGATORIA) {
			compatibilidade = consultarCompatibilidade(
					CODIGO_REGISTRO_AIH_ESPECIAL,
					CODIGO_REGISTRO_AIH_ESPECIAL, TipoCompatibilidade.Obrigatoria);
		}
		return compatibilidade;
	}

	/**
	 * Builds a compatibility filter from the two registro codes and the type and expects at most
	 * one match from findUniqueByFilter.
	 */
	public Compatibilidade consultarCompatibilidade(
			String codigoRegistroPrincipal, String codigoRegistroSecundario,
			TipoCompatibilidade tipoCompatibilidade)
			throws PersistenceManagerException {
		FiltroCompatibilidade filtro = new FiltroCompatibilidade();
		filtro.setCodigoRegistroPrincipal(codigoRegistroPrincipal);
		filtro.setCodigoRegistroSecundario(codigoRegistroSecundario);
		filtro.setTipoCompatibilidade(tipoCompatibilidade);

		PersistenceManager<Object, Object> pm = getObjectPersistenceManager();
		return pm.findUniqueByFilter(filtro);
	}

	public List<ProcedimentoCompativel> getProcedimentosCompativeis() {
		return procedimentosCompativeis;
	}

	public void setProcedimentosCompativeis(
			List<ProcedimentoCompativel> procedimentosCompativeis) {
		this.procedimentosCompativeis = procedimentosCompativeis;
	}

	public FiltroHistoricoProcedimento getFiltroHistoricoProcedimentoPrincipal() {
		return filtroHistoricoProcedimentoPrincipal;
	}

	public void setFiltroHistoricoProcedimentoPrincipal(
			FiltroHistoricoProcedimento filtroHistoricoProcedimentoPrincipal) {
		this.filtroHistoricoProcedimentoPrincipal = filtroHistoricoProcedimentoPrincipal;
	}

	public FiltroHistoricoProcedimento getFiltroHistoricoProcedimentoSecundario() {
		return filtroHistoricoProcedimentoSecundario;
	}

	public void setFiltroHistoricoProcedimentoSecundario(
			FiltroHistoricoProcedimento filtroHistoricoProcedimentoSecundario) {
		this.filtroHistoricoProcedimentoSecundario = filtroHistoricoProcedimentoSecundario;
	}

	public List<SelectItem> getProcedimentosPrincipais() {
		return procedimentosPrincipais;
	}

	public void setProcedimentosPrincipais(
			List<SelectItem> procedimentosPrincipais) {
		this.procedimentosPrincipais = procedimentosPrincipais;
	}

	public List<SelectItem> getProcedimentosSecundarios() {
		return procedimentosSecundarios;
	}

	public void setProcedimentosSecundarios(
			List<SelectItem> procedimentosSecundarios) {
		this.procedimentosSecundarios = procedimentosSecundarios;
	}

	public Procedimento[] getProcedimentosSecundariosSelecionados() {
		return procedimentosSecundariosSelecionados;
	}

	public void setProcedimentosSecundariosSelecionados(
			Procedimento[] procedimentosSecundariosSelecionados) {
		this.procedimentosSecundariosSelecionados = procedimentosSecundariosSelecionados;
	}

	public CompetenciaDisponivel getInicioVigencia() {
		return inicioVigencia;
	}

	public void setInicioVigencia(CompetenciaDisponivel inicioVigencia) {
		this.inicioVigencia = inicioVigencia;
	}

	public CompetenciaDisponivel getFimVigencia() {
		return fimVigencia;
	}

	public void setFimVigencia(CompetenciaDisponivel fimVigencia) {
		this.fimVigencia = fimVigencia;
	}

	public List<SelectItem> getCompatibilidadeSelectItens() {
		return compatibilidadeSelectItens;
	}

	/**
	 * Takes the compatibility bean's ordered list and appends the five fictitious entries at the
	 * end in fixed order; each value is the static object, so choosing one yields the very
	 * instance the reference comparisons look for.
	 */
	private List<SelectItem> buildCompatibilidadeSelectItens() {

		CompatibilidadeBB compatibilidadeBB = JSFUtils
				.getBackingBean("compatibilidade");
		List<SelectItem> selectItens = compatibilidadeBB
				.getOrderedSelectItens();

		SelectItem selectItem = new SelectItem(
				COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM,
				DESCRICAO_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM);
		selectItens.add(selectItem);

		selectItem = new SelectItem(COMPATIBILIDADE_OPM_X_OPM,
				DESCRICAO_COMPATIBILIDADE_OPM_X_OPM);
		selectItens.add(selectItem);

		selectItem = new SelectItem(COMPATIBILIDADE_AIH_ESPECIAL_X_OPM,
				DESCRICAO_COMPATIBILIDADE_AIH_ESPECIAL_X_OPM);
		selectItens.add(selectItem);

		selectItem = new SelectItem(
				COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM_OBRIGATORIA,
				DESCRICAO_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM_OBRIGATORIA);
		selectItens.add(selectItem);

		selectItem = new SelectItem(
				COMPATIBILIDADE_AIH_ESPECIAL_X_OPM_OBRIGATORIA,
				DESCRICAO_COMPATIBILIDADE_AIH_ESPECIAL_X_OPM_OBRIGATORIA);
		selectItens.add(selectItem);

		return selectItens;
	}

	/**
	 * Reads the two Registro rows by code and wraps them in an unsaved Compatibilidade with the
	 * given id and type. One filter object is reused, with its code reset between the two lookups.
	 */
	private Compatibilidade buildCompatibilidadeFicticia(
			int idCompatibilidade, String codigoRegistroPrincipal,
			String codigoRegistroSecundario, TipoCompatibilidade tipo) {
		Registro registroPrincipal;
		Registro registroSecundario;
		try {
			PersistenceManager<Object, Object> pm = getObjectPersistenceManager();
			FiltroRegistro filtroRegistro = new FiltroRegistro();
			filtroRegistro.setCodigo(codigoRegistroPrincipal);
			registroPrincipal = pm
					.findUniqueByFilter(filtroRegistro);
			filtroRegistro.setCodigo(codigoRegistroSecundario);
			registroSecundario = pm
					.findUniqueByFilter(filtroRegistro);
		} catch (PersistenceManagerException e) {
			// The error is reported to the page and then rethrown as AbortProcessingException,
			// which escapes the constructor.
			JSFUtils.tratarExcecao(e);
			throw new AbortProcessingException(e);
		}

		Compatibilidade compatibilidade = new Compatibilidade();
		compatibilidade.setId(idCompatibilidade);
		compatibilidade.setRegistroPrincipal(registroPrincipal);
		compatibilidade.setRegistroSecundario(registroSecundario);
		compatibilidade.setTipo(tipo);
		return compatibilidade;
	}

	/**
	 * Returns the shared static instance for a fictitious id and null for any other, e.g. -4 gives
	 * COMPATIBILIDADE_OPM_X_OPM and 10 gives null; the statics stay null until the first bean is
	 * constructed.
	 */
	public Compatibilidade getCompatibilidadeEspecial(int id) {
		Compatibilidade compatibilidade = null;
		if (id == ID_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM) {
			compatibilidade = COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM;
		} else if (id == ID_COMPATIBILIDADE_OPM_X_OPM) {
			compatibilidade = COMPATIBILIDADE_OPM_X_OPM;
		} else if (id == ID_COMPATIBILIDADE_AIH_ESPECIAL_X_OPM) {
			compatibilidade = COMPATIBILIDADE_AIH_ESPECIAL_X_OPM;
		} else if (id == ID_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM_OBRIGATORIA) {
			compatibilidade = COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM_OBRIGATORIA;
		} else if (id == ID_COMPATIBILIDADE_AIH_ESPECIAL_X_OPM_OBRIGATORIA) {
			compatibilidade = COMPATIBILIDADE_AIH_ESPECIAL_X_OPM_OBRIGATORIA;
		}
		return compatibilidade;
	}

	/*
	 * O metodo faz o "conserto" da compatibilidade fictícia (caso ela tenha
	 * sido selecionada) e prepara o filtro da consulta.
	 */
	@Override
	public String consultarPorFiltro() {
		log.info("Consultando compatibilidades ");
		String outcome;
		try {
			// Runs no query itself: it reshapes the shared filter and turns exibeDataModel on for
			// the page.
			FiltroProcedimentoCompativel filtro = (FiltroProcedimentoCompativel) this.filtro;
			Compatibilidade compatibilidade = getProcedimentoCompativel()
					.getCompatibilidade();

			if (compatibilidade != null) {
				Registro registroPrincipal = compatibilidade
						.getRegistroPrincipal();
				Registro registroSecundario = compatibilidade
						.getRegistroSecundario();

				// The subfilters get their OPM limits while the fictitious choice is still in
				// place, because after consertaCompatibilidade swaps it out
				// ehCompatibilidadeFicticia would no longer recognise it.
				setaFiltroOpm(filtro.getSubfiltroProcedimentoPrincipal(),
						registroPrincipal,
						(compatibilidade != COMPATIBILIDADE_AIH_ESPECIAL_X_OPM));
				setaFiltroOpm(filtro.getSubfiltroProcedimentoSecundario(),
						registroSecundario, true);

				compatibilidade = consertaCompatibilidade(compatibilidade);
				filtro.setCompatibilidade(compatibilidade);
				// As in consultarProcedimentoSecundario, the secondary OPM exclusion is dropped,
				// leaving only an OPM inclusion in effect.
				filtro.getSubfiltroProcedimentoSecundario()
						.setCodigoGrupoExclusao(null);
			} else {
				// With no compatibility chosen, the search isn't limited by compatibility and the
				// entity's own choice is cleared to match.
				getProcedimentoCompativel().setCompatibilidade(null);
				filtro.setCompatibilidade(null);
				filtro.getSubfiltroProcedimentoSecundario()
						.setCodigoGrupoExclusao(null);
			}

			exibeDataModel = true;

			outcome = "success";
		} catch (PersistenceManagerException e) {
			outcome = JSFUtils.tratarExcecao(e);
		}
		return outcome;
	}

	/**
	 * Same rules as the history-filter overload, written to the structure filter's fields;
	 * setCodigoGrupo plays the role of setCodigoGrupoConsulta.
	 */
	private void setaFiltroOpm(FiltroEstrutura filtro,
			Registro registroRelevante, boolean tratarEspecialFicticiaComoOpm) {
		Compatibilidade compatibilidade = getProcedimentoCompativel()
				.getCompatibilidade();
		filtro.setCodigoGrupo(null);
		filtro.setCodigoSubGrupo(null);
		filtro.setCodigoGrupoExclusao(null);
		filtro.setCodigoSubGrupoExclusao(null);

		if (registroRelevante.getCodigo().equals(CODIGO_REGISTRO_AIH_ESPECIAL)) {
			if (tratarEspecialFicticiaComoOpm
					&& ehCompatibilidadeFicticia(compatibilidade)) {
				// so listar procedimentos do grupo OPM
				filtro.setCodigoGrupo(CODIGO_GRUPO_OPM);
			} else {
				// não deve listar procedimentos do grupo OPM
				filtro.setCodigoGrupoExclusao(CODIGO_GRUPO_OPM);
			}
		}
	}

	/*
	 * De posse do procedimentoPrincipal, dos procedimentos secundarios
	 * selecionados e da compatibilidade, o metodo adiciona à lista de
	 * procedimentos compativeis cada par ainda não cadastrado nela.
	 */
	public String adicionarProcedimentoCompativel() {
		log.info("Adicionando procedimento compativel \u00c3\u00a0 lista");

		Procedimento procedimentoPrincipal = object
				.getProcedimentoPrincipal();
		// A missing principal procedure queues an error and adds nothing.
		if (procedimentoPrincipal == null) {
			addMessage(FacesMessage.SEVERITY_ERROR,
					"erro.procedimentocompativel.validacao.procedimentoPrincipal.requerido");
			return "fail";
		}

		Compatibilidade compatibilidade = object
				.getCompatibilidade();

		// Every new pair starts with permitted quantity 0.
		int quantidadePermitida = 0;

		// Each candidate is checked against the list after the previous one was added, so a pair
		// already pending is skipped. The match ignores compatibility, so adding A–B under a
		// second compatibility keeps the first entry.
		for (Procedimento procedimentoSecundario : procedimentosSecundariosSelecionados) {
			ProcedimentoCompativel procedimentoCompativel = new ProcedimentoCompativel();
			procedimentoCompativel.setProcedimentoPrincipal(procedimentoPrincipal);
			procedimentoCompativel.setProcedimentoSecundario(procedimentoSecundario);
			procedimentoCompativel.setCompatibilidade(compatibilidade);
			procedimentoCompativel.setQuantidadePermitida(quantidadePermitida);

			if (!ehProcedimentoCompativelJaCadastrado(procedimentoCompativel)) {
				if (log.isInfoEnabled()) {
					log.info(new StringBuilder(
							"Adicionando ").append(procedimentoCompativel).toString());
				}
				getProcedimentosCompativeis().add(procedimentoCompativel);
			}
		}
		return "success";
	}

	/**
	 * Removes from the pending list the pair matching the clicked row by principal and secondary
	 * procedure.
	 */
	public void removerProcedimentoCompativel(ActionEvent anEvent) {
		log.info("Removendo procedimento compativel \u00c3\u00a0 lista");

		ProcedimentoCompativel procedimentoCompativel = (ProcedimentoCompativel) JSFUtils
				.getDatatableSelected(anEvent);

		for (int i = 0; i < getProcedimentosCompativeis().size(); i++) {
			ProcedimentoCompativel pc = getProcedimentosCompativeis().get(i);

			if (procedimentoCompativel.getProcedimentoPrincipal().equals(
					pc.getProcedimentoPrincipal())
					&& procedimentoCompativel.getProcedimentoSecundario()
							.equals(pc.getProcedimentoSecundario())) {
				getProcedimentosCompativeis().remove(i);

				if (log.isInfoEnabled()) {
					log.info(
							new StringBuilder(
							"Marcando da lista: ").append(pc).toString());
				}

				// Stopping after the first removal matters because removing by index shifts later
				// elements, and adding already allows at most one match.
				break;
			}
		}
	}

	/**
	 * verifica se na lista de procedimentosCompativeis já existe um
	 * procedimentoCompativel com os mesmos procedimentos principal e
	 * secundário do informado
	 * 
	 * @param procedimentoCompativel
	 * @return boolean
	 */
	private boolean ehProcedimentoCompativelJaCadastrado(
			ProcedimentoCompativel procedimentoCompativel) {
		for (ProcedimentoCompativel pc : getProcedimentosCompativeis()) {
			// Matching relies on Procedimento.equals, not object identity.
			if (procedimentoCompativel.getProcedimentoPrincipal().equals(
					pc.getProcedimentoPrincipal())
					&& procedimentoCompativel.getProcedimentoSecundario()
							.equals(pc.getProcedimentoSecundario()))
				return true;
		}
		return false;
	}

	/*
	 * Marca a compatibilidade selecionada como excluída, encerrando sua
	 * vigência, e a atualiza no banco.
	 */
	@Override
	public void removeAction(ActionEvent anEvent)
			throws AbortProcessingException {
		try {
			ProcedimentoCompativel procedimentoCompativel = (ProcedimentoCompativel) JSFUtils
					.getDatatableSelected(anEvent);

			// Reloads by key so the update starts from the stored state rather than from the table
			// row.
			procedimentoCompativel = consultarPorChave(toKey(procedimentoCompativel));

			// Set a data de exclusão de procedimento no banco...
			Competencia competenciaInicial = procedimentoCompativel
					.getVigencia().getInicio();

			// Competencia final é a última competência liberada
			Competencia competenciaFinal = competenciaManager
					.ultimaCompetenciaLiberada();

			// Only the end of the vigência changes; its start is taken from the reloaded row.
			Vigencia vigencia = new Vigencia(competenciaInicial, competenciaFinal);
			procedimentoCompativel.setVigencia(vigencia);

			procedimentoCompativel.setDataExclusao(new java.util.Date());
			procedimentoCompativel.setUsuarioExclusao(Contexto
					.getContextoAtual().getUsuario());

			PersistenceManager<ProcedimentoCompativel, Integer> manager = getPersistenceManager();

			log.info(new StringBuilder(
					"Removendo do banco o procedimento compativel ").append(
					procedimentoCompativel).toString());
			// An update, not a delete: the row stays stored with its closed vigência and exclusion
			// date and user.
			manager.update(procedimentoCompativel);

			addMessage(FacesMessage.SEVERITY_INFO, new StringBuilder(
					"message.delete.").append(klass.getName()).toString());

		} catch (ObjectNotFoundException e) {
			// Errors are only reported on the page; as a void action listener it has no outcome to
			// return.
			JSFUtils.tratarExcecao(e);
		} catch (PersistenceManagerException e) {
			JSFUtils.tratarExcecao(e);
		}
	}

	/**
	 * Ao mudar valor do campo 'Seleciona um grupo' (Seção Filtro > Procedimento
	 * Principal), exibe o select 'Seleciona um SubGrupo'.
	 * 
	 * @param event
	 * @throws AbortProcessingException
	 */
	public void listenerSelectOneGrupo(ValueChangeEvent event)
			throws AbortProcessingException {

		// Passar pra null o SubGrupo e FormaOrganizacao, para limpar a tela
		((FiltroProcedimentoCompativel) getFiltro()).setSubGrupo(null);
		((FiltroProcedimentoCompativel) getFiltro()).setFormaOrganizacao(null);

		// A chosen group with an id configures and shows the subgroup select; a null group or one
		// without id, such as an empty option, nulls its filter and hides it.
		SubGrupoBB subGrupoBB = JSFUtils
				.getBackingBean("subGrupo");

		Grupo newGrupo = (Grupo) event.getNewValue();

		if (newGrupo != null && newGrupo.getId() != null) {
			subGrupoBB.getFilter().setGrupo(newGrupo);
			subGrupoBB.setExibeSelect(true);
		} else {
			subGrupoBB.setFilter(null);
			subGrupoBB.setExibeSelect(false);
		}

		// Limpa o FormaOrganizacao
		FormaOrganizacaoBB formaOrganizacaoBB = JSFUtils
				.getBackingBean("formaOrganizacao");

		// The form-organization select is always reset, because a new group invalidates any
		// subgroup it depended on.
		formaOrganizacaoBB.setFilter(null);
		formaOrganizacaoBB.setExibeSelect(false);
	}

	/**
	 * Ao mudar valor do campo 'Seleciona um SubGrupo' (Seção Filtro >
	 * Procedimento Principal), exibe o select 'Seleciona uma FO'
	 * 
	 * @param event
	 * @throws AbortProcessingException
	 */
	public void listenerSelectOneSubGrupo(ValueChangeEvent event)
			throws AbortProcessingException {

		// Passar pra null o FormaOrganizacao, para limpar a tela
		((FiltroProcedimentoCompativel) getFiltro())
				.setFormaOrganizacao(null);

		FormaOrganizacaoBB formaOrganizacaoBB = JSFUtils
				.getBackingBean("formaOrganizacao");

		// A subgroup with an id feeds the form-organization filter and shows its select; otherwise
		// that filter is nulled and the select hidden.
		SubGrupo newSubGrupo = (SubGrupo) event.getNewValue();
		if (newSubGrupo != null && newSubGrupo.getId() != null) {
			((FiltroFormaOrganizacao) formaOrganizacaoBB.getFiltro())
					.setSubGrupo(newSubGrupo);
			formaOrganizacaoBB.setExibeSelect(true);
		} else {
			formaOrganizacaoBB.setFilter(null);
			formaOrganizacaoBB.setExibeSelect(false);
		}
	}

	/**
	 * Ao mudar valor do campo 'Seleciona um grupo' (Seção Filtro > Procedimento
	 * Secundário), exibe o select 'Seleciona um SubGrupo'.
	 * 
	 * @param event
	 * @throws AbortProcessingException
	 */
	public void listenerSelectOneGrupoSecundario(ValueChangeEvent event)
			throws AbortProcessingException {

		// Passar pra null o SubGrupoSecundario e FormaOrganizacaoSecundario,
		// para limpar a tela
		((FiltroProcedimentoCompativel) getFiltro())
				.setSubGrupoSecundario(null);
		((FiltroProcedimentoCompativel) getFiltro())
				.setFormaOrganizacaoSecundario(null);

		// Same logic as listenerSelectOneGrupo, but against the beans named subGrupoSecundario and
		// formaOrganizacaoSecundario.
		SubGrupoBB subGrupoBB = JSFUtils
				.getBackingBean("subGrupoSecundario");

		Grupo newGrupo = (Grupo) event.getNewValue();

		if (newGrupo != null && newGrupo.getId() != null) {
			subGrupoBB.getFilter().setGrupo(newGrupo);
			subGrupoBB.setExibeSelect(true);
		} else {
			subGrupoBB.setFilter(null);
			subGrupoBB.setExibeSelect(false);
		}

		// Limpa o FormaOrganizacao
		FormaOrganizacaoBB formaOrganizacaoBB = JSFUtils
				.getBackingBean("formaOrganizacaoSecundario");

		formaOrganizacaoBB.setFilter(null);
		formaOrganizacaoBB.setExibeSelect(false);
	}

	/**
	 * Ao mudar valor do campo 'Seleciona um SubGrupo' (Seção Filtro >
	 * Procedimento Secundario), exibe o select 'Seleciona uma FO'
	 * 
	 * @param event
	 * @throws AbortProcessingException
	 */
	public void listenerSelectOneSubGrupoSecundario(ValueChangeEvent event)
			throws AbortProcessingException {

		// Passar pra null o FormaOrganizacaoSecundario, para limpar a tela
		((FiltroProcedimentoCompativel) getFiltro())
				.setFormaOrganizacaoSecundario(null);

		// Same logic as listenerSelectOneSubGrupo, against the secondary form-organization bean.
		FormaOrganizacaoBB formaOrganizacaoBB = JSFUtils
				.getBackingBean("formaOrganizacaoSecundario");

		SubGrupo newSubGrupo = (SubGrupo) event.getNewValue();
		if (newSubGrupo != null && newSubGrupo.getId() != null) {
			((FiltroFormaOrganizacao) formaOrganizacaoBB.getFiltro())
					.setSubGrupo(newSubGrupo);
			formaOrganizacaoBB.setExibeSelect(true);
		} else {
			formaOrganizacaoBB.setFilter(null);
			formaOrganizacaoBB.setExibeSelect(false);
		}
	}

	/*
	 * Atualiza o banco com as alterações realizadas na tela
	 */
	@SuppressWarnings("unchecked")
	public String atualizarCompatibilidades() {
		try {
			// Writes back every row currently wrapped by the paginated data model, edited or not;
			// the wrapped data must be an ArrayList or the cast fails.
			List<ProcedimentoCompativel> list = (ArrayList<ProcedimentoCompativel>) this
					.getDataModelPaginado().getWrappedData();

			getPersistenceManager().update(list);
			// A null outcome keeps JSF on the current view.
			return null;
		} catch (PersistenceManagerException e) {
			return tratarExcecao(e);
		}

	}

	public boolean isExibeDataModel() {
		return exibeDataModel;
	}

	/**
	 * Screen mode flags; setCamposAlteracao and setCamposExclusao always set all of them together
	 * so the two modes never mix.
	 */
	private boolean exibirInicioVigencia = true;

	private boolean requerirInicioVigencia = true;

	private boolean exibirFimVigencia = false;

	private boolean requerirFimVigencia = false;

	private boolean exibirBotaoSalvarAlteracao = false;

	private boolean exibirBotaoSalvarExclusao = false;

	private boolean editarQuantidadePertimida = false;

	/**
	 * Fresh copies of the rows chosen in the table, filled by recuperarProcedimentosCompativeis
	 * and passed to salvarAlteracao or salvarExclusao.
	 */
	private List<ProcedimentoCompativel> compatibilidadesSelecionadas;

	private DocumentoPublicacao documentoPublicacao;

	/**
	 * Marks the shared filter to return only the latest publication, then reuses
	 * consultarPorFiltro.
	 */
	public String consultarUltimaPublicacao() {
		FiltroProcedimentoCompativel filtroProcedimentoCompativel = (FiltroProcedimentoCompativel) getFiltro();
		filtroProcedimentoCompativel.setConsultarApenasUltimaPublicacao(true);
		return consultarPorFiltro();
	}

	/**
	 * Loads the selection and switches to alteration mode; an empty selection stays on the
	 * alteration outcome, otherwise the flow moves on to registering the publication.
	 */
	public String alterarCompatibilidades() {

		recuperarProcedimentosCompativeis();
		setCamposAlteracao();

		if (compatibilidadesSelecionadas.isEmpty()) {
			return "procedimentoCompativelAlterar";
		} else {
			return "registrarPublicacaoCompatibilidade";
		}
	}

	/**
	 * Mirror of alterarCompatibilidades for exclusion mode and outcome.
	 */
	public String excluirCompatibilidades() {

		recuperarProcedimentosCompativeis();
		setCamposExclusao();

		if (compatibilidadesSelecionadas.isEmpty()) {
			return "procedimentoCompativelExcluir";
		} else {
			return "registrarPublicacaoCompatibilidade";
		}
	}

	/**
	 * Clears the previous publication document so the getter creates a fresh one for this
	 * operation, then runs selecionarCommand over the current table selection. An exception is
	 * reported and leaves the list with whatever was loaded before it.
	 */
	private void recuperarProcedimentosCompativeis() {
		try {
			documentoPublicacao = null;

			if (compatibilidadesSelecionadas == null) {
				compatibilidadesSelecionadas = new ArrayList<ProcedimentoCompativel>();
			}

			compatibilidadesSelecionadas.clear();

			executeCommandFromList(table, selected, selecionarCommand);

		} catch (Exception e) {
			JSFUtils.tratarExcecao(e);
		}
	}

	/**
	 * Loads each selected row again by its key and appends the stored instance; a failure on one
	 * row reports the error, returns that outcome and skips only that row.
	 */
	private Command<Object, String> selecionarCommand = new Command<Object, String>() {
		@Override
		public String execute(Object in) throws Exception {
			String retorno = null;
			try {
				Object theKey = ((ProcedimentoCompativel) in).getTheKey();
				PersistenceManager<Object, Object> pm = getObjectPersistenceManager();
				ProcedimentoCompativel procedimentoCompativel = pm
						.findByKey(theKey, ProcedimentoCompativel.class);
				compatibilidadesSelecionadas.add(procedimentoCompativel);

				retorno = "success";
			} catch (Exception e) {
				retorno = JSFUtils.tratarExcecao(e);
			}
			return retorno;
		}
	};

	/**
	 * Applies the alterations from the next competence to release, using the document filled on
	 * the publication page.
	 */
	public String salvarAlteracao() {
		try {
			Competencia competenciaInicial = competenciaManager
					.proximaCompetenciaALiberar();
			getProcedimentoCompativelManager().alterarProcedimentoCompativel(
					compatibilidadesSelecionadas, competenciaInicial,
					documentoPublicacao);

			JSFUtils.removeBackingBeans();

			addMessage(FacesMessage.SEVERITY_INFO, new StringBuilder(
					"message.edit.").append(klass.getName()).toString());

			return "procedimentoCompativelAlterar";

		} catch (ProcedimentoException e) {
			// Only a ProcedimentoException wrapping a PersistenceManagerException that itself
			// wraps ObjectExistsException gets the specific competence message; any other cause
			// goes to the generic handler.
			if (e.getCause() instanceof PersistenceManagerException
					&& e.getCause().getCause() instanceof ObjectExistsException) {
				addMessage(FacesMessage.SEVERITY_ERROR,"erro.procedimentocompativel.alterar.compatencia.inferior");
				return "fail";
			} else {
				return JSFUtils.tratarExcecao(e);
			}
		} catch (PersistenceManagerException e) {
			// Returning null keeps the user on the current view with the error message.
			JsfErrorHelper.addErrorMessage(e.getMessage());
			return null;
		}
	}

	/**
	 * Exclusion is dated at the last released competence, unlike insertion and alteration, which
	 * use the next one to release; the same value is requested again for the message argument.
	 * PersistenceManagerException isn't caught here and reaches the caller.
	 */
	public String salvarExclusao() throws PersistenceManagerException {
		try {
			getProcedimentoCompativelManager().excluirProcedimentoCompativel(
					compatibilidadesSelecionadas,
					competenciaManager.ultimaCompetenciaLiberada(),
					getDocumentoPublicacao());

			JSFUtils.removeBackingBeans();

			addMessage(
					FacesMessage.SEVERITY_INFO,
					new StringBuilder("message.delete.").append(
							klass.getName()).toString());
			addMessage("message.procedimento.compatibilidadeExcluida",
					new Object[] { competenciaManager
							.ultimaCompetenciaLiberada() });
			return "procedimentoCompativelExcluir";
		} catch (ProcedimentoException e) {
			return JSFUtils.tratarExcecao(e);
		}
	}

	/**
	 * Performs a fresh JNDI lookup on every call; a NamingException becomes
	 * ConfigurationException, which is unchecked since the method declares no throws.
	 */
	protected ProcedimentoCompativelManager getProcedimentoCompativelManager() {
		try {
			InitialContext context = new InitialContext();
			return (ProcedimentoCompativelManager) context
					.lookup("tabela-unificada/ProcedimentoCompativelManagerSejb/local");
		} catch (NamingException e) {
			throw new ConfigurationException(e,
					"nao foi possvel encrontrar o bean");
		}
	}

	/**
	 * Alteration mode: start of vigência shown and required, end hidden, only the save-alteration
	 * button shown, quantity editable.
	 */
	private void setCamposAlteracao() {
		exibirInicioVigencia = true;
		requerirInicioVigencia = true;

		exibirFimVigencia = false;
		requerirFimVigencia = false;

		exibirBotaoSalvarAlteracao = true;
		exibirBotaoSalvarExclusao = false;

		editarQuantidadePertimida = true;
	}

	/**
	 * Exclusion mode is the exact opposite: end of vigência shown and required, start hidden, only
	 * the save-exclusion button shown, quantity read-only.
	 */
	private void setCamposExclusao() {
		exibirInicioVigencia = false;
		requerirInicioVigencia = false;

		exibirFimVigencia = true;
		requerirFimVigencia = true;

		exibirBotaoSalvarAlteracao = false;
		exibirBotaoSalvarExclusao = true;

		editarQuantidadePertimida = false;
	}

	public boolean isExibirInicioVigencia() {
		return exibirInicioVigencia;
	}

	public void setExibirInicioVigencia(boolean exibirInicioVigencia) {
		this.exibirInicioVigencia = exibirInicioVigencia;
	}

	public boolean isExibirFimVigencia() {
		return exibirFimVigencia;
	}

	public void setExibirFimVigencia(boolean exibirFimVigencia) {
		this.exibirFimVigencia = exibirFimVigencia;
	}

	public boolean isExibirBotaoSalvarAlteracao() {
		return exibirBotaoSalvarAlteracao;
	}

	public void setExibirBotaoSalvarAlteracao(
			boolean exibirBotaoSalvarAlteracao) {
		this.exibirBotaoSalvarAlteracao = exibirBotaoSalvarAlteracao;
	}

	public boolean isExibirBotaoSalvarExclusao() {
		return exibirBotaoSalvarExclusao;
	}

	public void setExibirBotaoSalvarExclusao(boolean exibirBotaoSalvarExclusao) {
		this.exibirBotaoSalvarExclusao = exibirBotaoSalvarExclusao;
	}

	public boolean isEditarQuantidadePertimida() {
		return editarQuantidadePertimida;
	}

	public void setEditarQuantidadePertimida(boolean editarQuantidadePertimida) {
		this.editarQuantidadePertimida = editarQuantidadePertimida;
	}

	public List<ProcedimentoCompativel> getCompatibilidadesSelecionadas() {
		return compatibilidadesSelecionadas;
	}

	public void setCompatibilidadesSelecionadas(
			List<ProcedimentoCompativel> compatibilidadesSelecionadas) {
		this.compatibilidadesSelecionadas = compatibilidadesSelecionadas;
	}

	public DocumentoPublicacao getDocumentoPublicacao() {
		// Created lazily so the page can bind the document's fields;
		// recuperarProcedimentosCompativeis resets it to null to force a new one per operation.
		if (documentoPublicacao == null) {
			documentoPublicacao = new DocumentoPublicacao();
		}
		return documentoPublicacao;
	}

	public void setDocumentoPublicacao(DocumentoPublicacao documentoPublicacao) {
		this.documentoPublicacao = documentoPublicacao;
	}

	public boolean isRequerirInicioVigencia() {
		return requerirInicioVigencia;
	}

	public void setRequerirInicioVigencia(boolean requerirInicioVigencia) {
		this.requerirInicioVigencia = requerirInicioVigencia;
	}

	public boolean isRequerirFimVigencia() {
		return requerirFimVigencia;
	}

	public void setRequerirFimVigencia(boolean requerirFimVigencia) {
		this.requerirFimVigencia = requerirFimVigencia;
	}

}
