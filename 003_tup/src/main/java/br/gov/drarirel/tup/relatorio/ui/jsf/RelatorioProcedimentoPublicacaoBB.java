/*
 * Backs a JSF page for the publication report of pending procedure changes. getNomeRelatorio turns
 * finalidade, plus tipoAlterados for ALTERADOS, into a key kept in tipoRelatorio, then looks up a
 * template in relatorios. hasDataSource is true only for the "naoPublicadoAlterado" key. In that
 * case getDataSource compares each pending, publishable history with its published baseline. Every
 * other key goes through getParametrosRelatorio, which adds a param_status SQL fragment.
 * getNomeRelatorio must run before hasDataSource, since tipoRelatorio starts null.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.comparadorhistorico.ComparadorHistoricoProcedimentoAlterados;
import br.gov.drarirel.tup.comparadorhistorico.ResultadoComparadorHistoricoProcedimentoAlterados;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.procedimento.modelo.FinalidadeViewer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioProcedimentoPublicacaoBB extends
		AbstractRelatorioProcedimentoBB {
	
	public static enum TipoAlterados {
		todos_os_atributos, somente_as_alteracoes
	}

	private boolean exibirTipoAlterados = false;   

	/**
	 * Built lazily and cached for every instance, since the enum values are fixed.
	 */
	private static List<SelectItem> tiposAlteradosSelectItens;
	
	private TipoAlterados tipoAlterados = TipoAlterados.todos_os_atributos;
	
    /**
     * Looked up per instance. getDataSource uses it only to find the last released competência.
     */
    private CompetenciaManager cm = LocatorFactory.getLocator().locate(
            "service://competenciaManager/");
    
    private String tipoRelatorio;
	
	private static Map<String,String> relatorios =null;
	
	static {
		relatorios=null;
		relatorios = new HashMap<String, String>();
		relatorios.put("todos","publicacaoProcedimentoIncluido");
		relatorios.put("naoPublicadoIncluido","publicacaoProcedimentoIncluido");
		relatorios.put("naoPublicadoAlterado","publicacaoProcedimentoAlterado2");
		relatorios.put("naoPublicadoExcluido","publicacaoProcedimentoExcluido");
		relatorios.put("publicadoIncluido","publicacaoProcedimentoIncluido");
		relatorios.put("publicadoAlterado","publicacaoProcedimentoIncluido");
		relatorios.put("publicadoExcluido","publicacaoProcedimentoExcluido");
	}

	@Override
	public String getNomeRelatorio() {
		FinalidadeViewer finalidade = getFinalidade();
		// A null or unlisted finalidade leaves tipoRelatorio as it was, so the previous key, or
		// null, is used for the lookup.
		if (finalidade==FinalidadeViewer.TODOS) {
			setTipoRelatorio("todos");
		}
		else if (finalidade==FinalidadeViewer.INCLUIDOS) {
			setTipoRelatorio("naoPublicadoIncluido");
		}
		else if (finalidade==FinalidadeViewer.ALTERADOS) {								
			if (TipoAlterados.somente_as_alteracoes ==  getTipoAlterados()) {
				setTipoRelatorio("naoPublicadoAlterado");
			} else {
				setTipoRelatorio("naoPublicadoIncluido");
			}
		}
		else if (finalidade==FinalidadeViewer.EXCLUIDOS) {
			setTipoRelatorio("naoPublicadoExcluido");
		}
		
		return relatorios.get(getTipoRelatorio());
	}

	public List<SelectItem> getSelectItensFinalidades() {
		return JSFUtils.buildSelectItensEnum(FinalidadeViewer.values());
	}
	
	public List<SelectItem> getTiposAlteradosSelectItens() {
		if (tiposAlteradosSelectItens==null) {
			this.tiposAlteradosSelectItens = JSFUtils.buildSelectItensEnum(TipoAlterados.values());
		}
		return this.tiposAlteradosSelectItens;
	}
	
	/**
	 * Alterations-only gets an empty map because its rows come from getDataSource. Every other
	 * case adds a param_status fragment to the superclass parameters. For example, EXCLUIDOS gives
	 * " AND H.ST_PUBLICACAO = 'P'  AND H.TP_FINALIDADE = 'R' ". A null finalidade reaches the else
	 * branch, matches no case, and returns the superclass parameters without param_status.
	 */
	@Override
	public Map<String, Object> getParametrosRelatorio() {

		Map<String, Object> params = null;
		
		FinalidadeViewer finalidade = getFinalidade();
		if (finalidade==FinalidadeViewer.ALTERADOS) {
			if (TipoAlterados.somente_as_alteracoes == getTipoAlterados()) {
				params = new HashMap<String, Object>();
			} else {
				params = super.getParametrosRelatorio();
				StringBuffer buffer = new StringBuffer();
				buffer.append(" AND H.ST_PUBLICACAO = 'P' ");
				buffer.append(" AND H.TP_FINALIDADE = 'A' ");
				params.put("param_status", buffer.toString());

			}
		} else {
			params = super.getParametrosRelatorio();
			if (finalidade==FinalidadeViewer.TODOS) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(" AND H.ST_PUBLICACAO = 'P' ");
				params.put("param_status", buffer.toString());
			} else if (finalidade==FinalidadeViewer.INCLUIDOS) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(" AND H.ST_PUBLICACAO = 'P' ");
				buffer.append(" AND H.TP_FINALIDADE = 'I' ");
				params.put("param_status", buffer.toString());
			} else if (finalidade==FinalidadeViewer.EXCLUIDOS) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(" AND H.ST_PUBLICACAO = 'P' ");
				buffer.append(" AND H.TP_FINALIDADE = 'R' ");
				params.put("param_status", buffer.toString());
			} 
		}
		
		return params;
	}

	/**
	 * Loads pending, publishable histories that match the page filters. Each one is compared with
	 * the published version chosen below, and the results become the report's bean collection.
	 */
	@Override
	public JRDataSource getDataSource() {
		
		List<ResultadoComparadorHistoricoProcedimentoAlterados> resultados = new ArrayList<ResultadoComparadorHistoricoProcedimentoAlterados>();

		FiltroHistoricoProcedimento filtro = new FiltroHistoricoProcedimento();

		filtro.setCodigoProcedimentoConsulta(getNumeroProcedimento());
		filtro.setNomeProcedimentoConsulta(getNomeProcedimento());
		if (getGrupo() != null) {
			filtro.setCodigoGrupoConsulta(getGrupo().getCodigo());
		}
		if (getSubGrupo() != null) {
			filtro.setCodigoSubGrupoConsulta(getSubGrupo().getCodigo());
		}
		if (getFormaOrganizacao() != null) {
			filtro.setCodigoFormaOrgConsulta(getFormaOrganizacao().getCodigo());
		}
		if (getFinalidade() != null) {
			// The viewer value is translated to the model finalidade the filter expects. A null
			// value leaves finalidades unset.
			filtro.setFinalidades(getFinalidade().getFinalidadeCorrespondente());
		}
		
		filtro.setEstadoPublicacao(EstadoPublicacao.PENDENTE);
		//o relatorio de publicacao nao deve detalhar o que nao está apto a publicar
		filtro.setApenasPublicaveis(true);

		final Collection<HistoricoProcedimento> historicosPendentes;
		final Competencia ultimaCompetenciaLiberada;
		
		try {
			historicosPendentes = getPersistenceManager().findByFilter(filtro);
			// Both lookups share one try block, so a failure in either is reported and rethrown
			// the same way.
			ultimaCompetenciaLiberada = cm.ultimaCompetenciaLiberada();
		} catch (PersistenceManagerException e) {
			JSFUtils.tratarExcecao(e);
			throw new UnexpectedException(e,
					"erro mal tratado ao conusltar dados pra relatorio");
		}
		
		//Para detalhar a alteracao deve haver pelo menos um histórico publicado (mesmo que fora de vigencia)
		for (HistoricoProcedimento historicoPendente : historicosPendentes) {
			
			// The baseline is the last published history, unless its validity does not contain the
			// last released competência.
			HistoricoProcedimento historicoPublicado = historicoPendente.getProcedimento().getUltimoPublicado();
			if (!historicoPublicado.getVigencia().contem(ultimaCompetenciaLiberada)) {
				//o último publicado não vale na última competência liberada, pega a versão vigente nela
				historicoPublicado = historicoPendente.getProcedimento().getVersao(ultimaCompetenciaLiberada);
			}
			
			// A new comparator is created for each pending history.
			ComparadorHistoricoProcedimentoAlterados comparator = new ComparadorHistoricoProcedimentoAlterados();
			
			ResultadoComparadorHistoricoProcedimentoAlterados result = comparator.compare(historicoPublicado, historicoPendente);
			resultados.add(result);
		}
		
		return new JRBeanCollectionDataSource(resultados);
	}
	
	public void onChangeTiposAlteradosListener(ValueChangeEvent event) throws AbortProcessingException {
		
		FinalidadeViewer finalidade = (FinalidadeViewer) event.getNewValue();
		// Shows the tipoAlterados selector only for ALTERADOS. The newly chosen value must be
		// non-null, because equals is called on it.
		if (finalidade.equals(FinalidadeViewer.ALTERADOS)) {
			this.exibirTipoAlterados = true;
		} else {
			this.exibirTipoAlterados = false;
		}

	}

    @Override
    public boolean hasDataSource() {
        // True only after getNomeRelatorio has chosen the alterations-only key.
        return "naoPublicadoAlterado".equals(getTipoRelatorio());
    }

    public String getTipoRelatorio() {
        return tipoRelatorio;
    }

    public void setTipoRelatorio(String tipoRelatorio) {
        this.tipoRelatorio = tipoRelatorio;
    }

	public RelatorioProcedimentoPublicacaoBB() {}

	public boolean isExibirTipoAlterados() {
		return exibirTipoAlterados;
	}

	public void setExibirTipoAlterados(boolean exibirTipoAlterados) {
		this.exibirTipoAlterados = exibirTipoAlterados;
	}
	
	/**
	 * The static accessors expose and replace the map shared by every instance, and with it the
	 * templates getNomeRelatorio resolves.
	 */
	public static Map<String, String> getRelatorios() {
		return relatorios;
	}

	public static void setRelatorios(Map<String, String> relatorios) {
		RelatorioProcedimentoPublicacaoBB.relatorios = relatorios;
	}

	public void setTipoAlterados(TipoAlterados tipoAlterados) {
		this.tipoAlterados = tipoAlterados;
	}

	public TipoAlterados getTipoAlterados() {
		return tipoAlterados;
	}
}
