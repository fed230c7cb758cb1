package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.tup.common.util.fileserver.DownloadInfoService;

import java.util.List;

/**
 * Esse BB dá suporte para efetuar o download dos intaladores do
 * SIGTAP desktop assim como pegar a lista de arquivos disponíveis
 * para download.
 */
public class DownloadBB
{
	private DownloadInfoService downloadInfoService;
	
    public DownloadBB()
    {
        downloadInfoService = (DownloadInfoService) LocatorFactory.getLocator().locate("service://downloadInfo");
    }

    public DownloadFileInfo getDownloadSigtapWindowsSemJava()
    {
        return this.downloadInfoService.getDownloadSigtapDesktopInfo().getSigtapInstalFileInfo();
    }

    public DownloadFileInfo getDownloadSigtapWindowsComJava()
    {
        return this.downloadInfoService.getDownloadSigtapDesktopInfo().getSigtapComJavaInstalFileInfo();
    }

    public DownloadFileInfo getDownloadSigtapLinux()
    {
        return this.downloadInfoService.getDownloadSigtapDesktopInfo().getSigtapLinuxInstalFileInfo();
    }

    public List<DownloadFileInfo> getDownloadCompetenciasInfo()
    {
    	return this.downloadInfoService.getDownloadCompetenciasInfo();
    }

    public String getFolderFtpCompetencia()
    {
    	return this.downloadInfoService.getCompetenciaDownloadPath();
    }

    public String getFolderFtpVersoesArqSigtap()
    {
    	return this.downloadInfoService.getDesktopDownloadPath();
    }
    
    /**
     * Verifico se o serviço de informações de download está disponível.
     * @return true  - AVAILABLE
     *         false - NOT AVAILABLE
     */
    public boolean isConectado()
    {
        return downloadInfoService.isAvailable();
    }
}
