/*
 * Runs ClassificationGenerator from a properties file written under target/jobs-classification.
 * The run learns certain rules from data/denbosch.isf at consistency 1.0 and writes
 * approximations, rules and a raw classification of data/denbosch-test.isf. The first test checks
 * the printed confirmation, the rules header and every classification line. The second test runs
 * main with "?" and checks the template and default properties files that appear in the working
 * directory.
 */
package pl.prirolio.put.cs.idss.jrs.wrappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;

import pl.prirolio.put.cs.idss.jrs.executors.VCdomLEMTest;

/** M5: ClassificationGenerator trains on data/denbosch.isf and classifies data/denbosch-test.isf; '?' writes the properties files. */
public class ClassificationGeneratorTest
{
	@Test
	public void writesRulesAndTheClassificationOfTheTestFile() throws Exception
	{
		// The directory sits in the build tree, not a temporary folder; createDirectories does not
		// fail if it already exists, so reruns overwrite its files.
		Path directory = Files.createDirectories(Paths.get("target", "jobs-classification"));
		Path configuration = directory.resolve("cfg.properties");
		Files.write(configuration, Arrays.asList("dataFile = data/denbosch.isf", "testDataFile = data/denbosch-test.isf",
				"apxFile = " + directory + "/d.apx", "rulesFile = " + directory + "/d.rls", "consistencyLevel = 1.0", "typeOfRules = certain",
				"classificationFile = " + directory + "/d.raw", "classificationFileType = raw"));
		// The run's printed output is collected so it can be searched for the confirmation line.
		String printed = VCdomLEMTest.out(() -> {
			ClassificationGenerator.main(new String[] { configuration.toString() });
			return null;
		});
		assertTrue(printed, printed.contains("Rules written to file " + directory + "/d.rls"));
		assertTrue(new String(Files.readAllBytes(directory.resolve("d.rls"))).contains("[CERTAIN RULES]"));
		// 72 m2 is covered only by "area <= 95.5 => at most medium": low or medium (certainty 1/2).
		assertEquals(Arrays.asList("1 high 1.0 high", "2 low 1.0 low", "3 medium 0.5 medium", "4 medium 0.5 high"), Files.readAllLines(directory.resolve("d.raw")));
	}

	@Test
	public void questionMarkWritesTheRuleGenerationTemplateAndDefaults() throws Exception
	{
		// Both files land in the current working directory under fixed names, so the finally block
		// deletes them even when an assertion fails.
		File template = new File("ClassificationGenerator.template.properties"), defaults = new File("ClassificationGenerator.default.properties");
		try
		{
			VCdomLEMTest.out(() -> {
				ClassificationGenerator.main(new String[] { "?" });
				return null;
			});
			// The template's first key has an empty value, followed by a tab and its comment.
			assertTrue(Files.readAllLines(template.toPath()).get(0).startsWith("dataFile =\t#"));
			// The defaults file must hold this exact line: key, default domlem, a tab, then the
			// allowed values and their explanation.
			assertTrue(Files.readAllLines(defaults.toPath()).contains(
					"rulesFileType = domlem\t#domlem|vcdomlem; save rules' file in DomLem (JAMM) *.rls format or StandardVCDomLem *.rules format?"));
		}
		finally
		{
			template.delete();
			defaults.delete();
		}
	}
}
