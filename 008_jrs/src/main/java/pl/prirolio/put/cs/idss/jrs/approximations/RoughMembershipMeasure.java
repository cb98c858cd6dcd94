package pl.prirolio.put.cs.idss.jrs.approximations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import pl.prirolio.put.cs.idss.imbalanced.HVDMetric;
import pl.prirolio.put.cs.idss.jrs.dominance.DominanceConeCalculator;
import pl.prirolio.put.cs.idss.jrs.indiscernibility.IndiscernibilityGranuleCalculator;

/**
 * Consistency of an object as its rough membership: for each decision class (or union) holding the
 * object, the share of the class in the object's indiscernibility granule (or in its dominance
 * cone, D+ for an upward union and D- for a downward one); the consistency is the least of them.
 * With an HVDM metric the granule or cone is cut to the object's nearest objects (as many as
 * {@link #getNumHVDMObjects()}, when positive).
 */
public class RoughMembershipMeasure extends ConsistencyMeasure
{
	public RoughMembershipMeasure()
	{
	}

	@Override
	public double getConsistency(DecisionClassContainer decisionClassContainer, int exampleIndex)
	{
		return getConsistency(decisionClassContainer, null, exampleIndex);
	}

	@Override
	public double getConsistency(UnionContainer unionContainer, int exampleIndex)
	{
		return getConsistency(unionContainer, null, exampleIndex);
	}

	@Override
	public double getConsistency(DecisionClassContainer decisionClassContainer, HVDMetric hvdm, int exampleIndex)
	{
		int[] granule = IndiscernibilityGranuleCalculator.findNumbersOfIndiscernibilityGranuleExamples(exampleIndex, decisionClassContainer.getMemoryContainer(), null);
		double consistency = 1.0;
		for (ApproximatedEntity decisionClass : decisionClassContainer.getDecisionClasses())
			if (decisionClass.containsExample(exampleIndex))
				consistency = Math.min(consistency, getConsistency(nearest(granule, hvdm, exampleIndex), decisionClass));
		return consistency;
	}

	@Override
	public double getConsistency(UnionContainer unionContainer, HVDMetric hvdm, int exampleIndex)
	{
		double consistency = 1.0;
		for (Union[] unions : new Union[][] { unionContainer.getUpwardUnions(), unionContainer.getDownwardUnions() })
			for (Union union : unions)
				if (union.containsExample(exampleIndex))
				{
					int[] cone = DominanceConeCalculator.findNumbersOfDominanceConeExamples(exampleIndex, unionContainer.getMemoryContainer(), union.getType());
					consistency = Math.min(consistency, getConsistency(nearest(cone, hvdm, exampleIndex), union));
				}
		return consistency;
	}

	/** The consistency of an object whose granule or cone is the neighbourhood, with the entity holding it. */
	protected double getConsistency(HashSet<Integer> neighbourhood, ApproximatedEntity entity)
	{
		int inside = 0;
		for (int y : neighbourhood)
			if (entity.containsExample(y))
				inside++;
		return (double) inside / neighbourhood.size();
	}

	/** The objects of the set among the object's nearest ones by the metric (all of them without a metric). */
	private HashSet<Integer> nearest(int[] objects, HVDMetric hvdm, int exampleIndex)
	{
		ArrayList<DistanceElement> elements = new ArrayList<DistanceElement>();
		for (int y : objects)
			elements.add(new DistanceElement(y, hvdm == null ? 0.0 : hvdm.calculateDistance(exampleIndex, y)));
		Collections.sort(elements, new DistanceElementsComparator());
		int quantity = hvdm == null || numHVDMObjects <= 0 ? elements.size() : Math.min(numHVDMObjects, elements.size());
		HashSet<Integer> result = new HashSet<Integer>();
		for (int i = 0; i < quantity; i++)
			result.add(elements.get(i).index);
		result.add(exampleIndex);
		return result;
	}
}
