/*
 * Backs a JSF page that builds the per-competência procedure report, either from SQL parameters or
 * from a bean data source. getNomeRelatorio picks the template from finalidade and tipoAlterados
 * and stores the chosen key in tipoRelatorio. hasDataSource reads that key, so getNomeRelatorio
 * must run first, since tipoRelatorio starts null. For the "publicadoAlteradoCompetencia" key,
 * getDataSource compares pairs of histories. For the other key, getParametrosRelatorio passes a
 * WHERE fragment built by makeQuery. When relatorioLiberacaoCompetencia is set, the parameters
 * also carry an FTP output stream, so the rendered report is written to a remote file.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.dal.Competencia2Int;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.ui.report.jr.FormaExibicaoRelatorio;
import br.gov.drarirel.tup.common.util.ftp.SigtapFtpService;
import br.gov.drarirel.tup.comparadorhistorico.ComparadorHistoricoProcedimento;
import br.gov.drarirel.tup.comparadorhistorico.ResultadoComparadorHistoricoProcedimento;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.procedimento.modelo.Finalidade;
import br.gov.drarirel.tup.procedimento.modelo.FinalidadeViewer;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class RelatorioProcedimentoPorCompetenciaBB extends
		AbstractRelatorioProcedimentoBB {
	
	/**
	 * Maps the key chosen in getNomeRelatorio to the report template name. It is filled once in
	 * the static block below and shared by every instance.
	 */
	private static Map<String,String> relatorios =null;
	
	public static enum TipoAlterados {
		simples, somente_as_alteracoes
	}
	
	private boolean exibirTipoAlterados = false;   

	private boolean exibirCamposConsultaTipo = false;
	
	/**
	 * Built lazily on first use and cached for every instance, since the enum values never change.
	 */
	private static List<SelectItem> tiposAlteradosSelectItens;
	
	private TipoAlterados tipoAlterados = TipoAlterados.simples;
	
    private String tipoRelatorio;
    
    private String tipoFiltragem;
    
    /**
     * When true, getParametrosRelatorio adds the FTP path and output stream so the report is
     * stored remotely instead of only shown.
     */
    private boolean relatorioLiberacaoCompetencia = false;
    
    private static final SigtapFtpService ftpService;
    
    /**
     * Evaluated per instance. It works only because the static block has already assigned
     * ftpService when the class was loaded.
     */
    private String urlFtpDownload = ftpService.getCompetenciaDownloadPath();
	
	static {
		relatorios=null;
		ftpService = LocatorFactory.getLocator().locate("service://sigtapFtp");
		relatorios = new HashMap<String, String>();
		relatorios.put("procedimentoCompetencia","procedimentoCompetencia");
		relatorios.put("publicadoAlteradoCompetencia","publicacaoProcedimentoAlterado2");
	}

	/**
	 * PUBLICADO is the only state for which makeQuery adds any condition. With any other state the
	 * fragment would be empty.
	 */
	public RelatorioProcedimentoPorCompetenciaBB() {
		setEstadoPublicacao(EstadoPublicacao.PUBLICADO);
	}

	@Override
	public String getNomeRelatorio() {
		FinalidadeViewer finalidade = getFinalidade();
		TipoAlterados tipoAlterados = getTipoAlterados();
		String tipoRelatorio;
		// Only ALTERADOS combined with somente_as_alteracoes selects the comparison template. For
		// example, ALTERADOS with simples still yields "procedimentoCompetencia".
		if (finalidade==FinalidadeViewer.ALTERADOS && TipoAlterados.somente_as_alteracoes == tipoAlterados) {
			tipoRelatorio = "publicadoAlteradoCompetencia";
		} else {
			tipoRelatorio = "procedimentoCompetencia";
		}
		// Side effect that hasDataSource depends on to choose between the data source and the SQL
		// parameters.
		setTipoRelatorio(tipoRelatorio);
		
		return relatorios.get(tipoRelatorio);
	}

	@Override
	public Map<String, Object> getParametrosRelatorio() {
		
		// The remote path is the folder, then the template name, then the competência number, then
		// "." and the display format. For example, template procedimentoCompetencia with
		// competência number N and format X gives
		// "relatorios/por_competencia/procedimentoCompetenciaN.X". getCompetenciaDisponivel must
		// be non-null here, because it is dereferenced before any check.
		String remoteFile = new StringBuilder()
			.append("relatorios/por_competencia/")
			.append(getNomeRelatorio())
			.append(Competencia2Int.competencia2numero(getCompetenciaDisponivel().getCompetencia()))
			.append(".")
			.append(getFormaExibicao())
			.toString();
		
		Map<String, Object> map=null;
		FinalidadeViewer finalidade = getFinalidade();
		// The comparison report takes its rows from getDataSource, so it needs no query
		// parameters.
		if (finalidade==FinalidadeViewer.ALTERADOS && TipoAlterados.somente_as_alteracoes == getTipoAlterados()) {
			map = new HashMap<String, Object>();
		} else {
			map = super.getParametrosRelatorio();
			map.put("param_where", makeQuery());
			map.put("param_finalidade", finalidade.toString());
		}
		
		// In the alterations-only branch the map is empty, so the selected group and subgroup are
		// checked directly there.
		String grupo = (String) map.get("param_seq_grupo");
		String subGrupo = (String) map.get("param_seq_sub_grupo");
		boolean faltaGrupoOuSubGrupo = map.isEmpty()
				? (getGrupo()==null || getSubGrupo()==null)
				: (grupo==null || subGrupo==null);
		
		// In "F" filtering mode both group and subgroup parameters are required. Aborting here
		// stops the JSF action after the error message is queued.
		if (faltaGrupoOuSubGrupo && getTipoFiltragem().equals("F")) {
			JSFUtils.addErrorMessage("erro.relatorio.grupo.subgrupo.obrigatorio");
			throw new AbortProcessingException();
		}
		
		if(relatorioLiberacaoCompetencia) {
			map.put("param_rel_path_fileftp", remoteFile);
			// The key is put with a null value rather than left out of the map.
			map.put("param_gerar_completo_primeira_vez", null);
			// Null when the working-directory change fails or an IOException is caught in
			// getFtpOutputStream.
			map.put("param_outputstream", getFtpOutputStream(remoteFile));
		}
			
		return map;
	}
	
	/**
	 * Renders the report once for every FormaExibicaoRelatorio value. Each pass sets the format
	 * first, because getParametrosRelatorio uses it to build the remote file name.
	 */
	public String gerarRelatorioCompleto() {		
		for(FormaExibicaoRelatorio exibicaoRelatorio : FormaExibicaoRelatorio.values()) {
			setFormaExibicao(exibicaoRelatorio);
			redirectToReport(null);
		}
		return "sucess";
	}

	/**
	 * Builds AND conditions that the report appends to its WHERE clause. Each begins with " and ",
	 * so order does not matter. For example, group id 3 with finalidade INCLUIDOS gives " and
	 * G.SQ_GRUPO = 3", then the state condition, then " AND H.TP_FINALIDADE = 'I' ".
	 */
	private String makeQuery() {
		StringBuffer buffer = new StringBuffer();
		EstadoPublicacao estadoPublicacao = getEstadoPublicacao();
		if (EstadoPublicacao.PUBLICADO == estadoPublicacao) {
			if (getGrupo()!=null && getGrupo().getId()!=null) {
				buffer.append(" and G.SQ_GRUPO = ");
				buffer.append(getGrupo().getId());
			}
			if (getSubGrupo()!=null && getSubGrupo().getId()!=null) {
				buffer.append(" and S.SQ_SUB_GRUPO = ");
				buffer.append(getSubGrupo().getId());
			}
			if (getFormaOrganizacao()!=null && getFormaOrganizacao().getId()!=null) {
				buffer.append(" and F.SQ_FORMA_ORGANIZACAO = ");
				buffer.append(getFormaOrganizacao().getId());
			}
			// aspas simples duplicadas para que o texto digitado não altere a consulta
			if (StringUtils.isNotBlank(getNumeroProcedimento())) {
				// Prefix match on the code, so typing "03" matches every code starting with 03.
				buffer.append(" and P.CO_PROCEDIMENTO like ('");
				buffer.append(getNumeroProcedimento().replace("'", "''"));
				buffer.append("%')");
			}
			if (StringUtils.isNotBlank(getNomeProcedimento())) {
				// Both sides are lower-cased, giving a case-insensitive substring match on the
				// name.
				buffer.append(" and lower(H.NO_PROCEDIMENTO) like lower('%");
				buffer.append(getNomeProcedimento().replace("'", "''"));
				buffer.append("%')");
			}
			buffer.append(" and H.ST_PUBLICACAO = '");
			buffer.append(estadoPublicacao.toString());
			buffer.append("'");
			
			if (getFinalidade().equals(FinalidadeViewer.TODOS)) {
				buffer.append(" and H.TP_FINALIDADE <> ").append("'T'");
			}
			else if (getFinalidade().equals(FinalidadeViewer.INCLUIDOS)) {
				buffer.append(" AND H.TP_FINALIDADE = 'I' ");
			}
			else if (getFinalidade().equals(FinalidadeViewer.ALTERADOS)) {
				buffer.append(" AND H.TP_FINALIDADE = 'A' ");
			}
			else if (getFinalidade().equals(FinalidadeViewer.EXCLUIDOS)) {
				buffer.append(" AND H.TP_FINALIDADE = 'R' ");
			}
			// A null competência falls back to the one containing today's date. It is then
			// compared as an integer with the start of validity.
			if (getCompetenciaDisponivel()!=null) {
				Competencia competencia = getCompetenciaDisponivel().getCompetencia();
				if (competencia==null) {
					Date hoje = new Date();
					competencia = new Competencia(hoje);
				}
				int intComp = Competencia2Int.competencia2numero(competencia);
				buffer.append(" and H.DT_VIGENCIA_INICIO = ");
				buffer.append(intComp);
				buffer.append(" ");
			}
		}
		return buffer.toString();
	}

	/**
	 * Queries published histories marked altered or included up to the selected competência. The
	 * results are expected in consecutive pairs, previous then new, for the same procedure. Each
	 * pair is compared, and the results become the bean collection the template reads.
	 */
	@Override
	public JRDataSource getDataSource() {
		List<ResultadoComparadorHistoricoProcedimento> resultados = new ArrayList<ResultadoComparadorHistoricoProcedimento>();

		CompetenciaDisponivel competenciaDisponivel = getCompetenciaDisponivel();
		Grupo grupo = getGrupo();
		SubGrupo subGrupo = getSubGrupo();
		FormaOrganizacao formaOrganizacao = getFormaOrganizacao();

		FiltroHistoricoProcedimento filtro = new FiltroHistoricoProcedimento();

		filtro.setCodigoProcedimentoConsulta(getNumeroProcedimento());
		filtro.setNomeProcedimentoConsulta(getNomeProcedimento());
		if (grupo != null) {
			filtro.setCodigoGrupoConsulta(grupo.getCodigo());
		}
		if (subGrupo != null) {
			filtro.setCodigoSubGrupoConsulta(subGrupo.getCodigo());
		}
		if (formaOrganizacao != null) {
			filtro.setCodigoFormaOrgConsulta(formaOrganizacao.getCodigo());
		}
		
		filtro.setEstadoPublicacao(EstadoPublicacao.PUBLICADO);
		filtro.setFinalidades(Finalidade.ALTERADO, Finalidade.INCLUIDO);
		filtro.setCompetenciaLimite(competenciaDisponivel.getCompetencia());

		try {
			PersistenceManager pm = getPersistenceManager();
			Collection<HistoricoProcedimento> historicosAntesEDepoisCompentenciaSelecionada = pm.findByFilter(filtro);
			// Checked only when assertions are enabled. Without them, an odd count makes the
			// second next() throw NoSuchElementException.
			assert (historicosAntesEDepoisCompentenciaSelecionada
					.size() % 2 == 0);
			
			ComparadorHistoricoProcedimento comparadorHistorico = new ComparadorHistoricoProcedimento ();
			Iterator<HistoricoProcedimento> iterator = historicosAntesEDepoisCompentenciaSelecionada.iterator();
			while (iterator.hasNext()) {
				// é imporntate preservar a ordem vinda do findByFilter para
				// poder saber quando historico antes e depois
				HistoricoProcedimento histAnterior = iterator.next();
				HistoricoProcedimento histNovo = iterator.next();
				assert (histAnterior.getCodigoProcedimento().equals(histNovo
						.getCodigoProcedimento()));
				
				ResultadoComparadorHistoricoProcedimento result = comparadorHistorico.compare(histAnterior, histNovo);
				resultados.add(result);	
			}
			
		
			return new JRBeanCollectionDataSource(resultados);
		} catch (PersistenceManagerException e) {
			// The error is first reported to the JSF context, then rethrown wrapped so the action
			// still fails.
			JSFUtils.tratarExcecao(e);
			throw new UnexpectedException(e,
					"erro mal tratado ao conusltar dados pra relatorio");
		}
	}
	
	/**
	 * Connects, switches to binary transfer, removes any existing remote file, then opens a store
	 * stream. The result is null if the directory change fails or an IOException occurs. The
	 * finally block disconnects the client when no stream was opened; an opened stream keeps its
	 * client connected until the report is written to it and it is closed, which completes the
	 * transfer and disconnects the client.
	 */
	private OutputStream getFtpOutputStream(String remoteFile) {
		
		OutputStream outputStream = null;
		FTPClient ftpClient = null;
        
        try {
            ftpClient = ftpService.getConnectedClient();
            
            // The base directory is joined without a separator, so it must end with one for the
            // file to land inside it.
            String fileRemote = ftpService.getDownloadBaseDir() + remoteFile;
            
            ftpClient.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
            
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            
            // The boolean result is ignored, so a file that is missing does not stop the upload.
            ftpClient.deleteFile(fileRemote);
            
            if(ftpClient.changeWorkingDirectory(ftpService.getDownloadBaseDir())) {
            	OutputStream stream = ftpClient.storeFileStream(fileRemote);
            	if (stream != null) {
            		outputStream = concluirAoFechar(stream, ftpClient);
            	}
            }
            
        } catch(IOException e) {
        	JSFUtils.tratarExcecao(e);
        } finally {
        	try {
					if (outputStream==null && ftpClient!=null && ftpClient.isConnected()) ftpClient.disconnect();
				} catch (IOException e) {
					JSFUtils.tratarExcecao(e);
				}
        }
        
        return outputStream;
	}

	private static OutputStream concluirAoFechar(final OutputStream out, final FTPClient ftpClient) {
		return new FilterOutputStream(out) {
			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				out.write(b, off, len);
			}

			@Override
			public void close() throws IOException {
				try {
					super.close();
					ftpClient.completePendingCommand();
				} finally {
					if (ftpClient.isConnected()) ftpClient.disconnect();
				}
			}
		};
	}

	@Override
	public boolean hasDataSource() {
		// Depends on tipoRelatorio having been set by getNomeRelatorio, and is true only for the
		// comparison template.
		return getTipoRelatorio().equals(
				"publicadoAlteradoCompetencia");
	}

	public List<SelectItem> getSelectItensFinalidades() {
		return JSFUtils.buildSelectItensEnum(FinalidadeViewer.values());
	}

	@SuppressWarnings("static-access")
	public List<SelectItem> getTiposAlteradosSelectItens() {
		if (tiposAlteradosSelectItens==null) {
			this.tiposAlteradosSelectItens = JSFUtils.buildSelectItensEnum(TipoAlterados.values());
		}
		return this.tiposAlteradosSelectItens;
	}
	
	/**
	 * Shows the tipoAlterados selector only when the newly chosen finalidade is ALTERADOS.
	 */
	public void onChangeTiposAlteradosListener(ValueChangeEvent event) throws AbortProcessingException {
		FinalidadeViewer finalidade = (FinalidadeViewer) event.getNewValue();
		this.exibirTipoAlterados  = (finalidade==FinalidadeViewer.ALTERADOS);

	}
	
	/**
	 * Choosing "F" shows the query fields, and any type change always hides the tipoAlterados
	 * selector.
	 */
	public void onChangeTiposListener(ValueChangeEvent event) throws AbortProcessingException {
		String tipo = (String) event.getNewValue();

		this.exibirCamposConsultaTipo  = tipo.equals("F");
		this.exibirTipoAlterados = false;
	}
	
	public String getUrlFtpDownload() {
		return urlFtpDownload;
	}

	public void setUrlFtpDownload(String url) {
		this.urlFtpDownload = url;
	}

	public boolean isExibirTipoAlterados() {
		return exibirTipoAlterados;
	}

	public void setExibirTipoAlterados(boolean exibirTipoAlterados) {
		this.exibirTipoAlterados = exibirTipoAlterados;
	}

	public boolean isExibirCamposConsultaTipo() {
		return exibirCamposConsultaTipo;
	}

	public TipoAlterados getTipoAlterados() {
		return tipoAlterados;
	}

	public void setTipoAlterados(TipoAlterados tipoAlterados) {
		this.tipoAlterados = tipoAlterados;
	}

	public String getTipoRelatorio() {
		return tipoRelatorio;
	}

	public void setTipoRelatorio(String tipoRelatorio) {
		this.tipoRelatorio = tipoRelatorio;
	}
	
	public void setRelatorioLiberacaoCompetencia(boolean relatorioLiberacaoCompetencia) {
		this.relatorioLiberacaoCompetencia = relatorioLiberacaoCompetencia;
	}
	
	public String getTipoFiltragem() {
		// Null falls back to "C", so the group/subgroup requirement in getParametrosRelatorio
		// applies only when "F" is set explicitly.
		return tipoFiltragem == null ? "C" : tipoFiltragem;
	}

	public void setTipoFiltragem(String tipoFiltragem) {
		this.tipoFiltragem = tipoFiltragem;
	}

}
