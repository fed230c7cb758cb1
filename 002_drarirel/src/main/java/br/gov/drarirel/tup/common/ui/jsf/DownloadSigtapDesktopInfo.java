/*
 * Classifies the installer files found in an FTP listing into three slots (Windows, Windows with
 * Java, Linux), each held as a DownloadFileInfo. updateFileInfo is called once per FTPFile. Each
 * matching file replaces whatever its slot held before, so the last matching file seen for a kind
 * wins. The version is the part of the file name between a fixed prefix and suffix, and the size
 * is converted to one decimal.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import java.util.Date;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.log4j.Logger;

public class DownloadSigtapDesktopInfo {

	private static final String PREFIXO_INSTALADOR_WINDOWS = "sigtap-setup-";
	private static final String PREFIXO_INSTALADOR_JAVA    = "sigtap-setup-com-java-";
	/**
	 * This prefix is also the start of the other two, so the single startsWith check in
	 * updateFileInfo accepts all three kinds.
	 */
	private static final String PREFIXO_INSTALADOR_LINUX   = "sigtap-setup";

	private static final String SUFIXO_INSTALADOR_WINDOWS  = ".exe";
	private static final String SUFIXO_INSTALADOR_JAVA     = ".exe";
	private static final String SUFIXO_INSTALADOR_LINUX    = ".jar";
	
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
	
	public DownloadFileInfo getSigtapInstalFileInfo() {
		return sigtapInstalFileInfo;
	}

	public DownloadFileInfo getSigtapComJavaInstalFileInfo() {
		return sigtapComJavaInstalFileInfo;
	}

	public DownloadFileInfo getSigtapLinuxInstalFileInfo() {
		return sigtapLinuxInstalFileInfo;
	}
	
	public void updateFileInfo(FTPFile ftpFile) {
		String fileName = ftpFile.getName();
		if(!fileName.startsWith(PREFIXO_INSTALADOR_LINUX)) {
			log.warn("Desconheco esse arquivo: " + fileName);
			return;
		}
		Date dataArquivo = ftpFile.getTimestamp().getTime();
		// Integer division truncates before the float division. For example, 12,345,678 bytes /
		// 100000 = 123, and 123 / 10.0 = 12.3.
		float tamanho = (ftpFile.getSize() / 100000L) / 10.0F ;//para 1 casa decimal
		
		// The order matters. ".jar" is checked first, and the Java prefix must be tested before
		// falling to the Windows case, because every Java installer name also starts with the
		// Windows prefix.
		if(fileName.endsWith(SUFIXO_INSTALADOR_LINUX)) {
			String versao = extraiVersao(fileName, TAMANHO_PREFIXO_INSTALADOR_LINUX, TAMANHO_SUFIXO_INSTALADOR_LINUX);
			sigtapLinuxInstalFileInfo = new DownloadFileInfo(fileName, versao, tamanho, dataArquivo);
		} else if(fileName.startsWith(PREFIXO_INSTALADOR_JAVA)) {
			String versao = extraiVersao(fileName, TAMANHO_PREFIXO_INSTALADOR_JAVA, TAMANHO_SUFIXO_INSTALADOR_JAVA);
			sigtapComJavaInstalFileInfo = new DownloadFileInfo(fileName, versao, tamanho, dataArquivo);
		} else {
			// For example, "sigtap-setup-1.2.3.exe" drops 13 leading and 4 trailing characters,
			// giving "1.2.3".
			String versao = extraiVersao(fileName, TAMANHO_PREFIXO_INSTALADOR_WINDOWS, TAMANHO_SUFIXO_INSTALADOR_WINDOWS);
			sigtapInstalFileInfo = new DownloadFileInfo(fileName, versao, tamanho, dataArquivo);
		}
	}

	/**
	 * Throws StringIndexOutOfBoundsException when the name is shorter than prefix plus suffix. For
	 * example, "sigtap-setup.exe" with the 13-character Windows prefix gives begin 13 and end 12.
	 */
	private String extraiVersao(String fileName, int tamanhoPrefixo, int tamanhoSufixo) {
		return fileName.substring(tamanhoPrefixo, fileName.length() - tamanhoSufixo);
	}


}
