/*
 * Stores copies of the two bounds as parts 0 and 1; the getters return those stored parts
 * themselves.
 */
package pl.prirolio.put.cs.idss.jrs.types;

/**
 * An interval between two simple values.
 */
public class IntervalField extends CompoundField
{
	public IntervalField(SimpleField left, SimpleField right)
	{
		super(left, right);
	}

	public SimpleField getLeft()
	{
		return parts[0];
	}

	public SimpleField getRight()
	{
		return parts[1];
	}
}
