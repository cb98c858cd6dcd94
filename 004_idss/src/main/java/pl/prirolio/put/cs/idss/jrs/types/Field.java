package pl.prirolio.put.cs.idss.jrs.types;

import pl.prirolio.put.cs.idss.jrs.core.ComparableExt;

/**
 * A value of an attribute. A value can be unknown; <code>isUnknown()</code> tells it by the
 * codes UNKNOWN, PARTIALLY_KNOWN (a compound value whose parts differ) and KNOWN.
 * Equality is by value: same class and same value, or both unknown.
 */
public abstract class Field implements ComparableExt<Field>, Cloneable
{
	/** The value is unknown. */
	public static final int UNKNOWN = 0;
	/** Some parts of a compound value are known and others are not. */
	public static final int PARTIALLY_KNOWN = 1;
	/** The value is known. */
	public static final int KNOWN = 2;
	/** Text of an unknown value. */
	public static final String UNKNOWN_TEXT = "?";

	/** Takes over the value and the unknown state of a field of the same type. */
	public abstract void copy(Field field);

	/** Deep copy: changing the copy leaves this field as it is. */
	public abstract Field duplicate();

	/** Tells whether the given field has the same type (for enumerations: the same domain). */
	public abstract boolean isSimilarTo(Field field);

	/** UNKNOWN, PARTIALLY_KNOWN or KNOWN. */
	public abstract int isUnknown();

	/** Marks the value unknown. */
	public abstract void setUnknown();

	/** Tells whether the value is valid for its type. */
	public abstract boolean checkConstraints();
}
