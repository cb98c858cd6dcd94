/*
 * Keeps one identifier string per container; storing again for the same container replaces its
 * identifier.
 */
package pl.prirolio.put.cs.idss.jrs.core.mem;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The identifier (see <code>utilities.Project</code>) of each table in memory.
 */
public final class MemoryContainersUniqueIdentifiers
{
	/**
	 * Weak keys let an entry go once its container is no longer referenced; the synchronized
	 * wrapper allows stores from several threads.
	 */
	private static final Map<MemoryContainer, String> ids = Collections.synchronizedMap(new WeakHashMap<MemoryContainer, String>());

	private MemoryContainersUniqueIdentifiers()
	{
	}

	public static void storeMemoryContainerAndIdPair(MemoryContainer container, String id)
	{
		ids.put(container, id);
	}
}
