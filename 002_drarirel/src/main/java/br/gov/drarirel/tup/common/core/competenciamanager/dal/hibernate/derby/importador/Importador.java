/*
 * Imports a zipped set of fixed-width text files into database tables over the given JDBC
 * connection, and returns the competencia read from the data. importa first reads the archive's
 * version entry and stores it in a field. It must come first because calculaTamanhoArquivo and
 * importaTabela both check that field to skip configs not valid for the version. Each config's
 * data entry is paired with a layout entry that cuts every line into columns. Rows go in through
 * batched prepared inserts, and each table is committed on its own. Progress is reported at two
 * levels: fixed steps on a 100000-unit task, then character counts on a subtask sized by the entry
 * lengths.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.dal.hibernate.derby.importador;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.util.progressmonitoring.ProgressMonitorBroker;
import br.gov.drarirel.tup.common.util.progressmonitoring.ProgressReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;

public class Importador {
	private static final String MSG_ADIVINHANDO_COMPETENCIA = "msg.importacao.adivinhandoCompetencia";
	private static final String MSG_ORGANIZANDO_IMPORTACAO_XML = "msg.importacao.organizandoXml";
	private static final String MSG_LENDO_IMPORTACAO_XML = "msg.importacao.lendoXml";

	/**
	 * Every entry of the archive is decoded with this charset, including the version entry and the
	 * layouts; it maps each byte to one character.
	 */
	private static final String CHARSET = "ISO-8859-1";

	public static final String IMPORTACAO_TASK_ID = "Importador.IMPORTACAO_TASK_ID";
	/**
	 * Id of the subtask that receives the work left after setup and measures it in characters
	 * read.
	 */
	private static final String IMPORTACAO_ARQUIVO_TASK_ID = "Importador.IMPORTACAO_ARQUIVO_TASK_ID";

	private File arquivoImportacao;
	/**
	 * Holds 0 until importa sets it, so the validity checks against this field only mean something
	 * once importa has read the version entry.
	 */
	private float versaoArquivoImportacao;

	public Importador(String caminhoArquivoImportacao) {
		this(new File(caminhoArquivoImportacao));
	}

	public Importador(File arquivoImportacao) {
		this.arquivoImportacao = arquivoImportacao;
	}

	/**
	 * The setup steps report 1000, 1000 and 1500 units of the 100000 total, and what is left is
	 * handed to the file subtask. Throws IOException if the archive can't be opened or an entry
	 * can't be read. Any SQLException is logged and then rethrown wrapped in UnexpectedException.
	 */
	public Competencia importa(Connection conn) throws IOException {
		ProgressMonitorBroker broker = ProgressMonitorBroker.getInstance();
		ProgressReporter progressReporter = broker.createProgressReporter(
				IMPORTACAO_TASK_ID, 100000);

		ZipFile arquivoImportacao = new ZipFile(this.arquivoImportacao);
		try {
		// Must run before the size calculation and the table imports below, which both read the
		// stored version.
		versaoArquivoImportacao = getVersaoArquivoImportacao(arquivoImportacao);

		progressReporter.setMessageId(MSG_LENDO_IMPORTACAO_XML);
		List<ImportacaoConfig> importConfigs = ImportacaoConfigLoader.load();
		progressReporter.reportProgress(1000);

		progressReporter.setMessageId(MSG_ORGANIZANDO_IMPORTACAO_XML);
		Map<String, ImportacaoConfig> mapaImportacoes = buildMapaImportacoes(importConfigs);
		progressReporter.reportProgress(1000);

		progressReporter.setMessageId(MSG_ADIVINHANDO_COMPETENCIA);
		Competencia competencia = guessCompetencia(importConfigs,
				arquivoImportacao);
		int remaining = progressReporter.reportProgress(1500);

		try {
			// With auto-commit off, rows are only made durable by the commit after each table. An
			// error part-way through therefore leaves the finished tables committed and the
			// current one uncommitted at the point the exception is thrown.
			conn.setAutoCommit(false);

			// Total uncompressed size of the entries that will actually be imported; it is used as
			// the full scale of the subtask.
			int tamanhoArquivo = calculaTamanhoArquivo(arquivoImportacao,
					importConfigs);

			progressReporter.addSubtask(IMPORTACAO_ARQUIVO_TASK_ID, remaining);

			ProgressReporter importacaoArquivoReporter = broker
					.createProgressReporter(IMPORTACAO_ARQUIVO_TASK_ID,
							tamanhoArquivo);

			for (ImportacaoConfig importacaoConfig : importConfigs) {
				importaTabela(importacaoConfig, mapaImportacoes, conn,
						arquivoImportacao, importacaoArquivoReporter);
				// One commit per table keeps each transaction to a single data file.
				conn.commit();
			}

			// Reports, as new progress, the value returned by a zero-unit report; the same kind of
			// return value is used above as the count of units still left.
			progressReporter
					.reportProgress(progressReporter.reportProgress(0));
		} catch (SQLException ex) {
			Logger.getLogger(Importador.class.getName()).log(Level.SEVERE,
					null, ex);
			throw new UnexpectedException(ex, "erro na importacao");
		}


		return competencia;
		} finally {
			IOUtils.closeQuietly(arquivoImportacao);
		}
	}

	/**
	 * Returns 1.0 when the archive has no version entry. Otherwise the first line must parse as a
	 * float, such as 1.5, or the import fails with UnexpectedException. Read errors are also
	 * wrapped as UnexpectedException, and the reader is closed quietly either way.
	 */
	private float getVersaoArquivoImportacao(ZipFile arquivoImportacao) {
		BufferedReader versaoReader = null;
		float versao;

		try {
			ZipEntry zipEntry = arquivoImportacao.getEntry("versao");

			if (zipEntry == null) {
				versao = 1.0f; // por padrao usa a versao 1;
			} else {
				InputStream ins = arquivoImportacao.getInputStream(zipEntry);
				Reader inReader = new InputStreamReader(ins, CHARSET);
				versaoReader = new BufferedReader(inReader);

				versao = Float.parseFloat(versaoReader.readLine());
			}

			System.out.println("Usando versao " + versao);
		} catch (NumberFormatException e) {
			throw new UnexpectedException("Arquivo de importacao corrompido");
		} catch (IOException e) {
			throw new UnexpectedException("Nao pude ler arquivo de importacao");
		} finally {
			IOUtils.closeQuietly(versaoReader);
		}

		return versao;
	}

	/**
	 * Reads the first line of the first config's data entry and takes its last six characters as
	 * year, then month. For a line of length 20, the month is substring(18, 20) and the year is
	 * substring(14, 18), so a line ending in YYYYMM gives MM/YYYY. The line must exist and hold at
	 * least six characters.
	 */
	private Competencia guessCompetencia(List<ImportacaoConfig> importConfigs,
			ZipFile arquivoImportacao) throws IOException {
		String nomeArquivo = importConfigs.get(0).getNomeArquivo();

		BufferedReader importacaoReader = null;

		Competencia competencia;

		try {
			importacaoReader = getReader(nomeArquivo, arquivoImportacao);

			String line = importacaoReader.readLine();

			int tamanhoLinha = line.length();

			int inicioMes = tamanhoLinha - 2;
			int fimMes = tamanhoLinha;
			int inicioAno = fimMes - 6;
			int fimAno = inicioMes;

			String strCompentencia = line.substring(inicioMes, fimMes) + "/"
					+ line.substring(inicioAno, fimAno);
			competencia = Competencia.fromString(strCompentencia);
		} finally {
			IOUtils.closeQuietly(importacaoReader);
		}
		return competencia;
	}

	/**
	 * Keys are lower-cased table names, so any lookup must lower-case too. If two configs share a
	 * table name, the later one in the list wins.
	 */
	private Map<String, ImportacaoConfig> buildMapaImportacoes(
			List<ImportacaoConfig> importConfigs) {
		Map<String, ImportacaoConfig> mapa = new HashMap<String, ImportacaoConfig>(
				importConfigs.size());

		// Agrupa as configs de importacao em um mapa para serem encontradas
		// rapidamente pelo nome da tabela.
		for (ImportacaoConfig importacaoConfig : importConfigs) {
			mapa.put(importacaoConfig.getNomeTabela().toLowerCase(),
					importacaoConfig);
		}

		return mapa;
	}

	/**
	 * Only the text before the first dot is kept, so dados.txt gives dados_layout.txt and a.b.txt
	 * gives a_layout.txt; a name with no dot makes substring throw. Each line after the header
	 * becomes one column spec.
	 */
	private LayoutImportacao getLayoutImportacao(String nomeArquivo,
			ZipFile arquivoImportacao) throws IOException {
		// O arquivo de layout tem o nome do arquivo de dados (sem extensao)
		// seguido de "_layout.txt".
		String nomeArquivoLayout = nomeArquivo.substring(0, nomeArquivo
				.indexOf('.')).concat("_layout.txt");

		BufferedReader layoutReader = getReader(nomeArquivoLayout,
				arquivoImportacao);

		try {
		// Ignora a primeira linha
		layoutReader.readLine();

		LayoutImportacao layoutImportacao = new LayoutImportacao();

		String line;
		while ((line = layoutReader.readLine()) != null) {
			layoutImportacao.addLayoutColuna(line);
		}

		return layoutImportacao;
		} finally {
			IOUtils.closeQuietly(layoutReader);
		}
	}

	/**
	 * Opens a zip entry by its exact name as ISO-8859-1 text; the caller owns the returned reader.
	 */
	private BufferedReader getReader(String nomeArquivo,
			ZipFile arquivoImportacao) throws IOException {
		ZipEntry zipEntry = arquivoImportacao.getEntry(nomeArquivo);
		InputStream ins = arquivoImportacao.getInputStream(zipEntry);
		InputStreamReader inReader = new InputStreamReader(ins, CHARSET);
		return new BufferedReader(inReader);
	}

	/**
	 * Does nothing for a config not valid in the archive's version. Otherwise it inserts one row
	 * per data line, numbering the rows 1, 2, 3 and so on through the sequence argument passed to
	 * setValores, and sends them in batches of 200. For example, 450 lines run two full batches
	 * inside the loop and a final batch of 50 after it.
	 */
	private void importaTabela(ImportacaoConfig importacaoConfig,
			Map<String, ImportacaoConfig> mapaImportConfigs, Connection conn,
			ZipFile arquivoImportacao, ProgressReporter progressReporter)
			throws SQLException, IOException, UnexpectedException, IOException,
			SQLException {

		if (!importacaoConfig.isValidoEm(versaoArquivoImportacao)) {
			return;
		}

		PreparedStatement insertStatement = null;
		BufferedReader importacaoReader = null;

		try {
			String nomeArquivo = importacaoConfig.getNomeArquivo();

			// Leitura do arquivo
			progressReporter.setMessageId("msg.importador.arquivo", nomeArquivo);

			LayoutImportacao layoutImportacao = getLayoutImportacao(
					nomeArquivo, arquivoImportacao);
			importacaoReader = getReader(nomeArquivo, arquivoImportacao);

			insertStatement = conn.prepareStatement(importacaoConfig.getInsert(
					mapaImportConfigs, versaoArquivoImportacao));

			final int TAMANHO_BATCH = 200;

			int nextFromSequence = 1;
			String line;

			// This map is reused for every line; parseValores overwrites every layout column each
			// time, so no value carries over from the previous line.
			Map<String, String> mapaColunasValores = new HashMap<String, String>();

			int batchCount = 0;

			int numeroDeCaracteres = 0;

			while ((line = importacaoReader.readLine()) != null) {
				// Line terminators are not counted, so the characters reported add up to somewhat
				// less than the entry sizes used as the subtask total.
				numeroDeCaracteres += line.length();

				layoutImportacao.parseValores(line, mapaColunasValores);
				importacaoConfig.setValores(insertStatement,
						mapaColunasValores, nextFromSequence++,
						mapaImportConfigs, versaoArquivoImportacao);
				insertStatement.addBatch();

				++batchCount;

				if (batchCount == TAMANHO_BATCH) {
					insertStatement.executeBatch();

					batchCount = 0;

					progressReporter.reportProgress(numeroDeCaracteres);
					numeroDeCaracteres = 0;
				}
			}

			// Sends the last partial batch; it is skipped when the line count is an exact multiple
			// of 200, because the loop has already sent everything.
			if (batchCount > 0) {
				insertStatement.executeBatch();

				progressReporter.reportProgress(numeroDeCaracteres);
			}
		} finally {
			// Runs even when parsing or an insert throws, so the statement is closed before the
			// exception reaches importa.
			IOUtils.closeQuietly(importacaoReader);
			close(insertStatement);
		}
	}

	/**
	 * Accepts null, so the finally block still works when prepareStatement itself failed.
	 */
	private void close(Statement pstmt) throws UnexpectedException {
		try {
			if (pstmt != null) {
				pstmt.close();
			}
		} catch (SQLException e) {
			throw new UnexpectedException(e,
					"erro ao fechar statement da importacao");
		}
	}

	/**
	 * Counts only entries whose configs are valid in the stored version, which are the same files
	 * importaTabela will read. getSize returns the uncompressed size as a long, and += casts the
	 * running sum back to int.
	 */
	private int calculaTamanhoArquivo(ZipFile zipFile,
			Collection<ImportacaoConfig> importacaoConfigs) {
		int total = 0;

		for (ImportacaoConfig importacaoConfig : importacaoConfigs) {
			String nomeArquivo = importacaoConfig.getNomeArquivo();

			if (importacaoConfig.isValidoEm(versaoArquivoImportacao)) {
				ZipEntry zipEntry = zipFile.getEntry(nomeArquivo);
				total += zipEntry.getSize();
			}
		}

		return total;
	}
}
