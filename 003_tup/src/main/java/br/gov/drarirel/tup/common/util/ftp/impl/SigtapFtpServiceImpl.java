/*
 * Builds FTP sessions against one server whose host, port (21 when the map names none), home
 * directory and credentials come from a parameter map read once at construction. Every connect
 * method goes through the private login helper, which opens a fresh FTPClient on each call. downloadFile uses an anonymous session to
 * stream a file in binary mode.
 */
package br.gov.drarirel.tup.common.util.ftp.impl;

import br.gov.drarirel.tup.common.util.ftp.FTPException;
import br.gov.drarirel.tup.common.util.ftp.SigtapFtpService;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.log4j.Logger;

public class SigtapFtpServiceImpl implements SigtapFtpService {

	private String ftpServer;

	private int ftpPort;

	private String ftpHome;

	private String downloadBaseDir;
	
	private String competenciaDownloadPath;
	
	private String user;
	
	private String password;

	private static Logger log = Logger.getLogger(SigtapFtpServiceImpl.class);

	public SigtapFtpServiceImpl(Map<String, String> params) {

		this.ftpServer = params.get("server");
		this.ftpPort = params.containsKey("port") ? Integer.parseInt(params.get("port")) : FTP.DEFAULT_PORT;
		this.ftpHome = params.get("home");
		this.downloadBaseDir = "/downloads/";		

		this.competenciaDownloadPath = new StringBuilder("ftp://")
				.append(ftpServer).append(':').append(ftpPort).append(ftpHome).append(downloadBaseDir)
				.toString();		
		
		this.user = params.get("user");
		this.password = params.get("password");
	}

	public FTPClient getConnectedClient() throws IOException{
		return getConnectedClient(user, password);
	}
	
	/**
	 * Connects and logs in on a new client on every call, and nothing here disconnects it, so the
	 * caller owns the returned session.
	 */
	private FTPClient getConnectedClient(String login, String password) throws IOException{
		log.info(new StringBuilder("Logando ").append(ftpServer).toString());
		
		FTPClient ftpClient = new FTPClient();
		
		ftpClient.connect(ftpServer, ftpPort);
		if (!ftpClient.login(login, password)) {
			ftpClient.disconnect();
			throw new IOException("Login recusado em " + ftpServer);
		}
		
		return ftpClient;
	}

	/**
	 * Logs in anonymously first and only then changes to dir, so a relative dir is resolved
	 * against the anonymous login's starting directory.
	 */
	public FTPClient getAnonymousConnectedClient(String dir) throws IOException {
		FTPClient ftpClient = getAnonymousConnectedClient();
		if (!ftpClient.changeWorkingDirectory(dir)) {
			ftpClient.disconnect();
			throw new IOException("Diretorio inacessivel: " + dir);
		}
		return ftpClient;
	}
	
	public FTPClient getAnonymousConnectedClient() throws IOException {
		return getConnectedClient("anonymous","");
	}
	
	public String getServer() {
		return ftpServer;
	}
	
	public int getPort() {
		return ftpPort;
	}
	
	public String getHome() {
		return ftpHome;
	}
	
	public String getDownloadBaseDir(){
		return downloadBaseDir;
	}

	@Override
	public String getCompetenciaDownloadPath() {
		return competenciaDownloadPath;
	}

	@Override
	public InputStream downloadFile(String arquivo) throws FTPException {
		try {
			final FTPClient client = getAnonymousConnectedClient();
			try {
				// Binary type is set before the transfer so that the file bytes reach the stream
				// unchanged instead of being converted as text.
				client.setFileType(FTP.BINARY_FILE_TYPE);
				InputStream fileStream = client.retrieveFileStream(arquivo);
				if (fileStream == null) {
					client.disconnect();
					return null;
				}
				return new FilterInputStream(fileStream) {
					@Override
					public void close() throws IOException {
						try {
							super.close();
							client.completePendingCommand();
						} finally {
							client.disconnect();
						}
					}
				};
			} catch (IOException e) {
				try {
					client.disconnect();
				} catch (IOException ignored) {
				}
				throw e;
			}
		} catch (IOException e) {
			throw new FTPException(e, "erro.ftp.download", arquivo);
		}
	}
}
