/*
 * Provides a Banco backed by an embedded Derby database that is stored as one jar file per
 * Competencia. The zip-file constructor runs the full import. It clears a temporary database
 * directory and creates an empty schema there from SQL scripts. Importador then fills the schema
 * from the zip, Derby is shut down, the directory is zipped into the jar under dirBancos, and the
 * directory is removed. The Competencia constructor only points at an existing jar. The mutable
 * url and dbProperties fields are shared by every step: url holds the temporary database during
 * creation and the jar afterwards, and the "create" and "shutdown" flags sit in dbProperties only
 * while they are needed.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.dal.hibernate.derby;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.io.FileUtils;
import br.gov.drarirel.tup.common.core.competenciamanager.dal.hibernate.derby.importador.Importador;
import br.gov.drarirel.tup.common.core.competenciamanager.util.Banco;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.util.progressmonitoring.ProgressMonitorBroker;
import br.gov.drarirel.tup.common.util.progressmonitoring.ProgressReporter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipException;

class BancoDerbyHibernate extends Banco {
	private static final String MSG_CRIANDO_ESQUEMA_INDICES = "msg.importacao.criandoEsquema.indices";
	private static final String MSG_CRIANDO_ESQUEMA_ALTER_TABLES = "msg.importacao.criandoEsquema.alterTables";
	private static final String MSG_CRIANDO_ESQUEMA_TABELAS = "msg.importacao.criandoEsquema.tabelas";
	private static final String MSG_ATUALIZANDO_ESQUEMA_TABELAS = "msg.importacao.atualizandoEsquema.tabelas";
	private static final String MSG_REMOVENDO_BANCO_TMP = "msg.importacao.apagando";
	private static final String MSG_COMPRIMINDO_BANCO = "msg.importacao.comprimindo";
	private static final String MSG_DESCONECTANDO_BANCO_TMP = "msg.importacao.desconectando";
	private static final String MSG_CRIANDO_ESQUEMA = "msg.importacao.criandoEsquema";
	private static final String MSG_REMOVENDO_LIXO_RESIDUAL = "msg.importacao.limpando";
	private static final String MSG_CONFIGURANDO_ACESSO_DADOS = "msg.importacao.conectando";
	
	static final String DERBY_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";
	public static final String IMPORTACAO_TASK_ID = "BancoDerbyHibernate.IMPORTACAO_ID";
	
	private BancoDerbyParams params;
	private Competencia competencia;
	private String url;
	private Properties dbProperties;
	
	private ProgressReporter reporter;

	BancoDerbyHibernate(File zipFile, BancoDerbyParams params) {
		this(params);
		// The progress units add up to the 10000 total: 300 for cleaning, 550+550+300+100 for the
		// schema, 7850 for the Importador subtask, then 50, 100 and 100 in importa, and a final
		// 100 after addContext.
		reporter = ProgressMonitorBroker.getInstance().createProgressReporter(IMPORTACAO_TASK_ID, 10000);

		// This must run before buildUrl, because buildUrl names the jar after the competencia that
		// importa returns. importa also leaves url pointing at the temporary database, and the
		// next line replaces it with the jar URL.
		competencia = importa(zipFile);
		url = buildUrl();
		
		reporter.setMessageId(MSG_CONFIGURANDO_ACESSO_DADOS);
		// By this point url must hold the jar URL, because getContextParams returns that field as
		// the Hibernate connection URL.
		super.addContext();
		
		reporter.reportProgress(100);
	}

	/**
	 * No import and no progress reporter here; the jar for this competencia is expected to exist
	 * already under dirBancos.
	 */
	BancoDerbyHibernate(Competencia competencia, BancoDerbyParams params) {
		this(params);
		this.competencia = competencia;
		url = buildUrl();
		
		super.addContext();
	}

	/**
	 * Shared setup for both constructors. The user and password properties are sent with every
	 * connection that getConnection opens.
	 */
	private BancoDerbyHibernate(BancoDerbyParams params) {
		this.params = params;
		dbProperties = new Properties();
		dbProperties.put("user", params.username);
		dbProperties.put("password", params.password);
	}

	private String getUrlCriacao() {
		String url = params.urlPadrao;
		String caminhoBancoTemporario = getCaminhoBancoTemporario();
		// The creation URL points at the temporary directory, not at the jar, so Derby can create
		// and write the database there.
		url = url.replace("${CAMINHO_BANCO}", caminhoBancoTemporario);
		return url;
	}

	private String getCaminhoBancoTemporario() {
		return params.caminhoBancoTemporario.replace("${TEMP_DIR}", System.getProperty("java.io.tmpdir"));
	}

	/**
	 * Example: a competencia printing as 05/2010 gives the file name 052010.jar. That path
	 * replaces ${CAMINHO_JAR} in caminhoJar, and the result replaces ${CAMINHO_BANCO} in
	 * urlPadrao.
	 */
	private String buildUrl() {
		String caminhoCompletoJarBanco = buildCaminhoCompletojar();

		String url = params.urlPadrao;
		String caminhoJar = params.caminhoJar.replace("${CAMINHO_JAR}", caminhoCompletoJarBanco);
		// File.separator can be a backslash; this turns it into forward slashes before the path
		// goes into the URL.
		caminhoJar = caminhoJar.replace("\\", "/");
		url = url.replace("${CAMINHO_BANCO}", caminhoJar);
		return url;
	}

	private String buildCaminhoCompletojar() {
		// The slashes are removed so the competencia text becomes a single file name rather than
		// nested directories.
		String nomeArquivoBanco = competencia.toString().replace("/", "") + ".jar";
		String caminhoCompletoJarBanco = params.dirBancos + File.separator + nomeArquivoBanco;
		return caminhoCompletoJarBanco;
	}

	private Competencia importa(File zipFile) {
		reporter.setMessageId(MSG_REMOVENDO_LIXO_RESIDUAL);
		// Clears leftovers from an earlier run so that the "create" connection starts from an
		// empty directory.
		removeBancoTemporario();
		reporter.reportProgress(300);
		
		reporter.setMessageId(MSG_CRIANDO_ESQUEMA);
		Connection conn = criarBancoVazio();
		
		reporter.addSubtask(Importador.IMPORTACAO_TASK_ID, 7850);
		// importaDados closes conn itself, so the temporary database is no longer in use when it
		// is shut down next.
		competencia = importaDados(zipFile, conn);

		reporter.setMessageId(MSG_DESCONECTANDO_BANCO_TMP);
		// Derby must be shut down so its files are complete and released before the directory is
		// zipped.
		shutdownBancoTemporario();
		reporter.reportProgress(50);
		
		reporter.setMessageId(MSG_COMPRIMINDO_BANCO);
		zipaBanco();
		reporter.reportProgress(100);
		
		reporter.setMessageId(MSG_REMOVENDO_BANCO_TMP);
		removeBancoTemporario();
		reporter.reportProgress(100);
		
		return competencia;
	}

	/**
	 * A Derby connection request with shutdown=true reports success by failing, so the
	 * UnexpectedException is the normal outcome. The finally block removes the flag so that later
	 * getConnection calls connect normally.
	 */
	private void shutdownBancoTemporario() {
		dbProperties.put("shutdown", "true");
		try {
			getConnection();
		} catch (UnexpectedException e) {
			return; //Exceção esperada
		} finally {
			dbProperties.remove("shutdown");
		}
	}

	private void removeBancoTemporario() {
		File file = new File(getCaminhoBancoTemporario());
		FileUtils.rmdir(file);
	}

	private void zipaBanco() {
		try {
			String caminhoBancoTemporario = getCaminhoBancoTemporario();
			String caminhoBanco = buildCaminhoCompletojar();
			// Packs the whole temporary database directory into the jar path that buildUrl later
			// uses as the database location.
			FileUtils.zip(caminhoBancoTemporario, caminhoBanco);
		} catch (ZipException e) {
			throw new UnexpectedException(e, "erro ao zipar o banco");
		} catch (IOException e) {
			throw new UnexpectedException(e, "erro ao zipar o banco");
		}
	}


	private Competencia importaDados(File zipFile, Connection conn) {
		Importador importador = new Importador(zipFile);
		Competencia competencia;
		try 
		{
			// An IOException from the import is wrapped; whether the import succeeds or fails, the
			// finally block still closes conn.
			try {
				competencia = importador.importa(conn);
			} catch (IOException e) {
				throw new UnexpectedException(e, "nao foi possivel importar do arquivo " + zipFile.getAbsolutePath());
			}
		} finally {
			try {
				// Turning on auto-commit commits any open transaction; Derby refuses to close a
				// connection that still has one active.
				conn.setAutoCommit(true);
				conn.close();
			} catch (SQLException e) {
				throw new UnexpectedException(e, "nao foi possivel fechar a conexao");
			}

		}
		return competencia;
	}

	/**
	 * Switches url to the temporary creation URL and sets create=true, so getConnection creates a
	 * new database. The returned connection stays open for the import; only the statement is
	 * closed here.
	 */
	private Connection criarBancoVazio() {
		url = getUrlCriacao();
		dbProperties.put("create", "true");
		Connection conn = null;
		Statement st = null;

		// The script is loaded as a classpath resource resolved against Banco's class, not from
		// the file system.
		InputStream sqlScriptIs = Banco.class.getResourceAsStream(params.sqlScript);
		StatementFinder statementFinder = new StatementFinder(sqlScriptIs);
		try {
			conn = getConnection();
			st = conn.createStatement();
			
			reporter.setMessageId(MSG_CRIANDO_ESQUEMA_TABELAS);
			// Order matters: tables first, then ALTER TABLE statements that refer to them, then
			// indexes, and finally the upgrade script run against the finished schema.
			runStatements(st, statementFinder.getCreateTablesStatements(), reporter, 550);
			
			reporter.setMessageId(MSG_CRIANDO_ESQUEMA_ALTER_TABLES);
			runStatements(st, statementFinder.getAlterTableStatements(), reporter, 550);
			
			reporter.setMessageId(MSG_CRIANDO_ESQUEMA_INDICES);
			runStatements(st, statementFinder.getCreateIndexStatements(), reporter, 300);
			
			InputStream sqlScriptsUpgrade = Banco.class.getResourceAsStream(params.upgradeSqlScript);
			StatementFinder statementFinderUpgrade = new StatementFinder(sqlScriptsUpgrade, true);
			
			reporter.setMessageId(MSG_ATUALIZANDO_ESQUEMA_TABELAS);
			runStatements(st, statementFinderUpgrade.getAllStatements(), reporter, 100);
			
		} catch (SQLException e) {
			throw new UnexpectedException(e, "nao foi possivel importar para o banco.");
		} finally {
			// The create flag is removed even on failure, so that later connections do not try to
			// create the database again.
			dbProperties.remove("create");
			if (conn != null) {
				try {
					st.close();
				} catch (SQLException e) {
					throw new UnexpectedException(e, "nao foi possivel fecharo statement com banco.");
				}
			}
		}
		return conn;
	}
	
	private void runStatements(Statement st, List<String> statements,
			ProgressReporter reporter, int taskSize) throws SQLException {
		// The division is on ints, so the remainder is lost: 550 over 7 statements reports 78
		// each, 546 in all. Each list must be non-empty, or the division throws
		// ArithmeticException.
		int stepSize = (int) Math.floor(taskSize / statements.size());
		for (String statement : statements) {
			st.execute(statement);
			reporter.reportProgress(stepSize);
		}
	}

	@Override
	public void destruir() {
		File jarbanco = new File(buildCaminhoCompletojar());
		jarbanco.delete();
	}
	
	@Override
	public Competencia getCompetencia() {
		return competencia;
	}

	@Override
	protected Map<String, String> getContextParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("hibernate:hibernate.connection.driver_class", DERBY_DRIVER);
		params.put("hibernate:hibernate.connection.url", url);
		params.put("hibernate:hibernate.connection.username", this.params.username);
		params.put("hibernate:hibernate.connection.password", this.params.password);
		return params;
	}

	@Override
	public Connection getConnection() {
		return super.getConnection(DERBY_DRIVER, url, dbProperties);
	}
	
	@Override
	public String toString() {
		return "[" + this.getClass().getSimpleName() + "|" + url + "|" + getCompetencia() + "]";
	}
}
