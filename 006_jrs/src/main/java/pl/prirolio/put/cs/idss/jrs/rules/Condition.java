package pl.prirolio.put.cs.idss.jrs.rules;

import pl.prirolio.put.cs.idss.jrs.types.Example;
import pl.prirolio.put.cs.idss.jrs.types.Field;

/**
 * An elementary condition on one attribute of a rule (or a decision of a rule). Conditions are
 * kept in hash sets, so equal conditions (see the subclasses' equals) have equal hash codes.
 */
public abstract class Condition
{
	/** Types of conditions checked by a ConditionValidator. */
	public static final int CONDITIONAL = 0;
	public static final int DECISION = 1;

	protected AttributeInfo attributeInfo;

	protected Condition(AttributeInfo attributeInfo)
	{
		if (attributeInfo == null)
			throw new NullPointerException("Information about the attribute of a condition can't be null.");
		this.attributeInfo = attributeInfo;
	}

	public AttributeInfo getAttributeInfo()
	{
		return attributeInfo;
	}

	/** Whether the example's value of the attribute satisfies the condition; an unknown value never does. */
	public abstract boolean fulfilledBy(Example example);

	public abstract Condition duplicate();

	public abstract Field getReferenceValue();

	@Override
	public int hashCode()
	{
		return 31 * attributeInfo.getAttributeNumber() + getClass().hashCode();
	}
}
