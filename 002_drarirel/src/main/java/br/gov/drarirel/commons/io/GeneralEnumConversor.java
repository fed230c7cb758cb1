/*
 * Maps enum constants to and from their toString text, using a table built once from the constants
 * passed in; getEnum returns null for unknown text, and when two constants share the same text the
 * later one wins.
 */
package br.gov.drarirel.commons.io;

import java.util.HashMap;
import java.util.Map;

public class GeneralEnumConversor<E extends Enum<E>>{
	private Map<String, Enum<E>> valueToEnum  = new HashMap<String, Enum<E>>();

	public GeneralEnumConversor(Enum<E>[] items){
		for (Enum<E> enumm : items) {
			String enummDesc = enumm.toString();
			valueToEnum.put(enummDesc, enumm);
		}
	}
	
	public Enum<E> getEnum (String val){
		return valueToEnum.get(val);
	}
	
	public String getValue(Enum<E> enumElement){
		return enumElement == null ? null : enumElement.toString();
	}
	
	
}
