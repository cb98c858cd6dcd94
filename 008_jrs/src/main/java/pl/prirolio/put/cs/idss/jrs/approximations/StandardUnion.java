package pl.prirolio.put.cs.idss.jrs.approximations;

import java.util.ArrayList;
import java.util.HashSet;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.dominance.DominanceConeCalculator;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.utilities.SortedListsOperations;

/**
 * A union approximated by VC-DRSA with the rough membership (confidence) measure and a
 * consistency level l in [0, 1] (1: classical DRSA): an object of the union is in the lower
 * approximation when the objects of the union make at least l of its dominance cone (neutral
 * objects left out of the count). The objects of the opposite union in the cones of the accepted
 * objects extend the POS region.
 * <p>
 * The calculation method (a process-wide setting) decides the upper approximation: 2 ("new") takes
 * all objects less the lower approximation of the opposite union of the adjacent class; 3 ("old")
 * takes the objects in whose opposite cone the union makes more than 1 - l.
 */
public class StandardUnion extends Union
{
	public static final int NEW_VCDRSA_CALCULATION_METHOD = 2;
	public static final int OLD_VCDRSA_CALCULATION_METHOD = 3;

	private static int VCDRSACalculationMethod = NEW_VCDRSA_CALCULATION_METHOD;

	public StandardUnion(int type, int decisionCriterionNumber, Field basicClass, MemoryContainer memoryContainer)
	{
		super(type, decisionCriterionNumber, basicClass, memoryContainer);
	}

	public static int getVCDRSACalculationMethod()
	{
		return VCDRSACalculationMethod;
	}

	/** @throws InvalidValueException for a method other than 2 and 3 */
	public static void setVCDRSACalculationMethod(int method)
	{
		if (method != NEW_VCDRSA_CALCULATION_METHOD && method != OLD_VCDRSA_CALCULATION_METHOD)
			throw new InvalidValueException("Incorrect VC-DRSA calculation method.");
		VCDRSACalculationMethod = method;
	}

	@Override
	protected Union createUnion(int type, int decisionCriterionNumber, Field basicClass, MemoryContainer memoryContainer)
	{
		return new StandardUnion(type, decisionCriterionNumber, basicClass, memoryContainer);
	}

	@Override
	protected int currentMeasure()
	{
		return VCDRSACalculationMethod;
	}

	@Override
	public double getTheMostRestrictiveVariableConsistencyParameterValue()
	{
		return 1.0;
	}

	@Override
	public boolean variableConsistencyParameterValueIsTheMostRestrictiveOne(double variableConsistencyParameterValue)
	{
		return variableConsistencyParameterValue == 1.0;
	}

	/** The share of the union's objects among the objects of the cone that belong to the union or its opposite. */
	protected double getRoughMembership(int[] cone, HashSet<Integer> members)
	{
		int inside = 0, counted = 0;
		for (int y : cone)
			if (members.contains(y) || exampleBelongsToOppositeUnion(y))
			{
				counted++;
				if (members.contains(y))
					inside++;
			}
		return counted == 0 ? 0.0 : (double) inside / counted;
	}

	@Override
	protected void calculateLowerApproximation(double consistencyLevel, byte[] attributesMask)
	{
		lowerApproximationVCParameterValue = consistencyLevel;
		lowerApproximationAttributesMask = attributesMask != null ? attributesMask.clone() : null;
		inconsistentExamplesForExtendedLowerApproximation = new HashSet<Integer>();
		ArrayList<Integer> lower = new ArrayList<Integer>();
		for (int x : examples)
		{
			int[] cone = findLowerApproximationCone(x, attributesMask);
			if (getRoughMembership(cone, examplesSet) >= consistencyLevel)
			{
				lower.add(x);
				for (int y : cone)
					if (exampleBelongsToOppositeUnion(y))
						inconsistentExamplesForExtendedLowerApproximation.add(y);
			}
		}
		lowerApproximation = SortedListsOperations.convertArrayList2IntArray(lower);
	}

	@Override
	protected void calculateUpperApproximation(double consistencyLevel, byte[] attributesMask)
	{
		if (VCDRSACalculationMethod == NEW_VCDRSA_CALCULATION_METHOD)
		{
			super.calculateUpperApproximation(consistencyLevel, attributesMask);
			return;
		}
		ArrayList<Integer> upper = new ArrayList<Integer>();
		for (int x = 0; x < memoryContainer.size(); x++)
			if (getRoughMembership(DominanceConeCalculator.findNumbersOfDominanceConeExamples(x, memoryContainer, 1 - type, attributesMask), examplesSet) > 1.0 - consistencyLevel)
				upper.add(x);
		upperApproximation = SortedListsOperations.convertArrayList2IntArray(upper);
		upperApproximationVCParameterValue = consistencyLevel;
		upperApproximationAttributesMask = attributesMask != null ? attributesMask.clone() : null;
	}
}
