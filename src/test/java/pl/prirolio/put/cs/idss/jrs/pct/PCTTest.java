/*
 * Tests the conversion of a three-object table into a pairwise comparison table (PCT), first from
 * a reference ranking and then from explicit pairs with given preferences. The second test changes
 * two static switches of InformationTable2PCTConverter and resets them in finally, so tests that
 * run later see them off again.
 */
package pl.prirolio.put.cs.idss.jrs.pct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pl.prirolio.put.cs.idss.jrs.approximations.ApproximationsTest;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.ranking.PairOfIndices;
import pl.prirolio.put.cs.idss.jrs.ranking.SimpleRanking;
import pl.prirolio.put.cs.idss.jrs.ranking.SimpleRankingPosition;

public class PCTTest
{
	/**
	 * Price is a cost criterion and size a gain criterion; the three objects are (10.0, small),
	 * (8.5, big) and (12.0, big).
	 */
	private static final String TABLE = "[ATTRIBUTES]\nprice float condition cost\nsize enum(small, big) condition gain\n[EXAMPLES]\n10.0 small\n8.5 big\n12.0 big\n";

	private static String row(MemoryContainer pct, int i)
	{
		return pct.getExample(i).toString();
	}

	@Test
	public void convertsAReferenceRankingToAPairwiseComparisonTable()
	{
		MemoryContainer table = ApproximationsTest.table(TABLE);
		assertFalse(PCTDetector.isPCT(table));
		// object 1 first, objects 0 and 2 together after it
		SimpleRanking ranking = new SimpleRanking(new SimpleRankingPosition[] { new SimpleRankingPosition(new int[] { 1 }), new SimpleRankingPosition(new int[] { 0, 2 }) });
		// With the last argument true there are 6 rows, one for each ordered pair of distinct
		// objects; with false (checked below) there are two fewer.
		MemoryContainer pct = InformationTable2PCTConverter.convert(table, ranking, null, true);
		assertTrue(PCTDetector.isPCT(pct));
		assertEquals("objects price size preference", pct.getAttributes()[0].getName() + " " + pct.getAttribute(1).getName() + " " + pct.getAttribute(2).getName() + " " + pct.getAttribute(3).getName());
		assertEquals(6, pct.size());
		// The price difference is 10.0 - 8.5 = 1.5, size keeps both values as a pair, and the
		// preference is -1.0 because object 1 is ranked above object 0.
		assertEquals("(0, 1) 1.5 (small, big) -1.0", row(pct, 0));
		// Objects 0 and 2 share a place, so their preference is 0.0; the price difference is 10.0
		// - 12.0 = -2.0.
		assertEquals("(0, 2) -2.0 (small, big) 0.0", row(pct, 1));
		assertEquals("(1, 0) -1.5 (big, small) 0.0", row(pct, 2));
		assertEquals(2, pct.getAttribute(1).getPreferenceType());
		assertEquals(4, InformationTable2PCTConverter.convert(table, ranking, null, false).size());
		// This overload yields 9 = 3 x 3 rows.
		assertEquals(9, InformationTable2PCTConverter.convert(table, (EvaluationDifference2PreferenceIntensityDegree) null).size());
	}

	@Test
	public void supervisionTurnsNonOutrankingOfADominatedObjectIntoOutranking()
	{
		MemoryContainer table = ApproximationsTest.table(TABLE);
		PairOfIndices[] pairs = { new PairOfIndices(1, 0), new PairOfIndices(0, 2) };
		// Both pairs are given -1.0, but object 1 dominates object 0, so supervision should change
		// only the first of them.
		Double[] preferences = { -1.0, -1.0 };
		InformationTable2PCTConverter.superviseConversionToPCT = true;
		try
		{
			// The rows come out in the order of the given pairs.
			MemoryContainer pct = InformationTable2PCTConverter.convert(table, pairs, preferences);
			// object 1 is cheaper and bigger than object 0; objects 0 and 2 do not compare
			assertEquals("(1, 0) -1.5 (big, small) 0.0", row(pct, 0));
			assertEquals("(0, 2) -2.0 (small, big) -1.0", row(pct, 1));
			// Counts the single assignment changed from -1.0 to 0.0 in pair (1, 0).
			assertEquals(1, InformationTable2PCTConverter.getLatestNumberOfUnexpectedAssignmentsToNonOutrankingRelation());
			// With this switch on, the same conversion throws InvalidValueException instead; the
			// AssertionError is reached only if nothing is thrown.
			InformationTable2PCTConverter.throwExceptionOnUnexpectedAssignmentToNonOutrankingRelation = true;
			InformationTable2PCTConverter.convert(table, pairs, preferences);
			throw new AssertionError("no exception");
		}
		catch (InvalidValueException expected)
		{
		}
		finally
		{
			InformationTable2PCTConverter.superviseConversionToPCT = false;
			InformationTable2PCTConverter.throwExceptionOnUnexpectedAssignmentToNonOutrankingRelation = false;
		}
	}
}
