/*
 * Tests the weighted bootstrap sampling of Bagging and its VC weights on data/flats.isf. sample
 * makes a generator from the seed and draws a sample with resampleWithWeights. It marks each drawn
 * object in the given array and returns the sample's text: one leading line, then one line per
 * drawn object. The constructor's number sets the sample size as a percentage of the 12 objects,
 * so 50 gives 6 and 100 gives 12.
 */
package pl.prirolio.put.cs.idss.jrs.ensembles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import pl.prirolio.put.cs.idss.jrs.approximations.EpsilonPrimMeasure;
import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicUnionContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.utilities.ISFLoader;

/**
 * Bootstrap samples of data/flats.isf (12 flats; objects 8, 9 and 11 contradict 3, 5 and 7).
 */
public class BaggingTest
{
	private final MemoryContainer flats = ISFLoader.loadISFIntoMemoryContainer("data/flats.isf");

	private String sample(Bagging bagging, long seed, boolean withReplacement, double[] weights, boolean[] sampled) throws Exception
	{
		// A fresh generator per call is what makes equal seeds give equal samples.
		return bagging.resampleWithWeights(flats, bagging.getRandomNumberGenerator(seed), withReplacement, weights, sampled).toString();
	}

	@Test
	public void theSameSeedGivesTheSameSampleOfTheChosenSize() throws Exception
	{
		Bagging bagging = new Bagging(50);
		double[] weights = bagging.getEqualWeights(flats);
		boolean[] sampled = new boolean[flats.size()];
		String first = sample(bagging, 7, true, weights, sampled);
		assertEquals(first, sample(bagging, 7, true, weights, new boolean[flats.size()]));
		assertNotEquals(first, sample(bagging, 8, true, weights, new boolean[flats.size()]));
		// Half of the 12 objects, each a row of the table; the rows drawn are marked.
		String[] rows = first.split("\n");
		// 50% of 12 is 6 rows, plus the leading line.
		assertEquals(first, 6 + 1, rows.length);
		for (int i = 0; i < flats.size(); i++)
			assertEquals(i + " " + first, sampled[i], Arrays.asList(rows).subList(1, rows.length).contains(flats.getExample(i).toString()));
	}

	@Test
	public void objectsAreDrawnByTheirWeightsAndAtMostOnceWithoutReplacement() throws Exception
	{
		Bagging bagging = new Bagging(100);
		double[] weights = new double[flats.size()];
		// Only objects 2 and 5 have positive weight (1 and 3), so a with-replacement sample of 12
		// draws only them.
		weights[2] = 1;
		weights[5] = 3;
		boolean[] sampled = new boolean[flats.size()];
		sample(bagging, 1, true, weights, sampled);
		boolean[] expected = new boolean[flats.size()];
		expected[2] = expected[5] = true;
		assertArrayEquals(expected, sampled);

		// Without replacement the two objects of positive weight are drawn once each and no other.
		sampled = new boolean[flats.size()];
		// Without replacement the sample ends after the two objects of positive weight, short of
		// the 12 asked for.
		String two = sample(bagging, 1, false, weights, sampled);
		assertArrayEquals(two, expected, sampled);
		assertEquals(two, 2 + 1, two.split("\n").length);

		sampled = new boolean[flats.size()];
		// With equal weights, a 100% sample drawn without replacement takes each of the 12 objects
		// exactly once.
		String all = sample(bagging, 1, false, bagging.getEqualWeights(flats), sampled);
		for (boolean drawn : sampled)
			assertTrue(all, drawn);
	}

	@Test
	public void vcWeightsAreTheConsistenciesOfTheObjectsWithTheirUnions()
	{
		double[] weights = new Bagging(100).getVCWeights(new MonotonicUnionContainer(flats), new EpsilonPrimMeasure());
		// Indices are 0-based: weights[0] and weights[11] are the first and last flats, and
		// weights[4] and weights[8] are objects 5 and 9 of the class comment.
		assertEquals(1.0, weights[0], 0.0);
		assertEquals(1.0, weights[11], 0.0);
		// Object 5 (3 3 good) is contradicted by object 9 (3 3 fair).
		assertTrue(Arrays.toString(weights), weights[4] < 1.0 && weights[8] < 1.0);
		assertFalse(Arrays.toString(weights), weights[4] < 0.0);
	}
}
