/*
 * Holds a mutable pair of non-negative indices whose equality, hash and order all depend on index1
 * first and index2 second; every constructor and setter rejects negatives.
 */
package pl.prirolio.put.cs.idss.jrs.ranking;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;

/**
 * Stores a pair of indices.
 */
public class PairOfIndices implements Comparable<PairOfIndices>
{
	protected int index1 = 0;
	protected int index2 = 0;
	
	/**
	 * Both indices keep their zero defaults, which is already a valid pair.
	 */
	public PairOfIndices()
	{
	}
	
	public PairOfIndices(int i1, int i2)
	{
		if ((i1 < 0) || (i2 < 0))
			throw new InvalidValueException("Index cannot be smaller than zero");
		index1 = i1;
		index2 = i2;
	}
	
	public int getIndex1()
	{
		return index1;
	}
	
	public int getIndex2()
	{
		return index2;
	}
	
	public void setIndex1(int i)
	{
		if (i < 0)
			throw new InvalidValueException("Index is smaller than zero");
		index1 = i;
	}
	
	public void setIndex2(int i)
	{
		if (i < 0)
			throw new InvalidValueException("Index is smaller than zero");
		index2 = i;
	}
	
	public PairOfIndices update(int i1, int i2)
	{
		if ((i1 < 0) || (i2 < 0))
			throw new InvalidValueException("Index is smaller than zero");
		index1 = i1;
		index2 = i2;
		// Returning this lets a caller refill one instance and use it in the same expression.
		return this;
	}
	
	/**
	 * Lexicographic order: (1,5) sorts before (2,0) because index2 only breaks ties.
	 */
	public int compareTo(PairOfIndices po)
	{
		if (this.index1 < po.index1)
			return -1;
		if (this.index1 > po.index1)
			return 1;
		if (this.index2 < po.index2)
			return -1;
		if (this.index2 > po.index2)
			return 1;
		return 0;
	}

	public int hashCode()
	{
		// For example, (3,2) hashes to 3 + 20000000 = 20000003; equal pairs share a hash since
		// both methods read the same fields.
		return index1 + 10000000*index2;
	}
	
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		if (o instanceof PairOfIndices)
		{
			if (this.index1 == ((PairOfIndices)o).index1)
			{
				if (this.index2 == ((PairOfIndices)o).index2)
					return true;
				else
					return false;
			}
			else
				return false;
		}
		else
			return false;
	}
	
	public String toString()
	{
	    StringBuilder s = new StringBuilder();
	    s.append("(");
	    // Indices are stored zero-based but printed one-based, so (0,2) prints "(1,3)".
	    s.append(index1 + 1);
	    s.append(",");
	    s.append(index2 + 1);
	    s.append(")");
	    return s.toString();
	}
}
