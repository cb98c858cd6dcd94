package pl.prirolio.put.cs.idss.jrs.executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * The VCdomLEM command line (C1, C2, C6) run as a user runs it, on copies of data/denbosch.isf
 * and data/flats.isf under target/ (the input name is cut at its first dot).
 */
public class VCdomLEMTest
{
	static final String COMMANDS = "pl.prirolio.put.cs.idss.jrs.executors.";

	/** What the call prints on standard output. */
	public static String out(Callable<?> call) throws Exception
	{
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try
		{
			call.call();
		}
		finally
		{
			System.setOut(old);
		}
		return bytes.toString("UTF-8");
	}

	/** A copy of data/name.isf in target/name (no dot on the way); returns the path without ".isf". */
	public static String copy(String name) throws Exception
	{
		Path directory = Files.createDirectories(Paths.get("target", "jobs-" + name));
		Files.copy(Paths.get("data", name + ".isf"), directory.resolve(name + ".isf"), StandardCopyOption.REPLACE_EXISTING);
		return directory.resolve(name).toString();
	}

	/** Runs the command line; the commands' log files (opened by every run) go unless they were there before. */
	private static String run(String... args) throws Exception
	{
		File[] logs = { new File("VCDomLEM.log"), new File("MonotonicVCDomLEM.log") };
		boolean[] existed = { logs[0].exists(), logs[1].exists() };
		lastLog = null;
		try
		{
			return out(() -> {
				VCdomLEM.main(args);
				return null;
			});
		}
		finally
		{
			for (int i = 0; i < logs.length; i++)
				if (!existed[i] && logs[i].exists())
				{
					if (logs[i].length() > 0)
						lastLog = Files.readAllLines(logs[i].toPath());
					logs[i].delete();
				}
		}
	}

	/** The lines of a log file the last run made. */
	private static List<String> lastLog;

	@Test
	public void c1ValidatesAndRepeatsCrossValidationAppendingTheMatricesToTheLog() throws Exception
	{
		String stem = copy("denbosch");
		String validation = run("-m", COMMANDS + "VCdomLEMCommand", "-i", stem + ".isf");
		assertTrue(validation, validation.contains("input file name = " + stem + ", output file name = null"));
		assertTrue(validation, validation.contains("Correctly Classified Instances\t12\t100.0%"));

		String cv = run("-m", COMMANDS + "VCdomLEMCommand", "-i", stem + ".isf", "-x", "3", "-a", "2", "-s", "1");
		assertTrue(cv, cv.contains("number of cross valdation folds = 3, number of repetitions = 2, seed = 1"));
		assertTrue(cv, cv.contains("=== Repeated cross-validation: 2 repetitions ==="));
		String last = lastLog.get(lastLog.size() - 1);
		// Two 3x3 matrices, flattened, counting each object of the 12 once per repetition.
		int sum = 0;
		for (String count : last.trim().split(" "))
			sum += Integer.parseInt(count);
		assertEquals(last, 24, sum);
		assertEquals(18, last.trim().split(" ").length);
	}

	@Test
	public void c2InducesWithTheChosenMeasureAndWritesTheFiles() throws Exception
	{
		String stem = copy("flats");
		String[] args = { "-m", COMMANDS + "MonotonicVCdomLEMCommand", "-i", stem + ".isf", "-p", "0.7", "-e", "COVER_ANY_NEGATIVE_EXAMPLES", "-g", "-pm", "EPSILON" };
		String epsilon = run(args);
		assertTrue(epsilon, epsilon.contains("generic consistency parameter = 0.30") && epsilon.contains("consistency measure = EPSILON"));
		assertTrue(new String(Files.readAllBytes(Paths.get(stem + ".rules"))).contains("(floor >= 3) => (grade >= good)"));
		args[args.length - 1] = "EPSILON_PRIM";
		run(args);
		String rules = new String(Files.readAllBytes(Paths.get(stem + ".rules")));
		assertTrue(rules, rules.contains("(floor <= 1) => (grade <= bad)") && !rules.contains("(grade >= good)"));
		for (String extension : new String[] { ".apx", ".cls", ".raw", ".mtx" })
			assertTrue(extension, new File(stem + extension).exists());
	}

	@Test
	public void c6PrintsTheHelpAndAMissingInputStopsTheCommand() throws Exception
	{
		String help = run("-help");
		assertTrue(help, help.contains("-pm") && help.contains("number of repetitions of cross"));
		try
		{
			run("-m", COMMANDS + "VCdomLEMCommand", "-x", "3");
			throw new AssertionError("no input accepted");
		}
		catch (UnsupportedOperationException expected)
		{
			assertEquals("No input file name was specified.", expected.getMessage());
		}
	}

	@Test
	public void aMisspelledClassificationMethodStopsTheCommand() throws Exception
	{
		String stem = copy("denbosch");
		try
		{
			run("-m", COMMANDS + "VCdomLEMCommand", "-i", stem + ".isf", "-t", "pl.prirolio.put.cs.idss.jrs.classifiers.RulesDRSAClassificationMetod");
			throw new AssertionError("run with another classification method");
		}
		catch (IllegalArgumentException expected)
		{
		}
	}
}
