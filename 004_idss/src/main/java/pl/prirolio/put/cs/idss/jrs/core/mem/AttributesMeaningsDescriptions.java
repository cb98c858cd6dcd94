package pl.prirolio.put.cs.idss.jrs.core.mem;

/**
 * The meaning of each attribute of a table, one code per attribute: 0 a regular attribute, 2 a
 * criterion of an information table in the Lorenz evaluation space, 5 such a criterion of another
 * table (a PCT); rules print conditions on attributes of other codes with the code's name.
 */
public class AttributesMeaningsDescriptions
{
	private final int[] descriptions;

	public AttributesMeaningsDescriptions(int[] allAttributesMeaningsDescriptions)
	{
		descriptions = allAttributesMeaningsDescriptions.clone();
	}

	/** A copy of the codes, one per attribute. */
	public int[] getAllAttributesMeaningsDescriptions()
	{
		return descriptions.clone();
	}

	public static int getDescriptionOfRegularAttributes()
	{
		return 0;
	}

	/** Whether the code is one of a criterion in the Lorenz evaluation space. */
	public static boolean descriptionValidForLorenzAttribute(int description)
	{
		return description == 2 || description == 5;
	}

	/** The name printed for the code. */
	public static String convertDescriptionToString(int description)
	{
		return descriptionValidForLorenzAttribute(description) ? "Lorenz" : "meaning" + description;
	}
}
