package pl.prirolio.put.cs.idss.jrs.rules;

import pl.prirolio.put.cs.idss.jrs.core.mem.AttributesMeaningsDescriptions;
import pl.prirolio.put.cs.idss.jrs.types.Attribute;

/**
 * The attribute a condition refers to: its number in the table, the attribute itself, the code of
 * its meaning (AttributesMeaningsDescriptions; regular by default) and, for a criterion in the
 * Lorenz evaluation space, the quantity of added minimal values (-1 otherwise).
 */
public class AttributeInfo
{
	private final int attributeNumber;
	private final Attribute attribute;
	private final int attributeMeaningDescription;
	private final int quantityOfAddedMinimalValuesIfLorenz;

	public AttributeInfo(int attributeNumber, Attribute attribute)
	{
		this(attributeNumber, attribute, AttributesMeaningsDescriptions.getDescriptionOfRegularAttributes(), -1);
	}

	public AttributeInfo(int attributeNumber, Attribute attribute, int attributeMeaningDescription, int quantityOfAddedMinimalValuesIfLorenz)
	{
		if (attribute == null)
			throw new NullPointerException("Attribute can't be null.");
		this.attributeNumber = attributeNumber;
		this.attribute = attribute;
		this.attributeMeaningDescription = attributeMeaningDescription;
		this.quantityOfAddedMinimalValuesIfLorenz = quantityOfAddedMinimalValuesIfLorenz;
	}

	public int getAttributeNumber()
	{
		return attributeNumber;
	}

	public Attribute getAttribute()
	{
		return attribute;
	}

	public String getAttributeName()
	{
		return attribute.getName();
	}

	public int getAttributeMeaningDescription()
	{
		return attributeMeaningDescription;
	}

	public int getQuantityOfAddedMinimalValuesIfLorenz()
	{
		return quantityOfAddedMinimalValuesIfLorenz;
	}
}
