/*
 * Stratifies the five-object SMALL table into two folds, then writes a fold-membership CSV and a
 * file of per-fold class counts. The test then checks that each object appears in exactly one fold
 * and that the counts cover every object.
 */
package pl.prirolio.put.cs.idss.jrs.validators;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.prirolio.put.cs.idss.jrs.approximations.ApproximationsTest;

public class CrossValidationTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Each object is tested in one fold of two; the folds' class counts add up to the classes (1 bad, 2 medium, 2 good). */
	@Test
	public void writesTheFoldsAndTheirClassCounts() throws Exception
	{
		CrossValidation validation = new CrossValidation(ApproximationsTest.table(ApproximationsTest.SMALL), 2);
		validation.stratify(2);
		File folds = folder.newFile("folds.csv"), classes = folder.newFile("classes.csv");
		validation.storeCrossValidationCSV(folds.getPath());
		validation.storeClassesNumerosity(classes.getPath());
		List<String> lines = Files.readAllLines(folds.toPath());
		// The CSV has one row per object, so five rows for the five objects.
		assertEquals(5, lines.size());
		for (String line : lines)
			assertEquals(true, line.equals("1, 0") || line.equals("0, 1"));
		int total = 0;
		for (String line : Files.readAllLines(classes.toPath()))
			for (String count : line.trim().split(" "))
				total += Integer.parseInt(count);
		// Both folds together must give 1 + 2 + 2 = 5.
		assertEquals(5, total);
	}
}
