/*
 * Maps the constants given by a subclass to a VARCHAR column holding each constant's toString
 * code ("I", "A", "3"...). Values are immutable, so copy, cache and merge return them unchanged.
 */
package br.gov.drarirel.commons.dal.dao.hibernate;

import br.gov.drarirel.commons.io.GeneralEnumConversor;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.hibernate.HibernateException;
import org.hibernate.usertype.UserType;

public abstract class EnumUserType<E extends Enum<E>> implements UserType {

	private static final int[] SQL_TYPES = { Types.VARCHAR };
	private final Class<E> enumClass;
	private final GeneralEnumConversor<E> conversor;

	/**
	 * values must hold at least one constant: values[0] supplies the enum class that returnedClass
	 * reports, and an empty array throws ArrayIndexOutOfBoundsException.
	 */
	protected EnumUserType(E[] values) {
		this.enumClass = values[0].getDeclaringClass();
		this.conversor = new GeneralEnumConversor<E>(values);
	}

	/**
	 * Only the first column name is read, and the code is trimmed before lookup, so a value stored
	 * padded as "A  " still maps to the constant whose code is "A".
	 */
	public Object nullSafeGet(ResultSet resultSet, String[] names, Object owner) throws HibernateException, SQLException {
		String val = resultSet.getString(names[0]);
		// wasNull is checked after getString as JDBC requires, so a SQL NULL becomes a null
		// property and never reaches the conversor.
		return resultSet.wasNull() ? null : conversor.getEnum(val.trim());
	}

	@SuppressWarnings("unchecked")
	public void nullSafeSet(PreparedStatement preparedStatement, Object value, int index) throws HibernateException, SQLException {
		if (value == null) {
			preparedStatement.setNull(index, Types.VARCHAR);
		} else {
			preparedStatement.setString(index, conversor.getValue((E) value));
		}
	}

	public Class<E> returnedClass() {
		return enumClass;
	}

	/**
	 * One VARCHAR column, matching the type nullSafeSet passes to setNull.
	 */
	public int[] sqlTypes() {
		return SQL_TYPES;
	}

	/**
	 * Identity comparison is enough because each enum constant exists as a single instance.
	 */
	public boolean equals(Object x, Object y) throws HibernateException {
		return x == y;
	}

	public int hashCode(Object x) throws HibernateException {
		return x.hashCode();
	}

	public boolean isMutable() {
		return false;
	}

	public Object deepCopy(Object value) throws HibernateException {
		return value;
	}

	/**
	 * The cast holds because every enum implements Serializable, so the constant itself is the
	 * cached form.
	 */
	public Serializable disassemble(Object value) throws HibernateException {
		return (Serializable) value;
	}

	public Object assemble(Serializable cached, Object owner) throws HibernateException {
		return cached;
	}

	public Object replace(Object original, Object target, Object owner) throws HibernateException {
		return original;
	}
}
