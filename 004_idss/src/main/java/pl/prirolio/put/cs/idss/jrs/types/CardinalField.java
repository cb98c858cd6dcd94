package pl.prirolio.put.cs.idss.jrs.types;

/**
 * A cardinal value: a non-negative integer, such as a number of an object.
 */
public class CardinalField extends IntegerField
{
	/** A known value 0. */
	public CardinalField()
	{
	}

	public CardinalField(int value)
	{
		super(value);
	}

	public boolean checkConstraints()
	{
		return unknown || get() >= 0;
	}
}
