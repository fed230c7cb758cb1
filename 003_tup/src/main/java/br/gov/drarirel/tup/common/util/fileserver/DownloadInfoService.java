/*
 * Contract for the download area: the desktop installer and competência file listings, whether the
 * file server answered, its download paths, refreshing that listing and deleting a file.
 */
package br.gov.drarirel.tup.common.util.fileserver;

import br.gov.drarirel.tup.common.ui.jsf.DownloadFileInfo;
import br.gov.drarirel.tup.common.ui.jsf.DownloadSigtapDesktopInfo;

import java.util.List;

public interface DownloadInfoService {

	DownloadSigtapDesktopInfo getDownloadSigtapDesktopInfo();

	List<DownloadFileInfo> getDownloadCompetenciasInfo();

	boolean isAvailable();

	String getCompetenciaDownloadPath();

	String getDesktopDownloadPath();

	void updateDownloadInfo();

	void deleteFile(String nomeArquivo);

}
