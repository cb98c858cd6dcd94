/*
 * Drives the plug-in through IdeHost, which plays the IDE in one JVM: it starts the activator,
 * opens the view in an SWT shell, feeds results to a session either as wire lines sent to its port
 * or by weaving and running a compiled example project, and reads the view's description and
 * expanded tree back as text. Each test builds its own host and closes it at its end. The view
 * must be open before finishRun, because finishRun notifies the test run listeners the view
 * registers. Menu actions are run by label and the tree is re-read to see what each one changed.
 */
package pl.prirolio.put.qjunit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.tools.ToolProvider;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import pl.prirolio.put.qjunit.host.IdeHost;

/** Q1, Q2 and Q4: the plug-in started by the host stand-in, and its view fed by a test run */
public class PluginHostTest {

    /**
     * Building an IdeHost opens an SWT Display and Shell, so each test is skipped rather than
     * failed when no X display exists.
     */
    @Before
    public void needsDisplay() {
        // .ci/run runs the tests under xvfb-run, which sets DISPLAY
        Assume.assumeTrue("no X display", System.getenv("DISPLAY") != null);
    }

    @Test
    public void startLogAndStop() throws Exception {
        // The constructor starts the activator, so the default instance exists, and no launch has
        // been announced yet, so the model holds no session.
        IdeHost host = new IdeHost();
        assertNotNull(Activator.getDefault());
        assertNull(Activator.getMutationModel().getMutationSession());
        // Logging while the plug-in runs must not throw; the same call after close checks the
        // fallback path.
        Activator.log("parse failed", new IllegalStateException("x"));
        host.openView();
        host.close();
        // Stopping the activator inside close clears its default instance, which sends the next
        // log call to standard output.
        assertNull(Activator.getDefault());
        // with no plug-in instance the message goes to standard output
        String logged = captured(() -> Activator.log("parse failed", new IllegalStateException("x")));
        assertTrue(logged, logged.startsWith("parse failed"));
    }

    /**
     * Points System.out and System.err at one autoflushing stream over a byte buffer, so the
     * result doesn't depend on which stream log writes to. The originals come back in finally even
     * if r throws, and the buffer is decoded with the platform charset.
     */
    private static String captured(Runnable r) {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream both = new PrintStream(bytes, true);
        System.setOut(both);
        System.setErr(both);
        try {
            r.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return bytes.toString();
    }

    @Test
    public void viewActionsShowCountsOfTheSession() throws Exception {
        IdeHost host = new IdeHost();
        host.openView();
        // send writes both lines and waits until the session has closed its port, so the model has
        // read everything before finishRun.
        IdeHost.send(host.launch(), Arrays.asList(
                "p.ATest;testA;3;A.java;5;int p.A.a();1;7;3;SIRP;SIRP;Neg;3;0;8;-7;3;ok;failure;ok;3;m;m;m;3;1;1;1",
                "p.ATest;testB;0;A.java;9;boolean p.A.b();1;true;1;Neg;1;false;1;failure;1;m;1;2"));
        // finishRun tells the listeners the run ended and then pumps the display until it is idle,
        // so the view has refreshed before show reads it.
        host.finishRun();
        String summary = host.show();
        // Rows read "first column | count | third column", indented two spaces per tree level.
        assertTrue(summary, summary.startsWith("2 out of total 4 responses are alive\n"));
        assertTrue(summary, summary.contains("testA (p.ATest) | 2/3 | p.ATest"));
        assertTrue(summary, summary.contains("A.java:9 | 0/1 | boolean p.A.b()"));

        host.run("Operators summary");
        String operators = host.show();
        assertTrue(operators, operators.startsWith("Total 2 operators used\n"));
        assertTrue(operators, operators.contains("SIRP | 1/2 | SIRP"));
        assertTrue(operators, operators.contains("Neg | 1/2 | Neg"));

        // Return to the mutations grouping first, then flip the check box; run toggles check-box
        // actions, so the second click at 85 turns the filter off again.
        host.run("Mutations summary");
        host.run("Failures only");
        String failures = host.show();
        assertTrue(failures, failures.contains("testA"));
        // With the filter on, testA's row stays, while neither testB nor any text "failure" is
        // shown.
        assertTrue(failures, !failures.contains("testB") && !failures.contains("failure"));
        host.run("Failures only");
        assertTrue(host.show().contains("testB"));
        host.close();
    }

    @Test
    public void mutationTestOfTheExampleProject() throws Exception {
        Path classes = Files.createTempDirectory("demo");
        // The JUnit jar is found from the code source of Test.class and serves as the class path
        // for compiling the example test.
        String junit = Paths.get(Test.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        // The sources are relative to the working directory, and getSystemJavaCompiler gives null
        // on a JRE without a compiler, so the test needs a JDK started from the folder holding
        // 012_qjunit. A result of 0 means both files compiled.
        assertTrue(ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.toString(), "-cp", junit,
                "012_qjunit/example/demo/Calc.java", "012_qjunit/example/demo/CalcTest.java") == 0);
        IdeHost host = new IdeHost();
        host.openView();
        // runProject weaves the classes, runs the test runner on every *Test class in a child JVM,
        // waits for it and for the session's port to close, then finishes the run.
        host.runProject(classes);
        String summary = host.show();
        // the sum is checked exactly: its three mutants die; a name more in the list goes unnoticed
        assertTrue(summary, summary.startsWith("1 out of total 7 responses are alive\n"));
        assertTrue(summary, summary.contains("CalcTest.java:13 | 0/3 | int demo.Calc.add(int, int)\n      6 | failure | SIRP"));
        assertTrue(summary, summary.contains("CalcTest.java:18 | 1/3 | List demo.Calc.names()"));
        // Object.toString ends in a hash code that varies between runs, so only the prefix of the
        // added element is checked.
        assertTrue(summary, summary.contains("[a, b, java.lang.Object@"));
        host.close();
    }
}
