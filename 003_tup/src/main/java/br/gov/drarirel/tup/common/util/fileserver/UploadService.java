/*
 * Contract for publishing a competência file to the file server and for removing one from it by
 * name.
 */
package br.gov.drarirel.tup.common.util.fileserver;

import java.io.File;
import java.io.IOException;

public interface UploadService {

	/**
	 * Efetua o upload da competencia informada
	 * 
	 * @param arquivoCompetencia
	 * @throws IOException
	 */
	void uploadCompetencia(File arquivoCompetencia) throws IOException;

	void deleteCompetenciaFile(String fileName) throws IOException;

}
