/*
 * Reads the Derby settings from a string map into final fields; a missing key leaves its field
 * null. It also chooses a base directory for the database files. ALLUSERSPROFILE is used only if
 * it is set, names an existing writable directory, and a probe file can be created there.
 * Otherwise the user's home directory is used. dirBancos and dirBancosAntigo are both built under
 * a .sigtap folder in that base.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.dal.hibernate.derby;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.log4j.Logger;

class BancoDerbyParams {

	private static final Logger log = Logger.getLogger(BancoDerbyParams.class);
	
	private static final String PROP_DERBY_SQL_SRCIPT = "derby.sqlSrcipt";
	private static final String PROP_DERBY_URL_PADRAO = "derby.url.padrao";
	private static final String PROP_DERBY_CAMINHO_JAR = "derby.caminho.jar";
	private static final String PROP_DERBY_CAMINHO_BANCO_TEMPORARIO = "derby.caminho.tmpbd";
	private static final String PROP_DERBY_DIR_BANCOS = "derby.dir.bancos";
	private static final String PROP_DERBY_PASSWORD = "derby.password";
	private static final String PROP_DERBY_USERNAME = "derby.username";
	/**
	 * Declared as Object, which still works as a key because Map.get accepts any Object.
	 */
	private static final Object PROP_DERBY_SQL_UPGRADE_SRCIPT = "derby.sqlUpgradeScript";
	
	final String sqlScript;
	final String urlPadrao;
	final String caminhoJar;
	final String caminhoBancoTemporario;
	final String dirBancos;
	final String password;
	final String username;
	final String dirBancosAntigo;
	final String upgradeSqlScript;
	
	public BancoDerbyParams(Map<String, String> params) {
		
		urlPadrao = params.get(PROP_DERBY_URL_PADRAO);
		caminhoBancoTemporario = params.get(PROP_DERBY_CAMINHO_BANCO_TEMPORARIO);
		caminhoJar = params.get(PROP_DERBY_CAMINHO_JAR);
		username = params.get(PROP_DERBY_USERNAME);
		password = params.get(PROP_DERBY_PASSWORD);
		sqlScript = params.get(PROP_DERBY_SQL_SRCIPT);
		upgradeSqlScript = params.get(PROP_DERBY_SQL_UPGRADE_SRCIPT);
		
		String dirRelativoBancos = params.get(PROP_DERBY_DIR_BANCOS);
		boolean temDiretorioCompartilhado = false;
		
		String diretorioEscrita = System.getenv("ALLUSERSPROFILE");
		
		if (diretorioEscrita != null) {
			File fileDiretorioEscrita = new File(diretorioEscrita);
			
			if(fileDiretorioEscrita.exists() && fileDiretorioEscrita.isDirectory()) {
				if(fileDiretorioEscrita.canWrite()) {
					try {
						// Actually creating, then deleting, a temporary file checks write access
						// beyond what canWrite reports; an IOException sends the code to the home
						// directory instead.
						File.createTempFile("sigtap", "del", fileDiretorioEscrita).delete();
						temDiretorioCompartilhado = true;
					} catch (IOException e) {
						temDiretorioCompartilhado = false;
					}
				}
			}
		}
		
		if(!temDiretorioCompartilhado) {
			/** Se não tiver diretório compartilhado usa o home do usuário **/
			diretorioEscrita = System.getProperty("user.home");
			log.info("Sistema não possui diretorio compartilhado. Usando home do usuario.");
		}
		
		if(log.isInfoEnabled()) {
			log.info("Usando diretorio: " + diretorioEscrita);
		}
		
		// Example: with base /home/u and derby.dir.bancos set to bancos, dirBancos becomes
		// /home/u/.sigtap/bancos and dirBancosAntigo becomes /home/u/.sigtap/db.
		String diretorioDados = diretorioEscrita + File.separator + ".sigtap" + File.separator;
		
		dirBancos = diretorioDados + dirRelativoBancos;
		dirBancosAntigo = diretorioDados + "db";
		
	}
	
}
