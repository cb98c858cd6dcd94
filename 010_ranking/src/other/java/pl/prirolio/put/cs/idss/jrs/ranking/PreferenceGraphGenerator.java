/*
 * Builds a preference graph over the objects of an information table from decision rules that are
 * matched against the table's pairwise comparison table. The constructor checks the table and
 * settings and converts the table once into the full pairwise comparison table, which is kept next
 * to the rules container. generatePreferenceGraph then walks every pair row of that table. For
 * each row it asks the at-least and/or at-most rules whose decision grade matches whether they
 * cover it, and records a crisp (0/1) or fuzzy satisfaction degree per grade in the graph. Fuzzy
 * degrees come from the strongest covering rule under the chosen consistency measure and strength
 * formula, which setters can change between calls.
 */
package pl.prirolio.put.cs.idss.jrs.ranking;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

import pl.prirolio.put.cs.idss.jrs.Settings;
import pl.prirolio.put.cs.idss.jrs.core.InvalidOperationException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.dominance.ParetoDominanceCalculator;
import pl.prirolio.put.cs.idss.jrs.pct.EvaluationDifference2PreferenceIntensityDegree;
import pl.prirolio.put.cs.idss.jrs.pct.InformationTable2PCTConverter;
import pl.prirolio.put.cs.idss.jrs.pct.PCTDetector;
import pl.prirolio.put.cs.idss.jrs.rules.Rule;
import pl.prirolio.put.cs.idss.jrs.rules.RulesContainer;
import pl.prirolio.put.cs.idss.jrs.rules.SingleCondition;
import pl.prirolio.put.cs.idss.jrs.types.CardinalField;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

public class PreferenceGraphGenerator {

	/**
	 * Values for consideredRelations, choosing which rule families (at-least, at-most or both)
	 * feed the graph; the constructor rejects any other value.
	 */
	public static final int AT_LEAST_RELATIONS = 0;
	public static final int AT_MOST_RELATIONS = 1;
	public static final int AT_LEAST_AND_AT_MOST_RELATIONS = 2;
	
	/**
	 * Read by generatePreferenceGraph when the rules container lists no classes: true makes it
	 * throw, false makes it collect the grades from the stored rules' decisions instead. Being
	 * static, it applies to every generator at once.
	 */
	public static boolean throwExceptionWhenAllPossibleComprehensivePreferenceGradesAreNotStoredInRulesContainer = true;
	
	protected MemoryContainer informationTable = null;
	/**
	 * Pairwise comparison table derived from informationTable in the constructor; each row stands
	 * for one ordered pair of objects and is what the rules are tested against.
	 */
	protected MemoryContainer fullPCT = null;
	protected RulesContainer rulesContainer = null;
	
	/**
	 * Passed as the first argument of every getRules and getQuantityOfRules lookup; only 0 or 1 is
	 * accepted.
	 */
	protected int typeOfRules;
	protected int consideredRelations;
	protected boolean calculateFuzzySatisfactionDegrees;
	
	/**
	 * Strength formulas for fuzzy degrees: the largest consistency-based strength among covering
	 * rules, or the largest product of that strength and the rule's coverage factor.
	 */
	public static final int MAX_CREDIBILITY = 0;
	public static final int MAX_PRODUCT_OF_CREDIBILITY_AND_COVERAGE_FACTOR = 1;
	
	public static final int DEFAULT_FUZZY_SATISFACTION_DEGREE_CALCULATION_METHOD = MAX_CREDIBILITY;
	
	protected int fuzzySatisfactionDegreeCalculationMethod = PreferenceGraphGenerator.DEFAULT_FUZZY_SATISFACTION_DEGREE_CALCULATION_METHOD;
	
	/**
	 * Selects the strength formula (1, 2 or 3) in getBestRuleStrengthFromAmongCoveringRules; 0 is
	 * allowed only for crisp degrees, because generatePreferenceGraph rejects it when fuzzy
	 * degrees are requested.
	 */
	protected int ruleConsistencyMeasure = 0;
	
	/**
	 * When true and the only grades are -1.0 and 0.0, generatePreferenceGraph takes the two-grade
	 * branch, which also forces relations for reflexive or dominating pairs.
	 */
	public boolean superviseConstructionOfPreferenceGraph = true;
	
	/**
	 * Checks arguments in order and throws before any field is set if the table is null, has no
	 * attribute (also when the count cannot be read) or has no example. A null rules container
	 * passes here but makes generatePreferenceGraph throw. Rule lists of kind 3 (at least) and 4
	 * (at most) are checked only for the relations that will be considered.
	 */
	public PreferenceGraphGenerator(MemoryContainer informationTable,
			EvaluationDifference2PreferenceIntensityDegree evaluationDifference2PreferenceIntensityDegree,
			RulesContainer rulesContainer,
			int typeOfRules,
			int consideredRelations,
			boolean calculateFuzzySatisfactionDegrees,
			int ruleConsistencyMeasure) {
		if (informationTable == null) {
			throw new NullPointerException("Information table is null.");
		}
		try {
			if (informationTable.getAttrCount() == 0) {
				throw new InvalidValueException("Information table doesn't have any attribute.");
			}
		} catch (InvalidOperationException exception) {
			throw new InvalidValueException("Information table doesn't have any attribute.");
		}
		if (informationTable.size() == 0) {
			throw new InvalidValueException("Information table doesn't have any example.");
		}
		
		this.informationTable = informationTable;
		// Conversion happens once, here; every generatePreferenceGraph call reuses this table.
		this.fullPCT = InformationTable2PCTConverter.convert(informationTable, evaluationDifference2PreferenceIntensityDegree);
		
		this.rulesContainer = rulesContainer;
		
		if (typeOfRules != 0
				&& typeOfRules != 1) {
			throw new InvalidValueException("Incorrect type of rules. Must be either certain or possible.");
		}
		this.typeOfRules = typeOfRules;
		
		if (consideredRelations != AT_LEAST_RELATIONS
				&& consideredRelations != AT_MOST_RELATIONS
				&& consideredRelations != AT_LEAST_AND_AT_MOST_RELATIONS) {
			throw new InvalidValueException("Incorrect considered relations.");
		}
		// These list checks are skipped entirely when rulesContainer is null.
		if ((consideredRelations == AT_LEAST_RELATIONS
						|| consideredRelations == AT_LEAST_AND_AT_MOST_RELATIONS)
				&& rulesContainer != null
				&& rulesContainer.getRules(typeOfRules, 3) == null)
		{
			throw new InvalidValueException("Certain/possible at least rules are not stored in rules container.");
		}
		if ((consideredRelations == AT_MOST_RELATIONS
				|| consideredRelations == AT_LEAST_AND_AT_MOST_RELATIONS)
		&& rulesContainer != null
		&& rulesContainer.getRules(typeOfRules, 4) == null)
		{
			throw new InvalidValueException("Certain/possible at most rules are not stored in rules container.");
		}
		this.consideredRelations = consideredRelations;
		
		this.calculateFuzzySatisfactionDegrees = calculateFuzzySatisfactionDegrees;
		
		if (ruleConsistencyMeasure != 0
				&& ruleConsistencyMeasure != 1 
		        && ruleConsistencyMeasure != 2
		        && ruleConsistencyMeasure != 3) {
			throw new InvalidValueException("Incorrect rule consistency measure.");
		}
		this.ruleConsistencyMeasure = ruleConsistencyMeasure;
	}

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
	
	protected void setCalculateFuzzySatisfactionDegrees(boolean calculateFuzzySatisfactionDegrees) {
		this.calculateFuzzySatisfactionDegrees = calculateFuzzySatisfactionDegrees;
	}

	public int getFuzzySatisfactionDegreeCalculationMethod() {
		return fuzzySatisfactionDegreeCalculationMethod;
	}
	
	/**
	 * The method is read on each strength computation, so changing it affects the next
	 * generatePreferenceGraph call.
	 */
	public void setFuzzySatisfactionDegreeCalculationMethod(int fuzzySatisfactionDegreeCalculationMethod) {
		if (fuzzySatisfactionDegreeCalculationMethod != MAX_CREDIBILITY
				&& fuzzySatisfactionDegreeCalculationMethod != MAX_PRODUCT_OF_CREDIBILITY_AND_COVERAGE_FACTOR)
		{
			throw new InvalidValueException("Incorrect fuzzy satisfaction degree calculation method.");
		}
		
		this.fuzzySatisfactionDegreeCalculationMethod = fuzzySatisfactionDegreeCalculationMethod;
	}
	
	public int getRuleConsistencyMeasure() {
		return ruleConsistencyMeasure;
	}
	
	/**
	 * Enforces the same 0 to 3 range as the constructor.
	 */
	protected void setRuleConsistencyMeasure(int ruleConsistencyMeasure) {
		if (ruleConsistencyMeasure != 0
				&& ruleConsistencyMeasure != 1 
		        && ruleConsistencyMeasure != 2
		        && ruleConsistencyMeasure != 3) {
			throw new InvalidValueException("Incorrect rule consistency measure.");
		}
		
		this.ruleConsistencyMeasure = ruleConsistencyMeasure;
	}
	
	/**
	 * Returns the highest strength among rules whose first decision's reference value equals the
	 * grade and that cover the row, or 0.0 when none does. Measure 1 uses confidence, 2 uses 1
	 * minus the inconsistency measure, 3 uses (max - epsilon')/max; the product method multiplies
	 * each by the coverage factor. An invalid measure or method throws only once some rule
	 * matches.
	 */
	protected double getBestRuleStrengthFromAmongCoveringRules(ArrayList<Rule> rules, double comprehensivePreferenceGrade, Example pctRow)
	{
		double bestRuleStrength = 0.0;
		// Bound subtracted from in measure 2; measure 3 overwrites it with the bound taken from
		// the first covering rule.
		double maxValueOfRuleConsistencyMeasure = 1.0;
		int quantityOfRules = rules.size(), entitySize = -1;
		Rule rule;
		
		for (int i = 0; i < quantityOfRules; i++)
		{
			rule = rules.get(i);
			// Exact double comparison: the rule's decision reference value must be identical to
			// the grade, so grades must come from the same values as the rule decisions.
			if (((FloatField)((SingleCondition)rule.getDecisions()[0]).getRelation().getReferenceValue()).get() == comprehensivePreferenceGrade
    				&&
    				rule.covers(pctRow))
    		{
    			if (this.ruleConsistencyMeasure == 1)
    			{
    				if (this.fuzzySatisfactionDegreeCalculationMethod == MAX_CREDIBILITY)
    				{
    					bestRuleStrength = Math.max(bestRuleStrength, rule.getRuleStatistics().getConfidence());
    				}
    				else if (this.fuzzySatisfactionDegreeCalculationMethod == MAX_PRODUCT_OF_CREDIBILITY_AND_COVERAGE_FACTOR)
    				{
    					bestRuleStrength = Math.max(bestRuleStrength, rule.getRuleStatistics().getConfidence()*rule.getRuleStatistics().getCoverageFactor());
    				}
    				else
    				{
    					throw new InvalidValueException("Incorrect fuzzy satisfaction degree calculation method.");
    				}
    			}
    			else if (this.ruleConsistencyMeasure == 2)
    			{
    				if (this.fuzzySatisfactionDegreeCalculationMethod == MAX_CREDIBILITY)
    				{
    					bestRuleStrength = Math.max(bestRuleStrength, maxValueOfRuleConsistencyMeasure-rule.getRuleStatistics().getInconsistencyMeasureValue());
    				}
    				else if (this.fuzzySatisfactionDegreeCalculationMethod == MAX_PRODUCT_OF_CREDIBILITY_AND_COVERAGE_FACTOR)
    				{
    					bestRuleStrength = Math.max(bestRuleStrength, (maxValueOfRuleConsistencyMeasure-rule.getRuleStatistics().getInconsistencyMeasureValue())*rule.getRuleStatistics().getCoverageFactor());
    				}
    				else
    				{
    					throw new InvalidValueException("Incorrect fuzzy satisfaction degree calculation method.");
    				}
    			}
    			else if (this.ruleConsistencyMeasure == 3)
    			{
    				// The epsilon' maximum is computed from the first covering rule only and
    				// reused for the rest. Example: a learning container of 10 rows and
    				// approximated entity size 4 give (10-4)/4 = 1.5; a rule with epsilon' 0.3
    				// then scores (1.5-0.3)/1.5 = 0.8.
    				if (entitySize == -1)
    				{
    					if (rule.getLearningMemoryContainer() == null)
						{
    						throw new NullPointerException("Maximum value of epsilon' rule consistency measure cannot be calculated since learning memory container stored in the rule is null.");
						}
    					
    					entitySize = rule.getApproximatedEntitySize();
    					maxValueOfRuleConsistencyMeasure = (double)(rule.getLearningMemoryContainer().size()-entitySize)/(double)entitySize;
    				}
    				
    				if (this.fuzzySatisfactionDegreeCalculationMethod == MAX_CREDIBILITY)
    				{
    					bestRuleStrength = Math.max(bestRuleStrength, (maxValueOfRuleConsistencyMeasure-rule.getRuleStatistics().getEpsilonPrimMeasureValue())/maxValueOfRuleConsistencyMeasure);
    				}
    				else if (this.fuzzySatisfactionDegreeCalculationMethod == MAX_PRODUCT_OF_CREDIBILITY_AND_COVERAGE_FACTOR)
    				{
    					bestRuleStrength = Math.max(bestRuleStrength, (maxValueOfRuleConsistencyMeasure-rule.getRuleStatistics().getEpsilonPrimMeasureValue())/maxValueOfRuleConsistencyMeasure*rule.getRuleStatistics().getCoverageFactor());
    				}
    				else
    				{
    					throw new InvalidValueException("Incorrect fuzzy satisfaction degree calculation method.");
    				}
    			}
    			else
    			{
    				throw new InvalidValueException("Incorrect rule consistency measure.");
    			}
    			
    			// Stops the scan once the strength reaches 1.0; later rules are not examined.
    			if (bestRuleStrength == 1.0)
    			{
    				return bestRuleStrength;
    			}
    		}
		}
		
		return bestRuleStrength;
	}
	
	/**
	 * Crisp counterpart with the same grade-equality and coverage test: true at the first matching
	 * rule, false for an empty list or no match.
	 */
	protected boolean existsCoveringRule(ArrayList<Rule> rules, double comprehensivePreferenceGrade, Example pctRow)
	{
		int quantityOfRules = rules.size();
		Rule rule;
		
		for (int i = 0; i < quantityOfRules; i++)
		{
			rule = rules.get(i);
			if (((FloatField)((SingleCondition)rule.getDecisions()[0]).getRelation().getReferenceValue()).get() == comprehensivePreferenceGrade
    				&&
    				rule.covers(pctRow))
    		{
				return true;
    		}
		}
		
		return false;
	}
	
	/**
	 * Fuzzy mode returns the best covering rule strength; crisp mode returns 1.0 if any matching
	 * rule covers the row and 0.0 otherwise.
	 */
	protected double calculateSatisfactionDegreeUsingCoveringRules(ArrayList<Rule> rules, double comprehensivePreferenceGrade, Example pctRow)
	{
		if (this.calculateFuzzySatisfactionDegrees)
		{
			return getBestRuleStrengthFromAmongCoveringRules(rules, comprehensivePreferenceGrade, pctRow);
		}
		else
		{
			return existsCoveringRule(rules, comprehensivePreferenceGrade, pctRow) ? 1.0 : 0.0;
		}
	}
	
	/**
	 * Builds a new graph on each call from fullPCT and the stored rules. Preconditions: a non-null
	 * rules container and, in fuzzy mode, a consistency measure other than 0. Only degrees above
	 * 0.0 are written, so a missing entry stands for zero.
	 */
	public PreferenceGraph generatePreferenceGraph()
	{
		if (this.rulesContainer == null)
		{
			throw new NullPointerException("Rules container is null.");
		}
		
		if (this.calculateFuzzySatisfactionDegrees)
		{
			if (this.ruleConsistencyMeasure == 0)
			{
				throw new InvalidValueException("Rule consistency measure is undefined.");
			}
		}
		
		boolean useAtLeastRules, useAtMostRules;
		
		useAtLeastRules = this.consideredRelations == AT_LEAST_RELATIONS
				|| this.consideredRelations == AT_LEAST_AND_AT_MOST_RELATIONS;
		
		useAtMostRules = this.consideredRelations == AT_MOST_RELATIONS
				|| this.consideredRelations == AT_LEAST_AND_AT_MOST_RELATIONS;
		
		// Both lists are fetched even when only one relation is considered; both also feed the
		// fallback grade collection below.
		ArrayList<Rule> atLeastRules = this.rulesContainer.getRules(this.typeOfRules, 3),
				        atMostRules = this.rulesContainer.getRules(this.typeOfRules, 4);
		int quantityOfAtLeastRules = this.rulesContainer.getQuantityOfRules(this.typeOfRules, 3),
			quantityOfAtMostRules = this.rulesContainer.getQuantityOfRules(this.typeOfRules, 4);
		
		int i;
		
		double comprehensivePreferenceGrades[] = null, atLeastGrades[], atMostGrades[];
		
		// Grades normally come from the container's class list, whose entries must be FloatField
		// values.
		SimpleField decisionAttributeValues[] = this.rulesContainer.getClasses();
		
		if (decisionAttributeValues == null)
		{
			if (PreferenceGraphGenerator.throwExceptionWhenAllPossibleComprehensivePreferenceGradesAreNotStoredInRulesContainer)
			{
				throw new NullPointerException("Rules' container does not contain the list of all possible grades of comprehensive preference.");
			}
			
			// Fallback: distinct decision reference values of all at-least and at-most rules,
			// deduplicated by the set; the sort that follows fixes their order.
			HashSet<Double> comprehensivePreferenceGradesHashSet = new HashSet<Double>();
			Rule rule;
			
			for (i = 0; i < quantityOfAtLeastRules; i++)
			{
				rule = atLeastRules.get(i);
				comprehensivePreferenceGradesHashSet.add(new Double(((FloatField)((SingleCondition)rule.getDecisions()[0]).getRelation().getReferenceValue()).get()));
			}
			
			for (i = 0; i < quantityOfAtMostRules; i++)
			{
				rule = atMostRules.get(i);
				comprehensivePreferenceGradesHashSet.add(new Double(((FloatField)((SingleCondition)rule.getDecisions()[0]).getRelation().getReferenceValue()).get()));
			}
			
			comprehensivePreferenceGrades = new double[(int)comprehensivePreferenceGradesHashSet.size()];
			
			i = 0;
			for (Iterator<Double> iterator=comprehensivePreferenceGradesHashSet.iterator(); iterator.hasNext(); )
			{
				comprehensivePreferenceGrades[i++] = iterator.next().doubleValue();
			}
		}
		else
		{
			comprehensivePreferenceGrades = new double[decisionAttributeValues.length];
			
			for (i = 0; i < decisionAttributeValues.length; i++)
			{
				comprehensivePreferenceGrades[i] = ((FloatField)decisionAttributeValues[i]).get();
			}
		}
		
		// sorting
		
		Arrays.sort(comprehensivePreferenceGrades);
		
		// True only for exactly two grades, -1.0 and 0.0; after sorting, index 0 holds -1.0 and
		// index 1 holds 0.0, which the two-grade branch relies on.
		boolean SAndSc = comprehensivePreferenceGrades.length == 2 
				&& comprehensivePreferenceGrades[0] == Math.min(-1.0, 0.0) 
				&& comprehensivePreferenceGrades[1] == Math.max(-1.0, 0.0);
		
		atLeastGrades = null;
		
		if (useAtLeastRules)
		{
			// All grades except the lowest; sorted grades {-1, 0, 1} give atLeastGrades {0, 1}.
			atLeastGrades = new double[comprehensivePreferenceGrades.length-1];
		
			for (i = 1; i < comprehensivePreferenceGrades.length; i++)
			{
				atLeastGrades[i-1] = comprehensivePreferenceGrades[i];
			}
		}
		
		atMostGrades = null;
		
		if (useAtMostRules)
		{
			// All grades except the highest; with {-1, 0, 1} this gives atMostGrades {-1, 0}.
			atMostGrades = new double[comprehensivePreferenceGrades.length-1];
		
			for (i = 0; i < comprehensivePreferenceGrades.length-1; i++)
			{
				atMostGrades[i] = comprehensivePreferenceGrades[i];
			}
		}
		int quantityOfPctRows = this.fullPCT.size();
		// Column of each PCT row that holds the pair of object numbers the row compares.
		int pairOfNumbersIndex = PCTDetector.getIndexOfPairOfExamplesNumbers();
		
		// Sized by the number of objects in the information table; the flags tell it which
		// relation families are stored.
		PreferenceGraph preferenceGraph = new PreferenceGraph(this.informationTable.size(), useAtLeastRules, useAtMostRules);
		
		// Two-grade branch: per row it computes one at-least degree (grade 0.0) and one at-most
		// degree (grade -1.0), then returns without running the general loop below.
		if (SAndSc
				&&
				this.superviseConstructionOfPreferenceGraph)
		{
			// Outranking relation for 2-valued decision attribute is formed
			
			int objectNumber1, objectNumber2;
			double OutrankingSatisfactionDegree, NonOutrankingSatisfactionDegree;
			
			for (i = 0; i < quantityOfPctRows; i++)
			{
				objectNumber1 = ((CardinalField)((PairField)this.fullPCT.getExample(i).getField(pairOfNumbersIndex)).getFirstElement()).get();
				objectNumber2 = ((CardinalField)((PairField)this.fullPCT.getExample(i).getField(pairOfNumbersIndex)).getSecondElement()).get();
				
				OutrankingSatisfactionDegree = 0.0;
				NonOutrankingSatisfactionDegree = 0.0;
				
				// The family-of-criteria setting decides which pairs are forced: in case 0 a pair
				// of an object with itself, in case 1 a pair where the first object
				// Pareto-dominates the second. Any other value leaves both degrees at 0.0, so
				// nothing is stored for the row.
				switch (Settings.getInstance().getTypeOfFamilyOfCriteria())
				{
					case 0:
						
						switch (this.calculateFuzzySatisfactionDegrees ? 1 : 0)
						{
						case 0: // crisp relation
							
							if (useAtLeastRules)
							{
								// Crisp outranking is 1.0 when an at-least rule for grade 0.0
								// covers the row or the pair is reflexive.
								OutrankingSatisfactionDegree = (this.existsCoveringRule(atLeastRules, comprehensivePreferenceGrades[1], this.fullPCT.getExample(i))
								                                ||
								                                objectNumber1 == objectNumber2) ? 1.0 : 0.0;
							}
							
							if (useAtMostRules)
							{
								// Parsed as (typeOfRules != 1 && reflexive) || no covering rule:
								// the degree is 0.0 in either case, otherwise 1.0, so with
								// typeOfRules 1 a reflexive pair still depends on the rules.
								NonOutrankingSatisfactionDegree = ((this.typeOfRules != 1)
						                  &&
						                  objectNumber1 == objectNumber2)
						                 || !this.existsCoveringRule(atMostRules, comprehensivePreferenceGrades[0], this.fullPCT.getExample(i)) ? 0.0 : 1.0;
							}
							
						break;
						
						case 1: // fuzzy relation
							
							if (useAtLeastRules)
							{
								// A reflexive pair gets 1.0 outright; otherwise the strongest
								// covering at-least rule decides.
								OutrankingSatisfactionDegree = objectNumber1 == objectNumber2 ? 1.0 : this.getBestRuleStrengthFromAmongCoveringRules(atLeastRules, comprehensivePreferenceGrades[1], this.fullPCT.getExample(i));
							}
							
							if (useAtMostRules)
							{
								// The ternary binds after &&, so the reflexive shortcut to 0.0
								// applies only when typeOfRules is not 1.
								NonOutrankingSatisfactionDegree = (this.typeOfRules != 1)
										&&
						                objectNumber1 == objectNumber2 ? 0.0 : this.getBestRuleStrengthFromAmongCoveringRules(atMostRules, comprehensivePreferenceGrades[0], this.fullPCT.getExample(i));
							}
							
						break;
						
						}
						
						break;
				
					case 1:
						
						switch (this.calculateFuzzySatisfactionDegrees ? 1 : 0)
						{
						case 0: // crisp relation
							
							if (useAtLeastRules)
							{
								// Same as case 0, with Pareto dominance of the first object over
								// the second, checked on the information table, in place of
								// reflexivity.
								OutrankingSatisfactionDegree = (this.existsCoveringRule(atLeastRules, comprehensivePreferenceGrades[1], this.fullPCT.getExample(i))
					                                ||
					                                ParetoDominanceCalculator.dominates(objectNumber1, objectNumber2, this.informationTable)) ? 1.0 : 0.0;
							}
							
							if (useAtMostRules)
							{
							    // Dominance forces 0.0 only when typeOfRules is not 1; a missing
							    // covering at-most rule forces 0.0 in every case.
							    NonOutrankingSatisfactionDegree = ((this.typeOfRules != 1)
			                            &&
			                            ParetoDominanceCalculator.dominates(objectNumber1, objectNumber2, this.informationTable))
			                            || !this.existsCoveringRule(atMostRules, comprehensivePreferenceGrades[0], this.fullPCT.getExample(i)) ? 0.0 : 1.0;
							}
							
						break;
						
						case 1: // fuzzy relation
							
							if (useAtLeastRules)
							{
								// Dominance yields full outranking; otherwise the best covering
								// rule strength is used.
								OutrankingSatisfactionDegree = ParetoDominanceCalculator.dominates(objectNumber1, objectNumber2, this.informationTable) ? 1.0 : this.getBestRuleStrengthFromAmongCoveringRules(atLeastRules, comprehensivePreferenceGrades[1], this.fullPCT.getExample(i));
							}
							
							if (useAtMostRules)
							{
								NonOutrankingSatisfactionDegree = (this.typeOfRules != 1)
										&&
				                        ParetoDominanceCalculator.dominates(objectNumber1, objectNumber2, this.informationTable) ? 0.0 : this.getBestRuleStrengthFromAmongCoveringRules(atMostRules, comprehensivePreferenceGrades[0], this.fullPCT.getExample(i));
							}
							
						break;
						
						}
				
						break;
						
				}
				
				// saving satisfaction degrees to the preference graph if credibility of the relation is positive
				
				if (OutrankingSatisfactionDegree > 0.0)
	    		{
	    			// Degrees are stored on the two sorted grades: at-least on index 1 (0.0),
	    			// at-most on index 0 (-1.0).
	    			preferenceGraph.setAtLeastRelationSatisfactionDegree(objectNumber1, objectNumber2, comprehensivePreferenceGrades[1], OutrankingSatisfactionDegree);
	    		}
	    		
				if (NonOutrankingSatisfactionDegree > 0.0)
	    		{
	    			preferenceGraph.setAtMostRelationSatisfactionDegree(objectNumber1, objectNumber2, comprehensivePreferenceGrades[0], NonOutrankingSatisfactionDegree);
	    		}
			} // for (i)
			
			return preferenceGraph;
		}
		
		// Per-row scratch arrays with one degree per grade, reused across rows; each pass fully
		// overwrites its array before reading it.
		double XYAtLeastSatisfactionDegrees[] = (useAtLeastRules ? new double[atLeastGrades.length] : null),
			   XYAtMostSatisfactionDegrees[] = (useAtMostRules ? new double[atMostGrades.length] : null);
		int j;
		
		int objectNumber1, objectNumber2;
		
		for (i = 0; i < quantityOfPctRows; i++)
		{
			objectNumber1 = ((CardinalField)((PairField)this.fullPCT.getExample(i).getField(pairOfNumbersIndex)).getFirstElement()).get();
			objectNumber2 = ((CardinalField)((PairField)this.fullPCT.getExample(i).getField(pairOfNumbersIndex)).getSecondElement()).get();
			
			if (useAtLeastRules)
			{
				// the highest atLeast grade (Y) is calculated
				j = atLeastGrades.length-1;
				// Starts at the highest at-least grade, which has no higher degree to inherit.
				XYAtLeastSatisfactionDegrees[j] = this.calculateSatisfactionDegreeUsingCoveringRules(atLeastRules, atLeastGrades[j], this.fullPCT.getExample(i));
				
				if (XYAtLeastSatisfactionDegrees[j] > 0.0)
				{
					preferenceGraph.setAtLeastRelationSatisfactionDegree(objectNumber1, objectNumber2, atLeastGrades[j], XYAtLeastSatisfactionDegrees[j]);
				}
				
				// if Xi is an atLeast grade, Xi-1 is also an atLeast grade, and satisfaction degree of x S yAtLeastXi >= satisfaction degree of x S yAtLeastXi-1
				for (j = atLeastGrades.length-2; j >= 0; j--)
				{
					// Carries degrees downward, so a lower at-least grade never scores below a
					// higher one. Example: atLeastGrades {0, 1} with own strengths 0.4 and 0.7
					// give 0.7 for grade 1 and max(0.7, 0.4) = 0.7 for grade 0.
					XYAtLeastSatisfactionDegrees[j] = Math.max(XYAtLeastSatisfactionDegrees[j+1], this.calculateSatisfactionDegreeUsingCoveringRules(atLeastRules, atLeastGrades[j], this.fullPCT.getExample(i)));
					
					if (XYAtLeastSatisfactionDegrees[j] > 0.0)
					{
						preferenceGraph.setAtLeastRelationSatisfactionDegree(objectNumber1, objectNumber2, atLeastGrades[j], XYAtLeastSatisfactionDegrees[j]);
					}
				}
			}
			
			if (useAtMostRules)
			{
				// the lowest atMost grade (Y) is calculated
				j = 0;
				// Mirror of the at-least pass: begins at the lowest at-most grade and carries
				// degrees upward.
				XYAtMostSatisfactionDegrees[j] = this.calculateSatisfactionDegreeUsingCoveringRules(atMostRules, atMostGrades[j], this.fullPCT.getExample(i));
				
				if (XYAtMostSatisfactionDegrees[j] > 0.0)
				{
					preferenceGraph.setAtMostRelationSatisfactionDegree(objectNumber1, objectNumber2, atMostGrades[j], XYAtMostSatisfactionDegrees[j]);
				}
				
				// if Xi is an atMost grade, Xi+1 is also an atMost grade, and satisfaction degree of x S yAtMostXi >= satisfaction degree of x S yAtMostXi+1
				for (j = 1; j < atMostGrades.length; j++)
				{
					// Each degree is the max of its own covering-rule result and the next lower
					// grade's degree; with atMostGrades {-1, 0} and strengths 0.9 and 0.2, both
					// get 0.9.
					XYAtMostSatisfactionDegrees[j] = Math.max(XYAtMostSatisfactionDegrees[j-1], this.calculateSatisfactionDegreeUsingCoveringRules(atMostRules, atMostGrades[j], this.fullPCT.getExample(i)));
					
					if (XYAtMostSatisfactionDegrees[j] > 0.0)
					{
						preferenceGraph.setAtMostRelationSatisfactionDegree(objectNumber1, objectNumber2, atMostGrades[j], XYAtMostSatisfactionDegrees[j]);
					}
				}
			}
		}
		
		// A row with no positive degree leaves the graph without entries for that pair.
		return preferenceGraph;
	}
}
