package pl.prirolio.put.cs.idss.jrs.core.mem;

/**
 * Holds the test table that rules are checked against.
 */
public final class TestMemoryContainerDeliverer
{
	private static MemoryContainer testMemoryContainer;

	private TestMemoryContainerDeliverer()
	{
	}

	/** The test table, or <b>null</b> when none is set. */
	public static MemoryContainer getTestMemoryContainer()
	{
		return testMemoryContainer;
	}

	public static void setTestMemoryContainer(MemoryContainer container)
	{
		testMemoryContainer = container;
	}
}
