/*
 * Accepts a value whose compareTo_2 result against the reference is zero or positive: with
 * reference 3, values 3 and 5 pass.
 */
package pl.prirolio.put.cs.idss.jrs.rules;

import pl.prirolio.put.cs.idss.jrs.types.Field;

/** Values at least the reference value. */
public class RelationAtLeast extends Relation
{
	public RelationAtLeast(Field referenceValue)
	{
		super(referenceValue);
	}

	@Override
	protected boolean accepts(int comparison)
	{
		return comparison >= 0;
	}

	@Override
	public String getSymbol()
	{
		return ">=";
	}
}
