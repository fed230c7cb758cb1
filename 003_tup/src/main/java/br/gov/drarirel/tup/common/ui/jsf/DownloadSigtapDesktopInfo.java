/*
 * Sorts installer files from an FTP listing by name into three slots: plain installer, installer
 * bundled with Java, and Linux installer. Each slot holds a DownloadFileInfo with the file's
 * version, size and timestamp. Callers pass files one at a time to updateFileInfo and then read
 * the slots. A later file of the same kind replaces the earlier one, and a slot stays null if no
 * file matched.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import java.util.Date;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.log4j.Logger;

/**
 * Encapsulo as versões das diversas versões dos instaladores
 * do SIGTAP Desktop
 */
public class DownloadSigtapDesktopInfo
{
    /* atributos */
	private static final String PREFIXO_INSTALADOR_WINDOWS = "sigtap-setup-";
	private static final String PREFIXO_INSTALADOR_JAVA = "sigtap-setup-com-java-";
	private static final String PREFIXO_INSTALADOR_LINUX = "sigtap-setup-";
	private static final String SUFIXO_INSTALADOR_WINDOWS = ".exe";
	private static final String SUFIXO_INSTALADOR_JAVA = ".exe";
	private static final String SUFIXO_INSTALADOR_LINUX = ".jar";
	/**
	 * Lengths that cut the version out of a name: 13 for the shared prefix, 22 for the Java
	 * prefix, 4 for each suffix.
	 */
	private static final int TAMANHO_PREFIXO_INSTALADOR_WINDOWS = PREFIXO_INSTALADOR_WINDOWS.length();
	private static final int TAMANHO_PREFIXO_INSTALADOR_JAVA = PREFIXO_INSTALADOR_JAVA.length();
	private static final int TAMANHO_PREFIXO_INSTALADOR_LINUX = PREFIXO_INSTALADOR_LINUX.length();
	private static final int TAMANHO_SUFIXO_INSTALADOR_WINDOWS = SUFIXO_INSTALADOR_WINDOWS.length();
	private static final int TAMANHO_SUFIXO_INSTALADOR_JAVA = SUFIXO_INSTALADOR_JAVA.length();
	private static final int TAMANHO_SUFIXO_INSTALADOR_LINUX = SUFIXO_INSTALADOR_LINUX.length();
	
    private DownloadFileInfo sigtapInstalFileInfo;
    private DownloadFileInfo sigtapComJavaInstalFileInfo;
    private DownloadFileInfo sigtapLinuxInstalFileInfo;

    private static Logger log = Logger.getLogger(DownloadSigtapDesktopInfo.class);

    /* accessors */
	public DownloadFileInfo getSigtapInstalFileInfo()
	{
		return sigtapInstalFileInfo;
	}

	public DownloadFileInfo getSigtapComJavaInstalFileInfo()
	{
		return sigtapComJavaInstalFileInfo;
	}

	public DownloadFileInfo getSigtapLinuxInstalFileInfo()
	{
		return sigtapLinuxInstalFileInfo;
	}

	/**
	 * Método que identifica qual versão este objeto encapsula. Caso o arquivo
	 * possua um nome inválido ele ignorado
	 * 
	 * @param ftpFile
	 *            Arquivo que dá a versão.
	 */
	public void updateFileInfo(FTPFile ftpFile)
	{
		String fileName = ftpFile.getName();
		
		if(fileName.startsWith(PREFIXO_INSTALADOR_LINUX))
		{
			Date dataArquivo = ftpFile.getTimestamp().getTime();
			// Integer division by 100000 drops everything below a tenth of a megabyte, then the
			// float division leaves one decimal. For example, 12345678 bytes becomes 123, then
			// 12.3, truncated rather than rounded.
			float tamanho = ftpFile.getSize()/100000/10F;		/* para formatar em megabytes com 1 casa decimal */
			// The Linux and Windows prefixes are the same, so the .jar suffix decides Linux. It is
			// tested before the Java prefix, so a .jar name with that prefix still counts as
			// Linux.
			if(fileName.endsWith(SUFIXO_INSTALADOR_LINUX))
			{
				String versao = extraiVersao(fileName, TAMANHO_PREFIXO_INSTALADOR_LINUX, TAMANHO_SUFIXO_INSTALADOR_LINUX);
				this.sigtapLinuxInstalFileInfo = new DownloadFileInfo(fileName, versao, tamanho, dataArquivo);
			}
			else if(fileName.startsWith(PREFIXO_INSTALADOR_JAVA))
			{
				String versao = extraiVersao(fileName, TAMANHO_PREFIXO_INSTALADOR_JAVA, TAMANHO_SUFIXO_INSTALADOR_JAVA);
				this.sigtapComJavaInstalFileInfo = new DownloadFileInfo(fileName, versao, tamanho, dataArquivo);
			}
			else
			{
				// Any other name with the shared prefix is the Windows installer, and its last
				// four characters are cut off as the suffix.
				String versao = extraiVersao(fileName, TAMANHO_PREFIXO_INSTALADOR_WINDOWS, TAMANHO_SUFIXO_INSTALADOR_WINDOWS);
				this.sigtapInstalFileInfo = new DownloadFileInfo(fileName, versao, tamanho, dataArquivo);
			}
		}
		else
		{
			log.warn("Desconheco esse arquivo: " + fileName );
		}
	}

	private String extraiVersao(String fileName, int tamanhoPrefixo, int tamanhoSufixo)
	{
		// For example, sigtap-setup-1.2.jar gives 1.2. The name must be at least prefix plus
		// suffix long, or substring throws.
		return fileName.substring(tamanhoPrefixo, fileName.length() - tamanhoSufixo);
	}
}
