/*
 * Confidence-based variant of the VCDomLem learner that supplies its overridable hooks. Candidate
 * conditions are ranked by the confidence the rule would have after adding them, with ties broken
 * by support. Confidence is also the measure that is read, written, compared and checked against
 * thresholds. Only standard unions and decision classes are accepted as approximated entities.
 * findAllDifferentSufficientlyConsistentExamples selects the lower-approximation examples whose
 * dominance cone reaches the confidence threshold, and drops any example whose active condition
 * attribute values equal those of one already selected.
 */
package pl.prirolio.put.cs.idss.jrs.rules;

import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.approximations.ApproximatedEntity;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardDecisionClass;
import pl.prirolio.put.cs.idss.jrs.approximations.StandardUnion;
import pl.prirolio.put.cs.idss.jrs.cbr.types.SimilarityField;
import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerAttrManager;
import pl.prirolio.put.cs.idss.jrs.dominance.DominanceConeCalculator;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

public class StandardVCDomLem extends VCDomLem {

	//constants
	public static final int DEFAULT_MODE_OF_POSITIVE_EXAMPLES_FOR_VCDRSA = 1;

	//default parameter values for all learners
	//if set to "true", each created rule will have at least one condition
	public static final boolean DEFAULT_EACH_RULE_MUST_HAVE_AT_LEAST_ONE_CONDITION = false;

	//for this learner
	public boolean eachRuleMustHaveAtLeastOneCondition = DEFAULT_EACH_RULE_MUST_HAVE_AT_LEAST_ONE_CONDITION;

	public StandardVCDomLem() {
	}

	/**
	 * Both constructors pass every argument unchanged to VCDomLem; this one takes an array of
	 * thresholds and the next takes a single threshold.
	 */
	public StandardVCDomLem(ApproximatedEntity[] approximatedEntities,
			double[] variableConsistencyParameterValueThresholds, 
			ApproximatedEntityDecisionsPredictor approximatedEntityDecisionsPredictor,
			int type, int characteristicDecisionClassUsageTip,
			ConditionValidator conditionValidator,
			MemoryContainer learningMemoryContainer,
			int conditionsSelectionMethod,
			int negativeExamplesTreatment) {	
		super(approximatedEntities, variableConsistencyParameterValueThresholds, 
				approximatedEntityDecisionsPredictor,
				type, characteristicDecisionClassUsageTip, conditionValidator,
				learningMemoryContainer,
				conditionsSelectionMethod,
				negativeExamplesTreatment);
	}

	//alternative constructor
	public StandardVCDomLem(ApproximatedEntity[] approximatedEntities,
			double variableConsistencyParameterValueThreshold, 
			ApproximatedEntityDecisionsPredictor approximatedEntityDecisionsPredictor,
			int type, int characteristicDecisionClassUsageTip,
			ConditionValidator conditionValidator,
			MemoryContainer learningMemoryContainer,
			int conditionsSelectionMethod,
			int negativeExamplesTreatment) {	
		super(approximatedEntities, variableConsistencyParameterValueThreshold, 
				approximatedEntityDecisionsPredictor,
				type, characteristicDecisionClassUsageTip,
				conditionValidator,
				learningMemoryContainer,
				conditionsSelectionMethod,
				negativeExamplesTreatment);
	}

	@Override
	protected boolean evaluateConditionAndUpdateBestConditionIfNeeded(Rule rule, Condition condition) {
		// After the null-rule check, a null condition returns false when a best condition exists
		// and throws when none does. A candidate replaces the saved best when its projected
		// confidence is higher, or equal with larger support. For example, a best of confidence
		// 0.8 with support 5 is replaced by 0.8 with support 7 or by 0.9 with support 1, but not
		// by 0.8 with support 5.
		if (rule == null)
			throw new NullPointerException("Rule can't be null.");

		// The first non-null candidate is saved without comparison, because there is nothing yet
		// to compare it against.
		if (condition != null && bestCondition == null) {
			int support = rule.getRuleStatistics().getSupportAssumingThatConditionIsAddedToRule(condition);
			double confidence = rule.getRuleStatistics().getConfidenceAssumingThatConditionIsAddedToRule(condition);
			saveBestCondition(condition, confidence, support);
			return true;
		} else if (condition == null && bestCondition != null) {
			return false;
		} else if (condition == null && bestCondition == null) {
			throw new NullPointerException("Both checked conditions are null.");
		} else {//both are not null
			int support = rule.getRuleStatistics().getSupportAssumingThatConditionIsAddedToRule(condition);
			double confidence = rule.getRuleStatistics().getConfidenceAssumingThatConditionIsAddedToRule(condition);
			if (confidence > bestConditionVCDRSAMeasureValue
					|| (confidence == bestConditionVCDRSAMeasureValue && support > bestConditionSupport)) {
				saveBestCondition(condition, confidence, support);
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	protected boolean variableConsistencyMeasureValueIsTheMostRestrictiveOne(double confidenceMeasureValue) {
		// The comparison with 1.0 is exact, so a confidence of 0.9999 is not the most restrictive
		// value.
		if (confidenceMeasureValue == 1.0)
			return true;
		else
			return false;
	}

	@Override
	protected boolean eachRuleMustHaveAtLeastOneCondition() {
		return eachRuleMustHaveAtLeastOneCondition;
	}

	@Override
	protected boolean variableConsistencyMeasureIsMonotonic() {
		return false;
	}

	@Override
	protected boolean variableConsistencyMeasureValueIsGoodEnough(Rule rule, double confidenceMeasureValueThreshold) {
		// The threshold is inclusive: a rule with confidence 0.8 meets a threshold of 0.8.
		if (rule.getRuleStatistics().getConfidence() >= confidenceMeasureValueThreshold)
			return true;
		else
			return false;
	}

	/**
	 * This getter, the next getter and the setter all go through the rule's RuleStatistics
	 * confidence, which is the only measure this learner reads and writes.
	 */
	@Override
	protected double getVariableConsistencyMeasureValue(Rule rule) {
		return rule.getRuleStatistics().getConfidence();
	}

	@Override
	protected double getVariableConsistencyMeasureValueAssumingThatConditionIsAddedToRule(Rule rule, Condition condition) {
		return rule.getRuleStatistics().getConfidenceAssumingThatConditionIsAddedToRule(condition);
	}

	@Override
	protected void setVariableConsistencyMeasureValue(Rule rule, double confidenceMeasureValue) {
		rule.getRuleStatistics().setConfidence(confidenceMeasureValue);
	}

	@Override
	protected int compareVariableConsistencyMeasureValues(double confidenceMeasureValue1, double confidenceMeasureValue2) {
		// Orders confidences ascending, returning -1, 0 or 1 for less, equal or greater.
		if (confidenceMeasureValue1 < confidenceMeasureValue2)
			return -1;
		else if (confidenceMeasureValue1 == confidenceMeasureValue2)
			return 0;
		else
			return 1;
	}

	//only unions of decision classes and decision classes allowed
	@Override
	protected boolean approximatedEntityIsCompatible(ApproximatedEntity approximatedEntity) {
		// Anything other than a StandardUnion or StandardDecisionClass gives false, including
		// null, because instanceof is false for null.
		if (!(approximatedEntity instanceof StandardUnion) && 
				!(approximatedEntity instanceof StandardDecisionClass))
			return false;

		return true;
	}

	@Override
	protected void setOptimizedRuleConsistencyMeasure() {
		//confidence is the optimized measure
		optimizedRuleConsistencyMeasure = 1;
	}

	@Override
	protected boolean reconsiderUsedCriteria() {
		return true;
	}

	@Override
	protected ArrayList<Integer> findAllDifferentSufficientlyConsistentExamples(int[] lowerApproximationExamplesNumbers,
			MemoryContainer memoryContainer, int type, Field basicClass, 
			double variableConsistencyMeasureValueThreshold, int decisionAttributeNumber) {
		// A negative number makes the method look up the decision attribute itself. A lookup
		// result of -1 means the container does not have exactly one active decision attribute.
		if (decisionAttributeNumber < 0) {
			decisionAttributeNumber = MemoryContainerAttrManager.getNumberOfTheOnlyActiveDecisionAttribute(memoryContainer);
			if (decisionAttributeNumber == -1)
				throw new InvalidValueException("Memory container does not contain exactly one active decision attribute.");
		}

		ArrayList<Integer> allDifferentSufficientlyConsistentExamples = new ArrayList<Integer>();

		//check if upward or downward cones will be used
		//only examples inside dominance cones have to be considered
		//preference type of decision attribute: 1 - gain, 2 - cost
		int compareToMultiplier;
		// The multiplier sets the sign of compareTo_2 results so that a product of zero or more
		// means the cone example belongs to the considered union.
		if (memoryContainer.getAttribute(decisionAttributeNumber).getPreferenceType() == Attribute.PRET_GAIN)
			compareToMultiplier = 1;
		else if (memoryContainer.getAttribute(decisionAttributeNumber).getPreferenceType() == Attribute.PRET_COST)
			compareToMultiplier = -1;
		else
			throw new InvalidValueException("Invalid preference type of decision attribute in memory container. Should be GAIN or COST.");

		//convert type of union into type of dominance cone
		int dominanceConeType;
		// Type 0 keeps the multiplier and uses cone type 0; type 1 uses cone type 1 and flips the
		// sign. Example: for a gain decision attribute and type 1 the multiplier is -1. A cone
		// example whose decision compares below basicClass then gives a positive product and is
		// counted in the union, as is an equal one.
		if (type == 0) {
			dominanceConeType = 0;
		} else if (type == 1) {
			dominanceConeType = 1;
			//compareToMultiplier must be inverted as the relations between examples are reversed
			compareToMultiplier *= (-1);
		} else {
			throw new InvalidValueException("Invalid type of union of decision classes. Should be ASCENDING or DESCENDING.");
		}

		//aim: find examples from lower approximation that are consistent to some extent defined by "variableConsistencyMeasureValueThreshold"
		for (int i = 0; i < lowerApproximationExamplesNumbers.length; i++) {
			int currentExampleNumber = lowerApproximationExamplesNumbers[i];

			boolean sufficientlyConsistentExampleFound = false;

			// Only examples in the current example's dominance cone are examined. Each one is
			// counted in the union when the signed comparison is zero or more, and as neutral when
			// the comparison returns null. All other cone examples count only toward the cone
			// size.
			int numbersOfDominanceConeExamples[] = DominanceConeCalculator.findNumbersOfDominanceConeExamples(currentExampleNumber, memoryContainer, dominanceConeType);
			int quantityOfExamplesFromConsideredUnionInDominanceCone = 0;
			int quantityOfNeutralExamplesInDominanceCone = 0;
			for (int j = 0; j < numbersOfDominanceConeExamples.length; j++) {
				int otherExampleNumber = numbersOfDominanceConeExamples[j];
				Integer comparisonResult = (memoryContainer.getExample(otherExampleNumber).getField(decisionAttributeNumber)).compareTo_2(basicClass);
				if (comparisonResult != null && comparisonResult * compareToMultiplier >= 0)
					quantityOfExamplesFromConsideredUnionInDominanceCone++;
				else if (comparisonResult == null)
					quantityOfNeutralExamplesInDominanceCone++;
			}

			// Confidence comes from the union count, the full cone size and the neutral count, and
			// the threshold is inclusive.
			double currentExampleConfidence = RuleStatistics.getConfidence(quantityOfExamplesFromConsideredUnionInDominanceCone, numbersOfDominanceConeExamples.length, quantityOfNeutralExamplesInDominanceCone);
			if (currentExampleConfidence >= variableConsistencyMeasureValueThreshold)
				sufficientlyConsistentExampleFound = true;

			if (sufficientlyConsistentExampleFound) {
				//note: if equal examples found (comparing only active condition attributes) -> return only one of them
				boolean equalExampleFound = false;
				for (int j = 0; j < allDifferentSufficientlyConsistentExamples.size(); j++) {
					boolean examplesEqual = true;
					for (int k = 0; k < memoryContainer.getAttrCount(); k++) {
						Attribute attribute = memoryContainer.getAttribute(k);
						if (!attribute.getActive() || attribute.getKind() != Attribute.KIND_CONDITION)
							continue;

						Field field1 = memoryContainer.getExample(currentExampleNumber).getField(k);
						Field field2 = memoryContainer.getExample(allDifferentSufficientlyConsistentExamples.get(j)).getField(k);
						// Simple fields are equal when both are unknown, or when both are known
						// and compareTo_2 gives 0; one known and one unknown field makes the
						// examples differ.
						if (attribute.getInitialValue() instanceof SimpleField) {
							if (field1.isUnknown() == Field.KNOWN && field2.isUnknown() == Field.UNKNOWN) {
								examplesEqual = false;
								break;
							} else if (field1.isUnknown() == Field.UNKNOWN && field2.isUnknown() == Field.KNOWN) {
								examplesEqual = false;
								break;
							} else if ((field1.isUnknown() == Field.UNKNOWN && field2.isUnknown() == Field.UNKNOWN)
									|| field1.compareTo_2(field2).intValue() == 0) {
								continue;
							} else {
								examplesEqual = false;
								break;
							}
						} else if (attribute.getInitialValue() instanceof PairField) {
							// Pair and similarity fields count as equal only when checkDominance
							// returns 2 under the attribute's preference type; any other result
							// marks the examples as different.
							int dominance = ((PairField)field1).checkDominance((PairField)field2, attribute.getPreferenceType());
							//2 means equality of fields
							if (dominance == 2) {
								continue;
							} else {
								examplesEqual = false;
								break;
							}
						} else if (attribute.getInitialValue() instanceof SimilarityField) {
							int dominance = ((SimilarityField)field1).checkDominance((SimilarityField)field2, attribute.getPreferenceType());
							if (dominance == 2) {
								continue;
							} else {
								examplesEqual = false;
								break;
							}
						} else {
							// An active condition attribute of any other value type aborts the
							// whole search with an exception instead of treating its fields as
							// different.
							throw new InvalidTypeException("Not acceptable type of initial value in memory container for active condition attribute number " + k + ". Should be simple field, pair field or similarity field.");
						}
					}
					if (examplesEqual) {
						equalExampleFound = true;
						break;
					}
				}
				// Adds the example only when no kept example matched it on every active condition
				// attribute.
				if (!equalExampleFound) 
					allDifferentSufficientlyConsistentExamples.add(currentExampleNumber);
			}
		}//check next example from lower approximation

		return allDifferentSufficientlyConsistentExamples;
	}

	@Override
	public void setModeOfPositiveExamplesForVCDRSA(int modeOfPositiveExamplesForVCDRSA) {
		// Only modes 1 and 2 are accepted, and the default mode 1 passes through the same check.
		if (modeOfPositiveExamplesForVCDRSA != 1 
				&& modeOfPositiveExamplesForVCDRSA != 2)
			throw new InvalidValueException("Mode of positive examples for VC-DRSA is invalid.");

		this.modeOfPositiveExamplesForVCDRSA = modeOfPositiveExamplesForVCDRSA;
	}

	@Override
	public void setDefaultModeOfPositiveExamplesForVCDRSA() {
		setModeOfPositiveExamplesForVCDRSA(DEFAULT_MODE_OF_POSITIVE_EXAMPLES_FOR_VCDRSA);
	}

}
