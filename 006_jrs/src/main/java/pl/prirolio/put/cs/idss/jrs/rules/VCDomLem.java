package pl.prirolio.put.cs.idss.jrs.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import pl.prirolio.put.cs.idss.jrs.approximations.ApproximatedEntity;
import pl.prirolio.put.cs.idss.jrs.approximations.Union;
import pl.prirolio.put.cs.idss.jrs.cbr.types.SimilarityField;
import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * VC-DomLEM: induction of a minimal set of decision rules by sequential covering. For each
 * approximated entity (union of classes, or class), its positive examples are its lower
 * approximation (certain rules, type 0) or upper approximation (possible rules, type 1, only at the
 * most restrictive threshold) at the consistency threshold. Rules are grown one at a time from an
 * empty rule by adding the best elementary condition (subclass hooks: the variable consistency
 * measure, ties by support) built from the values of condition donors, until the rule's measure
 * is good enough for the threshold and it covers no negative example the treatment forbids; the
 * donors it covers are then done. Conditions are "attribute >= value" for the at-least rules of
 * upward unions (usage tip 3), "<=" for at-most rules (4) on criteria, "=" otherwise (and for tip 5).
 * <p>
 * Donors: all different positive examples (mode 0), the sufficiently consistent ones (mode 1, VC
 * only) or the border ones, whose dominance cone holds no other different positive example (2).
 * Conditions selection: 0 all conditions of a rule from one donor (the one of its first condition),
 * 1 each condition from a donor still fulfilling the rule's conditions. Negative examples
 * treatment (VC only): 0 cover none, 1 only those inconsistent with the lower approximation, 2 also
 * those of the boundary, 3 any. Options: delete redundant conditions of each rule, rules that are
 * not minimal (a rule at least as general with a decision at least as strong, and, when checked,
 * a measure at least as good, precedes it), redundant rules (greedily, the weakest rule whose
 * covered positive examples are all covered by others), and stop after a rate of positive
 * examples is covered or a number of rules is induced (-1: off). A donor whose own values (its
 * known ones) don't make a good enough rule is left out: e.g. an object with an unknown value has a
 * dominance cone that no condition on known values describes.
 */
public abstract class VCDomLem
{
	public static final int CHOOSE_CONDITIONS_FROM_ONE_OBJECT = 0;
	public static final int MIX_CONDITIONS_FROM_DIFFERENT_OBJECTS = 1;
	public static final int COVER_NONE_OF_NEGATIVE_EXAMPLES = 0;
	public static final int COVER_ONLY_INCONSISTENT_NEGATIVE_EXAMPLES = 1;
	public static final int COVER_ONLY_INCONSISTENT_AND_BOUNDARY_NEGATIVE_EXAMPLES = 2;
	public static final int COVER_ANY_NEGATIVE_EXAMPLES = 3;

	/** Default of the learners that don't set their own: a rule must have a condition. */
	public static boolean eachRuleMustHaveAtLeastOneCondition = false;

	public boolean deleteRedundantConditions = true;
	public boolean deleteRedundantRules = true;
	public boolean deleteNotMinimalRules = true;
	public boolean checkVCDRSAMeasureValueDuringMinimalityTest = true;

	protected Condition bestCondition;
	protected double bestConditionVCDRSAMeasureValue;
	protected int bestConditionSupport;
	protected int modeOfPositiveExamplesForVCDRSA;
	protected int modeOfPositiveExamplesForDRSA = 0;
	/** The measure the rules optimise: -1 none yet, 1 confidence, 2 epsilon, 3 epsilon'. */
	protected int optimizedRuleConsistencyMeasure = -1;
	/** The examples the measure is computed against: 0 the approximation, 2 (default) the entity (set). */
	protected int consistencyIn = 2;
	private int maxQuantityOfRulesForPositiveExamples = -1;
	private double minRateOfCoveredPositiveExamples = -1;

	/** Parameters of the constructor that takes them, for generateRules(). */
	private ApproximatedEntity[] approximatedEntities;
	private double[] thresholds;
	private ApproximatedEntityDecisionsPredictor predictor;
	private int type, characteristicDecisionClassUsageTip, conditionsSelectionMethod, negativeExamplesTreatment;
	private ConditionValidator conditionValidator;
	private MemoryContainer learningMemoryContainer;

	public VCDomLem()
	{
		setDefaultModeOfPositiveExamplesForVCDRSA();
	}

	public VCDomLem(ApproximatedEntity[] approximatedEntities, double[] variableConsistencyParameterValueThresholds,
			ApproximatedEntityDecisionsPredictor approximatedEntityDecisionsPredictor, int type, int characteristicDecisionClassUsageTip,
			ConditionValidator conditionValidator, MemoryContainer learningMemoryContainer, int conditionsSelectionMethod, int negativeExamplesTreatment)
	{
		this();
		this.approximatedEntities = approximatedEntities;
		this.thresholds = variableConsistencyParameterValueThresholds;
		this.predictor = approximatedEntityDecisionsPredictor;
		this.type = type;
		this.characteristicDecisionClassUsageTip = characteristicDecisionClassUsageTip;
		this.conditionValidator = conditionValidator;
		this.learningMemoryContainer = learningMemoryContainer;
		this.conditionsSelectionMethod = conditionsSelectionMethod;
		this.negativeExamplesTreatment = negativeExamplesTreatment;
	}

	public VCDomLem(ApproximatedEntity[] approximatedEntities, double variableConsistencyParameterValueThreshold,
			ApproximatedEntityDecisionsPredictor approximatedEntityDecisionsPredictor, int type, int characteristicDecisionClassUsageTip,
			ConditionValidator conditionValidator, MemoryContainer learningMemoryContainer, int conditionsSelectionMethod, int negativeExamplesTreatment)
	{
		this(approximatedEntities, fill(approximatedEntities, variableConsistencyParameterValueThreshold), approximatedEntityDecisionsPredictor, type,
				characteristicDecisionClassUsageTip, conditionValidator, learningMemoryContainer, conditionsSelectionMethod, negativeExamplesTreatment);
	}

	private static double[] fill(ApproximatedEntity[] approximatedEntities, double threshold)
	{
		if (approximatedEntities == null)
			throw new NullPointerException("Array with approximated entities can't be null.");
		double[] thresholds = new double[approximatedEntities.length];
		Arrays.fill(thresholds, threshold);
		return thresholds;
	}

	// hooks of the variable consistency measure
	protected abstract boolean evaluateConditionAndUpdateBestConditionIfNeeded(Rule rule, Condition condition);

	protected abstract boolean variableConsistencyMeasureValueIsTheMostRestrictiveOne(double variableConsistencyMeasureValue);

	protected abstract boolean variableConsistencyMeasureIsMonotonic();

	protected abstract boolean variableConsistencyMeasureValueIsGoodEnough(Rule rule, double variableConsistencyMeasureValueThreshold);

	protected abstract double getVariableConsistencyMeasureValue(Rule rule);

	protected abstract double getVariableConsistencyMeasureValueAssumingThatConditionIsAddedToRule(Rule rule, Condition condition);

	protected abstract void setVariableConsistencyMeasureValue(Rule rule, double variableConsistencyMeasureValue);

	/** Positive when the first value is better, 0 when equal, negative when worse. */
	protected abstract int compareVariableConsistencyMeasureValues(double variableConsistencyMeasureValue1, double variableConsistencyMeasureValue2);

	protected abstract boolean approximatedEntityIsCompatible(ApproximatedEntity approximatedEntity);

	protected abstract void setOptimizedRuleConsistencyMeasure();

	/** Whether an attribute that has a condition in the rule may get another one. */
	protected abstract boolean reconsiderUsedCriteria();

	/** Different (on active condition attributes) examples of the lower approximation whose dominance cone reaches the threshold. */
	protected abstract ArrayList<Integer> findAllDifferentSufficientlyConsistentExamples(int[] lowerApproximationExamplesNumbers,
			MemoryContainer memoryContainer, int type, Field basicClass, double variableConsistencyMeasureValueThreshold, int decisionAttributeNumber);

	public abstract void setModeOfPositiveExamplesForVCDRSA(int modeOfPositiveExamplesForVCDRSA);

	public abstract void setDefaultModeOfPositiveExamplesForVCDRSA();

	protected boolean eachRuleMustHaveAtLeastOneCondition()
	{
		return eachRuleMustHaveAtLeastOneCondition;
	}

	protected void saveBestCondition(Condition bestCondition, double bestConditionVCDRSAMeasureValue, int bestConditionSupport)
	{
		this.bestCondition = bestCondition;
		this.bestConditionVCDRSAMeasureValue = bestConditionVCDRSAMeasureValue;
		this.bestConditionSupport = bestConditionSupport;
	}

	/** Donors at the most restrictive threshold: 0 all different positive examples, 2 the border ones. */
	public void setModeOfPositiveExamplesForDRSA(int modeOfPositiveExamplesForDRSA)
	{
		if (modeOfPositiveExamplesForDRSA != 0 && modeOfPositiveExamplesForDRSA != 2)
			throw new InvalidValueException("Mode of positive examples for DRSA is invalid.");
		this.modeOfPositiveExamplesForDRSA = modeOfPositiveExamplesForDRSA;
	}

	/** 0: the measure is computed against the approximation the rule is induced for; 2: against the entity. */
	public void setConsistencyIn(int consistencyIn)
	{
		if (consistencyIn != 0 && consistencyIn != 2)
			throw new InvalidValueException("Consistency must be measured in the approximation (0) or the set (2).");
		this.consistencyIn = consistencyIn;
	}

	public int getOptimizedRuleConsistencyMeasure()
	{
		return optimizedRuleConsistencyMeasure;
	}

	/** -1: no limit; else at least 1. */
	public void setMaxQuantityOfRulesForPositiveExamples(int maxQuantityOfRulesForPositiveExamples)
	{
		if (maxQuantityOfRulesForPositiveExamples != -1 && maxQuantityOfRulesForPositiveExamples <= 0)
			throw new InvalidValueException("Maximal quantity of rules for positive examples is not greater than zero.");
		this.maxQuantityOfRulesForPositiveExamples = maxQuantityOfRulesForPositiveExamples;
	}

	/** -1: no limit; else in (0, 1]. */
	public void setMinRateOfCoveredPositiveExamples(double minRateOfCoveredPositiveExamples)
	{
		if (minRateOfCoveredPositiveExamples != -1 && (minRateOfCoveredPositiveExamples <= 0 || minRateOfCoveredPositiveExamples > 1))
			throw new InvalidValueException("Minimal rate of covered positive examples does not belong to (0, 1] range.");
		this.minRateOfCoveredPositiveExamples = minRateOfCoveredPositiveExamples;
	}

	/** Induces the rules with the parameters given to the constructor. */
	public ArrayList<Rule> generateRules()
	{
		return generateRules(approximatedEntities, thresholds, predictor, type, characteristicDecisionClassUsageTip, conditionValidator,
				learningMemoryContainer, conditionsSelectionMethod, negativeExamplesTreatment);
	}

	public ArrayList<Rule> generateRules(ApproximatedEntity[] approximatedEntities, double variableConsistencyParameterValueThreshold,
			ApproximatedEntityDecisionsPredictor approximatedEntityDecisionsPredictor, int type, int characteristicDecisionClassUsageTip,
			ConditionValidator conditionValidator, MemoryContainer learningMemoryContainer, int conditionsSelectionMethod, int negativeExamplesTreatment)
	{
		return generateRules(approximatedEntities, fill(approximatedEntities, variableConsistencyParameterValueThreshold), approximatedEntityDecisionsPredictor,
				type, characteristicDecisionClassUsageTip, conditionValidator, learningMemoryContainer, conditionsSelectionMethod, negativeExamplesTreatment);
	}

	/**
	 * @return the rules of all entities, in their order
	 * @throws InvalidValueException for an invalid parameter, an entity of another table or kind,
	 *         possible rules below the most restrictive threshold, or a table with no active
	 *         condition attribute
	 */
	public ArrayList<Rule> generateRules(ApproximatedEntity[] approximatedEntities, double[] variableConsistencyParameterValueThresholds,
			ApproximatedEntityDecisionsPredictor approximatedEntityDecisionsPredictor, int type, int characteristicDecisionClassUsageTip,
			ConditionValidator conditionValidator, MemoryContainer learningMemoryContainer, int conditionsSelectionMethod, int negativeExamplesTreatment)
	{
		if (approximatedEntities == null || variableConsistencyParameterValueThresholds == null || approximatedEntityDecisionsPredictor == null
				|| conditionValidator == null || learningMemoryContainer == null)
			throw new NullPointerException("Approximated entities, thresholds, decisions predictor, condition validator and learning memory container can't be null.");
		if (approximatedEntities.length != variableConsistencyParameterValueThresholds.length)
			throw new InvalidValueException("Number of thresholds is different than number of approximated entities.");
		if (type != Rule.CERTAIN && type != Rule.POSSIBLE)
			throw new InvalidValueException("Wrong type of the rules.");
		if (characteristicDecisionClassUsageTip < Rule.AT_LEAST || characteristicDecisionClassUsageTip > Rule.EQUAL)
			throw new InvalidValueException("Wrong usage tip for characteristic decision class of the rules.");
		if (conditionsSelectionMethod != CHOOSE_CONDITIONS_FROM_ONE_OBJECT && conditionsSelectionMethod != MIX_CONDITIONS_FROM_DIFFERENT_OBJECTS)
			throw new InvalidValueException("Wrong method of selection of conditions for single decision rule.");
		if (negativeExamplesTreatment < COVER_NONE_OF_NEGATIVE_EXAMPLES || negativeExamplesTreatment > COVER_ANY_NEGATIVE_EXAMPLES)
			throw new InvalidValueException("Invalid value of negative examples treatment.");
		ArrayList<Integer> attributes = new ArrayList<Integer>();
		for (int i = 0; i < learningMemoryContainer.getAttrCount(); i++)
			if (learningMemoryContainer.getAttribute(i).getActive() && learningMemoryContainer.getAttribute(i).getKind() == Attribute.KIND_CONDITION)
				attributes.add(i);
		if (attributes.isEmpty())
			throw new InvalidValueException("No active conditional attribute has been found in memory container.");
		setOptimizedRuleConsistencyMeasure();
		ArrayList<Rule> allRules = new ArrayList<Rule>();
		for (int i = 0; i < approximatedEntities.length; i++)
		{
			ApproximatedEntity entity = approximatedEntities[i];
			double threshold = variableConsistencyParameterValueThresholds[i];
			if (entity.getMemoryContainer() != learningMemoryContainer)
				throw new InvalidValueException("Approximated entity number " + i + " is not defined for learning memory container.");
			if (!approximatedEntityIsCompatible(entity))
				throw new InvalidValueException("Approximated entity number " + i + " is not compatible with this algorithm.");
			boolean mostRestrictive = variableConsistencyMeasureValueIsTheMostRestrictiveOne(threshold);
			if (type == Rule.POSSIBLE && !mostRestrictive)
				throw new InvalidValueException("Possible rules can be induced only for the most restrictive threshold.");
			int[] positives = type == Rule.CERTAIN ? entity.getLowerApproximation(threshold) : entity.getUpperApproximation(threshold);
			HashSet<Condition> decisions = type == Rule.CERTAIN ? approximatedEntityDecisionsPredictor.getDecisionsForRuleInducedFromLowerApproximation(entity)
					: approximatedEntityDecisionsPredictor.getDecisionsForRuleInducedFromUpperApproximation(entity);
			HashSet<Integer> permitted = null;
			if (!mostRestrictive && negativeExamplesTreatment != COVER_ANY_NEGATIVE_EXAMPLES)
			{
				permitted = new HashSet<Integer>();
				if (negativeExamplesTreatment != COVER_NONE_OF_NEGATIVE_EXAMPLES)
					permitted.addAll(entity.getInconsistentExamplesForExtendedLowerApproximation(threshold));
				if (negativeExamplesTreatment == COVER_ONLY_INCONSISTENT_AND_BOUNDARY_NEGATIVE_EXAMPLES)
					permitted.addAll(entity.getBNDRegionExamples(threshold));
			}
			int mode = mostRestrictive ? modeOfPositiveExamplesForDRSA : modeOfPositiveExamplesForVCDRSA;
			ArrayList<Integer> donors = mode == 0 ? findAllDifferentExamples(positives, learningMemoryContainer)
					: mode == 2 ? EntireDominanceConesRulesForBordersOfApproximations.findAllDifferentBorderExamples(positives, learningMemoryContainer, characteristicDecisionClassUsageTip)
					: findAllDifferentSufficientlyConsistentExamples(positives, learningMemoryContainer, entity instanceof Union ? ((Union) entity).getType() : characteristicDecisionClassUsageTip == Rule.AT_MOST ? 1 : 0,
							entity.getCharacteristicDecisionClass(), threshold, entity.getDecisionAttributeNumber());
			Induction induction = new Induction(type, characteristicDecisionClassUsageTip, entity.getCharacteristicDecisionClass(), conditionValidator,
					decisions, learningMemoryContainer, positives, threshold, permitted, attributes);
			for (Rule rule : induction.run(donors, conditionsSelectionMethod))
				if (!deleteNotMinimalRules || characteristicDecisionClassUsageTip == Rule.EQUAL || ruleIsMinimal(rule, allRules))
					allRules.add(rule);
		}
		return allRules;
	}

	/** The rules of one entity. */
	private class Induction
	{
		private final int type, tip;
		private final Field characteristicDecisionClass;
		private final ConditionValidator conditionValidator;
		private final HashSet<Condition> decisions;
		private final MemoryContainer table;
		private final int[] positives;
		private final HashSet<Integer> positivesSet = new HashSet<Integer>();
		private final double threshold;
		private final HashSet<Integer> permitted;
		private final ArrayList<Integer> attributes;
		private final AttributeInfoManager attributeInfoManager;

		Induction(int type, int tip, Field characteristicDecisionClass, ConditionValidator conditionValidator, HashSet<Condition> decisions,
				MemoryContainer table, int[] positives, double threshold, HashSet<Integer> permitted, ArrayList<Integer> attributes)
		{
			this.type = type;
			this.tip = tip;
			this.characteristicDecisionClass = characteristicDecisionClass;
			this.conditionValidator = conditionValidator;
			this.decisions = decisions;
			this.table = table;
			this.positives = positives;
			for (int number : positives)
				positivesSet.add(number);
			this.threshold = threshold;
			this.permitted = permitted;
			this.attributes = attributes;
			this.attributeInfoManager = new AttributeInfoManager(table);
		}

		/** Sequential covering of the donors. */
		ArrayList<Rule> run(ArrayList<Integer> donors, int conditionsSelectionMethod)
		{
			ArrayList<Rule> rules = new ArrayList<Rule>();
			ArrayList<Integer> uncovered = new ArrayList<Integer>(donors);
			uncovered.removeIf(donor -> !ruleIsGoodEnough(ruleOf(donor)));
			HashSet<Integer> coveredPositives = new HashSet<Integer>();
			while (!uncovered.isEmpty())
			{
				Rule rule = new Rule(type, tip, characteristicDecisionClass, conditionValidator, decisions, table, positives);
				rule.consistencyIn = consistencyIn;
				rule.enterRuleGenerationMode();
				ArrayList<Integer> considered = new ArrayList<Integer>(uncovered);
				while (!ruleIsGoodEnough(rule))
				{
					bestCondition = null;
					int donorOfBestCondition = -1;
					for (int attribute : attributes)
					{
						if (!reconsiderUsedCriteria() && usesAttribute(rule, attribute))
							continue;
						HashSet<Field> values = new HashSet<Field>();
						for (int donor : considered)
						{
							Field value = table.getExample(donor).getField(attribute);
							if (value.isUnknown() != Field.KNOWN || !values.add(value))
								continue;
							Condition condition = createCondition(attributeInfoManager.getAttributeInfo(attribute), value);
							if (!rule.containsCondition(condition) && evaluateConditionAndUpdateBestConditionIfNeeded(rule, condition))
								donorOfBestCondition = donor;
						}
					}
					if (bestCondition == null)
						break;
					Condition chosen = bestCondition;
					double value = bestConditionVCDRSAMeasureValue;
					rule.addCondition(chosen);
					setVariableConsistencyMeasureValue(rule, value);
					if (conditionsSelectionMethod == CHOOSE_CONDITIONS_FROM_ONE_OBJECT)
						considered.retainAll(Arrays.asList(donorOfBestCondition));
					else
						considered.removeIf(donor -> !chosen.fulfilledBy(table.getExample(donor)));
				}
				if (!ruleIsGoodEnough(rule))
				{
					// no condition left to add: these donors are not covered by a good rule
					uncovered.removeAll(considered);
					continue;
				}
				if (deleteRedundantConditions)
					deleteRedundantConditions(rule);
				rule.leaveRuleGenerationMode();
				rules.add(rule);
				uncovered.removeIf(donor -> rule.covers(table.getExample(donor)));
				for (int number : positives)
					if (rule.covers(table.getExample(number)))
						coveredPositives.add(number);
				if (minRateOfCoveredPositiveExamples != -1 && (double) coveredPositives.size() / positives.length >= minRateOfCoveredPositiveExamples)
					break;
				if (maxQuantityOfRulesForPositiveExamples != -1 && rules.size() >= maxQuantityOfRulesForPositiveExamples)
					break;
			}
			if (deleteRedundantRules)
				deleteRedundantRules(rules, coveredPositives);
			return rules;
		}

		/** A new rule with all conditions made of the donor's known values. */
		private Rule ruleOf(int donor)
		{
			Rule rule = new Rule(type, tip, characteristicDecisionClass, conditionValidator, decisions, table, positives);
			rule.consistencyIn = consistencyIn;
			for (int attribute : attributes)
			{
				Field value = table.getExample(donor).getField(attribute);
				if (value.isUnknown() == Field.KNOWN)
					rule.addCondition(createCondition(attributeInfoManager.getAttributeInfo(attribute), value));
			}
			return rule;
		}

		private boolean usesAttribute(Rule rule, int attribute)
		{
			for (Condition condition : rule.getConditionsAsArray())
				if (condition.getAttributeInfo().getAttributeNumber() == attribute)
					return true;
			return false;
		}

		/** "attribute >= value" for tip 3, "<=" for tip 4 on a criterion (in preference order), "=" otherwise. */
		private Condition createCondition(AttributeInfo attributeInfo, Field value)
		{
			int direction = attributeInfo.getAttribute().getPreferenceType() == Attribute.PRET_NONE || tip == Rule.EQUAL ? 2 : tip == Rule.AT_LEAST ? 0 : 1;
			if (value instanceof SimpleField)
				return SingleCondition.create(attributeInfo, (SimpleField) value, direction == 0 ? SingleCondition.CONDITION_ACCEPTING_DOMINATING_VALUES
						: direction == 1 ? SingleCondition.CONDITION_ACCEPTING_DOMINATED_VALUES : SingleCondition.CONDITION_ACCEPTING_EQUAL_VALUES);
			if (value instanceof PairField)
				return PairCondition.create(attributeInfo, (PairField) value, direction);
			if (value instanceof SimilarityField)
				return new SimilarityCondition(attributeInfo, (SimilarityField) value, direction);
			throw new InvalidTypeException("Not acceptable type of value of active conditional attribute " + attributeInfo.getAttributeName() + ".");
		}

		/**
		 * The rule has a condition if it must, its measure is good enough for the threshold (a
		 * possible rule: it covers only positive or neutral examples), and every negative example
		 * it covers is permitted (null: any).
		 */
		private boolean ruleIsGoodEnough(Rule rule)
		{
			int conditions = rule.getQuantityOfConditions() - (rule.getTemporarilyDeletedCondition() != null ? 1 : 0);
			if (eachRuleMustHaveAtLeastOneCondition() && conditions == 0)
				return false;
			if (type == Rule.POSSIBLE)
			{
				for (int number : rule.getRuleStatistics().getNumbersOfCoveredExamples())
					if (!positivesSet.contains(number) && !rule.getSetOfNeutralExamplesNumbers().contains(number))
						return false;
				return true;
			}
			if (!variableConsistencyMeasureValueIsGoodEnough(rule, threshold))
				return false;
			if (permitted != null)
				for (int number : rule.getRuleStatistics().getNumbersOfNegativeCoveredExamples())
					if (!permitted.contains(number))
						return false;
			return true;
		}

		/** Drops, in the rule's order, each condition without which the rule is still good enough. */
		private void deleteRedundantConditions(Rule rule)
		{
			for (Condition condition : rule.getConditionsAsArray())
			{
				rule.setOrExchangeTemporarilyDeletedCondition(condition);
				if (ruleIsGoodEnough(rule))
					rule.deleteCondition(condition);
			}
			rule.restoreTemporarilyDeletedCondition();
		}
	}

	/** Different examples (on the active condition attributes), the first of equal ones kept. */
	protected ArrayList<Integer> findAllDifferentExamples(int[] examplesNumbers, MemoryContainer memoryContainer)
	{
		ArrayList<Integer> result = new ArrayList<Integer>();
		HashSet<ArrayList<Field>> descriptions = new HashSet<ArrayList<Field>>();
		for (int number : examplesNumbers)
		{
			ArrayList<Field> description = new ArrayList<Field>();
			for (int k = 0; k < memoryContainer.getAttrCount(); k++)
				if (memoryContainer.getAttribute(k).getActive() && memoryContainer.getAttribute(k).getKind() == Attribute.KIND_CONDITION)
					description.add(memoryContainer.getExample(number).getField(k));
			if (descriptions.add(description))
				result.add(number);
		}
		return result;
	}

	/**
	 * Whether no accepted rule is at least as general (each of its conditions implied by a
	 * condition of the new rule on the same attribute), with a class within the new rule's class
	 * and, when checked, a measure at least as good.
	 */
	protected boolean ruleIsMinimal(Rule newRule, ArrayList<Rule> setOfOldRules)
	{
		for (Rule oldRule : setOfOldRules)
		{
			if (!classIsWithin(oldRule, newRule))
				continue;
			boolean moreGeneral = true;
			for (Condition oldCondition : oldRule.getConditionsAsArray())
			{
				boolean implied = false;
				for (Condition newCondition : newRule.getConditionsAsArray())
					implied |= conditionImplies(newCondition, oldCondition);
				moreGeneral &= implied;
			}
			if (moreGeneral && (!checkVCDRSAMeasureValueDuringMinimalityTest
					|| compareVariableConsistencyMeasureValues(getVariableConsistencyMeasureValue(oldRule), getVariableConsistencyMeasureValue(newRule)) >= 0))
				return false;
		}
		return true;
	}

	private static boolean classIsWithin(Rule oldRule, Rule newRule)
	{
		MemoryContainer table = newRule.getLearningMemoryContainer();
		for (int i = 0; i < table.size(); i++)
			if (oldRule.decisionsFulfilledBy(table.getExample(i)) && !newRule.decisionsFulfilledBy(table.getExample(i)))
				return false;
		return true;
	}

	/** Whether every value the first condition accepts is accepted by the second (same attribute and kind). */
	private static boolean conditionImplies(Condition condition, Condition general)
	{
		if (condition.getAttributeInfo().getAttributeNumber() != general.getAttributeInfo().getAttributeNumber() || condition.getClass() != general.getClass())
			return false;
		if (condition.equals(general))
			return true;
		if (general instanceof SingleCondition)
		{
			Relation relation = ((SingleCondition) general).getRelation();
			return relation.getClass() == ((SingleCondition) condition).getRelation().getClass() && !(relation instanceof RelationNotEqual)
					&& relation.fulfilledBy(condition.getReferenceValue());
		}
		if (general instanceof PairCondition)
		{
			PairCondition pair = (PairCondition) general;
			return pair.getConditionType() == ((PairCondition) condition).getConditionType() && PairCondition.accepts(pair.getConditionType(),
					pair.getReferencePair().checkDominance((PairField) condition.getReferenceValue(), pair.getAttributeInfo().getAttribute().getPreferenceType()));
		}
		return false;
	}

	/**
	 * Deletes, one at a time, the weakest rule (least support, then worst measure) each of whose
	 * covered examples that must be covered is covered by another rule too.
	 */
	protected void deleteRedundantRules(ArrayList<Rule> rules, HashSet<Integer> numbersOfExamplesThatMustBeCovered)
	{
		while (true)
		{
			Rule worst = null;
			for (Rule rule : rules)
			{
				boolean redundant = true;
				for (int number : rule.getRuleStatistics().getNumbersOfCoveredExamples())
					if (numbersOfExamplesThatMustBeCovered.contains(number) && !coveredByAnother(rule, rules, number))
						redundant = false;
				if (redundant && (worst == null || rule.getRuleStatistics().getSupport() < worst.getRuleStatistics().getSupport()
						|| rule.getRuleStatistics().getSupport() == worst.getRuleStatistics().getSupport()
						&& compareVariableConsistencyMeasureValues(getVariableConsistencyMeasureValue(rule), getVariableConsistencyMeasureValue(worst)) < 0))
					worst = rule;
			}
			if (worst == null)
				return;
			rules.remove(worst);
		}
	}

	private static boolean coveredByAnother(Rule rule, ArrayList<Rule> rules, int exampleNumber)
	{
		Example example = rule.getLearningMemoryContainer().getExample(exampleNumber);
		for (Rule other : rules)
			if (other != rule && other.covers(example))
				return true;
		return false;
	}
}
