package pl.prirolio.put.cs.idss.jrs.utilities;

import java.util.ArrayList;

/**
 * Operations on lists of numbers sorted ascending without repetitions; <b>null</b> stands for an
 * empty list.
 */
public final class SortedListsOperations
{
	private SortedListsOperations()
	{
	}

	/** The union of two lists, e.g. {0, 1} and {1, 4} give {0, 1, 4}. */
	public static int[] addListsOfNumbers(int[] first, int[] second)
	{
		return merge(first, second, true);
	}

	/** The numbers of the first list that are not in the second. */
	public static int[] subtractListsOfNumbers(int[] first, int[] second)
	{
		return merge(first, second, false);
	}

	/** The numbers of the list, in its order. */
	public static int[] convertArrayList2IntArray(ArrayList<Integer> list)
	{
		int[] result = new int[list.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = list.get(i);
		return result;
	}

	private static int[] merge(int[] first, int[] second, boolean keepSecond)
	{
		first = first == null ? new int[0] : first;
		second = second == null ? new int[0] : second;
		ArrayList<Integer> result = new ArrayList<Integer>();
		int i = 0, j = 0;
		while (i < first.length || j < second.length)
		{
			if (j == second.length || (i < first.length && first[i] < second[j]))
				result.add(first[i++]);
			else if (i == first.length || second[j] < first[i])
			{
				if (keepSecond)
					result.add(second[j]);
				j++;
			}
			else
			{
				if (keepSecond)
					result.add(first[i]);
				i++;
				j++;
			}
		}
		return convertArrayList2IntArray(result);
	}
}
