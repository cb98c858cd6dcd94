package pl.prirolio.put.cs.idss.jrs.types;

import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;

/**
 * A pair of evaluations of two objects on one criterion, as held by a pairwise comparison table.
 * <p>
 * Dominance of pairs on a gain criterion: (a, b) dominates (c, d) when a &gt;= c and b &lt;= d
 * (reversed for a cost criterion; on a criterion without preference only equal pairs compare).
 * The classic method ({@link #CLASSIC_DOMINANCE}) uses this alone; the strict method
 * ({@link #STRICT_DOMINANCE}) moreover compares only pairs whose evaluations stand in the same
 * relation (both a better than b, both equal, or both worse). The method is a process-wide setting.
 */
public class PairField extends CompoundField
{
	/** Strict dominance of pairs of ordinal evaluations. */
	public static final int STRICT_DOMINANCE = 4;
	/** Classic dominance of pairs of ordinal evaluations. */
	public static final int CLASSIC_DOMINANCE = 5;

	/** The other pair is strictly dominated by this one. */
	public static final int ANOTHER_PAIR_IS_STRICTLY_DOMINATED = 0;
	/** The other pair strictly dominates this one. */
	public static final int ANOTHER_PAIR_STRICTLY_DOMINATES = 1;
	/** The pairs are equal. */
	public static final int ANOTHER_PAIR_IS_EQUAL = 2;
	/** Neither pair dominates the other. */
	public static final int ANOTHER_PAIR_IS_INCOMPARABLE = 3;

	private static int dominanceCheckMethod = CLASSIC_DOMINANCE;

	public PairField(SimpleField first, SimpleField second)
	{
		super(first, second);
	}

	public static int getDominanceCheckMethod()
	{
		return dominanceCheckMethod;
	}

	/**
	 * @throws InvalidValueException for a method other than STRICT_DOMINANCE and CLASSIC_DOMINANCE.
	 */
	public static void setDominanceCheckMethod(int method)
	{
		if (method != STRICT_DOMINANCE && method != CLASSIC_DOMINANCE)
			throw new InvalidValueException("Incorrect dominance check method: " + method + ".");
		dominanceCheckMethod = method;
	}

	public SimpleField getFirstElement()
	{
		return parts[0];
	}

	public SimpleField getSecondElement()
	{
		return parts[1];
	}

	/** The class of the elements. */
	public Class<? extends SimpleField> getInnerType()
	{
		return parts[0].getClass();
	}

	/**
	 * Checks dominance between this pair and another one on a criterion of the given preference
	 * type (0 none, 1 gain, 2 cost).
	 *
	 * @return one of the ANOTHER_PAIR_* codes; pairs with an unknown element are incomparable.
	 */
	public int checkDominance(PairField anotherPair, int preferenceType)
	{
		if (isUnknown() != KNOWN || anotherPair.isUnknown() != KNOWN)
			return ANOTHER_PAIR_IS_INCOMPARABLE;
		int first = parts[0].compareTo(anotherPair.parts[0]);
		int second = parts[1].compareTo(anotherPair.parts[1]);
		if (first == 0 && second == 0)
			return ANOTHER_PAIR_IS_EQUAL;
		if (preferenceType != 1 && preferenceType != 2)
			return ANOTHER_PAIR_IS_INCOMPARABLE;
		if (dominanceCheckMethod == STRICT_DOMINANCE
				&& Integer.signum(parts[0].compareTo(parts[1])) != Integer.signum(anotherPair.parts[0].compareTo(anotherPair.parts[1])))
			return ANOTHER_PAIR_IS_INCOMPARABLE;
		int direction = preferenceType == 1 ? 1 : -1;
		if (first * direction >= 0 && second * direction <= 0)
			return ANOTHER_PAIR_IS_STRICTLY_DOMINATED;
		if (first * direction <= 0 && second * direction >= 0)
			return ANOTHER_PAIR_STRICTLY_DOMINATES;
		return ANOTHER_PAIR_IS_INCOMPARABLE;
	}

	/**
	 * Compares by dominance on a gain criterion: 1 when this pair dominates the other, -1 when it is
	 * dominated, 0 when equal, <b>null</b> when unknown or incomparable.
	 */
	public Integer compareTo_2(Field field)
	{
		switch (checkDominance((PairField) field, 1))
		{
		case ANOTHER_PAIR_IS_STRICTLY_DOMINATED:
			return Integer.valueOf(1);
		case ANOTHER_PAIR_STRICTLY_DOMINATES:
			return Integer.valueOf(-1);
		case ANOTHER_PAIR_IS_EQUAL:
			return Integer.valueOf(0);
		default:
			return null;
		}
	}
}
