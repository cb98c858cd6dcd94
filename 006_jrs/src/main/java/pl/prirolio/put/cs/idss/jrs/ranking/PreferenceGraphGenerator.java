package pl.prirolio.put.cs.idss.jrs.ranking;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import pl.prirolio.put.cs.idss.jrs.Settings;
import pl.prirolio.put.cs.idss.jrs.core.InvalidOperationException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDecisionsManager;
import pl.prirolio.put.cs.idss.jrs.dominance.ParetoDominanceCalculator;
import pl.prirolio.put.cs.idss.jrs.pct.EvaluationDifference2PreferenceIntensityDegree;
import pl.prirolio.put.cs.idss.jrs.pct.InformationTable2PCTConverter;
import pl.prirolio.put.cs.idss.jrs.pct.PCTDetector;
import pl.prirolio.put.cs.idss.jrs.rules.Condition;
import pl.prirolio.put.cs.idss.jrs.rules.DecisionCondition;
import pl.prirolio.put.cs.idss.jrs.rules.Rule;
import pl.prirolio.put.cs.idss.jrs.rules.RuleStatistics;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.types.CardinalField;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.PairField;

/**
 * Builds a preference graph over pairs of examples from the full PCT of an information table. Each
 * relation gets a degree, either crisp (0 or 1) or fuzzy (a rule strength), taken from at least
 * and/or at most rules of one type.
 */
public class PreferenceGraphGenerator {
    // Fields constants
    public static final int AT_LEAST_RELATIONS = 0;
    public static final int AT_MOST_RELATIONS = 1;
    public static final int AT_LEAST_AND_AT_MOST_RELATIONS = 2;

    // Exception behaviour flags
    public static boolean throwExceptionWhenAllPossibleDecisionAttributeValuesAreNotStoredInRulesContainer = true;

    // Object values
    protected MemoryContainer informationTable = null;
    protected MemoryContainer fullPCT = null;
    protected RulesContainer rulesContainer = null;
    protected int typeOfRules, consideredRelations;
    protected boolean calculateFuzzySatisfactionDegrees;
    public static final int MAX_CREDIBILITY = 0;
    public static final int MAX_PRODUCT_OF_CREDIBILITY_AND_COVERAGE_FACTOR = 1;
    public static final int DEFAULT_FUZZY_SATISFACTION_DEGREE_CALCULATION_METHOD = MAX_CREDIBILITY;
    protected int fuzzySatisfactionDegreeCalculationMethod = DEFAULT_FUZZY_SATISFACTION_DEGREE_CALCULATION_METHOD;
    // 0 - undefined rule consistency measure
    protected int ruleConsistencyMeasure = 0;

    /**
     * When false, even a -1/0 decision scale goes through the graded path instead of the
     * supervised one.
     */
    public boolean superviseConstructionOfPreferenceGraph = true;

    // Constructor(s)
    public PreferenceGraphGenerator(
        MemoryContainer informationTable,
        EvaluationDifference2PreferenceIntensityDegree evaluationDifference2PreferenceIntensityDegree,
        RulesContainer rulesContainer,
        int typeOfRules,
        int consideredRelations,
        boolean calculateFuzzySatisfactionDegrees,
        int ruleConsistencyMeasure
    ) {
        // Check correctness of the reference to the information table
        if (null == informationTable) {
            throw new NullPointerException("Information table is null.");
        }
        // Check correctness of the information table - it should
        // contain at least one attibute
        try {
            if (informationTable.getAttrCount() == 0) {
                throw new InvalidValueException("Information table doesn't have any attribute.");
            }
        }
        catch (InvalidOperationException exception) {
            // A table that cannot report its attribute count is treated the same as one with no
            // attributes.
            throw new InvalidValueException("Information table doesn't have any attribute.");
        }
        // Check correctness of the information table - it should
        // contain at least one example.
        if (informationTable.size() == 0) {
            throw new InvalidValueException("Information table doesn't have any example.");
        }
        // Store the reference to information table
        this.informationTable = informationTable;
        // Prepare full PCT
        this.fullPCT =
            InformationTable2PCTConverter.convert(
                informationTable,
                evaluationDifference2PreferenceIntensityDegree
            );
        // Store the reference to the rules container
        this.rulesContainer = rulesContainer;
        // Check the type of rules (0 - certain, 1 - possible)
        if (typeOfRules == 0
            || typeOfRules == 1
        ) {
            this.typeOfRules = typeOfRules;
        }
        else {
            throw new InvalidValueException("Incorrect type of rules. Must be either certain or possible.");
        }
        // Check if covered relations are correct
        if (consideredRelations == AT_LEAST_RELATIONS
            || consideredRelations == AT_MOST_RELATIONS
            || consideredRelations == AT_LEAST_AND_AT_MOST_RELATIONS
        ) {
        }
        else {
            throw new InvalidValueException("Incorrect considered relations.");
        }
        // Check if rules container stores proper rules if they are necessary
        // (3 - at least rules, 4 - at most rules)
        if (
            (consideredRelations == AT_LEAST_RELATIONS
                || consideredRelations == AT_LEAST_AND_AT_MOST_RELATIONS
            )
            && rulesContainer != null
            && rulesContainer.getRules(
                typeOfRules,
                3
            ) == null
        ) {
            // The rule checks are skipped when the container is null. generatePreferenceGraph
            // rejects a null container later.
            throw new InvalidValueException("Certain/possible at least rules are not stored in rules container.");
        }
        if (
            (consideredRelations == AT_MOST_RELATIONS
                || consideredRelations == AT_LEAST_AND_AT_MOST_RELATIONS
            )
            && rulesContainer != null
            && rulesContainer.getRules(
                typeOfRules,
                4
            ) == null
        ) {
            throw new InvalidValueException("Certain/possible at most rules are not stored in rules container.");
        }
        // consideredRelations is stored only after the required rule lists have been confirmed
        // present.
        this.consideredRelations = consideredRelations;
        this.calculateFuzzySatisfactionDegrees =
            calculateFuzzySatisfactionDegrees;
        // Check the type of rules consistency measure
        if (ruleConsistencyMeasure == 0
            || ruleConsistencyMeasure == 1
            || ruleConsistencyMeasure == 2
            || ruleConsistencyMeasure == 3
        ) {
        }
        else {
            throw new InvalidValueException("Incorrect rule consistency measure.");
        }
        this.ruleConsistencyMeasure = ruleConsistencyMeasure;
    }

    // Getters
    public MemoryContainer getInformationTable() {
        return informationTable;
    }
    public MemoryContainer getFullPct() {
        return fullPCT;
    }
    public RulesContainer getRulesContainer() {
        return rulesContainer;
    }
    public int getTypeOfRules() {
        return typeOfRules;
    }
    public int getConsideredRelations() {
        return consideredRelations;
    }
    public boolean isCalculateFuzzySatisfactionDegrees() {
        return calculateFuzzySatisfactionDegrees;
    }
    // Setters
    protected void setCalculateFuzzySatisfactionDegrees(
        boolean calculateFuzzySatisfactionDegrees
    ) {
        this.calculateFuzzySatisfactionDegrees =
            calculateFuzzySatisfactionDegrees;
    }
    public int getFuzzySatisfactionDegreeCalculationMethod() {
        return fuzzySatisfactionDegreeCalculationMethod;
    }
    /**
     * Only the two defined methods are accepted. getBestRuleStrengthFromAmongCoveringRules checks
     * this again and throws on any other value.
     */
    public void setFuzzySatisfactionDegreeCalculationMethod(int fuzzySatisfactionDegreeCalculationMethod) {
        switch (fuzzySatisfactionDegreeCalculationMethod) {
            case MAX_CREDIBILITY:
            case MAX_PRODUCT_OF_CREDIBILITY_AND_COVERAGE_FACTOR:
            break;
            default:
            throw new InvalidValueException("Incorrect fuzzy satisfaction degree calculation method.");
        }
        this.fuzzySatisfactionDegreeCalculationMethod = fuzzySatisfactionDegreeCalculationMethod;
    }
    public int getRuleConsistencyMeasure() {
        return ruleConsistencyMeasure;
    }
    protected void setRuleConsistencyMeasure(int ruleConsistencyMeasure) {
        switch (ruleConsistencyMeasure) {
            case 0:
            case 1:
            case 2:
            case 3:
            break;
            default:
            throw new InvalidValueException("Incorrect rule consistency measure.");
        }
        this.ruleConsistencyMeasure = ruleConsistencyMeasure;
    }

    // Calculates the highest strength of rules belonging to the set of them
    // covering a given PCT row and consistent with a given reference value.
    // Do not provide null set of rules!
    protected double getBestRuleStrengthFromAmongCoveringRules(
        ArrayList<Rule> rules,
        Field referenceValue,
        Example pctRow
    ) {
        // Declare variable to store max value of strength of the rules
        // which was found.
        double bestRuleStrength = 0.0d;
        // Declare rule, its decision condition, max. value of rule
        // consistency measure value
        Rule rule;
        Condition decision;
        // The default of 1.0 is the upper bound used by measure 2. Measure 3 overwrites it with
        // the computed epsilon' maximum.
        double maxValueOfRuleConsistencyMeasure = 1.0d;
        int quantityOfRules = rules.size();
        boolean maxEpsilonPrimMeasureValueCalculated = false;
        for(int i = 0; i < quantityOfRules; i++) {
            rule = rules.get(i);
            // Check if decision suits the given reference value  and
            // rule covers given example.
            decision = rule.getDecisions()[0];
            // Only the first decision of a rule is examined. Any other kind of decision aborts the
            // whole computation instead of skipping the rule.
            if (decision instanceof DecisionCondition) {
            }
            else {
                throw new InvalidTypeException("Unsupported type of rule's decision condition.");
            }
            if (((DecisionCondition)decision).getReferenceValue().equals(
                referenceValue
            ) && rule.covers(pctRow)) {
            }
            // It may happen that iterated rule does not cover the PCT row
            // or refers to other reference values
            else {
                continue;
            }
            // If the rule has been found, calculate rule strength.
            switch (ruleConsistencyMeasure) {
                // Rule confidence
                case 1:
                switch (fuzzySatisfactionDegreeCalculationMethod) {
                    case MAX_CREDIBILITY:
                    bestRuleStrength = Math.max(
                        bestRuleStrength,
                        rule.getRuleStatistics().getConfidence()
                    );
                    break;
                    case MAX_PRODUCT_OF_CREDIBILITY_AND_COVERAGE_FACTOR:
                    bestRuleStrength = Math.max(
                        bestRuleStrength,
                        rule.getRuleStatistics().getConfidence() *
                            rule.getRuleStatistics().getCoverageFactor()
                    );
                    break;
                    default:
                    throw new InvalidValueException("Incorrect fuzzy satisfaction degree calculation method.");
                }
                break;
                // Inconsistency measure
                case 2:
                switch (fuzzySatisfactionDegreeCalculationMethod) {
                    case MAX_CREDIBILITY:
                    // The strength is one minus the inconsistency measure. For example, an
                    // inconsistency of 0.25 gives 0.75, and with a coverage factor of 0.4 the
                    // product method gives 0.3.
                    bestRuleStrength = Math.max(
                        bestRuleStrength,
                        maxValueOfRuleConsistencyMeasure -
                            rule.getRuleStatistics()
                                .getInconsistencyMeasureValue()
                    );
                    break;
                    case MAX_PRODUCT_OF_CREDIBILITY_AND_COVERAGE_FACTOR:
                    bestRuleStrength = Math.max(
                        bestRuleStrength,
                        (
                            maxValueOfRuleConsistencyMeasure -
                                rule.getRuleStatistics()
                                    .getInconsistencyMeasureValue()
                        ) *
                            rule.getRuleStatistics().getCoverageFactor()
                    );
                    break;
                    default:
                    throw new InvalidValueException("Incorrect fuzzy satisfaction degree calculation method.");
                }
                break;
                // Epsilon' measure normalized by its maximum value
                case 3:
                if (maxEpsilonPrimMeasureValueCalculated) {
                }
                else {
                    try {
                        // The maximum epsilon' value is computed once per call, from the first
                        // rule that matches. It is then reused to normalize every later rule in
                        // the same list, so all matching rules are taken to share that learning
                        // container and its sizes.
                        maxValueOfRuleConsistencyMeasure =
                            RuleStatistics.
                            getGeneratedRuleMaximumEpsilonPrimMeasureValue(
                                rule.getLearningMemoryContainer(),
                                rule.getApproximatedEntitySize(),
                                rule.setOfNeutralExamplesNumbersIsSet() ?
                                    rule.setOfNeutralExamplesNumbersSize() :
                                    0
                            );
                        maxEpsilonPrimMeasureValueCalculated = true;
                    }
                    catch (NullPointerException exception) {
                        // Any NullPointerException raised while computing the maximum is rethrown
                        // with this message, even one that comes from a source other than the
                        // learning container.
                        throw new NullPointerException("Maximum value of epsilon' rule consistency measure cannot be calculated since learning memory container stored in the rule is null.");
                    }
                }
                switch (fuzzySatisfactionDegreeCalculationMethod) {
                    case MAX_CREDIBILITY:
                    // This normalizes epsilon' to a strength in which lower epsilon' is stronger.
                    // For example, a maximum of 0.5 and epsilon' of 0.1 give (0.5 - 0.1) / 0.5 =
                    // 0.8.
                    bestRuleStrength = Math.max(
                        bestRuleStrength,
                        (
                            maxValueOfRuleConsistencyMeasure -
                                rule.getRuleStatistics()
                                    .getEpsilonPrimMeasureValue()
                        ) / maxValueOfRuleConsistencyMeasure
                    );
                    break;
                    case MAX_PRODUCT_OF_CREDIBILITY_AND_COVERAGE_FACTOR:
                    bestRuleStrength = Math.max(
                        bestRuleStrength,
                        (
                            maxValueOfRuleConsistencyMeasure -
                                rule.getRuleStatistics()
                                    .getEpsilonPrimMeasureValue()
                        ) / maxValueOfRuleConsistencyMeasure *
                            rule.getRuleStatistics().getCoverageFactor()
                    );
                    break;
                    default:
                    throw new InvalidValueException("Incorrect fuzzy satisfaction degree calculation method.");
                }
                break;
                default:
                throw new InvalidValueException("Incorrect rule consistency measure.");
            }
            // Maximal strength has been reached - no further rules
            // need to be checked.
            if (bestRuleStrength == 1.0d) {
                // A strength of exactly 1.0 ends the scan early. Later rules could only change the
                // result if their strength were above 1.0.
                return bestRuleStrength;
            }
        }
        // Return calculated strength of the best consistent rule
        return bestRuleStrength;
    }

    // Checks if there exists a rule consistent with a given reference
    // value among provided rules covering a given PCT (full PCT)
    // row.
    // Do not provide null set of rules!
    protected boolean existsCoveringRule(
        ArrayList<Rule> rules,
        Field referenceValue,
        Example pctRow
    ) {
        // Declare rule, its decision condition
        Rule rule;
        Condition decision;
        int quantityOfRules = rules.size();
        for(int i = 0; i < quantityOfRules; i++) {
            rule = rules.get(i);
            // Check if decision suits the given reference value  and
            // rule covers given example.
            decision = rule.getDecisions()[0];
            if (decision instanceof DecisionCondition) {
            }
            else {
                throw new InvalidTypeException("Unsupported type of rule's decision condition.");
            }
            if (((DecisionCondition)decision).getReferenceValue().equals(
                referenceValue
            ) && rule.covers(pctRow)) {
            }
            // It may happen that iterated rule does not cover the PCT row
            // or refers to other reference values
            else {
                continue;
            }
            // Rule certain/possible covering and rule consistent
            // with reference value has been found.
            return true;
        }
        // Return value indicating no rule of given type consistent with
        // provided input data has been found
        return false;
    }

    // Calculates satisfaction degree of a relation for a given PCT row:
    // strength of the best covering rule (fuzzy) or 1/0 (crisp).
    // Do not provide null set of rules!
    protected double calculateSatisfactionDegreeUsingCoveringRules(
        ArrayList<Rule> rules,
        Field referenceValue,
        Example pctRow
    ) {
        // Crisp mode returns exactly 1.0 or 0.0. Fuzzy mode returns the best strength, which is
        // 0.0 when no matching rule covers the row.
        if (calculateFuzzySatisfactionDegrees) {
            return getBestRuleStrengthFromAmongCoveringRules(
                rules,
                referenceValue,
                pctRow
            );
        }
        else {
            // This stops at the first match, so rule order does not affect the crisp result.
            return existsCoveringRule(
                rules,
                referenceValue,
                pctRow
            ) ? 1.0d : 0.0d;
        }
    }

    // Performs recalculation of preference graph using the rules belonging
    // to rules container
    public PreferenceGraph generatePreferenceGraph() {
        // Is rules container initialized?
        if (null == rulesContainer) {
            // A null rules container is accepted by the constructor but rejected here.
            throw new NullPointerException("Rules container is null.");
        }
        // Is type of rules consistency measure set correctly?
        if (calculateFuzzySatisfactionDegrees) {
            // Measure 0 is rejected only in fuzzy mode. The crisp path never reads the consistency
            // measure.
            if (ruleConsistencyMeasure == 0) {
                throw new InvalidValueException("Rule consistency measure is undefined.");
            }
        }
        // Declare and assign flags controlling approximation relations
        // which will be calculated basing on rules
        boolean useAtLeastRules =
            consideredRelations == AT_LEAST_RELATIONS
            || consideredRelations == AT_LEAST_AND_AT_MOST_RELATIONS;
        boolean useAtMostRules =
            consideredRelations == AT_MOST_RELATIONS
            || consideredRelations == AT_LEAST_AND_AT_MOST_RELATIONS;
        // Get rules of various type from rules container
        // (3 - at least rules, 4 - at most rules)
        ArrayList<Rule> atLeastRules =
            rulesContainer.getRules(typeOfRules, 3);
        ArrayList<Rule> atMostRules =
            rulesContainer.getRules(typeOfRules, 4);
        // Get number of rules of various type from rules container
        int quantityOfAtLeastRules =
            rulesContainer.getQuantityOfRules(
                typeOfRules,
                3
            );
        int quantityOfAtMostRules =
            rulesContainer.getQuantityOfRules(
                typeOfRules,
                4
            );
        Field[] decisionAttributeValues = rulesContainer.getClasses();
        // Check if rules container doesn't store list of all possible reference
        // values of decison attribute
        if (null == decisionAttributeValues) {
            // With the flag set, a container without the class list is rejected. Otherwise the
            // reference values are rebuilt from the decisions of both rule kinds, whichever
            // relations are considered.
            if (throwExceptionWhenAllPossibleDecisionAttributeValuesAreNotStoredInRulesContainer) {
                throw new NullPointerException("Rules' container does not contain the list of all possible decision attribute values.");
            }
            // Gather all reference values from at least and at most rules.
            HashSet<Field> comprehensiveReferenceValuesHashSet =
                new HashSet<Field>();
            // Declare rule and its decision for further usage
            Rule rule;
            Condition decision;
            // Take reference values from at least rules
            for(int i = 0; i < quantityOfAtLeastRules; i++) {
                // Each list is indexed up to the count that getQuantityOfRules reports for it, so
                // that count must not exceed the list size.
                rule = atLeastRules.get(i);
                // Check type of decision condition
                decision = rule.getDecisions()[0];
                if (decision instanceof DecisionCondition) {
                }
                else {
                    throw new InvalidTypeException("Unsupported type of rule's decision condition.");
                }
                comprehensiveReferenceValuesHashSet.add(
                    ((DecisionCondition)decision).getReferenceValue()
                );
            }
            // Take reference values from at most rules
            for(int i = 0; i < quantityOfAtMostRules; i++) {
                rule = atMostRules.get(i);
                // Check type of decision condition
                decision = rule.getDecisions()[0];
                if (decision instanceof DecisionCondition) {
                }
                else {
                    throw new InvalidTypeException("Unsupported type of rule's decision condition.");
                }
                comprehensiveReferenceValuesHashSet.add(
                    ((DecisionCondition)decision).getReferenceValue()
                );
            }
            // Initialize array storing decison attribute values and put
            // reference values from at least and at most rules into it.
            decisionAttributeValues =
                new Field[comprehensiveReferenceValuesHashSet.size()];
            // Index in decison attribute values array for iteration from
            // HashSet
            int index = 0;
            // Use iterator to iterate through HashSet
            Iterator<Field> iterator =
                comprehensiveReferenceValuesHashSet.iterator();
            // HashSet iteration order is arbitrary, but the values are sorted and deduplicated
            // afterwards.
            while (iterator.hasNext()) {
                decisionAttributeValues[index++] = iterator.next();
            }
        }
        // This sorts the values by the preference type of the active decision attribute and
        // removes duplicates. The grade arrays and the check for -1/0 both depend on this order.
        Field[] comprehensiveReferenceValues =
            MemoryContainerDecisionsManager.sortAndUniquifyDecisionAttributeValues(
                decisionAttributeValues,
                rulesContainer.getLearningAttributes()[
                    rulesContainer.getNumberOfUsedActiveDecisionAttribute()
                ].getPreferenceType()
            );
        // Check whether the only reference values are -1 (non-outranking)
        // and 0 (outranking)
        boolean SAndSc =
            comprehensiveReferenceValues.length == 2 &&
            comprehensiveReferenceValues[0].equals(
                FloatField.valueOf(Math.min(-1.0d, 0.0d))
            ) &&
            comprehensiveReferenceValues[1].equals(
                FloatField.valueOf(Math.max(-1.0d, 0.0d))
            );
        Field[] atLeastGrades = null;
        if (useAtLeastRules) {
            // The grades are the sorted reference values minus one end. For sorted values {a, b,
            // c}, the at least grades are {b, c} and the at most grades are {a, b}. The graded
            // loops below index the last or first slot, so they rely on at least one grade
            // existing.
            atLeastGrades = new Field[comprehensiveReferenceValues.length - 1];
            for(int i = 1; i < comprehensiveReferenceValues.length; i++) {
                // The lowest reference value is skipped - "at least" it
                // is always satisfied.
                atLeastGrades[i - 1] = comprehensiveReferenceValues[i];
            }
        }
        Field[] atMostGrades = null;
        if (useAtMostRules) {
            atMostGrades = new Field[comprehensiveReferenceValues.length - 1];
            for(int i = 0; i < comprehensiveReferenceValues.length - 1; i++) {
                // The highest reference value is skipped - "at most" it
                // is always satisfied.
                atMostGrades[i] = comprehensiveReferenceValues[i];
            }
        }
        // Acquire number of pairs of examples stored in full PCT.
        int quantityOfPctRows = fullPCT.size();
        // Acquire index of attribute storing pair of examples numbers
        int pairOfNumbersIndex =
            PCTDetector.getIndexOfPairOfExamplesNumbers();
        // Create preference graph containing information about approximated
        // binary relation from reference
        PreferenceGraph preferenceGraph = new PreferenceGraph(
            informationTable.size(),
            useAtLeastRules,
            useAtMostRules
        );
        // The supervised path runs only when the sorted reference values are exactly -1 and 0 and
        // supervision is enabled. It records degrees against the fixed values 0 and -1. Every
        // other case goes through the graded path below.
        if (SAndSc && superviseConstructionOfPreferenceGraph) {
            for(int i = 0; i < quantityOfPctRows; i++) {
                // Acquire values of attributes storing numbers of examples
                // corresponding to currently considered PCT row
                int objectNumber1 =
                    ((CardinalField)(
                        ((PairField)(
                            fullPCT.getExample(i).getField(
                                pairOfNumbersIndex
                            )
                        )).getFirstElement()
                    )).get();
                // Both object numbers come from the PairField at pairOfNumbersIndex. Its elements
                // must be CardinalFields, or the casts throw ClassCastException.
                int objectNumber2 =
                    ((CardinalField)(
                        ((PairField)(
                            fullPCT.getExample(i).getField(
                                pairOfNumbersIndex
                            )
                        )).getSecondElement()
                    )).get();
                // Declare variables to record outranking and non-outranking
                // satisfaction degree.
                double OutrankingSatisfactionDegree = 0.0d;
                double NonOutrankingSatisfactionDegree = 0.0d;

                // Use the type of family of criteria from settings
                switch (Settings.getInstance().getTypeOfFamilyOfCriteria()) {
                    // The family type from the global settings picks how pairs of the same object
                    // are handled (type 0) or how dominating pairs are handled (type 1). Any other
                    // value leaves both degrees at 0.0, so nothing is stored for the row.
                    case 0:
                    switch (calculateFuzzySatisfactionDegrees ? 1 : 0) {
                        // Crisp approximation
                        case 0:
                        // At least rules
                        if (useAtLeastRules) {
                            // In crisp mode, a pair of the same object always outranks itself,
                            // even when no at least rule covers it.
                            OutrankingSatisfactionDegree =
                                (!existsCoveringRule(
                                    atLeastRules,
                                    FloatField.valueOf(0.0d),
                                    fullPCT.getExample(i)
                                ) && objectNumber1 != objectNumber2) ?
                                    0.0d : 1.0d;
                        }
                        // At most rules
                        if (useAtMostRules) {
                            // Pairs of the same object never get non-outranking from certain
                            // rules. With possible rules (type 1), covering alone decides.
                            NonOutrankingSatisfactionDegree =
                                ((typeOfRules != 1
                                    && objectNumber1 == objectNumber2)
                                || !existsCoveringRule(
                                    atMostRules,
                                    FloatField.valueOf(-1.0d),
                                    fullPCT.getExample(i)
                                )) ?
                                    0.0d : 1.0d;
                        }
                        break;
                        // Fuzzy approximation
                        case 1:
                        // At least rules
                        if (useAtLeastRules) {
                            // In fuzzy mode, a pair of the same object outranks itself with degree
                            // 1.0, without looking at any rules.
                            OutrankingSatisfactionDegree =
                                (objectNumber1 == objectNumber2) ?
                                    1.0d :
                                    getBestRuleStrengthFromAmongCoveringRules(
                                        atLeastRules,
                                        FloatField.valueOf(0.0d),
                                        fullPCT.getExample(i)
                                    );
                        }
                        // At most rules
                        if (useAtMostRules) {
                            NonOutrankingSatisfactionDegree =
                                (typeOfRules != 1
                                    && objectNumber1 == objectNumber2) ?
                                    0.0d :
                                    getBestRuleStrengthFromAmongCoveringRules(
                                        atMostRules,
                                        FloatField.valueOf(-1.0d),
                                        fullPCT.getExample(i)
                                    );
                        }
                        break;
                    }
                    break;
                    case 1:
                    // Pareto dominance between objects of current PCT row
                    // is taken into account
                    switch (calculateFuzzySatisfactionDegrees ? 1 : 0) {
                        // Crisp approximation
                        case 0:
                        // At least rules
                        if (useAtLeastRules) {
                            // Under Pareto dominance, X outranks Y when a covering at least rule
                            // exists or when X dominates Y on the information table.
                            OutrankingSatisfactionDegree =
                                (!existsCoveringRule(
                                    atLeastRules,
                                    FloatField.valueOf(0.0d),
                                    fullPCT.getExample(i)
                                ) && !ParetoDominanceCalculator.dominates(
                                    objectNumber1,
                                    objectNumber2,
                                    informationTable
                                )) ?
                                    0.0d : 1.0d;
                        }
                        // At most rules
                        if (useAtMostRules) {
                            // When X dominates Y, certain rules never assign non-outranking.
                            // Possible rules still rely on covering alone.
                            NonOutrankingSatisfactionDegree =
                                ((typeOfRules != 1
                                    && ParetoDominanceCalculator.dominates(
                                        objectNumber1,
                                        objectNumber2,
                                        informationTable
                                    ))
                                || !existsCoveringRule(
                                    atMostRules,
                                    FloatField.valueOf(-1.0d),
                                    fullPCT.getExample(i)
                                )) ?
                                    0.0d : 1.0d;
                        }
                        break;
                        // Fuzzy approximation
                        case 1:
                        // At least rules
                        if (useAtLeastRules) {
                            // Dominance forces the outranking degree to 1.0. Otherwise the best
                            // covering rule strength is used.
                            OutrankingSatisfactionDegree =
                                ParetoDominanceCalculator.dominates(
                                    objectNumber1,
                                    objectNumber2,
                                    informationTable
                                ) ?
                                    1.0d :
                                    getBestRuleStrengthFromAmongCoveringRules(
                                        atLeastRules,
                                        FloatField.valueOf(0.0d),
                                        fullPCT.getExample(i)
                                    );
                        }
                        // At most rules
                        if (useAtMostRules) {
                            NonOutrankingSatisfactionDegree =
                                (typeOfRules != 1
                                    && ParetoDominanceCalculator.dominates(
                                        objectNumber1,
                                        objectNumber2,
                                        informationTable
                                    )) ?
                                    0.0d :
                                    getBestRuleStrengthFromAmongCoveringRules(
                                        atMostRules,
                                        FloatField.valueOf(-1.0d),
                                        fullPCT.getExample(i)
                                    );
                        }
                        break;
                    }
                    break;
                }
                // Save positive satisfaction degrees in preference graph
                if (OutrankingSatisfactionDegree > 0.0d) {
                    // Only positive degrees are written, so a relation missing from the graph
                    // means degree 0.
                    preferenceGraph.
                        setAtLeastRelationSatisfactionDegree(
                            objectNumber1,
                            objectNumber2,
                            FloatField.valueOf(0.0d),
                            OutrankingSatisfactionDegree
                        );
                }
                if (NonOutrankingSatisfactionDegree > 0.0d) {
                    preferenceGraph.
                        setAtMostRelationSatisfactionDegree(
                            objectNumber1, 
                            objectNumber2,
                            FloatField.valueOf(-1.0d),
                            NonOutrankingSatisfactionDegree
                        );
                }
            }
            return preferenceGraph;
        }
        else {
            // These arrays are allocated once and reused for every PCT row. Each slot is written
            // before it is read within a row, so values left over from the previous row are never
            // seen.
            double[] XYAtLeastSatisfactionDegrees = useAtLeastRules ?
                new double[atLeastGrades.length] : null;
            double[] XYAtMostSatisfactionDegrees = useAtMostRules ?
                new double[atMostGrades.length] : null;
            // X = objectNumber1, Y = objectNumber2
            int objectNumber1, objectNumber2;
            // Consider all PCT rows
            for(int i = 0; i < quantityOfPctRows; i++) {
                // Acquire values of attributes storing numbers of examples
                // corresponding to currently considered PCT row
                objectNumber1 =
                    ((CardinalField)(
                        ((PairField)(
                            fullPCT.getExample(i).getField(
                                pairOfNumbersIndex
                            )
                        )).getFirstElement()
                    )).get();
                objectNumber2 =
                    ((CardinalField)(
                        ((PairField)(
                            fullPCT.getExample(i).getField(
                                pairOfNumbersIndex
                            )
                        )).getSecondElement()
                    )).get();
                if (useAtLeastRules) {
                    // Satisfaction degree for the highest grade
                    int j = atLeastGrades.length - 1;
                    XYAtLeastSatisfactionDegrees[j] =
                        calculateSatisfactionDegreeUsingCoveringRules(
                            atLeastRules,
                            atLeastGrades[j],
                            fullPCT.getExample(i)
                        );
                    if (XYAtLeastSatisfactionDegrees[j] > 0.0d) {
                        preferenceGraph.
                            setAtLeastRelationSatisfactionDegree(
                                objectNumber1, 
                                objectNumber2,
                                atLeastGrades[j],
                                XYAtLeastSatisfactionDegrees[j]
                            );
                    }
                    // Satisfaction of a higher grade implies satisfaction
                    // of lower grades
                    for(j = atLeastGrades.length - 2; j >= 0; j--) {
                        // Fill the degrees from the highest grade down with a running maximum, so
                        // a grade never gets a lower degree than any grade above it. For example,
                        // raw strengths [0.9, 0.3, 0.5] for grades in ascending order are stored
                        // as [0.9, 0.5, 0.5]. Slot j + 1 must already hold this row's value, which
                        // is why the highest grade is filled before this loop.
                        XYAtLeastSatisfactionDegrees[j] =
                            Math.max(
                                XYAtLeastSatisfactionDegrees[j + 1],
                                calculateSatisfactionDegreeUsingCoveringRules(
                                    atLeastRules,
                                    atLeastGrades[j],
                                    fullPCT.getExample(i)
                                )
                            );
                        if (XYAtLeastSatisfactionDegrees[j] > 0.0d) {
                            preferenceGraph.
                                setAtLeastRelationSatisfactionDegree(
                                    objectNumber1, 
                                    objectNumber2,
                                    atLeastGrades[j],
                                    XYAtLeastSatisfactionDegrees[j]
                                );
                        }
                    }
                }
                if (useAtMostRules) {
                    // Satisfaction degree for the lowest grade
                    int j = 0;
                    XYAtMostSatisfactionDegrees[j] =
                        calculateSatisfactionDegreeUsingCoveringRules(
                            atMostRules,
                            atMostGrades[j],
                            fullPCT.getExample(i)
                        );
                    if (XYAtMostSatisfactionDegrees[j] > 0.0d) {
                        preferenceGraph.
                            setAtMostRelationSatisfactionDegree(
                                objectNumber1, 
                                objectNumber2,
                                atMostGrades[j],
                                XYAtMostSatisfactionDegrees[j]
                            );
                    }
                    // Satisfaction of a lower grade implies satisfaction
                    // of higher grades
                    for(j = 1; j < atMostGrades.length; j++) {
                        // This mirrors the at least loop in the other direction: each grade takes
                        // at least the degree of the grade below it. For example, raw strengths
                        // [0.4, 0.1, 0.6] become [0.4, 0.4, 0.6]. Slot j - 1 must be filled first,
                        // so the lowest grade is handled before this loop.
                        XYAtMostSatisfactionDegrees[j] =
                            Math.max(
                                XYAtMostSatisfactionDegrees[j - 1],
                                calculateSatisfactionDegreeUsingCoveringRules(
                                    atMostRules,
                                    atMostGrades[j],
                                    fullPCT.getExample(i)
                                )
                            );
                        if (XYAtMostSatisfactionDegrees[j] > 0.0d) {
                            preferenceGraph.
                                setAtMostRelationSatisfactionDegree(
                                    objectNumber1, 
                                    objectNumber2,
                                    atMostGrades[j],
                                    XYAtMostSatisfactionDegrees[j]
                                );
                        }
                    }
                }
            }
            return preferenceGraph;
        }
    }
}
