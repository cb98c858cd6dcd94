/*
 * Writes the SMALL table and a properties file naming it and two output paths, runs
 * ARFFFilesGenerator.main, and compares the data rows of the lower-bound and upper-bound ARFF
 * files. A second run passes one more properties file that sets the consistency level to 0.6. That
 * run overwrites the same two files, so the later assertions read only the new content.
 */
package pl.prirolio.put.cs.idss.jrs.wrappers;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.prirolio.put.cs.idss.jrs.approximations.ApproximationsTest;

public class ARFFFilesGeneratorTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private List<String> data(File arff) throws Exception
	{
		List<String> lines = Files.readAllLines(arff.toPath());
		return lines.subList(lines.indexOf("@data") + 1, lines.size());
	}

	/** Objects 1 and 2 (medium and good, same evaluations) get the interval [medium, good] at level 1, their own classes at 0.6. */
	@Test
	public void writesLowerAndUpperBoundsOfTheClasses() throws Exception
	{
		File isf = folder.newFile("small.isf");
		Files.write(isf.toPath(), ApproximationsTest.SMALL.getBytes("UTF-8"));
		// Only the paths are made here, so the generator itself creates these two files.
		File lower = new File(folder.getRoot(), "lower.arff"), upper = new File(folder.getRoot(), "upper.arff");
		File properties = folder.newFile("cfg.properties");
		Files.write(properties.toPath(), Arrays.asList("dataFile = " + isf.getPath(), "ARFFFileLowerBound = " + lower.getPath(), "ARFFFileUpperBound = " + upper.getPath()));
		ARFFFilesGenerator.main(new String[] { properties.getPath() });
		// Rows two and three share the evaluations "8,2": the lower bound gives both the lower
		// class, medium, and the upper bound (next line) gives both good. All other rows keep
		// their own class.
		assertEquals(Arrays.asList("9,1,bad", "8,2,medium", "8,2,medium", "7,3,good", "9,2,medium"), data(lower));
		assertEquals(Arrays.asList("9,1,bad", "8,2,good", "8,2,good", "7,3,good", "9,2,medium"), data(upper));
		File level = folder.newFile("level.properties");
		Files.write(level.toPath(), Arrays.asList("consistencyLevel = 0.6"));
		// The first file still supplies every path; the extra file only adds the level.
		ARFFFilesGenerator.main(new String[] { properties.getPath(), level.getPath() });
		assertEquals(Arrays.asList("9,1,bad", "8,2,medium", "8,2,good", "7,3,good", "9,2,medium"), data(lower));
		// At 0.6 each object keeps its own class, so the two bounds become identical.
		assertEquals(data(lower), data(upper));
	}
}
