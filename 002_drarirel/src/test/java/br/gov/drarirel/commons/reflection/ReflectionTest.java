/*
 * Reflection.invoke picks the overload by the classes of the arguments, boxed numbers included.
 */
package br.gov.drarirel.commons.reflection;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ReflectionTest {

	@Test
	public void numerosEncaixotadosChamamOMetodoDeParametrosPrimitivos() {
		assertEquals("bc", Reflection.invoke("abcd", "substring", 1, 3));
	}
}
