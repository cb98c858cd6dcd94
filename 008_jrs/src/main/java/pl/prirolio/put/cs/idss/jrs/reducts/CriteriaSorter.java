package pl.prirolio.put.cs.idss.jrs.reducts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Orders the entries of a discernibility list (bit masks of condition attributes) from the fewest
 * attributes to the most, and drops each entry that holds an earlier one, since a set sharing an
 * attribute with the smaller entry shares one with the larger too.
 */
public class CriteriaSorter
{
	public CriteriaSorter()
	{
	}

	/** @param numberOfConditionAttributes the number of bits that count in each entry */
	public ArrayList<Integer> sort(int numberOfConditionAttributes, ArrayList<Integer> entries)
	{
		final int bits = numberOfConditionAttributes >= 32 ? -1 : (1 << numberOfConditionAttributes) - 1;
		ArrayList<Integer> sorted = new ArrayList<Integer>();
		for (int entry : entries)
			sorted.add(entry & bits);
		Collections.sort(sorted, new Comparator<Integer>()
		{
			public int compare(Integer a, Integer b)
			{
				return Integer.bitCount(a) != Integer.bitCount(b) ? Integer.bitCount(a) - Integer.bitCount(b) : a.compareTo(b);
			}
		});
		ArrayList<Integer> result = new ArrayList<Integer>();
		for (int entry : sorted)
		{
			boolean absorbed = false;
			for (int kept : result)
				absorbed |= (kept & entry) == kept;
			if (!absorbed)
				result.add(entry);
		}
		return result;
	}
}
