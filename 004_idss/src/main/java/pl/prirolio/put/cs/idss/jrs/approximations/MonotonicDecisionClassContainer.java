package pl.prirolio.put.cs.idss.jrs.approximations;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.utilities.SortedListsOperations;

/**
 * The MonotonicDecisionClassContainer class
 * is used to store all lower approximations, upper approximations, and boundaries
 * of decision classes from a decision table.
 * Each decision class is represented by a MonotonicDecisionClass object.
 */
public class MonotonicDecisionClassContainer extends DecisionClassContainer {
    /** Array of decision classes */
    protected ApproximatedEntity[] decisionClasses;

    /** The constructor creating the container of DecisionClass objects with the
     * given decisionAttributeNumber.
     */
    public MonotonicDecisionClassContainer(MemoryContainer memoryContainer, int decisionAttributeNumber) {
        super(memoryContainer, decisionAttributeNumber);
    }

    /** The constructor creating the container of DecisionClass objects with the
     * default decision attribute.
     */
    public MonotonicDecisionClassContainer(MemoryContainer memoryContainer) {
        super(memoryContainer);
    }

    /** Returns a measure of the quality of approximation as a ratio.
     * The most restrictive variable consistency parameter value of the first decisionClass
     * is used for the calculation.
     * The attributesMask parameter restricts the calculation to a subset of attributes.
     */
    public double getQualityOfApproximation(byte[] attributesMask) {
        if (attributesMask != null && attributesMask.length != this.memoryContainer.getAttrCount()) throw new InvalidValueException("Incorrect length of the mask for attributes.");
        // Requires at least one decision class, because the most restrictive parameter value is
        // taken from the first one. An empty array throws ArrayIndexOutOfBoundsException.
        return getQualityOfApproximation(this.decisionClasses[0].getTheMostRestrictiveVariableConsistencyParameterValue(), attributesMask);
    }

    /** Returns a measure of the quality of approximation as a ratio
     * of the number of examples outside all boundaries to the number of all examples.
     * The attributesMask parameter restricts the calculation to a subset of attributes.
     */
    public double getQualityOfApproximation(double VCIRSAParameterValue, byte[] attributesMask) {
        // The parameter range is checked before any boundary is calculated, so an invalid value
        // never triggers a calculation.
        if (VCIRSAParameterValue < 0 || VCIRSAParameterValue > 1) throw new InvalidValueException("VC-IRSA parameter value must be in [0, 1] range.");
        if (attributesMask != null && attributesMask.length != this.memoryContainer.getAttrCount()) throw new InvalidValueException("Incorrect length of the mask for attributes.");
        // The null start stands for an empty list. Each class boundary is then added to the
        // running sorted list.
        int[] sumOfBoundaries = (int[])null;
        //for each (decisionClass in decisionClasses)
        for (int i = 0; i < decisionClasses.length; i++) {
            sumOfBoundaries = SortedListsOperations.addListsOfNumbers(sumOfBoundaries, decisionClasses[i].getBoundary(VCIRSAParameterValue, attributesMask));
        }
        int quantityOfAllExamples = this.memoryContainer.size();
        // Builds the sorted list 0..n-1 of all example numbers, so that subtracting the boundaries
        // leaves the examples in no boundary. For example, with 10 examples and boundaries
        // covering {2, 5, 7}, the result is 7 / 10 = 0.7.
        int[] numbersOfAllExamples = new int[quantityOfAllExamples];
        for (int i = 0; i < quantityOfAllExamples; i++) {
            numbersOfAllExamples[i] = i;
        }
        int[] certainExamples = SortedListsOperations.subtractListsOfNumbers(numbersOfAllExamples, sumOfBoundaries);
        // With an empty memory container this is 0.0 / 0, which gives NaN.
        return (double)certainExamples.length / numbersOfAllExamples.length;
    }

    protected void createDecisionClasses() {
		int quantityOfDecisionAttributeValues = this.decisionAttributeValues.length;
		// One class per decision attribute value, in the order of decisionAttributeValues. The
		// index always equals i.
		this.decisionClasses = new MonotonicDecisionClass[quantityOfDecisionAttributeValues];
		int index = 0;
		for (int i = 0; i < quantityOfDecisionAttributeValues; i++) {
			(this.decisionClasses)[index++] = new MonotonicDecisionClass(this.decisionAttributeNumber, this.decisionAttributeValues[i], this.memoryContainer);
		}
    }

    /** Returns decisionClasses */
    public ApproximatedEntity[] getDecisionClasses() {
    	return this.decisionClasses;
    }

    /** Returns DecisionClass for a given value of the decision attribute */
    public ApproximatedEntity getDecisionClass(SimpleField value) {
        for (int i = 0; i < this.decisionClasses.length; i++) {
            // The cast relies on createDecisionClasses having filled the array with
            // MonotonicDecisionClass objects. The first class whose basic class equals the value
            // is returned; null means no class matched.
            if (((MonotonicDecisionClass)(this.decisionClasses[i])).getBasicClass().equals(value)) {
                return this.decisionClasses[i];
            }
        }
        return null;
    }
}
