/*
 * Pairs a value with its degree; equality needs equal values and degrees equal under ==.
 */
package pl.prirolio.put.cs.idss.jrs.types;

/**
 * A value of a fuzzy set with its degree of possibility.
 */
public class Possibility
{
	private final SimpleField value;
	private final double prob;

	public Possibility(SimpleField value, double prob)
	{
		this.value = value;
		this.prob = prob;
	}

	public SimpleField getValue()
	{
		return value;
	}

	public double getProb()
	{
		return prob;
	}

	public boolean equals(Object object)
	{
		return object instanceof Possibility && value.equals(((Possibility) object).value)
				&& prob == ((Possibility) object).prob;
	}

	public int hashCode()
	{
		// Adding 0.0 turns -0.0 into 0.0, so degrees that == calls equal also hash alike.
		return value.hashCode() * 31 + Double.hashCode(prob + 0.0);
	}

	public String toString()
	{
		return value + ":" + prob;
	}
}
