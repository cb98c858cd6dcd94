/*
 * JUnit assertions on fields read or written by name through junitx PrivateAccessor, so tests can
 * reach members they cannot access directly. A missing field fails the test instead of propagating
 * NoSuchFieldException.
 */
package pl.prirolio.put.util.junit;

import junit.framework.Assert;

import junitx.util.PrivateAccessor;

public class PrivateAssert extends Assert {

	public static void assertField(Object object, String field, boolean expected) {
		// The cast requires the field to hold a Boolean; any other type throws ClassCastException,
		// and null throws NullPointerException on unboxing.
		assertEquals(expected, ((Boolean) getField(object, field)).booleanValue());
	}

	public static void assertField(Object object, String field, int expected) {
		assertEquals(expected, ((Integer) getField(object, field)).intValue());
	}

	public static void assertField(Object object, String field, double expected, double delta) {
		assertEquals(expected, ((Double) getField(object, field)).doubleValue(), delta);
	}

	public static void assertField(Object object, String field, Object expected) {
		assertEquals(expected, getField(object, field));
	}

	public static Object getField(Object object, String field) {
		try {
			return PrivateAccessor.getField(object, field);
		} catch (NoSuchFieldException e) {
			fail(e.getMessage());
			// fail always throws, so this line is never reached; Java still requires a return
			// statement after the catch.
			return null;
		}
	}

	public static void setField(Object object, String field, Object value) {
		try {
			PrivateAccessor.setField(object, field, value);
		} catch (NoSuchFieldException e) {
			fail(e.getMessage());
		}
	}
}
