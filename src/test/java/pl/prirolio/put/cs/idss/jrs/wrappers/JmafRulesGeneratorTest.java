/*
 * Calls JmafRulesGenerator.generate with Properties built by load() on a six-object table in which
 * "?" marks missing values. The first call checks the exact certain rules between the [RULES] and
 * [RULESINFO] markers, one rule-statistics line and some approximation lines. The second call adds
 * a consistency level of 0.9 and possible rules, and must return null without writing a rules
 * file.
 */
package pl.prirolio.put.cs.idss.jrs.wrappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JmafRulesGeneratorTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each call writes the lines to a new, uniquely named file in the temporary folder and reads
	 * them back with Properties.load.
	 */
	private Properties load(String... lines) throws Exception
	{
		File file = folder.newFile();
		Files.write(file.toPath(), Arrays.asList(lines));
		Properties properties = new Properties();
		try (FileReader reader = new FileReader(file))
		{
			properties.load(reader);
		}
		return properties;
	}

	/** A table with unknown values: certain rules of both directions to .rules, the unions to .apx; possible rules below level 1 are refused. */
	@Test
	public void writesApproximationsAndRulesOfBothDirections() throws Exception
	{
		File isf = folder.newFile("mv.isf"), apx = new File(folder.getRoot(), "mv.apx"), rules = new File(folder.getRoot(), "mv.rules");
		Files.write(isf.toPath(), Arrays.asList("[ATTRIBUTES]", "price float condition cost", "quality integer condition gain",
				"rating enum(bad, medium, good) decision gain", "[EXAMPLES]", "9.0 1 bad", "8.0 2 medium", "? 3 good", "7.0 ? good",
				"9.0 2 medium", "6.0 3 good"));
		// Properties.load treats "#" as a comment only at the start of a line, so the dataFile
		// value read here still carries "   # the table" after the path.
		Properties paths = load("dataFile = " + isf.getPath() + "   # the table", "apxFile = " + apx.getPath(), "rulesFile = " + rules.getPath());
		assertNotNull(JmafRulesGenerator.generate(new Properties[] { paths }, true, 1));
		List<String> text = Files.readAllLines(rules.toPath());
		// The five rules must appear in this order: the three at-least rules, then the two at-most
		// rules.
		assertEquals(Arrays.asList("(price <= 7.0) => (rating >= good) |CERTAIN, AT_LEAST, good|",
				"(quality >= 3) => (rating >= good) |CERTAIN, AT_LEAST, good|",
				"(quality >= 2) => (rating >= medium) |CERTAIN, AT_LEAST, medium|",
				"(quality <= 1) => (rating <= bad) |CERTAIN, AT_MOST, bad|",
				"(price >= 8.0) => (rating <= medium) |CERTAIN, AT_MOST, medium|"),
				text.subList(text.indexOf("[RULES]") + 1, text.indexOf("[RULESINFO]")));
		// Rule 1, price at most 7.0, covers objects 4 and 6; object 3, whose price is missing, is
		// the third positive example. That gives support 2 and a coverage factor of 2/3.
		assertTrue(text.contains("1: Support=2 Covered=2 Confidence=1.0 CoverageFactor=0.6666666666666666 InconsistencyMeasure=0.0 EpsilonPrimMeasure=0.0 LearningPositiveExamples=3,4,6"));
		// Objects 3, 4 and 6 form the lower approximation of at least good, and object 3's
		// P-dominating set is objects 3 and 6.
		assertTrue(Files.readAllLines(apx.toPath()).containsAll(Arrays.asList(">= good", "  lower approximation: 3 4 6", "[P-dominating sets]", "3: 3 6")));

		// The rules file is deleted first, so the exists check below shows that the refused call
		// wrote nothing.
		rules.delete();
		assertNull(JmafRulesGenerator.generate(new Properties[] { paths, load("consistencyLevel = 0.9", "typeOfRules = Possible") }, true, 1));
		assertFalse(rules.exists());
	}
}
