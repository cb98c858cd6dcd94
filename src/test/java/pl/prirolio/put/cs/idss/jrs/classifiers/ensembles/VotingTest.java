/*
 * Checks MajorityVotingMethod and WeightedVotingMethod against stub base classifiers that ignore
 * the example and return a fixed result. voting wraps one result in an anonymous
 * SimpleClassifierWrapper whose build does nothing. votingFor wraps a suggestion with certainty
 * 1.0, and a null suggestion stands for an abstention. Each test builds an ensemble from such
 * stubs and classifies the placeholder example ANY. It then compares the suggestion, the certainty
 * and, for majority voting, the collected statistics.
 */
package pl.prirolio.put.cs.idss.jrs.classifiers.ensembles;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import pl.prirolio.put.cs.idss.jrs.classifiers.ClassificationResult;
import pl.prirolio.put.cs.idss.jrs.classifiers.DRSAClassificationResult;
import pl.prirolio.put.cs.idss.jrs.classifiers.SimpleClassificationResult;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.EnumDomain;
import pl.prirolio.put.cs.idss.jrs.types.EnumField;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.wrappers.SimpleClassifierWrapper;

/**
 * Majority and weighted voting of hand-made votes over the classes bad < fair < good.
 */
public class VotingTest
{
	private static final EnumDomain GRADES = new EnumDomain(new String[] { "bad", "fair", "good" });
	/**
	 * The stubs never read the example, so the value of its single field does not affect any
	 * result.
	 */
	private static final Example ANY = new Example(new Field[] { grade(0) });

	/**
	 * Each call makes a new field, so the assertions that compare grades can only hold through
	 * value equality.
	 */
	private static EnumField grade(int index)
	{
		return new EnumField(index, GRADES);
	}

	/** A base classifier that always gives the same result. */
	private static SimpleClassifierWrapper voting(ClassificationResult result)
	{
		return new SimpleClassifierWrapper()
		{
			public void build(MemoryContainer learningMemoryContainer)
			{
			}

			public ClassificationResult classify(Example example)
			{
				return result;
			}

			public Object clone()
			{
				// The stub has no state, so giving out the same instance as its clone is enough.
				return this;
			}
		};
	}

	private static SimpleClassifierWrapper votingFor(SimpleField suggestion)
	{
		return voting(new SimpleClassificationResult(suggestion, 1.0));
	}

	@Test
	public void theMajorityWinsWithItsShareOfTheVotesAndAbstentionsAreCounted()
	{
		// Four votes: good twice, fair once and one abstention.
		MajorityVotingMethod method = new MajorityVotingMethod(new SimpleClassifierWrapper[] { votingFor(grade(2)), votingFor(null), votingFor(grade(2)),
				votingFor(grade(1)) });
		ClassificationResult result = method.classify(ANY);
		assertEquals(grade(2), result.getSuggestion());
		// Certainty is good's share of all four classifiers, the abstention included: 2 / 4 = 0.5.
		assertEquals(0.5, result.getCertainty(), 1e-9);
		assertEquals(1, method.getClassificationStatisticsCollector().getUnknownClassifications());
		assertEquals(Integer.valueOf(2), method.getClassificationStatisticsCollector().getSuggestions().get(grade(2)));

		// When the only classifier abstains, the result carries an unknown suggestion and zero
		// certainty.
		result = new MajorityVotingMethod(new SimpleClassifierWrapper[] { votingFor(null) }).classify(ANY);
		assertEquals(Field.UNKNOWN, result.getSuggestion().isUnknown());
		assertEquals(0.0, result.getCertainty(), 0.0);
	}

	@Test
	public void weightsDecideAndAnIntervalSharesItsWeightWhenIntervalsAreOn()
	{
		SimpleClassifierWrapper[] classifiers = { votingFor(grade(1)), votingFor(grade(2)), voting(new DRSAClassificationResult(grade(2), grade(0), 0.5)) };
		SimpleField[] grades = { grade(0), grade(1), grade(2) };
		// Weights pair with the classifiers by position and sum to 1.2, which divides the
		// certainties below; grades lists the classes an interval's weight can be spread over.
		WeightedVotingMethod method = new WeightedVotingMethod(classifiers, new double[] { 0.5, 0.3, 0.4 }, grades);
		// Without intervals the interval's cautious suggestion is none: fair 0.5 beats good 0.3.
		ClassificationResult result = method.classify(ANY);
		assertEquals(grade(1), result.getSuggestion());
		// 0.5 / 1.2 is about 0.417.
		assertEquals(0.5 / 1.2, result.getCertainty(), 1e-9);

		// Split over bad, fair and good, the interval adds 0.4/3 to each: good 0.433 < fair 0.633.
		method.setIntervalsSetting(WeightedVotingMethod.WVINTERVALS);
		result = method.classify(ANY);
		assertEquals(grade(1), result.getSuggestion());
		// (0.5 + 0.133) / 1.2 is about 0.528, and bad gets only 0.133.
		assertEquals((0.5 + 0.4 / 3) / 1.2, result.getCertainty(), 1e-9);
	}
}
