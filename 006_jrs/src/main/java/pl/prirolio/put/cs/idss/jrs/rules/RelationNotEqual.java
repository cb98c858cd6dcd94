/*
 * Accepts any nonzero compareTo_2 result against the reference: with reference 3, values 2 and 4
 * pass, 3 fails.
 */
package pl.prirolio.put.cs.idss.jrs.rules;

import pl.prirolio.put.cs.idss.jrs.types.Field;

/** Values other than the reference value. */
public class RelationNotEqual extends Relation
{
	public RelationNotEqual(Field referenceValue)
	{
		super(referenceValue);
	}

	@Override
	protected boolean accepts(int comparison)
	{
		return comparison != 0;
	}

	@Override
	public String getSymbol()
	{
		return "!=";
	}
}
