/*
 * Runs JRank.main on a copy of the cars table through run(), which builds a properties file and
 * returns the ranking file's lines. The tests cover a full reference ranking ranked by net flow
 * score, pairwise preferences ranked by min in favor, a value ending in blanks, the pair count of
 * a partial reference ranking, and the "?" template and defaults. Every test works in the
 * directory of the copied table. The report there has a fixed name and is replaced by each run, so
 * each check of it has to follow its own run.
 */
package pl.prirolio.put.cs.idss.jrs.wrappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import pl.prirolio.put.cs.idss.jrs.executors.VCdomLEMTest;

/** M6: JRank on data/cars.isf, with a reference ranking and net flow score, with pairs and min in favor; '?' writes the properties files. */
public class JRankTest
{
	/**
	 * The caller's keys come first, then fixed output paths that all share the name prefix, so
	 * runs with different names in one directory keep their own outputs.
	 */
	private static List<String> run(Path directory, String name, String... keys) throws Exception
	{
		Path configuration = directory.resolve(name + ".properties");
		String out = directory + "/" + name;
		// The list is copied because the list from Arrays.asList is fixed-size, and addAll on it
		// would throw UnsupportedOperationException.
		List<String> lines = new java.util.ArrayList<String>(Arrays.asList(keys));
		lines.addAll(Arrays.asList("learningDataFile = " + directory + "/cars.isf", "pctFile = " + out + ".isf", "pctApxFile = " + out + ".apx",
				"pctRulesFile = " + out + ".rules", "preferenceGraphFile = " + out + ".graph", "rankingFile = " + out + ".ranking", "precision = 3"));
		Files.write(configuration, lines);
		VCdomLEMTest.out(() -> {
			JRank.main(new String[] { configuration.toString() });
			return null;
		});
		return Files.readAllLines(directory.resolve(name + ".ranking"));
	}

	@Test
	public void ranksCarsFromAReferenceRankingAndFromPairs() throws Exception
	{
		// The copied table's parent directory receives every input and output of the test.
		Path directory = new File(VCdomLEMTest.copy("cars")).toPath().getParent();
		Path report = directory.resolve("cars_report.txt");
		// Each line holds a rank, the tied cars and their score; cars 2 and 4 share rank 2 and the
		// next rank is 3. The scores sum to 14 + 8 + 8 + 2 - 2 - 6 - 10 - 14 = 0.
		assertEquals(Arrays.asList("1:\t1\t14.0", "2:\t2, 4\t8.0", "3:\t3\t2.0", "4:\t6\t-2.0", "5:\t5\t-6.0", "6:\t7\t-10.0", "7:\t8\t-14.0"),
				run(directory, "reference", "referenceRanking = 1, 3, 5, 7  # cars 1 > 3 > 5 > 7", "rankingProcedure = nfs"));
		// A tau of 1.0 fits the ranking: cars 1, 3, 5 and 7 sit at ranks 1, 3, 5 and 6, the same
		// order as the reference.
		assertTrue(Files.readAllLines(report).contains("Kendal's tau with respect to preference information:\t1.0"));
		assertTrue(new String(Files.readAllBytes(directory.resolve("reference.rules"))).contains("(price <= -1.0) => (preference >= 0.0)"));
		List<String> graph = Files.readAllLines(directory.resolve("reference.graph"));
		assertEquals("digraph PreferenceGraph {", graph.get(0));
		// The graph is in DOT form; the edge from car 1 to car 7 carries its label.
		assertTrue(graph.contains("  1 -> 7 [label=\">=0.0: 1.0\"];"));

		// Rules: 2 cheaper outranks, 2 dearer does not. No car is 2 cheaper than 1, 2 or 4; each other is beaten by 1.
		assertEquals(Arrays.asList("1:\t1, 2, 4\t0.0", "2:\t3, 5, 6, 7, 8\t-1.0"),
				run(directory, "pairs", "pairs = {1, 3} S, {4, 6} S, {7, 2} Sc, {8, 5} Sc", "rankingProcedure = mif"));
		// The report is read again here because the pairs run replaced it.
		assertTrue(Files.readAllLines(report).contains("Kendal's tau with respect to preference information:\t0.5"));
	}

	@Test
	public void aValueEndingInBlanksIsTakenWithoutThem() throws Exception
	{
		Path directory = new File(VCdomLEMTest.copy("cars")).toPath().getParent();
		// The value ends in a space and a tab, yet the ranking must match the one the pairs test
		// gets with plain mif.
		assertEquals(Arrays.asList("1:\t1, 2, 4\t0.0", "2:\t3, 5, 6, 7, 8\t-1.0"),
				run(directory, "blanks", "pairs = {1, 3} S, {4, 6} S, {7, 2} Sc, {8, 5} Sc", "rankingProcedure = mif \t"));
	}

	@Test
	public void partialReferenceRankingGivesPairsOfRankedObjectsOnly() throws Exception
	{
		Path directory = new File(VCdomLEMTest.copy("cars")).toPath().getParent();
		run(directory, "partial", "referenceRanking = 1, 3, 5, 7");
		// Pair rows in the generated table start with "("; four ranked cars give 4 × 3 = 12
		// ordered pairs, and no pair includes an unranked car.
		assertEquals(12, Files.readAllLines(directory.resolve("partial.isf")).stream().filter(line -> line.startsWith("(")).count());
	}

	@Test
	public void questionMarkWritesTemplateAndDefaults() throws Exception
	{
		// The output paths come from JRank's own fields, and the files are deleted in finally so
		// none is left behind after a failure.
		File template = new File(JRank.templatePropertiesFilePath), defaults = new File(JRank.defaultPropertiesFilePath);
		try
		{
			VCdomLEMTest.out(() -> {
				JRank.main(new String[] { "?" });
				return null;
			});
			assertTrue(Files.readAllLines(template.toPath()).get(0).startsWith("learningDataFile = \t#"));
			// Only the start of the line is fixed, so the text of its comment can change without
			// breaking the test.
			assertTrue(Files.readAllLines(defaults.toPath()).stream().anyMatch(line -> line.startsWith("dominance = pareto\t#pareto|lorenz")));
		}
		finally
		{
			template.delete();
			defaults.delete();
		}
	}
}
