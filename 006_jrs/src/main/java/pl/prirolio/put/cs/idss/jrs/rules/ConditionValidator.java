package pl.prirolio.put.cs.idss.jrs.rules;

/** Decides whether a condition may stand in a rule as a conditional (0) or decision (1) condition. */
public interface ConditionValidator
{
	boolean conditionValid(Condition condition, int conditionType);

	/** Why the last check failed; null after a successful one. */
	String getValidationFailureReason();
}
