/*
 * Checks that ObjectInsteadOfNull accepts a null value and builds a non-null instance, both for
 * Object and for a public static nested class whose implicit no-argument constructor newInstance
 * can call.
 */
package pl.prirolio.put.qjunit.response.providers.operators;

import junit.framework.TestCase;

public class ObjectInsteadOfNullTest extends TestCase {

	public static class A {
		public void someMethod() {
		}
	}

	public void testObject() {
		final ObjectInsteadOfNull f = new ObjectInsteadOfNull(Object.class);
		assertTrue(f.canMutate(null));
		final Object o = f.getMutation(null);
		assertNotNull(o);
	}

	public void testA() {
		final ObjectInsteadOfNull f = new ObjectInsteadOfNull(A.class);
		assertTrue(f.canMutate(null));
		final Object o = f.getMutation(null);
		assertNotNull(o);
		assertTrue(o instanceof A);
	}
}
