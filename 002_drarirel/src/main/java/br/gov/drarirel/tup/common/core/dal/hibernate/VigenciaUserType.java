/*
 * Maps a Vigencia to two integer columns, start and end, by delegating each column to
 * CompetenciaUserType. Reads return null when the start column is null. Writes fill both columns,
 * putting null in both for a null Vigencia. The type is declared immutable, so copy, cache and
 * merge hooks pass the same instance through.
 */
package br.gov.drarirel.tup.common.core.dal.hibernate;

import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.hibernate.HibernateException;
import org.hibernate.usertype.UserType;

public class VigenciaUserType implements UserType {

	private final CompetenciaUserType competenciaUserType = new CompetenciaUserType();
	/**
	 * Column order is start, then end; AbstractCriterioVigencia relies on this when it reads
	 * columns[0] and columns[1].
	 */
	private static final int[] SQL_TYPES = {Types.INTEGER, Types.INTEGER};

	public int[] sqlTypes() {
		return SQL_TYPES;
	}

	public Class<?> returnedClass() {
		return Vigencia.class;
	}

	public Object nullSafeGet(ResultSet resultSet, String[] names, Object owner) throws HibernateException, SQLException {
		// CompetenciaUserType reads one column at a time, so each name is wrapped in its own
		// array.
		String[] names1 = {names[0]};
		String[] names2 = {names[1]};
		Competencia inicio = (Competencia) competenciaUserType.nullSafeGet(resultSet, names1, owner);
		Competencia fim = (Competencia) competenciaUserType.nullSafeGet(resultSet, names2, owner);
		// A row with an end but no start still yields no Vigencia; a start with a null end gives
		// an open-ended Vigencia.
		return (inicio == null) ? null : new Vigencia(inicio, fim);
	}

	public void nullSafeSet(PreparedStatement preparedStatement, Object obj, int index) throws HibernateException, SQLException {
		Competencia inicio;
		Competencia fim;

		// A null Vigencia writes null to both columns.
		if (null == obj) {
			inicio = null;
			fim = null;
		} else {
			Vigencia vigencia = (Vigencia) obj;
			inicio = vigencia.getInicio();
			fim = vigencia.getFim();
		}

		competenciaUserType.nullSafeSet(preparedStatement, inicio, index);
		// The end uses the next parameter index, so the two parameters occupy index and index+1.
		competenciaUserType.nullSafeSet(preparedStatement, fim, index + 1);
	}

	/**
	 * Because isMutable returns false, returning the same instance is enough here and in assemble,
	 * disassemble and replace.
	 */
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

	/**
	 * Two nulls are equal through the identity check. A single null is never equal. Otherwise the
	 * comparison uses Vigencia.equals.
	 */
	public boolean equals(Object x, Object y) throws HibernateException {
		if (x == y) {
			return true;
		}
		if ((null != x) && (null != y)) {
			return x.equals(y);
		}

		return false;
	}

}
