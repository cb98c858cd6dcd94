package pl.prirolio.put.cs.idss.jrs.rules;

import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.core.InvalidOperationException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Example;

/**
 * Statistics of a rule on its learning table. X is the rule's class (the learning examples
 * fulfilling a decision, or its positive examples, see Rule.consistencyIn), N the neutral examples (unknown decision) and ¬X the others; C the
 * covered examples. Support |C ∩ X|; confidence |C ∩ X| / (|C| - |C ∩ N|); coverage factor
 * |C ∩ X| / |X|; inconsistency measure epsilon |C ∩ ¬X| / |¬X|; epsilon' |C ∩ ¬X| / |X|.
 * <p>
 * Values are computed from the rule when first asked for and kept until the rule changes (reset).
 * A value set by a setter is returned instead (a rule read from a file, which has no learning
 * table, has only such values).
 */
public class RuleStatistics
{
	protected final Rule rule;
	/** Numbers of the covered examples, and counts |C ∩ X|, |C ∩ N|, |X|, |N| (null: not computed). */
	private int[] covered;
	private int[] counts;
	private Integer support, quantityOfCoveredExamples;
	private Double confidence, coverageFactor, inconsistencyMeasureValue, epsilonPrimMeasureValue;
	private int[] numbersOfCoveredExamples, numbersOfSupportingExamples;

	public RuleStatistics(Rule rule)
	{
		this.rule = rule;
	}

	/** Forgets computed and set values. */
	public void reset()
	{
		covered = counts = numbersOfCoveredExamples = numbersOfSupportingExamples = null;
		support = quantityOfCoveredExamples = null;
		confidence = coverageFactor = inconsistencyMeasureValue = epsilonPrimMeasureValue = null;
	}

	/** Whether the values can be given: the rule has a learning table, or values were set. */
	public boolean isAvailable()
	{
		return rule.getLearningMemoryContainer() != null || support != null;
	}

	private MemoryContainer table()
	{
		MemoryContainer table = rule.getLearningMemoryContainer();
		if (table == null)
			throw new InvalidOperationException("Statistics of a rule without learning memory container are not set.");
		return table;
	}

	private void compute()
	{
		if (counts != null)
			return;
		MemoryContainer table = table();
		ArrayList<Integer> list = new ArrayList<Integer>();
		counts = new int[4];
		for (int i = 0; i < table.size(); i++)
		{
			boolean inClass = rule.belongsToRuleClass(i), neutral = rule.getSetOfNeutralExamplesNumbers().contains(i);
			counts[2] += inClass ? 1 : 0;
			counts[3] += neutral ? 1 : 0;
			if (rule.covers(table.getExample(i)))
			{
				list.add(i);
				counts[0] += inClass ? 1 : 0;
				counts[1] += neutral ? 1 : 0;
			}
		}
		covered = list.stream().mapToInt(Integer::intValue).toArray();
	}

	/** {|C|, |C ∩ X|, |C ∩ N|} of the rule with the condition added (the rule unchanged). */
	private int[] countsAssumingThatConditionIsAddedToRule(Condition condition)
	{
		compute();
		MemoryContainer table = table();
		int[] result = new int[3];
		for (int i : covered)
		{
			Example example = table.getExample(i);
			if (condition.fulfilledBy(example))
			{
				result[0]++;
				result[1] += rule.belongsToRuleClass(i) ? 1 : 0;
				result[2] += rule.getSetOfNeutralExamplesNumbers().contains(i) ? 1 : 0;
			}
		}
		return result;
	}

	private int quantityOfNegativeExamples()
	{
		return table().size() - counts[2] - counts[3];
	}

	/** inUnion / (covered - neutral); 0 when nothing but neutral examples is covered. */
	public static double getConfidence(int quantityOfExamplesInUnion, int quantityOfCoveredExamples, int quantityOfNeutralExamples)
	{
		int counted = quantityOfCoveredExamples - quantityOfNeutralExamples;
		return counted <= 0 ? 0.0 : (double) quantityOfExamplesInUnion / counted;
	}

	/** The greatest epsilon' of a rule for a class of the size: all other non-neutral examples covered. */
	public static double getGeneratedRuleMaximumEpsilonPrimMeasureValue(MemoryContainer memoryContainer, int approximatedEntitySize, int quantityOfNeutralExamples)
	{
		return (double) (memoryContainer.size() - approximatedEntitySize - quantityOfNeutralExamples) / approximatedEntitySize;
	}

	public int getSupport()
	{
		if (support != null)
			return support;
		compute();
		return counts[0];
	}

	public int getQuantityOfCoveredExamples()
	{
		if (quantityOfCoveredExamples != null)
			return quantityOfCoveredExamples;
		compute();
		return covered.length;
	}

	public int[] getNumbersOfCoveredExamples()
	{
		if (numbersOfCoveredExamples != null)
			return numbersOfCoveredExamples;
		compute();
		return covered.clone();
	}

	/** Numbers of the covered examples of the rule's class. */
	public int[] getNumbersOfSupportingExamples()
	{
		if (numbersOfSupportingExamples != null)
			return numbersOfSupportingExamples;
		return select(true);
	}

	/** Numbers of the covered examples against the rule's class (neither in it nor neutral). */
	public int[] getNumbersOfNegativeCoveredExamples()
	{
		return select(false);
	}

	private int[] select(boolean inClass)
	{
		compute();
		return java.util.Arrays.stream(covered).filter(i -> rule.belongsToRuleClass(i) == inClass
				&& (inClass || !rule.getSetOfNeutralExamplesNumbers().contains(i))).toArray();
	}

	public int getQuantityOfNegativeCoveredExamples()
	{
		compute();
		return covered.length - counts[0] - counts[1];
	}

	public double getConfidence()
	{
		if (confidence != null)
			return confidence;
		compute();
		return getConfidence(counts[0], covered.length, counts[1]);
	}

	public double getCoverageFactor()
	{
		if (coverageFactor != null)
			return coverageFactor;
		compute();
		return counts[2] == 0 ? 0.0 : (double) counts[0] / counts[2];
	}

	public double getInconsistencyMeasureValue()
	{
		if (inconsistencyMeasureValue != null)
			return inconsistencyMeasureValue;
		compute();
		int negative = quantityOfNegativeExamples();
		return negative == 0 ? 0.0 : (double) getQuantityOfNegativeCoveredExamples() / negative;
	}

	public double getEpsilonPrimMeasureValue()
	{
		if (epsilonPrimMeasureValue != null)
			return epsilonPrimMeasureValue;
		compute();
		return counts[2] == 0 ? 0.0 : (double) getQuantityOfNegativeCoveredExamples() / counts[2];
	}

	public int getSupportAssumingThatConditionIsAddedToRule(Condition condition)
	{
		return countsAssumingThatConditionIsAddedToRule(condition)[1];
	}

	public int getQuantityOfCoveredExamplesAssumingThatConditionIsAddedToRule(Condition condition)
	{
		return countsAssumingThatConditionIsAddedToRule(condition)[0];
	}

	public double getConfidenceAssumingThatConditionIsAddedToRule(Condition condition)
	{
		int[] assumed = countsAssumingThatConditionIsAddedToRule(condition);
		return getConfidence(assumed[1], assumed[0], assumed[2]);
	}

	public double getInconsistencyMeasureValueAssumingThatConditionIsAddedToRule(Condition condition)
	{
		int[] assumed = countsAssumingThatConditionIsAddedToRule(condition);
		int negative = quantityOfNegativeExamples();
		return negative == 0 ? 0.0 : (double) (assumed[0] - assumed[1] - assumed[2]) / negative;
	}

	public double getEpsilonPrimMeasureValueAssumingThatConditionIsAddedToRule(Condition condition)
	{
		int[] assumed = countsAssumingThatConditionIsAddedToRule(condition);
		return counts[2] == 0 ? 0.0 : (double) (assumed[0] - assumed[1] - assumed[2]) / counts[2];
	}

	public void setSupport(int support)
	{
		this.support = support;
	}

	public void setQuantityOfCoveredExamples(int quantityOfCoveredExamples)
	{
		this.quantityOfCoveredExamples = quantityOfCoveredExamples;
	}

	public void setConfidence(double confidence)
	{
		this.confidence = confidence;
	}

	public void setCoverageFactor(double coverageFactor)
	{
		this.coverageFactor = coverageFactor;
	}

	public void setInconsistencyMeasureValue(double inconsistencyMeasureValue)
	{
		this.inconsistencyMeasureValue = inconsistencyMeasureValue;
	}

	public void setEpsilonPrimMeasureValue(double epsilonPrimMeasureValue)
	{
		this.epsilonPrimMeasureValue = epsilonPrimMeasureValue;
	}

	public void setNumbersOfCoveredExamples(int[] numbersOfCoveredExamples)
	{
		this.numbersOfCoveredExamples = numbersOfCoveredExamples;
	}

	public void setNumbersOfSupportingExamples(int[] numbersOfSupportingExamples)
	{
		this.numbersOfSupportingExamples = numbersOfSupportingExamples;
	}
}
