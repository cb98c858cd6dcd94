/*
 * Runs the plug-in's JUnit 3 suite under JUnitCore and requires every test to pass, with exactly
 * 11 run. Any failures are listed in the assertion message.
 */
package pl.prirolio.put.qjunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import pl.prirolio.put.qjunit.response.providers.operators.AllTests;

/** Q6: the plug-in's own JUnit 3 suite */
public class AllTestsTest {

    @Test
    public void suitePasses() {
        Result result = new JUnitCore().run(AllTests.suite());
        assertTrue(result.getFailures().toString(), result.wasSuccessful());
        assertEquals(11, result.getRunCount());
    }
}
