package pl.prirolio.put.cs.idss.jrs.rules;

import java.util.HashSet;

import pl.prirolio.put.cs.idss.jrs.approximations.ApproximatedEntity;
import pl.prirolio.put.cs.idss.jrs.approximations.Union;
import pl.prirolio.put.cs.idss.jrs.types.Field;
import pl.prirolio.put.cs.idss.jrs.types.PairField;
import pl.prirolio.put.cs.idss.jrs.types.SimpleField;

/**
 * Decisions of rules for unions of classes: from the lower or upper approximation of an upward
 * union of class t "d >= t" (for a downward one "d <= t", in preference order), from the boundary
 * the two classes it lies between, "d >= t-1" and "d <= t" (downward: "d >= t", "d <= t+1"). An
 * entity that is not a union (a decision class) gets "d = t".
 */
public class UnionDecisionsPredictor extends ApproximatedEntityDecisionsPredictor
{
	@Override
	public HashSet<Condition> getDecisionsForRuleInducedFromLowerApproximation(ApproximatedEntity approximatedEntity)
	{
		HashSet<Condition> decisions = new HashSet<Condition>();
		decisions.add(decision(approximatedEntity, approximatedEntity.getCharacteristicDecisionClass(), approximatedEntity instanceof Union ? ((Union) approximatedEntity).getType() : 2));
		return decisions;
	}

	@Override
	public HashSet<Condition> getDecisionsForRuleInducedFromUpperApproximation(ApproximatedEntity approximatedEntity)
	{
		return getDecisionsForRuleInducedFromLowerApproximation(approximatedEntity);
	}

	@Override
	public HashSet<Condition> getDecisionsForRuleInducedFromBoundary(ApproximatedEntity approximatedEntity)
	{
		if (!(approximatedEntity instanceof Union))
			return getDecisionsForRuleInducedFromLowerApproximation(approximatedEntity);
		Union union = (Union) approximatedEntity;
		Field adjacent = union.calculateAdjacentDecisionClass(union.getType() == 0 ? -1 : 1);
		if (adjacent == null)
			return getDecisionsForRuleInducedFromLowerApproximation(union);
		HashSet<Condition> decisions = new HashSet<Condition>();
		decisions.add(decision(union, union.getCharacteristicDecisionClass(), 1 - union.getType()));
		decisions.add(decision(union, adjacent, union.getType()));
		return decisions;
	}

	/** "d >= value" (direction 0), "d <= value" (1) or "d = value" (2) on the entity's decision attribute. */
	private static Condition decision(ApproximatedEntity approximatedEntity, Field value, int direction)
	{
		int attributeNumber = approximatedEntity.getDecisionAttributeNumber();
		AttributeInfo attributeInfo = new AttributeInfo(attributeNumber, approximatedEntity.getMemoryContainer().getAttribute(attributeNumber));
		if (value instanceof PairField)
			return PairCondition.create(attributeInfo, (PairField) value, direction);
		return SingleCondition.create(attributeInfo, (SimpleField) value, direction == 0 ? SingleCondition.CONDITION_ACCEPTING_DOMINATING_VALUES
				: direction == 1 ? SingleCondition.CONDITION_ACCEPTING_DOMINATED_VALUES : SingleCondition.CONDITION_ACCEPTING_EQUAL_VALUES);
	}
}
