package pl.prirolio.put.cs.idss.jrs.dominance;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;

/**
 * Dominance cones for the rule inducer that follows the outside library's conventions; they are
 * the cones of {@link DominanceConeCalculator}.
 */
public final class JmafDominanceConeCalculator
{
	private JmafDominanceConeCalculator()
	{
	}

	public static int[] findNumbersOfDominanceConeExamples(int exampleNumber, MemoryContainer memoryContainer, int coneType)
	{
		return DominanceConeCalculator.findNumbersOfDominanceConeExamples(exampleNumber, memoryContainer, coneType, null);
	}
}
