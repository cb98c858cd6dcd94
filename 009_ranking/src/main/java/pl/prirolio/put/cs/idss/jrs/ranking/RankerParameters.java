package pl.prirolio.put.cs.idss.jrs.ranking;

import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;

/**
 * Parameters of a {@link Ranker} run. The initial values are the defaults that JRank announces
 * for keys that are not given.
 */
public class RankerParameters {
	/** Consistency measure code of rough membership (0 = epsilon, 1 = epsilon*, 2 = epsilon'). */
	public static final int ROUGH_MEMBERSHIP = 3;

	public MemoryContainer learningInformationTable = null;
	public MemoryContainer testInformationTable = null;
	/** Preference information: a reference ranking, or else pairs with preferences (0.0 S, -1.0 Sc). */
	public SimpleRanking referenceRanking = null;
	public PairOfIndices[] pairs = null;
	public Double[] preferences = null;
	public PairOfIndices[] learningPairsThatCannotBePreservedInOriginalRelation = null;
	public PairOfIndices[] testPairsThatCannotBePreservedInPreferenceRelation = null;
	public boolean allLearningObjectsAreReferenceObjects = false;
	public boolean considerIndifferentObjects = true;
	/** 0 = any, 1 = consistent. */
	public int typeOfFamilyOfCriteria = 0;
	public int consistencyMeasure = 0;
	public double consistencyMeasureThreshold = 0.0;
	/** 0 = certain, 1 = possible. */
	public int typeOfRules = 0;
	/** 0 = minimal (VC-DomLEM), 1 = exhaustive (virtual). */
	public int consideredSetOfRules = 0;
	/** 0 = fuzzy, 1 = crisp. */
	public int satisfactionDegreesInPreferenceGraph = 0;
	/** 0 = max credibility, 1 = max credibility x coverage factor. */
	public int fuzzySatisfactionDegreeCalculationMethod = 0;
	/** 0 nfs, 1 rnfs, 2 nfs-*, 3 rnfs-*, 4 nfs-p-*, 5 rnfs-p-*, 6 mif, 7 rmif. */
	public int rankingProcedure = 0;
	/** 0 = Pareto, 1 = Lorenz. */
	public int dominance = 0;
	/** 5 = classic, 4 = strict. */
	public int dominanceForPairsOfOrdinalValues = 5;
	/** 1 = only inconsistent, 2 = only inconsistent and boundary, 3 = any. */
	public int negativeExamplesTreatmentForVCDRSA = 1;
	/** 1 = mix, 0 = base. */
	public int ruleConditionsSelectionMethodInVCDomLEM = 1;
	public boolean allowEmptyRulesInVCDomLEM = true;
	public boolean useEdgeRegionsInVCDomLEM = false;
	/** 0 = approximation, 1 = set. */
	public int optimizeRuleConsistencyInVCDomLEMWrt = 0;
	public WeightsType weightsType = WeightsType.ONES;
	public int errorMeasure = RankingErrorCalculator.KENDALL_TAU;

	private ArrayList<String> validateAndAdjustMessages = new ArrayList<String>();
	private boolean valid;

	/** Whether the preference information is the reference ranking (rather than pairs). */
	public boolean useReferenceRanking() {
		return referenceRanking != null;
	}

	/** 0 = DRSA (the threshold admits no inconsistency), 1 = VC-DRSA. */
	public int getApproach() {
		double drsaThreshold = consistencyMeasure == ROUGH_MEMBERSHIP ? 1.0 : 0.0;
		return consistencyMeasureThreshold == drsaThreshold ? 0 : 1;
	}

	public ArrayList<String> getValidateAndAdjustMessages() {
		return validateAndAdjustMessages;
	}

	/** Checks the parameters; the messages tell what is wrong. */
	public boolean validateAndAdjust() {
		validateAndAdjustMessages = new ArrayList<String>();
		valid = true;
		check(learningInformationTable != null, "Learning data are not set.");
		check(testInformationTable != null, "Test data are not set.");
		check(referenceRanking != null || (pairs != null && preferences != null && pairs.length == preferences.length),
				"Preference information is not set.");
		if (referenceRanking != null && pairs != null)
			validateAndAdjustMessages.add("Both reference ranking and pairs are set; the reference ranking is used.");
		check(consistencyMeasure >= 0 && consistencyMeasure <= ROUGH_MEMBERSHIP, "Unknown consistency measure.");
		check(consistencyMeasureThreshold >= 0.0 && (consistencyMeasure == 2 || consistencyMeasureThreshold <= 1.0),
				"Consistency measure threshold is out of range.");
		check(typeOfRules == 0 || typeOfRules == 1, "Unknown type of rules.");
		check(typeOfRules == 0 || getApproach() == 0, "Possible rules may be used only with a threshold that implies classical DRSA.");
		check(typeOfRules == 0 || optimizeRuleConsistencyInVCDomLEMWrt == 0, "Rule consistency may be optimized with respect to the set only for certain rules.");
		check(consideredSetOfRules == 0 || consideredSetOfRules == 1, "Unknown set of rules.");
		check(consideredSetOfRules == 0 || getApproach() == 0 || consistencyMeasure != ROUGH_MEMBERSHIP,
				"Exhaustive set of rules in VC-DRSA cannot be used with rough membership.");
		check(satisfactionDegreesInPreferenceGraph == 0 || satisfactionDegreesInPreferenceGraph == 1, "Unknown kind of satisfaction degrees.");
		check(!(satisfactionDegreesInPreferenceGraph == 0 && consideredSetOfRules == 1 && typeOfRules == 1 && consistencyMeasure == ROUGH_MEMBERSHIP),
				"Fuzzy satisfaction degrees cannot be used for DRSA, exhaustive set of possible rules and rough membership.");
		check(fuzzySatisfactionDegreeCalculationMethod == 0 || (fuzzySatisfactionDegreeCalculationMethod == 1 && consideredSetOfRules == 0),
				"Fuzzy satisfaction degree calculation method is unknown or needs the minimal set of rules.");
		check(rankingProcedure >= 0 && rankingProcedure <= 7, "Unknown ranking procedure.");
		check(dominance == 0 || dominance == 1, "Unknown dominance.");
		check(dominanceForPairsOfOrdinalValues == 4 || dominanceForPairsOfOrdinalValues == 5, "Unknown dominance for pairs of ordinal values.");
		check(negativeExamplesTreatmentForVCDRSA >= 1 && negativeExamplesTreatmentForVCDRSA <= 3, "Unknown treatment of negative examples.");
		check(weightsType != null, "Weights type is not set.");
		return valid;
	}

	private void check(boolean condition, String message) {
		if (!condition) {
			validateAndAdjustMessages.add(message);
			valid = false;
		}
	}
}
