/*
 * Keeps one Derby-backed Banco per Competencia, loaded from the zip files in a configured
 * directory and added to by create. The constructor scans that directory. If it is missing but an
 * older-version directory exists, each old zip is unzipped, altered with statements from an SQL
 * script, rezipped into a temporary directory, and that directory is then moved into place. add
 * and remover keep the list, the descending set and the map in step. Progress goes through
 * ProgressMonitorBroker reporters and subtasks.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.dal.hibernate.derby;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.io.ZipUtils;
import br.gov.drarirel.tup.common.core.competenciamanager.util.Banco;
import br.gov.drarirel.tup.common.core.competenciamanager.util.BancosLoader;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.util.progressmonitoring.ProgressMonitorBroker;
import br.gov.drarirel.tup.common.util.progressmonitoring.ProgressReporter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.log4j.Logger;

public class BancosDerbyHibernateLoader implements BancosLoader {

	/**
	 * Message keys for the progress reporter, used in order as the old-version upgrade advances
	 * through each database.
	 */
	private static final String MSG_FINALIZANDO_MIGRAÇÃO = "msg.upgradebanco.finalizando";
	private static final String MSG_COMPACTANDO_BANCO = "msg.upgradebanco.compactando";
	private static final String MSG_DESCONECTANDO_DADOS = "msg.upgradebanco.desconectando";
	private static final String MSG_REALIZANDO_ALTER_TABLE = "msg.upgradebanco.altertable";
	private static final String MSG_CONECTANDO_DADOS_ANTIGOS = "msg.upgradebanco.conectando";
	private static final String MSG_ANALIZANDO_DADOS_COMPETENCIA = "msg.upgradebanco.analizando";
	private static final String MSG_MIGRANDO_DADOS_COMPETENCIA = "msg.upgradebanco.migrando";
	private static final String MSG_CARREGANDO_SQL = "msg.upgradebanco.carregandosql";
	private static final String MSG_PREPARANDO_MIGRACAO_DE_DADOS = "msg.upgradebanco.preparando";
	
	/**
	 * Task id for the whole upgrade; each database gets a subtask id made of this plus "." and its
	 * zip file name.
	 */
	public static final String UPGRADE_BANCO_TASK_ID = "upgrade.banco";

	private static final Logger log = Logger.getLogger(BancosDerbyHibernateLoader.class);
	
	private BancoDerbyParams params;
	
	private List<Banco> bancos;
	/**
	 * Built with Collections.reverseOrder, so it iterates from the largest Competencia to the
	 * smallest.
	 */
	private SortedSet<Competencia> competencias;
	
	/**
	 * Keyed by Competencia, so each Competencia has at most one Banco; add replaces an earlier
	 * entry.
	 */
	private Map<Competencia, Banco> mapaBancos;
	
	public BancosDerbyHibernateLoader(Map<String, String> params) {
		this.params = new BancoDerbyParams(params);
		this.bancos = new LinkedList<Banco>();
		this.competencias = new TreeSet<Competencia>(Collections.reverseOrder());
		this.mapaBancos = new HashMap<Competencia, Banco>();
		// Runs last because it calls add, which needs the three collections above.
		this.carregaBancosDisponiveis();
	}
	
	@Override
	public Banco create(File zipFile) {
		// Progress is split into 99 units for the import subtask and 1 unit for registering the
		// result.
		ProgressReporter reporter = ProgressMonitorBroker.getInstance().createProgressReporter(CREATE_TASK_ID, 100);
		reporter.addSubtask(BancoDerbyHibernate.IMPORTACAO_TASK_ID, 99);
		Banco banco = new BancoDerbyHibernate(zipFile, this.params);
		
		reporter.setMessageId("msg.bancosDerbyHibernateLoader.importacao.configurando");
		this.add(banco);
		reporter.reportProgress(1);
		
		return banco;
	}

	/**
	 * A Banco for an already-known Competencia replaces the old one. The old one is removed from
	 * the list, the set add is a no-op, and put overwrites the map entry.
	 */
	private void add(Banco banco) {
		Competencia competencia = banco.getCompetencia();
		if (competencias.contains(competencia)) {
			Banco versaoAnterior = getBanco(competencia);
			bancos.remove(versaoAnterior);
		}
		this.bancos.add(banco);
		this.competencias.add(competencia);
		this.mapaBancos.put(competencia, banco);
	}

	@Override
	public Banco getBanco(Competencia competencia) {
		return this.mapaBancos.get(competencia);
	}

	@Override
	public List<Competencia> getCompetenciasDisponiveis() {
		// Returns a copy in descending order, so callers cannot change the internal set.
		return new LinkedList<Competencia>(this.competencias);
	}
	
	private void carregaBancosDisponiveis() {
		File dirBancos = new File(params.dirBancos);
		if (!dirBancos.exists()) {
			log.info("Diretorio de bancos nao existe. Provavelmente, primeira rodada");

			File dirBancosVersaoAntiga = new File(params.dirBancosAntigo);
			if (!dirBancosVersaoAntiga.exists()) {
				// Neither directory exists, so an empty one is created and the loop below adds
				// nothing.
				dirBancos.mkdirs();
			} else {
				upgradeBancosDaVersaoAntiga(dirBancosVersaoAntiga, dirBancos);
				// The upgrade logs and swallows its errors. If it failed before moving its
				// temporary directory, the new directory is still absent and no bancos are loaded.
				if (!dirBancos.exists()) {
					return;
				}
			}
		}

		// Each file name must yield a Competencia through descobreCompetencia.
		for (File bancoFile : dirBancos.listFiles()) {
			Competencia competencia = descobreCompetencia(bancoFile.getName());
			Banco banco = new BancoDerbyHibernate(competencia, this.params);
			add(banco);
		}
		
	}

	private void upgradeBancosDaVersaoAntiga(File dirBancosVersaoAntiga, File dirBancosVersaoNova) {
		
		ProgressMonitorBroker broker = ProgressMonitorBroker.getInstance();
		// The 1000 units are used as 10 + 10 + 100 for setup, 870 shared among the old databases,
		// and 10 for the final move.
		ProgressReporter reporter = broker.createProgressReporter(UPGRADE_BANCO_TASK_ID, 1000);
		reporter.setMessageId(MSG_PREPARANDO_MIGRACAO_DE_DADOS);
		
		if (log.isDebugEnabled()) {
			log.debug("Diretorio de bancos da versao antiga encontrado. Iniciando o upgrade.");
		}
		
		//Recursos usados na migracao, liberados ao fim de cada banco
		InputStream upgradeSqlScriptIs = null;
		Connection conn = null;
		Statement st = null;
		try {
			// Upgraded zips are gathered here first and only moved to the final directory after
			// every database has succeeded.
			File dirTemporarioBancosNovos = new File(SystemUtils.getJavaIoTmpDir(), "sigtapTmpBancos");
			FileUtils.forceMkdir(dirTemporarioBancosNovos);
			reporter.reportProgress(10);
			if (log.isDebugEnabled()) {
				log.debug("Criado dir temporario "+ dirTemporarioBancosNovos.getAbsolutePath());
			}
			
			Properties dbProperties = new Properties();
			dbProperties.put("user", params.username);
			dbProperties.put("password", params.password);
			reporter.reportProgress(10);
			
			if (log.isDebugEnabled()) {
				log.debug("Carregando script de upgrade de banco...");
			}
			reporter.setMessageId(MSG_CARREGANDO_SQL);
			upgradeSqlScriptIs = BancosDerbyHibernateLoader.class.getResourceAsStream(params.upgradeSqlScript);
			StatementFinder statementFinder = new StatementFinder(upgradeSqlScriptIs, true);
			List<String> upgradeStatements = statementFinder.getAllStatements();
			reporter.reportProgress(100);
			
			// Every old zip is unzipped into the same temp location and opened at tupDeskDB, so
			// the databases are processed strictly one at a time.
			File diretorioBancosVelhosDezipados = SystemUtils.getJavaIoTmpDir();
			String pathBanco = diretorioBancosVelhosDezipados.getAbsolutePath() + File.separator + "tupDeskDB";
			String urlBanco = "jdbc:derby:" + pathBanco;
			
			// Example: with 3 old files each subtask gets 870 / 3 = 290 units. Math.max avoids
			// division by zero for an empty directory.
			int tamanhoCadaCompetencia = 870 / Math.max(1, dirBancosVersaoAntiga.listFiles().length);
			for (File bancoFile: dirBancosVersaoAntiga.listFiles()) {
				String nomeArquivoBanco = bancoFile.getName();
				String subtaskId = UPGRADE_BANCO_TASK_ID + "." + nomeArquivoBanco;
				
				reporter.addSubtask(subtaskId, tamanhoCadaCompetencia);
				ProgressReporter competenciaReporter = broker.createProgressReporter(subtaskId, 100);
				reporter.setMessageId(MSG_MIGRANDO_DADOS_COMPETENCIA, nomeArquivoBanco);
				
				try {
					competenciaReporter.setMessageId(MSG_ANALIZANDO_DADOS_COMPETENCIA, nomeArquivoBanco);
					if (log.isDebugEnabled()) {
						log.debug("Upgrade do banco " + bancoFile.getPath());
					}
					ZipUtils.unzip(bancoFile, diretorioBancosVelhosDezipados);
					if (log.isDebugEnabled()) {
						log.debug("Banco " + bancoFile.getPath() + " dezipado em " + diretorioBancosVelhosDezipados);
					}
					competenciaReporter.reportProgress(20);
					
					//Faz alter table
					competenciaReporter.setMessageId(MSG_CONECTANDO_DADOS_ANTIGOS, nomeArquivoBanco);
					if (log.isDebugEnabled()) {
						log.debug("Tentando conectar com banco em " + pathBanco);
					}
					conn = getConnection(urlBanco, dbProperties);
					// Auto-commit is off so the whole script is committed together for this
					// database.
					conn.setAutoCommit(false);
					log.debug("Conectado");
					st = conn.createStatement();
					competenciaReporter.reportProgress(5);
					
					competenciaReporter.setMessageId(MSG_REALIZANDO_ALTER_TABLE, nomeArquivoBanco);
					for (String upgradeStatement : upgradeStatements) {
						if (log.isDebugEnabled()) {
							log.debug("Executando: " + upgradeStatement);
						}
						st.execute(upgradeStatement);
					}
					conn.commit();
					competenciaReporter.reportProgress(10);
					
					competenciaReporter.setMessageId(MSG_DESCONECTANDO_DADOS, nomeArquivoBanco);
					log.debug("Desconectando...");
					// The database must be shut down before zipping so its files on disk are
					// complete.
					shutdown(urlBanco, dbProperties);
					log.debug("Desconectado.");
					// The value returned here is passed as the last step after zipping, so the
					// subtask can finish.
					int resto = competenciaReporter.reportProgress(5);

					competenciaReporter.setMessageId(MSG_COMPACTANDO_BANCO, nomeArquivoBanco);
					File newBancoFile = new File(dirTemporarioBancosNovos, nomeArquivoBanco);
					if (log.isDebugEnabled()) {
						log.debug("Zipando banco para " + newBancoFile.getAbsolutePath());
					}
					ZipUtils.zip(pathBanco, newBancoFile);
					
					competenciaReporter.reportProgress(resto);
				} catch (SQLException e) {
					log.error("Erro ao tentar atualizar banco", e);
					// This is a RuntimeException, so the outer catch logs it. The loop stops and
					// the temporary directory is never moved.
					throw new UnexpectedException("Erro no upgrade dos bancos");
				} finally {
					IOUtils.closeQuietly(upgradeSqlScriptIs);
					// The connection and statement are closed after each database, whether it
					// succeeded or failed, before the next one is opened.
					DbUtils.closeQuietly(conn, st, null);
				}
				//FIM DO LOOP POR BANCO DA VERSAO ANTIGA
			}
			
			reporter.setMessageId(MSG_FINALIZANDO_MIGRAÇÃO);
			// This runs only after all databases are converted; it is the point where the new
			// directory appears.
			FileUtils.moveDirectory(dirTemporarioBancosNovos, dirBancosVersaoNova);
			reporter.reportProgress(10);
			
			//Move o dir temporario para o definitivo
		} catch (IOException e) {
			log.error("Erro ao tentar atualizar banco", e);
		} catch (RuntimeException e) {
			log.error("Erro ao tentar atualizar banco", e);
		}
		
	}
	
	/**
	 * With shutdown=true, Derby signals a successful shutdown by throwing SQLException.
	 * getConnection wraps that in UnexpectedException, which is caught here as the normal outcome.
	 */
	private void shutdown(String pathBanco, Properties dbProperties) {
		dbProperties.put("shutdown", "true");
		try {
			getConnection(pathBanco, dbProperties);
		} catch (UnexpectedException e) {
			return; //Quando faz shutdown correto, diz que o banco foi parado
		} finally {
			// The flag is removed so the shared properties open the next database normally instead
			// of shutting it down.
			dbProperties.remove("shutdown");
		}
	}
	
	/**
	 * Loading the driver class registers it with DriverManager before connecting. Both failures
	 * become UnexpectedException.
	 */
	protected Connection getConnection(String url, Properties params) {
		Connection conn;
		try {
			Class.forName(BancoDerbyHibernate.DERBY_DRIVER);
			conn = DriverManager.getConnection(url, params);
		} catch (SQLException e) {
			throw new UnexpectedException(e, "falha ao tentar abrir conexão com banco velho", url);
		} catch (ClassNotFoundException e) {
			throw new UnexpectedException(e, "driver " + BancoDerbyHibernate.DERBY_DRIVER + " nao encontrado");
		}
		
		return conn;
	}

	/**
	 * Example: "012011.zip" gives "012011", then "01/2011". A name with no dot, or fewer than two
	 * characters before it, makes substring throw StringIndexOutOfBoundsException.
	 */
	private static Competencia descobreCompetencia(String name) {
		String strCompetencia = name.substring(0, name.indexOf('.'));
		strCompetencia = strCompetencia.substring(0, 2) + "/" + strCompetencia.substring(2);
		return Competencia.fromString(strCompetencia);
	}
	
	@Override
	public void remover(Competencia competencia) {
		Banco banco = this.getBanco(competencia);
		banco.remove();
		
		this.bancos.remove(banco);
		this.competencias.remove(competencia);
		this.mapaBancos.remove(competencia);
	}

}
