package pl.prirolio.put.cs.idss.jrs.core.mem;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The descriptions of tables in memory, kept per table (object), as long as the table is in use.
 */
public final class MemoryContainersDescriptions
{
	private static final Map<MemoryContainer, MemoryContainerDescription> descriptions = new WeakHashMap<MemoryContainer, MemoryContainerDescription>();

	private MemoryContainersDescriptions()
	{
	}

	public static boolean containsDescription(MemoryContainer memoryContainer)
	{
		return descriptions.containsKey(memoryContainer);
	}

	/** @return null when the table has none */
	public static MemoryContainerDescription retrieveDescription(MemoryContainer memoryContainer)
	{
		return descriptions.get(memoryContainer);
	}

	public static void storeDescription(MemoryContainer memoryContainer, MemoryContainerDescription description)
	{
		descriptions.put(memoryContainer, description);
	}

	/** Stores a description of the type and evaluation space with every attribute regular. */
	public static MemoryContainerDescription createAndStoreBasicDescription(MemoryContainer memoryContainer, int containerType, int evaluationSpaceUsed)
	{
		MemoryContainerDescription description = new MemoryContainerDescription(containerType, evaluationSpaceUsed,
				new AttributesMeaningsDescriptions(new int[memoryContainer.getAttrCount()]), null, null, null);
		storeDescription(memoryContainer, description);
		return description;
	}
}
