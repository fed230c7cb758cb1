/*
 * Access to the SIGTAP FTP server: opening clients that are logged in with credentials or
 * anonymously, exposing the configured paths, and streaming a file download.
 */
package br.gov.drarirel.tup.common.util.ftp;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTPClient;

public interface SigtapFtpService {
	FTPClient getConnectedClient() throws IOException;

	FTPClient getAnonymousConnectedClient(String dir) throws IOException;

	
	String getCompetenciaDownloadPath();
	
	String getServer();
	String getHome();
	String getDownloadBaseDir();
	String getPastaDownloads();
	

	InputStream downloadFile(String path) throws FTPException;
}
