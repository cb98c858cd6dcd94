/*
 * Tests the mutation pipeline end to end. A session bound to a port parses the semicolon-separated
 * lines that IdeHost.send delivers into test cases, mutation points, results and operators.
 * MutationModel keeps the newest launch's session when an older launch changes. TestRunner sends
 * no line for a test that already fails without mutation. Free ports come from opening and closing
 * a ServerSocket, or from MutationLaunchDelegate.freePort.
 */
package pl.prirolio.put.qjunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collections;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.eclipse.debug.core.ILaunch;
import org.junit.Test;

import pl.prirolio.put.qjunit.core.MutationLaunchDelegate;
import pl.prirolio.put.qjunit.host.IdeHost;
import pl.prirolio.put.qjunit.model.ComplexResponse;
import pl.prirolio.put.qjunit.model.MutationElement;
import pl.prirolio.put.qjunit.model.MutationModel;
import pl.prirolio.put.qjunit.model.MutationOperator;
import pl.prirolio.put.qjunit.model.MutationResult;
import pl.prirolio.put.qjunit.model.MutationSession;
import pl.prirolio.put.qjunit.model.TestCaseAdapter;
import pl.prirolio.put.qjunit.runtime.TestRunner;
import pl.prirolio.put.qjunit.runtime.interceptor.InterceptorUtil;

/** Q3: the session receives the lines of a test run over TCP */
public class MutationSessionTest {

    @Test
    public void receivesMutationLines() throws Exception {
        int port;
        // Port 0 takes any free port; the socket is closed at once so the session can bind that
        // port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        MutationSession session = new MutationSession(null, null, port);
        // After the test class, test name, file, line and signature, each group is a count
        // followed by that many values; the comments below show what happens when the groups
        // disagree.
        IdeHost.send(port, Arrays.asList(
                "p.FooTest;testX;3;Foo.java;12;int Calc.answer();1;42;2;SIRP;SIRP;2;0;-1;2;ok;failure;2;m1;m2;2;10;12",
                "p.FooTest;testX;8;Foo.java;20;String Calc.name();2;a;b;1;SORP;1;null;1;error;1;npe;1;3",
                "p.FooTest;testY;1;Foo.java;30;char Calc.c();1;ab;0;0;0;0;0",
                "p.BarTest;testZ;1;Bar.java;3;char Bar.c();1;q;2;SIRP;SIRP;2;r;s;2;failure;failure;2;m;m;1;4"));

        assertEquals(2, session.getTestCases().length);
        TestCaseAdapter x = session.getTestCaseAdapter("p.FooTest", "testX");
        // testX has two results on its first point and one on its second; only the first point's
        // "ok" result survives.
        assertEquals(3, x.getMutationsCount());
        assertEquals(1, x.getMutationsAlive());
        MutationElement first = x.getElements()[0];
        assertEquals(12, first.getLine());
        assertEquals("int Calc.answer()", first.getSignature());
        MutationResult alive = first.getResults()[0];
        assertTrue(alive.isAlive());
        // The value is parsed by the method's return type, so for an int method "0" becomes
        // Integer 0.
        assertEquals(Integer.valueOf(0), ((ComplexResponse) alive.getResponse()).getValue());
        assertFalse(first.getResults()[1].isAlive());
        // For the String method, the text "null" becomes a null value.
        assertEquals(null, ((ComplexResponse) x.getElements()[1].getResults()[0].getResponse()).getValue());
        // "ab" is no char: the line is dropped
        assertEquals(0, session.getTestCaseAdapter("p.FooTest", "testY").getMutationsCount());
        // one timing for two results: the point is kept without results, its first is counted by SIRP
        TestCaseAdapter z = session.getTestCaseAdapter("p.BarTest", "testZ");
        assertEquals(1, z.getElements().length);
        assertEquals(0, z.getMutationsCount());

        // Only testX's three results count: testY's line was dropped and testZ's point has none.
        assertEquals(1, session.getMutationsAlive());
        assertEquals(3, session.getMutationsCount());
        MutationOperator[] operators = session.getOperators();
        // The operators come back in no set order, so they are sorted by name before indexing.
        Arrays.sort(operators, (a, b) -> a.getName().compareTo(b.getName()));
        assertEquals("SIRP", operators[0].getName());
        assertEquals(3, operators[0].getResults().length);
        // SIRP holds the one surviving result.
        assertEquals(1, operators[0].getMutationsAlive());
        // The second operator after sorting is SORP, and its single result is "error".
        assertEquals("error", operators[1].getResults()[0].getResult());
    }

    /** An earlier launch that changes after a newer one was added keeps the newer launch's session */
    @Test
    public void earlierLaunchChangingKeepsTheNewerSession() throws Exception {
        String firstPort = MutationLaunchDelegate.freePort();
        String secondPort = MutationLaunchDelegate.freePort();
        MutationModel model = new MutationModel();
        ILaunch first = launch(firstPort);
        // The second launch, added last, owns the current session.
        model.launchAdded(first);
        model.launchAdded(launch(secondPort));
        MutationSession second = model.getMutationSession();
        model.launchChanged(first);
        assertSame(second, model.getMutationSession());
        // Each launch's port gets one empty send, just as the first test sends its lines.
        IdeHost.send(Integer.parseInt(firstPort), Collections.<String>emptyList());
        IdeHost.send(Integer.parseInt(secondPort), Collections.<String>emptyList());
    }

    /** A launch carrying the port, as the launch delegate makes it */
    private static ILaunch launch(String port) {
        // The proxy answers getAttribute for the port key and gives identity hashCode and equals,
        // so each launch works as a distinct key. Any other call returns null, which would fail on
        // a method with a primitive return type.
        return (ILaunch) Proxy.newProxyInstance(ILaunch.class.getClassLoader(), new Class<?>[] { ILaunch.class },
                (p, m, a) -> m.getName().equals("getAttribute") && MutationModel.PORT.equals(a[0]) ? port
                        : m.getName().equals("hashCode") ? System.identityHashCode(p)
                        : m.getName().equals("equals") ? p == a[0] : null);
    }

    /** A test that fails unmutated: the runner re-runs no mutant of it and sends no line */
    @Test
    public void runnerSkipsATestFailingUnmutated() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            // The runner gets the server's port and the test class name, and connects back to this
            // server.
            TestRunner.main(new String[] { String.valueOf(server.getLocalPort()), FailsUnmutated.class.getName() });
            try (Socket runner = server.accept()) {
                // -1 on the first read means the runner closed the connection without sending a
                // byte.
                assertEquals(-1, runner.getInputStream().read());
            }
        }
    }

    public static class FailsUnmutated {
        @Test
        public void count() {
            // as a woven call of an int method returning 3 does while the runner learns
            if (InterceptorUtil.INSTANCE.isLearning()) {
                InterceptorUtil.INSTANCE.learn(new Factory("CartTest.java", FailsUnmutated.class).makeSJP(JoinPoint.METHOD_CALL,
                        "1", "count", "java.lang.Object", "", "", "", "int", 10), 3);
            }
            // The test always fails, so its unmutated run fails.
            fail("expected 4");
        }
    }
}
