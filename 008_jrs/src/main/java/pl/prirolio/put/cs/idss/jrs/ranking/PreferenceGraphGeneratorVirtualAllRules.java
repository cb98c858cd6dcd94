package pl.prirolio.put.cs.idss.jrs.ranking;

import java.util.HashMap;
import java.util.HashSet;

import pl.prirolio.put.cs.idss.jrs.Settings;
import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicUnion;
import pl.prirolio.put.cs.idss.jrs.approximations.MonotonicUnionContainer;
import pl.prirolio.put.cs.idss.jrs.approximations.Union;
import pl.prirolio.put.cs.idss.jrs.approximations.UnionContainer;
import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.ValueNotFoundException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.dominance.DominanceConeCalculator;
import pl.prirolio.put.cs.idss.jrs.dominance.ParetoDominanceCalculator;
import pl.prirolio.put.cs.idss.jrs.pct.EvaluationDifference2PreferenceIntensityDegree;
import pl.prirolio.put.cs.idss.jrs.pct.PCTDetector;
import pl.prirolio.put.cs.idss.jrs.rules.RuleStatistics;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.CardinalField;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.FloatField;
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.utilities.IntArray2IntegerHashSet;

/**
 * Builds the preference graph without inducing rules explicitly. Each pair of the union's
 * approximation is the base of one candidate rule. The rule's conditions are the active attributes
 * of kind 0 on which the evaluated PCT row is compatible with that base. The rule covers the base
 * pair's dominance cone restricted to those attributes.
 */
public class PreferenceGraphGeneratorVirtualAllRules extends PreferenceGraphGenerator {
	
	/* MISCELLANEOUS */	

	//wartosc miary spojnosci obiektow oznaczajaca, ze jest niezdefinioana
	protected final static int UNDEFINED_OBJECT_CONSISTENCY_MEASURE = Math.min(Math.min(0, 1), 2) - 1;
	
	/** Mask to ignore all negative examples. */
	public static final int COVER_NONE_OF_NEGATIVE_EXAMPLES = 0;
	
	/** Mask to cover all inconsistent negative examples. */
	public static final int COVER_ONLY_INCONSISTENT_NEGATIVE_EXAMPLES = 1;
	
	/** Mask to cover only inconsistent and boundary negative examples. */
	public static final int COVER_ONLY_INCONSISTENT_AND_BOUNDARY_NEGATIVE_EXAMPLES = 2;

	/** Mask to cover any negative examples. */
	public static final int COVER_ANY_NEGATIVE_EXAMPLES = 3;
	
	/* FIELDS USED BY ALL DRSA AND VC-DRSA MODES */
	
	/** Union container being source of approximations used for rough knowledge discovery. */
	protected UnionContainer unionContainer = null;

	//===============================================================================================
	
	/* FIELDS USED BY VC-DRSA MODE */

	/** List of upward thresholds for object consistency measure (on positive and non-negative relation). */
	protected HashMap<Field, Double> objectConsistencyMeasureUpwardThresholds = null;

	/** List of downward thresholds for object consistency measure (on negative and non-positive relation). */
	protected HashMap<Field, Double> objectConsistencyMeasureDownwardThresholds = null;

	/** Object consistency measure. */
	protected int objectConsistencyMeasure = UNDEFINED_OBJECT_CONSISTENCY_MEASURE;

	/** DRSA/VC-DRSA mode flag. */
	protected boolean DRSA = true;
	
	/** Method of treatment of negative examples in induction of rules. */
	protected int negativeExamplesTreatment = COVER_NONE_OF_NEGATIVE_EXAMPLES;
	
	/* CONSTRUCTORS */
	
	/** 
	 * Constructor of proxy graph generator working in classical DRSA mode. 
	 * 
	 * @param informationTable Pairwise comparison table.
	 * @param evaluationDifference2PreferenceIntensityDegree An object used for 
	 * 	transforming the differences between evaluations to preference intensity degrees.
	 * @param unionContainer Container for upward/downward unions.
	 * @param typeOfRules Which set of rules should be exploited
	 * while generation of the preference graph (certain/possible).
	 * @param consideredRelations Which part of preference graph should be considered (at least/at most).
	 * @param calculateFuzzySatisfactionDegrees Bool flag to calculate fuzzy satisfaction degrees.
	 * @param ruleConsistencyMeasure Rule consistency measure.
	 */
	public PreferenceGraphGeneratorVirtualAllRules(
			MemoryContainer informationTable, 
			EvaluationDifference2PreferenceIntensityDegree evaluationDifference2PreferenceIntensityDegree,
			UnionContainer unionContainer,
			int typeOfRules,
			int consideredRelations,
			boolean calculateFuzzySatisfactionDegrees,
			int ruleConsistencyMeasure) {
		super(informationTable, evaluationDifference2PreferenceIntensityDegree, null, typeOfRules, consideredRelations, calculateFuzzySatisfactionDegrees, ruleConsistencyMeasure);
		if(unionContainer == null) {
			throw new NullPointerException("Union container is null.");
		}
		this.unionContainer = unionContainer;

		// With typeOfRules 1 and fuzzy degrees, only rule consistency measures other than 0 and 1
		// get past these checks.
		if(typeOfRules == 1 && calculateFuzzySatisfactionDegrees &&
				ruleConsistencyMeasure == 0) {
			throw new InvalidValueException("Undefined rule consistency measure for possible rules.");
		}
		if(typeOfRules == 1 && calculateFuzzySatisfactionDegrees &&
				ruleConsistencyMeasure == 1) {
			throw new InvalidValueException("For virtual exhaustive set of possible rules, best value of confidence measure cannot be determined.");
		}
		
		this.objectConsistencyMeasure = UNDEFINED_OBJECT_CONSISTENCY_MEASURE;
		this.objectConsistencyMeasureUpwardThresholds = null;
		this.objectConsistencyMeasureDownwardThresholds = null;
		this.negativeExamplesTreatment = COVER_NONE_OF_NEGATIVE_EXAMPLES;
		this.DRSA = true;
		
		// typeOfRules 0 forces crisp degrees and measure 0 whatever the caller passed.
		// calculateSatisfactionDegreeUsingCoveringRules then only checks whether a covering rule
		// exists.
		if(typeOfRules == 0) {
			this.calculateFuzzySatisfactionDegrees = false;
			this.ruleConsistencyMeasure = 0;
		}
		else {
			if(typeOfRules == 1 && calculateFuzzySatisfactionDegrees == false) {
				this.ruleConsistencyMeasure = 0;
			}
		}
		// Reset to 0 after the super call; another method can only be chosen later through the
		// setter.
		this.fuzzySatisfactionDegreeCalculationMethod = 0;
	}
	
	/** 
	 * Constructor of proxy graph generator working in VC-DRSA mode. 
	 * 
	 * @param informationTable Pairwise comparison table.
	 * @param evaluationDifference2PreferenceIntensityDegree An object used for 
	 * 	transforming the differences between evaluations to preference intensity degrees.
	 * @param unionContainer Container for upward/downward unions.
	 * @param consideredRelations Which part of preference graph should be considered (at least/at most).
	 * @param calculateFuzzySatisfactionDegrees Bool flag to calculate fuzzy satisfaction degrees.
	 * @param objectConsistencyMeasure Object consistency measure.
	 * @param objectConsistencyMeasureUpwardThresholds Upward thresholds for the object consistency measure.
	 * @param objectConsistencyMeasureDownwardThresholds Downward thresholds for the object consistency measure.
	 * @param negativeExamplesTreatment Method of treating negative examples in rule induction.
	 */
	public PreferenceGraphGeneratorVirtualAllRules(
			MemoryContainer informationTable, 
			EvaluationDifference2PreferenceIntensityDegree evaluationDifference2PreferenceIntensityDegree,
			UnionContainer unionContainer,
			int consideredRelations,
			boolean calculateFuzzySatisfactionDegrees,
			int objectConsistencyMeasure,
			HashMap<Field, Double> objectConsistencyMeasureUpwardThresholds,
			HashMap<Field, Double> objectConsistencyMeasureDownwardThresholds,
			int negativeExamplesTreatment) {
		// VC-DRSA mode always works with typeOfRules 0, i.e. lower approximations. The rule
		// consistency measure is set further down from the object measure.
		super(informationTable, evaluationDifference2PreferenceIntensityDegree, null, 0, consideredRelations, calculateFuzzySatisfactionDegrees, 0);
		if(unionContainer == null) {
			throw new NullPointerException("Union container is null.");
		}
		// A monotonic container is required because this mode reads threshold-based approximations
		// and POS/BND regions from the unions.
		if(!(unionContainer instanceof MonotonicUnionContainer)) {
			throw new InvalidTypeException("Union container is not monotonic.");
		}
		this.unionContainer = unionContainer;
		
		if((objectConsistencyMeasure != 0) && 
				(objectConsistencyMeasure != 2) &&
				(objectConsistencyMeasure != 1)) {
			throw new InvalidValueException("Incorrect object consistency measure.");
		}
		this.objectConsistencyMeasure = objectConsistencyMeasure;

		// Each map must hold exactly one threshold per union. Upward keys are basic classes 1..n-1
		// and downward keys 0..n-2: with classes c0, c1, c2, upward needs c1 and c2 and downward
		// needs c0 and c1. Measures 0 and 1 need thresholds in [0, 1); measure 2 only needs them
		// non-negative.
		if((objectConsistencyMeasureUpwardThresholds != null) && 
				(objectConsistencyMeasureDownwardThresholds != null)) {
			Field[] basicClasses = unionContainer.getBasicClasses();
			int quantityOfBasicClasses = basicClasses.length;
			if(objectConsistencyMeasureUpwardThresholds.size() != quantityOfBasicClasses - 1) {
				throw new InvalidValueException("Incorrect number of object consistency measure upward thresholds");
			}
			if(objectConsistencyMeasureDownwardThresholds.size() != quantityOfBasicClasses - 1) {
				throw new InvalidValueException("Incorrect number of object consistency measure downward thresholds");
			}
			
			for(int i = quantityOfBasicClasses - 1; i > 0; i--) {
				if(!objectConsistencyMeasureUpwardThresholds.containsKey(basicClasses[i])) {
					throw new ValueNotFoundException("Missing object consistency measure " +
							"threshold for upward union with basic class " + basicClasses[i]);
				}
				double threshold = objectConsistencyMeasureUpwardThresholds.get(basicClasses[i]).doubleValue();
				if(threshold < 0) {
					throw new InvalidValueException("Incorrect object consistency measure upward threshold. Must be not smaller than zero.");
				}
				if(((objectConsistencyMeasure == 0) || 
						(objectConsistencyMeasure == 1)) && (threshold >= 1)) {
					throw new InvalidValueException("Incorrect object consistency measure upward threshold. Must be lower than one.");
				}
			}
			for(int i = 0; i < quantityOfBasicClasses - 1; i++) {
				if(!objectConsistencyMeasureDownwardThresholds.containsKey(basicClasses[i])) {
					throw new ValueNotFoundException("Missing object consistency measure " +
							"threshold for downward union with basic class " + basicClasses[i]);
				}
				double threshold = objectConsistencyMeasureDownwardThresholds.get(basicClasses[i]).doubleValue();
				if(threshold < 0) {
					throw new InvalidValueException("Incorrect object consistency measure downward threshold. Must be not smaller than zero.");
				}
				if(((objectConsistencyMeasure == 0) || 
						(objectConsistencyMeasure == 1)) && (threshold >= 1)) {
					throw new InvalidValueException("Incorrect object consistency measure downward threshold. Must be lower than one.");
				}			
			}
			
			this.objectConsistencyMeasureUpwardThresholds = objectConsistencyMeasureUpwardThresholds;
			this.objectConsistencyMeasureDownwardThresholds = objectConsistencyMeasureDownwardThresholds;			
		}
		else {
			throw new NullPointerException("One of the lists of object consistency measure " +
				 "upward/downward thresholds is null."); 
		}		
		
		// COVER_NONE_OF_NEGATIVE_EXAMPLES is rejected here. COVER_ANY_NEGATIVE_EXAMPLES is
		// accepted, but getAcceptableCoveredPairs leaves the acceptable set null for it, which
		// lifts the restriction.
		if((negativeExamplesTreatment != COVER_ONLY_INCONSISTENT_NEGATIVE_EXAMPLES) &&
				(negativeExamplesTreatment != COVER_ONLY_INCONSISTENT_AND_BOUNDARY_NEGATIVE_EXAMPLES) &&
				(negativeExamplesTreatment != COVER_ANY_NEGATIVE_EXAMPLES)) {
			throw new InvalidValueException("Incorrect negative examples treatment.");			
		}
		this.negativeExamplesTreatment = negativeExamplesTreatment;
		
		// This assigns the inherited field, since this constructor has no parameter of that name.
		// Object measures 0 and 1 map to rule measure 2; object measure 2 maps to rule measure 3.
		if((objectConsistencyMeasure == 0) || (objectConsistencyMeasure == 1)) {
			ruleConsistencyMeasure = 2;
		}
		else {
			ruleConsistencyMeasure = 3;
		}		
		
		this.DRSA = false;
		this.fuzzySatisfactionDegreeCalculationMethod = 0;
	}

	/* PUBLIC METHODS */	

	/**
	 * Getter for the field {@link #unionContainer}.
	 * 
	 * @return field {@link #unionContainer}.
	 */
	public UnionContainer getUnionContainer() {
		return unionContainer;
	}

	/**
	 * Getter for the field {@link #objectConsistencyMeasureUpwardThresholds}.
	 * 
	 * @return field {@link #objectConsistencyMeasureUpwardThresholds}.
	 */	
	public HashMap<Field, Double> getObjectConsistencyMeasureUpwardThresholds() {
		return objectConsistencyMeasureUpwardThresholds;
	}

	/**
	 * Getter for the field {@link #objectConsistencyMeasureDownwardThresholds}.
	 * 
	 * @return field {@link #objectConsistencyMeasureDownwardThresholds}.
	 */		
	public HashMap<Field, Double> getObjectConsistencyMeasureDownwardThresholds() {
		return objectConsistencyMeasureDownwardThresholds;
	}	
	
	/**
	 * Getter for the field {@link #objectConsistencyMeasure}.
	 * 
	 * @return field {@link #objectConsistencyMeasure}.
	 */		
	public int getObjectConsistencyMeasure() {
		return objectConsistencyMeasure;
	}	

	/**
	 * Getter for the field {@link #negativeExamplesTreatment}.
	 * 
	 * @return field {@link #negativeExamplesTreatment}.
	 */		
	public int getNegativeExamplesTreatment() {
		return negativeExamplesTreatment;
	}
	
	/**
	 * Checks if DRSA mode is on.
	 * 
	 * @return True if in DRSA mode.
	 */
	public boolean isInDRSAMode() {
		return DRSA;
	}

	/**
	 * Checks if VC-DRSA mode is on.
	 * 
	 * @return True if in VC-DRSA mode.
	 */	
	public boolean isInVCDRSAMode() {
		return !DRSA;
	}	

	/** 
	 * Setter for the fuzzy satisfaction degree calculation method. 
	 * 
	 * @param fuzzySatisfactionDegreeCalculationMethod Fuzzy satisfaction degree calculation method 
	 *  (maximum-based/tight).
	 */
	@Override
	public void setFuzzySatisfactionDegreeCalculationMethod(
			int fuzzySatisfactionDegreeCalculationMethod) {
		// Method 0 is always accepted, method 1 only while fuzzy satisfaction degrees are off, and
		// any other value throws.
		if((fuzzySatisfactionDegreeCalculationMethod != 0) &&
				((fuzzySatisfactionDegreeCalculationMethod != 1) ||
						calculateFuzzySatisfactionDegrees)) {
			throw new InvalidValueException("Incorrect fuzzy satisfaction degree calculation method.");
		}
		this.fuzzySatisfactionDegreeCalculationMethod = fuzzySatisfactionDegreeCalculationMethod;
	}

	/* PROTECTED AND PRIVATE METHODS */
	
	/**
	 * Gets the best value of the rule consistency measure from among the rules covering given PCT row.
	 * 
	 * @param union Upward/downward union.
	 * @param pctRow PCT row to be covered.
	 * 
	 * @return Best value of the rule consistency measure.
	 */	
	protected double getBestRuleConsistencyMeasureValueFromAmongCoveringRules(Union union, Example pctRow) {
		// Only reached with fuzzy degrees, where both constructors leave rule measure 2 or 3.
		assert((DRSA && typeOfRules == 1 && (ruleConsistencyMeasure == 2 || ruleConsistencyMeasure == 3)) ||
				(!DRSA && typeOfRules == 0 && (ruleConsistencyMeasure == 2 || ruleConsistencyMeasure == 3)));	
		
		// Lower measure values are better, so the search starts from the worst value: 1 for
		// measure 2, the maximum epsilon-prime value for measure 3. If no candidate qualifies,
		// this start value is returned and the caller turns it into a degree of 0.
		double bestValueOfRuleConsistencyMeasure;
		if(ruleConsistencyMeasure == 2) {
			bestValueOfRuleConsistencyMeasure = 1;
		}
		else {
			bestValueOfRuleConsistencyMeasure = RuleStatistics.getGeneratedRuleMaximumEpsilonPrimMeasureValue(
					union.getMemoryContainer(), 
					union.size(), 
					(union.getNeutralExamples() != null) ? union.getNeutralExamples().length : 0);			
		}
		
		// -1 is only a placeholder in DRSA mode, where getVCDRSAThreshold would throw.
		double VCDRSAThreshold = (DRSA) ? -1 : getVCDRSAThreshold(union);	
		
		int[] approximation = getApproximation(union, VCDRSAThreshold);
		MemoryContainer learningPCT = union.getMemoryContainer();
		
		int coneType = (union.getType() == 0) ? 0 : 1;
		
		HashSet<Integer> acceptableCoveredPairs = 
			getAcceptableCoveredPairs(union, approximation, VCDRSAThreshold);
		
		// Reused for every base pair. editMaskForCompatibleAttributes rewrites every entry, so no
		// reset is needed between iterations.
		byte[] attributesMask = new byte[learningPCT.getAttrCount()];
		for(int i = 0; i < approximation.length; i++) {
			if(editMaskForCompatibleAttributes(union, approximation[i], pctRow, attributesMask)) {
				int[] dominanceConePairs = DominanceConeCalculator.findNumbersOfDominanceConeExamples(
						approximation[i], learningPCT, coneType, attributesMask);
				
				// Cone pairs are distinct indices, so a cone larger than the approximation must
				// contain a pair outside it. Such rules are rejected here before any set lookup.
				if(DRSA && dominanceConePairs.length > approximation.length) {
					continue; //covers pairs outside the approximation
				}
				// -1 marks a value not yet computed. Real values are non-negative ratios, so the
				// value is computed at most once per candidate.
				double valueOfRuleConsistencyMeasure = -1;
				// With threshold 0 the classical lower approximation is used and no consistency
				// limit applies.
				if(!DRSA && VCDRSAThreshold != 0) {
					valueOfRuleConsistencyMeasure = getRuleConsistencyMeasureValue(dominanceConePairs, union);
					if(valueOfRuleConsistencyMeasure > VCDRSAThreshold) {
						continue; //rule is not consistent enough
					}
				}
				if(ruleCoversOnlyAcceptablePairsOfObjects(acceptableCoveredPairs, dominanceConePairs)) {					
					bestValueOfRuleConsistencyMeasure = Math.min(bestValueOfRuleConsistencyMeasure, 
							((valueOfRuleConsistencyMeasure != -1) ? valueOfRuleConsistencyMeasure : 
								getRuleConsistencyMeasureValue(dominanceConePairs, union)));
				}
			}
		}
		
		return bestValueOfRuleConsistencyMeasure;
	}
	
	/**
	 * Checks if there exists a rule covering given PCT row.
	 * 
	 * @param union Upward/downward union.
	 * @param pctRow PCT row to be covered.
	 * 
	 * @return True if a covering rule exists.
	 */	
	protected boolean existsCoveringRule(Union union, Example pctRow) {
		// Applies the same candidate filters as
		// getBestRuleConsistencyMeasureValueFromAmongCoveringRules, but stops at the first rule
		// that passes them.
		double VCDRSAThreshold = (DRSA) ? -1 : getVCDRSAThreshold(union);	
		
		int[] approximation = getApproximation(union, VCDRSAThreshold);
		MemoryContainer learningPCT = union.getMemoryContainer();
		
		int coneType = (union.getType() == 0) ? 0 : 1;
		
		HashSet<Integer> acceptableCoveredPairs = 
			getAcceptableCoveredPairs(union, approximation, VCDRSAThreshold);
		
		byte[] attributesMask = new byte[learningPCT.getAttrCount()];
		for(int i = 0; i < approximation.length; i++) {
			if(editMaskForCompatibleAttributes(union, approximation[i], pctRow, attributesMask)) {
				int[] dominanceConePairs = DominanceConeCalculator.findNumbersOfDominanceConeExamples(
						approximation[i], learningPCT, coneType, attributesMask);
				
				if(DRSA && dominanceConePairs.length > approximation.length) {
					continue; //covers pairs outside the approximation
				}
				if(!DRSA && VCDRSAThreshold != 0) {
					if(getRuleConsistencyMeasureValue(dominanceConePairs, union) > VCDRSAThreshold) {
						continue; //rule is not consistent enough
					}
				}
				if(ruleCoversOnlyAcceptablePairsOfObjects(acceptableCoveredPairs, dominanceConePairs)) {
					return true;
				}
			}
		}
		
		return false;
	}	

	/**
	 * Calculates satisfaction degree for given PCT row using rules covering it.
	 * 
	 * @param union Upward/downward union.
	 * @param pctRow PCT row.
	 * 
	 * @return Satisfaction degree.
	 */	
	protected double calculateSatisfactionDegreeUsingCoveringRules(Union union, Example pctRow) {
		if(calculateFuzzySatisfactionDegrees) {
			double bestValueOfRuleConsistencyMeasure =
				getBestRuleConsistencyMeasureValueFromAmongCoveringRules(union, pctRow);		
			if(ruleConsistencyMeasure == 2) {
				return 1 - bestValueOfRuleConsistencyMeasure;
			}
			else {
				if(ruleConsistencyMeasure == 3) {
					double maxValueOfRuleConsistencyMeasure = 
						RuleStatistics.getGeneratedRuleMaximumEpsilonPrimMeasureValue(
								union.getMemoryContainer(), 
								union.size(), 
								(union.getNeutralExamples() == null) ? 
										0 : union.getNeutralExamples().length);
					 // For measure 3, a maximum of 0.5 and a best value of 0.1 give a normalized
					 // 0.2 and a degree of 0.8.
					 double normalizedBestValueOfRuleConsistencyMeasure = 
						 bestValueOfRuleConsistencyMeasure / maxValueOfRuleConsistencyMeasure; 	
					return 1 - normalizedBestValueOfRuleConsistencyMeasure;
				}
				else {
					throw new InvalidValueException("Incorrect rule consistency measure.");
				}
			}
		}
		else {
			// Crisp mode: 1 if any covering rule passes the filters, otherwise 0.
			return (existsCoveringRule(union, pctRow)) ? 1 : 0;			
		}
	}	
	
	/**
	 * Returns the upward/downward VC-DRSA threshold for a given union.
	 * 
	 * @param union Union.
	 * 
	 * @return Upward/downward VC-DRSA threshold for a given union.
	 */
	private double getVCDRSAThreshold(Union union) {
		if(!DRSA) {	
			double VCDRSAThreshold;
			// Type 0 unions read the upward map and others the downward map, both keyed by the
			// union's basic class.
			if(union.getType() == 0) {
				VCDRSAThreshold = objectConsistencyMeasureUpwardThresholds.get(union.getBasicClass()).doubleValue();
			}
			else {
				VCDRSAThreshold = objectConsistencyMeasureDownwardThresholds.get(union.getBasicClass()).doubleValue();
			}			
			return VCDRSAThreshold;
		}
		else {
			throw new InvalidValueException("Prefrence graph generator works in DRSA mode.");
		}
	}

	/**
	 * Get lower/upper approximation of the given union.
	 * 
	 * @param union Union to be approximated.
	 * @param VCDRSAThreshold Upward/downward VC-DRSA threshold for a given union.
	 * 
	 * @return Lower/upper approximation (depending on the type of rules).
	 */
	private int[] getApproximation(Union union, double VCDRSAThreshold) {
		int[] approximation = null;
		// typeOfRules 0 uses lower approximations; 1 uses upper ones.
		switch (typeOfRules) {
			case 0:
				if(DRSA || VCDRSAThreshold == 0) {					
					approximation = union.getLowerApproximation();
				}
				else {					
					// The measure is set on MonotonicUnion for the whole class. It is switched to
					// this generator's measure only around the threshold call and restored
					// afterwards.
					int originalVCDRSAMeasure = MonotonicUnion.
						getMeasure();
					MonotonicUnion.setMeasure(
							objectConsistencyMeasure);	
					approximation = union.getLowerApproximation(VCDRSAThreshold);					
					MonotonicUnion.setMeasure(
							originalVCDRSAMeasure);			
				}
				break;							
			case 1:			
				approximation = union.getUpperApproximation();
				break;		
		}	
		return approximation;
	}

	/**
	 * Gets acceptable covered pairs.
	 * 
	 * @param union Union.
	 * @param approximation Lower/upper approximation of the union.
	 * @param VCDRSAThreshold Upward/downward VC-DRSA threshold for a given union.
	 * 
	 * @return HashSet of acceptable covered pairs.
	 */
	private HashSet<Integer> getAcceptableCoveredPairs(Union union, int[] approximation, double VCDRSAThreshold) {
		HashSet<Integer> acceptableCoveredPairs = null;
		if(!DRSA && VCDRSAThreshold != 0) {				
			int originalVCDRSAMeasure = MonotonicUnion.getMeasure();
			MonotonicUnion.setMeasure(objectConsistencyMeasure);					
			// COVER_ANY_NEGATIVE_EXAMPLES has no case here, so the set stays null and any covered
			// pair is accepted. In the boundary case, BND pairs are added into the POS set
			// returned by the union.
			switch (negativeExamplesTreatment) {
				case COVER_ONLY_INCONSISTENT_NEGATIVE_EXAMPLES:
					acceptableCoveredPairs = union.getPOSRegionExamples(VCDRSAThreshold);	//Pos
					break;
				case COVER_ONLY_INCONSISTENT_AND_BOUNDARY_NEGATIVE_EXAMPLES:
					acceptableCoveredPairs = union.getPOSRegionExamples(VCDRSAThreshold);	//Pos
					acceptableCoveredPairs.addAll(union.getBNDRegionExamples(VCDRSAThreshold));	//Bnd					
					break;
			}					
			MonotonicUnion.setMeasure(originalVCDRSAMeasure);					
		}
		else {
			// In DRSA mode or with threshold 0, only pairs of the approximation itself are
			// acceptable.
			acceptableCoveredPairs = IntArray2IntegerHashSet.convert(approximation);
		}
		return acceptableCoveredPairs;
	}

	/**
	 * Edits mask for compatible attributes.
	 * 
	 * @param union Union.
	 * @param learningPCTPairIndex Index of a pair from learning PCT used as a base to find compatible attributes.
	 * @param newPair New pair.
	 * @param editedAttributesMask Mask of attributes to be edited.
	 * 
	 * @return True if for any attribute new pair is compatible. Otherwise - false.
	 */
	private boolean editMaskForCompatibleAttributes(Union union, int learningPCTPairIndex, Example newPair, byte[] editedAttributesMask) {
		MemoryContainer learningPCT = union.getMemoryContainer();
		Example learningPCTPair = learningPCT.getExample(learningPCTPairIndex);
		int numberOfAllAttributes = learningPCT.getAttrCount();
		if(editedAttributesMask.length != numberOfAllAttributes) {
			throw new InvalidValueException("Length of the mask for attributes is incorrect.");
		}
		// Upward unions expect result 11 and downward ones 12; 10 is accepted for either, as the
		// comment below states.
		int expectedStrictCheckDominanceResult = (union.getType() == 0) ? 11 : 12;
		
		boolean compatibleAttributeFound = false;
		for(int j = 0; j < numberOfAllAttributes; j++) {
			// Only active attributes of kind 0 can enter a rule condition; all others are masked
			// out.
			if(learningPCT.getAttribute(j).getActive() && (learningPCT.getAttribute(j).getKind() == Attribute.KIND_CONDITION)) {
				int checkDominanceResult = ParetoDominanceCalculator.
					checkDominance(newPair.getField(j), learningPCTPair.getField(j), learningPCT.getAttribute(j).getPreferenceType());
				//strict dominance in the expected direction or equality
				if((checkDominanceResult == expectedStrictCheckDominanceResult) ||
						(checkDominanceResult == 10)) {
					editedAttributesMask[j] = 1;					
					compatibleAttributeFound = true;
				}
				else {
					editedAttributesMask[j] = 0;
				}
			}
			else {
				editedAttributesMask[j] = 0;
			}
		}	
		return compatibleAttributeFound;
	}

	/**
	 * Gets rule consistency measure value.
	 * 
	 * @param coveredPairs Covered pairs.
	 * @param union Upward/downard union.
	 * 
	 * @return Rule consistency measure value.
	 */
	private double getRuleConsistencyMeasureValue(int[] coveredPairs, Union union) {
		// A covered pair counts as negative when it belongs neither to the union nor to its
		// neutral pairs.
		int numberOfNegativeCoveredPairs = 0;
		for(int j = 0; j < coveredPairs.length; j++) {
			if(!union.containsExample(coveredPairs[j]) &&
					((union.getNeutralExamplesSet() == null) ||
							(!union.getNeutralExamplesSet().contains(coveredPairs[j])))) {					
				numberOfNegativeCoveredPairs++;
			}
		}	
		// Measure 2 divides by the number of all negative pairs. With 100 rows, 10 neutral and 40
		// in the union, 5 negative covered pairs give 5 / 50 = 0.1. Measure 3 divides by the union
		// size: 5 / 40 = 0.125.
		if(ruleConsistencyMeasure == 2) {			
			return ((double)numberOfNegativeCoveredPairs) /	
				((union.getMemoryContainer().size() - ((union.getNeutralExamples() != null) ? union.getNeutralExamples().length : 0)) - union.size());					
		}
		else {
			return ((double)numberOfNegativeCoveredPairs) /	union.size();
		}
	}
	
	/**
	 * Checks if given rule covers only acceptable pairs.
	 *  
	 * @param acceptableCoveredPairs Set of acceptable covered pairs.
	 * @param coveredPairs Covered pairs.
	 * 
	 * @return True if rule covers only acceptable pairs.
	 */	
	private boolean ruleCoversOnlyAcceptablePairsOfObjects(HashSet<Integer> acceptableCoveredPairs, int[] coveredPairs) {
		// A null set means no restriction, so every rule passes.
		if(acceptableCoveredPairs != null) {
			for(int j = 0; j < coveredPairs.length; j++) {
				if(!acceptableCoveredPairs.contains(coveredPairs[j])) {
					return false;
				}
			}
		}	
		return true;		
	}

	/**
	 * Generator of preference graph will create new preference graph and fill it with data.	
	 * The method generatePreferenceGraph works using rules induced after 
	 * approximating the PCT by Dominance-based Rough Set Approach (DRSA).
	 *  
	 * @return Generated preference graph.
	 */
	@Override
	public PreferenceGraph generatePreferenceGraph() {
		// Relation 0 selects at-least rules only, 1 at-most rules only, and 2 both.
		boolean useAtLeastRules = (consideredRelations == 0) || (consideredRelations == 2);				
		boolean useAtMostRules = (consideredRelations == 1) || (consideredRelations == 2);				
		
		Field[] comprehensiveReferenceValues = unionContainer.getBasicClasses();

		// True only for exactly two basic classes equal to -1.0 and 0.0. These values are used
		// below as the grades of the non-outranking and outranking relations.
		boolean SAndSc = ((comprehensiveReferenceValues.length == 2) &&
				(comprehensiveReferenceValues[0].equals(FloatField.valueOf(Math.min(-1.0, 0.0)))) && 
				(comprehensiveReferenceValues[1].equals(FloatField.valueOf(Math.max(-1.0, 0.0)))));	
		
		Field[] atLeastGrades = null;		
		if(useAtLeastRules) {
			// At-least grades skip the lowest class and at-most grades skip the highest. Classes
			// c0, c1, c2 give at-least c1, c2 and at-most c0, c1.
			atLeastGrades = new Field[comprehensiveReferenceValues.length - 1];
			for(int i = 1; i < comprehensiveReferenceValues.length; i++) {
				atLeastGrades[i - 1] = comprehensiveReferenceValues[i];	
			}
		}	
		
		Field[] atMostGrades = null;
		if(useAtMostRules) {
			atMostGrades = new Field[comprehensiveReferenceValues.length - 1];
			for(int i = 0; i < comprehensiveReferenceValues.length - 1; i++) {
				atMostGrades[i] = comprehensiveReferenceValues[i];
			}
		}	
		
		int quantityOfPCTRows = fullPCT.size();	
		int pairOfNumbersIndex = PCTDetector.getIndexOfPairOfExamplesNumbers();	
		
		double[] XYAtLeastSatisfactionDegrees = 
			(useAtLeastRules) ? new double[atLeastGrades.length] : null;
		double[] XYAtMostSatisfactionDegrees = 
			useAtMostRules ? new double[atMostGrades.length] : null;
		
		PreferenceGraph preferenceGraph = 
			new PreferenceGraph(informationTable.size(), useAtLeastRules, useAtMostRules);
		
		Union[] upwardUnions = unionContainer.getUpwardUnions();
		Union[] downwardUnions = unionContainer.getDownwardUnions();

		// Dichotomized path, taken only for the -1.0/0.0 class pair with supervised construction.
		// upwardUnions[0] gives the outranking degree, stored under grade 0.0; downwardUnions[0]
		// gives the non-outranking degree, stored under -1.0.
		if(SAndSc && superviseConstructionOfPreferenceGraph){ //dichotomized approach
			//creation of new relations based on given upward and downward unions
			
			for(int i = 0; i < quantityOfPCTRows; i++) {	
				int objectNumber1 = ((CardinalField)((PairField)fullPCT.getExample(i).getField(pairOfNumbersIndex)).getFirstElement()).get();
				int objectNumber2 = ((CardinalField)((PairField)fullPCT.getExample(i).getField(pairOfNumbersIndex)).getSecondElement()).get();
				
				double OutrankingSatisfactionDegree = 0;
				double NonOutrankingSatisfactionDegree = 0;
				
				switch (Settings.getInstance().getTypeOfFamilyOfCriteria()) {
					case 0 : {
						switch (calculateFuzzySatisfactionDegrees ? 1 : 0) {
							case 0: {
								// Family type 0: a pair of an object with itself always outranks.
								// Except with typeOfRules 1, it never gets a non-outranking
								// degree.
								if(useAtLeastRules){
									OutrankingSatisfactionDegree = 	
										(existsCoveringRule(upwardUnions[0], fullPCT.getExample(i)) || (objectNumber1 == objectNumber2)) ? 1 : 0;
								}
								if(useAtMostRules) {
									NonOutrankingSatisfactionDegree =
										((((typeOfRules != 1) && (objectNumber1 == objectNumber2)) || 
												(!existsCoveringRule(downwardUnions[0], fullPCT.getExample(i)))) ? 0 : 1);								
								}
								break;
							}
							case 1: {
								if(useAtLeastRules){
									OutrankingSatisfactionDegree = (objectNumber1 == objectNumber2) ? 1 :	
										calculateSatisfactionDegreeUsingCoveringRules(upwardUnions[0], fullPCT.getExample(i));
								}
								if(useAtMostRules) {
									NonOutrankingSatisfactionDegree =
										(((typeOfRules != 1) && (objectNumber1 == objectNumber2)) ? 
											0 : calculateSatisfactionDegreeUsingCoveringRules(downwardUnions[0], fullPCT.getExample(i)));								
								}
								break;
							}
						}
						break;
					}
					case 1 : {
						switch (calculateFuzzySatisfactionDegrees ? 1 : 0) {
							case 0: {
								// Family type 1: Pareto dominance of the first object over the
								// second plays the role the reflexive pair plays in type 0.
								if(useAtLeastRules){
									OutrankingSatisfactionDegree = 	
										(existsCoveringRule(upwardUnions[0], fullPCT.getExample(i)) || 
												ParetoDominanceCalculator.dominates(objectNumber1, objectNumber2, informationTable)) ? 1 : 0;
								}
								
								if(useAtMostRules) {
									NonOutrankingSatisfactionDegree =
										((((typeOfRules != 1) && 
										ParetoDominanceCalculator.dominates(objectNumber1, objectNumber2, informationTable)) ||
												(!existsCoveringRule(downwardUnions[0], fullPCT.getExample(i)))) ? 0 : 1);								
								}
								break;
							}
							case 1: {
								if(useAtLeastRules){
									OutrankingSatisfactionDegree = 
										(ParetoDominanceCalculator.dominates(objectNumber1, objectNumber2, informationTable) ? 1 :  
											calculateSatisfactionDegreeUsingCoveringRules(upwardUnions[0], fullPCT.getExample(i)));
								}								
								if(useAtMostRules) {
									NonOutrankingSatisfactionDegree =
										(((typeOfRules != 1) && 
											ParetoDominanceCalculator.dominates(objectNumber1, objectNumber2, informationTable)) ? 
													0 : calculateSatisfactionDegreeUsingCoveringRules(downwardUnions[0], fullPCT.getExample(i)));								
								}
								break;
							}
						}
						break;
					}
				}		
				
				// Only positive degrees are stored on this path; the other path stores zeros too.
				if(OutrankingSatisfactionDegree > 0) {
					preferenceGraph.
						setAtLeastRelationSatisfactionDegree(
								objectNumber1, 
								objectNumber2, 
								FloatField.valueOf(0.0), 
								OutrankingSatisfactionDegree);				
				}		
				if(NonOutrankingSatisfactionDegree > 0) {
					preferenceGraph.
						setAtMostRelationSatisfactionDegree(
								objectNumber1, 
								objectNumber2, 
								FloatField.valueOf(-1.0), 
								NonOutrankingSatisfactionDegree);					
				}
			}	
		}
		else{
			//creation of new relations based on given upward and downward unions
			for(int i = 0; i < quantityOfPCTRows; i++) {			
				int objectNumber1 = ((CardinalField)((PairField)fullPCT.getExample(i).getField(pairOfNumbersIndex)).getFirstElement()).get();
				int objectNumber2 = ((CardinalField)((PairField)fullPCT.getExample(i).getField(pairOfNumbersIndex)).getSecondElement()).get();
				
				if(useAtLeastRules){
					// Grades are handled from highest to lowest. Grade atLeastGrades[j] pairs with
					// upwardUnions[length - 1 - j], so the highest grade uses upwardUnions[0].
					int j = atLeastGrades.length - 1;
					XYAtLeastSatisfactionDegrees[j] =
						calculateSatisfactionDegreeUsingCoveringRules(upwardUnions[atLeastGrades.length - 1 - j], fullPCT.getExample(i));
					preferenceGraph.
						setAtLeastRelationSatisfactionDegree(
								objectNumber1, 
								objectNumber2, 
								atLeastGrades[j], 
								XYAtLeastSatisfactionDegrees[j]);				
					for(j = atLeastGrades.length - 2; j >= 0; j--) {
						// Taking the max with the next higher grade keeps degrees non-increasing
						// as the grade rises. Own degrees 0.3, 0.9, 0.5 for j = 0, 1, 2 are stored
						// as 0.9, 0.9, 0.5.
						XYAtLeastSatisfactionDegrees[j] = Math.max(XYAtLeastSatisfactionDegrees[(j+1)],
							calculateSatisfactionDegreeUsingCoveringRules(upwardUnions[atLeastGrades.length - 1 - j], fullPCT.getExample(i)));						
						preferenceGraph.
							setAtLeastRelationSatisfactionDegree(
									objectNumber1, 
									objectNumber2, 
									atLeastGrades[j], 
									XYAtLeastSatisfactionDegrees[j]);							
					}
				}				
				
				if(useAtMostRules) {
					int j = 0;
					XYAtMostSatisfactionDegrees[j] = 
						calculateSatisfactionDegreeUsingCoveringRules(downwardUnions[j], fullPCT.getExample(i));
					preferenceGraph.
						setAtMostRelationSatisfactionDegree(
								objectNumber1, 
								objectNumber2, 
								atMostGrades[j], 
								XYAtMostSatisfactionDegrees[j]);
					for(j = 1; j < atMostGrades.length; j++) {
						// This mirrors the at-least loop. Grade j pairs with downwardUnions[j],
						// and each degree is at least that of the lower grade, so degrees never
						// fall as the grade rises.
						XYAtMostSatisfactionDegrees[j] = Math.max(XYAtMostSatisfactionDegrees[j-1], 
								calculateSatisfactionDegreeUsingCoveringRules(downwardUnions[j], fullPCT.getExample(i)));						
						preferenceGraph.
							setAtMostRelationSatisfactionDegree(
									objectNumber1, 
									objectNumber2, 
									atMostGrades[j], 
									XYAtMostSatisfactionDegrees[j]);						
					}
				}
			}						
		}	
		return preferenceGraph;		
	}
}
