package pl.prirolio.put.cs.idss.jrs.types;

import java.util.Arrays;

import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;

/**
 * A value made of simple parts (a pair, an interval, a trapezoid). The field owns copies of its
 * parts. It is unknown when all parts are, known when all parts are, and partially known else.
 */
public abstract class CompoundField extends Field
{
	/** The parts; subclasses that keep their value otherwise leave it null. */
	protected SimpleField[] parts;

	protected CompoundField()
	{
	}

	protected CompoundField(SimpleField... parts)
	{
		this.parts = new SimpleField[parts.length];
		for (int i = 0; i < parts.length; i++)
			this.parts[i] = (SimpleField) parts[i].duplicate();
	}

	/** The parts themselves (not copies). */
	public SimpleField[] getParts()
	{
		return parts;
	}

	public void copy(Field field)
	{
		if (!isSimilarTo(field))
			throw new InvalidTypeException("Cannot copy " + field.getClass().getSimpleName() + " to " + getClass().getSimpleName() + ".");
		for (int i = 0; i < parts.length; i++)
			parts[i].copy(((CompoundField) field).parts[i]);
	}

	public Field duplicate()
	{
		try
		{
			CompoundField result = (CompoundField) clone();
			result.parts = new SimpleField[parts.length];
			for (int i = 0; i < parts.length; i++)
				result.parts[i] = (SimpleField) parts[i].duplicate();
			return result;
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
		if (field.getClass() != getClass() || ((CompoundField) field).parts.length != parts.length)
			return false;
		for (int i = 0; i < parts.length; i++)
			if (!parts[i].isSimilarTo(((CompoundField) field).parts[i]))
				return false;
		return true;
	}

	/** <b>null</b> when a part is unknown, 0 for an equal value; other values have no order. */
	public Integer compareTo_2(Field field)
	{
		if (isUnknown() != KNOWN || field.isUnknown() != KNOWN)
			return null;
		if (equals(field))
			return Integer.valueOf(0);
		throw new InvalidTypeException("Values of " + getClass().getSimpleName() + " have no order.");
	}

	public int isUnknown()
	{
		int state = parts[0].isUnknown();
		for (int i = 1; i < parts.length; i++)
			if (parts[i].isUnknown() != state)
				return PARTIALLY_KNOWN;
		return state;
	}

	public void setUnknown()
	{
		for (SimpleField part : parts)
			part.setUnknown();
	}

	public boolean checkConstraints()
	{
		for (SimpleField part : parts)
			if (!part.checkConstraints())
				return false;
		return true;
	}

	public boolean equals(Object object)
	{
		return object != null && object.getClass() == getClass() && Arrays.equals(parts, ((CompoundField) object).parts);
	}

	public int hashCode()
	{
		return Arrays.hashCode(parts);
	}

	public String toString()
	{
		if (isUnknown() == UNKNOWN)
			return UNKNOWN_TEXT;
		StringBuilder text = new StringBuilder("(");
		for (int i = 0; i < parts.length; i++)
			text.append(i > 0 ? ", " : "").append(parts[i]);
		return text.append(')').toString();
	}
}
