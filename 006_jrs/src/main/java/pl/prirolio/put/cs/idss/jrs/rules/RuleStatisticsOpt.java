package pl.prirolio.put.cs.idss.jrs.rules;

import java.util.Arrays;

/**
 * Statistics of an OptRule, used by VCDomLemOpt: measured against the rule's positive examples
 * (support: covered positive examples; confidence: support / covered), with the statistics of the
 * rule with a condition added.
 */
public class RuleStatisticsOpt extends RuleStatistics
{
	public RuleStatisticsOpt(OptRule rule)
	{
		super(rule);
		rule.consistencyIn = 0;
	}

	public OptRule getRule()
	{
		return (OptRule) rule;
	}

	public double getConfidence(int support, int quantityOfCoveredExamples)
	{
		return quantityOfCoveredExamples == 0 ? 0.0 : (double) support / quantityOfCoveredExamples;
	}

	/** {support, quantity of covered examples, confidence} of the rule with the condition added. */
	public double[] getFastStatisticsAssumingThatConditionIsAddedToRule(Condition condition)
	{
		int support = getSupportAssumingThatConditionIsAddedToRule(condition), covered = getQuantityOfCoveredExamplesAssumingThatConditionIsAddedToRule(condition);
		return new double[] { support, covered, getConfidence(support, covered) };
	}

	public int[] getNumbersOfCoveredExamplesAssumingThatConditionIsAddedToRule(Condition condition)
	{
		return filter(getNumbersOfCoveredExamples(), condition);
	}

	public int[] getNumbersOfSupportingExamplesAssumingThatConditionIsAddedToRule(Condition condition)
	{
		return filter(getNumbersOfSupportingExamples(), condition);
	}

	private int[] filter(int[] numbers, Condition condition)
	{
		return Arrays.stream(numbers).filter(i -> condition.fulfilledBy(rule.getLearningMemoryContainer().getExample(i))).toArray();
	}
}
