package pl.prirolio.put.cs.idss.jrs.rules;

import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.PairField;

/**
 * A condition on one element (0: the first, 1: the second) of the pairs of values of a pairwise
 * comparison table's attribute, e.g. "(name[1] >= 3)": a part of a decomposed PairCondition.
 */
public class SingleConditionForPairOfValues extends Condition
{
	/** Interpretations: the element is at least (5) or at most (6) the reference value, or another relation (0). */
	public static final int AT_LEAST = 5;
	public static final int AT_MOST = 6;

	private final int elementNumber;
	private final Relation relation;

	public SingleConditionForPairOfValues(AttributeInfo attributeInfo, int elementNumber, Relation relation)
	{
		super(attributeInfo);
		this.elementNumber = elementNumber;
		this.relation = relation;
	}

	public int getConditionInterpretation()
	{
		return relation instanceof RelationAtLeast ? AT_LEAST : relation instanceof RelationAtMost ? AT_MOST : 0;
	}

	@Override
	public boolean fulfilledBy(Example example)
	{
		PairField pair = (PairField) example.getField(attributeInfo.getAttributeNumber());
		return relation.fulfilledBy(elementNumber == 0 ? pair.getFirstElement() : pair.getSecondElement());
	}

	@Override
	public Condition duplicate()
	{
		return new SingleConditionForPairOfValues(attributeInfo, elementNumber, relation.duplicate());
	}

	@Override
	public Field getReferenceValue()
	{
		return relation.getReferenceValue();
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof SingleConditionForPairOfValues))
			return false;
		SingleConditionForPairOfValues other = (SingleConditionForPairOfValues) object;
		return other.attributeInfo.getAttributeNumber() == attributeInfo.getAttributeNumber() && other.elementNumber == elementNumber
				&& other.relation.getClass() == relation.getClass() && other.relation.getReferenceValue().equals(relation.getReferenceValue());
	}

	@Override
	public String toString()
	{
		return "(" + attributeInfo.getAttributeName() + "[" + (elementNumber + 1) + "] " + relation + ")";
	}
}
