package pl.prirolio.put.cs.idss.jrs.pct;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainerDescription;
import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainersDescriptions;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;
import pl.prirolio.put.cs.idss.jrs.types.CardinalField;
import pl.prirolio.put.cs.idss.jrs.types.PairField;

/**
 * Recognises pairwise comparison tables (PCTs, as {@link InformationTable2PCTConverter} makes them).
 */
public final class PCTDetector
{
	private PCTDetector()
	{
	}

	/** The index of the attribute holding, for each row, the pair of the numbers of the two objects compared. */
	public static int getIndexOfPairOfExamplesNumbers()
	{
		return 0;
	}

	/**
	 * Whether the table is a PCT: its description says so, or (a table without a description, e.g.
	 * read from a file) its attribute at {@link #getIndexOfPairOfExamplesNumbers()} is a
	 * description attribute holding pairs of cardinal numbers.
	 */
	public static boolean isPCT(MemoryContainer memoryContainer)
	{
		MemoryContainerDescription description = MemoryContainersDescriptions.retrieveDescription(memoryContainer);
		if (description != null)
			return description.getContainerType() == MemoryContainerDescription.PCT;
		int index = getIndexOfPairOfExamplesNumbers();
		if (memoryContainer.getAttrCount() <= index)
			return false;
		Attribute attribute = memoryContainer.getAttribute(index);
		return attribute.getKind() == Attribute.KIND_DESCRIPTION && attribute.getInitialValue() instanceof PairField
				&& ((PairField) attribute.getInitialValue()).getFirstElement() instanceof CardinalField;
	}
}
