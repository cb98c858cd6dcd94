/*
 * JUnit equality check whose tolerance is a fraction of the expected value; for example, expected
 * 200 with relation 0.01 accepts 198 to 202.
 */
package pl.prirolio.put.util.junit;

import junit.framework.Assert;

public class DoubleAssert {

	public static void assertEqualsRelatively(double expected, double actual, double relation) {
		Assert.assertEquals(expected, actual, Math.abs(expected * relation));
	}
}
