package pl.prirolio.put.cs.idss.jrs.rules;

import org.apache.xalan.xsltc.runtime.Hashtable;

import gnu.trove.TIntHashSet;
import gnu.trove.TIntIterator;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;

import pl.prirolio.put.cs.idss.jrs.approximations.ApproximatedEntity;
import pl.prirolio.put.cs.idss.jrs.core.InvalidOperationException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.ValueNotFoundException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerAttrManager;
import pl.prirolio.put.cs.idss.jrs.core.mem.TestMemoryContainerDeliverer;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.utilities.JmafIntArray2IntegerHashSet;

/**
 * Optimized rule. Conditions are stored in a hash table keyed by attribute number and
 * numbers of positive examples are stored in a TIntHashSet.
 */
public class OptRule extends Rule implements IOptimizedRule {

    //conditions for the left (conditional) side conjunction of the rule - a Hashtable with keys being attribute numbers
    //(objects of Integer type), to which values are assigned. The values are:
    //objects of Condition type - if for the given attribute there is only one condition
    //or objects of Condition[] type - if for the given attribute there is more than one condition.
    private Hashtable conditions = null;

    //number of conditions
    private int quantityOfConditions = 0;

    //current temporary condition for the left (conditional) side of the rule
    private Condition temporaryCondition = null;

    //current temporarily deleted condition for the left (conditional) side of the rule
    private Condition temporarilyDeletedCondition = null;

    //decisions for the right (decision) side of the rule
    private Condition[] decisions = null;

    //condition validator
    private ConditionValidator conditionValidator = null;

    //set of numbers of learning examples covered by the rule that belong also to decision class/union of decision classes characteristic
    //for the rule (positive examples)
    private TIntHashSet setOfPositiveExamplesNumbers = null;

    //type of the rule (certain, possible or approximate)
    private int type;

    //characteristic decision class/union of decision classes of the rule
    private int characteristicDecisionClassUsageTip;
    /**
     * The class is stored as the result of duplicate() at construction, and
     * getCharacteristicDecisionClass hands out another duplicate.
     */
    private SimpleField characteristicDecisionClass = null;

    //statistics of the rule
    private RuleStatisticsOpt ruleStatistics = null;

    //memory container on which the rule was generated (learning table)
    private MemoryContainer learningMemoryContainer = null;

    /**
     * Attributes from a learning memory container that was given during generation of the rule.
     */
    private Attribute[] learningAttributes = null;

    /**
     * Size of an approximated entity (class or union of classes) that was crucial
     * during generation of the rule. It is initialized on request and by default it is -1.
     */
    private int approximatedEntitySize = -1;

    //static fields for the purpose of rule toString() method
    public static String ruleStarter = "";
    /**
     * These are public, static and mutable: changing them changes the output of toString and
     * toJAMMString for every rule at once.
     */
    public static String andConjunction = "&";
    public static String orConjunction = "OR";
    public static String conditionsAndDecisionsDelimiter = "=>";

    /**
     * Utility method for an attempt to add a condition to conditions in the form of hash table.
     * Conditions are stored consistently with the format of conditions field of the rule.
     *
     * @param condition     - condition to be stored in the hash table
     * @param conditionsHT  - hash table with conditions
     * @throws InvalidValueException - when the condition is invalid
     */
    private void addConditionToHashTable(Condition condition, Hashtable conditionsHT) {
        // Both checks run before the table is touched, so a rejected condition leaves conditionsHT
        // exactly as it was.
        if (!conditionValidator.conditionValid(condition, 0)) {
            throw new InvalidValueException("Condition is invalid. " + conditionValidator.getValidationFailureReason());
        }

        // Type 0 marks a conditional-part condition. This check also keeps the attribute number
        // below the number of learning attributes, which getConditionsAsArray and toString rely on
        // to reach every key.
        if (!this.conditionHasPossibleAttributeNumberAndQuantityOfAddedMinimalValues(condition, 0)) {
            throw new InvalidValueException("Condition is invalid.");
        }

        // Keys are boxed attribute numbers. Every lookup in this class builds the same Integer
        // key, so the key type must stay the same everywhere.
        Integer attributeNumberInteger = new Integer(condition.getAttributeInfo().getAttributeNumber());
        if (!conditionsHT.containsKey(attributeNumberInteger)) {
            // The table keeps the result of duplicate(), not the caller's object.
            conditionsHT.put(attributeNumberInteger, condition.duplicate());
        } else {
            // Invariant of the table: a key maps either to a single Condition or to a Condition[]
            // of length two or more. Arrays are only created here with two elements, and
            // deleteCondition turns a two-element array back into a single Condition. Every reader
            // branches on instanceof Condition and relies on this shape.
            if (!(conditionsHT.get(attributeNumberInteger) instanceof Condition)) {
                //there is more than one condition concerning this attribute in this rule
                Condition[] oldConditionsArray = (Condition[]) conditionsHT.get(attributeNumberInteger);
                int oldConditionsArrayLength = oldConditionsArray.length;
                // The array is grown by one and replaced in the table, keeping insertion order;
                // for example, three stored conditions become a new array of four with the new one
                // last.
                Condition[] conditionsArray = new Condition[oldConditionsArrayLength + 1];
                for (int i = 0; i < oldConditionsArrayLength; i++) {
                    conditionsArray[i] = oldConditionsArray[i];
                }
                conditionsArray[oldConditionsArrayLength] = condition.duplicate();
                conditionsHT.put(attributeNumberInteger, conditionsArray);
            } else {
                //there is only one condition concerning this attribute in this rule
                //it is necessary to create a new array for these conditions and to add a new condition to them
                Condition[] conditionsArray = new Condition[2];
                // The existing single condition goes first so that the order of addition is kept;
                // toString uses that order to decide whether to swap a pair.
                Condition previousCondition = (Condition) conditionsHT.get(attributeNumberInteger);
                conditionsArray[0] = previousCondition;
                conditionsArray[1] = condition.duplicate();
                conditionsHT.put(attributeNumberInteger, conditionsArray);
            }
        }
    }

    /**
     * Utility method for an attempt to copy conditions (left-side conjunction) from HashSet to Hashtable - the latter one format is the format of conditions field of the rule.
     *
     * @param setOfConditions  - set of conditions to be copied to the new format
     * @return representation of the left-side conjunction of the rule in the new format (Hashtable)
     */
    private Hashtable copyConditionsFromHashSetToHashtable(HashSet setOfConditions) {
        // This local table shadows the field, and the rule's own conditions change only when the
        // caller assigns the result. A condition failing validation midway therefore throws away
        // the partial table and leaves the rule unchanged.
        Hashtable conditions = new Hashtable();
        Iterator iterator = setOfConditions.iterator();
        while (iterator.hasNext()) {
            Condition condition = (Condition)iterator.next();
            this.addConditionToHashTable(condition, conditions);
        }
        return conditions;
    }

    /**
     * Constructor that creates a new instance of the rule with conditions and decisions.
     *
     * @param type                             - type of the rule (CERTAIN, POSSIBLE or APPROXIMATE)
     * @param characteristicDecisionClassUsageTip - usage tip for the characteristic decision class (AT_LEAST, AT_MOST or EQUAL)
     * @param characteristicDecisionClass      - characteristic decision class of the rule
     * @param conditionValidator               - condition validator of the rule
     * @param conditions                       - conditions of the rule
     * @param decisions                        - decisions of the rule
     * @param learningMemoryContainer          - memory container on which the rule was generated
     * @param numbersOfPositiveExamples        - numbers of positive examples from the learning memory container
     * @throws InvalidValueException - when some parameter is invalid
     * @throws NullPointerException - when some parameter is null
     */
    public OptRule(int type, int characteristicDecisionClassUsageTip, SimpleField characteristicDecisionClass, ConditionValidator conditionValidator, HashSet conditions, HashSet decisions, MemoryContainer learningMemoryContainer, int[] numbersOfPositiveExamples) {
        super(type, characteristicDecisionClassUsageTip, characteristicDecisionClass, conditionValidator, conditions, decisions, learningMemoryContainer, numbersOfPositiveExamples);

        //check type of the rule
        if (type != 0 && type != 1 && type != 2) {
            // The type must be 0, 1 or 2, and the usage tip 3, 4 or 5, with the meanings listed in
            // the constructor comment. Every constructor repeats the same checks.
            throw new InvalidValueException("Wrong type of the rule.");
        }
        //check usage tip for characteristic decision class
        if (characteristicDecisionClassUsageTip != 3 && characteristicDecisionClassUsageTip != 4 && characteristicDecisionClassUsageTip != 5) {
            throw new InvalidValueException("Wrong usage tip for characteristic decision class of the rule.");
        }
        if (characteristicDecisionClass == null) {
            throw new NullPointerException("Decision class characteristic for the rule can't be null.");
        }

        if (conditionValidator == null) {
            throw new NullPointerException("Condition validator can't be null.");
        }
        // The validator and the learning attributes must be set before the conditions and
        // decisions are converted below, because addConditionToHashTable and
        // conditionHasPossibleAttributeNumberAndQuantityOfAddedMinimalValues read both fields.
        this.conditionValidator = conditionValidator;
        validateMemoryContainer(learningMemoryContainer, true);
        this.learningMemoryContainer = learningMemoryContainer;
        this.learningAttributes = learningMemoryContainer.getAttributes();

        if (conditions == null) {
            throw new NullPointerException("Conditions can't be null.");
        }
        if (decisions == null) {
            throw new NullPointerException("Decisions can't be null.");
        }
        //conversion from old to new format
        this.conditions = this.copyConditionsFromHashSetToHashtable(conditions);
        // The count equals the number of set elements, each of which became one stored entry. It
        // therefore matches the total of single conditions plus array elements in the table.
        this.quantityOfConditions = conditions.size();
        // Decisions keep the iteration order of the given set. Each one is checked as a
        // decision-part condition (type 1), for which only a quantity of added minimal values of
        // -1 passes.
        this.decisions = new Condition[decisions.size()];
        Iterator iterator = decisions.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Condition tempDecision = (Condition)iterator.next();
            if (!conditionValidator.conditionValid(tempDecision, 1)) {
                throw new InvalidValueException("Decision is invalid. " + conditionValidator.getValidationFailureReason());
            }

            if (!conditionHasPossibleAttributeNumberAndQuantityOfAddedMinimalValues(tempDecision, 1)) {
                throw new InvalidValueException("Decision is invalid.");
            }

            this.decisions[index++] = tempDecision.duplicate();
        }
        this.validateMemoryContainer(learningMemoryContainer, true);

        if (numbersOfPositiveExamples == null) {
            throw new NullPointerException("Numbers of positive examples can't be null.");
        }

        this.type = type;
        this.characteristicDecisionClassUsageTip = characteristicDecisionClassUsageTip;
        this.characteristicDecisionClass = (SimpleField)characteristicDecisionClass.duplicate();

        //initialization of the set of numbers of positive examples
        this.setOfPositiveExamplesNumbers = JmafIntArray2IntegerHashSet.convert(numbersOfPositiveExamples);
    }

    /**
     * Constructor that creates a new instance of the rule with decisions and without conditions.
     *
     * @param type                             - type of the rule (CERTAIN, POSSIBLE or APPROXIMATE)
     * @param characteristicDecisionClassUsageTip - usage tip for the characteristic decision class (AT_LEAST, AT_MOST or EQUAL)
     * @param characteristicDecisionClass      - characteristic decision class of the rule
     * @param conditionValidator               - condition validator of the rule
     * @param decisions                        - decisions of the rule
     * @param learningMemoryContainer          - memory container on which the rule was generated
     * @param numbersOfPositiveExamples        - numbers of positive examples from the learning memory container
     * @throws InvalidValueException - when some parameter is invalid
     * @throws NullPointerException - when some parameter is null
     */
    public OptRule(int type, int characteristicDecisionClassUsageTip, SimpleField characteristicDecisionClass, ConditionValidator conditionValidator, HashSet decisions, MemoryContainer learningMemoryContainer, int[] numbersOfPositiveExamples) {
        //invoke super constructor
        super(type, characteristicDecisionClassUsageTip, characteristicDecisionClass, conditionValidator, decisions, learningMemoryContainer, numbersOfPositiveExamples);
        //check type of the rule
        if (type != 0 && type != 1 && type != 2) {
            throw new InvalidValueException("Wrong type of the rule.");
        }
        //check usage tip for characteristic decision class
        if (characteristicDecisionClassUsageTip != 3 && characteristicDecisionClassUsageTip != 4 && characteristicDecisionClassUsageTip != 5) {
            throw new InvalidValueException("Wrong usage tip for characteristic decision class of the rule.");
        }
        if (characteristicDecisionClass == null) {
            throw new NullPointerException("Decision class characteristic for the rule can't be null.");
        }

        if (conditionValidator == null) {
            throw new NullPointerException("Condition validator can't be null.");
        }
        this.conditionValidator = conditionValidator;
        this.validateMemoryContainer(learningMemoryContainer, true);
        this.learningMemoryContainer = learningMemoryContainer;
        this.learningAttributes = learningMemoryContainer.getAttributes();

        if (decisions == null) {
            throw new NullPointerException("Decisions can't be null.");
        }
        this.decisions = new Condition[decisions.size()];
        Iterator iterator = decisions.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Condition tempDecision = (Condition)iterator.next();
            if (!conditionValidator.conditionValid(tempDecision, 1)) {
                throw new InvalidValueException("Decision is invalid. " + conditionValidator.getValidationFailureReason());
            }

            if (!conditionHasPossibleAttributeNumberAndQuantityOfAddedMinimalValues(tempDecision, 1)) {
                throw new InvalidValueException("Decision is invalid.");
            }

            this.decisions[index++] = tempDecision.duplicate();
        }
        this.validateMemoryContainer(learningMemoryContainer, true);

        if (numbersOfPositiveExamples == null) {
            throw new NullPointerException("Numbers of positive examples can't be null.");
        }

        this.type = type;
        this.characteristicDecisionClassUsageTip = characteristicDecisionClassUsageTip;
        this.characteristicDecisionClass = (SimpleField)characteristicDecisionClass.duplicate();
        // This rule has no conditions, so the table starts empty and quantityOfConditions stays 0.
        // Such a rule covers every example unless a temporary condition is set.
        this.conditions = new Hashtable();
        //initialization of the set of numbers of positive examples
        this.setOfPositiveExamplesNumbers = JmafIntArray2IntegerHashSet.convert(numbersOfPositiveExamples);
    }

    /**
     * Constructor that creates a rule without any conditions and decisions.
     *
     * @param type                             - type of the rule (CERTAIN, POSSIBLE or APPROXIMATE)
     * @param characteristicDecisionClassUsageTip - usage tip for the characteristic decision class (AT_LEAST, AT_MOST or EQUAL)
     * @param characteristicDecisionClass      - characteristic decision class of the rule
     * @param conditionValidator               - condition validator of the rule
     * @param learningMemoryContainer          - memory container on which the rule was generated
     * @param numbersOfPositiveExamples        - numbers of positive examples from the learning memory container
     * @throws InvalidValueException - when some parameter is invalid
     * @throws NullPointerException - when some parameter is null
     */
    public OptRule(int type, int characteristicDecisionClassUsageTip, SimpleField characteristicDecisionClass, ConditionValidator conditionValidator, MemoryContainer learningMemoryContainer, int[] numbersOfPositiveExamples) {
        //invoke super constructor
        super(type, characteristicDecisionClassUsageTip, characteristicDecisionClass, conditionValidator, learningMemoryContainer, numbersOfPositiveExamples);

        //check type of the rule
        if (type != 0 && type != 1 && type != 2) {
            throw new InvalidValueException("Wrong type of the rule.");
        }
        //check usage tip for characteristic decision class
        if (characteristicDecisionClassUsageTip != 3 && characteristicDecisionClassUsageTip != 4 && characteristicDecisionClassUsageTip != 5) {
            throw new InvalidValueException("Wrong usage tip for characteristic decision class of the rule.");
        }
        if (characteristicDecisionClass == null) {
            throw new NullPointerException("Decision class characteristic for the rule can't be null.");
        }

        if (conditionValidator == null) {
            throw new NullPointerException("Condition validator can't be null.");
        }
        // Unlike the other constructors, this one stores the validator and container only after
        // every check has passed.
        this.validateMemoryContainer(learningMemoryContainer, true);

        if (numbersOfPositiveExamples == null) {
            throw new NullPointerException("Numbers of positive examples can't be null.");
        }

        this.type = type;
        this.characteristicDecisionClassUsageTip = characteristicDecisionClassUsageTip;
        this.characteristicDecisionClass = (SimpleField)characteristicDecisionClass.duplicate();
        this.conditionValidator = conditionValidator;
        this.conditions = new Hashtable();
        this.decisions = new Condition[0];  //utilities like getQuantityOfDecisions can't return an incorrect value
        this.learningMemoryContainer = learningMemoryContainer;
        this.learningAttributes = learningMemoryContainer.getAttributes();
        //initialization of the set of numbers of positive examples
        this.setOfPositiveExamplesNumbers = JmafIntArray2IntegerHashSet.convert(numbersOfPositiveExamples);
    }

    /**
     * Constructor that creates a new instance of the rule whose positive examples are taken from the approximation
     * of the given approximated entity, corresponding to the type of the rule.
     *
     * @param type                             - type of the rule (CERTAIN, POSSIBLE or APPROXIMATE)
     * @param characteristicDecisionClassUsageTip - usage tip for the characteristic decision class (AT_LEAST, AT_MOST or EQUAL)
     * @param characteristicDecisionClass      - characteristic decision class of the rule
     * @param conditionValidator               - condition validator of the rule
     * @param conditions                       - conditions of the rule
     * @param decisions                        - decisions of the rule; if null, they are taken from the decisions predictor
     * @param learningMemoryContainer          - memory container on which the rule was generated
     * @param consistencyLevel                 - consistency level of the approximation, in [0, 1] range
     * @param approximatedEntity               - approximated entity (its lower, upper approximation or boundary is used)
     * @param approximatedEntityDecisionsPredictor - object that predicts decisions for approximations of approximated entity
     * @throws InvalidValueException - when some parameter is invalid
     * @throws NullPointerException - when some parameter is null
     */
    public OptRule(int type, int characteristicDecisionClassUsageTip, SimpleField characteristicDecisionClass, ConditionValidator conditionValidator, HashSet conditions, HashSet decisions, MemoryContainer learningMemoryContainer, double consistencyLevel, ApproximatedEntity approximatedEntity, ApproximatedEntityDecisionsPredictor approximatedEntityDecisionsPredictor) {
        //invoke super constructor
        super(type, characteristicDecisionClassUsageTip, characteristicDecisionClass, conditionValidator, conditions, decisions, learningMemoryContainer, consistencyLevel, approximatedEntity, approximatedEntityDecisionsPredictor);

        //check type of the rule
        if (type != 0 && type != 1 && type != 2) {
            throw new InvalidValueException("Wrong type of the rule.");
        }
        //check usage tip for characteristic decision class
        if (characteristicDecisionClassUsageTip != 3 && characteristicDecisionClassUsageTip != 4 && characteristicDecisionClassUsageTip != 5) {
            throw new InvalidValueException("Wrong usage tip for characteristic decision class of the rule.");
        }
        if (characteristicDecisionClass == null) {
            throw new NullPointerException("Decision class characteristic for the rule can't be null.");
        }

        if (conditionValidator == null) {
            throw new NullPointerException("Condition validator can't be null.");
        }
        this.conditionValidator = conditionValidator;
        this.validateMemoryContainer(learningMemoryContainer, true);
        this.learningMemoryContainer = learningMemoryContainer;
        this.learningAttributes = learningMemoryContainer.getAttributes();

        if (conditions == null) {
            throw new NullPointerException("Conditions can't be null.");
        }
        //conversion from old to new format
        this.conditions = this.copyConditionsFromHashSetToHashtable(conditions);
        this.quantityOfConditions = conditions.size();

        // Both ends of the range are accepted, so 0 and 1 are valid consistency levels.
        if ((consistencyLevel < 0) || (consistencyLevel > 1)) {
            throw new InvalidValueException("Consistency level must be in [0, 1] range.");
        }

        if (approximatedEntity == null) {
            throw new NullPointerException("Approximated entity cannot be null.");
        }
        // This is an identity test, not equality: the entity must have been built on this very
        // container object, since the example numbers it returns index into that container.
        if (approximatedEntity.getMemoryContainer() != learningMemoryContainer) {
            throw new InvalidValueException("Approximated entity is not defined for learning memory container.");
        }
        if (approximatedEntityDecisionsPredictor == null) {
            throw new NullPointerException("Approximated entity decisions predictor cannot be null.");
        }

        this.type = type;
        this.characteristicDecisionClassUsageTip = characteristicDecisionClassUsageTip;
        this.characteristicDecisionClass = (SimpleField)characteristicDecisionClass.duplicate();
        int[] numbersOfPositiveExamples = null;
        // The type has already been limited to 0, 1 or 2, so one branch always runs and
        // numbersOfPositiveExamples is never left null by the switch.
        switch (type) {
            case 0:
                // CERTAIN rules take the lower approximation, POSSIBLE rules the upper one, and
                // APPROXIMATE rules the boundary, all at the given consistency level. Decisions
                // passed in take precedence over the predictor.
                numbersOfPositiveExamples = approximatedEntity.getLowerApproximation(consistencyLevel);
                if (decisions == null) {
                    decisions = approximatedEntityDecisionsPredictor.getDecisionsForRuleInducedFromLowerApproximation(approximatedEntity);
                }
                break;
            case 1:
                numbersOfPositiveExamples = approximatedEntity.getUpperApproximation(consistencyLevel);
                if (decisions == null) {
                    decisions = approximatedEntityDecisionsPredictor.getDecisionsForRuleInducedFromUpperApproximation(approximatedEntity);
                }
                break;
            case 2:
                numbersOfPositiveExamples = approximatedEntity.getBoundary(consistencyLevel);
                if (decisions == null) {
                    decisions = approximatedEntityDecisionsPredictor.getDecisionsForRuleInducedFromBoundary(approximatedEntity);
                }
                break;
        }
        this.decisions = new Condition[decisions.size()];
        Iterator iterator = decisions.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Condition tempDecision = (Condition)iterator.next();
            if (!conditionValidator.conditionValid(tempDecision, 1)) {
                throw new InvalidValueException("Decision is invalid. " + conditionValidator.getValidationFailureReason());
            }

            if (!conditionHasPossibleAttributeNumberAndQuantityOfAddedMinimalValues(tempDecision, 1)) {
                throw new InvalidValueException("Decision is invalid.");
            }

            this.decisions[index++] = tempDecision.duplicate();
        }

        //initialization of the set of numbers of positive examples with examples from the specified approximation of given consistency level
        this.setOfPositiveExamplesNumbers = JmafIntArray2IntegerHashSet.convert(numbersOfPositiveExamples);
    }

    /**
     * Constructor that creates a new instance of the rule - with conditions, decisions and learning attributes,
     * without learning memory container and positive examples.
     *
     * @param type                             - type of the rule (CERTAIN, POSSIBLE or APPROXIMATE)
     * @param characteristicDecisionClassUsageTip - usage tip for the characteristic decision class (AT_LEAST, AT_MOST or EQUAL)
     * @param characteristicDecisionClass      - characteristic decision class of the rule
     * @param conditionValidator               - condition validator of the rule
     * @param conditions                       - conditions of the rule
     * @param decisions                        - decisions of the rule
     * @param learningAttributes               - attributes from the learning memory container
     * @throws InvalidValueException - when some parameter is invalid
     * @throws NullPointerException - when some parameter is null
     */
    public OptRule(int type, int characteristicDecisionClassUsageTip, SimpleField characteristicDecisionClass, ConditionValidator conditionValidator, HashSet conditions, HashSet decisions, Attribute[] learningAttributes) {
        super(type, characteristicDecisionClassUsageTip, characteristicDecisionClass, conditionValidator, conditions, decisions, learningAttributes);

        //check type of the rule
        if (type != 0 && type != 1 && type != 2) {
            throw new InvalidValueException("Wrong type of the rule.");
        }
        //check usage tip for characteristic decision class
        if (characteristicDecisionClassUsageTip != 3 && characteristicDecisionClassUsageTip != 4 && characteristicDecisionClassUsageTip != 5) {
            throw new InvalidValueException("Wrong usage tip for characteristic decision class of the rule.");
        }
        if (characteristicDecisionClass == null) {
            throw new NullPointerException("Decision class characteristic for the rule can't be null.");
        }

        if (conditionValidator == null) {
            throw new NullPointerException("Condition validator can't be null.");
        }
        this.conditionValidator = conditionValidator;

        //check array of learning attributes
        if (learningAttributes == null) {
            throw new NullPointerException("Array with attributes from learning memory container is null.");
        }
        // An empty attribute array would make every condition fail the attribute-number check, so
        // it is rejected here with a clearer message.
        if (learningAttributes.length == 0) {
            throw new InvalidValueException("Array with attributes from learning memory container is empty.");
        }
        // This must be set before the conversion below, which checks attribute numbers against
        // this array.
        this.learningAttributes = learningAttributes;

        if (conditions == null) {
            throw new NullPointerException("Conditions can't be null.");
        }
        if (decisions == null) {
            throw new NullPointerException("Decisions can't be null.");
        }
        //conversion from old to new format
        this.conditions = this.copyConditionsFromHashSetToHashtable(conditions);
        this.quantityOfConditions = conditions.size();
        this.decisions = new Condition[decisions.size()];
        Iterator iterator = decisions.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Condition tempDecision = (Condition)iterator.next();
            if (!conditionValidator.conditionValid(tempDecision, 1)) {
                throw new InvalidValueException("Decision is invalid. " + conditionValidator.getValidationFailureReason());
            }

            if (!conditionHasPossibleAttributeNumberAndQuantityOfAddedMinimalValues(tempDecision, 1)) {
                throw new InvalidValueException("Decision is invalid.");
            }

            this.decisions[index++] = tempDecision.duplicate();
        }

        this.type = type;
        this.characteristicDecisionClassUsageTip = characteristicDecisionClassUsageTip;
        this.characteristicDecisionClass = (SimpleField)characteristicDecisionClass.duplicate();
        // A rule built this way has no learning container and no positive examples. covers with
        // type 6 throws until setLearningMemoryContainer is called, and
        // getSetOfPositiveExamplesNumbers returns null.
        this.learningMemoryContainer = null;
        this.setOfPositiveExamplesNumbers = null;
    }

    /**
     * Utility method that validates memory container
     *
     * @param memoryContainer  - memory container to check
     * @param performNullCheck - if true, NullPointerException is thrown for null memory container; if false, null memory container is accepted
     * @throws InvalidValueException - when memory container doesn't have attributes or examples
     * @throws NullPointerException  - when memory container is null and performNullCheck = true
     */
    private void validateMemoryContainer(MemoryContainer memoryContainer, boolean performNullCheck) {
        // With performNullCheck false, null is accepted as "no container" and nothing else is
        // checked.
        if (memoryContainer == null) {
            if (performNullCheck) {
                throw new NullPointerException("Memory container can't be null.");
            } else {
                return;
            }
        }
        //check number of attributes at least 1 for memory container
        try {
            if (memoryContainer.getAttrCount() == 0) {
                throw new InvalidValueException("Memory container doesn't have any attribute.");  //invalid memory container
            }
        } catch (InvalidOperationException e) {
            // An InvalidOperationException from getAttrCount becomes the same
            // InvalidValueException, so callers see one exception type for a container without
            // attributes.
            throw new InvalidValueException("Memory container doesn't have any attribute.");  //invalid memory container
        }

        //check number of examples at least 1 for memory container
        if (memoryContainer.size() == 0) {
            throw new InvalidValueException("Memory container doesn't have any example.");  //invalid memory container
        }
    }

    /**
     * Returns true if the rule covers (for left side conditional part) the indicated example from learning (6) or test (7) memory container.
     *
     * @param exampleNumber number of an example from learning or test memory container
     * @param typeOfMemoryContainerUsed type of a memory container that should be used (6 - learning, 7 - test)
     * @return true if the rule covers the example
     * @throws InvalidValueException - when type of memory container or example number is invalid
     * @throws NullPointerException - when the used memory container is not set
     */
    @Override
    public boolean covers(int exampleNumber, int typeOfMemoryContainerUsed) {
        // 6 selects the learning container and 7 the test container supplied by
        // TestMemoryContainerDeliverer. Any other value is rejected before a container is read.
        if ((typeOfMemoryContainerUsed != 6) && (typeOfMemoryContainerUsed != 7)) {
            throw new InvalidValueException("Invalid type of used memory container.");
        }

        Example example;
        if (typeOfMemoryContainerUsed == 6) {
            if (learningMemoryContainer == null) {
                throw new NullPointerException("Learning memory container is not set.");
            }
            // The range check runs before getExample, so a bad number surfaces as
            // InvalidValueException rather than as an error from the container.
            if ((exampleNumber < 0) || (exampleNumber >= learningMemoryContainer.size())) {
                throw new InvalidValueException("Example number is too small or too big for learning memory container.");
            }
            example = learningMemoryContainer.getExample(exampleNumber);
        } else {
            MemoryContainer testMemoryContainer = TestMemoryContainerDeliverer.getTestMemoryContainer();
            if (testMemoryContainer == null) {
                throw new NullPointerException("Test memory container is not set.");
            }
            if ((exampleNumber < 0) || (exampleNumber >= testMemoryContainer.size())) {
                throw new InvalidValueException("Example number is too small or too big for test memory container.");
            }
            example = testMemoryContainer.getExample(exampleNumber);
        }

        //the example is covered if all the conditions (except temporarily deleted one) are fulfilled by it
        boolean result = true;
        // With no stored conditions the loop doesn't run, so the result depends only on the
        // temporary condition. An empty rule without a temporary condition covers every example.
        Enumeration enumeration = conditions.elements();
        boolean continueCheck = true;
        // continueCheck stops the outer loop after a failure found inside an array, where the
        // break only leaves the inner for loop.
        while (enumeration.hasMoreElements() && continueCheck) {
            Object nextElement = enumeration.nextElement();
            if (nextElement instanceof Condition) {
                // The temporarily deleted condition is matched by reference, not by equals, so
                // only the very object stored in the table is skipped.
                // setOrExchangeTemporarilyDeletedCondition stores that stored object for this
                // reason. An equal condition kept under the same or another key is still checked.
                if (((Condition)nextElement == temporarilyDeletedCondition) || ((Condition)nextElement).fulfilledBy(example)) {
                    continue;
                } else {
                    result = false;
                    continueCheck = false;
                }
            } else {
                Condition[] tempArray = (Condition[])nextElement;
                for (int i = 0; i < tempArray.length; i++) {
                    if ((tempArray[i] != temporarilyDeletedCondition) && !tempArray[i].fulfilledBy(example)) {
                        result = false;
                        continueCheck = false;
                        break;
                    }
                }
            }
        }
        // The temporary condition is tested last, and only when all stored conditions held. It
        // acts as one more conjunct without being stored in the table.
        if (result) {
            if ((temporaryCondition != null) && (!temporaryCondition.fulfilledBy(example))) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Returns true if the rule covers (for left side conditional part) the indicated example from given memory container.
     *
     * @param exampleNumber number of an example from the given memory container
     * @param memoryContainer memory container containing the example
     * @return true if the rule covers the example
     * @throws NullPointerException - when memory container is null
     * @throws InvalidValueException - when example number is invalid
     */
    @Override
    public boolean covers(int exampleNumber, MemoryContainer memoryContainer) {
        if (memoryContainer == null) {
            throw new NullPointerException("Memory container is null.");
        }
        if ((exampleNumber < 0) || (exampleNumber >= memoryContainer.size())) {
            throw new InvalidValueException("Example number is too small or too big for memory container.");
        }
        Example example = memoryContainer.getExample(exampleNumber);
        boolean result = true;
        // This is the same conjunction test as in covers(int, int), and the three covers methods
        // must agree.
        Enumeration enumeration = conditions.elements();
        boolean continueCheck = true;
        while (enumeration.hasMoreElements() && continueCheck) {
            Object nextElement = enumeration.nextElement();
            if (nextElement instanceof Condition) {
                if (((Condition)nextElement == temporarilyDeletedCondition) || ((Condition)nextElement).fulfilledBy(example)) {
                    continue;
                } else {
                    result = false;
                    continueCheck = false;
                }
            } else {
                Condition[] tempArray = (Condition[])nextElement;
                for (int i = 0; i < tempArray.length; i++) {
                    if ((tempArray[i] != temporarilyDeletedCondition) && !tempArray[i].fulfilledBy(example)) {
                        result = false;
                        continueCheck = false;
                        break;
                    }
                }
            }
        }
        if (result) {
            if ((temporaryCondition != null) && (!temporaryCondition.fulfilledBy(example))) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Returns true if every condition of the rule is fulfilled by the given example.
     *
     * @param instance - example to be tested
     * @return true if the rule covers the example
     */
    @Override
    public boolean covers(Example instance) {
        boolean result = true;
        // This is the same test with no range check, so the example need not belong to any
        // container.
        Enumeration enumeration = conditions.elements();
        boolean continueCheck = true;
        while (enumeration.hasMoreElements() && continueCheck) {
            Object nextElement = enumeration.nextElement();
            if (nextElement instanceof Condition) {
                if (((Condition)nextElement == temporarilyDeletedCondition) || ((Condition)nextElement).fulfilledBy(instance)) {
                    continue;
                } else {
                    result = false;
                    continueCheck = false;
                }
            } else {
                Condition[] tempArray = (Condition[])nextElement;
                for (int i = 0; i < tempArray.length; i++) {
                    if ((tempArray[i] != temporarilyDeletedCondition) && !tempArray[i].fulfilledBy(instance)) {
                        result = false;
                        continueCheck = false;
                        break;
                    }
                }
            }
        }
        if (result) {
            if ((temporaryCondition != null) && (!temporaryCondition.fulfilledBy(instance))) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Returns true if the given example from the learning memory container is covered by the rule
     * and belongs to the set of positive examples.
     *
     * @param exampleNumber - number of an example from the learning memory container
     * @return true if the rule is supported by the example
     */
    @Override
    public boolean supportedBy(int exampleNumber) {
        //if conditions are satisfied
        if (covers(exampleNumber, 6)) {
            //and example is a positive one
            if (this.setOfPositiveExamplesNumbers.contains(exampleNumber)) {
                // The covers call first enforces a set learning container and a valid example
                // number. Only then is the number looked up among the positives, so the positive
                // set must be initialized by this point.
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Return the conditional part (left side) of the rule.
     *
     * @return Hashtable with conditional part of the currently stored rule
     */
    public Hashtable getConditionsOpt() {
        // The live table is returned. Changes made through it bypass quantityOfConditions and the
        // statistics reset.
        return conditions;
    }

    /**
     * Returns conditions in a java.util.Hashtable, in which attribute numbers (keys) are assigned
     * either a Condition or a Condition[] (when there is more than one condition for the attribute).
     * Returned conditions are the objects stored in the rule.
     *
     * @return conditions of the rule as java.util.Hashtable
     */
    @Override
    public java.util.Hashtable getConditions() {
        System.err.println("getConditionsMethodWas used");

        // This is a new java.util.Hashtable with the same keys, but its values are the rule's own
        // Condition objects and arrays, so changing them changes the rule.
        java.util.Hashtable result = new java.util.Hashtable(conditions.size());

        Enumeration keys = conditions.keys();
        while (keys.hasMoreElements()) {
            Integer key = (Integer)keys.nextElement();
            result.put(key, conditions.get(key));
        }
        return result;

    }

    /**
     * Returns representation of the conditional part (left side) of the rule as an array of Condition.
     *
     * @return array representation of the conditional part (left side) of the rule.
     */
    @Override
    public Condition[] getConditionsAsArray() {
        // The array is sized from quantityOfConditions, which must equal the total of stored
        // conditions. Otherwise the index runs past the end or nulls remain at the tail.
        Condition[] conditionsAsArray = new Condition[this.quantityOfConditions];
        int index = 0;
        //conditions are ordered by attribute number
        int quantityOfAttributes = this.learningAttributes.length;
        // Walking attribute numbers 0..n-1 yields conditions in attribute order and, within one
        // attribute, in order of addition. For example, two conditions on attribute 2 and one on
        // attribute 0 give [attr 0, attr 2 first, attr 2 second]. Stored keys are always below n,
        // because addition rejects larger attribute numbers.
        for (int i = 0; i < quantityOfAttributes; i++) {
            Integer attributeNumberInteger = new Integer(i);
            if (this.conditions.containsKey(attributeNumberInteger)) {
                Object nextElement = conditions.get(attributeNumberInteger);
                if (!(nextElement instanceof Condition)) {
                    //it is an array of conditions for the considered attribute
                    Condition[] tempArray = (Condition[])nextElement;
                    for (int j = 0; j < tempArray.length; j++) {
                        conditionsAsArray[index++] = tempArray[j];
                    }
                } else {
                    conditionsAsArray[index++] = (Condition)nextElement;
                }
            }
        }

        return conditionsAsArray;
    }

    /**
     * Check if the given condition is in conditions of the rule
     *
     * @param condition - condition to check for
     * @return true if the condition is present in the rule
     * @throws NullPointerException - when condition is null
     */
    @Override
    public boolean containsCondition(Condition condition) {
        if (condition == null) {
            throw new NullPointerException("Condition is null.");
        }
        Integer attributeNumberInteger = new Integer(condition.getAttributeInfo().getAttributeNumber());
        // Only the entry for the condition's own attribute is searched, and entries are compared
        // with equals.
        if (this.conditions.containsKey(attributeNumberInteger)) {
            Object entry = this.conditions.get(attributeNumberInteger);
            if (entry instanceof Condition) {
                //single condition for the attribute
                if (condition.equals((Condition)entry)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                Condition[] conditionsArray = (Condition[])entry;
                for (int i = 0; i < conditionsArray.length; i++) {
                    if (condition.equals(conditionsArray[i])) {
                        return true;
                    }
                }
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Sets new conditional part of the rule, replacing the previous set of conditions.
     * Temporary and temporarily deleted conditions are cleared.
     *
     * @param conditions new set of conditions of the rule
     * @throws NullPointerException when the set of conditions is null
     * @throws InvalidValueException when one of the conditions is invalid
     */
    @Override
    public void setConditions(HashSet conditions) {
        if (conditions == null) {
            throw new NullPointerException("Conditions set on the left (conditional) side of the rule can't be null.");
        }
        //replacing old data in the conditional part of the rule
        this.conditions = this.copyConditionsFromHashSetToHashtable(conditions);
        quantityOfConditions = conditions.size();

        //additionally, temporary and temporarily deleted condition are deleted
        this.deleteTemporaryCondition();
        temporarilyDeletedCondition = null;

        //rule changed, so its statistics are reset
        if (ruleStatistics != null) {
            ruleStatistics.reset();
        }
    }

    /**
     * Returns representation of the decision part (right side) of the rule
     */
    @Override
    public Condition[] getDecisions() {
        return decisions;
    }

    /**
     * Sets new decision part of the rule, replacing the previous set of decisions.
     *
     * @param decisions new set of decisions of the rule
     * @throws NullPointerException when the set of decisions is null
     * @throws InvalidValueException when one of the decisions is invalid
     */
    @Override
    public void setDecisions(HashSet decisions) {
        if (decisions == null) {
            throw new NullPointerException("Decisions set on the right (decision) side of the rule can't be null.");
        }
        //new set of decisions for the rule
        Condition[] newDecisions = new Condition[decisions.size()];
        Iterator iterator = decisions.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Condition tempDecision = (Condition)iterator.next();
            if (!conditionValidator.conditionValid(tempDecision, 1)) {
                throw new InvalidValueException("Decision is invalid. " + conditionValidator.getValidationFailureReason());
            }

            if (!conditionHasPossibleAttributeNumberAndQuantityOfAddedMinimalValues(tempDecision, 1)) {
                throw new InvalidValueException("Decision is invalid.");
            }

            newDecisions[index++] = tempDecision.duplicate();
        }
        this.decisions = newDecisions;

    }

    /**
     * Adds a new condition to the conditional part of the rule.
     *
     * @param condition new condition for addition into the rule
     * @throws InvalidValueException when condition is invalid
     */
    @Override
    public void addCondition(Condition condition) {
        //modify set of the rule's conditions
        addConditionToHashTable(condition, conditions);
        // The counter is raised only after the table has accepted the condition, since a rejected
        // condition throws first. The temporarily deleted condition is kept, because the object it
        // refers to is still stored.
        quantityOfConditions++;

        //additionally, temporary condition is deleted
        this.deleteTemporaryCondition();

        //rule changed, so its statistics are reset
        if (ruleStatistics != null) {
            ruleStatistics.reset();
        }
    }

    /**
     * Sets new temporary condition of the rule, replacing the previous one.
     *
     * @param condition - temporary condition
     * @throws InvalidValueException when condition is invalid
     */
    @Override
    public void addOrExchangeTemporaryCondition(Condition condition) {
        if (!conditionValidator.conditionValid(condition, 0)) {
            throw new InvalidValueException("Temporary condition is invalid. " + conditionValidator.getValidationFailureReason());
        }

        if (!this.conditionHasPossibleAttributeNumberAndQuantityOfAddedMinimalValues(condition, 0)) {
            throw new InvalidValueException("Temporary condition is invalid.");
        }

        // The temporary condition is not counted in quantityOfConditions and is not listed by
        // getConditionsAsArray, containsCondition or toString. It only affects the covers methods.
        temporaryCondition = condition.duplicate();

        //rule changed, so its statistics are reset
        if (ruleStatistics != null) {
            ruleStatistics.reset();
        }
    }

    /**
     * Procedure that clears setting made by the procedure addOrExchangeTemporaryCondition.
     */
    @Override
    public void deleteTemporaryCondition() {
        // Statistics are reset only when a temporary condition was actually removed.
        if (temporaryCondition != null) {
            temporaryCondition = null;

            //rule changed, so its statistics are reset
            if (ruleStatistics != null) {
                ruleStatistics.reset();
            }
        }
    }

    /**
     * Returns copy of current temporary condition or null if there is none.
     *
     * @return a copy of temporary condition of the rule or null
     */
    @Override
    public Condition getTemporaryCondition() {
        if (temporaryCondition != null) {
            // A duplicate is returned, so callers can't alter the object the covers methods test.
            return temporaryCondition.duplicate();
        } else {
            return null;
        }
    }

    /**
     * Procedure that tries to find and delete condition equal to given condition pattern.
     *
     * @param condition - a pattern for condition to delete
     * @throws NullPointerException   - if null is sent instead of a condition
     * @throws ValueNotFoundException - if no equal condition was found in the rule
     */
    @Override
    public void deleteCondition(Condition condition) {
        if (condition == null) {
            throw new NullPointerException("Pattern for deleted condition is null.");
        }

        Integer attributeNumberInteger = new Integer(condition.getAttributeInfo().getAttributeNumber());
        Object entry = this.conditions.get(attributeNumberInteger);

        // A missing attribute entry means no stored condition can be equal to the pattern.
        if (entry == null) {
            throw new ValueNotFoundException("No regular condition equal to given condition pattern has been found in the rule.");
        }

        if (!(entry instanceof Condition)) {
            Condition[] storedConditions = (Condition[])entry;
            int equalConditionIndex = -1;
            for (int i = 0; i < storedConditions.length; i++) {
                // Only the first equal condition is removed, so one of two equal stored conditions
                // survives.
                if (storedConditions[i].equals(condition)) {
                    equalConditionIndex = i;
                    break;
                }
            }
            if (equalConditionIndex < 0) {
                throw new ValueNotFoundException("No regular condition equal to given condition pattern has been found in the rule.");
            } else {
                // Two stored conditions collapse to the remaining single Condition rather than to
                // a one-element array, which keeps the table invariant. For example, removing
                // index 0 keeps element 1, and removing index 1 keeps element 0.
                if (storedConditions.length == 2) {
                    //single condition is left for the attribute
                    this.conditions.put(attributeNumberInteger, storedConditions[(equalConditionIndex == 0) ? (1) : (0)]);
                } else {
                    //copy old conditions array without given condition
                    Condition[] newStoredConditions = new Condition[storedConditions.length - 1];
                    int index = 0;
                    for (int i = 0; i < storedConditions.length; i++) {
                        if (i != equalConditionIndex) {
                            newStoredConditions[index++] = storedConditions[i];
                        }
                    }
                    this.conditions.put(attributeNumberInteger, newStoredConditions);
                }
            }
        } else {
            Condition storedCondition = (Condition)entry;
            if (!storedCondition.equals(condition)) {
                throw new ValueNotFoundException("No regular condition equal to given condition pattern has been found in the rule.");
            } else {
                this.conditions.remove(attributeNumberInteger);
            }
        }
        // The counter is decremented only after a condition was removed, since every failure path
        // throws before this point. The temporarily deleted condition is cleared below whether or
        // not it was the removed object.
        quantityOfConditions--;

        //rule changed, so its statistics are reset
        if (ruleStatistics != null) {
            ruleStatistics.reset();
        }

        //additionally, possible temporarily deleted condition is erased
        temporarilyDeletedCondition = null;
    }

    /**
     * Procedure that tries to find condition equal to given condition pattern and to set it as temporarily deleted
     * condition of the rule. Temporarily deleted condition is ignored by covers methods. The previous temporarily
     * deleted condition is replaced.
     *
     * @param condition - a pattern for condition to delete temporarily
     * @throws NullPointerException   - when given condition pattern is null
     * @throws ValueNotFoundException - when no equal condition was found in the rule
     */
    @Override
    public void setOrExchangeTemporarilyDeletedCondition(Condition condition) {
        if (condition == null) {
            throw new NullPointerException("Pattern for temporarily deleted condition is null.");
        }

        int attributeNumberInteger = condition.getAttributeInfo().getAttributeNumber();
        Object entry = this.conditions.get(new Integer(attributeNumberInteger));

        if (entry == null) {
            throw new ValueNotFoundException("No regular condition equal to given pattern for temporarily deleted condition has been found in the rule.");
        }

        if (!(entry instanceof Condition)) {
            Condition[] storedConditions = (Condition[])entry;
            boolean equalConditionFound = false;
            for (int i = 0; i < storedConditions.length; i++) {
                if (storedConditions[i].equals(condition)) {
                    // The stored object, not the caller's pattern, is kept so that the identity
                    // test in the covers methods recognises it; only one condition per rule can be
                    // temporarily deleted at a time.
                    temporarilyDeletedCondition = storedConditions[i];  //previous temporary value is lost
                    equalConditionFound = true;
                    break;
                }
            }
            if (!equalConditionFound) {
                throw new ValueNotFoundException("No regular condition equal to given pattern for temporarily deleted condition has been found in the rule.");
            }
        } else {
            Condition storedCondition = (Condition)entry;
            if (!storedCondition.equals(condition)) {
                throw new ValueNotFoundException("No regular condition equal to given pattern for temporarily deleted condition has been found in the rule.");
            }
            // This does the same for a single stored condition; the previous temporarily deleted
            // condition is simply replaced.
            temporarilyDeletedCondition = storedCondition;  //previous temporary value is lost
        }
        //rule changed, so its statistics are reset
        if (ruleStatistics != null) {
            ruleStatistics.reset();
        }
    }

    /**
     * Procedure that restores the temporarily deleted condition of the rule.
     */
    @Override
    public void restoreTemporarilyDeletedCondition() {
        // Statistics are reset only when a condition was actually restored.
        if (temporarilyDeletedCondition != null) {
            temporarilyDeletedCondition = null;

            //rule changed, so its statistics are reset
            if (ruleStatistics != null) {
                ruleStatistics.reset();
            }
        }
    }

    /**
     * Procedure that gives information about temporarily deleted condition of the rule.
     *
     * @return duplicated object of the condition which is temporarily deleted or null
     */
    @Override
    public Condition getTemporarilyDeletedCondition() {
        if (temporarilyDeletedCondition != null) {
            return temporarilyDeletedCondition.duplicate();
        } else {
            return null;
        }
    }

    /**
     * Procedure that adds new decision to the decision part of the rule.
     *
     * @param decision new decision for addition into the rule
     * @throws NullPointerException when the decision to add is null
     * @throws InvalidValueException when decision is invalid
     */
    @Override
    public void addDecision(Condition decision) {

        if (decision == null) {
            throw new NullPointerException("Decision is null.");
        }
        if (!conditionValidator.conditionValid(decision, 1)) {
            throw new InvalidValueException("Decision is invalid. " + conditionValidator.getValidationFailureReason());
        }

        if (!this.conditionHasPossibleAttributeNumberAndQuantityOfAddedMinimalValues(decision, 1)) {
            throw new InvalidValueException("Decision is invalid.");
        }

        //modify set of the rule's decisions
        Condition[] newDecisions = new Condition[decisions.length + 1];
        // The decisions are copied into a new array one longer, with the new decision last; for
        // example, two decisions become three.
        for (int i = 0; i < decisions.length; i++) {
            newDecisions[i] = decisions[i];
        }
        newDecisions[decisions.length] = decision.duplicate();
        decisions = newDecisions;
    }

    /**
     * Get object with statistics of the rule, creating it on first use.
     *
     * @return statistics of the rule
     */
    public RuleStatisticsOpt getStatisticsOpt() {
        // The statistics object is created on first request and then reused. Later changes to the
        // rule reset it rather than replacing it.
        if (ruleStatistics == null) {
            ruleStatistics = new RuleStatisticsOpt(this);
        }
        return ruleStatistics;
    }

    /**
     * Returns statistics of the rule.
     *
     * @return statistics of the rule
     */
    @Override
    public RuleStatistics getRuleStatistics() {
        return getStatisticsOpt();
    }

    /**
     * Procedure that sets statistics of the rule. Given statistics must be defined for this rule.
     *
     * @param ruleStatistics - statistics of this rule
     */
    public void setRuleStatistics(RuleStatisticsOpt ruleStatistics) {
        // A null argument fails on this call with a NullPointerException. Statistics built for
        // another rule are rejected so that resets always reach this rule's own object.
        if (ruleStatistics.getRule() != this) {
            throw new InvalidValueException("Statistics are defined for different rule.");
        }
        this.ruleStatistics = ruleStatistics;
    }

    /**
     * Returns the type of the rule (0 - CERTAIN, 1 - POSSIBLE, 2 - APPROXIMATE).
     *
     * @return the type of the rule
     */
    @Override
    public int getType() {
        return type;
    }

    /**
     * Returns usage tip of characteristic decision class for this rule (3 - AT_LEAST, 4 - AT_MOST, 5 - EQUAL).
     */
    @Override
    public int getCharacteristicDecisionClassUsageTip() {
        return characteristicDecisionClassUsageTip;
    }

    /**
     * Returns copy of characteristic decision class for this rule.
     */
    @Override
    public SimpleField getCharacteristicDecisionClass() {
        return (SimpleField)characteristicDecisionClass.duplicate();
    }

    /**
     * Returns condition validator for this rule.
     */
    @Override
    public ConditionValidator getConditionValidator() {
        return this.conditionValidator;
    }

    /**
     * Returns copy of set of numbers of positive examples of the rule.
     *
     * @return Copy of set of numbers of positive examples - HashSet with Integer elements or null if the set is not initialized
     */
    @Override
    public HashSet getSetOfPositiveExamplesNumbers() {
        if (this.setOfPositiveExamplesNumbers == null) {
            return null;
        } else {
            // The result is a new HashSet of boxed numbers, so changes to it don't reach the rule;
            // getSetOfPositiveExamplesNumbersReference gives the live set.
            HashSet result = new HashSet();
            TIntIterator it = this.setOfPositiveExamplesNumbers.iterator();
            while (it.hasNext()) {
                result.add(Integer.valueOf(it.next()));
            }
            return result;
        }
    }

    /**
     * Returns reference to the set of numbers of positive examples of the rule.
     *
     * @return reference to the set of numbers of positive examples or null if the set is not initialized
     */
    public TIntHashSet getSetOfPositiveExamplesNumbersReference() {
        // This is the live set, so changes made through it go straight into the rule without a
        // statistics reset.
        return setOfPositiveExamplesNumbers;
    }

    /**
     * Procedure that sets new set of numbers of positive examples of the rule.
     *
     * @param setOfPositiveExamplesNumbers - new set of numbers of positive examples (cannot be null)
     * @throws NullPointerException - when given set is null
     */
    public void setSetOfPositiveExamplesNumbers(TIntHashSet setOfPositiveExamplesNumbers) {
        if (setOfPositiveExamplesNumbers == null) {
            throw new NullPointerException("Set of positive examples' numbers cannot be null.");
        }
        // The given set is stored as is, so later changes by the caller alter the rule's
        // positives.
        this.setOfPositiveExamplesNumbers = setOfPositiveExamplesNumbers;

        //rule changed, so its statistics are reset
        if (ruleStatistics != null) {
            ruleStatistics.reset();
        }
    }

    /**
     * Sets numbers of positive examples of the rule.
     *
     * @param numbersOfPositiveExamples - numbers of positive examples from the learning memory container
     * @return always true
     */
    @Override
    public boolean setNumbersOfPositiveExamples(int[] numbersOfPositiveExamples) {
        this.setOfPositiveExamplesNumbers = JmafIntArray2IntegerHashSet.convert(numbersOfPositiveExamples);

        //rule changed, so its statistics are reset
        if (ruleStatistics != null) {
            ruleStatistics.reset();
        }
        return true;
    }

    /**
     * Method which returns a pointer to learning memory container of the rule.
     *
     * @return learning memory container of the rule or null if it is not set
     */
    @Override
    public MemoryContainer getLearningMemoryContainer() {
        return learningMemoryContainer;
    }

    /**
     * Method which returns a pointer to attributes from a learning memory container that was given during generation
     * of the rule.
     *
     * @return attributes from a learning memory container that was given during generation of the rule
     */
    @Override
    public Attribute[] getLearningAttributes() {
        return this.learningAttributes;
    }

    /**
     * Primitive method which sets new learning memory container for rule. Method doesn't check consistency of setting given container with object's state.
     *
     * @param learningMemoryContainer  - a new learning memory container set up for rule
     */
    @Override
    public void setLearningMemoryContainer(MemoryContainer learningMemoryContainer) {
        // Nothing is validated here. The learning attributes stay those given at construction, and
        // the cached approximated entity size is kept.
        this.learningMemoryContainer = learningMemoryContainer;
    }

    /**
     * Method which returns a pointer to test memory container.
     */
    @Override
    public MemoryContainer getTestMemoryContainer() {
        return TestMemoryContainerDeliverer.getTestMemoryContainer();
    }

    /**
     * Method checks if given memory container is compatible with learning attributes of the rule.
     *
     * @return true if every active learning attribute of kind 0 has a corresponding attribute in given container
     *         with the same activity, kind, preference type and class of initial value
     * @throws NullPointerException  - input memory container cannot be null
     * @throws InvalidValueException - input memory container cannot be invalid
     */
    @Override
    public boolean memoryContainerIsCompatible(MemoryContainer memoryContainer) {
        // The container is validated first, so a null or empty container throws instead of
        // yielding false.
        validateMemoryContainer(memoryContainer, true);

        Attribute[] localAttributes = learningAttributes;
        Attribute[] comparedAttributes = memoryContainer.getAttributes();

        for (int i = 0; i < localAttributes.length; i++) {
            // Inactive learning attributes, and those whose kind is not 0, are skipped. Only
            // active kind-0 attributes must match by position, and extra attributes in the given
            // container are ignored.
            if (!localAttributes[i].getActive()) {
                continue;
            }
            if (localAttributes[i].getKind() == Attribute.KIND_CONDITION)
            {
                // The length test comes first, so the short-circuit || never reads past the end of
                // a shorter attribute array.
                if ((comparedAttributes.length <= i) ||      //possible out-of-bound index
                        (localAttributes[i].getActive() != comparedAttributes[i].getActive()) ||
                        (localAttributes[i].getKind() != comparedAttributes[i].getKind()) ||
                        (localAttributes[i].getPreferenceType() != comparedAttributes[i].getPreferenceType()) ||
                        (localAttributes[i].getInitialValue().getClass() != comparedAttributes[i].getInitialValue().getClass())) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Returns number of conditions (for left side conditional part).
     *
     * @return number of conditions (for left side conditional part)
     */
    @Override
    public int getQuantityOfConditions() {
        return quantityOfConditions;
    }

    /**
     * Returns number of decisions (for right side decision part).
     *
     * @return number of decisions (for right side decision part)
     */
    @Override
    public int getQuantityOfDecisions() {
        return decisions.length;
    }

    /**
     * Utility method that checks validity of attribute number and quantity of added minimal values of a condition.
     *
     * @param condition     - condition for validation
     * @param conditionType - type of a condition: 0 = conditional part condition; 1 = decision part condition
     */
    private boolean conditionHasPossibleAttributeNumberAndQuantityOfAddedMinimalValues(Condition condition, int conditionType) {
        // Only an upper bound is tested here: the number must index into learningAttributes.
        if (condition.getAttributeInfo().getAttributeNumber() < learningAttributes.length) {
            // -1 is always accepted. Otherwise only a conditional-part condition (conditionType 0)
            // may carry a quantity, and it may be at most the number of active conditional
            // cardinal gain criteria among the learning attributes. For example, with 3 such
            // criteria a condition passes with values up to 3, while a decision passes only with
            // -1.
            if ((condition.getAttributeInfo().getQuantityOfAddedMinimalValuesIfLorenz() == -1) || ((conditionType != 1) && (condition.getAttributeInfo().getQuantityOfAddedMinimalValuesIfLorenz() <= MemoryContainerAttrManager.getQuantityOfActiveConditionalCardinalGainCriteria(this.learningAttributes)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Format: an optional starter, the conditions joined by andConjunction in attribute order, the
     * delimiter, the decisions joined by orConjunction, then |type, usage tip, class|. An example
     * is "c0 & c2 => d OR e |CERTAIN, AT_LEAST, x|". The temporary condition is not printed, and a
     * temporarily deleted condition is still printed.
     */
    @Override
    public String toString() {
        // Any Throwable raised while formatting is printed and turned into "error!", so toString
        // never throws.
        try {
            StringBuffer s = new StringBuffer();

            // A null or empty starter adds nothing; any other starter is followed by one space.
            s.append(((ruleStarter == null) || ruleStarter.equals("")) ? ("") : (ruleStarter + " "));

            //conditional part of the representation
            boolean startWithConjuction = false;  //start with AND in order to concatenate with the rest of the rule
            //conditions are ordered by attribute number
            int quantityOfAttributes = this.learningAttributes.length;
            // Only attribute numbers below the learning attribute count are visited, which reaches
            // every stored key.
            for (int i = 0; i < quantityOfAttributes; i++) {
                Integer attributeNumber = new Integer(i);
                if (this.conditions.containsKey(attributeNumber)) {
                    if (this.conditions.get(attributeNumber) instanceof Condition) {
                        Condition tempCondition = (Condition)this.conditions.get(attributeNumber);
                        s.append(((startWithConjuction) ? (" " + andConjunction + " ") : ("")) + tempCondition.toString());
                        startWithConjuction = true;
                    } else {
                        Condition[] tempArray = (Condition[])this.conditions.get(attributeNumber);

                        //for two conditions, the "at most" one followed by the "at least" one are written in reverse order
                        boolean invertOrder = false;
                        if (tempArray.length == 2) {
                            // An at-most condition followed by an at-least condition is printed as
                            // at-least first, then at-most.
                            if ((tempArray[0] instanceof SingleCondition) && (tempArray[1] instanceof SingleCondition) && (((SingleCondition)tempArray[0]).getRelation() instanceof RelationAtMost) && (((SingleCondition)tempArray[1]).getRelation() instanceof RelationAtLeast)) {
                                invertOrder = true;
                            } else if ((tempArray[0] instanceof SingleConditionForPairOfValues) && (tempArray[1] instanceof SingleConditionForPairOfValues) && (((SingleConditionForPairOfValues)tempArray[0]).getConditionInterpretation() == 6) && (((SingleConditionForPairOfValues)tempArray[1]).getConditionInterpretation() == 5)) {
                                invertOrder = true;
                            }
                        }
                        if (invertOrder) {
                            s.append(((startWithConjuction) ? (" " + andConjunction + " ") : ("")) + tempArray[1].toString());
                            startWithConjuction = true;

                            s.append(((startWithConjuction) ? (" " + andConjunction + " ") : ("")) + tempArray[0].toString());
                            startWithConjuction = true;
                        } else {
                            for (int j = 0; j < tempArray.length; j++) {
                                Condition tempCondition = tempArray[j];
                                s.append(((startWithConjuction) ? (" " + andConjunction + " ") : ("")) + tempCondition.toString());
                                startWithConjuction = true;
                            }
                        }
                    }
                }
            }

            s.append(" " + conditionsAndDecisionsDelimiter + " ");

            //decision part
            startWithConjuction = false;  //don't start with OR
            //for two decisions, the "at least" one followed by the "at most" one are written in reverse order
            if ((this.decisions.length == 2) && (this.decisions[0] instanceof SingleCondition) && (this.decisions[1] instanceof SingleCondition) && (((SingleCondition)this.decisions[0]).getRelation() instanceof RelationAtLeast) && (((SingleCondition)this.decisions[1]).getRelation() instanceof RelationAtMost)) {
                // Only the exact pair at-least then at-most is swapped; every other decision list
                // prints in stored order.
                s.append(((startWithConjuction) ? (" " + orConjunction + " ") : ("")) + this.decisions[1].toString());
                startWithConjuction = true;
                s.append(((startWithConjuction) ? (" " + orConjunction + " ") : ("")) + this.decisions[0].toString());
                startWithConjuction = true;
            } else {
                for (int i = 0; i < this.decisions.length; i++) {
                    s.append(((startWithConjuction) ? (" " + orConjunction + " ") : ("")) + this.decisions[i].toString());
                    startWithConjuction = true;
                }
            }
            s.append(" |");

            // The type is always 0, 1 or 2 after construction, so the default branch adds nothing
            // here.
            switch (type) {
                case 0:
                    s.append("CERTAIN");
                    break;
                case 1:
                    s.append("POSSIBLE");
                    break;
                case 2:
                    s.append("APPROXIMATE");
                    break;
                default:
                    break;
            }

            s.append(", ");

            switch (characteristicDecisionClassUsageTip) {
                case 3:
                    s.append("AT_LEAST");
                    break;
                case 4:
                    s.append("AT_MOST");
                    break;
                case 5:
                    s.append("EQUAL");
                    break;
                default:
                    break;
            }

            s.append(", ");

            s.append(characteristicDecisionClass.toString());
            s.append("|");

            return s.toString();
        } catch (Throwable t) {
            t.printStackTrace();
            return "error!";
        }
    }

    /**
     * Method that returns a string representation of the rule in JAMM format.
     *
     * @return a string representation of the rule in JAMM format
     */
    @Override
    public String toJAMMString() {
        // This is the same layout as toString but without the type, usage tip and class suffix. It
        // has no pair-of-values swap and doesn't catch exceptions.
        StringBuffer s = new StringBuffer();
        s.append(((ruleStarter == null) || ruleStarter.equals("")) ? ("") : (ruleStarter + " "));

        //conditional part of the representation
        boolean startWithConjuction = false;  //start with AND in order to concatenate with the rest of the rule
        //conditions are ordered by attribute number
        int quantityOfAttributes = this.learningAttributes.length;
        for (int i = 0; i < quantityOfAttributes; i++) {
            Integer attributeNumber = new Integer(i);
            if (this.conditions.containsKey(attributeNumber)) {
                if (this.conditions.get(attributeNumber) instanceof Condition) {
                    Condition tempCondition = (Condition)this.conditions.get(attributeNumber);
                    s.append(((startWithConjuction) ? (" " + andConjunction + " ") : ("")) + tempCondition.toString());
                    startWithConjuction = true;
                } else {
                    Condition[] tempArray = (Condition[])this.conditions.get(attributeNumber);

                    //for two conditions, the "at most" one followed by the "at least" one are written in reverse order
                    if ((tempArray.length == 2) && (tempArray[0] instanceof SingleCondition) && (tempArray[1] instanceof SingleCondition) && (((SingleCondition)tempArray[0]).getRelation() instanceof RelationAtMost) && (((SingleCondition)tempArray[1]).getRelation() instanceof RelationAtLeast)) {
                        //first write the second condition
                        s.append(((startWithConjuction) ? (" " + andConjunction + " ") : ("")) + tempArray[1].toString());
                        startWithConjuction = true;
                        //then write the first condition
                        s.append(((startWithConjuction) ? (" " + andConjunction + " ") : ("")) + tempArray[0].toString());
                        startWithConjuction = true;
                    } else {
                        for (int j = 0; j < tempArray.length; j++) {
                            Condition tempCondition = tempArray[j];
                            s.append(((startWithConjuction) ? (" " + andConjunction + " ") : ("")) + tempCondition.toString());
                            startWithConjuction = true;
                        }
                    }
                }
            }
        }


        s.append(" " + conditionsAndDecisionsDelimiter + " ");


        //decision part
        startWithConjuction = false;  //don't start with OR
        //for two decisions, the "at least" one followed by the "at most" one are written in reverse order
        if ((this.decisions.length == 2) && (this.decisions[0] instanceof SingleCondition) && (this.decisions[1] instanceof SingleCondition) && (((SingleCondition)this.decisions[0]).getRelation() instanceof RelationAtLeast) && (((SingleCondition)this.decisions[1]).getRelation() instanceof RelationAtMost)) {
            s.append(((startWithConjuction) ? (" " + orConjunction + " ") : ("")) + this.decisions[1].toString());
            startWithConjuction = true;
            s.append(((startWithConjuction) ? (" " + orConjunction + " ") : ("")) + this.decisions[0].toString());
            startWithConjuction = true;
        } else {
            for (int i = 0; i < this.decisions.length; i++) {
                s.append(((startWithConjuction) ? (" " + orConjunction + " ") : ("")) + this.decisions[i].toString());
                startWithConjuction = true;
            }
        }

        return s.toString();
    }

    /**
     * Returns text representation of a given type of the rule
     */
    public static String getTypeAsText(int type) {
        // An unknown value yields an empty string instead of an exception.
        switch (type) {
            case 0:
                return "CERTAIN";
            case 1:
                return "POSSIBLE";
            case 2:
                return "APPROXIMATE";
            default:
                return "";
        }
    }

    /**
     * Returns text representation of a given usage tip for characteristic decision class of a rule.
     */
    public static String getCharacteristicDecisionClassUsageTipAsText(int characteristicDecisionClassUsageTip) {
        // An unknown value yields an empty string instead of an exception.
        switch (characteristicDecisionClassUsageTip) {
            case 3:
                return "AT_LEAST";
            case 4:
                return "AT_MOST";
            case 5:
                return "EQUAL";
            default:
                return "";
        }
    }

    /**
     * Decomposition of conditions for pairs of values into single conditions. Not implemented.
     *
     * @return always null
     */
    @Override
    public Rule[] decomposePairConditionsToSingleConditionsForPairOfValues() {
        Rule[] result = null;
        Enumeration enumeration = conditions.elements();

        //still to implement...
        while (enumeration.hasMoreElements()) {
            Object nextElement = enumeration.nextElement();
            if (!(nextElement instanceof Condition)) {
                Condition[] tempArray = (Condition[])nextElement;
                for (int i = 0; i < tempArray.length; i++) {
                }
            }
        }

        return result;
    }

    /**
     * Method that returns the size of the approximated entity from which the rule comes.
     * The value is computed on first request.
     *
     * @return approximated entity size
     * @throws NullPointerException  if the rule's learning memory container is null
     * @throws InvalidValueException if the rule's learning memory container does not contain exactly one active decision attribute
     */
    @Override
    public int getApproximatedEntitySize() {
        // -1 marks "not yet computed". Once computed, the value is cached and returned on every
        // later call.
        if (this.approximatedEntitySize == -1) {
            try {
                // Exceptions are rethrown with messages naming the cause. The original exception
                // is not attached.
                this.approximatedEntitySize = JmafRule2ApproximatedEntity.getApproximatedEntitySize(this);
            } catch (NullPointerException e) {
                throw new NullPointerException("Rule's learning memory container is null.");
            } catch (InvalidValueException e) {
                throw new InvalidValueException("Rule's learning memory container does not contain exactly one active decision attribute.");
            }
        }
        return this.approximatedEntitySize;
    }
}
