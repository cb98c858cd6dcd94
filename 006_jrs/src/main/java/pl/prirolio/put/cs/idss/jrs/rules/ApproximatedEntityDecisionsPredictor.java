package pl.prirolio.put.cs.idss.jrs.rules;

import java.util.HashSet;

import pl.prirolio.put.cs.idss.jrs.approximations.ApproximatedEntity;

/** Gives the decision part of the rules induced from an approximation of an entity. */
public abstract class ApproximatedEntityDecisionsPredictor
{
	public abstract HashSet<Condition> getDecisionsForRuleInducedFromLowerApproximation(ApproximatedEntity approximatedEntity);

	public abstract HashSet<Condition> getDecisionsForRuleInducedFromUpperApproximation(ApproximatedEntity approximatedEntity);

	public abstract HashSet<Condition> getDecisionsForRuleInducedFromBoundary(ApproximatedEntity approximatedEntity);
}
