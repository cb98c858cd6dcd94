/*
 * Checks that the operator nulls the instance reference fields of an object, a final one included,
 * while leaving primitives and statics alone, and that restore puts the same references back.
 */
package pl.prirolio.put.qjunit.response.providers.operators;

import junit.framework.TestCase;

public class NullAllFieldsTest extends TestCase {

	static class Person {
		static String kind = "person";
		private String name = "Ann";
		private final Object tag = new Object();
		private int age = 30;
	}

	public void testCanMutate() {
		final NullAllFields op = new NullAllFields();
		assertTrue(op.canMutate(new Person()));
		assertFalse(op.canMutate(null));
		assertFalse(op.canMutate("text"));
		final Person empty = new Person();
		// Once its reference fields have been nulled, the same object is no longer accepted for
		// mutation.
		op.getMutation(empty);
		assertFalse(op.canMutate(empty));
	}

	public void testMutateAndRestore() {
		final NullAllFields op = new NullAllFields();
		final Person p = new Person();
		final Object tag = p.tag;
		op.getMutation(p);
		assertNull(p.name);
		// The final field is expected to be nulled as well, so the operator must write past the
		// final modifier.
		assertNull(p.tag);
		assertEquals(30, p.age);
		assertEquals("person", Person.kind);
		op.restore(p);
		assertEquals("Ann", p.name);
		// assertSame rather than assertEquals: restore must give back the very object saved before
		// mutation, not an equal one.
		assertSame(tag, p.tag);
	}
}
