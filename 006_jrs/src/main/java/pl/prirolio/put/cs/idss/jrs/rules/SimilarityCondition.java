/*
 * Tests whether an example's similarity value on one attribute stands in the required dominance
 * relation to a fixed reference value. The constructor rejects attributes not holding
 * SimilarityField values and types outside 0 to 2. fulfilledBy has the reference compare itself
 * with the example's value under the attribute's preference type, and PairCondition.accepts turns
 * that result into acceptance for the condition type.
 */
package pl.prirolio.put.cs.idss.jrs.rules;

import pl.prirolio.put.cs.idss.jrs.cbr.types.SimilarityField;
import pl.prirolio.put.cs.idss.jrs.core.InvalidTypeException;
import pl.prirolio.put.cs.idss.jrs.core.InvalidValueException;
import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;

/**
 * A condition on an attribute of a similarity table: as PairCondition, type 0 accepts the values
 * that dominate the reference (similarity, reference value), type 1 those it dominates, type 2
 * equal ones (SimilarityField.checkDominance).
 */
public class SimilarityCondition extends Condition
{
	private final SimilarityField referenceValue;
	private final int conditionType;

	public SimilarityCondition(AttributeInfo attributeInfo, SimilarityField referenceValue, int conditionType)
	{
		super(attributeInfo);
		// The attribute's initial value decides the type, so a wrong attribute fails here, before
		// any example is tested.
		if (!(attributeInfo.getAttribute().getInitialValue() instanceof SimilarityField))
			throw new InvalidTypeException("Similarity condition can only be defined for attributes which values are of type SimilarityField.");
		if (conditionType < 0 || conditionType > 2)
			throw new InvalidValueException("Invalid value of condition type.");
		this.referenceValue = (SimilarityField) referenceValue.duplicate();
		this.conditionType = conditionType;
	}

	public int getConditionType()
	{
		return conditionType;
	}

	@Override
	public boolean fulfilledBy(Example example)
	{
		Field value = example.getField(attributeInfo.getAttributeNumber());
		// The example's field is cast unchecked, so a field of another type throws
		// ClassCastException.
		return PairCondition.accepts(conditionType, referenceValue.checkDominance((SimilarityField) value, attributeInfo.getAttribute().getPreferenceType()));
	}

	@Override
	public Condition duplicate()
	{
		// Going through the constructor repeats its validation on the copy.
		return new SimilarityCondition(attributeInfo, referenceValue, conditionType);
	}

	@Override
	public Field getReferenceValue()
	{
		return referenceValue;
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof SimilarityCondition))
			return false;
		SimilarityCondition other = (SimilarityCondition) object;
		// Only the attribute number is compared, so conditions built with different AttributeInfo
		// objects for the same attribute are equal.
		return other.attributeInfo.getAttributeNumber() == attributeInfo.getAttributeNumber() && other.conditionType == conditionType
				&& other.referenceValue.equals(referenceValue);
	}

	@Override
	public String toString()
	{
		return "(" + attributeInfo.getAttributeName() + " " + PairCondition.SYMBOLS[conditionType] + " " + referenceValue + ")";
	}
}
