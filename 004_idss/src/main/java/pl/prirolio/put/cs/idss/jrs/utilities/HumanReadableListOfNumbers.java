/*
 * Sorts the set and joins runs of consecutive numbers into ranges.
 */
package pl.prirolio.put.cs.idss.jrs.utilities;

import java.util.Set;
import java.util.TreeSet;

/**
 * Sets of numbers as short text: ascending, with runs of consecutive numbers as ranges, e.g.
 * "1-3, 5".
 */
public final class HumanReadableListOfNumbers
{
	private HumanReadableListOfNumbers()
	{
	}

	public static String getIntegerHashSetAsText(Set<Integer> numbers)
	{
		StringBuilder text = new StringBuilder();
		Integer start = null, last = null;
		// Trace for {5, 1, 2, 3}: sorted as 1, 2, 3, 5; 2 and 3 extend the run started by 1, then
		// 5 flushes "1-3", and the final flush adds ", 5". An empty set gives "".
		for (Integer number : new TreeSet<Integer>(numbers))
		{
			if (last != null && number == last + 1)
			{
				last = number;
				continue;
			}
			append(text, start, last);
			start = last = number;
		}
		append(text, start, last);
		return text.toString();
	}

	private static void append(StringBuilder text, Integer start, Integer last)
	{
		if (start == null)
			return;
		text.append(text.length() > 0 ? ", " : "").append(start);
		// A run of a single number is written alone, without a range.
		if (!last.equals(start))
			text.append('-').append(last);
	}
}
