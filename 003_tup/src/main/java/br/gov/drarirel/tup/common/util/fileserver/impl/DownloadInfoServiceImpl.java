/*
 * Builds and caches the download-page listing by joining the FTP download folder with the
 * competências marked LIBERADA in the database. updateDownloadInfo runs from the constructor and
 * again on every getDownloadCompetenciasInfo call. It lists the folder anonymously, hands the
 * desktop installer entry to downloadSigtapDesktopInfo, and keeps only competência files whose
 * year and month match a released competência. It also records in isConectado whether the last
 * refresh reached the server. The list is built locally and published only after a full successful
 * pass, so a failed refresh leaves the previous list in place. deleteFile uses a separate
 * authenticated connection and does not refresh the cache.
 */
package br.gov.drarirel.tup.common.util.fileserver.impl;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.ui.jsf.DownloadFileInfo;
import br.gov.drarirel.tup.common.ui.jsf.DownloadSigtapDesktopInfo;
import br.gov.drarirel.tup.common.util.fileserver.DownloadInfoService;
import br.gov.drarirel.tup.common.util.ftp.SigtapFtpService;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.competencia.modelo.FiltroCompetenciaDisponivel;
import br.gov.drarirel.tup.competencia.modelo.SituacaoCompetencia;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.log4j.Logger;

public class DownloadInfoServiceImpl implements DownloadInfoService {

	private static final String PREFIXO_ARQUIVO_DESKTOP = "sigtap-setup-";

	private static final String PREFIXO_ARQUIVO_COMPETENCIA = "TabelaUnificada_";

	/**
	 * The prefix is 16 characters, so the year is read from positions 16 to 20 and the month from
	 * 20 to 22 of the file name.
	 */
	private static final int INICIO_ANO = PREFIXO_ARQUIVO_COMPETENCIA.length();

	private static final int FIM_ANO = INICIO_ANO + 4;

	private static final int INICIO_MES = FIM_ANO;

	private static final int FIM_MES = INICIO_MES + 2;

	/**
	 * Field initializers run before the constructor body, so both services are already looked up
	 * when the constructor calls updateDownloadInfo.
	 */
	private PersistenceManager pm = (PersistenceManager) LocatorFactory.getLocator().locate("service://persistenceManager");

	private SigtapFtpService ftpService = (SigtapFtpService) LocatorFactory.getLocator().locate("service://sigtapFtp");

	private DownloadSigtapDesktopInfo downloadSigtapDesktopInfo;

	/**
	 * Stays null until the first refresh that completes; it is replaced as a whole and never
	 * edited in place.
	 */
	private List<DownloadFileInfo> downloadCompetenciasInfo;

	/**
	 * Set by each refresh: true only when the whole FTP pass finished without an exception.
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
		// Each call queries the database and the FTP server again; if that fails, the list
		// returned is the previous one, or null if no refresh has ever succeeded.
		updateDownloadInfo();
		return downloadCompetenciasInfo;
	}

	@Override
	public DownloadSigtapDesktopInfo getDownloadSigtapDesktopInfo() {
		return downloadSigtapDesktopInfo;
	}

	/**
	 * Descending by file name; because names carry year then month after the same prefix, the
	 * newest competência comes first.
	 */
	private Comparator<? super DownloadFileInfo> downloadFileInfoComparator = new Comparator<DownloadFileInfo>() {
		@Override
		public int compare(DownloadFileInfo o1, DownloadFileInfo o2) {
			return o2.getArquivo().compareTo(o1.getArquivo());// reverse
		}
	};

	private void adicionarArquivoCompetencia(CompetenciaDisponivel competencia, FTPFile ftpFile, List<DownloadFileInfo> downloadCompetenciasInfo) {
		Date dataArquivo = ftpFile.getTimestamp().getTime();
		// Whole bytes are truncated to tenths of a megabyte before the float division: 2,345,678
		// bytes / 100000 = 23, then 23 / 10.0 = 2.3.
		float tamanho = ftpFile.getSize() / 100000L / 10.0f; // tamanho em MB, com uma casa decimal
		DownloadFileInfo dfinfo = new DownloadFileInfo(competencia, ftpFile.getName(), tamanho, dataArquivo);
		downloadCompetenciasInfo.add(dfinfo);
	}

	/**
	 * Procura todas as competencias liberadas e as ordena pela ordem natural
	 * 
	 * @return conjunto com todas as competencias liberadas
	 */
	private SortedSet<CompetenciaDisponivel> consultaCompetenciasLiberadas() {
		FiltroCompetenciaDisponivel filtro = new FiltroCompetenciaDisponivel();
		filtro.setTipo(SituacaoCompetencia.LIBERADA);
		// A TreeSet orders by the natural ordering of CompetenciaDisponivel and drops entries that
		// compare equal. On a missing persistence manager or a query error the set comes back
		// empty, so no competência files are listed.
		SortedSet<CompetenciaDisponivel> liberadas = new TreeSet<CompetenciaDisponivel>();
		if (pm != null) {
			try {
				Collection<CompetenciaDisponivel> competenciasDisponiveis = pm.findByFilter(filtro);
				for (CompetenciaDisponivel disponivel : competenciasDisponiveis) {
					liberadas.add(disponivel);
				}
			} catch (PersistenceManagerException e) {
				log.error("Erro ao consultar competencias", e);
			}
		} else {
			log.warn("Impossibilitado de consultar competencias");
		}
		return liberadas;
	}

	private static Competencia leCompetenciaArquivo(String serverFileName) {
		// Rebuilds "MM/YYYY" from fixed positions: "TabelaUnificada_202301..." gives "01/2023". A
		// name shorter than 22 characters throws here, and the exception is caught by
		// updateDownloadInfo, which marks the server unavailable.
		String strData = new StringBuilder(serverFileName.substring(INICIO_MES, FIM_MES)).append('/').append(serverFileName.substring(INICIO_ANO, FIM_ANO))
				.toString();
		return Competencia.fromString(strData);
	}

	/**
	 * Linear search that returns the first released entry whose competência is equal, or null when
	 * none matches.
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

	@Override
	public void updateDownloadInfo() {
		log.debug("atualizando informacoes do ftp");
		if (downloadSigtapDesktopInfo == null) {
			downloadSigtapDesktopInfo = new DownloadSigtapDesktopInfo();
		}

		// Consulta as competencias liberadas na base
		Set<CompetenciaDisponivel> competenciasLiberadas = consultaCompetenciasLiberadas();

		// This local list shadows the field, so readers never see a half-built list.
		List<DownloadFileInfo> downloadCompetenciasInfo = new LinkedList<DownloadFileInfo>();

		FTPClient ftpClient = null;

		try {
			// consulta informacoes na estrutura de diretório FTP
			ftpClient = ftpService.getAnonymousConnectedClient(ftpService.getHome() + ftpService.getDownloadBaseDir());

			// Get the file names
			String[] serverFileNames = ftpClient.listNames();
			// Itera os arquivos localizados.
			for (String serverFileName : serverFileNames) {
				// Se o arquivo eh um Desktop
				if (serverFileName.startsWith(PREFIXO_ARQUIVO_DESKTOP)) {
					// Each desktop-prefixed name is passed on in listing order, taking the first
					// entry that the detailed listing returns for it.
					FTPFile ftpFile = ftpClient.listFiles(serverFileName)[0];
					downloadSigtapDesktopInfo.updateFileInfo(ftpFile);
				} else if (serverFileName.startsWith(PREFIXO_ARQUIVO_COMPETENCIA)) {
					// Conecta o nome da competencia ao arquivo encontrado no servidor
					Competencia competencia = leCompetenciaArquivo(serverFileName);
					// Verifica se existe algum arquivo que corresponde a uma competencia que está liberada, dentro da lista das competencias
					// recuperadas do BD
					CompetenciaDisponivel competenciaDisponivel = pegaCompetenciaDisponivel(competenciasLiberadas, competencia);
					// Files whose competência is not released are ignored, even though they exist
					// on the server.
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
			log.error("Erro ao conectar com servidor ftp", e);
		} finally {
			try {
				// The connection is always closed, and a failure while closing is only logged so
				// that it does not hide the outcome of the refresh.
				if (ftpClient != null && ftpClient.isConnected()) {
					ftpClient.disconnect();
				}
			} catch (Exception e) {
				log.error("Erro ao fechar conexao com servidor ftp", e);
			}
		}
	}

	@Override
	public void deleteFile(String remoteFile) {
		FTPClient ftpClient = null;
		try {
			ftpClient = ftpService.getConnectedClient();
			ftpClient.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
			// The path is a plain concatenation of the base directory and the given name, with no
			// separator added.
			ftpClient.deleteFile(ftpService.getDownloadBaseDir() + remoteFile);
		} catch (IOException e1) {
			// Errors are passed to the JSF handler and are not thrown, so callers get no failure
			// signal.
			JSFUtils.tratarExcecao(e1);
		} finally {
			try {
				if (ftpClient != null && ftpClient.isConnected()) {
					ftpClient.disconnect();
				}
			} catch (IOException e) {
				JSFUtils.tratarExcecao(e);
			}
		}

	}

}
