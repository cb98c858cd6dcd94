package pl.prirolio.put.cs.idss.jrs.reducts;

import java.util.ArrayList;

/**
 * Finds the reducts of a discernibility list: the minimal sets of condition attributes (bit j
 * standing for attribute j) that share an attribute with every entry of the list. Candidate sets
 * are counted through in binary order, smaller sets first.
 */
public class BinaryCounter
{
	private final ArrayList<Integer> discernibilityList;
	private final int numberOfConditionAttributes;

	public BinaryCounter(ArrayList<Integer> discernibilityList, int numberOfConditionAttributes)
	{
		this.discernibilityList = discernibilityList;
		this.numberOfConditionAttributes = numberOfConditionAttributes;
	}

	/** @return the reducts as bit masks, from the smallest; the empty set alone when the list is empty */
	public ArrayList<Integer> generateReducts()
	{
		ArrayList<Integer> reducts = new ArrayList<Integer>();
		for (int size = 0; size <= numberOfConditionAttributes; size++)
			for (int set = 0; set < (1 << numberOfConditionAttributes); set++)
				if (Integer.bitCount(set) == size && hitsEveryEntry(set) && !containsReduct(set, reducts))
					reducts.add(set);
		return reducts;
	}

	private boolean hitsEveryEntry(int set)
	{
		for (int entry : discernibilityList)
			if ((entry & set) == 0)
				return false;
		return true;
	}

	private static boolean containsReduct(int set, ArrayList<Integer> reducts)
	{
		for (int reduct : reducts)
			if ((reduct & set) == reduct)
				return true;
		return false;
	}
}
