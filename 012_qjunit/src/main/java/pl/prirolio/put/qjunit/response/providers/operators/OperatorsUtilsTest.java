/*
 * Tests the reflection helpers the operators share: making an instance through a no-argument
 * constructor, building a proxy subclass whose class name is derived from the proxied class, and
 * saving a primitive field boxed so it can be written back.
 */
package pl.prirolio.put.qjunit.response.providers.operators;

import java.lang.reflect.Field;

import junit.framework.TestCase;

public class OperatorsUtilsTest extends TestCase {

	public static class Counter {
		public long count = 7;

		public long next() {
			return ++this.count;
		}
	}

	public void testNewInstance() {
		// Counter has an implicit public no-argument constructor, so an instance is made.
		assertTrue(OperatorsUtils.newInstance(Counter.class) instanceof Counter);
		// no instance of an interface or an abstract class
		assertNull(OperatorsUtils.newInstance(Runnable.class));
		assertNull(OperatorsUtils.newInstance(AbstractCollectionsOperator.class));
	}

	public void testCreateProxy() {
		final Object proxy = OperatorsUtils.createProxy(Counter.class, new Counter());
		// The proxy's class is named by PROXY_NAME followed by the full name of the proxied class.
		assertEquals(OperatorsUtils.PROXY_NAME + Counter.class.getName(), proxy.getClass().getName());
		// The proxy can be cast to Counter, and next on a count of 7 answers 8.
		assertEquals(8, ((Counter) proxy).next());
		// A second proxy of the same class reuses the generated class instead of defining another
		// one.
		assertSame(proxy.getClass(), OperatorsUtils.createProxy(Counter.class, new Counter()).getClass());
	}

	public void testPrimitiveRoundTrip() throws Exception {
		final Counter c = new Counter();
		final Field f = Counter.class.getField("count");
		// The long is read as a boxed value, so the same object can be written back after the
		// field is zeroed.
		final Object saved = OperatorsUtils.getPrimitive(f, long.class, c);
		OperatorsUtils.setPrimitive(f, long.class, c, Long.valueOf(0));
		assertEquals(0, c.count);
		OperatorsUtils.setPrimitive(f, long.class, c, saved);
		assertEquals(7, c.count);
	}
}
