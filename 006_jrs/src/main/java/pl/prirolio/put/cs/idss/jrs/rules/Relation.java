package pl.prirolio.put.cs.idss.jrs.rules;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.isf.IsfOutput;
import pl.prirolio.put.cs.idss.jrs.types.Field;

/**
 * A relation to a reference value, such as ">= 3". A value satisfies it when it compares with
 * the reference value (compareTo_2) as the relation demands; an unknown value never does, and an
 * unknown reference value puts no restriction (as in dominance, where an object with an unknown
 * evaluation is dominated on that criterion by any object).
 */
public abstract class Relation
{
	/** Symbols of the relations, in the order create tries them when parsing. */
	public static final String[] SYMBOLS = { ">=", "<=", "!=", ">", "<", "=" };

	protected Field referenceValue;

	protected Relation(Field referenceValue)
	{
		if (referenceValue == null)
			throw new NullPointerException("Reference value of a relation can't be null.");
		this.referenceValue = referenceValue;
	}

	/** The relation of the given symbol (one of SYMBOLS) to the value. */
	public static Relation create(String symbol, Field value)
	{
		switch (java.util.Arrays.asList(SYMBOLS).indexOf(symbol))
		{
		case 0: return new RelationAtLeast(value);
		case 1: return new RelationAtMost(value);
		case 2: return new RelationNotEqual(value);
		case 3: return new RelationGreaterThan(value);
		case 4: return new RelationLessThan(value);
		case 5: return new RelationEqual(value);
		default: throw new InvalidValueException("Unknown relation " + symbol + ".");
		}
	}

	public Field getReferenceValue()
	{
		return referenceValue;
	}

	public boolean fulfilledBy(Field value)
	{
		if (referenceValue.isUnknown() != Field.KNOWN)
			return true;
		Integer comparison = value == null ? null : value.compareTo_2(referenceValue);
		return comparison != null && accepts(comparison.intValue());
	}

	/** Whether the sign of the comparison of a value with the reference value satisfies the relation. */
	protected abstract boolean accepts(int comparison);

	public abstract String getSymbol();

	public Relation duplicate()
	{
		return create(getSymbol(), referenceValue.duplicate());
	}

	@Override
	public String toString()
	{
		return getSymbol() + " " + IsfOutput.formatValue(referenceValue);
	}
}
