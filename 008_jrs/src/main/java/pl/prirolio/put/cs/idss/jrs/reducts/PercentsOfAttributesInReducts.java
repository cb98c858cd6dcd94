package pl.prirolio.put.cs.idss.jrs.reducts;

import pl.prirolio.put.cs.idss.jrs.types.Attribute;

/**
 * For each condition attribute, the percent of the reducts it belongs to.
 */
public class PercentsOfAttributesInReducts
{
	private final Attribute[] attributes;
	private final float[] percents;

	/** @param attributes the condition attributes first, in the order of the percents */
	public PercentsOfAttributesInReducts(Attribute[] attributes, float[] percents)
	{
		this.attributes = attributes;
		this.percents = percents;
	}

	/** The number of condition attributes. */
	public int getSize()
	{
		return percents.length;
	}

	public Attribute getAttribute(int index)
	{
		return attributes[index];
	}

	public float getPercent(int index)
	{
		return percents[index];
	}
}
