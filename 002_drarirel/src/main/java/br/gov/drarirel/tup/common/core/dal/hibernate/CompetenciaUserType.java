/*
 * Maps a Competencia to one integer column holding year*100+month (e.g. 201001), through
 * Competencia2Int. A null column reads as null and a null Competencia writes null. Competencia is
 * immutable, so the copy, cache and merge hooks pass the same instance through.
 */
package br.gov.drarirel.tup.common.core.dal.hibernate;

import br.gov.drarirel.tup.common.core.dal.Competencia2Int;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.hibernate.HibernateException;
import org.hibernate.usertype.UserType;

public class CompetenciaUserType implements UserType {

	private static final int[] SQL_TYPES = {Types.INTEGER};

	public int[] sqlTypes() {
		return SQL_TYPES;
	}

	public Class<?> returnedClass() {
		return Competencia.class;
	}

	public Object nullSafeGet(ResultSet resultSet, String[] names, Object owner) throws HibernateException, SQLException {
		int valor = resultSet.getInt(names[0]);
		return resultSet.wasNull() ? null : Competencia2Int.numero2competencia(valor);
	}

	public void nullSafeSet(PreparedStatement preparedStatement, Object obj, int index) throws HibernateException, SQLException {
		if (obj == null) {
			preparedStatement.setNull(index, Types.INTEGER);
		} else {
			preparedStatement.setInt(index, Competencia2Int.competencia2numero((Competencia) obj));
		}
	}

	public Object deepCopy(Object value) throws HibernateException {
		return value;
	}

	public boolean isMutable() {
		return false;
	}

	public Object assemble(Serializable cached, Object owner) throws HibernateException {
		return cached;
	}

	public Serializable disassemble(Object value) throws HibernateException {
		return (Serializable) value;
	}

	public Object replace(Object original, Object target, Object owner) throws HibernateException {
		return original;
	}

	public int hashCode(Object x) throws HibernateException {
		return x.hashCode();
	}

	public boolean equals(Object x, Object y) throws HibernateException {
		return x == y || (x != null && x.equals(y));
	}
}
