/*
 * Writes rules induced from data/denbosch.isf into a temporary data/jMAF-rules directory, in the
 * plain rules format and in the JAMM format. It then runs Test's main as a separate Java process
 * whose working directory is the temporary folder, so the program's relative data/ paths resolve
 * there. The test checks the exit code, the file names reported on standard error, and the copies
 * saved in data/jMAF-rules-saved.
 */
package pl.prirolio.put.cs.idss.jrs.jmaf.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicUnionContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.rules.MonotonicVCDomLem;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.rules.SimpleConditionValidator;
import pl.prirolio.put.cs.idss.jrs.rules.UnionDecisionsPredictor;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;

/** The rules round trip of jmaf.test.Test, run as a program in a directory holding two of its files. */
public class TestTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Collects the printed form of each rule that getRules(0, 3) returns, so two containers can be
	 * compared by text.
	 */
	private static List<String> texts(RulesContainer container)
	{
		List<String> texts = new ArrayList<String>();
		for (pl.prirolio.put.cs.idss.jrs.rules.Rule rule : container.getRules(0, 3))
			texts.add(rule.toString());
		return texts;
	}

	@org.junit.Test
	public void savesTheRulesFilesItReadsAndReportsTheMissingOnes() throws Exception
	{
		// This relative path resolves against the test's own working directory, not the temporary
		// folder.
		MemoryContainer table = ISFLoader.loadISFIntoMemoryContainer("data/denbosch.isf");
		RulesContainer rules = new RulesContainer(table, 0.0);
		for (pl.prirolio.put.cs.idss.jrs.rules.Rule rule : new MonotonicVCDomLem().generateRules(new MonotonicUnionContainer(table).getUpwardUnions(), 0.0,
				new UnionDecisionsPredictor(), 0, 3, new SimpleConditionValidator(), table, 1, 0))
			rules.storeRule(rule);
		// Both directories are created under data/ before the run, and the output directory starts
		// empty.
		File input = folder.newFolder("data", "jMAF-rules"), output = folder.newFolder("data", "jMAF-rules-saved");
		rules.writeRules(new File(input, "00-1.rules").getPath(), true, true);
		rules.writeRulesJAMM(new File(input, "okpreja.rls").getPath(), true);

		// The child process uses the test's own Java runtime and class path.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), Test.class.getName())
				.directory(folder.getRoot()).start();
		// Standard error is read to its end before waitFor, and its text becomes the failure
		// message of each assertion below.
		String errors = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(errors, 0, process.waitFor());
		// Both written files must be reported, each followed by a line break, and the absent
		// 00-2.rules must be reported too.
		assertTrue(errors, errors.contains("00-1.rules\n") && errors.contains("okpreja.rls\n") && errors.contains("00-2.rules"));
		assertEquals(Files.readAllLines(new File(input, "00-1.rules").toPath()), Files.readAllLines(new File(output, "00-1.rules").toPath()));
		assertEquals(texts(rules), texts(RulesContainer.loadRules(new File(output, "okpreja.rls").getPath())));
		// Only the two written files are saved, so nothing is made for the missing one.
		assertEquals(2, output.list().length);
	}
}
