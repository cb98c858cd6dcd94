package pl.prirolio.put.cs.idss.jrs.approximations;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Field;

/**
 * A decision class approximated by the monotonic VC-IRSA with the inconsistency measure epsilon
 * and a threshold t in [0, 1] (0: classical): an object of the class is in the lower approximation
 * when the objects outside the class in its granule are at most t of all objects outside the
 * class; where the granule description must be confirmatory, the class's share in the granule must
 * moreover exceed its share of all objects.
 */
public class MonotonicDecisionClass extends DecisionClass
{
	public MonotonicDecisionClass(int decisionAttributeNumber, Field basicClass, MemoryContainer memoryContainer)
	{
		super(decisionAttributeNumber, basicClass, memoryContainer);
	}

	public MonotonicDecisionClass(int decisionAttributeNumber, Field basicClass, MemoryContainer memoryContainer, boolean oppositeSet)
	{
		super(decisionAttributeNumber, basicClass, memoryContainer, oppositeSet);
	}

	@Override
	protected DecisionClass createDecisionClass(int decisionAttributeNumber, Field basicClass, MemoryContainer memoryContainer, boolean oppositeSet)
	{
		return new MonotonicDecisionClass(decisionAttributeNumber, basicClass, memoryContainer, oppositeSet);
	}

	/** Whether a granule description must be confirmatory for the lower approximation. */
	protected boolean verifyIfGranuleDescriptionIsConfirmatory()
	{
		return false;
	}

	@Override
	public double getTheMostRestrictiveVariableConsistencyParameterValue()
	{
		return 0.0;
	}

	@Override
	public boolean variableConsistencyParameterValueIsTheMostRestrictiveOne(double variableConsistencyParameterValue)
	{
		return variableConsistencyParameterValue == 0.0;
	}

	@Override
	protected boolean acceptsGranule(int[] granule, int inside, double variableConsistencyParameterValue)
	{
		return (double) (granule.length - inside) / (memoryContainer.size() - examples.length) <= variableConsistencyParameterValue
				&& (!verifyIfGranuleDescriptionIsConfirmatory() || granuleDescriptionIsConfirmatory(inside, granule.length));
	}

	@Override
	protected void calculateLowerApproximation(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		calculateLowerApproximationByGranules(variableConsistencyParameterValue, attributesMask);
	}
}
