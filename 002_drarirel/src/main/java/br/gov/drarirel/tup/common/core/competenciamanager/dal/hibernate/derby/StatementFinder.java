/*
 * Splits an SQL script into its statements: each ends at a ';' outside quotes, '--' comments are
 * dropped and the ';' is left out, as JDBC wants. The statements are sorted into CREATE TABLE,
 * ALTER TABLE and CREATE [UNIQUE] INDEX lists, so a schema can be built in that order. Any other
 * statement is kept (in getAllStatements) only when the finder is told to accept every statement,
 * as for upgrade scripts. The stream is read whole and closed by the constructor.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.dal.hibernate.derby;

import br.gov.drarirel.commons.exceptions.UnexpectedException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;

class StatementFinder {

	private static final Pattern CREATE_TABLE = Pattern.compile("(?is)create\\s+table\\b.*");
	private static final Pattern ALTER_TABLE = Pattern.compile("(?is)alter\\s+table\\b.*");
	private static final Pattern CREATE_INDEX = Pattern.compile("(?is)create\\s+(unique\\s+)?index\\b.*");

	private final List<String> createTablesStatements = new ArrayList<String>();
	private final List<String> alterTableStatements = new ArrayList<String>();
	private final List<String> createIndexStatements = new ArrayList<String>();
	private final List<String> allStatements = new ArrayList<String>();

	StatementFinder(InputStream script) {
		this(script, false);
	}

	StatementFinder(InputStream script, boolean aceitarQualquerComando) {
		String texto;
		try {
			texto = IOUtils.toString(script, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UnexpectedException(e, "nao foi possivel ler o script sql");
		} finally {
			IOUtils.closeQuietly(script);
		}
		for (String statement : separa(texto)) {
			List<String> lista = null;
			if (CREATE_TABLE.matcher(statement).matches()) {
				lista = createTablesStatements;
			} else if (ALTER_TABLE.matcher(statement).matches()) {
				lista = alterTableStatements;
			} else if (CREATE_INDEX.matcher(statement).matches()) {
				lista = createIndexStatements;
			}
			if (lista != null) {
				lista.add(statement);
			}
			if (lista != null || aceitarQualquerComando) {
				allStatements.add(statement);
			}
		}
	}

	private static List<String> separa(String texto) {
		List<String> statements = new ArrayList<String>();
		StringBuilder atual = new StringBuilder();
		boolean entreAspas = false;
		for (int i = 0; i < texto.length(); i++) {
			char c = texto.charAt(i);
			if (c == '\'') {
				entreAspas = !entreAspas;
			} else if (!entreAspas && c == '-' && texto.startsWith("--", i)) {
				while (i < texto.length() && texto.charAt(i) != '\n') {
					i++;
				}
				atual.append('\n');
				continue;
			} else if (!entreAspas && c == ';') {
				adiciona(statements, atual);
				continue;
			}
			atual.append(c);
		}
		adiciona(statements, atual);
		return statements;
	}

	private static void adiciona(List<String> statements, StringBuilder atual) {
		String statement = atual.toString().trim();
		if (statement.length() > 0) {
			statements.add(statement);
		}
		atual.setLength(0);
	}

	List<String> getCreateTablesStatements() {
		return createTablesStatements;
	}

	List<String> getAlterTableStatements() {
		return alterTableStatements;
	}

	List<String> getCreateIndexStatements() {
		return createIndexStatements;
	}

	List<String> getAllStatements() {
		return allStatements;
	}
}
