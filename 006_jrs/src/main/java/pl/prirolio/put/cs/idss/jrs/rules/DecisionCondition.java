package pl.prirolio.put.cs.idss.jrs.rules;

import pl.prirolio.put.cs.idss.jrs.types.Field;

/** A condition that may stand in the decision part of a rule. */
public interface DecisionCondition
{
	/** The decision value the condition refers to. */
	Field getReferenceValue();
}
