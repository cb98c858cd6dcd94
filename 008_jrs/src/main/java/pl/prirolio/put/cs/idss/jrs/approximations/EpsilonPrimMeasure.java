package pl.prirolio.put.cs.idss.jrs.approximations;

import java.util.HashSet;

/**
 * Consistency of an object by the inconsistency measure epsilon': for a decision class (or union)
 * holding the object, the objects of its granule (or dominance cone) that belong to the opposite
 * class or union, divided by the size of the class; the consistency is 1 less the greatest such
 * value (not below 0). Neighbourhoods as in {@link RoughMembershipMeasure}.
 */
public class EpsilonPrimMeasure extends RoughMembershipMeasure
{
	public EpsilonPrimMeasure()
	{
	}

	@Override
	protected double getConsistency(HashSet<Integer> neighbourhood, ApproximatedEntity entity)
	{
		int opposite = 0;
		for (int y : neighbourhood)
			if (!entity.containsExample(y) && !(entity instanceof Union && ((Union) entity).getNeutralExamplesSet().contains(y)))
				opposite++;
		return Math.max(0.0, 1.0 - (double) opposite / entity.size());
	}
}
