/*
 * Runs JRankExp.main on a copy of the cars data made by VCdomLEMTest.copy, using experiment
 * definitions written here, and captures the printed output through VCdomLEMTest.out. The first
 * test makes a full run and checks its results, averages, ranking, end and state files. It then
 * runs again with the end file present, which must skip the work, and once more without it, which
 * must reuse the written rules and give the same errors. The second test starts from a state file
 * and checks the data set after the one being resumed. Both tests remove the program's backup
 * directory at the end.
 */
package pl.prirolio.put.cs.idss.jrs.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import pl.prirolio.put.cs.idss.jrs.executors.VCdomLEMTest;

/** M7: JRankExp runs 2 folds x 1 cross-validation of data/cars.isf with a given seed, then skips the finished experiment, and
 * run again takes the rules it wrote. */
public class JRankExpTest
{
	@Test
	public void crossValidatesRankingsAndWritesResultsAndAverages() throws Exception
	{
		Path directory = new File(VCdomLEMTest.copy("cars")).toPath().getParent();
		// A leftover cars.end would make the run skip its work, as the second run below shows.
		for (String left : new String[] { "cars.end", "cars_any_0.0_minimal.res", "cars_any_0.0_minimal.avg", "cars_1-1_learn_fullPCT-diff_any_0.0_min.rules",
				"cars_1-2_learn_fullPCT-diff_any_0.0_min.rules" })
			Files.deleteIfExists(directory.resolve(left)); // from an earlier run
		// Used because the definition sets useSeeds = true.
		Files.write(directory.resolve("cars.seed"), Arrays.asList("seed_1=42"));
		Path definition = directory.resolve("cars.expdef");
		// Defines one data set, 2 folds, and the two ranking procedures nfs and mif.
		Files.write(definition, Arrays.asList("dataSetsPaths = " + directory + "/cars.isf", "numFolds = 2", "useSeeds = true", "writeDataSets = true",
				"writeRankings = true", "precision = 3", "typeOfFamilyOfCriteria = any", "consistencyMeasureThreshold = 0.0",
				"consideredSetOfRules = minimal", "satisfactionDegreesInPreferenceGraph = fuzzy",
				"fuzzySatisfactionDegreeCalculationMethod = max-credibility", "rankingProcedure = nfs, mif", "writeRules = true"));
		// The program leaves this experiment's backup here; the finally block removes it.
		File backup = new File("C:/Temp/__JRankExpBackup/experiments/jrankexp-test");
		try
		{
			String[] args = { "jrankexp-test", definition.toString() };
			VCdomLEMTest.out(() -> {
				JRankExp.main(args);
				return null;
			});
			List<String> results = Files.readAllLines(directory.resolve("cars_any_0.0_minimal.res"));
			assertEquals(2 + 2 * 2, results.size()); // headings, then folds 1 and 2 with nfs and mif
			for (String line : results)
				assertEquals(line, 26, line.split(";", -1).length - 1);
			assertTrue(results.get(2), results.get(2).startsWith("1;1;any;"));
			// The last row belongs to fold 2 and mif.
			assertTrue(results.get(5), results.get(5).startsWith("1;2;any;") && results.get(5).contains(";mif;"));
			List<String> averages = Files.readAllLines(directory.resolve("cars_any_0.0_minimal.avg"));
			assertEquals("family-crit;thresh;set-of-rules;family-crit;sat-degrees;fuzz-degrees-meth;rank-proc;err-type;cv-1/err;cv-1/err!p;cv-1/err!i;cv-1/err!ip",
					averages.get(0));
			assertTrue(averages.get(1), averages.get(1).startsWith("any;0.0;min;any;fuzzy;cred;nfs;kendall;"));
			assertTrue(Files.exists(directory.resolve("cars_1-2_test_any_0.0_min_fuzzy_cred_mif.ranking")));
			assertEquals(Arrays.asList("DONE"), Files.readAllLines(directory.resolve("cars.end")));
			// A finished run leaves cars.end holding DONE and no state file.
			assertFalse(Files.exists(directory.resolve("cars.state")));

			// With cars.end present, the same call skips the whole experiment.
			String again = VCdomLEMTest.out(() -> {
				JRankExp.main(args);
				return null;
			});
			assertTrue(again, again.contains("present - skipping calculations."));

			// started again, it takes the rules it wrote (bound to the learning PCT) and gets the same results
			Files.delete(directory.resolve("cars.end"));
			String loaded = VCdomLEMTest.out(() -> {
				JRankExp.main(args);
				return null;
			});
			assertTrue(loaded, loaded.contains("Using loaded rules.") && !loaded.contains("[ERROR]"));
			List<String> again2 = Files.readAllLines(directory.resolve("cars_any_0.0_minimal.res"));
			for (int i = 2; i < results.size(); i++) // the four errors
				assertEquals(Arrays.asList(results.get(i).split(";")).subList(22, 26), Arrays.asList(again2.get(i).split(";")).subList(22, 26));
		}
		finally
		{
			// Deletes the files, then walks upward deleting directories; delete fails on a
			// directory that is not empty, which stops the walk.
			for (File file : backup.listFiles())
				file.delete();
			for (File up = backup; up != null && up.delete(); up = up.getParentFile())
				;
		}
	}

	@Test
	public void resumedRunHeadsAndAveragesTheDataSetsAfterTheOneItResumesIn() throws Exception
	{
		Path directory = new File(VCdomLEMTest.copy("cars")).toPath().getParent();
		// Makes two identical data sets, so results can be checked for the second one.
		for (String set : new String[] { "first", "second" })
			Files.copy(directory.resolve("cars.isf"), directory.resolve(set + ".isf"), StandardCopyOption.REPLACE_EXISTING);
		// A stale row that the resumed run must not keep.
		Files.write(directory.resolve("second_any_0.0_minimal.res"), Arrays.asList("a row of an earlier run"));
		Files.deleteIfExists(directory.resolve("second_any_0.0_minimal.avg"));
		Files.deleteIfExists(directory.resolve("resume.end"));
		Path definition = directory.resolve("resume.expdef");
		Files.write(definition, Arrays.asList("dataSetsPaths = " + directory + "/first.isf, " + directory + "/second.isf", "numFolds = 2",
				"typeOfFamilyOfCriteria = any", "consistencyMeasureThreshold = 0.0", "consideredSetOfRules = minimal",
				"satisfactionDegreesInPreferenceGraph = fuzzy", "fuzzySatisfactionDegreeCalculationMethod = max-credibility", "rankingProcedure = nfs"));
		// stopped in fold 2 of the first data set
		Files.write(directory.resolve("resume.state"), Arrays.asList("dataSetIndex=1", "crossValidationIndex=1", "foldIndex=2", "typesOfFamilyOfCriteriaIndex=1",
				"consistencyMeasureThresholdsIndex=1", "consideredSetsOfRulesIndex=1", "satisfactionDegreesInPreferenceGraphsIndex=1",
				"fuzzySatisfactionDegreeCalculationMethodsIndex=1", "rankingProceduresIndex=1"));
		File backup = new File("C:/Temp/__JRankExpBackup/experiments/jrankexp-resume");
		try
		{
			VCdomLEMTest.out(() -> {
				JRankExp.main(new String[] { "jrankexp-resume", definition.toString() });
				return null;
			});
			List<String> results = Files.readAllLines(directory.resolve("second_any_0.0_minimal.res"));
			// Only the headings and two fold rows are present, so the stale row was replaced.
			assertEquals(2 + 2, results.size()); // headings, then folds 1 and 2
			assertTrue(results.get(0), results.get(0).startsWith(";;pct;"));
			List<String> averages = Files.readAllLines(directory.resolve("second_any_0.0_minimal.avg"));
			assertTrue(averages.get(1), averages.get(1).startsWith("any;0.0;min;any;fuzzy;cred;nfs;kendall;"));
		}
		finally
		{
			for (File file : backup.listFiles())
				file.delete();
			for (File up = backup; up != null && up.delete(); up = up.getParentFile())
				;
		}
	}
}
