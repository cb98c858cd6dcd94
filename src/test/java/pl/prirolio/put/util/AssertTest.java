/*
 * Checks the relative double assertion and the reflective getter, setter and assertions on private
 * fields, expecting failures to come as junit.framework.AssertionFailedError.
 */
package pl.prirolio.put.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import junit.framework.AssertionFailedError;
import pl.prirolio.put.util.junit.DoubleAssert;
import pl.prirolio.put.util.junit.PrivateAssert;

public class AssertTest {

	/**
	 * These fields are touched only through reflection, apart from the read of name at 329.
	 */
	@SuppressWarnings("unused")
	private static class Holder {
		private int count = 3;
		private boolean on = true;
		private double ratio = 0.5;
		private String name = "x";
	}

	@Test
	public void relativeTolerance() {
		// The tolerance is 2% of 100, which is 2: 101.9 and -98.1 differ by 1.9 and pass, while
		// 102.1 differs by 2.1 and fails.
		DoubleAssert.assertEqualsRelatively(100, 101.9, 0.02);
		DoubleAssert.assertEqualsRelatively(-100, -98.1, 0.02);
		assertFails(() -> DoubleAssert.assertEqualsRelatively(100, 102.1, 0.02));
		// An expected value of zero leaves no room, so even 1e-12 fails at tolerance 0.5.
		assertFails(() -> DoubleAssert.assertEqualsRelatively(0, 1e-12, 0.5));
	}

	@Test
	public void privateFields() {
		Holder h = new Holder();
		PrivateAssert.assertField(h, "count", 3);
		PrivateAssert.assertField(h, "on", true);
		PrivateAssert.assertField(h, "ratio", 0.5, 0);
		PrivateAssert.setField(h, "name", "y");
		// The Object cast selects the generic overload; the check at 329 shows setField wrote the
		// field.
		PrivateAssert.assertField(h, "name", (Object) "y");
		assertEquals("y", h.name);
		assertFails(() -> PrivateAssert.assertField(h, "count", 4));
		assertFails(() -> PrivateAssert.getField(h, "missing"));
	}

	/**
	 * Only AssertionFailedError counts as the expected failure. Any other throwable escapes and
	 * errors the test, and no throw at all fails it.
	 */
	private static void assertFails(Runnable check) {
		try {
			check.run();
		} catch (AssertionFailedError expected) {
			return;
		}
		fail("no assertion failure");
	}
}
