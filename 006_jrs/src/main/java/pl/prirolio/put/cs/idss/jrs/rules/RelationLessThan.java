/*
 * Accepts a strictly negative compareTo_2 result against the reference: with reference 3, 2 passes
 * but 3 fails.
 */
package pl.prirolio.put.cs.idss.jrs.rules;

import pl.prirolio.put.cs.idss.jrs.types.Field;

/** Values less than the reference value. */
public class RelationLessThan extends Relation
{
	public RelationLessThan(Field referenceValue)
	{
		super(referenceValue);
	}

	@Override
	protected boolean accepts(int comparison)
	{
		return comparison < 0;
	}

	@Override
	public String getSymbol()
	{
		return "<";
	}
}
