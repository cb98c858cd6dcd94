/*
 * Checks that the operator sets primitive fields to their zero values (0, false), leaves
 * references alone, returns the object itself and restores the saved values. Null, a boxed Integer
 * and an object whose primitives already hold zero are declined.
 */
package pl.prirolio.put.qjunit.response.providers.operators;

import junit.framework.TestCase;

public class ZeroAllPrimitiveFieldsTest extends TestCase {

	static class Point {
		private int x = 3;
		private boolean visible = true;
		private String label = "p";
	}

	static class Zero {
		int x;
	}

	public void testCanMutate() {
		final ZeroAllPrimitiveFields op = new ZeroAllPrimitiveFields();
		assertTrue(op.canMutate(new Point()));
		assertFalse(op.canMutate(null));
		assertFalse(op.canMutate(Integer.valueOf(5)));
		// Zero's only field already holds 0, so there is nothing to change.
		assertFalse(op.canMutate(new Zero()));
	}

	public void testMutateAndRestore() {
		final ZeroAllPrimitiveFields op = new ZeroAllPrimitiveFields();
		final Point p = new Point();
		// The mutation works in place and returns the same object.
		assertSame(p, op.getMutation(p));
		assertEquals(0, p.x);
		assertFalse(p.visible);
		assertEquals("p", p.label);
		op.restore(p);
		assertEquals(3, p.x);
		assertTrue(p.visible);
	}
}
