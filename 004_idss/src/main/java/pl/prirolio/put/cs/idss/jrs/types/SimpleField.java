package pl.prirolio.put.cs.idss.jrs.types;

import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;

/**
 * A single value (integer, cardinal, float, string or enumeration), ordered by its natural order.
 * In <code>compareTo</code> an unknown value equals another unknown value and is lower than any
 * known one; <code>compareTo_2</code> gives <b>null</b> when either value is unknown.
 */
public abstract class SimpleField extends Field implements Comparable<SimpleField>
{
	/** Whether the value is unknown. */
	protected boolean unknown = false;

	/** Compares two known values of the same type. */
	protected abstract int compareKnown(SimpleField field);

	/** Hash code of the known value. */
	protected abstract int knownHashCode();

	/** Text of the known value. */
	protected abstract String knownToString();

	/** Takes over the value of a known field of the same type. */
	protected abstract void copyKnown(SimpleField field);

	public int compareTo(SimpleField field)
	{
		if (unknown || field.unknown)
			return (unknown ? 0 : 1) - (field.unknown ? 0 : 1);
		checkType(field);
		return compareKnown(field);
	}

	public Integer compareTo_2(Field field)
	{
		if (isUnknown() != KNOWN || field.isUnknown() != KNOWN)
			return null;
		if (!(field instanceof SimpleField))
			throw new InvalidTypeException("Cannot compare " + getClass().getSimpleName() + " with " + field.getClass().getSimpleName() + ".");
		return Integer.valueOf(Integer.signum(compareTo((SimpleField) field)));
	}

	public void copy(Field field)
	{
		if (field == null)
			throw new NullPointerException("Field cannot be null.");
		checkType(field);
		unknown = ((SimpleField) field).unknown;
		if (!unknown)
			copyKnown((SimpleField) field);
	}

	public Field duplicate()
	{
		try
		{
			return (Field) clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new InternalError(e.toString());
		}
	}

	public boolean isSimilarTo(Field field)
	{
		if (field == null)
			throw new NullPointerException("Field cannot be null.");
		return field.getClass() == getClass();
	}

	public int isUnknown()
	{
		return unknown ? UNKNOWN : KNOWN;
	}

	public void setUnknown()
	{
		unknown = true;
	}

	public boolean checkConstraints()
	{
		return true;
	}

	public boolean equals(Object object)
	{
		if (object == null || object.getClass() != getClass())
			return false;
		SimpleField field = (SimpleField) object;
		return unknown == field.unknown && (unknown || compareKnown(field) == 0);
	}

	public int hashCode()
	{
		return unknown ? getClass().hashCode() : knownHashCode();
	}

	public String toString()
	{
		return unknown ? UNKNOWN_TEXT : knownToString();
	}

	private void checkType(Field field)
	{
		// An integer compares with a cardinal (its subclass); other types don't mix.
		if (!field.getClass().isInstance(this) && !getClass().isInstance(field))
			throw new InvalidTypeException("Cannot compare " + getClass().getSimpleName() + " with " + field.getClass().getSimpleName() + ".");
	}
}
