/*
 * Read access to download information for the desktop installer and the released competência
 * files, their download locations, and whether the file source was reachable.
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

}
