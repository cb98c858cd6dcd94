package pl.prirolio.put.cs.idss.jrs.rules;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Hashtable;

import pl.prirolio.put.cs.idss.jrs.approximations.ApproximatedEntity;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.ValueNotFoundException;
import pl.prirolio.put.cs.idss.jrs.core.isf.IsfOutput;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.TestMemoryContainerDeliverer;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.PairField;

/**
 * A decision rule "conditions => decisions": type 0 CERTAIN, 1 POSSIBLE, 2 APPROXIMATE; usage tip
 * of its characteristic class 3 AT_LEAST, 4 AT_MOST, 5 EQUAL. It covers an example when the
 * example fulfils every condition (a temporarily deleted condition left out, a temporary one
 * added); the decisions are alternatives, and the learning examples fulfilling one of them make
 * the rule's class (the approximated entity). Positive examples are the numbers of the learning
 * examples the rule was induced for (an approximation); a rule read from a file has none, nor a
 * learning table, only its attributes.
 * <p>
 * Text (toString): [ruleStarter ]conditions joined by " & " in attribute order (at least before
 * at most on one attribute), " => ", decisions joined by " OR ", then " |TYPE, TIP, class|".
 */
public class Rule
{
	public static final int CERTAIN = 0, POSSIBLE = 1, APPROXIMATE = 2;
	public static final int AT_LEAST = 3, AT_MOST = 4, EQUAL = 5;
	/** Containers for covers(int, int): the learning table, the test table of TestMemoryContainerDeliverer. */
	public static final int LEARNING_MEMORY_CONTAINER = 6, TEST_MEMORY_CONTAINER = 7;
	private static final String[] TYPES = { "CERTAIN", "POSSIBLE", "APPROXIMATE" };
	private static final String[] TIPS = { "AT_LEAST", "AT_MOST", "EQUAL" };

	public static String ruleStarter = "";
	public static String andConjunction = "&";
	public static String orConjunction = "OR";
	public static String conditionsAndDecisionsDelimiter = "=>";

	private int type;
	private int characteristicDecisionClassUsageTip;
	private Field characteristicDecisionClass;
	private ConditionValidator conditionValidator;
	private ArrayList<Condition> conditions = new ArrayList<Condition>();
	private Condition temporaryCondition;
	private Condition temporarilyDeletedCondition;
	private Condition[] decisions = new Condition[0];
	private MemoryContainer learningMemoryContainer;
	private Attribute[] learningAttributes;
	private HashSet<Integer> setOfPositiveExamplesNumbers;
	private HashSet<Integer> setOfNeutralExamplesNumbers;
	private RuleStatistics ruleStatistics;
	/** The examples its consistency is measured against: 0 the positive examples (approximation), 2 the rule's class (set). */
	int consistencyIn = 2;

	public Rule(int type, int characteristicDecisionClassUsageTip, Field characteristicDecisionClass, ConditionValidator conditionValidator,
			HashSet<Condition> conditions, HashSet<Condition> decisions, MemoryContainer learningMemoryContainer, int[] numbersOfPositiveExamples)
	{
		this(type, characteristicDecisionClassUsageTip, characteristicDecisionClass, conditionValidator, decisions, learningMemoryContainer, numbersOfPositiveExamples);
		putConditions(conditions);
	}

	public Rule(int type, int characteristicDecisionClassUsageTip, Field characteristicDecisionClass, ConditionValidator conditionValidator,
			HashSet<Condition> decisions, MemoryContainer learningMemoryContainer, int[] numbersOfPositiveExamples)
	{
		this(type, characteristicDecisionClassUsageTip, characteristicDecisionClass, conditionValidator, learningMemoryContainer, numbersOfPositiveExamples);
		putDecisions(decisions);
	}

	public Rule(int type, int characteristicDecisionClassUsageTip, Field characteristicDecisionClass, ConditionValidator conditionValidator,
			MemoryContainer learningMemoryContainer, int[] numbersOfPositiveExamples)
	{
		init(type, characteristicDecisionClassUsageTip, characteristicDecisionClass, conditionValidator);
		if (learningMemoryContainer == null)
			throw new NullPointerException("Learning memory container can't be null.");
		if (learningMemoryContainer.getAttrCount() == 0 || learningMemoryContainer.size() == 0)
			throw new InvalidValueException("Learning memory container doesn't have any attribute or example.");
		this.learningMemoryContainer = learningMemoryContainer;
		this.learningAttributes = learningMemoryContainer.getAttributes();
		putPositives(numbersOfPositiveExamples);
	}

	/** Positive examples: the lower approximation (type 0), upper approximation (1) or boundary (2) of the entity; decisions, when null, from the predictor. */
	public Rule(int type, int characteristicDecisionClassUsageTip, Field characteristicDecisionClass, ConditionValidator conditionValidator,
			HashSet<Condition> conditions, HashSet<Condition> decisions, MemoryContainer learningMemoryContainer, double consistencyLevel,
			ApproximatedEntity approximatedEntity, ApproximatedEntityDecisionsPredictor approximatedEntityDecisionsPredictor)
	{
		this(type, characteristicDecisionClassUsageTip, characteristicDecisionClass, conditionValidator, learningMemoryContainer, new int[0]);
		if (approximatedEntity.getMemoryContainer() != learningMemoryContainer)
			throw new InvalidValueException("Approximated entity is not defined for learning memory container.");
		putPositives(type == CERTAIN ? approximatedEntity.getLowerApproximation(consistencyLevel)
				: type == POSSIBLE ? approximatedEntity.getUpperApproximation(consistencyLevel) : approximatedEntity.getBoundary(consistencyLevel));
		if (decisions == null)
			decisions = type == CERTAIN ? approximatedEntityDecisionsPredictor.getDecisionsForRuleInducedFromLowerApproximation(approximatedEntity)
					: type == POSSIBLE ? approximatedEntityDecisionsPredictor.getDecisionsForRuleInducedFromUpperApproximation(approximatedEntity)
					: approximatedEntityDecisionsPredictor.getDecisionsForRuleInducedFromBoundary(approximatedEntity);
		putDecisions(decisions);
		putConditions(conditions);
	}

	/** A rule without learning table and positive examples (read from a file). */
	public Rule(int type, int characteristicDecisionClassUsageTip, Field characteristicDecisionClass, ConditionValidator conditionValidator,
			HashSet<Condition> conditions, HashSet<Condition> decisions, Attribute[] learningAttributes)
	{
		init(type, characteristicDecisionClassUsageTip, characteristicDecisionClass, conditionValidator);
		if (learningAttributes == null || learningAttributes.length == 0)
			throw new InvalidValueException("Array with attributes from learning memory container is null or empty.");
		this.learningAttributes = learningAttributes;
		putDecisions(decisions);
		putConditions(conditions);
	}

	private void init(int type, int characteristicDecisionClassUsageTip, Field characteristicDecisionClass, ConditionValidator conditionValidator)
	{
		if (type < CERTAIN || type > APPROXIMATE)
			throw new InvalidValueException("Wrong type of the rule.");
		if (characteristicDecisionClassUsageTip < AT_LEAST || characteristicDecisionClassUsageTip > EQUAL)
			throw new InvalidValueException("Wrong usage tip for characteristic decision class of the rule.");
		if (characteristicDecisionClass == null || conditionValidator == null)
			throw new NullPointerException("Decision class characteristic for the rule and condition validator can't be null.");
		this.type = type;
		this.characteristicDecisionClassUsageTip = characteristicDecisionClassUsageTip;
		this.characteristicDecisionClass = characteristicDecisionClass.duplicate();
		this.conditionValidator = conditionValidator;
	}

	private void validate(Condition condition, int conditionType)
	{
		if (!conditionValidator.conditionValid(condition, conditionType))
			throw new InvalidValueException((conditionType == Condition.DECISION ? "Decision" : "Condition") + " is invalid. " + conditionValidator.getValidationFailureReason());
		if (condition.getAttributeInfo().getAttributeNumber() >= learningAttributes.length)
			throw new InvalidValueException("Condition refers to an attribute the learning table doesn't have.");
	}

	/** The statistics depend on the conditions: any change resets them. */
	private void changed()
	{
		if (ruleStatistics != null)
			ruleStatistics.reset();
	}

	public boolean covers(Example example)
	{
		for (Condition condition : conditions)
			if (condition != temporarilyDeletedCondition && !condition.fulfilledBy(example))
				return false;
		return temporaryCondition == null || temporaryCondition.fulfilledBy(example);
	}

	/** @param typeOfMemoryContainerUsed LEARNING_MEMORY_CONTAINER (6) or TEST_MEMORY_CONTAINER (7) */
	public boolean covers(int exampleNumber, int typeOfMemoryContainerUsed)
	{
		if (typeOfMemoryContainerUsed != LEARNING_MEMORY_CONTAINER && typeOfMemoryContainerUsed != TEST_MEMORY_CONTAINER)
			throw new InvalidValueException("Invalid type of used memory container.");
		MemoryContainer memoryContainer = typeOfMemoryContainerUsed == LEARNING_MEMORY_CONTAINER ? learningMemoryContainer : getTestMemoryContainer();
		if (memoryContainer == null)
			throw new NullPointerException((typeOfMemoryContainerUsed == LEARNING_MEMORY_CONTAINER ? "Learning" : "Test") + " memory container is not set.");
		return covers(exampleNumber, memoryContainer);
	}

	public boolean covers(int exampleNumber, MemoryContainer memoryContainer)
	{
		if (exampleNumber < 0 || exampleNumber >= memoryContainer.size())
			throw new InvalidValueException("Example number is too small or too big for memory container.");
		return covers(memoryContainer.getExample(exampleNumber));
	}

	/** Whether the learning example is covered and positive. */
	public boolean supportedBy(int exampleNumber)
	{
		return setOfPositiveExamplesNumbers != null && setOfPositiveExamplesNumbers.contains(exampleNumber) && covers(exampleNumber, LEARNING_MEMORY_CONTAINER);
	}

	/** Whether the example fulfils one of the decisions (belongs to the rule's class). */
	public boolean decisionsFulfilledBy(Example example)
	{
		for (Condition decision : getDecisions())
			if (decision.fulfilledBy(example))
				return true;
		return false;
	}

	/** Whether the learning example counts as one of the rule's class in the statistics (see consistencyIn). */
	boolean belongsToRuleClass(int exampleNumber)
	{
		if (consistencyIn == 0 && setOfPositiveExamplesNumbers != null)
			return setOfPositiveExamplesNumbers.contains(exampleNumber);
		return decisionsFulfilledBy(getLearningMemoryContainer().getExample(exampleNumber));
	}

	/** The conditions by attribute number: a Condition, or a Condition[] where an attribute has more than one. */
	public Hashtable getConditions()
	{
		Hashtable<Integer, Object> result = new Hashtable<Integer, Object>();
		for (Condition condition : getConditionsAsArray())
		{
			Integer key = condition.getAttributeInfo().getAttributeNumber();
			Object entry = result.get(key);
			if (entry == null)
				result.put(key, condition);
			else if (entry instanceof Condition)
				result.put(key, new Condition[] { (Condition) entry, condition });
			else
			{
				Condition[] old = (Condition[]) entry, grown = java.util.Arrays.copyOf(old, old.length + 1);
				grown[old.length] = condition;
				result.put(key, grown);
			}
		}
		return result;
	}

	/** The conditions in attribute order; on one attribute, at least (>, >=) before the others, else as added. */
	public Condition[] getConditionsAsArray()
	{
		ArrayList<Condition> sorted = new ArrayList<Condition>(conditions);
		sorted.sort(Comparator.comparingInt((Condition c) -> c.getAttributeInfo().getAttributeNumber()).thenComparingInt(c -> atLeast(c) ? 0 : 1));
		return sorted.toArray(new Condition[sorted.size()]);
	}

	private static boolean atLeast(Condition condition)
	{
		return condition instanceof SingleCondition && (((SingleCondition) condition).getRelation() instanceof RelationAtLeast || ((SingleCondition) condition).getRelation() instanceof RelationGreaterThan)
				|| condition instanceof SingleConditionForPairOfValues && ((SingleConditionForPairOfValues) condition).getConditionInterpretation() == SingleConditionForPairOfValues.AT_LEAST;
	}

	public int getQuantityOfConditions()
	{
		return conditions.size();
	}

	public boolean containsCondition(Condition condition)
	{
		if (condition == null)
			throw new NullPointerException("Condition is null.");
		return conditions.contains(condition);
	}

	/** Replaces the conditions (duplicates of the given ones); temporary and temporarily deleted conditions are cleared. */
	public void setConditions(HashSet<Condition> conditions)
	{
		putConditions(conditions);
	}

	private void putConditions(Collection<Condition> conditions)
	{
		if (conditions == null)
			throw new NullPointerException("Conditions can't be null.");
		for (Condition condition : conditions)
			validate(condition, Condition.CONDITIONAL);
		this.conditions.clear();
		for (Condition condition : conditions)
			this.conditions.add(condition.duplicate());
		temporaryCondition = temporarilyDeletedCondition = null;
		changed();
	}

	public void addCondition(Condition condition)
	{
		validate(condition, Condition.CONDITIONAL);
		conditions.add(condition.duplicate());
		temporaryCondition = null;
		changed();
	}

	/** Deletes the first condition equal to the pattern. @throws ValueNotFoundException when there is none */
	public void deleteCondition(Condition condition)
	{
		if (!conditions.remove(condition))
			throw new ValueNotFoundException("No regular condition equal to given condition pattern has been found in the rule.");
		temporarilyDeletedCondition = null;
		changed();
	}

	/** A condition that counts as one more conjunct until exchanged or deleted (not listed among the conditions). */
	public void addOrExchangeTemporaryCondition(Condition condition)
	{
		validate(condition, Condition.CONDITIONAL);
		temporaryCondition = condition.duplicate();
		changed();
	}

	public void deleteTemporaryCondition()
	{
		temporaryCondition = null;
		changed();
	}

	public Condition getTemporaryCondition()
	{
		return temporaryCondition == null ? null : temporaryCondition.duplicate();
	}

	/** The stored condition equal to the pattern is ignored by covers until restored. @throws ValueNotFoundException when there is none */
	public void setOrExchangeTemporarilyDeletedCondition(Condition condition)
	{
		int index = conditions.indexOf(condition);
		if (index < 0)
			throw new ValueNotFoundException("No regular condition equal to given pattern for temporarily deleted condition has been found in the rule.");
		temporarilyDeletedCondition = conditions.get(index);
		changed();
	}

	public void restoreTemporarilyDeletedCondition()
	{
		temporarilyDeletedCondition = null;
		changed();
	}

	public Condition getTemporarilyDeletedCondition()
	{
		return temporarilyDeletedCondition == null ? null : temporarilyDeletedCondition.duplicate();
	}

	/** Starts adding conditions to a new rule: its statistics follow every change. */
	public void enterRuleGenerationMode()
	{
		changed();
	}

	/** Ends the generation of the rule: temporary and temporarily deleted conditions are dropped. */
	public void leaveRuleGenerationMode()
	{
		temporaryCondition = temporarilyDeletedCondition = null;
		changed();
	}

	public Condition[] getDecisions()
	{
		return decisions;
	}

	public int getQuantityOfDecisions()
	{
		return decisions.length;
	}

	public void setDecisions(HashSet<Condition> decisions)
	{
		putDecisions(decisions);
	}

	private void putDecisions(Collection<Condition> decisions)
	{
		if (decisions == null)
			throw new NullPointerException("Decisions can't be null.");
		this.decisions = new Condition[0];
		for (Condition decision : decisions)
			putDecision(decision);
	}

	public void addDecision(Condition decision)
	{
		putDecision(decision);
	}

	private void putDecision(Condition decision)
	{
		if (decision == null)
			throw new NullPointerException("Decision is null.");
		validate(decision, Condition.DECISION);
		decisions = java.util.Arrays.copyOf(decisions, decisions.length + 1);
		decisions[decisions.length - 1] = decision.duplicate();
		setOfNeutralExamplesNumbers = null;
		changed();
	}

	public RuleStatistics getRuleStatistics()
	{
		if (ruleStatistics == null)
			ruleStatistics = new RuleStatistics(this);
		return ruleStatistics;
	}

	public int getType()
	{
		return type;
	}

	public int getCharacteristicDecisionClassUsageTip()
	{
		return characteristicDecisionClassUsageTip;
	}

	public Field getCharacteristicDecisionClass()
	{
		return characteristicDecisionClass.duplicate();
	}

	public ConditionValidator getConditionValidator()
	{
		return conditionValidator;
	}

	/** A copy of the numbers of the positive examples; null for a rule without them. */
	public HashSet getSetOfPositiveExamplesNumbers()
	{
		return setOfPositiveExamplesNumbers == null ? null : new HashSet<Integer>(setOfPositiveExamplesNumbers);
	}

	public boolean setNumbersOfPositiveExamples(int[] numbersOfPositiveExamples)
	{
		putPositives(numbersOfPositiveExamples);
		return true;
	}

	private void putPositives(int[] numbersOfPositiveExamples)
	{
		if (numbersOfPositiveExamples == null)
			throw new NullPointerException("Numbers of positive examples can't be null.");
		setOfPositiveExamplesNumbers = new HashSet<Integer>();
		for (int number : numbersOfPositiveExamples)
			setOfPositiveExamplesNumbers.add(number);
		changed();
	}

	public MemoryContainer getLearningMemoryContainer()
	{
		return learningMemoryContainer;
	}

	public void setLearningMemoryContainer(MemoryContainer learningMemoryContainer)
	{
		this.learningMemoryContainer = learningMemoryContainer;
		setOfNeutralExamplesNumbers = null;
		changed();
	}

	public Attribute[] getLearningAttributes()
	{
		return learningAttributes;
	}

	public MemoryContainer getTestMemoryContainer()
	{
		return TestMemoryContainerDeliverer.getTestMemoryContainer();
	}

	/** Whether the table has, at the same places, the active condition attributes of the learning table (same kind, preference and type of values). */
	public boolean memoryContainerIsCompatible(MemoryContainer memoryContainer)
	{
		Attribute[] attributes = memoryContainer.getAttributes();
		for (int i = 0; i < learningAttributes.length; i++)
			if (learningAttributes[i].getActive() && learningAttributes[i].getKind() == Attribute.KIND_CONDITION
					&& (i >= attributes.length || !attributes[i].getActive() || attributes[i].getKind() != Attribute.KIND_CONDITION
							|| attributes[i].getPreferenceType() != learningAttributes[i].getPreferenceType()
							|| attributes[i].getInitialValue().getClass() != learningAttributes[i].getInitialValue().getClass()))
				return false;
		return true;
	}

	/** Learning examples whose value on a decision attribute is unknown: they are neither in the rule's class nor against it. Set when the rule has a learning table. */
	public boolean setOfNeutralExamplesNumbersIsSet()
	{
		return getSetOfNeutralExamplesNumbers() != null;
	}

	public int setOfNeutralExamplesNumbersSize()
	{
		return getSetOfNeutralExamplesNumbers().size();
	}

	HashSet<Integer> getSetOfNeutralExamplesNumbers()
	{
		MemoryContainer table = getLearningMemoryContainer();
		if (setOfNeutralExamplesNumbers == null && table != null)
		{
			setOfNeutralExamplesNumbers = new HashSet<Integer>();
			for (int i = 0; i < table.size(); i++)
				for (Condition decision : getDecisions())
					if (table.getExample(i).getField(decision.getAttributeInfo().getAttributeNumber()).isUnknown() != Field.KNOWN)
						setOfNeutralExamplesNumbers.add(i);
		}
		return setOfNeutralExamplesNumbers;
	}

	/** The number of learning examples in the rule's class. */
	public int getApproximatedEntitySize()
	{
		MemoryContainer table = getLearningMemoryContainer();
		if (table == null)
			throw new NullPointerException("Rule's learning memory container is null.");
		int size = 0;
		for (int i = 0; i < table.size(); i++)
			if (decisionsFulfilledBy(table.getExample(i)))
				size++;
		return size;
	}

	/**
	 * The rule with each pair condition split into conditions on the elements of the pairs (under
	 * the classic dominance of pairs: a pair (a, b) dominates (c, d) on a gain criterion when
	 * a >= c and b <= d); one rule.
	 */
	public Rule[] decomposePairConditionsToSingleConditionsForPairOfValues()
	{
		HashSet<Condition> singles = new HashSet<Condition>();
		for (Condition condition : conditions)
		{
			if (!(condition instanceof PairCondition))
			{
				singles.add(condition);
				continue;
			}
			PairCondition pair = (PairCondition) condition;
			PairField reference = pair.getReferencePair();
			boolean firstAtLeast = (pair.getConditionType() == 0) == (condition.getAttributeInfo().getAttribute().getPreferenceType() != Attribute.PRET_COST);
			String first = pair.getConditionType() == 2 ? "=" : firstAtLeast ? ">=" : "<=", second = pair.getConditionType() == 2 ? "=" : firstAtLeast ? "<=" : ">=";
			singles.add(new SingleConditionForPairOfValues(condition.getAttributeInfo(), 0, Relation.create(first, reference.getFirstElement())));
			singles.add(new SingleConditionForPairOfValues(condition.getAttributeInfo(), 1, Relation.create(second, reference.getSecondElement())));
		}
		Rule rule = new Rule(type, characteristicDecisionClassUsageTip, characteristicDecisionClass, conditionValidator, singles,
				new HashSet<Condition>(java.util.Arrays.asList(decisions)), learningAttributes);
		rule.learningMemoryContainer = learningMemoryContainer;
		rule.setOfPositiveExamplesNumbers = setOfPositiveExamplesNumbers;
		return new Rule[] { rule };
	}

	public static String getTypeAsText(int type)
	{
		return type >= CERTAIN && type <= APPROXIMATE ? TYPES[type] : "";
	}

	public static String getCharacteristicDecisionClassUsageTipAsText(int characteristicDecisionClassUsageTip)
	{
		return characteristicDecisionClassUsageTip >= AT_LEAST && characteristicDecisionClassUsageTip <= EQUAL ? TIPS[characteristicDecisionClassUsageTip - AT_LEAST] : "";
	}

	@Override
	public String toString()
	{
		return toJAMMString() + " |" + getTypeAsText(type) + ", " + getCharacteristicDecisionClassUsageTipAsText(characteristicDecisionClassUsageTip)
				+ ", " + IsfOutput.formatValue(characteristicDecisionClass) + "|";
	}

	/** The rule text without the type, usage tip and class; decisions at most before at least. */
	public String toJAMMString()
	{
		StringBuilder text = new StringBuilder(ruleStarter == null || ruleStarter.isEmpty() ? "" : ruleStarter + " ");
		Condition[] sorted = getConditionsAsArray();
		for (int i = 0; i < sorted.length; i++)
			text.append(i > 0 ? " " + andConjunction + " " : "").append(sorted[i]);
		text.append(" ").append(conditionsAndDecisionsDelimiter).append(" ");
		Condition[] ordered = decisions.clone();
		if (ordered.length == 2 && atLeast(ordered[0]) && !atLeast(ordered[1]))
			ordered = new Condition[] { ordered[1], ordered[0] };
		for (int i = 0; i < ordered.length; i++)
			text.append(i > 0 ? " " + orConjunction + " " : "").append(ordered[i]);
		return text.toString();
	}
}
