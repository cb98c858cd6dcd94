/*
 * Checks rough-set approximations and dominance cones on a five-object table and a few variants of
 * it. SMALL is parsed by table() into a MemoryContainer. Union, decision-class and measure objects
 * are then built from it, and their approximations, regions, quality and consistency values are
 * compared with numbers traced by hand. One test changes the static Union measure and sets it back
 * to 0 in a finally block, so later tests see the default.
 */
package pl.prirolio.put.cs.idss.jrs.approximations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.prirolio.put.cs.idss.jrs.core.SerialIOException;
import pl.prirolio.put.cs.idss.jrs.core.Transfer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.dominance.DominanceConeCalculator;

/**
 * Approximations of a table small enough to check by hand (objects numbered from 0):
 * 0 (9, 1) bad, 1 (8, 2) medium, 2 (8, 2) good, 3 (7, 3) good, 4 (9, 2) medium; price is a cost,
 * quality a gain. Objects 1 and 2 have the same evaluations and different classes.
 */
public class ApproximationsTest
{
	/**
	 * ISF text of the table described above; other tests edit it with String.replace to derive
	 * variants.
	 */
	public static final String SMALL = "[ATTRIBUTES]\nprice integer condition cost\nquality integer condition gain\nrating enum(bad, medium, good) decision gain\n"
			+ "[EXAMPLES]\n9 1 bad\n8 2 medium\n8 2 good\n7 3 good\n9 2 medium\n";

	/**
	 * JUnit gives each test a fresh directory and deletes it afterwards, so the written .apx file
	 * never outlives the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Public and static because RuleClassificationTest builds its tables through it, including in
	 * a static field initializer.
	 */
	public static MemoryContainer table(String isf)
	{
		try
		{
			return Transfer.loadIsf(new ByteArrayInputStream(isf.getBytes(StandardCharsets.UTF_8)));
		}
		catch (SerialIOException e)
		{
			// Turns the checked parse failure into an error, so a malformed table fails the test
			// and callers need no throws clause.
			throw new AssertionError(e);
		}
	}

	/**
	 * HashSet equality ignores order, which suits the region getters compared against it.
	 */
	private static HashSet<Integer> set(Integer... numbers)
	{
		return new HashSet<Integer>(Arrays.asList(numbers));
	}

	@Test
	public void writesTheApproximationsOfATable() throws Exception
	{
		File apx = folder.newFile("small.apx");
		// The file numbers objects from 1, so "3 4" under ">= good" are objects 2 and 3 of the
		// class comment.
		new StandardUnionContainer(table(SMALL)).writeApproximations(apx.getPath(), 1.0, true, "small table");
		List<String> lines = Files.readAllLines(apx.toPath());
		assertEquals("# small table", lines.get(0));
		assertEquals("consistency level: 1.0", lines.get(2));
		assertEquals(Arrays.asList("[UPWARD UNIONS]", ">= good", "  objects: 3 4", "  lower approximation: 4", "  upper approximation: 2 3 4", "  boundary: 2 3",
				">= medium", "  objects: 2 3 4 5", "  lower approximation: 2 3 4 5", "  upper approximation: 2 3 4 5", "  boundary: ",
				"[DOWNWARD UNIONS]", "<= bad", "  objects: 1", "  lower approximation: 1", "  upper approximation: 1", "  boundary: ",
				"<= medium", "  objects: 1 2 5", "  lower approximation: 1 5", "  upper approximation: 1 2 3 5", "  boundary: 2 3",
				"[P-dominating sets]", "1: 1 2 3 4 5", "2: 2 3 4"), lines.subList(3, 28));
		assertTrue(lines.contains("[P-dominated sets]"));
		// Object 4 (9, 2) is dominated by those with price ≥ 9 and quality ≤ 2: objects 0 and 4,
		// printed as "1 5".
		assertEquals("5: 1 5", lines.get(lines.size() - 1));
	}

	@Test
	public void dominanceOnGainAndCostCriteria()
	{
		MemoryContainer table = table(SMALL);
		// Direction 0 gives the dominating cone: object 4 (9, 2) is dominated by 1 and 2 (8, 2), 3
		// (7, 3) and itself.
		assertArrayEquals(new int[] { 1, 2, 3, 4 }, DominanceConeCalculator.findNumbersOfDominanceConeExamples(4, table, 0));
		assertArrayEquals(new int[] { 0, 1, 2, 4 }, DominanceConeCalculator.findNumbersOfDominanceConeExamples(1, table, 1));
		assertArrayEquals(new int[] { 3 }, DominanceConeCalculator.findNumbersOfDominanceConeExamples(3, table, 0));
		// With the mask {1, 0, 0}, the result matches comparing price alone: price ≤ 8 keeps
		// objects 1, 2 and 3.
		assertArrayEquals(new int[] { 1, 2, 3 }, DominanceConeCalculator.findNumbersOfDominanceConeExamples(1, table, 0, new byte[] { 1, 0, 0 }));
	}

	@Test
	public void anUnknownValueOfTheReferenceObjectConstrainsNothing()
	{
		MemoryContainer table = table("[ATTRIBUTES]\na integer condition gain\nb integer condition gain\nd integer decision gain\n[EXAMPLES]\n1 ? 0\n2 1 1\n? 2 1\n");
		// Object 0 (1, ?): only a ≥ 1 is tested, and object 2, whose a is unknown, stays out.
		assertArrayEquals(new int[] { 0, 1 }, DominanceConeCalculator.findNumbersOfDominanceConeExamples(0, table, 0));
		assertArrayEquals(new int[] { 0 }, DominanceConeCalculator.findNumbersOfDominanceConeExamples(0, table, 1));
		assertArrayEquals(new int[] { 2 }, DominanceConeCalculator.findNumbersOfDominanceConeExamples(2, table, 0));
		// Object 2's a is unknown, so with the mask every object is in the cone.
		assertArrayEquals(new int[] { 0, 1, 2 }, DominanceConeCalculator.findNumbersOfDominanceConeExamples(2, table, 0, new byte[] { 1, 0, 0 }));
	}

	/** Object 2's decision is unknown: it is in no union, and only in the upper approximations of the medium unions. */
	@Test
	public void anUnknownDecisionMakesNoUnion()
	{
		MemoryContainer table = table(SMALL.replace("8 2 good", "8 2 ?"));
		for (UnionContainer unions : new UnionContainer[] { new StandardUnionContainer(table), new MonotonicUnionContainer(table) })
		{
			Union medium = unions.getUpwardUnions()[1];
			assertEquals(">= medium", medium.getDescription());
			assertArrayEquals(new int[] { 1, 3, 4 }, medium.getLowerApproximation());
			assertArrayEquals(new int[] { 1, 2, 3, 4 }, medium.getUpperApproximation());
			assertArrayEquals(new int[] { 0, 1, 2, 4 }, unions.getDownwardUnions()[1].getUpperApproximation());
		}
	}

	@Test
	public void inconsistentObjectsLandInTheBoundaryUnlessTheConsistencyLevelLetsThemIn()
	{
		StandardUnionContainer unions = new StandardUnionContainer(table(SMALL));
		Union good = unions.getUpwardUnions()[0];
		// Objects 1 and 2 are equal but in different classes, so both fall in the boundary; 3 of 5
		// consistent objects give the quality 0.6.
		assertEquals(set(3), good.getPOSRegionExamples());
		assertEquals(set(0, 4), good.getNEGRegionExamples());
		assertEquals(set(1, 2), good.getBNDRegionExamples());
		assertEquals(0.6, unions.getQualityOfApproximation(1.0), 1e-9);
		// object 2's cone {1, 2, 3} is two thirds good
		assertArrayEquals(new int[] { 2, 3 }, good.getLowerApproximation(0.6));
		// Objects 2 and 3 are in the lower approximation; the cone of 2, {1, 2, 3}, brings the
		// medium object 1 into the positive region.
		assertEquals(set(1, 2, 3), good.getPOSRegionExamples(0.6));
		// 0.7 exceeds 2/3, so object 2 is refused.
		assertArrayEquals(new int[] { 3 }, good.getLowerApproximation(0.7));
		// the adjacent downward union (<= medium) takes object 1 in at 0.6 (three quarters of its cone)
		assertArrayEquals(new int[] { 2, 3 }, good.getUpperApproximation(0.6));
		// At 0.6 no object is left in a boundary: quality 5/5.
		assertEquals(1.0, unions.getQualityOfApproximation(0.6), 1e-9);
	}

	@Test
	public void monotonicMeasuresEpsilonAndEpsilonPrime()
	{
		// Epsilon counts the cone's objects from the opposite union over that union's size.
		Union good = new MonotonicUnionContainer(table(SMALL)).getUpwardUnions()[0];
		try
		{
			// one of the three objects of the opposite union (bad or medium) is in object 2's cone
			assertArrayEquals(new int[] { 3 }, good.getLowerApproximation(0.3));
			assertArrayEquals(new int[] { 2, 3 }, good.getLowerApproximation(0.34));
			// epsilon' divides by the two objects of the union: 0.5
			Union.setMeasure(2);
			assertArrayEquals(new int[] { 3 }, good.getLowerApproximation(0.34));
			assertArrayEquals(new int[] { 2, 3 }, good.getLowerApproximation(0.5));
			// a threshold of epsilon' may exceed 1
			assertArrayEquals(new int[] { 2, 3 }, good.getLowerApproximation(1.5));
		}
		finally
		{
			Union.setMeasure(0);
		}
	}

	@Test
	public void aPairUnionWithNoOppositeObjectKeepsItsLowerApproximationUnderEpsilon()
	{
		// (a, c) is the worst pair: every object is in the union at least (a, c), none opposite
		MemoryContainer table = table("[ATTRIBUTES]\nx integer condition gain\nd pair(enum(a, b, c)) decision gain\n"
				+ "[EXAMPLES]\n1 (a, c)\n2 (a, b)\n3 (b, a)\n4 (c, a)\n5 (b, b)\n");
		// Object 0's decision (a, c) is the field that defines this union.
		Union union = new PairDecisionMonotonicUnion(0, 1, table.getExample(0).getField(1), table);
		assertArrayEquals(new int[] { 0, 1, 2, 3, 4 }, union.getLowerApproximation(0.5));
	}

	@Test
	public void theOppositeUnionsOfAPairUnionLeaveItsBasicClassAsItWas()
	{
		MemoryContainer table = table("[ATTRIBUTES]\nx integer condition gain\nd pair(enum(a, b, c)) decision gain\n"
				+ "[EXAMPLES]\n1 (a, c)\n2 (a, b)\n3 (b, a)\n4 (c, a)\n5 (b, b)\n");
		Union union = new PairDecisionMonotonicUnion(0, 1, table.getExample(4).getField(1), table);
		String description = union.getDescription();
		// Computing the upper approximation builds opposite unions; the description must come out
		// the same.
		union.getUpperApproximation();
		assertEquals(description, union.getDescription());
	}

	@Test
	public void decisionClassesByIndiscernibility()
	{
		StandardDecisionClassContainer classes = new StandardDecisionClassContainer(table(SMALL));
		ApproximatedEntity medium = classes.getDecisionClasses()[1];
		// Objects 1 and 2 are indiscernible, so only 4 is certainly medium, and 1 and 2 are
		// possibly medium.
		assertArrayEquals(new int[] { 4 }, medium.getLowerApproximation());
		assertArrayEquals(new int[] { 1, 2, 4 }, medium.getUpperApproximation());
		// Object 1's granule {1, 2} is half medium, which meets 0.5.
		assertArrayEquals(new int[] { 1, 4 }, medium.getLowerApproximation(0.5));
		assertEquals(0.6, classes.getQualityOfApproximation(null), 1e-9);
		ApproximatedEntity monotonic = new MonotonicDecisionClassContainer(table(SMALL)).getDecisionClasses()[1];
		// one of the three objects outside the class shares object 1's granule
		assertArrayEquals(new int[] { 4 }, monotonic.getLowerApproximation(0.3));
		// 0.34 exceeds 1/3, so object 1 is admitted.
		assertArrayEquals(new int[] { 1, 4 }, monotonic.getLowerApproximation(0.34));
		assertEquals(0.5, new RoughMembershipMeasure().getConsistency(classes, 1), 1e-9);
		// For unions, object 2's cone {1, 2, 3} is two thirds at least good.
		assertEquals(2.0 / 3, new RoughMembershipMeasure().getConsistency(new StandardUnionContainer(table(SMALL)), 2), 1e-9);
		// One object of another class in object 1's granule, over the class's two objects (1 and
		// 4), gives 0.5.
		assertEquals(0.5, new EpsilonPrimMeasure().getConsistency(classes, 1), 1e-9);
	}
}
