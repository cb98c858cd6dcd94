/*
 * Induces rules from the small tables with StandardVCDomLem through the helper standard(), and
 * checks the rule texts, the rule statistics and how unknown values are handled. The rules are
 * then written as .rules and JAMM files and loaded back. Each load must give the same rule texts,
 * and a rewritten .rules file must match the first one line by line. Faulty lines in a rules file
 * are reported through a RulesParserLog, and the loader skips the line in error instead of
 * failing.
 */
package pl.prirolio.put.cs.idss.jrs.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.prirolio.put.cs.idss.jrs.approximations.ApproximationsTest;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnion;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnionContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.Union;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.jmaf.parser.RulesParserLog;
import pl.prirolio.put.cs.idss.jrs.types.IntegerField;

/**
 * Rule induction, coverage and rule files. The small table (objects numbered from 0):
 * 0 (1, 1) 1, 1 (2, 1) 1, 2 (1, 2) 2, 3 (2, 2) 2, 4 (3, 1) 2, with gain criteria a, b and the
 * decision d; the inconsistent one adds 5 (3, 2) 1, which dominates 2, 3 and 4.
 */
public class RulesTest
{
	/**
	 * Rows are written as a b d, one object per line, in the order given above.
	 */
	private static final String CONSISTENT = "[ATTRIBUTES]\na integer condition gain\nb integer condition gain\nd integer decision gain\n"
			+ "[EXAMPLES]\n1 1 1\n2 1 1\n1 2 2\n2 2 2\n3 1 2\n";
	private static final String INCONSISTENT = CONSISTENT + "3 2 1\n";

	@org.junit.Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Printed forms of the rules, used to compare rule lists.
	 */
	private static List<String> texts(List<Rule> rules)
	{
		ArrayList<String> texts = new ArrayList<String>();
		for (Rule rule : rules)
			texts.add(rule.toString());
		return texts;
	}

	/**
	 * Uses the upward unions for AT_LEAST and the downward unions otherwise, and always induces
	 * certain rules that may mix conditions taken from different objects.
	 */
	private static ArrayList<Rule> standard(MemoryContainer table, double level, int tip, int negativeExamplesTreatment)
	{
		StandardUnionContainer unions = new StandardUnionContainer(table);
		Union[] entities = tip == Rule.AT_LEAST ? unions.getUpwardUnions() : unions.getDownwardUnions();
		return new StandardVCDomLem().generateRules(entities, level, new UnionDecisionsPredictor(), Rule.CERTAIN, tip, new SimpleConditionValidator(),
				table, VCDomLem.MIX_CONDITIONS_FROM_DIFFERENT_OBJECTS, negativeExamplesTreatment);
	}

	@Test
	public void inducesTheCertainRulesOfAConsistentTable()
	{
		MemoryContainer table = ApproximationsTest.table(CONSISTENT);
		ArrayList<Rule> atLeast = standard(table, 1.0, Rule.AT_LEAST, 0);
		// Objects with d >= 2 are 2, 3 and 4: b >= 2 covers objects 2 and 3, and a >= 3 covers
		// object 4, with no object of d = 1 covered.
		assertEquals(Arrays.asList("(b >= 2) => (d >= 2) |CERTAIN, AT_LEAST, 2|", "(a >= 3) => (d >= 2) |CERTAIN, AT_LEAST, 2|"), texts(atLeast));
		ArrayList<Rule> atMost = standard(table, 1.0, Rule.AT_MOST, 0);
		assertEquals(Arrays.asList("(a <= 2) & (b <= 1) => (d <= 1) |CERTAIN, AT_MOST, 1|"), texts(atMost));
		RuleStatistics statistics = atMost.get(0).getRuleStatistics();
		// The rule covers objects 0 and 1, which are both objects with d <= 1: support 2,
		// confidence 1.0 and coverage factor 1.0.
		assertEquals(2, statistics.getSupport());
		assertEquals(1.0, statistics.getConfidence(), 0.0);
		assertEquals(1.0, statistics.getCoverageFactor(), 0.0);
	}

	@Test
	public void aThresholdAdmitsAnInconsistentObjectOnlyWhereNegativeExamplesMayBeCovered()
	{
		MemoryContainer table = ApproximationsTest.table(INCONSISTENT);
		// Each object with d >= 2 is dominated by object 5, whose d is 1, so at level 1.0 no
		// at-least rule is induced.
		assertEquals(0, standard(table, 1.0, Rule.AT_LEAST, 0).size());
		// At level 0.6, b >= 2 covers objects 2, 3 and 5; its confidence is 2 / 3 ≈ 0.67, which
		// reaches 0.6.
		ArrayList<Rule> rules = standard(table, 0.6, Rule.AT_LEAST, VCDomLem.COVER_ONLY_INCONSISTENT_NEGATIVE_EXAMPLES);
		assertEquals(Arrays.asList("(b >= 2) => (d >= 2) |CERTAIN, AT_LEAST, 2|"), texts(rules));
		assertEquals(2.0 / 3.0, rules.get(0).getRuleStatistics().getConfidence(), 1e-12);
		assertEquals(Arrays.asList(5), Arrays.asList(Arrays.stream(rules.get(0).getRuleStatistics().getNumbersOfNegativeCoveredExamples()).boxed().toArray()));
		// If no negative example may be covered, object 5 cannot be covered and no rule is left.
		assertEquals(0, standard(table, 0.6, Rule.AT_LEAST, VCDomLem.COVER_NONE_OF_NEGATIVE_EXAMPLES).size());
	}

	@Test
	public void anUnknownValueFulfilsNoConditionAndGivesNone()
	{
		// Object 4 gets an unknown a, so no condition on a can cover it and only the b >= 2 rule
		// remains.
		MemoryContainer table = ApproximationsTest.table(CONSISTENT.replace("3 1 2\n", "? 1 2\n"));
		Rule rule = standard(table, 1.0, Rule.AT_LEAST, 0).get(0);
		assertEquals("(b >= 2) => (d >= 2) |CERTAIN, AT_LEAST, 2|", rule.toString());
		assertEquals(1, standard(table, 1.0, Rule.AT_LEAST, 0).size());
		// Adds a >= 2, which object 3 (2, 2) meets and object 2 (1, 2) does not.
		rule.addCondition(SingleCondition.create(new AttributeInfo(0, table.getAttribute(0)), new IntegerField(2), SingleCondition.CONDITION_ACCEPTING_DOMINATING_VALUES));
		assertTrue(rule.covers(3, Rule.LEARNING_MEMORY_CONTAINER));
		assertFalse(rule.covers(2, Rule.LEARNING_MEMORY_CONTAINER));
		table.getExample(3).getField(0).setUnknown();
		assertFalse(rule.covers(table.getExample(3)));
		IntegerField unknown = new IntegerField(0);
		unknown.setUnknown();
		// A relation whose reference value is unknown is still fulfilled by a field that is
		// unknown too.
		assertTrue(new RelationAtLeast(unknown).fulfilledBy(table.getExample(3).getField(0)));
	}

	@Test
	public void writtenRulesLoadWithTheirStatisticsAndPositiveExamples() throws Exception
	{
		MemoryContainer table = ApproximationsTest.table(INCONSISTENT);
		// This calculation-method setting is static.
		StandardUnion.setVCDRSACalculationMethod(StandardUnion.NEW_VCDRSA_CALCULATION_METHOD);
		RulesContainer container = new RulesContainer(table, 0.6);
		ArrayList<Rule> induced = standard(table, 0.6, Rule.AT_LEAST, VCDomLem.COVER_ANY_NEGATIVE_EXAMPLES);
		for (Rule rule : induced)
			container.storeRule(rule);
		// Becomes part of the file info that is written out with the rules.
		container.getFileInfo().putParameterValue("DataFileName", "small.isf");
		File rules = folder.newFile("small.rules"), jamm = folder.newFile("small.rls");
		container.writeRules(rules.getPath(), true, true);
		container.writeRulesJAMM(jamm.getPath(), true);
		RulesContainer loaded = RulesContainer.loadRules(rules.getPath());
		assertEquals(texts(induced), texts(loaded.getRules(0, 3)));
		Rule rule = loaded.getRules(0, 3).get(0);
		assertEquals(2.0 / 3.0, rule.getRuleStatistics().getConfidence(), 1e-12);
		assertEquals(Arrays.asList(2), new ArrayList<Object>(rule.getSetOfPositiveExamplesNumbers()));
		// Object 5 has b = 2 and object 4 has b = 1.
		assertTrue(rule.covers(table.getExample(5)) && !rule.covers(table.getExample(4)));
		File again = folder.newFile("again.rules");
		loaded.writeRules(again.getPath(), true, true);
		assertEquals(Files.readAllLines(rules.toPath()), Files.readAllLines(again.toPath()));
		assertEquals(texts(induced), texts(RulesContainer.loadRules(jamm.getPath()).getRules(0, 3)));

		List<String> lines = new ArrayList<String>(Files.readAllLines(rules.toPath()));
		// Inserts a rule on attribute c, which does not exist, just before the statistics section.
		lines.add(lines.indexOf("[RULESINFO]"), "(c >= 1) => (d >= 2) |CERTAIN, AT_LEAST, 2|");
		Files.write(rules.toPath(), lines);
		RulesParserLog log = new RulesParserLog();
		// The faulty rule is skipped and logged, while the other rules load as before.
		assertEquals(texts(induced), texts(RulesContainer.loadRules(rules.getPath(), log).getRules(0, 3)));
		assertTrue(new String(log.getLogContent()), new String(log.getLogContent()).contains("unknown attribute c"));
	}

	@Test
	public void aStatisticsLineLackingMeasuresIsLoggedAndSkipped() throws Exception
	{
		File rules = folder.newFile("lacking.rules");
		// The statistics line has only Support and Covered.
		Files.write(rules.toPath(), Arrays.asList("[ATTRIBUTES]", "a integer condition gain", "d integer decision gain", "[RULES]",
				"(a >= 2) => (d >= 2) |CERTAIN, AT_LEAST, 2|", "[RULESINFO]", "1: Support=1 Covered=1"));
		RulesParserLog log = new RulesParserLog();
		RulesContainer loaded = RulesContainer.loadRules(rules.getPath(), log);
		assertTrue(new String(log.getLogContent()).contains("1: Support=1 Covered=1"));
		// The rewritten file has no statistics at all, which shows that the incomplete line was
		// not loaded.
		loaded.writeRules(rules.getPath(), true, true);
		assertFalse(new String(Files.readAllBytes(rules.toPath())).contains("Support"));
	}
}
