package pl.prirolio.put.cs.idss.jrs.approximations;

import java.util.ArrayList;
import java.util.HashSet;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDecisionsManager;
import pl.prirolio.put.cs.idss.jrs.dominance.DominanceConeCalculator;
import pl.prirolio.put.cs.idss.jrs.pct.PCTDetector;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;
import pl.prirolio.put.cs.idss.jrs.utilities.SortedListsOperations;

/**
 * A union of decision classes: type 0 (upward) holds the objects whose decision is at least the
 * basic class, type 1 (downward) those whose decision is at most the basic class (on a cost
 * decision "at least" means "not greater"). Objects whose decision is worse (type 0) or better
 * (type 1) form the opposite union; objects whose decision does not compare with the basic class
 * (unknown) are neutral and belong to neither.
 * <p>
 * Classical approximations (dominance-based): the lower approximation holds the objects of the
 * union whose dominance cone (D+ for type 0, D- for type 1) holds no object of the opposite union;
 * the upper approximation holds the objects whose opposite cone meets the union. With a consistency
 * parameter, the upper approximation is all objects less the lower approximation of the opposite
 * union of the adjacent class at the same parameter.
 */
public abstract class Union extends ApproximatedEntity
{
	/** Consistency measure of monotonic unions: 0 epsilon, 1 epsilon*, 2 epsilon'. */
	protected static int measure = 0;

	protected int type;
	protected int decisionCriterionNumber;
	protected int[] oppositeUnionExamples;
	protected HashSet<Integer> oppositeUnionExamplesSet;
	protected int[] neutralExamples;
	protected HashSet<Integer> neutralExamplesSet;
	/** Whether the table is a PCT with an active condition criterion holding pairs of values. */
	protected boolean memoryContainerIsPCTWithActiveConditionCriterionStoringPairsOfValues;
	protected int lowerApproximationPairFieldDominanceCheckMethod;
	protected int upperApproximationPairFieldDominanceCheckMethod;
	protected int boundaryPairFieldDominanceCheckMethod;
	protected int lowerApproximationMeasure;
	protected int upperApproximationMeasure;
	protected int boundaryMeasure;

	/**
	 * @throws InvalidValueException for a type other than 0 and 1, a decision attribute number
	 *         that is not an active decision, or a basic class no object has
	 */
	public Union(int type, int decisionCriterionNumber, Field basicClass, MemoryContainer memoryContainer)
	{
		if (type != 0 && type != 1)
			throw new InvalidValueException("Union type must be 0 (upward) or 1 (downward).");
		if (memoryContainer == null)
			throw new NullPointerException("Memory container cannot be null.");
		if (decisionCriterionNumber < 0 || decisionCriterionNumber >= memoryContainer.getAttrCount()
				|| !memoryContainer.getAttribute(decisionCriterionNumber).getActive()
				|| memoryContainer.getAttribute(decisionCriterionNumber).getKind() != Attribute.KIND_DECISION)
			throw new InvalidValueException("Incorrect decision criterion number. Attribute with given number is not active or not decision.");
		if (basicClass == null)
			throw new InvalidValueException("Basic class cannot be null.");
		this.type = type;
		this.decisionCriterionNumber = decisionCriterionNumber;
		this.basicClass = basicClass.duplicate();
		this.memoryContainer = memoryContainer;
		lowerApproximationVCParameterValue = upperApproximationVCParameterValue = boundaryVCParameterValue = getTheMostRestrictiveVariableConsistencyParameterValue();
		memoryContainerIsPCTWithActiveConditionCriterionStoringPairsOfValues = PCTDetector.isPCT(memoryContainer) && hasActiveConditionPairAttribute();
		findExamples();
		if (examples.length == 0)
			throw new InvalidValueException("Basic class value is incorrect. There is no example belonging to this union.");
		findExamplesFromOppositeUnion();
		findNeutralExamples();
	}

	public static int getMeasure()
	{
		return measure;
	}

	/** @throws InvalidValueException for a measure other than 0, 1 and 2 */
	public static void setMeasure(int newMeasure)
	{
		if (newMeasure < 0 || newMeasure > 2)
			throw new InvalidValueException("Incorrect measure.");
		measure = newMeasure;
	}

	/** Creates a union of this kind with the given parameters. */
	protected abstract Union createUnion(int type, int decisionCriterionNumber, Field basicClass, MemoryContainer memoryContainer);

	/** The setting the stored approximations depend on besides parameter and mask (the measure). */
	protected int currentMeasure()
	{
		return measure;
	}

	private boolean hasActiveConditionPairAttribute()
	{
		for (Attribute attribute : memoryContainer.getAttributes())
			if (attribute.getActive() && attribute.getKind() == Attribute.KIND_CONDITION && attribute.getInitialValue() instanceof PairField)
				return true;
		return false;
	}

	/** The sign of the comparison of an object's decision with the basic class, as preferred; null when it does not compare. */
	protected Integer compareWithBasicClass(int exampleNumber)
	{
		Integer comparison = memoryContainer.getExample(exampleNumber).getField(decisionCriterionNumber).compareTo_2(basicClass);
		if (comparison == null)
			return null;
		int sign = Integer.signum(comparison.intValue());
		if (memoryContainer.getAttribute(decisionCriterionNumber).getPreferenceType() == Attribute.PRET_COST)
			sign = -sign;
		return Integer.valueOf(type == 0 ? sign : -sign);
	}

	protected void findExamples()
	{
		examplesSet = new HashSet<Integer>();
		for (int i = 0; i < memoryContainer.size(); i++)
		{
			Integer comparison = compareWithBasicClass(i);
			if (comparison != null && comparison.intValue() >= 0)
				examplesSet.add(i);
		}
		examples = sortedArray(examplesSet);
	}

	protected void findExamplesFromOppositeUnion()
	{
		oppositeUnionExamplesSet = new HashSet<Integer>();
		for (int i = 0; i < memoryContainer.size(); i++)
		{
			Integer comparison = compareWithBasicClass(i);
			if (comparison != null && comparison.intValue() < 0)
				oppositeUnionExamplesSet.add(i);
		}
		oppositeUnionExamples = sortedArray(oppositeUnionExamplesSet);
	}

	protected void findNeutralExamples()
	{
		neutralExamplesSet = new HashSet<Integer>();
		for (int i = 0; i < memoryContainer.size(); i++)
			if (compareWithBasicClass(i) == null)
				neutralExamplesSet.add(i);
		neutralExamples = sortedArray(neutralExamplesSet);
	}

	static int[] sortedArray(HashSet<Integer> numbers)
	{
		int[] result = new int[numbers.size()];
		int i = 0;
		for (Integer number : numbers)
			result[i++] = number;
		java.util.Arrays.sort(result);
		return result;
	}

	public boolean exampleBelongsToOppositeUnion(int exampleNumber)
	{
		return oppositeUnionExamplesSet.contains(exampleNumber);
	}

	public int[] getNeutralExamples()
	{
		return neutralExamples;
	}

	public HashSet<Integer> getNeutralExamplesSet()
	{
		return neutralExamplesSet;
	}

	public int getType()
	{
		return type;
	}

	public int getDecisionCriterionNumber()
	{
		return decisionCriterionNumber;
	}

	@Override
	public int getDecisionAttributeNumber()
	{
		return decisionCriterionNumber;
	}

	@Override
	public String getDescription()
	{
		return (type == 0 ? ">= " : "<= ") + basicClass;
	}

	/** The dominance cone of an object that decides its membership in the lower approximation. */
	protected int[] findLowerApproximationCone(int exampleNumber, byte[] attributesMask)
	{
		return DominanceConeCalculator.findNumbersOfDominanceConeExamples(exampleNumber, memoryContainer, type, attributesMask);
	}

	@Override
	protected void calculateLowerApproximation(byte[] attributesMask)
	{
		lowerApproximationVCParameterValue = getTheMostRestrictiveVariableConsistencyParameterValue();
		lowerApproximationAttributesMask = attributesMask != null ? attributesMask.clone() : null;
		inconsistentExamplesForExtendedLowerApproximation = null;
		ArrayList<Integer> lower = new ArrayList<Integer>();
		for (int x : examples)
		{
			boolean consistent = true;
			for (int y : findLowerApproximationCone(x, attributesMask))
				if (exampleBelongsToOppositeUnion(y))
				{
					consistent = false;
					break;
				}
			if (consistent)
				lower.add(x);
		}
		lowerApproximation = SortedListsOperations.convertArrayList2IntArray(lower);
	}

	@Override
	protected void calculateUpperApproximation(byte[] attributesMask)
	{
		upperApproximationVCParameterValue = getTheMostRestrictiveVariableConsistencyParameterValue();
		upperApproximationAttributesMask = attributesMask != null ? attributesMask.clone() : null;
		ArrayList<Integer> upper = new ArrayList<Integer>();
		for (int x = 0; x < memoryContainer.size(); x++)
			for (int y : DominanceConeCalculator.findNumbersOfDominanceConeExamples(x, memoryContainer, 1 - type, attributesMask))
				if (examplesSet.contains(y))
				{
					upper.add(x);
					break;
				}
		upperApproximation = SortedListsOperations.convertArrayList2IntArray(upper);
	}

	@Override
	protected void calculateUpperApproximation(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		calculateUpperApproximation(variableConsistencyParameterValue, createOppositeUnion(), attributesMask);
	}

	/** All objects less the lower approximation of the given opposite union (null: all objects). */
	protected void calculateUpperApproximation(double variableConsistencyParameterValue, Union oppositeUnionForShiftedBasicClass, byte[] attributesMask)
	{
		int[] all = new int[memoryContainer.size()];
		for (int i = 0; i < all.length; i++)
			all[i] = i;
		upperApproximation = oppositeUnionForShiftedBasicClass == null ? all
				: SortedListsOperations.subtractListsOfNumbers(all, oppositeUnionForShiftedBasicClass.getLowerApproximation(variableConsistencyParameterValue, attributesMask));
		upperApproximationVCParameterValue = variableConsistencyParameterValue;
		upperApproximationAttributesMask = attributesMask != null ? attributesMask.clone() : null;
	}

	public int[] getUpperApproximation(double variableConsistencyParameterValue, Union oppositeUnionForShiftedBasicClass, byte[] attributesMask)
	{
		validate(variableConsistencyParameterValue, attributesMask);
		calculateUpperApproximation(variableConsistencyParameterValue, oppositeUnionForShiftedBasicClass, attributesMask);
		upperApproximationMeasure = currentMeasure();
		upperApproximationPairFieldDominanceCheckMethod = PairField.getDominanceCheckMethod();
		return upperApproximation;
	}

	/** The opposite union of the adjacent class (null when there is none). */
	protected Union createOppositeUnion()
	{
		Field adjacent = calculateAdjacentDecisionClass(type == 0 ? -1 : 1);
		return adjacent == null ? null : createUnion(1 - type, decisionCriterionNumber, adjacent, memoryContainer);
	}

	/**
	 * The decision value next to the basic class: one step worse (direction -1) or better (1).
	 *
	 * @return null when there is none
	 */
	public Field calculateAdjacentDecisionClass(int direction)
	{
		SimpleField[] classes = MemoryContainerDecisionsManager.getDecisionAttributeValues(memoryContainer, decisionCriterionNumber);
		for (int i = 0; i < classes.length; i++)
			if (classes[i].compareTo_2(basicClass) != null && classes[i].compareTo_2(basicClass).intValue() == 0)
				return i + direction >= 0 && i + direction < classes.length ? classes[i + direction] : null;
		return null;
	}

	@Override
	public int[] getLowerApproximation(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		boolean stale = !storedLowerApproximationIsUpToDate(variableConsistencyParameterValue, attributesMask);
		int[] result = super.getLowerApproximation(variableConsistencyParameterValue, attributesMask);
		if (stale)
		{
			lowerApproximationMeasure = currentMeasure();
			lowerApproximationPairFieldDominanceCheckMethod = PairField.getDominanceCheckMethod();
		}
		return result;
	}

	@Override
	public int[] getUpperApproximation(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		boolean stale = !storedUpperApproximationIsUpToDate(variableConsistencyParameterValue, attributesMask);
		int[] result = super.getUpperApproximation(variableConsistencyParameterValue, attributesMask);
		if (stale)
		{
			upperApproximationMeasure = currentMeasure();
			upperApproximationPairFieldDominanceCheckMethod = PairField.getDominanceCheckMethod();
		}
		return result;
	}

	@Override
	protected boolean storedLowerApproximationIsUpToDate(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		return super.storedLowerApproximationIsUpToDate(variableConsistencyParameterValue, attributesMask)
				&& settingsUnchanged(variableConsistencyParameterValue, lowerApproximationMeasure, lowerApproximationPairFieldDominanceCheckMethod);
	}

	@Override
	protected boolean storedUpperApproximationIsUpToDate(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		return super.storedUpperApproximationIsUpToDate(variableConsistencyParameterValue, attributesMask)
				&& settingsUnchanged(variableConsistencyParameterValue, upperApproximationMeasure, upperApproximationPairFieldDominanceCheckMethod);
	}

	private boolean settingsUnchanged(double variableConsistencyParameterValue, int storedMeasure, int storedPairFieldDominanceCheckMethod)
	{
		return (variableConsistencyParameterValueIsTheMostRestrictiveOne(variableConsistencyParameterValue) || storedMeasure == currentMeasure())
				&& (!memoryContainerIsPCTWithActiveConditionCriterionStoringPairsOfValues || storedPairFieldDominanceCheckMethod == PairField.getDominanceCheckMethod());
	}

	@Override
	public HashSet<Integer> getNEGRegionExamples(byte[] attributesMask)
	{
		return getNEGRegionExamples(getTheMostRestrictiveVariableConsistencyParameterValue(), attributesMask);
	}

	/** The POS region of the opposite union of the adjacent class, less this union's POS region. */
	@Override
	public HashSet<Integer> getNEGRegionExamples(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		validate(variableConsistencyParameterValue, attributesMask);
		Union opposite = createOppositeUnion();
		HashSet<Integer> result = opposite == null ? new HashSet<Integer>() : opposite.getPOSRegionExamples(variableConsistencyParameterValue, attributesMask);
		result.removeAll(getPOSRegionExamples(variableConsistencyParameterValue, attributesMask));
		return result;
	}

	/** As for any entity, except that a threshold of epsilon' (measure 2) may exceed 1. */
	@Override
	protected void validate(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		boolean epsilonPrimeThreshold = measure == 2 && getTheMostRestrictiveVariableConsistencyParameterValue() == 0.0;
		super.validate(epsilonPrimeThreshold ? Math.min(variableConsistencyParameterValue, 1.0) : variableConsistencyParameterValue, attributesMask);
	}

	/** |lower| / |upper| at the parameter. */
	public double getAccuracyOfApproximation(double variableConsistencyParameterValue)
	{
		return (double) getLowerApproximation(variableConsistencyParameterValue).length / getUpperApproximation(variableConsistencyParameterValue).length;
	}

	/** Whether a lower approximation's dominance cone must also be a confirmatory description. */
	protected boolean verifyIfDominanceConeDescriptionIsConfirmatory()
	{
		return false;
	}

	public void setLowerApproximation(int[] lowerApproximation, double lowerApproximationVCParameterValue, byte[] lowerApproximationAttributesMask, int lowerApproximationPairFieldDominanceCheckMethod)
	{
		this.lowerApproximation = lowerApproximation;
		this.lowerApproximationVCParameterValue = lowerApproximationVCParameterValue;
		this.lowerApproximationAttributesMask = lowerApproximationAttributesMask;
		this.lowerApproximationPairFieldDominanceCheckMethod = lowerApproximationPairFieldDominanceCheckMethod;
		this.lowerApproximationMeasure = currentMeasure();
	}

	public void setUpperApproximation(int[] upperApproximation, double upperApproximationVCParameterValue, byte[] upperApproximationAttributesMask, int upperApproximationPairFieldDominanceCheckMethod)
	{
		this.upperApproximation = upperApproximation;
		this.upperApproximationVCParameterValue = upperApproximationVCParameterValue;
		this.upperApproximationAttributesMask = upperApproximationAttributesMask;
		this.upperApproximationPairFieldDominanceCheckMethod = upperApproximationPairFieldDominanceCheckMethod;
		this.upperApproximationMeasure = currentMeasure();
	}

	public void setBoundary(int[] boundary, double boundaryVCParameterValue, byte[] boundaryAttributesMask, int boundaryPairFieldDominanceCheckMethod)
	{
		this.boundary = boundary;
		this.boundaryVCParameterValue = boundaryVCParameterValue;
		this.boundaryAttributesMask = boundaryAttributesMask;
		this.boundaryPairFieldDominanceCheckMethod = boundaryPairFieldDominanceCheckMethod;
		this.boundaryMeasure = currentMeasure();
	}

	@Override
	public void reset()
	{
		lowerApproximation = upperApproximation = boundary = null;
		inconsistentExamplesForExtendedLowerApproximation = null;
		findExamples();
		findExamplesFromOppositeUnion();
		findNeutralExamples();
	}
}
