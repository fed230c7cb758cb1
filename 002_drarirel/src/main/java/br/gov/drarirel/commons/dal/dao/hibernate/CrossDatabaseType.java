/*
 * Maps one VARCHAR column to an entity of the class named in the mapping parameters, and loads
 * that entity lazily through the DAO of a named context. Hibernate calls setParameterValues first.
 * It resolves the class, the context and the public getter of the key property. After that,
 * nullSafeGet wraps the column string in an EntityProxy, and nullSafeSet calls the getter on the
 * value and writes the result's toString. Resolved classes and getter Methods are cached in static
 * maps that every instance shares. Values are treated as immutable, so copy, cache and merge hand
 * back the value itself.
 */
package br.gov.drarirel.commons.dal.dao.hibernate;

import br.gov.drarirel.commons.exceptions.ConfigurationException;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.usertype.ParameterizedType;
import org.hibernate.usertype.UserType;

public class CrossDatabaseType implements UserType,
		ParameterizedType {
	
	/**
	 * The type has a single column; sqlTypes returns this array, and both NULL writes in
	 * nullSafeSet use its only entry.
	 */
	private static final int[] SQL_TYPES = {Types.VARCHAR};

	protected Class<?> clazz;
	protected String context;
	protected Method methodGetKey;
	
	/**
	 * Keyed by fully qualified class name and shared by all instances, so a class is taken from
	 * here after its first Class.forName lookup.
	 */
	protected static Map<String, Class<?>> klasses = new HashMap<String, Class<?>>();
	/**
	 * Keyed by class name followed directly by method name, with no parameter types; for example
	 * "a.b.Pessoa" and "getCodigo" give "a.b.PessoagetCodigo".
	 */
	protected static Map<String, Method> methods = new HashMap<String, Method>();
	
	public Object assemble(Serializable cached, Object owner)
			throws HibernateException {
		return cached;
	}

	public Object deepCopy(Object value) throws HibernateException {
		return value;
	}

	public Serializable disassemble(Object value) throws HibernateException {
		return (Serializable) value;
	}

	/**
	 * Two nulls or the same reference are equal, exactly one null is not, and otherwise the
	 * value's own equals decides.
	 */
	public boolean equals(Object x, Object y) throws HibernateException {
		if (x == y)
			return true;

		if ((null != x) && (null != y))
			return x.equals(y);

		return false;
	}

	public int hashCode(Object x) throws HibernateException {
		return x.hashCode();
	}

	public boolean isMutable() {
		return false;
	}

	public Object nullSafeGet(ResultSet resultSet, String[] names, Object owner)
			throws HibernateException, SQLException {
		
		// Only the first column is read; SQL NULL gives null, and any other string becomes a proxy
		// that does not call the DAO until a method is invoked on it.
		String key = resultSet.getString(names[0]);
		
		return (key == null)
				? null
				: EntityProxy.newInstance(clazz, context, key);
	}

	public void nullSafeSet(PreparedStatement preparedStatement,
			Object value, int index) throws HibernateException,
			SQLException {
		
		if (null == value) {
			preparedStatement.setNull(index, SQL_TYPES[0]);
		} else {
			Object objeto;
			try {
				// Invokes the no-argument key getter; each reflection failure is rethrown as
				// DrarirelHibernateExecption with the class name as {0} and the method name as {1}.
				objeto = methodGetKey.invoke(value, (Object[])null);
			} catch (IllegalArgumentException e) {
				throw new DrarirelHibernateExecption(e, "Argumento ilegall para a classe[{0}] usando o metodo[{1}]",
									clazz.getName(), methodGetKey.getName());
			} catch (IllegalAccessException e) {
				throw new DrarirelHibernateExecption(e, "Não foi possivel acessar para a classe[{0}] usando o metodo[{1}]",
									clazz.getName(), methodGetKey.getName());
			} catch (InvocationTargetException e) {
				throw new DrarirelHibernateExecption(e, "Erro na execução do metodo [{1}] na classe[{0}]",
									clazz.getName(), methodGetKey.getName());
			}
			// A null key is written the same way as a null value, as a VARCHAR NULL.
			if (objeto != null)
				preparedStatement.setString(index, objeto.toString());
			else
				preparedStatement.setNull(index, SQL_TYPES[0]);
		}
	}

	public Object replace(Object original, Object target, Object owner)
			throws HibernateException {
		return original;
	}

	public Class<?> returnedClass() {
		return clazz;
	}

	public int[] sqlTypes() {
		return SQL_TYPES;
	}

	/**
	 * Must run before nullSafeGet or nullSafeSet, because clazz and methodGetKey stay null until
	 * it does. It reads the "context", "keyProperty" and "class" properties; a missing keyProperty
	 * fails with NullPointerException in makeGetOrSet.
	 */
	public void setParameterValues(Properties props) {
		context = props.getProperty("context");
		String propertyName = props.getProperty("keyProperty");
		String metodName = makeGetMethodName(propertyName);
		String className = props.getProperty("class");
		clazz = getKlass(className);
		methodGetKey = getMethod(metodName, clazz);
	}
	
	protected String makeGetMethodName(String propertyName) {
		return "get" + makeGetOrSet(propertyName);
	}
	
	
	protected String makeSetMethodName(String propertyName) {
		return "set" + makeGetOrSet(propertyName);
	}

	/**
	 * Upper-cases only the first character, so "codigo" becomes "Codigo"; an empty name throws
	 * StringIndexOutOfBoundsException from charAt(0).
	 */
	protected String makeGetOrSet(String propertyName) {
		return Character.toUpperCase(propertyName.charAt(0))
			+ propertyName.substring(1);
	}
	
	protected Method getMethod(String methodName, Class<?> klass) { 
		return getMethod(methodName, klass, new Class[0]);
	}
	
	/**
	 * Class.getMethod finds only public methods, including inherited ones; a miss or a security
	 * refusal becomes a ConfigurationException, and a method that is found is cached for later
	 * calls.
	 */
	protected Method getMethod(String methodName, Class<?> klass, Class[] params) { 
		String key = klass.getName() + methodName;
		Method method = methods.get(key);
		
		if (method == null) {
			try {
				method = klass.getMethod(methodName, params);
			} catch (SecurityException e) {
				throw new ConfigurationException("Método {1} (get to atributo chave de {0}) não pode ser executado",
						new Object[]{klass.getName(), methodName} );
			} catch (NoSuchMethodException e) {
				throw new ConfigurationException("Método {1} (get to atributo chave de {0}) não foi encontrado",
						new Object[]{klass.getName(), methodName} );
			}
			methods.put(key, method);
		}
		
		return method;
	}
	
	public Class<?> getKlass(String className) {
		Class<?> klass = klasses.get(className);
		
		if (klass == null) {
			try {
				klass = Class.forName(className);
			} catch (ClassNotFoundException e) {
				throw new ConfigurationException(
					"Classe do tipo cross-database nao encontrara {0}",
					new Object[] { className });
			}
			klasses.put(className, klass);
		}
		
		return klass;
	}

	/**
	 * Null until setParameterValues has run.
	 */
	public Object getContext() {
		return context;
	}
}
