/*
 * Connects to an FTP server configured from a parameter map, using either the configured
 * credentials or an anonymous login, and derives the download directory and public URL from that
 * map. The connection helpers disconnect the client before rethrowing when the login or the
 * directory change fails, so callers get only usable clients. downloadFile opens an anonymous
 * binary transfer and returns a stream whose close finishes the transfer and disconnects.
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
	private String pastaDownloads;
	private String downloadBaseDir;
	private String competenciaDownloadPath;
	
	private String user;
	private String password;
	
	private static Logger log = Logger.getLogger(SigtapFtpServiceImpl.class);

	public SigtapFtpServiceImpl(Map<String, String> params) {
		this.ftpServer = params.get("server");
		// Port is optional and defaults to FTP.DEFAULT_PORT. A non-numeric value throws
		// NumberFormatException here.
		this.ftpPort = params.containsKey("port") ? Integer.parseInt(params.get("port")) : FTP.DEFAULT_PORT;
		this.ftpHome = params.get("home");

		this.pastaDownloads = params.get("dir");
		this.downloadBaseDir = ftpHome + "/" + pastaDownloads + "/";
		this.competenciaDownloadPath = "ftp://" + ftpServer + ":" + ftpPort + ftpHome + "/" + pastaDownloads + "/";
		
		
		this.user = params.get("user");
		this.password = params.get("password");
	}

	@Override
	public FTPClient getConnectedClient() throws IOException {
		return getConnectedClient(this.user, this.password);
	}

	private FTPClient getConnectedClient(String login, String password) throws IOException {
		FTPClient ftpClient =new FTPClient();
		ftpClient.connect(ftpServer, ftpPort);
		try {
			if (!ftpClient.login(login, password)) {
				throw new IOException("Login recusado em " + ftpServer);
			}
		} catch (IOException e) {
			ftpClient.disconnect();
			throw e;
		}

		return ftpClient;
	}

	@Override
	public FTPClient getAnonymousConnectedClient(String dir) throws IOException {

		FTPClient ftpClient = getAnonymousConnectedClient();
		try {
			if (!ftpClient.changeWorkingDirectory(dir)) {
				throw new IOException("Diretorio inacessivel: " + dir);
			}
		} catch (IOException e) {
			ftpClient.disconnect();
			throw e;
		}

		return ftpClient;
	}

	public FTPClient getAnonymousConnectedClient() throws IOException {
		// Anonymous login with an empty password.
		return getConnectedClient("anonymous", "");
	}

	@Override
	public String getServer() {
		return ftpServer;
	}

	@Override
	public String getHome() {
		return ftpHome;
	}

	@Override
	public String getDownloadBaseDir() {
		return downloadBaseDir;
	}

	@Override
	public String getCompetenciaDownloadPath() {
		return competenciaDownloadPath;
	}

	@Override
	public String getPastaDownloads() {
		return pastaDownloads;
	}
	
	@Override
	public InputStream downloadFile(String path) throws FTPException {
		try {
			FTPClient client = getAnonymousConnectedClient();
			InputStream fileStream = null;
			try {
				client.setFileType(FTP.BINARY_FILE_TYPE);
				// retrieveFileStream returns null when the transfer cannot start. The client is
				// then disconnected and null is returned to the caller.
				fileStream = client.retrieveFileStream(path);
			} finally {
				if (fileStream == null) {
					client.disconnect();
				}
			}
			if (fileStream == null) {
				return null;
			}
			return closingStream(fileStream, client);
		} catch (IOException e) {
			throw new FTPException(e, "erro.ftp.download", path);
		}
		
	}

	private static InputStream closingStream(InputStream in, final FTPClient client) {
		return new FilterInputStream(in) {
			@Override
			public void close() throws IOException {
				try {
					super.close();
					// Reads the server's transfer-complete reply, which a retrieveFileStream
					// transfer requires. The finally block still disconnects if this throws.
					client.completePendingCommand();
				} finally {
					client.disconnect();
				}
			}
		};
	}
}
