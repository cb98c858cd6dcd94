package pl.prirolio.put.cs.idss.jrs.cbr.types;

import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * Local similarity function of one attribute: the similarity of two values of the attribute whose
 * number in the information table is the id.
 */
public abstract class PairSimilarity
{
	private int id;

	public PairSimilarity(int id)
	{
		this.id = id;
	}

	/** Number of the attribute this similarity belongs to. */
	public int getId()
	{
		return id;
	}

	/** Similarity of the first field (the compared object's value) to the second (the reference's). */
	public abstract SimpleField getSimilarity(SimpleField firstField, SimpleField secondField);

	/** Whether the other similarity is of the same kind and for the same attribute. */
	public abstract boolean isNeededType(PairSimilarity pairSimilarity);
}
