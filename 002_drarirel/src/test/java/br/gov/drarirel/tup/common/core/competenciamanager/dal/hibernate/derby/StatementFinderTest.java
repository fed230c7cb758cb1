/*
 * StatementFinder sorts a schema script into the CREATE TABLE, ALTER TABLE and CREATE INDEX
 * statements BancoDerbyHibernate runs in turn, and an upgrade script keeps every statement.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.dal.hibernate.derby;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class StatementFinderTest {

	/**
	 * The first line is a comment holding a semicolon. The last statement has no trailing
	 * semicolon and a semicolon inside a quoted string.
	 */
	private static final String SCRIPT = "-- esquema; com comentario\n"
			+ "create table TB_GRUPO (SQ_GRUPO integer not null, CO_GRUPO varchar(2), primary key (SQ_GRUPO));\n"
			+ "CREATE TABLE TB_SUB_GRUPO (SQ_SUB_GRUPO integer not null, SQ_GRUPO integer);\n"
			+ "alter table TB_SUB_GRUPO add constraint FK_SG_G foreign key (SQ_GRUPO) references TB_GRUPO;\n"
			+ "create index IX_CO_GRUPO on TB_GRUPO (CO_GRUPO);\n"
			+ "create unique index UX_SG on TB_SUB_GRUPO (SQ_GRUPO, SQ_SUB_GRUPO);\n"
			+ "update TB_GRUPO set CO_GRUPO = 'a;b'\n";

	/**
	 * The flag chooses whether statements of other kinds are kept as well; false gives the
	 * schema-only split.
	 */
	private static StatementFinder finder(boolean todos) {
		return new StatementFinder(new ByteArrayInputStream(SCRIPT.getBytes(StandardCharsets.UTF_8)), todos);
	}

	@Test
	public void separaOEsquemaPorTipoDeComando() {
		StatementFinder finder = finder(false);
		// Kinds are recognised in either letter case, and each statement is returned without its
		// semicolon, in script order.
		assertEquals(Arrays.asList(
				"create table TB_GRUPO (SQ_GRUPO integer not null, CO_GRUPO varchar(2), primary key (SQ_GRUPO))",
				"CREATE TABLE TB_SUB_GRUPO (SQ_SUB_GRUPO integer not null, SQ_GRUPO integer)"),
				finder.getCreateTablesStatements());
		assertEquals(Arrays.asList("alter table TB_SUB_GRUPO add constraint FK_SG_G foreign key (SQ_GRUPO) references TB_GRUPO"),
				finder.getAlterTableStatements());
		assertEquals(Arrays.asList("create index IX_CO_GRUPO on TB_GRUPO (CO_GRUPO)",
				"create unique index UX_SG on TB_SUB_GRUPO (SQ_GRUPO, SQ_SUB_GRUPO)"),
				finder.getCreateIndexStatements());
		// With false the comment and the update are dropped: 2 + 1 + 2 = 5 statements.
		assertEquals(5, finder.getAllStatements().size());
	}

	@Test
	public void scriptDeAtualizacaoGuardaTodosOsComandos() {
		StatementFinder finder = finder(true);
		// With true the update is kept too, making six.
		assertEquals(6, finder.getAllStatements().size());
		// The quoted semicolon does not split the update, and the final statement needs no
		// terminator.
		assertEquals("update TB_GRUPO set CO_GRUPO = 'a;b'", finder.getAllStatements().get(5));
	}
}
