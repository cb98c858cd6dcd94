package pl.prirolio.put.cs.idss.jrs.dominance;

import pl.prirolio.put.cs.idss.jrs.core.mem.MemoryContainer;
import pl.prirolio.put.cs.idss.jrs.types.Field;

/**
 * Pareto dominance between the objects of an information table, on its active condition
 * criteria (values compared as in {@link DominanceConeCalculator}).
 */
public final class ParetoDominanceCalculator
{
	/** Results of {@link #checkDominance(int, int, MemoryContainer)}. */
	public static final int EQUAL = 0, FIRST_DOMINATES = 1, SECOND_DOMINATES = 2, INCOMPARABLE = 3;
	/** Results of {@link #checkDominance(Field, Field, int)}. */
	public static final int VALUES_EQUAL = 10, FIRST_BETTER = 11, FIRST_WORSE = 12, VALUES_INCOMPARABLE = 13;

	private ParetoDominanceCalculator()
	{
	}

	/** Whether object x is at least as good as object y on every criterion. */
	public static boolean dominates(int x, int y, MemoryContainer memoryContainer)
	{
		return DominanceConeCalculator.dominates(x, y, memoryContainer, null);
	}

	/** @return EQUAL, FIRST_DOMINATES (x dominates y), SECOND_DOMINATES or INCOMPARABLE */
	public static int checkDominance(int x, int y, MemoryContainer memoryContainer)
	{
		boolean xy = dominates(x, y, memoryContainer), yx = dominates(y, x, memoryContainer);
		return xy ? (yx ? EQUAL : FIRST_DOMINATES) : (yx ? SECOND_DOMINATES : INCOMPARABLE);
	}

	/** @return VALUES_EQUAL, FIRST_BETTER, FIRST_WORSE or VALUES_INCOMPARABLE for two values of one criterion */
	public static int checkDominance(Field a, Field b, int preferenceType)
	{
		boolean ab = DominanceConeCalculator.atLeastAsGood(a, b, preferenceType), ba = DominanceConeCalculator.atLeastAsGood(b, a, preferenceType);
		return ab ? (ba ? VALUES_EQUAL : FIRST_BETTER) : (ba ? FIRST_WORSE : VALUES_INCOMPARABLE);
	}
}
