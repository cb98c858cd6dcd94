package pl.prirolio.put.cs.idss.jrs.approximations;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Field;

/**
 * A decision class approximated by VC-IRSA with the rough membership measure and a consistency
 * level l in [0, 1] (1: classical): an object of the class is in the lower approximation when the
 * class makes at least l of its indiscernibility granule.
 */
public class StandardDecisionClass extends DecisionClass
{
	public StandardDecisionClass(int decisionAttributeNumber, Field basicClass, MemoryContainer memoryContainer)
	{
		super(decisionAttributeNumber, basicClass, memoryContainer);
	}

	public StandardDecisionClass(int decisionAttributeNumber, Field basicClass, MemoryContainer memoryContainer, boolean oppositeSet)
	{
		super(decisionAttributeNumber, basicClass, memoryContainer, oppositeSet);
	}

	@Override
	protected DecisionClass createDecisionClass(int decisionAttributeNumber, Field basicClass, MemoryContainer memoryContainer, boolean oppositeSet)
	{
		return new StandardDecisionClass(decisionAttributeNumber, basicClass, memoryContainer, oppositeSet);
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

	@Override
	protected void calculateLowerApproximation(double variableConsistencyParameterValue, byte[] attributesMask)
	{
		calculateLowerApproximationByGranules(variableConsistencyParameterValue, attributesMask);
	}
}
