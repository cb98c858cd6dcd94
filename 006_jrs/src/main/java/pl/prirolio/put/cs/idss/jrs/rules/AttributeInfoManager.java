package pl.prirolio.put.cs.idss.jrs.rules;

import java.util.Hashtable;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDescription;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainersDescriptions;

/**
 * One AttributeInfo per attribute of a table (the same object each time), with the meanings and
 * Lorenz quantities of the table's stored description, if it has one.
 */
public class AttributeInfoManager
{
	private final AttributeInfo[] attributeInfos;

	public AttributeInfoManager(MemoryContainer memoryContainer)
	{
		MemoryContainerDescription description = MemoryContainersDescriptions.retrieveDescription(memoryContainer);
		int[] meanings = description == null ? null : description.getAttributesMeaningsDescriptions().getAllAttributesMeaningsDescriptions();
		Hashtable<Integer, Integer> quantities = description == null ? null : description.getQuantitiesOfAddedMinimalValuesForLorenzEvaluationSpace();
		attributeInfos = new AttributeInfo[memoryContainer.getAttrCount()];
		for (int i = 0; i < attributeInfos.length; i++)
			attributeInfos[i] = new AttributeInfo(i, memoryContainer.getAttribute(i), meanings != null && i < meanings.length ? meanings[i] : 0,
					quantities != null && quantities.containsKey(i) ? quantities.get(i).intValue() : -1);
	}

	public AttributeInfo getAttributeInfo(int attributeNumber)
	{
		return attributeInfos[attributeNumber];
	}
}
