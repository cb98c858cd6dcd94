package pl.prirolio.put.cs.idss.jrs.types;

/**
 * A trapezoidal fuzzy number given by its four corners.
 */
public class TrapezoidalField extends CompoundField
{
	/** A trapezoid whose four corners are copies of the template (the type of an attribute). */
	public TrapezoidalField(SimpleField template)
	{
		this(template, template, template, template);
	}

	public TrapezoidalField(SimpleField bottomLeft, SimpleField topLeft, SimpleField topRight, SimpleField bottomRight)
	{
		super(bottomLeft, topLeft, topRight, bottomRight);
	}

	public SimpleField getBottomLeft()
	{
		return parts[0];
	}

	public SimpleField getTopLeft()
	{
		return parts[1];
	}

	public SimpleField getTopRight()
	{
		return parts[2];
	}

	public SimpleField getBottomRight()
	{
		return parts[3];
	}
}
