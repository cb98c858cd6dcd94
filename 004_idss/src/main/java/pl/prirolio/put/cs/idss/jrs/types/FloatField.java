package pl.prirolio.put.cs.idss.jrs.types;

import pl.prirolio.put.cs.idss.jrs.Settings;
import pl.prirolio.put.cs.idss.jrs.utilities.DoubleRounding;

/**
 * A real value (infinities included). Its text is rounded to <code>Settings.precision</code>
 * decimal places when that setting is not negative.
 */
public class FloatField extends SimpleField
{
	private double value;

	/** A known value 0. */
	public FloatField()
	{
	}

	public FloatField(double value)
	{
		this.value = value;
	}

	public static FloatField valueOf(double value)
	{
		return new FloatField(value);
	}

	public double get()
	{
		return value;
	}

	/** Sets the value and makes it known. */
	public void set(double value)
	{
		this.value = value;
		unknown = false;
	}

	protected int compareKnown(SimpleField field)
	{
		double other = ((FloatField) field).value;
		return value < other ? -1 : (value > other ? 1 : 0);
	}

	protected int knownHashCode()
	{
		// 0.0 and -0.0 are equal, so they must hash alike.
		return Double.hashCode(value + 0.0);
	}

	protected String knownToString()
	{
		int precision = Settings.getInstance().precision;
		return String.valueOf(precision >= 0 ? DoubleRounding.round(value, precision) : value);
	}

	protected void copyKnown(SimpleField field)
	{
		value = ((FloatField) field).value;
	}
}
