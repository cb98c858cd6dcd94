package pl.prirolio.put.cs.idss.jrs.indiscernibility;

import java.util.ArrayList;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.utilities.SortedListsOperations;

/**
 * Indiscernibility granules: the objects with the same values as a given one on every active
 * condition attribute selected by the mask (null: all; left out where the mask holds 0). An
 * unknown value equals only an unknown value.
 */
public final class IndiscernibilityGranuleCalculator
{
	private IndiscernibilityGranuleCalculator()
	{
	}

	/** @return the ascending numbers of the objects indiscernible from x (x included) */
	public static int[] findNumbersOfIndiscernibilityGranuleExamples(int exampleNumber, MemoryContainer memoryContainer, byte[] attributesMask)
	{
		ArrayList<Integer> granule = new ArrayList<Integer>();
		for (int y = 0; y < memoryContainer.size(); y++)
		{
			boolean same = true;
			for (int i = 0; same && i < memoryContainer.getAttrCount(); i++)
			{
				Attribute attribute = memoryContainer.getAttribute(i);
				if (attribute.getActive() && attribute.getKind() == Attribute.KIND_CONDITION && (attributesMask == null || attributesMask[i] != 0))
					same = memoryContainer.getExample(y).getField(i).equals(memoryContainer.getExample(exampleNumber).getField(i));
			}
			if (same)
				granule.add(y);
		}
		return SortedListsOperations.convertArrayList2IntArray(granule);
	}
}
