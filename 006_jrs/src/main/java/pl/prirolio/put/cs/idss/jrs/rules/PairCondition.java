package pl.prirolio.put.cs.idss.jrs.rules;

import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.core.isf.IsfOutput;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.PairField;

/**
 * A condition on an attribute of a pairwise comparison table holding pairs of values: type 0
 * accepts the pairs that dominate the reference pair (or equal it), type 1 those dominated by it,
 * type 2 those equal to it; dominance as PairField.checkDominance on the attribute's preference.
 * Printed as "(name >= (a, b))", "<=" and "=" for the three types.
 */
public class PairCondition extends Condition implements DecisionCondition
{
	public static final String[] SYMBOLS = { ">=", "<=", "=" };

	private final PairField referencePair;
	private final int conditionType;

	protected PairCondition(AttributeInfo attributeInfo, PairField referencePair, int conditionType)
	{
		super(attributeInfo);
		this.referencePair = referencePair;
		this.conditionType = conditionType;
	}

	public static Condition create(AttributeInfo attributeInfo, PairField referencePair, int conditionType)
	{
		if (referencePair == null)
			throw new NullPointerException("Reference pair can't be null.");
		if (!(attributeInfo.getAttribute().getInitialValue() instanceof PairField))
			throw new InvalidTypeException("Pair condition can only be defined for attributes which values are of type PairField.");
		if (conditionType < 0 || conditionType > 2)
			throw new InvalidValueException("Invalid value of condition type.");
		return new PairCondition(attributeInfo, (PairField) referencePair.duplicate(), conditionType);
	}

	/**
	 * Whether a result of checkDominance(reference, value) satisfies a condition of the type: the
	 * value strictly dominates (1), is dominated (0) or equals (2) the reference.
	 */
	static boolean accepts(int conditionType, int dominance)
	{
		return dominance == 2 || (conditionType == 0 && dominance == 1) || (conditionType == 1 && dominance == 0);
	}

	public PairField getReferencePair()
	{
		return referencePair;
	}

	public int getConditionType()
	{
		return conditionType;
	}

	@Override
	public boolean fulfilledBy(Example example)
	{
		Field value = example.getField(attributeInfo.getAttributeNumber());
		return accepts(conditionType, referencePair.checkDominance((PairField) value, attributeInfo.getAttribute().getPreferenceType()));
	}

	@Override
	public Condition duplicate()
	{
		return new PairCondition(attributeInfo, (PairField) referencePair.duplicate(), conditionType);
	}

	@Override
	public Field getReferenceValue()
	{
		return referencePair;
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof PairCondition))
			return false;
		PairCondition other = (PairCondition) object;
		return other.attributeInfo.getAttributeNumber() == attributeInfo.getAttributeNumber() && other.conditionType == conditionType
				&& other.referencePair.equals(referencePair);
	}

	@Override
	public int hashCode()
	{
		return 31 * super.hashCode() + conditionType;
	}

	@Override
	public String toString()
	{
		return "(" + attributeInfo.getAttributeName() + " " + SYMBOLS[conditionType] + " " + IsfOutput.formatValue(referencePair) + ")";
	}
}
