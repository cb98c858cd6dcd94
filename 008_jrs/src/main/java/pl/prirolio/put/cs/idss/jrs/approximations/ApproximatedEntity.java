package pl.prirolio.put.cs.idss.jrs.approximations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.indiscernibility.IndiscernibilityGranuleCalculator;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.utilities.IntArray2IntegerHashSet;
import pl.prirolio.put.cs.idss.jrs.utilities.SortedListsOperations;

/**
 * A set of objects of a table (a decision class or a union of classes) with its rough
 * approximations. The lower and upper approximation and the boundary (upper less lower) are
 * computed when first asked for, for a consistency parameter and a mask of attributes (null: all;
 * an attribute is left out where the mask holds 0), and kept until asked for with others. The
 * getters without a parameter give the classical approximations (the most restrictive parameter).
 * <p>
 * Regions: POS is the lower approximation together with the objects of other entities that the
 * consistency parameter lets into the dominance cones or granules of its objects; NEG is the POS
 * region of the opposite entity less POS; BND is everything else.
 */
public abstract class ApproximatedEntity implements Cloneable
{
	protected Field basicClass;
	protected MemoryContainer memoryContainer;
	/** Ascending numbers of the objects of the entity, and the same as a set. */
	protected int[] examples;
	protected HashSet<Integer> examplesSet;

	protected int[] lowerApproximation;
	protected int[] upperApproximation;
	protected int[] boundary;
	protected double lowerApproximationVCParameterValue;
	protected double upperApproximationVCParameterValue;
	protected double boundaryVCParameterValue;
	protected byte[] lowerApproximationAttributesMask;
	protected byte[] upperApproximationAttributesMask;
	protected byte[] boundaryAttributesMask;
	/** Objects of other entities in the cones of the lower approximation's objects (null: none). */
	protected HashSet<Integer> inconsistentExamplesForExtendedLowerApproximation;

	protected abstract void calculateLowerApproximation(byte[] attributesMask);

	protected abstract void calculateLowerApproximation(double variableConsistencyParameterValue, byte[] attributesMask);

	protected abstract void calculateUpperApproximation(byte[] attributesMask);

	protected abstract void calculateUpperApproximation(double variableConsistencyParameterValue, byte[] attributesMask);

	public abstract double getTheMostRestrictiveVariableConsistencyParameterValue();

	public abstract boolean variableConsistencyParameterValueIsTheMostRestrictiveOne(double variableConsistencyParameterValue);

	public abstract int getDecisionAttributeNumber();

	public abstract String getDescription();

	public abstract HashSet<Integer> getNEGRegionExamples(byte[] attributesMask);

	public abstract HashSet<Integer> getNEGRegionExamples(double variableConsistencyParameterValue, byte[] attributesMask);

	public abstract void reset();

	public Field getBasicClass()
	{
		return basicClass;
	}

	/** The decision value that characterises the entity (its basic class). */
	public Field getCharacteristicDecisionClass()
	{
		return basicClass;
	}

	public MemoryContainer getMemoryContainer()
	{
		return memoryContainer;
	}

	public int[] getExamples()
	{
		return examples;
	}

	public int size()
	{
		return examples.length;
	}

	public boolean containsExample(int exampleNumber)
	{
		return examplesSet.contains(exampleNumber);
	}

	public int[] getLowerApproximation()
	{
		return getLowerApproximation(getTheMostRestrictiveVariableConsistencyParameterValue(), null);
	}

	public int[] getLowerApproximation(double variableConsistencyParameterValue)
	{
		return getLowerApproximation(variableConsistencyParameterValue, null);
	}

	public int[] getLowerApproximation(byte[] attributesMask)
	{
		return getLowerApproximation(getTheMostRestrictiveVariableConsistencyParameterValue(), attributesMask);
	}

	public int[] getLowerApproximation(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		validate(variableConsistencyParameterValue, attributesMask);
		if (!storedLowerApproximationIsUpToDate(variableConsistencyParameterValue, attributesMask))
		{
			if (variableConsistencyParameterValueIsTheMostRestrictiveOne(variableConsistencyParameterValue))
				calculateLowerApproximation(attributesMask);
			else
				calculateLowerApproximation(variableConsistencyParameterValue, attributesMask);
		}
		return lowerApproximation;
	}

	public int[] getUpperApproximation()
	{
		return getUpperApproximation(getTheMostRestrictiveVariableConsistencyParameterValue(), null);
	}

	public int[] getUpperApproximation(double variableConsistencyParameterValue)
	{
		return getUpperApproximation(variableConsistencyParameterValue, null);
	}

	public int[] getUpperApproximation(byte[] attributesMask)
	{
		return getUpperApproximation(getTheMostRestrictiveVariableConsistencyParameterValue(), attributesMask);
	}

	public int[] getUpperApproximation(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		validate(variableConsistencyParameterValue, attributesMask);
		if (!storedUpperApproximationIsUpToDate(variableConsistencyParameterValue, attributesMask))
		{
			if (variableConsistencyParameterValueIsTheMostRestrictiveOne(variableConsistencyParameterValue))
				calculateUpperApproximation(attributesMask);
			else
				calculateUpperApproximation(variableConsistencyParameterValue, attributesMask);
		}
		return upperApproximation;
	}

	public int[] getBoundary()
	{
		return getBoundary(getTheMostRestrictiveVariableConsistencyParameterValue(), null);
	}

	public int[] getBoundary(double variableConsistencyParameterValue)
	{
		return getBoundary(variableConsistencyParameterValue, null);
	}

	public int[] getBoundary(byte[] attributesMask)
	{
		return getBoundary(getTheMostRestrictiveVariableConsistencyParameterValue(), attributesMask);
	}

	public int[] getBoundary(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		validate(variableConsistencyParameterValue, attributesMask);
		if (!storedBoundaryIsUpToDate(variableConsistencyParameterValue, attributesMask))
			calculateBoundary(variableConsistencyParameterValue, attributesMask);
		return boundary;
	}

	/** The boundary: the upper approximation less the lower one. */
	protected void calculateBoundary(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		int[] upper = getUpperApproximation(variableConsistencyParameterValue, attributesMask);
		int[] lower = getLowerApproximation(variableConsistencyParameterValue, attributesMask);
		boundary = SortedListsOperations.subtractListsOfNumbers(upper, lower);
		boundaryVCParameterValue = variableConsistencyParameterValue;
		boundaryAttributesMask = attributesMask != null ? attributesMask.clone() : null;
	}

	protected boolean storedLowerApproximationIsUpToDate(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		return lowerApproximation != null && lowerApproximationVCParameterValue == variableConsistencyParameterValue
				&& Arrays.equals(lowerApproximationAttributesMask, attributesMask);
	}

	protected boolean storedUpperApproximationIsUpToDate(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		return upperApproximation != null && upperApproximationVCParameterValue == variableConsistencyParameterValue
				&& Arrays.equals(upperApproximationAttributesMask, attributesMask);
	}

	protected boolean storedBoundaryIsUpToDate(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		return boundary != null && boundaryVCParameterValue == variableConsistencyParameterValue
				&& Arrays.equals(boundaryAttributesMask, attributesMask)
				&& storedLowerApproximationIsUpToDate(variableConsistencyParameterValue, attributesMask)
				&& storedUpperApproximationIsUpToDate(variableConsistencyParameterValue, attributesMask);
	}

	/** The objects of other entities let into the lower approximation's cones at the parameter. */
	public HashSet<Integer> getInconsistentExamplesForExtendedLowerApproximation(double variableConsistencyParameterValue)
	{
		return getInconsistentExamplesForExtendedLowerApproximation(variableConsistencyParameterValue, null);
	}

	public HashSet<Integer> getInconsistentExamplesForExtendedLowerApproximation(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		if (inconsistentExamplesForExtendedLowerApproximation == null || !storedLowerApproximationIsUpToDate(variableConsistencyParameterValue, attributesMask))
		{
			lowerApproximation = null;
			getLowerApproximation(variableConsistencyParameterValue, attributesMask);
		}
		return inconsistentExamplesForExtendedLowerApproximation != null ? inconsistentExamplesForExtendedLowerApproximation : new HashSet<Integer>();
	}

	public HashSet<Integer> getPOSRegionExamples()
	{
		return getPOSRegionExamples((byte[]) null);
	}

	public HashSet<Integer> getPOSRegionExamples(double variableConsistencyParameterValue)
	{
		return getPOSRegionExamples(variableConsistencyParameterValue, null);
	}

	public HashSet<Integer> getPOSRegionExamples(byte[] attributesMask)
	{
		return IntArray2IntegerHashSet.convert(getLowerApproximation(attributesMask));
	}

	public HashSet<Integer> getPOSRegionExamples(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		if (variableConsistencyParameterValueIsTheMostRestrictiveOne(variableConsistencyParameterValue))
			return getPOSRegionExamples(attributesMask);
		HashSet<Integer> result = IntArray2IntegerHashSet.convert(getLowerApproximation(variableConsistencyParameterValue, attributesMask));
		result.addAll(getInconsistentExamplesForExtendedLowerApproximation(variableConsistencyParameterValue, attributesMask));
		return result;
	}

	public HashSet<Integer> getNEGRegionExamples()
	{
		return getNEGRegionExamples((byte[]) null);
	}

	public HashSet<Integer> getNEGRegionExamples(double variableConsistencyParameterValue)
	{
		return getNEGRegionExamples(variableConsistencyParameterValue, null);
	}

	public HashSet<Integer> getBNDRegionExamples()
	{
		return getBNDRegionExamples(getTheMostRestrictiveVariableConsistencyParameterValue(), null);
	}

	public HashSet<Integer> getBNDRegionExamples(double variableConsistencyParameterValue)
	{
		return getBNDRegionExamples(variableConsistencyParameterValue, null);
	}

	public HashSet<Integer> getBNDRegionExamples(byte[] attributesMask)
	{
		return getBNDRegionExamples(getTheMostRestrictiveVariableConsistencyParameterValue(), attributesMask);
	}

	/** The objects in neither the POS nor the NEG region. */
	public HashSet<Integer> getBNDRegionExamples(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		HashSet<Integer> positive = getPOSRegionExamples(variableConsistencyParameterValue, attributesMask);
		HashSet<Integer> negative = getNEGRegionExamples(variableConsistencyParameterValue, attributesMask);
		HashSet<Integer> result = new HashSet<Integer>();
		for (int i = 0; i < memoryContainer.size(); i++)
			if (!positive.contains(i) && !negative.contains(i))
				result.add(i);
		return result;
	}

	/**
	 * @throws InvalidValueException for a parameter outside [0, 1] or a mask whose length is not
	 *         the number of attributes
	 */
	protected void validate(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		if (variableConsistencyParameterValue < 0.0 || variableConsistencyParameterValue > 1.0)
			throw new InvalidValueException("Variable consistency parameter value must be in [0, 1] range.");
		if (attributesMask != null && attributesMask.length != memoryContainer.getAttrCount())
			throw new InvalidValueException("Incorrect length of the mask for attributes.");
	}

	/**
	 * Whether an object whose indiscernibility granule holds inside objects of the entity enters the
	 * lower approximation at the parameter: here when their share (rough membership) reaches it.
	 */
	protected boolean acceptsGranule(int[] granule, int inside, double variableConsistencyParameterValue)
	{
		return (double) inside / granule.length >= variableConsistencyParameterValue;
	}

	/** The lower approximation of indiscernibility-based approaches: the objects whose granules are accepted; the other objects of their granules extend the POS region. */
	protected void calculateLowerApproximationByGranules(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		lowerApproximationVCParameterValue = variableConsistencyParameterValue;
		lowerApproximationAttributesMask = attributesMask != null ? attributesMask.clone() : null;
		inconsistentExamplesForExtendedLowerApproximation = new HashSet<Integer>();
		ArrayList<Integer> lower = new ArrayList<Integer>();
		for (int x : examples)
		{
			int[] granule = IndiscernibilityGranuleCalculator.findNumbersOfIndiscernibilityGranuleExamples(x, memoryContainer, attributesMask);
			int inside = 0;
			for (int y : granule)
				if (examplesSet.contains(y))
					inside++;
			if (acceptsGranule(granule, inside, variableConsistencyParameterValue))
			{
				lower.add(x);
				for (int y : granule)
					if (!examplesSet.contains(y))
						inconsistentExamplesForExtendedLowerApproximation.add(y);
			}
		}
		lowerApproximation = SortedListsOperations.convertArrayList2IntArray(lower);
	}

	/**
	 * Whether a granule or dominance cone holding quantity objects, quantityInEntity of them in this
	 * entity, confirms the entity: the entity's share in it exceeds the entity's share of all objects.
	 */
	protected boolean granuleDescriptionIsConfirmatory(int quantityInEntity, int quantity)
	{
		return (double) quantityInEntity / quantity > (double) examples.length / memoryContainer.size();
	}

	/** A shallow copy: the stored arrays and sets are shared. */
	@Override
	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new InternalError(e.toString());
		}
	}

	@Override
	public String toString()
	{
		return getDescription() + " (" + examples.length + " objects)";
	}
}
