/*
 * Maps enum constants to a CHAR column. The enum class is named by the "enumClass" mapping
 * parameter. A GeneralEnumConversor is built from that class's constants, and it turns each
 * constant into its column string and back. setParameterValues has to run before any read or
 * write, because the conversor is null until then. Values are treated as immutable, so copy, cache
 * and merge return the value unchanged.
 */
package br.gov.drarirel.commons.dal.dao.hibernate;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.io.GeneralEnumConversor;
import br.gov.drarirel.commons.reflection.Reflection;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.usertype.ParameterizedType;
import org.hibernate.usertype.UserType;

/**
 * Classe para realizar mapeamento dos enums do projeto para o banco de dados
 * através do hibernate
 * 
 * @category DAL
 * 
 *           <b>Descricao das tags do arquivo XML de mapeamento do Hibernate:</b><br>
 *           <li>enumClass - A classe reconhecida como o Enum.</li><br>
 * 
 */
public class GenericEnumType implements UserType, ParameterizedType {

	/** Tipo de Field do SQL */
	private static final int[] SQL_TYPES = { Types.CHAR };
	/** Classe do ENUM */
	private Class<? extends Enum> enumClass = null;
	/** GeneralEnumConversor */
	private GeneralEnumConversor conversor = null;
	/** Log */
	private static Logger log = Logger.getLogger(GenericEnumType.class);

	/**
	 * {@inheritDoc}
	 */
	public void setParameterValues(Properties props) {
		// The parameter is required; a null value stops configuration with UnexpectedException
		// before any class is loaded.
		String enumClassName = props.getProperty("enumClass");
		if ( log.isDebugEnabled() ) {
      log.debug( "Setando parâmetro enumClass pro generic usertype: " + enumClassName );
    }
		if(enumClassName == null){
			throw new UnexpectedException("O parâmetro 'enumClass' é obrigatório para o uso de GenericEnumType.",
					new Object[0]);
		}
		Class<Enum> enumClass = Reflection.getClassFromClassName(enumClassName, Enum.class);
		// Rejects a class that loads but is not an enum, so the conversor is only ever built from
		// enum constants.
		if(!enumClass.isEnum()){
			throw new UnexpectedException("Parâmetro passado para GernericEnumType não é o nome duma classe enum.",
					new Object[0]);
		}
		// getEnumConstants gives the constants in declaration order, and the conversor receives
		// all of them.
		Enum[] enumConstants = enumClass.getEnumConstants();
		this.enumClass = enumClass;
    conversor = new GeneralEnumConversor(enumConstants);
	}

	/**
	 * {@inheritDoc}
	 */
	public Object assemble(Serializable cached, Object owner)
			throws HibernateException {
		return cached;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object deepCopy(Object value) throws HibernateException {
		return value;
	}

	/**
	 * {@inheritDoc}
	 */
	public Serializable disassemble(Object value) throws HibernateException {
		return (Serializable) value;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean equals(Object x, Object y) throws HibernateException {
		// Two nulls or the same reference are equal, exactly one null is not, and otherwise the
		// value's own equals decides.
		if (x == y)
			return true;
		if (null == x || null == y)
			return false;
		return x.equals(y);
	}

	/**
	 * {@inheritDoc}
	 */
	public int hashCode(Object x) throws HibernateException {
		return x.hashCode();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isMutable() {
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	public Object nullSafeGet(ResultSet resultSet, String[] names, Object owner)
			throws HibernateException, SQLException {
    // wasNull is checked after getString because it reports on the last column read.
    String val = resultSet.getString(names[0]);
		Enum<? extends Enum> result = null;
		if(resultSet.wasNull() == false){
			// CHAR columns come back padded with spaces, so the value is trimmed before
			// conversion; for example "A  " is looked up as "A".
			result = conversor.getEnum(val.trim());
		}
    return result;
	}

  /**
   * {@inheritDoc}
   */
   @SuppressWarnings("unchecked")
   public void nullSafeSet(PreparedStatement preparedStatement,
			Object enumElement, int index) throws HibernateException,
			SQLException {
		// A null element becomes SQL NULL; any other value is cast to Enum, so a non-enum value
		// fails here with ClassCastException.
		if (null == enumElement) {
			preparedStatement.setNull(index, Types.CHAR );
		} else {
      String value = conversor.getValue((Enum) enumElement);
      preparedStatement.setString(index, value);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public Object replace(Object original, Object target, Object owner)
			throws HibernateException {
		return original;
	}

	/**
	 * {@inheritDoc}
	 */
	public Class<?> returnedClass() {
		return enumClass;
	}

	/**
	 * {@inheritDoc}
	 */
	public int[] sqlTypes() {
		// Declares a single CHAR column for the schema.
		return SQL_TYPES;
	}
}
