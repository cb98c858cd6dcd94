/*
 * Accepts only a zero compareTo_2 result against the reference: with reference 3, only a value
 * comparing as 3 passes.
 */
package pl.prirolio.put.cs.idss.jrs.rules;

import pl.prirolio.put.cs.idss.jrs.types.Field;

/** Values equal to the reference value. */
public class RelationEqual extends Relation
{
	public RelationEqual(Field referenceValue)
	{
		super(referenceValue);
	}

	@Override
	protected boolean accepts(int comparison)
	{
		return comparison == 0;
	}

	@Override
	public String getSymbol()
	{
		return "=";
	}
}
