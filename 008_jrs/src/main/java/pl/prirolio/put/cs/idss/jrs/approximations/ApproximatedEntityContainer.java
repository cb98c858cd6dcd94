package pl.prirolio.put.cs.idss.jrs.approximations;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerAttrManager;
import pl.prirolio.put.cs.idss.jrs.utilities.SortedListsOperations;

/**
 * The approximated entities (decision classes or unions) of one decision attribute of a table.
 */
public abstract class ApproximatedEntityContainer
{
	protected MemoryContainer memoryContainer;

	public MemoryContainer getMemoryContainer()
	{
		return memoryContainer;
	}

	/** @throws InvalidValueException when the table has not exactly one active decision attribute */
	protected static int getNumberOfTheOnlyActiveDecisionAttribute(MemoryContainer memoryContainer)
	{
		int number = MemoryContainerAttrManager.getNumberOfTheOnlyActiveDecisionAttribute(memoryContainer);
		if (number < 0)
			throw new InvalidValueException("Memory container must have exactly one active decision attribute.");
		return number;
	}

	/** The share of all objects that lie in no boundary: |U - union of the boundaries| / |U|. */
	protected double getQualityOfApproximation(ApproximatedEntity[] entities, double variableConsistencyParameterValue, byte[] attributesMask)
	{
		int[] boundaries = null;
		for (ApproximatedEntity entity : entities)
			boundaries = SortedListsOperations.addListsOfNumbers(boundaries, entity.getBoundary(variableConsistencyParameterValue, attributesMask));
		return (double) (memoryContainer.size() - (boundaries == null ? 0 : boundaries.length)) / memoryContainer.size();
	}
}
