package pl.prirolio.put.cs.idss.jrs.rules;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import pl.prirolio.put.cs.idss.jrs.approximations.ApproximatedEntity;
import pl.prirolio.put.cs.idss.jrs.core.InvalidOperationException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.dominance.DominanceConeCalculator;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * Contains methods for generation of rules which cover examples from borders of 
 * considered approximation. Handles only rules which can be created with the 
 * help of entire description of dominance cones (they should contain entire 
 * dominance cones of examples they cover). 
 * 
 */
public class EntireDominanceConesRulesForBordersOfApproximations 
{
	/**
	 * Generates rules from provided examples belonging to given approximations. 
	 * One rule is produced for each different border example of each 
	 * approximation; the rule contains a condition for every active conditional 
	 * attribute, built from the values of that example. 
	 * 
	 * @param approximatedEntities Entities approximated for specific characters. 
	 * Approximations from approximated entities should be already calculated 
	 * (while entities' creation).
	 * @param consistencyLevel Consistency level used for calculations of lower 
	 * or upper approximation of characteristic categories. [0,1] range value. 
	 * 1 means certain rules should be returned.
	 * @param approximatedEntityDecisionsPredictor Predictor providing information 
	 * about decisions that should be placed in rules.
	 * @param type Type of rules that are to be produced. Available options are: 
	 * certain (exact that cover only positive examples) [0], possible (mixed or 
	 * exact rules that cover at least one positive example) [1].
	 * @param characteristicDecisionClassUsageTip Tip for characteristic decision 
	 * class to be interpreted as for example it should be attached to rules. 
	 * If the value is 3, then rules should differentiate result from the class in 
	 * a positive way using >= conditions for base objects belonging to it in 
	 * conditional attributes being considered for given dominance principle 
	 * (that is less or equal than found regarding given preference type or at 
	 * least as preferred as in the case of gain type). If the value is 4, then 
	 * rules should differentiate result from the class in a positive way using <=
	 * conditions for base objects belonging to it in conditional attributes being 
	 * considered for given dominance principle (that is greater or equal than 
	 * found regarding given preference type or at most as preferred as in the 
	 * case of gain type). Other values are not accepted.
	 * @param conditionValidator Condition validator used to check validity of 
	 * the decisions.
	 * @param learningMemoryContainer Memory containing training set.
	 * @return Generated rules for requested usage and with respect to information 
	 * from learning memory container. Empty if no rules could be produced.
	 * @throws NullPointerException If provided array of approximated entities is 
	 * null, predictor is null, condition validator is null or learning memory 
	 * container is null.
	 * @throws InvalidValueException If provided table of approximated entities is 
	 * empty, provided consistency level value is wrong, provided type of 
	 * rules is wrong, provided usage tip for characteristic decision class is 
	 * wrong or learning memory container is empty, or some provided approximated 
	 * entities do not belong to provided learning memory container.
	 */
	public static ArrayList<Rule> generateRules(ApproximatedEntity[] approximatedEntities, 
			double consistencyLevel, ApproximatedEntityDecisionsPredictor approximatedEntityDecisionsPredictor, 
			int type, int characteristicDecisionClassUsageTip, ConditionValidator conditionValidator, 
			MemoryContainer learningMemoryContainer)
	{
		// Check data correctness
		if (approximatedEntities == null)
			throw new NullPointerException("Array with approximated entities can't be null.");
		else if (approximatedEntities.length == 0)
			throw new InvalidValueException("Array with approximated entities can't be empty.");
		if (consistencyLevel < 0.0 || consistencyLevel > 1.0)
			throw new InvalidValueException("Consistency level must belong to " +
					"[0, 1] range.");
		if (approximatedEntityDecisionsPredictor == null)
			throw new NullPointerException("Approximated entity decisions predictor " +
					"cannot be null.");
		if (type != 0 && type != 1)
			throw new InvalidValueException("Wrong type of the rules.");
		if (characteristicDecisionClassUsageTip != 3 &&
				characteristicDecisionClassUsageTip != 4)
			throw new InvalidValueException("Wrong usage tip for characteristic " +
					"decision class of the rules.");
		if (conditionValidator == null)
			throw new NullPointerException("Condition validator can't be null.");
		if (learningMemoryContainer == null)
			throw new NullPointerException("Learning memory container can't be null.");
		else
		{
			// A container that cannot report its attribute count is treated as one without
			// attributes, and gets the same message.
			try
			{
				if (learningMemoryContainer.getAttrCount() == 0)
					throw new InvalidValueException("Learning memory container doesn't " +
							"have any attribute.");
			}
			catch (InvalidOperationException ex)
			{
				throw new InvalidValueException("Learning memory container doesn't " +
						"have any attribute.");
			}
			if (learningMemoryContainer.size() == 0)
				throw new InvalidValueException("Learning memory container doesn't " +
						"have any example.");
		}
		for (int i = 0; i < approximatedEntities.length; i++)
		{
			// This compares references, so the entity must hold this very container object, not an
			// equal one.
			if (approximatedEntities[i].getMemoryContainer() != learningMemoryContainer)
				throw new InvalidValueException("Approximated entity number " + i + 
						" is not defined for learning memory container.");
		}
		boolean DRSA = characteristicDecisionClassUsageTip != 5 && 
			consistencyLevel == 1.0;
		boolean VCDRSA = characteristicDecisionClassUsageTip != 5 && 
			consistencyLevel < 1.0;
		// Tip is already 3 or 4 and type already 0 or 1, so this throws only when the level is
		// below 1 and type is 1. A level of exactly 1 accepts both types, while a level below 1
		// accepts only certain rules. A NaN level passes the range check above but makes both
		// flags false, so it is rejected here.
		if ((!DRSA || type == 2) && (!VCDRSA || type != 0))
			throw new InvalidValueException("Unsupported combination of (type, " + 
					"usage tip for characteristic decision class, level of consistency) " +
					"parameters' values.");
		// Generate rules
		ArrayList<Rule> allRules = new ArrayList<Rule>();
		ArrayList<Rule> rulesChunk = null;
		// The consistency level is passed on unchanged as the minimal confidence required of each
		// rule.
		double requiredMinimalConfidence = consistencyLevel;
		HashSet<Condition> decisions = null;
		int[] numbersOfPositiveExamples = null;
		for (int i = 0; i < approximatedEntities.length; i++)
		{
			Field characteristicDecisionClass = approximatedEntities[i].
				getCharacteristicDecisionClass();
			// Get decisions and positive examples from the approximation matching the type of rules
			switch (type)
			{
			case 0:
				decisions = approximatedEntityDecisionsPredictor.
					getDecisionsForRuleInducedFromLowerApproximation(approximatedEntities[i]);
				numbersOfPositiveExamples = approximatedEntities[i].
					getLowerApproximation(consistencyLevel);
				break;
			case 1:
				decisions = approximatedEntityDecisionsPredictor.
					getDecisionsForRuleInducedFromUpperApproximation(approximatedEntities[i]);
				numbersOfPositiveExamples = approximatedEntities[i].
					getUpperApproximation(consistencyLevel);
				break;
			}
			rulesChunk = generateRulesForPositiveExamples(type, characteristicDecisionClassUsageTip, 
					characteristicDecisionClass, conditionValidator, decisions, 
					learningMemoryContainer, numbersOfPositiveExamples, requiredMinimalConfidence);
			// Chunks are appended in entity order. Rules from different entities are not compared,
			// so equal rules may appear more than once.
			for (int j = 0, ruleChunkSize = rulesChunk.size(); j < ruleChunkSize; j++)
				allRules.add(rulesChunk.get(j));
		}
		return allRules;
	}
	
	/**
	 * Generates rules from provided positive examples. 
	 * One rule is produced for each different border example; the rule contains 
	 * a condition for every active conditional attribute, built from the values 
	 * of that example.
	 * 
	 * @param type Type of rules that are to be produced. Available options are: 
	 * certain (exact that cover only positive examples) [0], possible (mixed or 
	 * exact rules that cover at least one positive example) [1].
	 * @param characteristicDecisionClassUsageTip Tip for characteristic decision 
	 * class to be interpreted as for example it should be attached to rules. 
	 * If the value is 3, then rules should differentiate result from the class in 
	 * a positive way using >= conditions for base objects belonging to it in 
	 * conditional attributes being considered for given dominance principle 
	 * (that is less or equal than found regarding given preference type or at 
	 * least as preferred as in the case of gain type). If the value is 4, then 
	 * rules should differentiate result from the class in a positive way using <=
	 * conditions for base objects belonging to it in conditional attributes being 
	 * considered for given dominance principle (that is greater or equal than 
	 * found regarding given preference type or at most as preferred as in the 
	 * case of gain type). Other values are not accepted.
	 * @param characteristicDecisionClass Characteristic decision class of an entity 
	 * approximated regarding examples that these rules cover. WARNING: Be aware 
	 * that such a reference is passed to rules, so their modification is also 
	 * a modification upon this object.
	 * @param conditionValidator Condition validator used to check validity of 
	 * the decisions.
	 * @param decisions Decisions for rules generation. WARNING: Only valid 
	 * conditions are allowed! Condition validator will be called on this parameter.
	 * @param learningMemoryContainer Memory containing training set.
	 * @param numbersOfPositiveExamples Numbers of positive examples for rules 
	 * being generated.
	 * @param requiredMinimalConfidence [0,1] range value which sets how many 
	 * negative examples can be potentially covered by conditions being put into 
	 * the rules. If the Value is 1.0, then certain rules are generated - that is 
	 * covering only positive examples.
	 * @return Generated rules for requested usage and with respect to information 
	 * from learning memory container. Empty if no rules could be produced. 
	 * Rules are already in an inactive mode.
	 * @throws NullPointerException If characteristic decision class is null, 
	 * condition validator is null, list of decisions is null, learning memory 
	 * container is null or array with numbers of positive examples is null.
	 * @throws InvalidValueException If type of rules is wrong in context of 
	 * allowed options (certain or possible), usage tip for characteristic 
	 * decision is wrong, some of the decisions are invalid, learning memory 
	 * container does not have any attribute or example or 
	 * requiredMinimalConfidence value is wrong.
	 */
	public static ArrayList<Rule> generateRulesForPositiveExamples(int type, 
			int characteristicDecisionClassUsageTip, Field characteristicDecisionClass, 
			ConditionValidator conditionValidator, HashSet<Condition> decisions, 
			MemoryContainer learningMemoryContainer, int[] numbersOfPositiveExamples, 
			double requiredMinimalConfidence)
	{
		// Check data correctness
		if (type != 0 && type != 1)
			throw new InvalidValueException("Wrong type of the rules.");
		if (characteristicDecisionClassUsageTip != 3 &&
				characteristicDecisionClassUsageTip != 4)
			throw new InvalidValueException("Wrong usage tip for characteristic " +
					"decision class of the rules.");
		if (characteristicDecisionClass == null)
			throw new NullPointerException("Decision class characteristic for the " +
					"rules can't be null.");
		if (conditionValidator == null)
			throw new NullPointerException("Condition validator can't be null.");
		if (decisions == null)
			throw new NullPointerException("Decisions can't be null.");
		else
		{
			Iterator<Condition> decisionsIterator = decisions.iterator();
			Condition currentDecision = null;
			while (decisionsIterator.hasNext())
			{
				currentDecision = decisionsIterator.next();
				// The failure reason is read right after the failing call, so the message
				// describes this decision. One invalid decision rejects the whole call.
				if (!conditionValidator.conditionValid(currentDecision, 1))
					throw new InvalidValueException("One of the decisions is invalid. " + 
							conditionValidator.getValidationFailureReason());
			}
		}
		if (learningMemoryContainer == null)
			throw new NullPointerException("Learning memory container can't be null.");
		else
		{
			try
			{
				if (learningMemoryContainer.getAttrCount() == 0)
					throw new InvalidValueException("Learning memory container doesn't " +
							"have any attribute.");
			}
			catch (InvalidOperationException ex)
			{
				throw new InvalidValueException("Learning memory container doesn't " +
						"have any attribute.");
			}
			if (learningMemoryContainer.size() == 0)
				throw new InvalidValueException("Learning memory container doesn't " +
						"have any example.");
		}
		// An empty array returns an empty list before the confidence and combination checks run,
		// so a bad confidence value goes unreported in that case.
		if (numbersOfPositiveExamples == null)
			throw new NullPointerException("Numbers of positive examples can't " +
					"be null.");
		else if (numbersOfPositiveExamples.length == 0)
			return new ArrayList<Rule>();
		if (requiredMinimalConfidence < 0.0 || requiredMinimalConfidence > 1.0)
			throw new InvalidValueException("Required minimal confidence of the " +
					"rules must belong to [0, 1] range.");
		boolean DRSA = characteristicDecisionClassUsageTip != 5 && 
			requiredMinimalConfidence == 1.0;
		boolean VCDRSA = characteristicDecisionClassUsageTip != 5 && 
			requiredMinimalConfidence < 1.0;
		// Same rule as in generateRules: with tip 3 or 4 and type 0 or 1, this throws only for
		// confidence below 1 with type 1. A NaN confidence slips past the range check but is
		// rejected here.
		if ((!DRSA || type == 2) && 
				(!VCDRSA || type != 0))
			throw new InvalidValueException("Unsupported combination of (type, " + 
					"usage tip for characteristic decision class, required minimal " + 
					"confidence) parameters' values.");
		// Find amount of active conditional attributes in learning memory container
		int quantityOfAllActiveConditionalAttributes = 0;
		for (int i = 0; i < learningMemoryContainer.getAttrCount(); i++)
		{
			if (learningMemoryContainer.getAttribute(i).getActive() == true && 
					learningMemoryContainer.getAttribute(i).getKind() == Attribute.KIND_CONDITION)
			{
				// Only simple and pair fields are accepted. The generation and border search below
				// rely on this, because they cast every non-simple field to a pair field.
				if (learningMemoryContainer.getAttribute(i).getInitialValue() instanceof 
						SimpleField || learningMemoryContainer.getAttribute(i).
						getInitialValue() instanceof PairField)
				{
					quantityOfAllActiveConditionalAttributes++;
				}
				else
					throw new InvalidTypeException("Not acceptable type of initial " +
							"value in learning memory container for active conditional " +
							"attribute number " + i + ". Should be simple field " +
							"of pair field.");
			}
		}
		if (quantityOfAllActiveConditionalAttributes == 0)
			throw new InvalidValueException("No active conditional attribute " +
					"has been found in memory container.");
		// Tip is always 3 or 4 here, so this block always runs. At least one active conditional
		// attribute must have a preference type other than 0, or no >= or <= condition could be
		// built.
		if (characteristicDecisionClassUsageTip == 3 || 
				characteristicDecisionClassUsageTip == 4)
		{
			boolean activeConditionalCriterionFound = false;
			for (int i = 0; i < learningMemoryContainer.getAttrCount(); i++)
			{
				if (learningMemoryContainer.getAttribute(i).getActive() == true && 
						learningMemoryContainer.getAttribute(i).getKind() == Attribute.KIND_CONDITION && 
						learningMemoryContainer.getAttribute(i).getPreferenceType() != Attribute.PRET_NONE)
				{
					activeConditionalCriterionFound = true;
					break;
				}
			}
			if (!activeConditionalCriterionFound)
				throw new InvalidValueException("No active conditional criterion " +
						"found in learning memory container while >= or <= conditions " +
						"should be created.");
		}
		// The helper returns rules still in rule generation mode. They are switched out of it
		// before being returned, as documented.
		ArrayList<Rule> result = null;
		// Generate rules based on base object
		result = generateObjectBasedRulesForPositiveExamples(type, 
				characteristicDecisionClassUsageTip, characteristicDecisionClass, 
				conditionValidator, decisions, learningMemoryContainer, 
				numbersOfPositiveExamples, requiredMinimalConfidence);
		// Leave rules' generation mode - inactivate all them
		for (int i = 0; i < result.size(); i++)
			result.get(i).leaveRuleGenerationMode();
		return result;
	}
	
	/**
	 * Generates rules from provided positive examples. 
	 * One rule is produced for each different border example; the rule contains 
	 * a condition for every active conditional attribute, built from the values 
	 * of that example.
	 * 
	 * @param type Type of rules that are to be produced. Available options are: 
	 * certain (exact that cover only positive examples) [0], possible (mixed or 
	 * exact rules that cover at least one positive example) [1].
	 * @param characteristicDecisionClassUsageTip Tip for characteristic decision 
	 * class to be interpreted as for example it should be attached to rules. 
	 * If the value is 3, then rules should differentiate result from the class in 
	 * a positive way using >= conditions for base objects belonging to it in 
	 * conditional attributes being considered for given dominance principle 
	 * (that is less or equal than found regarding given preference type or at 
	 * least as preferred as in the case of gain type). If the value is 4, then 
	 * rules should differentiate result from the class in a positive way using <=
	 * conditions for base objects belonging to it in conditional attributes being 
	 * considered for given dominance principle (that is greater or equal than 
	 * found regarding given preference type or at most as preferred as in the 
	 * case of gain type).
	 * @param characteristicDecisionClass Characteristic decision class of an entity 
	 * approximated regarding examples that these rules cover. WARNING: Be aware 
	 * that such a reference is passed to rules, so their modification is also 
	 * a modification upon this object.
	 * @param conditionValidator Condition validator passed to the rules.
	 * @param decisions Decisions for rules generation.
	 * @param learningMemoryContainer Memory containing training set.
	 * @param numbersOfPositiveExamples Numbers of positive examples for rules 
	 * being generated.
	 * @param requiredMinimalConfidence [0,1] range value which sets how many 
	 * negative examples can be potentially covered by conditions being put into 
	 * the rules. If the Value is 1.0, then certain rules are generated - that is 
	 * covering only positive examples.
	 * @return Generated rules for requested usage and with respect to information 
	 * from learning memory container. Empty if no rules could be produced. 
	 * Rules are still in rule generation mode.
	 */
	protected static ArrayList<Rule> generateObjectBasedRulesForPositiveExamples(
			int type, int characteristicDecisionClassUsageTip, 
			Field characteristicDecisionClass, ConditionValidator conditionValidator, 
			HashSet<Condition> decisions, MemoryContainer learningMemoryContainer, 
			int[] numbersOfPositiveExamples, double requiredMinimalConfidence)
	{
		ArrayList<Rule> rules = new ArrayList<Rule>();
		// One rule is built per border example that survives deduplication. For example, 10
		// positive examples with 3 different border examples give 3 rules.
		ArrayList<Integer> numbersOfAllCandidatesForBaseObjects = 
			findAllDifferentBorderExamples(numbersOfPositiveExamples, 
					learningMemoryContainer, characteristicDecisionClassUsageTip);
		ArrayList<Integer> numbersOfAllActiveConditionalAttributes = 
			new ArrayList<Integer>();
		// Find numbers of active conditional attributes in the memory container
		for (int i = 0; i < learningMemoryContainer.getAttrCount(); i++)
		{
			// Same selection as in the counting loop of the public method: active attributes of
			// kind 0. Both must stay in step, since the public method has already checked the
			// field types of exactly these attributes.
			if (learningMemoryContainer.getAttribute(i).getActive() == true && 
					learningMemoryContainer.getAttribute(i).getKind() == Attribute.KIND_CONDITION)
			{
				numbersOfAllActiveConditionalAttributes.add(new Integer(i));
			}
		}
		// Create objects that will be used for propositions creation
		Condition condition = null;
		// Created once and shared by all rules of this call.
		AttributeInfoManager attributeInfoManager = new AttributeInfoManager(
				learningMemoryContainer);
		// Create as many rules as there are base objects
		for (int i = 0, quantityOfAllBorderExamples = numbersOfAllCandidatesForBaseObjects.
				size(), quantityOfAllActiveConditionalAttributes = numbersOfAllActiveConditionalAttributes.
				size(); i < quantityOfAllBorderExamples; i++)
		{
			int numberOfExample = numbersOfAllCandidatesForBaseObjects.get(i).intValue();
			Rule rule = new Rule(type, characteristicDecisionClassUsageTip, 
					characteristicDecisionClass, conditionValidator, decisions, 
					learningMemoryContainer, numbersOfPositiveExamples);
			// Conditions are added while the rule is in generation mode. The caller is responsible
			// for leaving it.
			rule.enterRuleGenerationMode();
			// Consider propositions being created with subsequent attributes
			for (int j = 0; j < quantityOfAllActiveConditionalAttributes ; j++)
			{
				int numberOfAttribute = numbersOfAllActiveConditionalAttributes.get(j).
					intValue();
				Field attributeInitialValue = learningMemoryContainer.getAttribute(
						numberOfAttribute).getInitialValue();
				// Attributes with preference type 0 get a condition whose code does not depend on
				// the tip. Only the other attributes get tip-dependent >= or <= conditions.
				if (learningMemoryContainer.getAttribute(numberOfAttribute).
						getPreferenceType() != Attribute.PRET_NONE)
				{
					switch (characteristicDecisionClassUsageTip)
					{
					case 3:
						// Make condition using geq differentiation of entities
						if (attributeInitialValue instanceof SimpleField)
						{
							condition = SingleCondition.create(
									attributeInfoManager.getAttributeInfo(numberOfAttribute), 
									(SimpleField)learningMemoryContainer.getExample(numberOfExample).
									getField(numberOfAttribute), 0);
						}
						// Pair field
						else
						{
							// Relation codes for pair conditions form a separate set from those
							// for single conditions. Tip 4 uses 2 for single fields but 1 for pair
							// fields, so the codes cannot be copied between the two branches.
							condition = PairCondition.create(
									attributeInfoManager.getAttributeInfo(numberOfAttribute), 
									(PairField)learningMemoryContainer.getExample(numberOfExample).
									getField(numberOfAttribute), 0);
						}
						break;
					case 4:
						// Make condition using leq differentiation of entities
						if (attributeInitialValue instanceof SimpleField)
						{
							condition = SingleCondition.create(
									attributeInfoManager.getAttributeInfo(numberOfAttribute), 
									(SimpleField)learningMemoryContainer.getExample(numberOfExample).
									getField(numberOfAttribute), 2);
						}
						// Pair field
						else
						{
							condition = PairCondition.create(
									attributeInfoManager.getAttributeInfo(numberOfAttribute), 
									(PairField)learningMemoryContainer.getExample(numberOfExample).
									getField(numberOfAttribute), 1);
						}
						break;
					}
				}
				else
				{
					// Non-simple fields are cast to pair fields here. The public method guarantees
					// that only these two types occur on active conditional attributes.
					if (attributeInitialValue instanceof SimpleField)
					{
						condition = SingleCondition.create(
								attributeInfoManager.getAttributeInfo(numberOfAttribute), 
								(SimpleField)learningMemoryContainer.getExample(numberOfExample).
								getField(numberOfAttribute), 4);
					}
					// Pair field
					else
					{
						condition = PairCondition.create(
								attributeInfoManager.getAttributeInfo(numberOfAttribute), 
								(PairField)learningMemoryContainer.getExample(numberOfExample).
								getField(numberOfAttribute), 2);
					}
				}
				// Every active conditional attribute adds one condition, so each rule has as many
				// conditions as there are such attributes.
				rule.addCondition(condition);
			}
			rules.add(rule);
		}
		return rules;
	}
	
	/**
	 * Finds numbers of examples whose dominance cones contain no other of the 
	 * given examples that differs from them on active conditional attributes. 
	 * Of examples equal on all active conditional attributes only the first one 
	 * is kept.
	 * 
	 * @param examplesNumbers Numbers of examples that are to be checked for border 
	 * objects finding.
	 * @param memoryContainer Memory container corresponding to example numbers 
	 * and in general the memory container that is considered in rule generation.
	 * @param characteristicDecisionClassUsageTip Usage tip for characteristic 
	 * decision class; it selects which dominance cone is calculated for each 
	 * example (value 3 selects one cone, any other value the opposite one).
	 * @return Numbers of border objects from approximation. No duplicated (in 
	 * context of attributes taken into account) examples.
	 */
	protected static ArrayList<Integer> findAllDifferentBorderExamples(
			int[] examplesNumbers, MemoryContainer memoryContainer, 
			int characteristicDecisionClassUsageTip)
	{
		ArrayList<Integer> allDifferentBorderExamples = new ArrayList<Integer>();
		// Prepare hashset for quick finding of looked for elements
		HashSet<Integer> examplesNumbersHashSet = new HashSet<Integer>();
		// Membership of cone examples is tested once per cone element, so a hash set avoids a scan
		// of the array each time.
		for (int i = 0; i < examplesNumbers.length; i++)
			examplesNumbersHashSet.add(new Integer(examplesNumbers[i]));
		// Check all entities for dominated ones
		int[] numbersOfDominanceConeExamples = null;
		boolean equalExampleFound = false;
		boolean borderExampleFound = false;
		boolean examplesEqual = false;
		Attribute attribute = null;
		Field field1 = null;
		Field field2 = null;
		for (int i = 0; i < examplesNumbers.length; i++)
		{
			// Find dominance cone of this object
			if (characteristicDecisionClassUsageTip == 3)
			{
				numbersOfDominanceConeExamples = DominanceConeCalculator.
					findNumbersOfDominanceConeExamples(examplesNumbers[i], 
							memoryContainer, 1);
			}
			else
			{
				numbersOfDominanceConeExamples = DominanceConeCalculator.
					findNumbersOfDominanceConeExamples(examplesNumbers[i], 
							memoryContainer, 0);
			}
			// Must be reset for every example, because the flag is shared across iterations. An
			// example stays a border example only if every other given example in its cone equals
			// it on all active conditional attributes.
			borderExampleFound = true;
			// Check if there are examples covered by dominance cone which do not 
			// have equal values on all active conditional attributes - thus do not 
			// create border base objects
			for (int j = 0; j < numbersOfDominanceConeExamples.length; j++)
			{
				// If dominance cone example is also being checked object and is 
				// not the same object as corresponding currently for dominance 
				// cone calculation object, then take it into further consideration
				if (examplesNumbersHashSet.contains(new Integer(numbersOfDominanceConeExamples[j])) && 
						numbersOfDominanceConeExamples[j] != examplesNumbers[i])
				{
					// Check if both objects are equal on all active conditional attributes
					examplesEqual = true;
					// Equality is checked on active attributes of kind 0 only, matching the
					// attributes used for building conditions.
					for (int k = 0; k < memoryContainer.getAttrCount(); k++)
					{
						attribute = memoryContainer.getAttribute(k);
						// Check only active conditional attributes
						if (attribute.getActive() == true && attribute.getKind() == Attribute.KIND_CONDITION)
						{
							field1 = memoryContainer.getExample(examplesNumbers[i]).getField(k);
							field2 = memoryContainer.getExample(numbersOfDominanceConeExamples[j]).
								getField(k);
							if (attribute.getInitialValue() instanceof SimpleField)
							{
								if (((SimpleField)field1).compareTo((SimpleField)field2) != 0)
								{
									examplesEqual = false;
									// This break only leaves the attribute loop. The check below
									// then ends the scan of this cone.
									break;
								}
							}
							// Has to be pair field
							else if (attribute.getInitialValue() instanceof PairField)
							{
								// For pair fields, equality means checkDominance returning 2 for
								// the attribute's preference type. Simple fields use compareTo
								// returning 0.
								if (((PairField)field1).checkDominance(
										(PairField)field2, attribute.getPreferenceType()) != 2)
								{
									examplesEqual = false;
									break;
								}
							}
							else
								throw new InvalidTypeException("Not acceptable type of " +
										"initial value in memory container for active " +
										"conditional attribute number " + k + 
										". Should be simple field or pair field.");
						}
					}
					// Different object found in the cone - no need for further analysis of this object
					if (examplesEqual == false)
					{
						borderExampleFound = false;
						break;
					}
				}
			}
			// Check if border object is not present as already added unique example
			if (borderExampleFound == true)
			{
				// Reset per example. Kept examples are compared in insertion order, so the first
				// example of a group of equal ones, in input order, represents the group. For
				// example, if 5 and 7 are equal and lie in each other's cones, both count as
				// border examples, but only 5 is kept. If a differing given example 9 lies in the
				// cone of 5, then 5 is not kept at all.
				equalExampleFound = false;
				// Find if there is any other element which is the same as the one which 
				// we consider in this iteration
				for (int j = 0; j < allDifferentBorderExamples.size(); j++)
				{
					// Check if both objects are equal on all active conditional attributes
					examplesEqual = true;
					// Same equality test as in the cone check above, applied to the examples
					// already kept.
					for (int k = 0; k < memoryContainer.getAttrCount(); k++)
					{
						attribute = memoryContainer.getAttribute(k);
						// Check only active conditional attributes
						if (attribute.getActive() == true && attribute.getKind() == Attribute.KIND_CONDITION)
						{
							field1 = memoryContainer.getExample(examplesNumbers[i]).getField(k);
							field2 = memoryContainer.getExample(allDifferentBorderExamples.
									get(j).intValue()).getField(k);
							if (attribute.getInitialValue() instanceof SimpleField)
							{
								if (((SimpleField)field1).compareTo((SimpleField)field2) != 0)
								{
									examplesEqual = false;
									break;
								}
							}
							// Has to be pair field
							else if (attribute.getInitialValue() instanceof PairField)
							{
								if (((PairField)field1).checkDominance(
										(PairField)field2, attribute.getPreferenceType()) != 2)
								{
									examplesEqual = false;
									break;
								}
							}
							else
								throw new InvalidTypeException("Not acceptable type of " +
										"initial value in memory container for active " +
										"conditional attribute number " + k + 
										". Should be simple field or pair field.");
						}
					}
					if (examplesEqual == true)
					{
						equalExampleFound = true;
						break;
					}
				}
				// Add example only if a duplicate is not present
				if (equalExampleFound == false)
				{
					// A number repeated in the input is dropped here on its second occurrence,
					// because it equals itself.
					allDifferentBorderExamples.add(new Integer(examplesNumbers[i]));
				}
			}
		}
		// The result contains no two examples equal on all active conditional attributes. It is
		// empty only if the input is empty.
		return allDifferentBorderExamples;
	}
}
