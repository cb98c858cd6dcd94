/*
 * Checks how rules induced from a six-object consistent table classify objects, and how fold
 * results add up to misclassification matrices and are written to files. LEARNING and RULES are
 * built once, when the class loads, and both tests share them; neither test changes RULES, since
 * the at-least subset goes into a container of its own. The test tables are parsed with the same
 * attribute header as the learning table.
 */
package pl.prirolio.put.cs.idss.jrs.classifiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import pl.prirolio.put.cs.idss.jrs.approximations.ApproximationsTest;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDecisionsManager;
import pl.prirolio.put.cs.idss.jrs.rules.Rule;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.wrappers.VCdomLEMWrapper;

/**
 * Classification by the rules of a small consistent table, whose certain rules are
 * (a >= 3) => (c >= good), (b >= 2) => (c >= fair), (b <= 1) => (c <= bad), (a <= 2) => (c <= fair).
 */
public class RuleClassificationTest
{
	/**
	 * Header shared by the learning and test tables; the decision's classes are ordered bad, fair,
	 * good.
	 */
	private static final String ATTRIBUTES = "[ATTRIBUTES]\na integer condition gain\nb integer condition gain\nc enum(bad, fair, good) decision gain\n[EXAMPLES]\n";
	private static final MemoryContainer LEARNING = ApproximationsTest.table(ATTRIBUTES + "3 2 good\n3 3 good\n1 1 bad\n2 1 bad\n2 2 fair\n1 3 fair\n");
	/**
	 * Rules are induced once for all tests.
	 */
	private static final RulesContainer RULES = new VCdomLEMWrapper(LEARNING, 1.0, 1, 0).generateRules();

	private static MemoryContainer objects(String lines)
	{
		return ApproximationsTest.table(ATTRIBUTES + lines);
	}

	@Test
	public void conflictingRulesGiveTheIntervalBetweenTheirClassesAndNoRuleNoClass()
	{
		assertEquals(4, RULES.getRules().size());
		MemoryContainer tests = objects("3 1 good\n3 3 good\n");
		// (3, 1): at least good and at most bad; the gain decision's cautious class is the worse end.
		DRSAClassificationResult conflict = (DRSAClassificationResult) new RulesDRSAClassificationMethod(RULES).classify(tests.getExample(0));
		assertEquals("[good, bad]", conflict.getSuggestions().toString());
		assertEquals("bad", conflict.getSuggestion().toString());
		assertEquals(1.0 / 3, conflict.getCertainty(), 1e-9);
		DRSAClassificationResult single = (DRSAClassificationResult) new RulesDRSAClassificationMethod(RULES).classify(tests.getExample(1));
		assertEquals("good", single.getCautiousSuggestion());
		assertEquals(1.0, single.getCertainty(), 0.0);

		// Both rules score good and bad alike (one for, one against), fair only against.
		VCDRSAClassificationResult scores = (VCDRSAClassificationResult) new AllRulesVCDRSAClassificationMethod(tests, RULES).classify(tests.getExample(0));
		// In the order bad, fair, good, the same as the enum.
		SimpleField[] classes = MemoryContainerDecisionsManager.getDecisionAttributeValues(LEARNING);
		assertEquals(0.0, scores.getCertaintyForClass(classes[0]), 1e-9);
		assertEquals(-1.0, scores.getCertaintyForClass(classes[1]), 1e-9);
		assertEquals(0.0, scores.getCertaintyForClass(classes[2]), 1e-9);

		// Only the "at least" rules: (1, 1) is covered by none.
		RulesContainer atLeast = new RulesContainer(LEARNING, 1.0);
		for (Rule rule : RULES.getRules(Rule.CERTAIN, Rule.AT_LEAST))
			atLeast.storeRule(rule);
		// (1, 1) meets neither a ≥ 3 nor b ≥ 2.
		MemoryContainer uncovered = objects("1 1 bad\n");
		DRSAClassificationResult none = (DRSAClassificationResult) new RulesDRSAClassificationMethod(atLeast).classify(uncovered.getExample(0));
		assertNull(none.getSuggestion());
		assertEquals(0.0, none.getCertainty(), 0.0);
		assertNull(new AllRulesVCDRSAClassificationMethod(uncovered, atLeast).classify(uncovered.getExample(0)).getSuggestion());
	}

	@Test
	public void foldsAddUpToTheMisclassificationMatrixOfTheSplit() throws Exception
	{
		ClassificationResultsFoldValidationContainer folds = new ClassificationResultsFoldValidationContainer(LEARNING);
		Classifier classifier = new Classifier(new RulesDRSAClassificationMethod(RULES), 2);
		// (3, 2) matches a ≥ 3 and b ≥ 2, so the fair object is suggested good; (1, 1) matches
		// both at-most rules and gets bad.
		MemoryContainer first = objects("3 2 fair\n1 1 bad\n");
		folds.addFold(classifier, first);
		// The fold's objects are cleared after classification, and the matrix below still counts
		// them.
		first.clear();
		// (3, 1) is the conflict above, with cautious class bad; (2, 2) matches b ≥ 2 and a ≤ 2
		// and gets fair.
		folds.addFold(classifier, objects("3 1 good\n2 2 fair\n"));
		// Rows real, columns suggested, classes bad, fair, good.
		assertEquals("[[1, 0, 0], [0, 1, 1], [1, 0, 0]]", Arrays.deepToString(folds.getMisclassificationMatrix()));
		// Written under target, not a temporary folder, so each run overwrites these files.
		java.nio.file.Path directory = Files.createDirectories(Paths.get("target", "jobs-folds"));
		// Fold 0 alone: bad to bad, and fair to good; each cell is followed by a tab.
		folds.writeMisclassificationMatrix(0, directory + "/f0.mtx");
		assertEquals(Arrays.asList("1\t0\t0\t", "0\t0\t1\t", "0\t0\t0\t"), Files.readAllLines(directory.resolve("f0.mtx")));
		folds.writeClassificationResultsRAW(directory + "/all.raw");
		// Third object overall, the conflicting (3, 1): suggestion bad, certainty 1/3, real class
		// good.
		assertEquals("3 bad 0.3333333333333333 good", Files.readAllLines(directory.resolve("all.raw")).get(2));
		folds.writeClassificationResults(directory + "/all.cls");
		assertEquals("Decision: <good, bad>", Files.readAllLines(directory.resolve("all.cls")).get(8));

		RepeatedCrossValidationResultsContainer repeated = new RepeatedCrossValidationResultsContainer(4, MemoryContainerDecisionsManager.getDecisionAttributeValues(LEARNING));
		// The same folds are added twice, so two matrices, each with 2 of 4 correct: 50%.
		repeated.addResultOfCrossValidation(folds);
		repeated.addResultOfCrossValidation(folds);
		ArrayList<int[][]> matrices = repeated.getMisclassificationMatrices();
		assertEquals(2, matrices.size());
		assertEquals(true, repeated.toString().contains("Mean accuracy\t50.0%"));
	}
}
