/*
 * Collects five operator TestCase classes into one named JUnit 3 suite, which a JUnit 3 runner
 * obtains by calling the static suite method.
 */
package pl.prirolio.put.qjunit.response.providers.operators;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllTests {

	public static Test suite() {
		final TestSuite suite = new TestSuite("Test for pl.prirolio.put.qjunit.response.providers.operators");
		suite.addTestSuite(OperatorsUtilsTest.class);
		suite.addTestSuite(ZeroAllPrimitiveFieldsTest.class);
		suite.addTestSuite(NullAllFieldsTest.class);
		suite.addTestSuite(ObjectInsteadOfNullTest.class);
		suite.addTestSuite(NullAllMethodsTest.class);
		return suite;
	}
}
