/*
 * Guesses the Competencia of an import zip by opening the archive, reading the first line of its
 * tb_procedimento.txt entry as ISO-8859-1 text and parsing the last six characters of that line. A
 * missing entry or an empty entry yields ImportacaoException with the file name, and I/O errors
 * become UnexpectedException.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.util;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Descobrir totalmente no chutaço.
 */
public class AdivinhadorDaCompetenciaDoArquivoZip {

	public static Competencia adivinha(File file) throws ImportacaoException {
		ZipFile arquivoImportacao = null;
		try {
			arquivoImportacao = new ZipFile(file);

			String nomeArquivoMagicamenteConhecido = "tb_procedimento.txt";
			String CHARSET_MILAGROSAMENTE_CONHECIDO = "ISO-8859-1";

			ZipEntry zipEntry = arquivoImportacao.getEntry(nomeArquivoMagicamenteConhecido);
			if (zipEntry == null) {
				throw new ImportacaoException("msg.importacao.arquivo.invalido", file.getName());
			}
			InputStream ins = arquivoImportacao.getInputStream(zipEntry);
			InputStreamReader inReader = new InputStreamReader(ins, CHARSET_MILAGROSAMENTE_CONHECIDO);
			BufferedReader reader = new BufferedReader(inReader);

			String line = reader.readLine();
			if (line == null) {
				throw new ImportacaoException("msg.importacao.arquivo.invalido", file.getName());
			}

			int tamanhoLinha = line.length();

			// The line is read as ending in four year characters followed by two month characters:
			// for a line ending in ABCDEF the month is EF and the year ABCD, giving "EF/ABCD" for
			// Competencia.fromString; a line shorter than six characters makes substring throw.
			int inicioMes = tamanhoLinha - 2;
			int fimMes = tamanhoLinha;
			int inicioAno = fimMes - 6;
			int fimAno = inicioMes;

			String strCompentencia = line.substring(inicioMes, fimMes) + "/" + line.substring(inicioAno, fimAno);

			Competencia competencia = Competencia.fromString(strCompentencia);
			return competencia;
		} catch (IOException e) {
			throw new UnexpectedException(e, "Algum Mr. M falhou.");
		} finally {
			// Closing the ZipFile also closes the entry stream obtained from it, so the readers
			// need no separate close; a failure while closing is ignored.
			if (arquivoImportacao != null) {
				try {
					arquivoImportacao.close();
				} catch (IOException e) {
					// falha ao fechar nao altera o resultado
				}
			}
		}
	}
}
