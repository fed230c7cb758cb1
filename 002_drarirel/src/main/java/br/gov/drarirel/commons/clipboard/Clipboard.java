/*
 * Keeps a separate key-value map per thread, created empty on first access; entries stay until
 * clear is called, so a reused thread still sees earlier values.
 */
package br.gov.drarirel.commons.clipboard;

import java.util.HashMap;
import java.util.Map;

public class Clipboard {
	private static ThreadLocal<Map<String, Object>> clip = new ThreadLocal<Map<String, Object>>() {
		@Override
		protected java.util.Map<String, Object> initialValue() {
			return new HashMap<String, Object>();
		};
	};

	public static Object get(String id ){
		return getMap().get(id);
	}

	public static void put(String id, Object object ){
		getMap().put(id, object);
	}

	public static Map<String, Object> getMap(){
		return clip.get();
	}

	public static void clear() {
		getMap().clear();
	}
}
