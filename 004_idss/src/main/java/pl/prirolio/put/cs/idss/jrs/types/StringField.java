/*
 * Holds a text that cannot be null when constructed; order, hash and text come from the String
 * itself.
 */
package pl.prirolio.put.cs.idss.jrs.types;

/**
 * A text value, ordered lexicographically.
 */
public class StringField extends SimpleField
{
	private String value;

	public StringField(String value)
	{
		if (value == null)
			throw new NullPointerException("Value cannot be null.");
		this.value = value;
	}

	public String get()
	{
		return value;
	}

	protected int compareKnown(SimpleField field)
	{
		// String.compareTo compares UTF-16 code units, so case matters: "B" sorts before "a".
		return value.compareTo(((StringField) field).value);
	}

	protected int knownHashCode()
	{
		return value.hashCode();
	}

	protected String knownToString()
	{
		return value;
	}

	protected void copyKnown(SimpleField field)
	{
		value = ((StringField) field).value;
	}
}
