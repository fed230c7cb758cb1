/*
 * Uploads a competência file over an authenticated FTP connection into the download base folder.
 * First it deletes every server file that shares its 22-character competência prefix, then it
 * stores the new file in binary mode. Failures surface as IOException. The FTP service is looked
 * up once when the class loads and shared by all instances.
 */
package br.gov.drarirel.tup.common.util.fileserver.impl;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.tup.common.util.fileserver.UploadService;
import br.gov.drarirel.tup.common.util.ftp.SigtapFtpService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.rmi.UnexpectedException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.log4j.Logger;

public class UploadServiceImpl implements UploadService {

	private static final Logger log = Logger.getLogger(UploadServiceImpl.class);

	private static final SigtapFtpService ftpService = (SigtapFtpService) LocatorFactory.getLocator().locate("service://sigtapFtp");

	@Override
	public void uploadCompetencia(File competenciaFile) throws IOException {
		// The null check comes before any connection is opened, so no cleanup is needed for it.
		if (competenciaFile == null) {
			throw new IllegalArgumentException("Upload de arquivo nulo");
		}
		FTPClient ftpClient = null;
		try {
			if (!competenciaFile.exists()) {
				log.error("Arquivo de competencia nao existe" + competenciaFile);
				// UnexpectedException is an IOException subclass, so it fits the declared throws
				// clause.
				throw new UnexpectedException("Arquivo de competencia nao existe" + competenciaFile);
			}

			ftpClient = ftpService.getConnectedClient();

			String pastaDownloads = ftpService.getDownloadBaseDir();

			ftpClient.changeWorkingDirectory(pastaDownloads);
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);

			if (log.isDebugEnabled()) {
				log.debug("Acessando pasta ftp " + pastaDownloads);
			}

			String filename = competenciaFile.getName();
			log.info("Upload do arquivo " + filename);

			// deleta arquivos de competencia antigos
			String[] nomes = ftpClient.listNames(filename.substring(0, 22) + "*");

			// listNames can return null when nothing matches or the listing fails, so the loop is
			// guarded.
			if (nomes != null) {
				for (int i = 0; i < nomes.length; i++) {
					ftpClient.deleteFile(nomes[i]);
				}
			}

			// Faz o upload do arquivo
			boolean fezUpload;
			// try-with-resources closes the local stream before the result is checked, whether or
			// not storeFile throws.
			try (FileInputStream entrada = new FileInputStream(competenciaFile)) {
				fezUpload = ftpClient.storeFile(filename, entrada);
			}
			if (!fezUpload) {
				log.error("Uplaod do txt falhou. Porque eu n\u00c3\u00a3o sei." + filename);
				throw new UnexpectedException("Uplaod do txt falhou.");
			}
		} finally {
			// The connection is closed on both success and failure.
			if (ftpClient != null && ftpClient.isConnected()) {
				ftpClient.disconnect();
			}
		}
	}

	@Override
	public void deleteCompetenciaFile(String fileName) throws IOException {
		FTPClient ftpClient = ftpService.getConnectedClient();
		try {
			// Works relative to getCompetenciaDownloadPath, not the download base directory that the
			// upload uses.
			ftpClient.changeWorkingDirectory(ftpService.getCompetenciaDownloadPath());
			ftpClient.deleteFile(fileName);
		} finally {
			if (ftpClient != null && ftpClient.isConnected()) {
				ftpClient.disconnect();
			}
		}
	}

}
