/*
 * Adapts the VC-DomLEM search to a measure where lower values are better. Each hook that reads,
 * stores or compares a rule's measure picks epsilon' or plain inconsistency through epsilonPrim.
 * That choice follows optimizedRuleConsistencyMeasure as set by
 * setOptimizedRuleConsistencyMeasure. Candidate conditions are ranked by the value they would
 * give, with ties broken by support. Positive examples skip any per-example consistency check.
 */
package pl.prirolio.put.cs.idss.jrs.rules;

import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.approximations.ApproximatedEntity;
import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicDecisionClass;
import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicUnion;
import pl.prirolio.put.cs.idss.jrs.approximations.Union;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Field;

/**
 * VC-DomLEM variant whose variable consistency measure is the rule's inconsistency: epsilon, or
 * epsilon' when the unions use it (Union measure 2). Lower is better, 0 is the most restrictive
 * value, and a rule is good enough when its measure is at most the threshold. It accepts monotonic
 * unions and monotonic decision classes. As the measure is monotonic, every object of a lower
 * approximation is sufficiently consistent: donors are all different positive examples (mode 0,
 * the default) or the border ones (2).
 */
public class MonotonicVCDomLem extends VCDomLem
{
	public static final int DEFAULT_MODE_OF_POSITIVE_EXAMPLES_FOR_VCDRSA = 0;

	/**
	 * True only for code 3; code 2 selects the statistics' inconsistency measure, and the read,
	 * what-if and store methods below all follow this choice.
	 */
	private boolean epsilonPrim()
	{
		return optimizedRuleConsistencyMeasure == 3;
	}

	@Override
	protected boolean evaluateConditionAndUpdateBestConditionIfNeeded(Rule rule, Condition condition)
	{
		double value = getVariableConsistencyMeasureValueAssumingThatConditionIsAddedToRule(rule, condition);
		int support = rule.getRuleStatistics().getSupportAssumingThatConditionIsAddedToRule(condition);
		// A candidate replaces the best when there is none yet, when its measure is lower, or when
		// the measures are equal and its support is higher. Against a best of 0.1 with support 4,
		// a candidate of 0.1 with support 5 wins, while 0.2 with support 9 loses.
		if (bestCondition == null || value < bestConditionVCDRSAMeasureValue || (value == bestConditionVCDRSAMeasureValue && support > bestConditionSupport))
		{
			saveBestCondition(condition, value, support);
			return true;
		}
		return false;
	}

	@Override
	protected boolean variableConsistencyMeasureValueIsTheMostRestrictiveOne(double variableConsistencyMeasureValue)
	{
		// The comparison is exact, so a small positive value left by rounding is not treated as
		// the most restrictive.
		return variableConsistencyMeasureValue == 0.0;
	}

	@Override
	protected boolean variableConsistencyMeasureIsMonotonic()
	{
		return true;
	}

	@Override
	protected boolean variableConsistencyMeasureValueIsGoodEnough(Rule rule, double variableConsistencyMeasureValueThreshold)
	{
		// The bound is inclusive: with threshold 0.05, a rule measuring exactly 0.05 still passes.
		return getVariableConsistencyMeasureValue(rule) <= variableConsistencyMeasureValueThreshold;
	}

	@Override
	protected double getVariableConsistencyMeasureValue(Rule rule)
	{
		return epsilonPrim() ? rule.getRuleStatistics().getEpsilonPrimMeasureValue() : rule.getRuleStatistics().getInconsistencyMeasureValue();
	}

	@Override
	protected double getVariableConsistencyMeasureValueAssumingThatConditionIsAddedToRule(Rule rule, Condition condition)
	{
		return epsilonPrim() ? rule.getRuleStatistics().getEpsilonPrimMeasureValueAssumingThatConditionIsAddedToRule(condition)
				: rule.getRuleStatistics().getInconsistencyMeasureValueAssumingThatConditionIsAddedToRule(condition);
	}

	@Override
	protected void setVariableConsistencyMeasureValue(Rule rule, double variableConsistencyMeasureValue)
	{
		if (epsilonPrim())
			rule.getRuleStatistics().setEpsilonPrimMeasureValue(variableConsistencyMeasureValue);
		else
			rule.getRuleStatistics().setInconsistencyMeasureValue(variableConsistencyMeasureValue);
	}

	@Override
	protected int compareVariableConsistencyMeasureValues(double variableConsistencyMeasureValue1, double variableConsistencyMeasureValue2)
	{
		// The arguments are swapped so the lower measure ranks higher: comparing 0.1 with 0.3
		// gives a positive result.
		return Double.compare(variableConsistencyMeasureValue2, variableConsistencyMeasureValue1);
	}

	@Override
	protected boolean approximatedEntityIsCompatible(ApproximatedEntity approximatedEntity)
	{
		return approximatedEntity instanceof MonotonicUnion || approximatedEntity instanceof MonotonicDecisionClass;
	}

	/** 2 (epsilon), or 3 (epsilon') when the unions use it. */
	@Override
	protected void setOptimizedRuleConsistencyMeasure()
	{
		// The static union setting is read on each call, so a later change to it takes effect only
		// when this runs again.
		optimizedRuleConsistencyMeasure = Union.getMeasure() == 2 ? 3 : 2;
	}

	@Override
	protected boolean reconsiderUsedCriteria()
	{
		return true;
	}

	@Override
	protected ArrayList<Integer> findAllDifferentSufficientlyConsistentExamples(int[] lowerApproximationExamplesNumbers, MemoryContainer memoryContainer,
			int type, Field basicClass, double variableConsistencyMeasureValueThreshold, int decisionAttributeNumber)
	{
		// The threshold, type, class and decision attribute are ignored, so the result depends
		// only on the lower-approximation numbers and the table.
		return findAllDifferentExamples(lowerApproximationExamplesNumbers, memoryContainer);
	}

	@Override
	public void setModeOfPositiveExamplesForVCDRSA(int modeOfPositiveExamplesForVCDRSA)
	{
		// Any other mode, such as 1, throws before the field is assigned, so the previous mode is
		// kept.
		if (modeOfPositiveExamplesForVCDRSA != 0 && modeOfPositiveExamplesForVCDRSA != 2)
			throw new InvalidValueException("Mode of positive examples for VC-DRSA is invalid.");
		this.modeOfPositiveExamplesForVCDRSA = modeOfPositiveExamplesForVCDRSA;
	}

	@Override
	public void setDefaultModeOfPositiveExamplesForVCDRSA()
	{
		setModeOfPositiveExamplesForVCDRSA(DEFAULT_MODE_OF_POSITIVE_EXAMPLES_FOR_VCDRSA);
	}
}
