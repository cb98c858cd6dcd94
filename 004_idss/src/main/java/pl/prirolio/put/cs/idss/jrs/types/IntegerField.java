/*
 * Holds an int; SimpleField handles the unknown state and calls the hooks here only for known
 * values.
 */
package pl.prirolio.put.cs.idss.jrs.types;

/**
 * An integer value.
 */
public class IntegerField extends SimpleField
{
	private int value;

	/** A known value 0. */
	public IntegerField()
	{
	}

	public IntegerField(int value)
	{
		this.value = value;
	}

	public int get()
	{
		return value;
	}

	/** Sets the value and makes it known. */
	public void set(int value)
	{
		this.value = value;
		unknown = false;
	}

	protected int compareKnown(SimpleField field)
	{
		// Integer.compare avoids the overflow a subtraction would give, e.g. Integer.MIN_VALUE
		// minus 1.
		return Integer.compare(value, ((IntegerField) field).value);
	}

	protected int knownHashCode()
	{
		return value;
	}

	protected String knownToString()
	{
		return Integer.toString(value);
	}

	protected void copyKnown(SimpleField field)
	{
		value = ((IntegerField) field).value;
	}
}
