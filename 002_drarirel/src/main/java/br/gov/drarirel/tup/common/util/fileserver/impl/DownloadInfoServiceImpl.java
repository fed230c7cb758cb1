/*
 * Builds download listings from an anonymous FTP directory, keeping only competência files whose
 * period is released in the persistence layer. The constructor runs updateDownloadInfo once. It
 * queries released competências, lists the FTP base directory, puts installer files into the
 * shared desktop info object and matching TabelaUnificada_ files into a new list, then sorts that
 * list and publishes it. The getters return this cached state, and isAvailable tells whether the
 * last refresh finished without error. Both collaborators are looked up from the service locator
 * as field initializers, so they are set before the constructor body runs.
 */
package br.gov.drarirel.tup.common.util.fileserver.impl;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.ui.jsf.DownloadFileInfo;
import br.gov.drarirel.tup.common.ui.jsf.DownloadSigtapDesktopInfo;
import br.gov.drarirel.tup.common.util.fileserver.DownloadInfoService;
import br.gov.drarirel.tup.common.util.ftp.SigtapFtpService;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.competencia.modelo.FiltroCompetenciaDisponivel;
import br.gov.drarirel.tup.competencia.modelo.SituacaoCompetencia;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.log4j.Logger;

public class DownloadInfoServiceImpl implements DownloadInfoService {
	/**
	 * May be null; consultaCompetenciasLiberadas then logs a warning and returns an empty set, so
	 * no competência file is listed.
	 */
	private PersistenceManager pm = (PersistenceManager) LocatorFactory.getLocator().locate("service://persistenceManager");
	/**
	 * Not null-checked; if null, the refresh throws inside its try and the service is marked
	 * unavailable.
	 */
	private SigtapFtpService ftpService = (SigtapFtpService) LocatorFactory.getLocator().locate("service://sigtapFtp");

	private DownloadSigtapDesktopInfo downloadSigtapDesktopInfo;	
	/**
	 * Stays null until a refresh succeeds, and a failed refresh keeps the previously published
	 * list.
	 */
	private List<DownloadFileInfo> downloadCompetenciasInfo;

	/**
	 * Set by each refresh: true after a full listing, false after any exception.
	 */
	private boolean isConectado;
	
	private static Logger log = Logger.getLogger(DownloadInfoServiceImpl.class);
	
	public DownloadInfoServiceImpl() {
		downloadSigtapDesktopInfo = new DownloadSigtapDesktopInfo();
		updateDownloadInfo();
	}

	@Override
	public String getCompetenciaDownloadPath() {
		return ftpService.getCompetenciaDownloadPath();
	}

	@Override
	public String getDesktopDownloadPath() {
		return ftpService.getCompetenciaDownloadPath();
	}

	@Override
	public boolean isAvailable() {
		return isConectado;
	}
	
	@Override
	public List<DownloadFileInfo> getDownloadCompetenciasInfo() {
		return downloadCompetenciasInfo;
	}
	
	@Override
	public DownloadSigtapDesktopInfo getDownloadSigtapDesktopInfo() {
		return downloadSigtapDesktopInfo;
	}

	/**
	 * Descending by file name, so names carrying a later year and month
	 * (TabelaUnificada_YYYYMM...) come first.
	 */
	private Comparator<? super DownloadFileInfo> downloadFileInfoComparator = new Comparator<DownloadFileInfo>() {
		@Override
		public int compare(DownloadFileInfo o1, DownloadFileInfo o2) {
			return o2.getArquivo().compareTo(o1.getArquivo());
		}
	};

	private void adicionarArquivoCompetencia(CompetenciaDisponivel competencia, FTPFile ftpFile, List<DownloadFileInfo> downloadCompetenciasInfo) {
		Date dataArquivo = ftpFile.getTimestamp().getTime();
		// Long division truncates before the float step, giving megabytes with one truncated
		// decimal: 2,567,890 bytes becomes 25, then 2.5.
		float tamanho = ftpFile.getSize() / 100000L / 10f;
		DownloadFileInfo dfinfo = new DownloadFileInfo(competencia, ftpFile.getName(), tamanho, dataArquivo);
		downloadCompetenciasInfo.add(dfinfo);
	}

	private SortedSet<CompetenciaDisponivel> consultaCompetenciasLiberadas() {
	    FiltroCompetenciaDisponivel filtro = new FiltroCompetenciaDisponivel();
	    filtro.setTipo(SituacaoCompetencia.LIBERADA);

	    Collection<CompetenciaDisponivel> competenciasDisponiveis;
	    // TreeSet uses the elements' natural ordering and drops entries that compare equal.
	    SortedSet<CompetenciaDisponivel> liberadas = new TreeSet<CompetenciaDisponivel>();
		if(pm!=null){
		    try {
		        competenciasDisponiveis = pm.findByFilter(filtro);
		        for (CompetenciaDisponivel disponivel : competenciasDisponiveis) {
		            liberadas.add(disponivel);
		        }
		    } catch (PersistenceManagerException e) {
		        log.error("Erro ao consultar competencias", e);
		    }
		}else{
			log.warn("Impossibilitado de consultar competencias");
		}

		return liberadas;
	}

	/**
	 * Reads the 4-digit year right after the prefix and the 2-digit month after it, building
	 * "MM/YYYY" for Competencia.fromString. A name shorter than 22 characters throws, which aborts
	 * the whole refresh.
	 */
	private static Competencia leCompetenciaArquivo(String serverFileName) {
		int inicioAno = "TabelaUnificada_".length();
		int fimAno = inicioAno + 4;
		int inicioMes = fimAno;
		int fimMes = inicioMes + 2;

		String strData = serverFileName.substring(inicioMes, fimMes) + "/" + serverFileName.substring(inicioAno, fimAno);
		return Competencia.fromString(strData);
	}

	/**
	 * Linear search by equals that returns the first match, or null when the competência is not
	 * released.
	 */
	private CompetenciaDisponivel pegaCompetenciaDisponivel(Set<CompetenciaDisponivel> competenciasLiberadas, Competencia competencia) {

		CompetenciaDisponivel retorno = null;
		for (CompetenciaDisponivel competenciaDisponivel : competenciasLiberadas) {
			if (competenciaDisponivel.getCompetencia().equals(competencia)) {
				retorno = competenciaDisponivel;
				break;
			}
		}
		return retorno;
	}

	/**
	 * lista arquivos do ftp anonimo e monta informações de download
	 */
	public void updateDownloadInfo() {
		log.info("atualizando informacoes do ftp");
		if(downloadSigtapDesktopInfo == null){
			downloadSigtapDesktopInfo = new DownloadSigtapDesktopInfo();
		}
		
		
		Set<CompetenciaDisponivel> competenciasLiberadas = consultaCompetenciasLiberadas();
		// Built locally and published only after a complete listing, so readers never see a
		// partial list.
		List<DownloadFileInfo> downloadCompetenciasInfo = new LinkedList<DownloadFileInfo>();

		FTPClient ftpClient = null;
		
		try {
			ftpClient = ftpService.getAnonymousConnectedClient(ftpService.getDownloadBaseDir());
			// listNames returns null when the listing fails, and the loop then throws into the
			// catch below.
			String[] serverFileNames = ftpClient.listNames();

			for (String serverFileName : serverFileNames) {
				if (serverFileName.startsWith("sigtap-setup-")) {
					// Takes the single entry's details; an empty result throws and aborts the
					// refresh.
					FTPFile ftpFile = ftpClient.listFiles(serverFileName)[0];
					// Updates the shared object in place, so this change stays even if a later
					// file makes the refresh fail.
					downloadSigtapDesktopInfo.updateFileInfo(ftpFile);
				} else if (serverFileName.startsWith("TabelaUnificada_")) {
					Competencia competencia = leCompetenciaArquivo(serverFileName);
					CompetenciaDisponivel competenciaDisponivel = pegaCompetenciaDisponivel(competenciasLiberadas, competencia);

					// Files for competências that are not released are skipped.
					if (competenciaDisponivel != null) {
						FTPFile ftpFile = ftpClient.listFiles(serverFileName)[0];
						adicionarArquivoCompetencia(competenciaDisponivel, ftpFile, downloadCompetenciasInfo);
					}
				}
			}

			Collections.sort(downloadCompetenciasInfo, downloadFileInfoComparator);
			this.downloadCompetenciasInfo = downloadCompetenciasInfo;
			isConectado = true;
		} catch (Exception e) {
			isConectado = false;
			log.error("Erro ao conectar com servidor ftp",e);
		} finally {
			// The connection is always released, and a failure while closing is only logged.
			try {
				if (ftpClient != null && ftpClient.isConnected()) {
					ftpClient.disconnect();
				}
			} catch (Exception e) {
				log.error("Erro ao fechar conexao com servidor ftp",e);
			}
		}
	}
}
