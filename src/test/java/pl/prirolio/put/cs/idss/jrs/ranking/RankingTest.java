/*
 * Checks ranking procedures and preference-graph operations on graphs small enough to compute by
 * hand. Some graphs come from PreferenceGraphTestFactory, one is built here, and all of them hold
 * their at-least relation under key S and their at-most relation under key SC. The tests cover net
 * flow score and min-in-favor, each with its repeated form, then transitive closure, reduction and
 * the asymmetric part, and finally the Kendall's tau computed by RankingErrorCalculator.
 */
package pl.prirolio.put.cs.idss.jrs.ranking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

import org.junit.Test;

import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;

/** Rules the rankings rest on, on graphs small enough to check by hand. */
public class RankingTest
{
	/**
	 * These are the keys under which the graphs store their two relations, and under which nfs()
	 * weights them.
	 */
	private static final FloatField S = FloatField.valueOf(0.0), SC = FloatField.valueOf(-1.0);

	/**
	 * Gives both relations weight 1.0. A score is S out minus S in plus Sc in minus Sc out; for
	 * object 3 that is (2 - 1.5) + (1.5 - 0.5) = 1.5.
	 */
	private static PreferenceGraphWFNFS nfs()
	{
		Hashtable<Field, Double> atLeast = new Hashtable<Field, Double>(), atMost = new Hashtable<Field, Double>();
		atLeast.put(S, 1.0);
		atMost.put(SC, 1.0);
		return new PreferenceGraphWFNFS(atLeast, atMost);
	}

	/**
	 * Lists the object numbers at each place, best place first.
	 */
	private static int[][] places(SimpleRanking ranking)
	{
		int[][] places = new int[ranking.getQuantityOfPlaces()][];
		for (int i = 0; i < places.length; i++)
			places[i] = ranking.getNumbersOfObjectsAtPlace(i);
		return places;
	}

	@Test
	public void netFlowScoreAndItsRepeatedForm()
	{
		PreferenceGraph graph = PreferenceGraphTestFactory.getPreferenceGraph_S_and_Sc();
		// S out - in: 0: 1.5-1, 1: 1-0.5, 2: 0.5-2, 3: 2-1.5; Sc in - out: 0: 1.5-1.5, 1: 1-2, 2: 1-1, 3: 1.5-0.5
		assertArrayEquals(new double[] { 0.5, -0.5, -1.5, 1.5 }, nfs().calculateScores(graph), 1e-9);
		// Places follow descending score: 3 (1.5), 0 (0.5), 1 (-0.5), 2 (-1.5).
		assertArrayEquals(new int[][] { { 3 }, { 0 }, { 1 }, { 2 } }, places(nfs().generateRanking(graph)));
		// without 3: 0 and 1 both score 0.5, 2 scores -1
		assertArrayEquals(new int[][] { { 3 }, { 0, 1 }, { 2 } }, places(new RepeatedWFNFS(nfs()).generateRanking(graph)));
	}

	@Test
	public void minInFavorAndItsRepeatedForm()
	{
		// Only the at-least relation S is given arcs; any pair left unset counts as 0 in the
		// scores below.
		PreferenceGraph graph = new PreferenceGraph(3, true, false);
		graph.setAtLeastRelationSatisfactionDegree(0, 1, S, 1.0);
		graph.setAtLeastRelationSatisfactionDegree(0, 2, S, 1.0);
		graph.setAtLeastRelationSatisfactionDegree(1, 2, S, 1.0);
		graph.setAtLeastRelationSatisfactionDegree(2, 1, S, 0.5);
		// least of R(x,y) - R(y,x): 0: 1, 1: min(-1, 0.5), 2: min(-1, -0.5)
		assertArrayEquals(new int[][] { { 0 }, { 1, 2 } }, places(new MinInFavor().generateRanking(graph)));
		// After object 0 is removed, object 1 scores 1 - 0.5 = 0.5 and object 2 scores 0.5 - 1 =
		// -0.5, which breaks their tie.
		assertArrayEquals(new int[][] { { 0 }, { 1 }, { 2 } }, places(new RepeatedMinInFavor(new MinInFavor()).generateRanking(graph)));
	}

	@Test
	public void transitiveClosureAsymmetricPartAndReduction()
	{
		PreferenceGraph graph = PreferenceGraphTestFactory.getPreferenceGraph_S_and_Sc_2();
		PreferenceGraph closure = (PreferenceGraph) graph.clone();
		// The closure is computed on the copy, so the original stays available for comparison.
		closure.calculateTransitiveClosure();
		assertEquals(0.1, graph.getAtLeastRelations().get(S)[0][1], 0.0); // the clone is deep
		assertEquals(0.2, closure.getAtLeastRelations().get(S)[0][1], 1e-9); // min(0->3 0.2, 3->1 0.4)
		assertEquals(0.2, closure.getAtLeastRelations().get(S)[2][3], 1e-9); // min(2->0 0.3, 0->3 0.2)
		assertEquals(0.3, closure.getAtLeastRelations().get(S)[3][0], 1e-9); // min(3->2 0.5, 2->0 0.3)
		assertEquals(0.0, closure.getAtLeastRelations().get(S)[1][0], 0.0); // 1 has no arc out

		graph = PreferenceGraphTestFactory.getPreferenceGraph_S_and_Sc();
		// reduceRelations returns a new graph, whereas restrictToAsymmetricalRelations below
		// changes graph in place.
		PreferenceGraph reduced = graph.reduceRelations(); // min(S(x,y), 1 - Sc(x,y))
		assertEquals(0.0, reduced.getAtLeastRelations().get(S)[0][1], 1e-9);
		assertEquals(0.5, reduced.getAtLeastRelations().get(S)[0][3], 1e-9);
		assertEquals(1.0, reduced.getAtLeastRelations().get(S)[3][2], 1e-9);
		// Applies to both relations, as the SC check below shows.
		graph.restrictToAsymmetricalRelations(); // min(R(x,y), 1 - R(y,x))
		assertEquals(0.0, graph.getAtLeastRelations().get(S)[0][3], 1e-9);
		assertEquals(0.5, graph.getAtLeastRelations().get(S)[0][1], 1e-9);
		assertEquals(0.5, graph.getAtMostRelations().get(SC)[0][3], 1e-9);
	}

	@Test
	public void kendallsTau()
	{
		// Reference order: 0, then 1, then 2 and 3 tied. Obtained order: 0 and 1 tied, then 2 and
		// 3 tied.
		SimpleRanking reference = new SimpleRanking(new SimpleRankingPosition[] { new SimpleRankingPosition(new int[] { 0 }),
				new SimpleRankingPosition(new int[] { 1 }), new SimpleRankingPosition(new int[] { 2, 3 }) });
		SimpleRanking obtained = new SimpleRanking(new SimpleRankingPosition[] { new SimpleRankingPosition(new int[] { 0, 1 }),
				new SimpleRankingPosition(new int[] { 2, 3 }) });
		RankingErrorCalculator calculator = new RankingErrorCalculator();
		// 6 pairs; (0,1) indifferent for one ranking only costs 1/2: 1 - 2 * 0.5 / 6
		assertEquals(5.0 / 6, calculator.calculateRankingError(reference, obtained), 1e-9);
		// With pair (1, 0) passed, the only disagreeing pair, (0, 1), no longer counts, and the
		// result is 1.0.
		assertEquals(1.0, calculator.calculateRankingError(reference, obtained, new PairOfIndices[] { new PairOfIndices(1, 0) }), 1e-9);
		calculator.preserveCorrectIndifferenceRelation = false; // (2,3) is left out
		// Five pairs remain and (0, 1) still costs half: 1 - 2 * 0.5 / 5 = 0.8.
		assertEquals(0.8, calculator.calculateRankingError(reference, obtained), 1e-9);
		SimpleRanking reversed = new SimpleRanking(new SimpleRankingPosition[] { new SimpleRankingPosition(new int[] { 2 }),
				new SimpleRankingPosition(new int[] { 1 }), new SimpleRankingPosition(new int[] { 0 }) });
		// All 3 pairs are reversed: 1 - 2 * 3 / 3 = -1.
		assertEquals(-1.0, calculator.calculateRankingError(new SimpleRanking(new int[] { 0, 1, 2 }), reversed), 1e-9);
	}
}
