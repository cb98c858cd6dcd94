/*
 * Runs the ensemble commands through VCdomLEM.main on copies of the data files and captures
 * standard output with VCdomLEMTest.out. It checks the printed report, the files written beside
 * the input copy and the command's log. run notes whether the named log existed before the run. If
 * the run created the log, its lines go into the static lastLog and the file is deleted, so
 * lastLog only has meaning after a run that made that log. One test drives
 * VCArcingMonotonicVCdomLEMCommand through its setters instead of the command line.
 */
package pl.prirolio.put.cs.idss.jrs.executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.Test;

/**
 * The ensemble commands of the VCdomLEM command line (C3, C4, C5) run as a user runs them, on
 * copies of data/flats.isf and data/loans.arff under target/.
 */
public class EnsembleCommandsTest
{
	private static final String COMMANDS = VCdomLEMTest.COMMANDS;

	/** Runs the command line; the log file the command appends to goes unless it was there before. */
	private static String run(String log, String... args) throws Exception
	{
		File file = new File(log);
		boolean existed = file.exists();
		// Cleared first so that a log from an earlier run is never read; it stays null when the
		// log already existed.
		lastLog = null;
		try
		{
			return VCdomLEMTest.out(() -> {
				VCdomLEM.main(args);
				return null;
			});
		}
		finally
		{
			// A log that was there before the run is left alone and is not read.
			if (!existed && file.exists())
			{
				lastLog = Files.readAllLines(file.toPath());
				file.delete();
			}
		}
	}

	private static List<String> lastLog;

	@Test
	public void c3BagsMonotonicVCDomLEMInCrossValidationWritingTheSamplesAndFolds() throws Exception
	{
		String stem = VCdomLEMTest.copy("flats");
		String output = run("VCBaggingMonotonicVCdomLEMCommand.log", "-m", COMMANDS + "VCBaggingMonotonicVCdomLEMCommand", "-i", stem + ".isf", "-x", "3",
				"-s", "1", "-g");
		assertTrue(output, output.contains("=== 3-fold cross-validation ===") && output.contains("Correctly Classified Instances"));
		// The bootstrap sample of a fold is as large as the fold's 8 learning objects.
		List<String> sample = Files.readAllLines(Paths.get(stem + "_1_boot_0.isf"));
		// 12 objects in 3 folds leave 8 learning objects per fold, and the sample is counted as
		// the lines after [EXAMPLES].
		assertEquals(sample.toString(), 8, sample.size() - sample.indexOf("[EXAMPLES]") - 1);
		for (String file : new String[] { "_0_l.isf", "_2_t.isf", "_2.mtx", ".cls", ".raw", ".mtx" })
			assertTrue(file, new File(stem + file).exists());
		int sum = 0;
		// The last log line is a flattened confusion matrix whose counts add up to the 12 objects,
		// each tested once.
		for (String count : lastLog.get(lastLog.size() - 1).trim().split(" "))
			sum += Integer.parseInt(count);
		assertEquals(lastLog.toString(), 12, sum);
	}

	@Test
	public void c4RepeatsTheCrossValidationOfAnArcingEnsemble() throws Exception
	{
		String stem = VCdomLEMTest.copy("flats");
		// This command writes no log of its own.
		String output = run("VCArcingMonotonicVCdomLEMCommand.log", "-m", COMMANDS + "VCArcingMonotonicVCdomLEMCommand", "-i", stem + ".isf", "-x", "3",
				"-a", "2", "-s", "1", "-g", "-o", stem + "-arc");
		// -a 2 gives two repetitions, and -o makes the outputs use stem + "-arc".
		assertTrue(output, output.contains("Repeat #1\n  Fold #0") && output.contains("=== Repeated cross-validation: 2 repetitions ==="));
		assertTrue(new File(stem + "-arc_1_l.isf").exists() && new File(stem + "-arc.mtx").exists());
	}

	@Test
	public void c4ArcingInducesTheRulesOfItsMembersFromThePositiveExamplesItIsSetTo() throws Exception
	{
		// Configured directly with allPositiveExamples off; the report must show 3 objects left
		// unclassified.
		final VCArcingMonotonicVCdomLEMCommand command = new VCArcingMonotonicVCdomLEMCommand();
		command.setInputFileName(VCdomLEMTest.copy("flats") + ".isf");
		command.setNumberOfFolds(3);
		command.setSeed(1L);
		command.setGenericConsistencyParameter(0.3);
		command.setAllPositiveExamples(false);
		String output = VCdomLEMTest.out(() -> {
			command.execute();
			return null;
		});
		assertTrue(output, output.contains("Unknown Classification Instances\t3"));
	}

	@Test
	public void c4AMemberWithoutErrorsVotesWithAFiniteWeight() throws Exception
	{
		// the first five flats are consistent; with seed 1 the member classifies all of them right
		List<String> flats = Files.readAllLines(Paths.get("data", "flats.isf"));
		// Writes the lines up to [EXAMPLES] plus the next five, which are the first five flats,
		// into a separate directory.
		Path stem = Files.createDirectories(Paths.get("target", "jobs-consistent")).resolve("flats");
		Files.write(Paths.get(stem + ".isf"), flats.subList(0, flats.indexOf("[EXAMPLES]") + 6));
		run("VCArcingMonotonicVCdomLEMCommand.log", "-m", COMMANDS + "VCArcingMonotonicVCdomLEMCommand", "-i", stem + ".isf", "-s", "1", "-g");
		assertEquals("1 bad 1.0 bad", Files.readAllLines(Paths.get(stem + ".raw")).get(0));
	}

	@Test
	public void c5BagsAWekaMethodOnAnArffTable() throws Exception
	{
		Path directory = Files.createDirectories(Paths.get("target", "jobs-loans"));
		Files.copy(Paths.get("data", "loans.arff"), directory.resolve("loans.arff"), StandardCopyOption.REPLACE_EXISTING);
		String input = directory.resolve("loans.arff").toString();
		// -t carries the Weka class name and its options as one argument.
		String output = run("VCBaggingWekaCommand.log", "-m", COMMANDS + "VCBaggingWekaCommand", "-i", input, "-t", "weka.classifiers.trees.J48 -M 1",
				"-x", "2", "-s", "1");
		assertTrue(output, output.contains("classifier type = weka.classifiers.trees.J48 -M 1"));
		assertTrue(output, output.contains("=== 2-fold cross-validation ===") && output.contains("Classifiers: 2\nObjects: 14\n"));
		// The log this command created holds two lines.
		assertEquals(lastLog.toString(), 2, lastLog.size());
		try
		{
			// Without -t the command fails, and run's finally still removes any log it created
			// before the exception reaches the catch.
			run("VCBaggingWekaCommand.log", "-m", COMMANDS + "VCBaggingWekaCommand", "-i", input);
			fail();
		}
		catch (UnsupportedOperationException expected)
		{
			assertEquals("No Weka classification method was given.", expected.getMessage());
		}
	}
}
