package pl.prirolio.put.cs.idss.jrs.utilities;

import java.util.HashSet;

/**
 * An array of numbers as a set (<b>null</b> gives an empty set).
 */
public final class IntArray2IntegerHashSet
{
	private IntArray2IntegerHashSet()
	{
	}

	public static HashSet<Integer> convert(int[] numbers)
	{
		HashSet<Integer> result = new HashSet<Integer>();
		for (int i = 0; numbers != null && i < numbers.length; i++)
			result.add(numbers[i]);
		return result;
	}
}
