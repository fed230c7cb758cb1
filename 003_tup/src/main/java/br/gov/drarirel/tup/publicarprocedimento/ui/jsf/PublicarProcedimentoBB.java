/*
 * Backs the page where pending procedure histories are chosen and published. consultarPorFiltro
 * limits the inherited filter to pending, publishable records, runs the inherited search and keeps
 * only the records that pass validation in procedimentosPendentes. loadProcedimentosSelecionados
 * resets the form state and reloads each ticked table row into procedimentosSelecionados. It also
 * asks the procedure manager which chosen records are revoked with compatibilities and which lose
 * registration instruments in the next competence to release. publicarProcedimentos then records
 * the publication of that selection under documentoPublicacao, so the three actions are expected
 * in that order.
 */
package br.gov.drarirel.tup.publicarprocedimento.ui.jsf;

import br.gov.drarirel.commons.command.Command;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.ui.jsf.TupJSFUtil;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBean;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.procedimento.modelo.Finalidade;
import br.gov.drarirel.tup.procedimento.modelo.FinalidadeViewer;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoException;
import br.gov.drarirel.tup.validarprocedimento.modelo.ItemLogValidacao;
import br.gov.drarirel.tup.validarprocedimento.negocio.ProcessaProcedimento;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

public class PublicarProcedimentoBB extends TupSimplePersistenceBackingBean<HistoricoProcedimento, Integer> {

	private Grupo grupo;
	private SubGrupo subGrupo;
	private FormaOrganizacao formaOrganizacao;

	private FinalidadeViewer filtroFinalidade;

	private List<HistoricoProcedimento> procedimentosPendentes;

	private List<HistoricoProcedimento> procedimentosSelecionados;

	private Collection<HistoricoProcedimento> procedimentosRevogados;

	private Collection<HistoricoProcedimento> procedimentosAlteradosComExclusaoInstRegistro;

	private DocumentoPublicacao documentoPublicacao;
	
	private Competencia dataFimVigencia;

	private boolean showDataModel = false;

	/**
	 * When true, the next publicarProcedimentos call only rebuilds the selection and returns its
	 * outcome instead of publishing, then resets itself to false.
	 */
	private boolean validarChangeCompetencia = false;

	/**
	 * Looked up once per bean instance through the service locator and used only to find the next
	 * competence to release.
	 */
	private CompetenciaManager cm = LocatorFactory.getLocator().locate(
			"service://competenciaManager");

	private static final Logger log = Logger.getLogger(PublicarProcedimentoBB.class);

	public PublicarProcedimentoBB() {
		super(HistoricoProcedimento.class, FiltroHistoricoProcedimento.class);

		filtroFinalidade = FinalidadeViewer.TODOS;
	}

	@Override
	protected String getDescription(HistoricoProcedimento historicoProcedimento) {
		return historicoProcedimento.getNome();
	}

	/**
	 * The parsed value is unboxed, so a zero key maps to null, and a non-numeric or null string
	 * throws NumberFormatException.
	 */
	@Override
	protected Integer parseKey(String strkey) {
		int key = Integer.valueOf(strkey);
		return key != 0 ? key : null;
	}

	@Override
	public String consultarPorFiltro() {
		log.info("Consultando procedimentos pra publicacao.");

		// The status and publishability restrictions are written into the shared filter before the
		// inherited search reads it, so they apply to every query whatever the user entered.
		FiltroHistoricoProcedimento filtro = (FiltroHistoricoProcedimento) getFiltro();
		filtro.setEstadoPublicacao(EstadoPublicacao.PENDENTE);
		filtro.setApenasPublicaveis(true);

		FinalidadeViewer filtroFinalidade = getFiltroFinalidade();
		// A specific choice sets finalidades on the filter; the all choice clears them.
		if (filtroFinalidade != FinalidadeViewer.TODOS) {
			filtro.setFinalidades(filtroFinalidade.getFinalidadeCorrespondente());
		} else {
			filtro.aceitarQualquerFinalidade();
		}

		super.consultarPorFiltro();

		// A fresh list is built on each query, so earlier pending rows never linger;
		// resultadoBusca is filled by the inherited search just above.
		procedimentosPendentes = new ArrayList<HistoricoProcedimento>();
		procedimentosPendentes.addAll(filtraValidos(resultadoBusca));

		return "success";
	}

	/**
	 * Keeps records marked EXCLUIDO without validating them, and keeps every other record only
	 * when ProcessaProcedimento reports no error messages. For example, 10 results with none
	 * excluded and 3 failing validation yield 7 kept, and the log reports 10 returned and 7 valid.
	 * Kept records follow the input's iteration order.
	 */
	private Collection<? extends HistoricoProcedimento> filtraValidos(
			Collection<? extends HistoricoProcedimento> historicoProcedimentos) {
		Collection<HistoricoProcedimento> validos = new LinkedList<HistoricoProcedimento>();

		boolean valido;
		ItemLogValidacao itemLogValidacao;
		for (HistoricoProcedimento historicoProcedimento : historicoProcedimentos) {
			valido = false;

			if (historicoProcedimento.getFinalidade() == Finalidade.EXCLUIDO) {
				valido = true;
			} else {
				itemLogValidacao = ProcessaProcedimento.validarProcedimento(historicoProcedimento);
				valido = itemLogValidacao.getMensagensDeErro().isEmpty();
			}

			if (valido) {
				validos.add(historicoProcedimento);
			}

		}

		if (log.isInfoEnabled()) {
			log.info(new StringBuilder().append(historicoProcedimentos.size())
					.append(" procedimentos foram retornados pela consulta, dos quais ").append(validos.size())
					.append(" sao validos.").toString());
		}

		return validos;
	}

	/**
	 * Must run after consultarPorFiltro, because the table rows are matched against
	 * procedimentosPendentes. Returns sucesso when both manager lookups succeed, and fail when
	 * either throws, after passing the exception to TupJSFUtil for the user message.
	 */
	public String loadProcedimentosSelecionados() {
		// Clearing first leaves procedimentosSelecionados as an empty, non-null list, which the
		// selection command then appends to.
		clearFormPublicarProcedimentos();
		
		log.info("Selecionados alguns procedimentos para publicacao.");
		// Hands the table, the pending list and the current selection to JSFUtils together with
		// checkSelectedsCommand, which appends each chosen record to procedimentosSelecionados.
		JSFUtils.executeCommandFromList(table, procedimentosPendentes, selected, checkSelectedsCommand);
		
		String outcome;
		try {
			procedimentosRevogados = getProcedimentoManager().getHistProcRevogadosComCompatibilidade(
					procedimentosSelecionados);

			// Discarded registrations are checked against the next competence to release, not the
			// current one.
			Competencia competencia = cm.proximaCompetenciaALiberar();
			procedimentosAlteradosComExclusaoInstRegistro = getProcedimentoManager()
					.getProcedimentosComRegistroDescartados(procedimentosSelecionados, competencia);
			outcome = "sucesso";
		} catch (ProcedimentoException e) {
			log.error("Erro ao tentar recuperar procedimentos para publica\u00C3\u00A7\u00C3\u00A3o", e);
			TupJSFUtil.tratarExcecaoProcedimento(e);
			outcome = "fail";
		} catch (PersistenceManagerException e) {
			log.error("Erro ao tentar recuperar procedimentos para publica\u00C3\u00A7\u00C3\u00A3o", e);
			TupJSFUtil.tratarExcecaoProcedimento(e);
			outcome = "fail";
		}
		return outcome;
	}

	public Collection<HistoricoProcedimento> getProcedimentosRevogados() {
		return procedimentosRevogados;
	}

	/**
	 * Reloads each chosen row from persistence by its key instead of keeping the table instance,
	 * so the selection carries the stored state of each record.
	 */
	private Command<Object, String> checkSelectedsCommand = new Command<Object, String>() {

		@Override
		public String execute(Object in) throws Exception {
			Integer theKey = ((HistoricoProcedimento) in).getTheKey();
			PersistenceManager<Object, Object> pm = getObjectPersistenceManager();
			HistoricoProcedimento historicoProcedimento = pm.findByKey(theKey,
					HistoricoProcedimento.class);
			if (log.isInfoEnabled()) {
				log.info(new StringBuilder().append("Historico ").append(historicoProcedimento)
						.append(" foi selecionado na lista.").toString());
			}
			procedimentosSelecionados.add(historicoProcedimento);

			return "success";
		}
	};

	public String publicarProcedimentos() {
		// Re-entry path for a competence change: the selection is rebuilt and its outcome returned
		// without publishing, and the flag is cleared so the following call publishes.
		if (validarChangeCompetencia) {
			String outcome = loadProcedimentosSelecionados();
			validarChangeCompetencia = false;
			return outcome;
		}

		log.info("Publicar procedimentos...");
		String outcome;
		try {
			// Publishes exactly the list built by loadProcedimentosSelecionados with whatever
			// document the page has set; a ProcedimentoException yields falha and no success
			// message.
			getProcedimentoManager().registrarPublicacaoDeProcedimentos(procedimentosSelecionados, documentoPublicacao);
			log.info("A publica\u00C3\u00A7\u00C3\u00A3o foi um sucesso.");
			JSFUtils.addMessage("message.procedimento.publicacao.sucesso");
			// The page goes back to the list, which then holds only what is still pending.
			consultarPorFiltro();
			outcome = "publicarProcedimento";
		} catch (ProcedimentoException e) {
			log.error("Erro ao tentar publicar procedimentos", e);
			TupJSFUtil.tratarExcecaoProcedimento(e);
			outcome = "falha";
		}

		return outcome;
	}

	/**
	 * Each collection is created only on first use and cleared on later calls, so the selection
	 * command and later reads never meet null.
	 */
	private void clearFormPublicarProcedimentos() {
		log.debug("Limpando form de publicacao de procedimentos");
		if (procedimentosSelecionados == null) {
			procedimentosSelecionados = new ArrayList<HistoricoProcedimento>();
		}

		procedimentosSelecionados.clear();
		dataFimVigencia = null;
		documentoPublicacao = null;

		if (procedimentosRevogados == null) {
			procedimentosRevogados = new ArrayList<HistoricoProcedimento>();
		}
		procedimentosRevogados.clear();

		if (procedimentosAlteradosComExclusaoInstRegistro == null) {
			procedimentosAlteradosComExclusaoInstRegistro = new ArrayList<HistoricoProcedimento>();
		}
		procedimentosAlteradosComExclusaoInstRegistro.clear();
	}

	public List<SelectItem> getSelectItensFinalidades() {
		return JSFUtils.buildSelectItensEnum(FinalidadeViewer.values());
	}

	public List<HistoricoProcedimento> getProcedimentosSelecionados() {
		return procedimentosSelecionados;
	}

	public void setProcedimentosSelecionados(List<HistoricoProcedimento> procedimentosSelecionados) {
		this.procedimentosSelecionados = procedimentosSelecionados;
	}

	public List<HistoricoProcedimento> getProcedimentosPendentes() {
		return procedimentosPendentes;
	}

	public void setProcedimentosPendentes(List<HistoricoProcedimento> procedimentosPendentes) {
		this.procedimentosPendentes = procedimentosPendentes;
	}

	public boolean isShowDataModel() {
		return showDataModel;
	}

	public void setShowDataModel(boolean showDataModel) {
		this.showDataModel = showDataModel;
	}

	public Competencia getDataFimVigencia() {
		return dataFimVigencia;
	}

	public void setDataFimVigencia(Competencia dataFimVigencia) {
		this.dataFimVigencia = dataFimVigencia;
	}

	public Grupo getGrupo() {
		return grupo;
	}

	public void setGrupo(Grupo grupo) {
		this.grupo = grupo;
	}

	public SubGrupo getSubGrupo() {
		return subGrupo;
	}

	public void setSubGrupo(SubGrupo subGrupo) {
		this.subGrupo = subGrupo;
	}

	public FormaOrganizacao getFormaOrganizacao() {
		return formaOrganizacao;
	}

	public void setFormaOrganizacao(FormaOrganizacao formaOrganizacao) {
		this.formaOrganizacao = formaOrganizacao;
	}

	public FinalidadeViewer getFiltroFinalidade() {
		return filtroFinalidade;
	}

	public void setFiltroFinalidade(FinalidadeViewer filtroFinalidade) {
		this.filtroFinalidade = filtroFinalidade;
	}

	public Collection<HistoricoProcedimento> getProcedimentosAlteradosComExclusaoInstRegistro() {
		return procedimentosAlteradosComExclusaoInstRegistro;
	}

	public boolean isValidarChangeCompetencia() {
		return validarChangeCompetencia;
	}

	public void setValidarChangeCompetencia(boolean validarChangeCompetencia) {
		this.validarChangeCompetencia = validarChangeCompetencia;
	}

	public DocumentoPublicacao getDocumentoPublicacao() {
		return documentoPublicacao;
	}

	public void setDocumentoPublicacao(DocumentoPublicacao documentoPublicacao) {
		this.documentoPublicacao = documentoPublicacao;
	}
}
