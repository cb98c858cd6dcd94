package pl.prirolio.put.cs.idss.jrs.utilities;

import gnu.trove.TIntHashSet;

/**
 * An array of numbers as a set of primitive numbers (<b>null</b> gives an empty set).
 */
public final class JmafIntArray2IntegerHashSet
{
	private JmafIntArray2IntegerHashSet()
	{
	}

	public static TIntHashSet convert(int[] numbers)
	{
		return numbers == null ? new TIntHashSet() : new TIntHashSet(numbers);
	}
}
