/*
 * Checks an operator that is given only an interface type and builds an instance whose methods
 * answer zero, false or null, and whose void methods do nothing.
 */
package pl.prirolio.put.qjunit.response.providers.operators;

import java.util.List;

import junit.framework.TestCase;

public class NullAllMethodsTest extends TestCase {

	public interface Shape {
		double area();

		boolean isEmpty();

		String getName();

		void draw();
	}

	public void testCanMutate() {
		assertTrue(new NullAllMethodsProxy(Shape.class).canMutate(null));
		// A class type, here Object, is declined even when an object is given.
		assertFalse(new NullAllMethodsProxy(Object.class).canMutate(new Object()));
	}

	public void testProxyAnswersZeroAndNull() {
		final Shape s = (Shape) new NullAllMethodsProxy(Shape.class).getMutation(null);
		assertEquals(0.0d, s.area(), 0);
		assertFalse(s.isEmpty());
		assertNull(s.getName());
		s.draw();
		final List list = (List) new NullAllMethodsProxy(List.class).getMutation(null);
		assertEquals(0, list.size());
		// get answers null even for index 3 on a list whose size is 0, since the proxied method
		// only returns a default.
		assertNull(list.get(3));
	}
}
