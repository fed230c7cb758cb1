/*
 * CompetenciaUserType writes a Competencia as the integer yyyymm and reads it back, through an
 * in-memory Derby table; null stays null.
 */
package br.gov.drarirel.tup.common.core.dal.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * Each assertion depends on the two rows written above, so the test runs as one sequence in a
 * single connection. The try-with-resources closes that connection at the end.
 */
public class CompetenciaUserTypeTest {

	@Test
	public void idaEVoltaPeloBanco() throws Exception {
		CompetenciaUserType tipo = new CompetenciaUserType();
		try (Connection conn = DriverManager.getConnection("jdbc:derby:memory:competenciaUserType;create=true")) {
			conn.createStatement().execute("create table T (ID integer, COMP integer)");
			PreparedStatement ps = conn.prepareStatement("insert into T values (?, ?)");
			ps.setInt(1, 1);
			// Parameter 2 is the COMP column, and nullSafeSet binds the Competencia at that index.
			// The ID was bound separately at index 1.
			tipo.nullSafeSet(ps, Competencia.fromString("01/2010"), 2);
			ps.execute();
			// The same PreparedStatement is reused. ID is rebound to 2, and nullSafeSet rebinds
			// index 2 with null, so the second row stores SQL NULL in COMP.
			ps.setInt(1, 2);
			tipo.nullSafeSet(ps, null, 2);
			ps.execute();

			// Ordering by ID fixes the order of rows: first the 01/2010 row, then the null one.
			ResultSet rs = conn.createStatement().executeQuery("select COMP from T order by ID");
			rs.next();
			// Reads the raw column to check the stored form: month 1 of year 2010 is stored as
			// 2010 * 100 + 1 = 201001.
			assertEquals(201001, rs.getInt("COMP"));
			assertEquals(Competencia.fromString("01/2010"), tipo.nullSafeGet(rs, new String[] {"COMP"}, null));
			rs.next();
			// getInt would give 0 for this SQL NULL. nullSafeGet must return null instead.
			assertNull(tipo.nullSafeGet(rs, new String[] {"COMP"}, null));
		}
	}
}
