/*
 * Declares the FTP operations that callers rely on: opening a session with configured credentials
 * or anonymously in a given directory, reading the server path settings, and streaming one remote
 * file.
 */
package br.gov.drarirel.tup.common.util.ftp;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTPClient;

public interface SigtapFtpService {

	public FTPClient getConnectedClient() throws IOException;
	
	public FTPClient getAnonymousConnectedClient(String dir) throws IOException;
	
	public String getCompetenciaDownloadPath();

	public String getServer();
	
	public int getPort();
	
	public String getHome();
	
	public String getDownloadBaseDir();
	
	public InputStream downloadFile(String arquivo) throws FTPException;

}
