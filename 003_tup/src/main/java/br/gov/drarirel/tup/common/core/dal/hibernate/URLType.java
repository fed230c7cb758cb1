/*
 * java.net.URL kept as its text in a VARCHAR column.
 */
package br.gov.drarirel.tup.common.core.dal.hibernate;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.hibernate.HibernateException;
import org.hibernate.type.StringType;

public class URLType extends StringType {

	public Object get(ResultSet rs, String name) throws SQLException {
		// A NULL column stays null instead of being parsed as a URL.
		String texto = (String) super.get(rs, name);
		return texto == null ? null : fromStringValue(texto);
	}

	public void set(PreparedStatement st, Object value, int index) throws SQLException {
		// Binds the URL's text form, so the column holds exactly the string that fromStringValue
		// parses back on read.
		super.set(st, value.toString(), index);
	}

	public Class getReturnedClass() {
		return URL.class;
	}

	public String getName() {
		return "url";
	}

	public String toString(Object value) {
		return value.toString();
	}

	public Object fromStringValue(String texto) {
		try {
			return new URL(texto);
		} catch (MalformedURLException e) {
			// Stored text that is not a valid URL fails the read with a HibernateException
			// wrapping MalformedURLException; no null is returned.
			throw new HibernateException(e);
		}
	}
}
