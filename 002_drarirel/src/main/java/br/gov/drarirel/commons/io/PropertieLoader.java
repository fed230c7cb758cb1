/*
 * Fills the public static fields of a class from a properties resource named after it, matching
 * each field name to a key. getPropertiesName derives the resource path, load reads it and walks
 * the declared fields, and setValue converts each text value to the field's type.
 */
package br.gov.drarirel.commons.io;

import br.gov.drarirel.commons.exceptions.UnexpectedException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

/**
 * Carregador padrão de .properties nas classes.
 * */
public class PropertieLoader {

	
	public static void load(Class<?> klass) {
		String propertiesName = getPropertiesName(klass);
		Properties properties = new Properties();

		try (InputStream is = klass.getResourceAsStream(propertiesName)) {
			properties.load(is);
		} catch (IOException e) {
			throw new UnexpectedException(e,"erro ao tentar carreagar properties", propertiesName);
		}

		for (Field field : klass.getDeclaredFields()) {
			int modifieres = field.getModifiers();
			// Only public static fields are filled, because setValue writes with a null instance.
			if (Modifier.isStatic(modifieres) && Modifier.isPublic(modifieres)) {
				String name = field.getName();
				String value = properties.getProperty(name);
				setValue(field, value);
			}
		}
	}

	private static String getPropertiesName(Class<?> klass) {
		String className = klass.getSimpleName();
		// Lowercases only the first letter and adds a leading slash so the lookup starts at the
		// classpath root: a class AppConfig reads /appConfig.properties.
		return "/" + Character.toLowerCase(className.charAt(0)) + className.substring(1) + ".properties";
	}

	private static void setValue(Field field, String value) throws UnexpectedException {
		Class<?> type = field.getType();

		try {
			// Types not listed here, such as boolean or Long, are left untouched, and a missing
			// key reaches String fields as null. Text that fails to parse, or an empty value for a
			// char, is ignored and leaves the field's previous value; only access errors, such as
			// writing a final field, are wrapped and rethrown.
			if (type == Integer.class) {
				Integer v = Integer.valueOf(value);
				field.set(null, v);
			} else if (type == Integer.TYPE) {
				int v = Integer.parseInt(value);
				field.setInt(null, v);
			} else if (type == Long.TYPE) {
				long v = Long.parseLong(value);
				field.setLong(null, v);
			} else if (type == Float.TYPE) {
				float v = Float.parseFloat(value);
				field.setFloat(null, v);
			} else if (type == Double.TYPE) {
				double v = Double.parseDouble(value);
				field.setDouble(null, v);
			} else if (type == Character.TYPE) {
				char v = value.charAt(0);
				field.setChar(null, v);
			} else if (type == String.class) {
				field.set(null, value);
			}
		} catch (StringIndexOutOfBoundsException e1) {
		} catch (NullPointerException e2) {
		} catch (NumberFormatException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
			throw new UnexpectedException(e,"erro");
		}

	}
}
