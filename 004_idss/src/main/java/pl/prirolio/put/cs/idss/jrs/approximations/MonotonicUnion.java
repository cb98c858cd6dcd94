package pl.prirolio.put.cs.idss.jrs.approximations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDecisionsManager;
import pl.prirolio.put.cs.idss.jrs.dominance.DominanceConeCalculator;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.utilities.SortedListsOperations;

/**
 * The MonotonicUnion class implements a union of decision classes
 * whose lower approximation is calculated by the monotonic version of VC-DRSA.
 * Optionally, the monotonicity with respect to super unions is observed.
 *
 * Approximations and the boundary are calculated in a delayed way,
 * and are recalculated when the switch observeMonotonicityWithRespectToSuperUnions
 * has changed since their last calculation.
 */
public class MonotonicUnion extends Union {
    /**
     * The switch is static, so changing it affects every MonotonicUnion at once. Each union
     * records the value it used for every stored structure, so that a change makes those
     * structures stale.
     */
    public static final boolean DEFAULT_OBSERVE_MONOTONICITY_WITH_RESPECT_TO_SUPER_UNIONS = false;
    /** This switch indicates whether or not the definitions of unions should be observed monotonous with respect to super unions */
    public static boolean observeMonotonicityWithRespectToSuperUnions = DEFAULT_OBSERVE_MONOTONICITY_WITH_RESPECT_TO_SUPER_UNIONS;

    /** Value of the switch observeMonotonicityWithRespectToSuperUnions
     * used when the lower approximation was last calculated or set.
     * If the switch value is changed afterwards, the lower approximation has to be recalculated.
     */
    private boolean lowerApproximationObserveMonotonicityWithRespectToSuperUnions = observeMonotonicityWithRespectToSuperUnions;

    /** Value of the switch observeMonotonicityWithRespectToSuperUnions
     * used when the upper approximation was last calculated or set.
     * If the switch value is changed afterwards, the upper approximation has to be recalculated.
     */
    private boolean upperApproximationObserveMonotonicityWithRespectToSuperUnions = observeMonotonicityWithRespectToSuperUnions;

    /** Value of the switch observeMonotonicityWithRespectToSuperUnions
     * used when the boundary was last calculated or set.
     * If the switch value is changed afterwards, the boundary has to be recalculated.
     */
    private boolean boundaryObserveMonotonicityWithRespectToSuperUnions = observeMonotonicityWithRespectToSuperUnions;

	public MonotonicUnion(int type, int decisionCriterionNumber, Field basicClass, MemoryContainer memoryContainer) {
		super(type, decisionCriterionNumber, basicClass, memoryContainer);
		// The opposite union examples are needed by the lower approximation, so they are found at
		// construction and again on reset.
		findExamplesFromOppositeUnion();
	}

    /** Creates a new MonotonicUnion object with the given parameters. */
    protected Union createUnion(int type, int decisionCriterionNumber, Field basicClass, MemoryContainer memoryContainer) {
        return new MonotonicUnion(type, decisionCriterionNumber, basicClass, memoryContainer);
    }

    /** Sets the switch observeMonotonicityWithRespectToSuperUnions back to false. */
    public static void resetObserveMonotonicityWithRespectToSuperUnions() {
        MonotonicUnion.observeMonotonicityWithRespectToSuperUnions = false;
    }

    /** Checks if the stored lower approximation is up to date, taking into account the monotonicity switch */
    protected boolean storedLowerApproximationIsUpToDate(double inconsistencyMeasureThreshold, byte[] attributesMask) {
        // The switch is only compared for a positive threshold. At a zero threshold, a result
        // stored under either switch value is reused.
        if (!super.storedLowerApproximationIsUpToDate(inconsistencyMeasureThreshold, attributesMask) ||
            (inconsistencyMeasureThreshold > 0 && lowerApproximationObserveMonotonicityWithRespectToSuperUnions != MonotonicUnion.observeMonotonicityWithRespectToSuperUnions)
           ) {
            return false;
        }
        return true;
    }

    /** Checks if the stored upper approximation is up to date, taking into account the monotonicity switch */
    protected boolean storedUpperApproximationIsUpToDate(double inconsistencyMeasureThreshold, byte[] attributesMask) {
        if (!super.storedUpperApproximationIsUpToDate(inconsistencyMeasureThreshold, attributesMask) ||
            (inconsistencyMeasureThreshold > 0 && upperApproximationObserveMonotonicityWithRespectToSuperUnions != MonotonicUnion.observeMonotonicityWithRespectToSuperUnions)
           ) {
            return false;
        }
        return true;
    }

    /** Checks if the stored boundary is up to date, taking into account the monotonicity switch */
    protected boolean storedBoundaryIsUpToDate(double inconsistencyMeasureThreshold, byte[] attributesMask) {
        if (!super.storedBoundaryIsUpToDate(inconsistencyMeasureThreshold, attributesMask) ||
            (inconsistencyMeasureThreshold > 0 && boundaryObserveMonotonicityWithRespectToSuperUnions != MonotonicUnion.observeMonotonicityWithRespectToSuperUnions)
           ) {
            return false;
        }
        return true;
    }


    /** Calculates the lower approximation for a MonotonicUnion of a given class for a given type of approximation with respect to the monotonic version of VC-DRSA */
    protected void calculateLowerApproximation(double inconsistencyMeasureThreshold, byte[] attributesMask) {
		calculateLowerApproximationByMonotonicVCDRSA(inconsistencyMeasureThreshold, attributesMask);
    }

    /** Calculates the lower approximation for a MonotonicUnion of a given class for a given type of approximation with respect to the monotonic version of VC-DRSA.
     * Also collects the inconsistent examples for the extended lower approximation.
	 */
    private void calculateLowerApproximationByMonotonicVCDRSA(double inconsistencyMeasureThreshold, byte[] attributesMask) {
        // The switch is recorded before the calculation, and the staleness checks later compare
        // against this recorded value.
        lowerApproximationObserveMonotonicityWithRespectToSuperUnions = observeMonotonicityWithRespectToSuperUnions;
        this.lowerApproximationVCParameterValue = inconsistencyMeasureThreshold;
        ArrayList<Integer> lowerApproximationList = new ArrayList<Integer>();
		// The mask is cloned, so that later changes to the caller's array do not alter the mask
		// stored with the result.
		this.lowerApproximationAttributesMask = (attributesMask != null) ? attributesMask.clone() : null;
		this.inconsistentExamplesForExtendedLowerApproximation = new HashSet<Integer>();
		if (this.memoryContainerIsPCTWithActiveConditionCriterionStoringPairsOfValues) {
			// The dominance check method is stored so that a later change of it can be detected.
			this.lowerApproximationPairFieldDominanceCheckMethod = PairField.getDominanceCheckMethod();
		}
		int quantityOfExamples = this.examples.length;
		int firstDominanceConeType;
		// type 0 is an upward union, type 1 a downward one
		if (this.type == 0) {
			firstDominanceConeType = 0;
		} else {
			firstDominanceConeType = 1;
		}
		// For a cost criterion the compareTo results are negated, so the same sign tests hold. For
		// example, a compareTo result of 1 becomes -1.
		int compareToMultiplier = 1;
		// preference type 2 is a cost criterion
		if (this.memoryContainer.getAttribute(decisionCriterionNumber).getPreferenceType() == Attribute.PRET_COST) {
			compareToMultiplier = -1;
		}
        // Measure 1 (epsilon*) is epsilon observed over the super unions; measure 2 (epsilon')
        // divides by the size of this union instead of the opposite one.
        boolean observeMonotonicity = observeMonotonicityWithRespectToSuperUnions || measure == 1;
        int denominator = measure == 2 ? this.examples.length : this.oppositeUnionExamples.length;
        //FOR MONOTONICITY OBSERVATION
		SimpleField[] decisionClasses = (SimpleField[])null;
        int[] decisionClassesSizes = (int[])null;
        int startingBasicClassIndex = -1;
        if (observeMonotonicity) { //FOR MONOTONICITY OBSERVATION
            // The monotonic branch needs every decision class value and every class size. These
            // let the opposite union size shrink as the loop moves on to super unions.
            decisionClasses = MemoryContainerDecisionsManager.getDecisionAttributeValues(this.memoryContainer, this.decisionCriterionNumber);
            for (int i = 0; i < decisionClasses.length; i++) {
                // If no value compares equal to basicClass, the index stays -1 and the first
                // access in the while loop throws.
                if (decisionClasses[i].compareTo((SimpleField) this.basicClass) == 0) {
                    startingBasicClassIndex = i;
                    break;
                }
            }
            //CALCULATE QUANTITY OF OBJ FORM EACH CLASS
            decisionClassesSizes = new int[decisionClasses.length];
            Arrays.fill(decisionClassesSizes, 0);
            Hashtable<SimpleField, Integer> decisionClassesSizesIndexes = new Hashtable<SimpleField, Integer>();
            for (int i = 0; i < decisionClasses.length; i++) {
                decisionClassesSizesIndexes.put(decisionClasses[i], new Integer(i));
            }
            int quantityOfAllExamples = this.memoryContainer.size();
            SimpleField currentExampleClass = null;
            for (int i = 0; i < quantityOfAllExamples; i++) {
                currentExampleClass = (SimpleField)this.memoryContainer.getExample(i).getField(this.decisionCriterionNumber);
                // Every example's decision value must be a key of the table. Otherwise get returns
                // null and intValue throws NullPointerException.
                decisionClassesSizes[decisionClassesSizesIndexes.get(currentExampleClass).intValue()]++;
            }
        }
		for (int i = 0; i < quantityOfExamples; i++) {
			int currentExampleNumber = this.examples[i];
			// Cone type 0 is used for an upward union and 1 for a downward one. The mask restricts
			// the attributes used for dominance.
			int[] numbersOfFirstDominanceConeExamples = DominanceConeCalculator.findNumbersOfDominanceConeExamples(currentExampleNumber, this.memoryContainer, firstDominanceConeType, attributesMask);
            if (!observeMonotonicity) { //FOR MONOTONICITY OBSERVATION
                int quantityOfExamplesFromOppositeUnionInDominanceCone = 0;
                for (int j = 0; j < numbersOfFirstDominanceConeExamples.length; j++) {
                    if(exampleBelongsToOppositeUnion(numbersOfFirstDominanceConeExamples[j])) {
                        quantityOfExamplesFromOppositeUnionInDominanceCone++;
                    }
                }
                // The measure is the number of opposite union examples in the cone divided by the
                // size of the opposite union (of this union for epsilon'). For example, 3 of 12
                // gives 0.25, which is accepted at threshold 0.25 because the test is <=. If the
                // opposite union is empty, 0.0 / 0 is NaN, the test is false, and the example is
                // not added. A confirmatory union also needs a confirmatory cone.
                if ((double)quantityOfExamplesFromOppositeUnionInDominanceCone / denominator <= inconsistencyMeasureThreshold
                        && (!verifyIfDominanceConeDescriptionIsConfirmatory() || granuleDescriptionIsConfirmatory(numbersOfFirstDominanceConeExamples.length - quantityOfExamplesFromOppositeUnionInDominanceCone, numbersOfFirstDominanceConeExamples.length))) {
                    lowerApproximationList.add(new Integer(currentExampleNumber));
                    // For an accepted example, the opposite union examples in its cone are
                    // collected as inconsistent examples for the extended lower approximation. A
                    // set keeps each example once.
                    for (int k = 0; k < numbersOfFirstDominanceConeExamples.length; k++) {
                        int otherExampleNumber = numbersOfFirstDominanceConeExamples[k];
                        if (exampleBelongsToOppositeUnion(otherExampleNumber)) {
                            inconsistentExamplesForExtendedLowerApproximation.add(new Integer(otherExampleNumber));
                        }
                    }
                }
            } else { //FOR MONOTONICITY OBSERVATION
                // Starting at this union's basic class, the loop walks through the super unions
                // and keeps the largest measure. The example is accepted only if that maximum does
                // not exceed the threshold.
                int currentBasicClassIndex = startingBasicClassIndex;
                double currentInconsistencyMeasureValue = 0;
                double maxInconsistencyMeasureValue = 0;
                boolean continueLoop = true;
                SimpleField currentBasicClass = null;
                SimpleField otherExampleClass = null;
                // The denominator starts as this union's opposite union size. The size of each
                // class the loop moves onto is subtracted, so the denominator matches the opposite
                // union of the current super union.
                int quantityOfExamplesFromCurrentOppositeUnion = this.oppositeUnionExamples.length;
                int quantityOfExamplesFromCurrentOppositeUnionInDominanceCone = 0;
                int quantityOfExamplesFromOppositeUnionInDominanceCone = 0;
                while (continueLoop) {
                    currentBasicClass = decisionClasses[currentBasicClassIndex];
                    quantityOfExamplesFromCurrentOppositeUnionInDominanceCone = 0;
                    for (int j = 0; j < numbersOfFirstDominanceConeExamples.length; j++) {
                        otherExampleClass = (SimpleField)this.memoryContainer.getExample(numbersOfFirstDominanceConeExamples[j]).getField(this.decisionCriterionNumber);
                        // For type 0, cone examples with a class below the current basic class are
                        // counted; for type 1, those above it. The multiplier flips the comparison
                        // for a cost criterion.
                        if ((this.type == 0 && otherExampleClass.compareTo(currentBasicClass)*compareToMultiplier < 0) ||
                            (this.type == 1 && otherExampleClass.compareTo(currentBasicClass)*compareToMultiplier > 0)
                           ) {
                            quantityOfExamplesFromCurrentOppositeUnionInDominanceCone++;
                        }
                    }
                    if (currentBasicClassIndex == startingBasicClassIndex) {
                        quantityOfExamplesFromOppositeUnionInDominanceCone = quantityOfExamplesFromCurrentOppositeUnionInDominanceCone;
                    }
                    currentInconsistencyMeasureValue = (double)quantityOfExamplesFromCurrentOppositeUnionInDominanceCone / quantityOfExamplesFromCurrentOppositeUnion;
                    if (currentInconsistencyMeasureValue > maxInconsistencyMeasureValue) {
                        maxInconsistencyMeasureValue = currentInconsistencyMeasureValue;
                    }
                    if (this.type == 0) {
                        // For type 0 the index goes down and stops once it reaches 0. With 5
                        // classes, an upward union at index 3 evaluates indexes 3, 2 and 1, and
                        // the index 0 class is never used as a basic class.
                        if (--currentBasicClassIndex <= 0) {
                            continueLoop = false;
                        } else {
                            quantityOfExamplesFromCurrentOppositeUnion -= decisionClassesSizes[currentBasicClassIndex];
                        }
                    } else {
                        currentBasicClassIndex++;
                        // For type 1 the index goes up and stops at the last index. With 5
                        // classes, a downward union at index 1 evaluates indexes 1, 2 and 3.
                        if (currentBasicClassIndex >= decisionClasses.length-1) {
                            continueLoop = false;
                        } else {
                            quantityOfExamplesFromCurrentOppositeUnion -= decisionClassesSizes[currentBasicClassIndex];
                        }
                    }
                }
                if (maxInconsistencyMeasureValue <= inconsistencyMeasureThreshold
                        && (!verifyIfDominanceConeDescriptionIsConfirmatory() || granuleDescriptionIsConfirmatory(numbersOfFirstDominanceConeExamples.length - quantityOfExamplesFromOppositeUnionInDominanceCone, numbersOfFirstDominanceConeExamples.length))) {
                    lowerApproximationList.add(new Integer(currentExampleNumber));
                    for (int k = 0; k < numbersOfFirstDominanceConeExamples.length; k++) {
                        int otherExampleNumber = numbersOfFirstDominanceConeExamples[k];
                        if (exampleBelongsToOppositeUnion(otherExampleNumber)) {
                            inconsistentExamplesForExtendedLowerApproximation.add(new Integer(otherExampleNumber));
                        }
                    }
                }
            }
		}
        // The result keeps the order of this.examples.
        this.lowerApproximation = SortedListsOperations.convertArrayList2IntArray(lowerApproximationList);
    }

    /** Returns inconsistentExamplesForExtendedLowerApproximation - a set of numbers of inconsistent examples
     * for the lower approximation of this union.
     * If the switch observeMonotonicityWithRespectToSuperUnions has changed since the last calculation
     * of the lower approximation (and the threshold is positive), the stored set is dropped first.
     */
    public HashSet<Integer> getInconsistentExamplesForExtendedLowerApproximation(double inconsistencyMeasureThreshold, byte[] attributesMask) {
        // Dropping the stored set ties it to the same staleness rule as the lower approximation.
        // At a zero threshold the set is kept.
        if (inconsistencyMeasureThreshold > 0 && lowerApproximationObserveMonotonicityWithRespectToSuperUnions != MonotonicUnion.observeMonotonicityWithRespectToSuperUnions) {
            this.inconsistentExamplesForExtendedLowerApproximation = null;
        }
		return super.getInconsistentExamplesForExtendedLowerApproximation(inconsistencyMeasureThreshold, attributesMask);
    }

   /** Calculates the upper approximation for a MonotonicUnion of a given class for a given type of approximation
     * and remembers the value of the monotonicity switch used.
     */
    protected void calculateUpperApproximation(double inconsistencyMeasureThreshold, byte[] attributesMask) {
        super.calculateUpperApproximation(inconsistencyMeasureThreshold, attributesMask);
        // The switch is recorded only after the superclass calculation returns. If that
        // calculation throws, the recorded value is left unchanged.
        upperApproximationObserveMonotonicityWithRespectToSuperUnions = observeMonotonicityWithRespectToSuperUnions;
    }

    /** Calculates the upper approximation for a MonotonicUnion using oppositeUnionForShiftedBasicClass
     * and remembers the value of the monotonicity switch used.
     */
    protected void calculateUpperApproximation(double inconsistencyMeasureThreshold, Union oppositeUnionForShiftedBasicClass, byte[] attributesMask) {
        super.calculateUpperApproximation(inconsistencyMeasureThreshold, oppositeUnionForShiftedBasicClass, attributesMask);
        upperApproximationObserveMonotonicityWithRespectToSuperUnions = observeMonotonicityWithRespectToSuperUnions;
    }

    /** Calculates the boundary for a MonotonicUnion of a given class for a given type of approximation
     * and remembers the value of the monotonicity switch used.
     */
    protected void calculateBoundary(double inconsistencyMeasureThreshold, byte[] attributesMask) {
        super.calculateBoundary(inconsistencyMeasureThreshold, attributesMask);
        boundaryObserveMonotonicityWithRespectToSuperUnions = observeMonotonicityWithRespectToSuperUnions;
    }

	/** Returns true if a given inconsistency measure threshold value is the most restrictive one
     * for calculating the lower approximation for a MonotonicUnion, i.e. if inconsistencyMeasureThreshold == 0.
     */
    public boolean variableConsistencyParameterValueIsTheMostRestrictiveOne(double inconsistencyMeasureThreshold) {
        // Zero is the most restrictive threshold, because only a zero measure passes the <= test
        // against it.
        if (inconsistencyMeasureThreshold == 0) {
            return true;
        }
        return false;
    }

    /** Returns the most restrictive inconsistency measure threshold value
     * for calculating the lower approximation for a MonotonicUnion, i.e. 0.
     */
    public double getTheMostRestrictiveVariableConsistencyParameterValue() {
        return 0;
    }

    /** Resets all calculated structures of the MonotonicUnion */
    public void reset() {
        super.reset();
		// The opposite union examples are found again after the superclass reset, because the
		// lower approximation depends on them.
		findExamplesFromOppositeUnion();
    }

    /** Method for setting values of the lower approximation, VC-DRSA parameter value,
     * array of attributes for which the lower approximation was calculated,
     * and the method for comparison of approximation
     * AND with an information about the type of definition that was used for calculating the lower approximation
     */
    public void setLowerApproximation(int[] lowerApproximation, double lowerApproximationVCDRSAParameterValue, byte[] lowerApproximationAttributesMask, int lowerApproximationPairFieldDominanceCheckMethod, boolean lowerApproximationObserveMonotonicityWithRespectToSuperUnions) {
        super.setLowerApproximation(lowerApproximation, lowerApproximationVCDRSAParameterValue, lowerApproximationAttributesMask, lowerApproximationPairFieldDominanceCheckMethod);
        // The caller's flag marks the given lower approximation as calculated under that switch
        // value. The staleness check then compares against this flag.
        this.lowerApproximationObserveMonotonicityWithRespectToSuperUnions = lowerApproximationObserveMonotonicityWithRespectToSuperUnions;
    }

    /** Method for setting values of the upper approximation, VC-DRSA parameter value,
     * array of attributes for which the upper approximation was calculated,
     * and the method for comparison of approximation
     * AND with an information about the type of definition that was used for calculating the upper approximation
     */
    public void setUpperApproximation(int[] upperApproximation, double upperApproximationVCDRSAParameterValue, byte[] upperApproximationAttributesMask, int upperApproximationPairFieldDominanceCheckMethod, boolean upperApproximationObserveMonotonicityWithRespectToSuperUnions) {
        super.setUpperApproximation(upperApproximation, upperApproximationVCDRSAParameterValue, upperApproximationAttributesMask, upperApproximationPairFieldDominanceCheckMethod);
        this.upperApproximationObserveMonotonicityWithRespectToSuperUnions = upperApproximationObserveMonotonicityWithRespectToSuperUnions;
    }

    /** Method for setting values of the boundary, VC-DRSA parameter value,
     * array of attributes for which the boundary was calculated,
     * and the method for comparison of approximation
     * AND with an information about the type of definition that was used for calculating the boundary
     */
    public void setBoundary(int[] boundary, double boundaryVCDRSAParameterValue, byte[] boundaryAttributesMask, int boundaryPairFieldDominanceCheckMethod, boolean boundaryObserveMonotonicityWithRespectToSuperUnions) {
        super.setBoundary(boundary, boundaryVCDRSAParameterValue, boundaryAttributesMask, boundaryPairFieldDominanceCheckMethod);
        this.boundaryObserveMonotonicityWithRespectToSuperUnions = boundaryObserveMonotonicityWithRespectToSuperUnions;
    }
}
