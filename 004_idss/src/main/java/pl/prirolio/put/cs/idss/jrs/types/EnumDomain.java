package pl.prirolio.put.cs.idss.jrs.types;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ordered labels of an enumeration; the position of a label is its index. A domain is shared
 * by the values of an attribute, so a label added later is seen by all of them.
 */
public class EnumDomain
{
	private final List<String> names = new ArrayList<String>();

	public EnumDomain()
	{
	}

	public EnumDomain(String[] names)
	{
		this.names.addAll(Arrays.asList(names));
	}

	/** Appends a label; its index is the size before the call. */
	public void addElement(String name)
	{
		names.add(name);
	}

	public String getName(int index)
	{
		return names.get(index);
	}

	/** Index of the label, or -1 when the domain lacks it. */
	public int getIndex(String name)
	{
		return names.indexOf(name);
	}

	public int size()
	{
		return names.size();
	}

	/** Two domains are equal when they hold the same labels in the same order. */
	public boolean equals(Object object)
	{
		return object instanceof EnumDomain && names.equals(((EnumDomain) object).names);
	}

	public int hashCode()
	{
		return names.hashCode();
	}

	public String toString()
	{
		return names.toString();
	}
}
