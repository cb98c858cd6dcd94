/*
 * Checks that ConcurrentProcessExecution runs a list of ProcessBuilders to completion. It checks
 * this with the current JRE's java launcher, with more processes than the constructor argument,
 * and with a child writing a large amount to its standard output. A process that cannot start must
 * surface as a RuntimeException. In every test, shutdown in finally stops the execution even when
 * run throws.
 */
package pl.prirolio.put.util.concurrent;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConcurrentProcessExecutionTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void runsEveryProcessToItsEnd() throws Exception {
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		List<ProcessBuilder> builders = new ArrayList<ProcessBuilder>();
		List<File> outputs = new ArrayList<File>();
		for (int i = 0; i < 3; i++) {
			File out = tmp.newFile();
			outputs.add(out);
			// java -version prints to stderr, so merging the error stream into the file is what
			// puts "version" there.
			builders.add(new ProcessBuilder(java, "-version").redirectErrorStream(true).redirectOutput(out));
		}
		// The argument 2 is below the three builders, so the run must still finish every process.
		ConcurrentProcessExecution execution = new ConcurrentProcessExecution(2);
		try {
			execution.run(builders);
		} finally {
			execution.shutdown();
		}
		for (File out : outputs)
			assertTrue(new String(Files.readAllBytes(out.toPath())).contains("version"));
	}

	@Test(timeout = 60000)
	public void aProcessWritingMoreThanAPipeHoldsEnds() throws Exception {
		File source = tmp.newFile("Chatty.java");
		// 200000 characters go to a standard output that isn't redirected, which is more than a
		// pipe holds. The timeout turns a hang into a failure. Running a .java file directly needs
		// the single-file source launcher.
		Files.write(source.toPath(), "public class Chatty { public static void main(String[] a) { for (int i = 0; i < 200000; i++) System.out.print('x'); } }".getBytes());
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		List<ProcessBuilder> builders = new ArrayList<ProcessBuilder>();
		builders.add(new ProcessBuilder(java, source.getPath()));
		ConcurrentProcessExecution execution = new ConcurrentProcessExecution(1);
		try {
			execution.run(builders);
		} finally {
			execution.shutdown();
		}
	}

	@Test(expected = RuntimeException.class)
	public void aProcessThatCannotStartFailsTheRun() {
		ConcurrentProcessExecution execution = new ConcurrentProcessExecution(0);
		try {
			List<ProcessBuilder> builders = new ArrayList<ProcessBuilder>();
			// The program doesn't exist, so starting it fails, and run must report that as a
			// RuntimeException.
			builders.add(new ProcessBuilder(tmp.getRoot() + "/no-such-program"));
			execution.run(builders);
		} finally {
			execution.shutdown();
		}
	}
}
